/*
 * Shows bank transactions stored from SMS messages and lets the user filter them by bank, check
 * and delete entries, and import older inbox messages from a chosen date range. rfrsh loads stored
 * rows into resultTrans, and SmsAdapter holds that same list, so every change to it must be
 * followed by a notify call. The bank filter is kept in the tag of txt_wch_banks and passed to the
 * database query on each refresh. An import walks an inbox cursor on a background scheduler,
 * passes each message to IncomingSms.addSms2Db, then refreshes. The static helpers
 * requestSmsPermission and showSmsSettingAlert take any Activity, so other screens can prompt for
 * SMS access and manage each bank's sender numbers, which are synced with a remote endpoint.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.koushikdutta.ion.Ion;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.SmsAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextImageAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_bank_number;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_transaction;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.IncomingSms;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BankSmsActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Empty-state view. chkNoResultSHow fades it in or out, and tapping it reloads the list
     * through onClick.
     */
    public View incnoresult;
    View ll_wch_banks, ll_rmv_chkd, ll_chk_all, ll_read_old, ll_hlp;
    TextView txt_wch_banks;
    RecyclerView rc;
    SwipeRefreshLayout swipe_container;
    private SmsAdapter smsAdapter;
    /**
     * Makes the intro animation in onResume run only once. Later resumes reload the list directly.
     */
    boolean isFrstStart = true;
    View opts_bar;
    DBAdapter db;
    /**
     * The same list instance is handed to SmsAdapter, so it is only cleared and refilled or edited
     * in place, never reassigned.
     */
    List<obj_transaction> resultTrans;
    Setting setting;

    @Override
    public void onBackPressed() {
        // Finishing before setting the transition applies the fade to this activity's exit instead
        // of the default animation.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_sms);
        db = new DBAdapter(this);
        setting=new Setting(this);
        rc = findViewById(R.id.rc);
        swipe_container = findViewById(R.id.swipe_container);
        ll_chk_all = findViewById(R.id.ll_chk_all);
        ll_read_old = findViewById(R.id.ll_read_old);
        ll_rmv_chkd = findViewById(R.id.ll_rmv_chkd);
        ll_wch_banks = findViewById(R.id.ll_wch_banks);
        ll_hlp = findViewById(R.id.ll_hlp);

        ll_chk_all.setOnClickListener(this);
        ll_rmv_chkd.setOnClickListener(this);
        ll_wch_banks.setOnClickListener(this);
        ll_read_old.setOnClickListener(this);
        ll_hlp.setOnClickListener(this);

        opts_bar = findViewById(R.id.opts_bar);
        swipe_container.setOnRefreshListener(this);
        incnoresult = findViewById(R.id.incnoresult);

        TextView noResult = incnoresult.findViewById(R.id.txt_nosrch);
        ImageView noReasultImg = incnoresult.findViewById(R.id.noresult);
        noReasultImg.setImageResource(R.drawable.err_no_msg);

        // The bar and its buttons start invisible so the chained animation in onResume can fade
        // them in without first showing them at full opacity.
        opts_bar.setAlpha(0);
        ll_wch_banks.setAlpha(0);
        ll_rmv_chkd.setAlpha(0);
        ll_chk_all.setAlpha(0);
        ll_read_old.setAlpha(0);

        noResult.setText("پیامی پیدا نشد. برای بروزرسانی اطلاعات ،کلیک کنید.");
        incnoresult.setOnClickListener(this);
        findViewById(R.id.readSms).setSelected(true);
        txt_wch_banks = findViewById(R.id.txt_wch_banks);
        // "-1" is the no-filter value. The "select all" action in the bank chooser resets the tag
        // to it, and rfrsh passes the tag unchanged to getAllSmsBank.
        txt_wch_banks.setTag("-1");
        rc.setLayoutManager(new LinearLayoutManager(this));
        resultTrans = new ArrayList<>();

        // This only checks for SMS access and battery-optimization exemption and may show a
        // prompt. The list itself is first loaded from onResume.
        requestSmsPermission(this);

    }

    /**
     * Click handler that goes through onBackPressed so the back button and this view both get the
     * fade transition.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Reloads stored SMS transactions for the current filter tag. The database is opened only
     * around the query. The first call creates the adapter and attaches the layout animation so
     * the initial load animates, and later calls only notify the existing adapter. It always ends
     * by updating the empty-state view.
     */
    private void rfrsh() {

        db.open();
        resultTrans.clear();
        resultTrans.addAll(db.getAllSmsBank(txt_wch_banks.getTag().toString()));
        db.close();

        if (smsAdapter == null) {
            smsAdapter = new SmsAdapter(resultTrans, this);
            rc.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_spcf));
            rc.setAdapter(smsAdapter);
        } else {
            smsAdapter.notifyDataSetChanged();
        }

        chkNoResultSHow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the bar has no measured height yet, so the animation waits for a
        // global layout pass instead of starting at once.
        if (isFrstStart) {
            isFrstStart = false;
            opts_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Global layout fires repeatedly, so the listener removes itself to run the
                    // animation a single time.
                    opts_bar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The bar grows from 0 to its measured height while fading in, then four
                    // buttons slide in one after another. The list loads only when the whole chain
                    // stops, about 180 + 150 + 4 × 120 = 810 ms after the animation starts.
                    ViewAnimator.animate(opts_bar)
                            .waitForHeight()
                            .height(0, opts_bar.getHeight())
                            .alpha(0, 1)
                            .duration(150)
                            .startDelay(180).thenAnimate(ll_wch_banks).slideTopIn().alpha(0, 1).duration(120)
                            .thenAnimate(ll_chk_all).slideTopIn().alpha(0, 1).duration(120)
                            .thenAnimate(ll_rmv_chkd).slideTopIn().alpha(0, 1).duration(120)
                            .thenAnimate(ll_read_old).slideTopIn().alpha(0, 1).duration(120)
                            .onStop(() -> rfrsh())
                            .start();
                }
            });
        } else {
            // Later resumes, for example on returning from the settings or permissions screens,
            // reload at once so changes made there appear.
            rfrsh();
        }
    }

    /**
     * The view should be GONE when there are rows and VISIBLE when there are none. Nothing happens
     * if it is already in that state, so repeated refreshes do not re-fade it. To show it,
     * visibility is set first and then it fades in. To hide it, it fades out first and becomes
     * GONE only in onStop, so it stays visible during the fade. Example: the list drops from 3
     * rows to 0, so it goes from GONE to VISIBLE with a 300 ms fade-in.
     */
    public void chkNoResultSHow() {
        int vs = resultTrans.size() > 0 ? View.GONE : View.VISIBLE;
        if (vs != incnoresult.getVisibility()) {
            if (vs == View.VISIBLE) {
                incnoresult.setVisibility(vs);
                ViewAnimator.animate(incnoresult).alpha(0, 1).duration(300).start();
            } else {
                ViewAnimator.animate(incnoresult).alpha(1, 0).duration(300).onStop(() -> incnoresult.setVisibility(vs)).start();
            }
        }
    }

    /**
     * Bottom sheet for choosing an import range. Each chosen bound is stored in milliseconds as
     * the tag of its card, and a tag stays null until a date is picked.
     */
    public void showReadOldSmsBtmSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.alrt_read_old_sms);
        dialog.show();
        final View card_from_date = dialog.findViewById(R.id.card_from_date);
        final View card_to_date = dialog.findViewById(R.id.card_to_date);

        card_from_date.setOnClickListener(v -> {
            // The library's own calendar object is used. Hour, minute and second are reset to
            // 00:00:00 so messages from early on the start day fall inside the range.
            new DatePicker.Builder().minDate(1398, 1, 1).build((id, calendar, day, month, year) -> {
                ((TextView) dialog.findViewById(R.id.btn_startDate)).setText("تاریخ شروع: " + year + "/" + month + "/" + day);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                card_from_date.setTag(calendar.getTimeInMillis());
            }).show(getSupportFragmentManager(), "");
        });

        card_to_date.setOnClickListener(v -> {
            new DatePicker.Builder().minDate(1398, 1, 1).build((id, calendar, day, month, year) -> {
                ((TextView) dialog.findViewById(R.id.btn_endDate)).setText("تاریخ پایان: " + year + "/" + month + "/" + day);
                // The end bound is pushed to 23:59:59 so messages later on the end day are still
                // included.
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                card_to_date.setTag(calendar.getTimeInMillis());
            }).show(getSupportFragmentManager(), "");
        });

        dialog.findViewById(R.id.start_read).setOnClickListener(v -> {
            // Both dates must be picked, because the tags are unboxed to long below.
            if (card_from_date.getTag() == null || card_to_date.getTag() == null) {
                Toast.makeText(this, "تاریخ شروع و پایان را وارد نمایید.", Toast.LENGTH_SHORT).show();
            } else {
                // Only a start after the end is rejected. Picking the same day for both gives a
                // valid range from 00:00:00 to 23:59:59.
                if ((long) card_from_date.getTag() > (long) card_to_date.getTag()) {
                    Toast.makeText(this, "تاریخ پایان باید بزرگتر از تاریخ شروع باشد!", Toast.LENGTH_SHORT).show();
                } else {

                    // READ_SMS is requested only at the moment of import. The rationale callback
                    // simply continues the request without showing an explanation.
                    Dexter.withActivity(this)
                            .withPermission(Manifest.permission.READ_SMS)
                            .withListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    // The import runs only once permission is granted, and the
                                    // sheet closes after the import has been started.
                                    _readSms((Long) card_from_date.getTag(), (Long) card_to_date.getTag());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    Toast.makeText(BankSmsActivity.this, "لطفا به برنامه برای خواندن پیامکهای بانکی دسترسی بدهید.", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).check();
                }
            }
        });


    }

    /**
     * Queries the SMS inbox provider for messages whose date lies inclusively between the two
     * bounds, oldest first. Later code reads columns by position in this projection: 2 is address,
     * 4 is date, 5 is body.
     */
    final void _readSms(long fromdate, long todate) {
        Cursor cursor = getContentResolver().query(
                Uri.parse("content://sms/inbox"),
                new String[]{"_id", "thread_id", "address", "person", "date", "body"}, "  date >= " + fromdate + " AND date <= " + todate,
                null, "date ASC");


        if (cursor.moveToFirst()) { // must check the result to prevent exception
            // The row count sets both the progress maximum and the length of the emitted range, so
            // there is exactly one emission per cursor row.
            int count = cursor.getCount();
            MaterialDialog mdp = new MaterialDialog.Builder(this)
                    .progress(false, count)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .content("لطفا کمی صبر کنید...")
                    .build();
            // The background is applied through the dialog's window, which these lines expect to
            // be non-null.
            Window win = mdp.getWindow();
            win.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            // range emits 0 to count-1. observeOn puts takeWhile on a computation thread. Each
            // emission stores the cursor's current row and advances it, so emission i handles row
            // i. The predicate returns true after every row, so the stream ends only when the
            // range runs out. Example: for 5 rows, 0 to 4 are emitted, progress reaches 4, then
            // onComplete runs.
            Observable.range(0, count)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.computation())
                    .takeWhile(integer -> {
                        String senderNumber = cursor.getString(2);
                        String messageBody = cursor.getString(5);
                        try {
                            // Failures are caught for each message, so one message that cannot be
                            // stored does not stop the rest of the import.
                            IncomingSms.addSms2Db(this, senderNumber, messageBody, cursor.getLong(4), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The cursor advances after the current row is read, so the next emission
                        // sees the next message.
                        cursor.moveToNext();
                        return true;
                    }).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Observer callbacks can arrive off the main thread, so every dialog and UI
                    // update is posted with runOnUiThread.
                    runOnUiThread(mdp::show);
                }

                @Override
                public void onNext(@NonNull Integer integer) {
                    // Progress shows the zero-based index, so the last value shown is count-1.
                    runOnUiThread(() -> mdp.setProgress(integer));
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Log.d("Mth", "onError");

                    // On error the list is still refreshed, so rows stored before the failure
                    // appear.
                    runOnUiThread(() -> {
                        mdp.dismiss();
                        rfrsh();
                        Toast.makeText(BankSmsActivity.this, "2438-" + "خطایی رخ داد.\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    });
                }

                @Override
                public void onComplete() {
                    // On success the progress dialog closes and the list reloads with the imported
                    // rows.
                    runOnUiThread(() -> {
                        mdp.dismiss();
                        rfrsh();
                    });
                }
            });

        } else {
            // Reached when the date range matched no inbox messages at all.
            Toast.makeText(this, "پیامک بانکی تشخیص داده نشد.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks RECEIVE_SMS and, on API 23 and higher, whether the app is exempt from battery
     * optimization. Below API 23 the exemption counts as given, since
     * isIgnoringBatteryOptimizations was added in that level. If either is missing, a dialog
     * offers to open PermissionsActivity with chkAllPrm set. The negative button only closes the
     * dialog, and this method never requests a permission itself.
     */
    public static void requestSmsPermission(Activity activity) {
        // check permission is given
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS);
        boolean isBatteryIgnoreOptimize = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = activity.getPackageName();
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            isBatteryIgnoreOptimize = pm.isIgnoringBatteryOptimizations(packageName);
        }
        if (permission != PackageManager.PERMISSION_GRANTED || !isBatteryIgnoreOptimize) {

            final MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                    .title("نکته")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .content("برای دریافت پیامک های بانکی باید دسترسی لازم رو به برنامه بدید یا این امکان را از تنظیمات برنامه غیرفعال کنید")
                    .onPositive(((dialog, which) -> {
                        Intent intent_prm = new Intent(activity, PermissionsActivity.class);
                        intent_prm.putExtra("chkAllPrm", true);
                        activity.startActivity(intent_prm);
                    }))
                    .positiveText("باشه")
                    .negativeText("تمایلی ندارم");
            // The dialog is shown before its window background is changed, because show() returns
            // the dialog whose window is then styled.
            MaterialDialog materialDialog_msg = builder.show();
            Window window1 = materialDialog_msg.getWindow();
            window1.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        }
    }

    /**
     * Settings dialog for bank sender numbers. The spinner lists the banks stored in the database,
     * and choosing one fills rc_numbers with its numbers. Deleting, fetching or adding numbers
     * dismisses this dialog and calls the method again with the current bank name, so it reopens
     * with fresh data on that bank. banksName may be null, which leaves the spinner at its default
     * selection.
     */
    public static void showSmsSettingAlert(Activity cntx,String banksName) {
        MaterialDialog mdb = new MaterialDialog.Builder(cntx).title("تنظیمات پیامک بانکها")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_sms_bank, true).show();
        Window window = mdb.getWindow();
        window.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        Spinner sp_banks = (Spinner) mdb.findViewById(R.id.sp_banks);
        RecyclerView rc_numbers = (RecyclerView) mdb.findViewById(R.id.rc_numbers);
        CheckBox activeSmsRec=(CheckBox) mdb.findViewById(R.id.activeSmsRec);
        ImageView HlpSmsBank=(ImageView) mdb.findViewById(R.id.HlpSmsBank);
        Setting setting=new Setting(cntx);

        DBAdapter db = new DBAdapter(cntx);
        db.open();
        // Spinner position i maps to banks.get(i), because sh_txt_imgs is built in the same order
        // from this list.
        final List<obj_bank_number> banks = db.findbankSmsNumber();
        db.close();
        List<TextImageAdapter.Sh_txt_img> sh_txt_imgs = new ArrayList<>();
        for (obj_bank_number bk : banks) {
            // Each bank's icon is resolved by Extra.getImageBank from its name, with
            // R.mipmap.creditcard_c passed along.
            sh_txt_imgs.add(new TextImageAdapter.Sh_txt_img(bk.bn_name, Extra.getImageBank(bk.bn_name, R.mipmap.creditcard_c, false)));
        }
        sp_banks.setAdapter(new TextImageAdapter(cntx, sh_txt_imgs));
        sp_banks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A new adapter is built on each selection from the chosen bank's numbers. Tapping
                // a number asks whether to delete it.
                rc_numbers.setAdapter(new TextAdapter(banks.get(i).bn_number) {
                    @Override
                    public void onItem(int postn, String text) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(cntx).title("هشدار").content("قصد حذف شماره " + text + " را از بانک " + banks.get(i).bn_name + "دارید؟")
                                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                                .positiveText("بله").negativeText("خیر")
                                .positiveColor(Color.RED)
                                .onPositive(((dialog, which) -> {
                                    // Uses its own DBAdapter for the delete, then closes it before
                                    // reopening the settings dialog.
                                    DBAdapter db2=new DBAdapter(cntx);
                                    db2.open();
                                    db2.deleteBankSmsNumber(text);
                                    db2.close();
                                    mdb.dismiss();
                                    // Reopens with the same bank selected so the shown list
                                    // reflects the deletion.
                                    showSmsSettingAlert(cntx,banks.get(i).bn_name);
                                }));
                        MaterialDialog md = builder.show();
                        Window win = md.getWindow();
                        win.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                    }
                });
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if(banksName!=null){
            // Scans every bank without breaking out of the loop, so if a name appears more than
            // once, the last matching position is selected.
            for (int i=0;i<banks.size();i++){
                if(banks.get(i).bn_name.equals(banksName)){
                    sp_banks.setSelection(i);
                }
            }
        }

        HlpSmsBank.setOnClickListener(v->{
            Window win = new MaterialDialog.Builder(cntx).title("توضیحات").content(R.string.smsBankDesc).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").positiveText("خواندم").show().getWindow();
            win.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });

        // Checking the box also runs the permission check. Unchecking only saves the setting.
        activeSmsRec.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b)requestSmsPermission(cntx);
            setting.setActiveSmsReceive(b);
        });

        // This runs after the listener is attached. If the stored value differs from the box's
        // current state, the listener fires here too, saving the same value and possibly showing
        // the permission prompt.
        activeSmsRec.setChecked(setting.getActiveSmsReceive());

        // Fetches a JSON array of numbers from the server while an indeterminate progress dialog
        // is shown. Each element must carry the string fields bn_number and bn_name, which are
        // inserted locally. On success the dialog reopens on the bank that was selected, using the
        // spinner and list captured from the dismissed dialog.
        mdb.findViewById(R.id.getNewNumbers).setOnClickListener(v -> {
            mdb.dismiss();
            MaterialDialog md = new MaterialDialog.Builder(cntx).progress(true, -1)
                    .content("دریافت شماره های جدید...")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").show();
            Window win = md.getWindow();
            win.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            Ion.with(cntx)
                    .load("https://api.smsbank.example/sms_api.php?getBankSmsNumbers")
                    .asJsonArray()
                    .setCallback((e, result) -> {
                        if (e != null) {
                            Toast.makeText(cntx, "خطا در دریافت شماره های جدید!", Toast.LENGTH_SHORT).show();

                        } else {
                            db.open();
                            for (JsonElement ob : result) {
                                JsonObject obj = ob.getAsJsonObject();
                                db.insertBankSmsNumber(obj.get("bn_number").getAsString(), obj.get("bn_name").getAsString());

                            }
                            db.close();
                            showSmsSettingAlert(cntx,banks.get(sp_banks.getSelectedItemPosition()).bn_name);
                            Toast.makeText(cntx, "لیست با موفقیت بروز شد.", Toast.LENGTH_SHORT).show();
                        }

                        // The progress dialog is dismissed on both the error path and the success
                        // path.
                        md.dismiss();
                    });

        });

        // Opens a form titled with the selected bank's text. Saving sends package_name, bn_number,
        // bn_name and bn_sample to the server. Only after a successful response is the number
        // stored locally and the settings dialog reopened. The sample text is sent but not stored.
        mdb.findViewById(R.id.addnewNumber).setOnClickListener(v -> {
            MaterialDialog mbkn = new MaterialDialog.Builder(cntx).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").title("ثبت شماره برای بانک " + ((TextImageAdapter.Sh_txt_img) sp_banks.getSelectedItem()).text).customView(R.layout.alrt_sms_bank_new, true).show();
            Window wn = mbkn.getWindow();
            wn.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            mbkn.findViewById(R.id.btn_save).setOnClickListener(v_k -> {
                EditText et_bn_number = (EditText) mbkn.findViewById(R.id.et_bn_number);
                EditText et_bn_sample = (EditText) mbkn.findViewById(R.id.et_bn_sample);

                String bn_number = et_bn_number.getText().toString().trim();
                // The bank name comes from the spinner item's text, which was built from bn_name,
                // so it matches the stored bank.
                String bn_name = ((TextImageAdapter.Sh_txt_img) sp_banks.getSelectedItem()).text;
                String bn_sample = et_bn_sample.getText().toString().trim();

                // Requires at least two characters after trimming. For example, " 1 " is rejected
                // and "10" is accepted.
                if (bn_number.length() < 2) {
                    Toast.makeText(cntx, "شماره بانک الزامی است!", Toast.LENGTH_SHORT).show();
                } else {
                    MaterialDialog md = new MaterialDialog.Builder(cntx).progress(true, -1)
                            .content("ارسال شماره جدید...")
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").show();
                    Window win = md.getWindow();
                    win.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                    Ion.with(cntx)
                            .load("https://api.smsbank.example/sms_api.php?addBankSmsNumber")
                            .setBodyParameter("package_name", cntx.getPackageName())
                            .setBodyParameter("bn_number", bn_number)
                            .setBodyParameter("bn_name", bn_name)
                            .setBodyParameter("bn_sample", bn_sample)
                            .asString()
                            .setCallback((e, result) -> {
                                if (e != null) {
                                    Toast.makeText(cntx, "خطایی رخ داد", Toast.LENGTH_SHORT).show();

                                } else {
                                    db.open();
                                    db.insertBankSmsNumber(bn_number, bn_name);
                                    db.close();
                                    Toast.makeText(cntx, "درخواست ارسال و در لیست شما اضافه شد.", Toast.LENGTH_SHORT).show();
                                    mdb.dismiss();
                                    showSmsSettingAlert(cntx,banks.get(sp_banks.getSelectedItemPosition()).bn_name);
                                }


                                md.dismiss();
                            });
                }
            });
        });

    }

    /**
     * rfrsh runs synchronously, so the swipe indicator can be turned off right after it returns.
     */
    @Override
    public void onRefresh() {
        rfrsh();
        swipe_container.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_read_old:
                showReadOldSmsBtmSheet();
                break;
            case R.id.ll_hlp:
                Window win = new MaterialDialog.Builder(this)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .title("راهنما").content(this.getResources().getString(R.string.hlp_smsbank)).positiveText("خواندم").show().getWindow();
                win.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                break;
            case R.id.ll_rmv_chkd:
                Window win2 = new MaterialDialog.Builder(this)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .title("هشدار")
                        .titleColor(Color.RED)
                        .content("موارد انتخاب شده حذف شوند؟")
                        .positiveText("بله")
                        .negativeText("خیر")
                        .onPositive(
                                (materialDialog, dialogAction) -> {
                                    // Checked rows are deleted from both the database and
                                    // resultTrans. The index steps back after each removal so the
                                    // element that shifts into slot i is still checked. Example:
                                    // [A checked, B checked, C] removes A, comes back to index 0,
                                    // removes B, and ends with isChkd = 2 and [C].
                                    int isChkd = 0;
                                    db.open();
                                    for (int i = 0; i < resultTrans.size(); i++) {
                                        obj_transaction newTrans = resultTrans.get(i);
                                        if (newTrans.chkd) {
                                            db.DeleteSmsBank(newTrans.id);
                                            resultTrans.remove(i);
                                            i--;
                                            isChkd++;
                                        }
                                    }
                                    db.close();
                                    smsAdapter.notifyDataSetChanged();
                                    chkNoResultSHow();
                                    // No row was checked, so nothing was deleted and a snackbar
                                    // says so.
                                    if (isChkd == 0) {
                                        Extra.Snack(this, ll_rmv_chkd, "هیچ موردی انتخاب نشده!");
                                    }
                                }
                        )
                        .show().getWindow();
                win2.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                break;
            case R.id.ll_chk_all:
                // chkTmp stays true only if every row is already checked. Then all rows are
                // unchecked, and otherwise all are checked. With an empty list chkTmp stays true
                // and nothing changes.
                boolean chkTmp = true;
                for (obj_transaction cur_recive : resultTrans)
                    if (!cur_recive.chkd) {
                        chkTmp = false;
                    }
                for (obj_transaction cur_recive : resultTrans) {
                    cur_recive.chkd = !chkTmp;
                }
                smsAdapter.notifyDataSetChanged();
                break;
            case R.id.incnoresult:
                rfrsh();
                break;
            case R.id.ll_wch_banks:
                db.open();
                // Lists the bank names found among the stored SMS rows, not the banks from the
                // number settings.
                List<String> bankTitles = db.getAllBankNameFromSmsBank();
                db.close();
                MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                        .title("نمایش تراکنش بانکهای")
                        .items(bankTitles)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .itemsCallbackMultiChoice(
                                null,
                                (materialDialog1, integers, text) -> {
                                    if (integers.length > 0) {
                                        // The label shows the first chosen name, plus ",..." when
                                        // more than one was chosen.
                                        txt_wch_banks.setText(integers.length == 1 ? text[0] : text[0] + ",...");
                                        String selectedBanks = "";
                                        for (int i : integers) {
                                            // Builds a string of quoted names, each with a leading
                                            // comma. replaceFirst then removes only the first
                                            // comma. Example: choosing indices 0 and 2 of [X, Y,
                                            // Z] gives ,"X","Z" and then "X","Z", which becomes
                                            // the filter tag.
                                            selectedBanks += ",\"" + bankTitles.get(i) + "\"";
                                        }

                                        selectedBanks = selectedBanks.replaceFirst(",", "");
                                        txt_wch_banks.setTag(selectedBanks);
                                        materialDialog1.dismiss();
                                        rfrsh();
                                    } else {
                                        Extra.Snack(this, materialDialog1.getView(), "حداقل یک دسته بندی انتخاب کنید");
                                    }
                                    // Returning true keeps the current choice in the dialog, and
                                    // an empty choice is refused with a snackbar instead of being
                                    // applied.
                                    return true;
                                })
                        .positiveText("انتخاب")
                        .negativeText("انتخاب همه").onNegative((dialog, which) -> {
                    // "Select all" restores the no-filter tag and reloads. The visible label is
                    // not changed here.
                    txt_wch_banks.setTag("-1");
                    dialog.dismiss();
                    rfrsh();
                }).show();
                Window win3 = materialDialog.getWindow();
                win3.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                break;
        }
    }

    /**
     * Opens the settings dialog with no preselected bank, so the spinner starts at its default
     * item.
     */
    public void onSetting(View view) {
        BankSmsActivity.showSmsSettingAlert(this,null);
    }
}
