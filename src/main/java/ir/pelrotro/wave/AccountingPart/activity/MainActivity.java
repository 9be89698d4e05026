/*
 * Hosts the app's main screen. It holds a three-page ViewPager of dashboards tied to a bottom
 * navigation bar, a side drawer of tools, and a back-button menu that offers backup, exit or
 * rating. onCreate builds the pager and drawer, then runs the PIN check, alarms, the permissions
 * screen and a plan query. Card clicks open screens through CircleAnim, which grows an overlay
 * circle, starts the target activity and remembers the clicked view; onResume calls
 * FinishCircleAnim to shrink the circle back over that view. Manual backup goes from
 * startBackupStep1 (storage permission on API 23+) to startBackupStep2, whose document picker
 * result is handed to BackupAndRestore by onBackupSlct.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.kcode.bottomlib.BottomDialog;

import io.codetail.animation.arcanimator.ArcAnimator;
import io.codetail.animation.arcanimator.Side;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.calculatorlibe.CalculatorDialog;
import ir.pelrotro.wave.AccountingPart.activity.adds.AddTransBtmSheetActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCardsActivity;
import ir.pelrotro.wave.AccountingPart.fragment.PersonalDashboard;
import ir.pelrotro.wave.AccountingPart.fragment.ShortcutFragment;
import ir.pelrotro.wave.AccountingPart.obj_adapter.ViewPagerAdapter;
import ir.pelrotro.wave.CalendarPart.Activity.CalendarActivity;
import ir.pelrotro.wave.CalendarPart.Activity.DateConverterActivity;
import ir.pelrotro.wave.EsteftaatPart.MainEsteftaatActivity;
import ir.pelrotro.wave.InvoicePart.Activity.BirthdayActivity;
import ir.pelrotro.wave.InvoicePart.Activity.InvoiceSettingActivity;
import ir.pelrotro.wave.InvoicePart.Fragment.BusinessDashboard;
import ir.pelrotro.wave.NotifPart.activity.EventsActivity;
import ir.pelrotro.wave.NotifPart.activity.NotesActivity;
import ir.pelrotro.wave.Other.ConnectedToInternet;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.UnitConverter.UnitListActivity;
import ir.pelrotro.wave.PayWebPart.UserPlans;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.WidgetsPart.ConfigWidgetChargeActivity;
import ir.pelrotro.wave.backup.BackupAndRestore;
import ir.pelrotro.wave.backup.dropbox.DropboxActivity;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Pages are indexed 0 business, 1 shortcut, 2 personal by the order of addFragment in
     * setupViewPager; the bottom bar, card clicks and onBackPressed all rely on these indices.
     */
    public ViewPager viewPager;
    public Typeface font;
    /**
     * Both typefaces are loaded from assets in onCreate, so they stay null until then.
     */
    public Typeface fontBold;
    Setting setting;
    NavigationView navigation;
    /**
     * Last bottom-bar item checked by onPageSelected, kept so it can be unchecked on the next page
     * change; null until the first selection.
     */
    MenuItem prevMenuItem;
    BottomNavigationView btm_navigation;

    /**
     * The same fragment instances are given to the adapter and kept here, so onHlpClick can call
     * showHelp on the objects actually shown.
     */
    ShortcutFragment shortcutFragment;
    PersonalDashboard personalDashboard;
    BusinessDashboard businessDashboard;

    /**
     * View that started the last CircleAnim. Non-null means the overlay circle is still expanded
     * and must be shrunk on return; the shrink animation's end sets it back to null.
     */
    View ClickdViewStartAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this);
        // Records the first-open date before anything else runs, on every creation; what Setting
        // does with an existing date is decided there.
        setting.setFirstOpenAppDate();

        // PIN check runs before the layout is set; its boolean result is ignored here, unlike in
        // LockApp.
        PinActivity.chkStartPin(this);

        setContentView(R.layout.activity_main);


        viewPager = findViewById(R.id.viewpager);
        // With only three pages, a limit of 5 keeps every page alive once created, so dashboards
        // are not rebuilt when swiping.
        viewPager.setOffscreenPageLimit(5);

        btm_navigation = findViewById(R.id.btm_navigation);

        ((TextView) findViewById(R.id.rl_needHlp).findViewById(R.id.txtHlp)).setText("راهنما");

        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        fontBold = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
        // setupViewPager installs a listener on btm_navigation, so the view lookup above must come
        // first; initDrawer likewise needs the layout to be set.
        setupViewPager();
        initDrawer();


        // Registers two alarms through SettingActivity.setAlarm under these two ids, on every
        // creation of this activity.
        SettingActivity.setAlarm(9822,MainActivity.this);
        SettingActivity.setAlarm(65432,MainActivity.this);

        // The permissions screen is started on top of this one each time, with chkAllPrm set
        // false.
        Intent permintent=new Intent(this, PermissionsActivity.class);
        permintent.putExtra("chkAllPrm",false);
        startActivity(permintent);

        // Queries the user's plans with an empty callback, so nothing in this class reacts to the
        // response.
        new UserPlans().get(this,false,response -> {});
    }



    public void showChangeLog(View v) {
        // Mark this changelog as seen and hide its badge
        SharedPreferences pref = getSharedPreferences("showchangelog", MODE_PRIVATE);
        // Stores false under this key in the showchangelog preferences, marking this changelog as
        // seen, and hides the badge right away without waiting for a reload.
        pref.edit().putBoolean("149", false).apply();
        findViewById(R.id.changelogIcon).setVisibility(View.GONE);

        MaterialDialog dlg = new MaterialDialog.Builder(this)
                .customView(R.layout.changelog, false)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("تغییرات برنامه")
                .negativeText("بستن")
                .show();
        // The rounded background is applied to the decor view after show(); every MaterialDialog
        // in this class uses the same pattern.
        dlg.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    private void initDrawer() {
        navigation = (NavigationView) findViewById(R.id.navigation);

        // Returning false at the end means the tapped drawer item is not shown as selected, so the
        // drawer never keeps a highlighted entry.
        navigation.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_birthday:
                    startActivity(new Intent(MainActivity.this, BirthdayActivity.class));
                    break;
                case R.id.nav_calculator:
                    // Anonymous CalculatorDialog subclass: onResult receives the calculated text
                    // and shows it in a plain dialog.
                    new CalculatorDialog(MainActivity.this) {
                        @Override
                        public void onResult(String result) {
                            MaterialDialog dlg = new MaterialDialog.Builder(MainActivity.this)
                                    .title("نتیجه نهایی:")
                                    .positiveText("بستن")
                                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                                    .content(result)
                                    .show();
                            dlg.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                        }
                    }.showDIalog();
                    break;
                case R.id.nav_dateConvertor:
                    startActivity(new Intent(MainActivity.this, DateConverterActivity.class));
                    break;
                case R.id.nav_notes:
                    startActivity(new Intent(MainActivity.this, NotesActivity.class));
                    break;
                case R.id.nav_units:
                    startActivity(new Intent(MainActivity.this, UnitListActivity.class));
                    break;
                case R.id.nav_qr:
                    // The scan runs in a separate activity; its result comes back through
                    // onActivityResult, where IntentIntegrator parses it.
                    IntentIntegrator integrator = new IntentIntegrator(MainActivity.this);
                    integrator.setPrompt("دوربین را در مقابل بارکد موردنظر قرار دهید.");
                    integrator.initiateScan();
                    break;
                case R.id.nav_estefta:
                    startActivity(new Intent(MainActivity.this, MainEsteftaatActivity.class));
                    break;
                case R.id.nav_share:
                    // WebViewActivity reads the page address from the webadrs extra and the
                    // toolbar text from titles.
                    Intent webinent = new Intent(MainActivity.this, WebViewActivity.class);
                    webinent.putExtra("webadrs", "http://support.app.example/user/scores");
                    webinent.putExtra("titles", "معرفی موج به دوستان");
                    startActivity(webinent);
                    break;


            }
            return false;
        });

        // The drawer icon opens the drawer layout from the start edge, which is the left or right
        // side depending on layout direction.
        findViewById(R.id.ic_drawer).setOnClickListener(v -> {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawerl);
            drawer.openDrawer(Gravity.START);

        });
    }


    /**
     * A dashboard opens its screens through here: with the circle animation when it sits in this
     * activity, plainly when it sits in another host (the home route's MainScreen).
     */
    public static void CircleAnim(Activity host, View clickedView, Intent actIntent, boolean... topRight) {
        // topRight is varargs, so callers may omit it; an empty array gives length 0 and therefore
        // false, the bottom-right placement.
        if (host instanceof MainActivity)
            ((MainActivity) host).CircleAnim(clickedView, actIntent, topRight.length > 0 && topRight[0]);
        else
            host.startActivity(actIntent);
    }

    /**
     * Short overload used by card clicks; it always places the circle from the view's bottom-right
     * side.
     */
    public void CircleAnim(View clickedView, Intent actIntent) {
        CircleAnim(clickedView, actIntent, false);
    }

    // Receives the document chosen for a manual backup
    ActivityResultLauncher<Intent> onBackupSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled picker returns another result code and nothing happens. The chosen
                // document's Uri is passed as the target with a null folder path, and any
                // exception is only printed.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        Intent returnIntent = result.getData();
                        new BackupAndRestore(MainActivity.this).Backup(null, returnIntent.getData(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    /**
     * Moves the overlay to the clicked view, arcs it toward the pager's center while scaling it up
     * to cover the screen, and starts the target activity only when the scale animation ends.
     */
    public void CircleAnim(View clickedView, Intent actIntent, boolean TopRight) {
        ImageView viewFadeIn = (ImageView) findViewById(R.id.cricleAnim);
        // bringToFront puts the circle above the pager and other siblings so the growing circle
        // hides them.
        viewFadeIn.bringToFront();

        ClickdViewStartAct = clickedView;
        viewFadeIn.setVisibility(View.VISIBLE);

        int[] loc = new int[2];
        clickedView.getLocationOnScreen(loc);
        // The half-width division applies to the ternary's result. With loc[0]=100 and width 80,
        // the default gives 100+40=140 and TopRight gives 100-40=60; Y stays loc[1] or moves up by
        // half the height.
        viewFadeIn.setX(loc[0] + (TopRight ? -clickedView.getWidth() : clickedView.getWidth()) / 2);
        viewFadeIn.setY(loc[1] + (TopRight ? -clickedView.getHeight() / 2 : 0));

        //======================calculate max size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Scale is a multiplier of the circle's own size, so it is sized from the longer screen
        // side. With 1920x1080, max=1920 and size=480+10=490.
        int max = height > width ? height : width;
        int size = max / 4 + 10;

        // The arc takes 300 ms, while the scale waits 150 ms and then lasts 400 ms. The circle
        // reaches the center at 300 ms and finishes growing at 550 ms, which is when the activity
        // starts.
        ArcAnimator arcAnimator =
                ArcAnimator.createArcAnimator(viewFadeIn, viewPager.getWidth() / 2, viewPager.getHeight() / 2, 45, Side.RIGHT).setDuration(300);

        viewFadeIn.animate().scaleY(size).scaleX(size).setStartDelay(150).setDuration(400).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The target is started with fast fades so the switch hides behind the full-screen
                // circle. onAnimationCancel does nothing, so a cancelled scale never starts the
                // activity.
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeCustomAnimation(MainActivity.this, R.anim.fade_in_fast, R.anim.fade_out_fast);
                MainActivity.this.startActivity(actIntent, options.toBundle());
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
        arcAnimator.start();
    }

    /**
     * Called from every onResume. On a first resume, or after a screen opened without CircleAnim,
     * ClickdViewStartAct is null and nothing happens.
     */
    public void FinishCircleAnim() {
        View vClicked = ClickdViewStartAct;
        if (vClicked != null) {
            ImageView circleView = (ImageView) findViewById(R.id.cricleAnim);
            circleView.setVisibility(View.VISIBLE);
            // Sets the solid primary circle as the background so it matches the colour the
            // returning screen faded from.
            circleView.setBackgroundResource(R.drawable.circle_primary_soild);

            // Timer runs its task on a background thread after 300 ms, so all view work is posted
            // back with runOnUiThread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    MainActivity.this.runOnUiThread(() -> {


                        int[] loc = new int[2];
                        vClicked.getLocationOnScreen(loc);
                        // The circle returns to the clicked view's horizontal center and top edge,
                        // whatever TopRight was when it grew.
                        int x = loc[0] + vClicked.getWidth() / 2;
                        int y = loc[1];

                        ArcAnimator circular =
                                ArcAnimator.createArcAnimator(circleView, x, y, 45, Side.RIGHT).setDuration(300);


                        // Scaling back to 1 restores the circle's original size. Only the end
                        // callback hides it and clears ClickdViewStartAct, so a cancelled shrink
                        // leaves both set.
                        circleView.animate().scaleY(1).scaleX(1).setStartDelay(200).setDuration(400).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                ClickdViewStartAct = null;
                                circleView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                        circular.start();
                    });
                }
            }, 300);


        }
    }

    /**
     * ObjectAnimator drives the view's backgroundColor property through setBackgroundColor, and
     * ArgbEvaluator blends alpha, red, green and blue separately over the given milliseconds.
     */
    private void ChangeColorAnim(ImageView view, int startColor, int endColor, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofObject(view, "backgroundColor",
                new ArgbEvaluator(),
                startColor,
                endColor);

        animator.setDuration(duration); // milliseconds
        animator.start();
    }

    private void setupViewPager() {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        shortcutFragment = new ShortcutFragment();
        personalDashboard = new PersonalDashboard();
        businessDashboard = new BusinessDashboard();

        // This order fixes the page indices that the bottom-bar switch below and onBackPressed
        // depend on; reordering here means updating both.
        adapter.addFragment(businessDashboard);
        adapter.addFragment(shortcutFragment);
        adapter.addFragment(personalDashboard);
        viewPager.setAdapter(adapter);

        // Bottom-bar taps jump to the matching page and return true so the item shows as selected;
        // an unknown id returns false and leaves the selection unchanged.
        btm_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.navigation_work:
                        viewPager.setCurrentItem(0);
                        return true;
                    case R.id.navigation_shortcut:
                        viewPager.setCurrentItem(1);
                        return true;
                    case R.id.navigation_home:
                        viewPager.setCurrentItem(2);
                        return true;
                }
                return false;
            }

        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when pages are swiped. Before any selection, item 0
                // is unchecked. Menu positions must match page indices, because getItem(position)
                // is used directly.
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    btm_navigation.getMenu().getItem(0).setChecked(false);
                }

                btm_navigation.getMenu().getItem(position).setChecked(true);
                prevMenuItem = btm_navigation.getMenu().getItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The app opens on the shortcut page, index 1, which the back button also treats as home.
        viewPager.setCurrentItem(1);


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so every view inflated in this activity passes
        // through its registered interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back from any other page first returns to the shortcut page. The exit menu appears only
        // when back is pressed on page 1.
        if (viewPager != null && viewPager.getCurrentItem() != 1)
            viewPager.setCurrentItem(1);
        else {
            // The four option strings map in order to positions 0 to 3 in the listener's switch
            // below.
            BottomDialog dialog = BottomDialog.newInstance("قصد انجام چه کاری دارید؟", "انصراف", new String[]{"پشتیبان گیری حافظه و خروج", "پشتیبان گیری دراپ باکس و خروج", "فقط خروج", "امتیاز به برنامه"});
            dialog.show(getSupportFragmentManager(), "dialog");
            // The cancel button is restyled 300 ms later, once the dialog window should exist. The
            // null checks skip the styling if the dialog was dismissed or not yet created.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if(dialog.getDialog()!=null && dialog.getDialog().getWindow()!=null){
                    ((MaterialButton) dialog.getDialog().getWindow().getDecorView().findViewById(R.id.cancel)).setTextColor(Color.WHITE);
                    ((MaterialButton) dialog.getDialog().getWindow().getDecorView().findViewById(R.id.cancel)).setSupportBackgroundTintList( ColorStateList.valueOf(getResources().getColor(R.color.main_green)));
                }
            },300);
            dialog.setListener(position -> {

                // The charge widget is refreshed for any option chosen, before the switch.
                ConfigWidgetChargeActivity.updateWidgetChargeInfo(MainActivity.this);
                boolean isConnected;
                switch (position) {
                    case 0:
                       // Local backup does not finish the activity; the app stays open while the
                       // permission and picker steps run.
                       startBackupStep1();
                        break;
                    case 1:
                        // Cloud backup runs only with a connection, and the activity finishes only
                        // when startDropBoxAct returns true; offline, the tap does nothing.
                        isConnected=ConnectedToInternet.is(MainActivity.this);
                        if (isConnected)
                            if (DropboxActivity.startDropBoxAct(MainActivity.this, true, false))
                                finish();

                        break;
                    case 2:
                        finish();
                        break;
                    case 3:
                        try {
                            // Opens this app's page in a specific store app by package; when that
                            // app is missing, startActivity throws and a toast is shown instead.
                            Intent intentt = new Intent(Intent.ACTION_EDIT);
                            intentt.setData(Uri.parse("bazaar://details?id=" + getPackageName()));
                            intentt.setPackage("com.farsitel.bazaar");
                            startActivity(intentt);
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, "بازار نصب نیست!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            });
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shrinks the circle left expanded by CircleAnim when returning from the screen it opened.
        FinishCircleAnim();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);


        // parseActivityResult returns null for request codes that are not the scanner's;
        // getContents is null when the scan was cancelled, so only a real scan shows the dialog.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null && scanResult.getContents() != null) {
            String scanContent = scanResult.getContents();
            MaterialDialog dlg = new MaterialDialog.Builder(MainActivity.this)
                    .title("بارکد:")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .positiveText("بستن")
                    .content(scanContent)
                    .show();
            dlg.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        }
    }

    /**
     * Click handler for a view in a dashboard layout; it opens invoice settings without the circle
     * animation.
     */
    public void FactorSettingClick(View v) {
        startActivity(new Intent(MainActivity.this, InvoiceSettingActivity.class));
    }

    /**
     * Shows a dialog with four store buttons. Each builds a store-specific link with this app's
     * package name and shows a toast if no app can open it.
     */
    private void alrtMarkst() {
        MaterialDialog dlg = new MaterialDialog.Builder(this)
                .customView(R.layout.alrt_markts, false)
                .title("لطفا مارکتی را انتخاب کنید:")
                .show();
        dlg.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        dlg.findViewById(R.id.bazar).setOnClickListener(v -> {
            try {
                Intent intentt = new Intent(Intent.ACTION_EDIT);
                intentt.setData(Uri.parse("bazaar://details?id=" + getPackageName()));
                intentt.setPackage("com.farsitel.bazaar");
                startActivity(intentt);
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, "بازار نصب نیست!", Toast.LENGTH_SHORT).show();
            }
        });

        dlg.findViewById(R.id.iranapps).setOnClickListener(v -> {
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("iranapps://app/" + getPackageName() + "?a=comment&r=" + 5));
                startActivity(intent2);
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, "ایران اپس  نصب نیست! ", Toast.LENGTH_SHORT).show();
            }
        });
        dlg.findViewById(R.id.myket).setOnClickListener(v -> {

            try {
                String url = "myket://comment?id=" + getPackageName();
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            } catch (Exception e) {
                Toast.makeText(MainActivity.this, "مایکت نصب نیست!", Toast.LENGTH_SHORT).show();
            }
        });
        dlg.findViewById(R.id.googleplay).setOnClickListener(v -> {


            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (Exception anfe) {
                Toast.makeText(MainActivity.this, "هیچ مارکتی نصب ندارید! ", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Request code that marks a storage-permission request as part of the manual backup path,
     * checked in both insertDummyContactWrapper and onRequestPermissionsResult.
     */
    int REQUEST_CODE_DIRECT_Bckup = 331;

    private void startBackupStep1() {
        // Runtime permissions exist only from API 23, so older devices skip straight to step 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            insertDummyContactWrapper(REQUEST_CODE_DIRECT_Bckup);
        } else
            startBackupStep2();
    }

    private void startBackupStep2() {
        // From API 19 the storage access framework lets the user create the backup file, with the
        // name suggested by makeBackuapName(true). Older devices write into the auto-backup folder
        // directly.
        if(Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/*");
            intent.putExtra(Intent.EXTRA_TITLE, BackupAndRestore.makeBackuapName(true));

            // The chosen document comes back to onBackupSlct, which performs the backup.
            onBackupSlct.launch(intent);
        }else {
            File folderBackNew = new File(Extra.getAutoBackupAdrss());
            // mkdir creates only the last directory, so this relies on its parent already
            // existing.
            if (!folderBackNew.exists())
                folderBackNew.mkdir();
            new BackupAndRestore(this).Backup(folderBackNew.getPath() , null, true);
        }



    }

    public void onBusinnessCardClick(View v) {
        // Business card jumps to page 0; onPageSelected then syncs the bottom bar.
        viewPager.setCurrentItem(0);
    }

    public void onPersonalCardClick(View v) {
        viewPager.setCurrentItem(2);
    }

    public void onCalendarCardClick(View v) {
        // Opens the calendar through the circle animation, so returning triggers the shrink in
        // onResume.
        CircleAnim(v, new Intent(MainActivity.this, CalendarActivity.class));
    }

    public void onNotifCardClick(View v) {
        // Opens events with a fade and no circle, so ClickdViewStartAct stays null and onResume
        // does nothing on return.
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeCustomAnimation(MainActivity.this, R.anim.fade_in, android.R.anim.fade_out);
        startActivity(new Intent(MainActivity.this, EventsActivity.class), options.toBundle());
    }

    private void insertDummyContactWrapper(int REQUEST_CODE) {
        // If the permission is missing, the answer arrives later in onRequestPermissionsResult. If
        // it is already granted, the backup request code goes straight to step 2.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            } else
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        } else {

            if (REQUEST_CODE_DIRECT_Bckup == REQUEST_CODE)
                startBackupStep2();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers no results
        if (grantResults.length == 0)
            return;
        // Only one permission is ever requested here, so the first grant result decides.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (REQUEST_CODE_DIRECT_Bckup == requestCode)
                startBackupStep2();

        } else if (requestCode == REQUEST_CODE_DIRECT_Bckup && grantResults[0] == PackageManager.PERMISSION_DENIED)
            Toast.makeText(MainActivity.this, "به برنامه از داخل تنظیمات دستگاهتون دسترسی حافظه بدهید.", Toast.LENGTH_SHORT).show();

    }

    public void UpgradeClick(View v) {
        startActivity(new Intent(MainActivity.this, UpgradeActivity.class));
    }

    public void LockApp(View v) {

        // chkStartPin returns whether the PIN screen was shown. When it was not, presumably
        // because no lock is set, the snackbar explains what the button does.
        boolean showPinPass = PinActivity.chkStartPin(MainActivity.this);
        if (!showPinPass) {
            Snackbar.make(v, "در صورتیکه قفل برنامه را فعال کرده باشید، با کلیک برروی این دکمه برنامه قفل می شود.", Snackbar.LENGTH_LONG).show();
        }
    }

    public void onSupport(View v) {
        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
        intent.putExtra("webadrs", "http://support.app.example/");
        startActivity(intent);
    }

    public void onSetting(View view) {
        CircleAnim(view, new Intent(MainActivity.this, SettingActivity.class));
    }

    public void onSmsClick(View v) {
        CircleAnim(v, new Intent(MainActivity.this, BankSmsActivity.class));
    }

    public void onCardsClick(View v) {
        CircleAnim(v, new Intent(MainActivity.this, AllCardsActivity.class));
    }

    public void onAddMenu(View v) {
        startActivity(new Intent(this, AddTransBtmSheetActivity.class));
        // Zero transition resources make the bottom-sheet activity appear with no window
        // animation.
        overridePendingTransition(0, 0);
    }

    public void onHlpClick(View v) {
        // The help view is looked up inside the clicked view itself and its label reset before the
        // current page is asked to show help.
        View vhlp = v.findViewById(R.id.rl_needHlp);
        ((TextView) vhlp.findViewById(R.id.txtHlp)).setText("راهنما");

        ViewPagerAdapter adp = (ViewPagerAdapter) viewPager.getAdapter();
        // getItem returns the fragment the adapter holds for the current page. The instanceof
        // checks pick the matching kept field, so help is shown for whichever page is visible.
        Fragment curF = adp.getItem(viewPager.getCurrentItem());
        if (curF instanceof ShortcutFragment)
            shortcutFragment.showHelp(vhlp);
        else if (curF instanceof BusinessDashboard)
            businessDashboard.showHelp(vhlp);
        else if (curF instanceof PersonalDashboard)
            personalDashboard.showHelp(vhlp);
    }


}
