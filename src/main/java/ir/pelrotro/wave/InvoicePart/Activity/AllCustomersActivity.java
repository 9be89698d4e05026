/*
 * A screen that lists customer accounts from the database and lets the user filter them by type
 * and search text, sort them, mark up to four favourites, export them to an Excel file and print
 * them. Intent extras decide its mode: plain browsing, picking one customer, or picking several
 * and returning them. initRc loads the list into a CustomerAdapter; a background Rx pass then
 * fills each customer's balance text when the balance checkbox is on. The shared list `customers`
 * is changed in place by that pass, by the detail-result callback and by the adapter's filter. The
 * `canselAsync` flag stops the balance pass when the screen is left or destroyed.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_shortCut;
import ir.pelrotro.wave.InvoicePart.obj_adapter.CustomerAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.ExcelExport;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as click and long-click listener for the favourite tiles, and as the adapter's callback for
 * the count of selected customers in multi-select mode.
 */
public class AllCustomersActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener, CustomerAdapter.onSlctdCustomersChanged {
    DecimalFormat df;
    Setting setting;
    CustomerAdapter adapter;
    LinearLayout shortcut_part;
    RecyclerView rc;
    EditText et_srch;
    View incnoresult;
    ExtendedFloatingActionButton addCustomer;
    Spinner spn_contact_types;
    /**
     * Spinner labels; their order must match the t_*Pos constants below. initRc and srchInRc
     * compare the spinner position with these constants, and the "customerType" extra is used
     * directly as a spinner position.
     */
    String[] showTypes = {"خریدار", "فروشنده", "ویزیتور", "همه"};
    int t_buyerPos = 0, t_sellerPos = 1, t_visitorPos = 2, t_allPos = 3;
    DBAdapter db;
    List<obj_customer> customers;
    /**
     * isSelectedMode makes the list a picker for the caller. isMultiSlctMode also shows the done
     * button and sends the checked customers back. onlySpecificCustomerType records that the
     * caller locked the type spinner.
     */
    boolean isSelectedMode = false, isMultiSlctMode = false, onlySpecificCustomerType = false;
    TextView txt_nosrch, toolbar_title,btn_done;
    NavigationView navigation;
    CheckBox chkShowBedehkari;
    ProgressBar prg;

    /**
     * Reads the launch extras to set the picking mode and the type filter, then wires the views.
     * The list itself is only loaded later, by onResume through initRc.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_customers);
        setting = new Setting(this);
        df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // Must run before the "customerType" block, because that block uses spn_contact_types,
        // which is assigned here. Any selection callback that arrives before initRc creates the
        // adapter does nothing, because srchInRc checks adapter for null.
        initSpContactTypes();
        //app mode
        if (getIntent().hasExtra("getcustomer")) {
            findViewById(R.id.txtSlctCustomer).setVisibility(View.VISIBLE);
            // Single pick: the screen is a picker only when the extra's value is true, not merely
            // when it is present.
            isSelectedMode = getIntent().getExtras().getBoolean("getcustomer", true);
        } else if (getIntent().hasExtra("getcustomers")) {
            findViewById(R.id.txtSlctCustomer).setVisibility(View.VISIBLE);
            // Both flags are read from the same extra, so "getcustomers"=true turns on picking and
            // multi-select together.
            isSelectedMode = getIntent().getExtras().getBoolean("getcustomers", true);
            isMultiSlctMode = getIntent().getExtras().getBoolean("getcustomers", true);
        } else {
            isSelectedMode = false;
        }
        //set mode
        if (getIntent().hasExtra("customerType")) {
            // The value is used as a spinner position, so it must be 0 to 3 to match showTypes. A
            // value of -1 falls back to showing all types with the spinner still enabled.
            int customerType = getIntent().getExtras().getInt("customerType", -1);
            if (customerType != -1) {
                onlySpecificCustomerType = true;
                spn_contact_types.setSelection(customerType);
                spn_contact_types.setEnabled(false);
            } else {
                spn_contact_types.setSelection(t_allPos);
            }
        } else {
            spn_contact_types.setSelection(t_allPos);
        }

        initDrawer();

        prg = findViewById(R.id.prg);
        chkShowBedehkari = findViewById(R.id.chkBedehkari);
        toolbar_title = findViewById(R.id.toolbar_title);
        shortcut_part = findViewById(R.id.shortcut_part);
        // Set by onClick when this screen is opened again only to pick a favourite, so the
        // favourites bar is hidden in that picker.
        if (getIntent().hasExtra("nofavcustomer") && getIntent().getExtras().getBoolean("nofavcustomer"))
            shortcut_part.setVisibility(View.GONE);
        addCustomer = findViewById(R.id.addCustomer);

        //no result img & text
        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        ImageView img = incnoresult.findViewById(R.id.noresult);
        img.setImageResource(R.drawable.err_no_contact);
        //done button for selecting contacts
        btn_done = findViewById(R.id.btn_done);
        // In multi-select the done button replaces the add button.
        btn_done.setVisibility(isMultiSlctMode?View.VISIBLE:View.GONE);
        addCustomer.setVisibility(isMultiSlctMode?View.GONE:View.VISIBLE);
        et_srch = findViewById(R.id.et_srch);
        addCustomer.setOnClickListener(v -> {
            Intent i = new Intent(AllCustomersActivity.this, AddCustomerActivity.class);
            onRfrshRslt.launch(i);
            // Stops a running balance pass while the add screen is open. onRfrshRslt reloads the
            // list when it returns, which clears the flag again.
            canselAsync=true;
        });
        // Created here, after initSpContactTypes but before onResume, so initRc always finds it.
        db = new DBAdapter(this);
        initAppbar();
        rc = findViewById(R.id.rcm);
        rc.setLayoutManager(new LinearLayoutManager(AllCustomersActivity.this));
        rc.setItemAnimator(null);

        // Registers the TextWatcher that re-filters on every keystroke.
        initSrch();

        AppBarLayout appBarLayout = findViewById(R.id.materialup_appbar);
        // At offset 0 (app bar fully shown) the add button collapses to an icon; once the bar
        // scrolls it expands with its label.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout1, verticalOffset) -> {
            if (verticalOffset == 0)
                addCustomer.shrink();
            else
                addCustomer.extend();
        });
    }


    /**
     * Fills the type spinner from showTypes. Every selection re-applies the adapter filter instead
     * of querying the database again.
     */
    private void initSpContactTypes() {
        spn_contact_types = findViewById(R.id.spn_contact_types);

        ArrayAdapter<String> aa = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, showTypes);
        spn_contact_types.setAdapter(aa);
        spn_contact_types.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                srchInRc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Drawer actions: birthdays, Excel export, customers on a map (launched with "showMode"), and
     * printing, which opens the export dialog without a file URI.
     */
    private void initDrawer() {
        navigation = findViewById(R.id.navigation);
        navigation.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_birthday:
                    startActivity(new Intent(AllCustomersActivity.this, BirthdayActivity.class));
                    break;
                case R.id.nav_excelExport:
                    // Passes null because onExcelClick does not use its view argument.
                    onExcelClick(null);
                    break;
                case R.id.nav_usersOnMap:
                    Intent iCustomerOnMap = new Intent(AllCustomersActivity.this, CustomersOnMapActivity.class);
                    iCustomerOnMap.putExtra("showMode", true);
                    startActivity(iCustomerOnMap);
                    break;
                case R.id.nav_printPrds:
                    // Printing is offered only on KitKat and later, and only when Extra.isExpire
                    // returns false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (!Extra.isExpire(AllCustomersActivity.this, true, AllCustomersActivity.this))
                            showOptExportDlg(null, false);
                        else
                            Toast.makeText(AllCustomersActivity.this, "اندروید 4.4 به بالا لازم است", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // Returning false leaves the menu item unhighlighted after it is tapped.
            return false;
        });
        findViewById(R.id.ic_drawer).setOnClickListener(view -> ((DrawerLayout) findViewById(R.id.drawerl)).openDrawer(Gravity.END)
        );
    }

    /**
     * Sets up the sort dialog and the balance checkbox. Both store their choice in Setting and
     * then reload the full list.
     */
    private void initAppbar() {
        findViewById(R.id.orderby).setOnClickListener(view -> {
            MaterialDialog orderMtrlDlg = new MaterialDialog.Builder(AllCustomersActivity.this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("مرتب سازی")
                    .content("طرف حساب ها بر چه اساسی مرتب شوند؟")
                    .items(R.array.orderCustomerBy)
                    .itemsCallbackSingleChoice(
                            setting.getOrderCustomer(), (dialog, itemView, which, text) -> {
                                // Save first, because initRc reads setting.getOrderCustomer() when
                                // it queries.
                                setting.setOrderCustomer(which);
                                initRc(false);
                                return true;
                            })
                    .show();
            orderMtrlDlg.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });
        // The checkbox is restored before the listener is attached, so restoring it does not
        // trigger a reload.
        chkShowBedehkari.setChecked(setting.getShowBedehkary());
        chkShowBedehkari.setOnCheckedChangeListener((compoundButton, b) -> {
            // Turning it on starts the balance pass inside initRc. Turning it off only reloads, so
            // the balance texts are not built.
            setting.setShowBedehkary(b);
            initRc(false);
        });
    }

    /**
     * Lets the first onResume do a full load and later resumes only refresh the favourite tiles.
     */
    boolean isFrstInitRc = true;

    /**
     * Later resumes skip the database query because returns from detail and add screens are
     * handled by their own result callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFrstInitRc) {
            initRc(false);
            isFrstInitRc = false;
        } else
            initRc(true);
    }

    /**
     * Clears the search, redraws the favourite tiles and, unless just4UpdateFavorites is set,
     * queries customers for the current spinner type and sort order. It then builds a fresh
     * adapter and starts the balance pass if enabled. Example: with the spinner on t_sellerPos
     * (1), findCustomers is called with false, true, false.
     */
    public void initRc(boolean just4UpdateFavorites) {
        Log.d("e", "initRc");
        // Clearing the text also fires the search watcher. This happens before the new adapter is
        // built, so that filter runs on the old adapter, if any.
        et_srch.setText("");
        //shortcut
        db.open();
        initFavCustomer();
        db.close();
        if (just4UpdateFavorites) return;
        int selectedType = spn_contact_types.getSelectedItemPosition();
        db.open();
        if (selectedType == t_allPos)
            customers = db.findCustomers("", setting.getOrderCustomer(), true, true, true);
        else
            customers = db.findCustomers("", setting.getOrderCustomer(), (selectedType == t_buyerPos), (selectedType == t_sellerPos), (selectedType == t_visitorPos));

        // The adapter receives onDtlCustomerRslt so it can open a customer's detail screen; the
        // result comes back to this activity.
        adapter = new CustomerAdapter(this, customers, isSelectedMode, isMultiSlctMode, onDtlCustomerRslt);
        // Stable ids let RecyclerView keep rows matched when the balance pass sends range updates.
        adapter.setHasStableIds(true);
        if (isMultiSlctMode) adapter.setOnSlctdCustomersChanged(this);
        rc.setHasFixedSize(true);
        rc.setAdapter(adapter);
        // The progress bar is hidden here; the balance pass shows it again once more than a second
        // has passed.
        prg.setVisibility(View.GONE);
        rc.setVisibility(View.VISIBLE);
        chkShowBedehkari.setEnabled(true);
        chkNoResultSHow();
        // Clears any stop request left by the add button so the new pass runs.
        if (setting.getShowBedehkary()) {
            canselAsync = false;
            initBedehkarys();
        }
    }

    /**
     * Computes every customer's balance text one index at a time off the main thread, and pushes
     * row and progress updates to the UI at most once a second. Stopping is cooperative: the pass
     * checks canselAsync before each customer.
     */
    private void initBedehkarys() {
        Observable.range(0, customers.size())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.computation())
                .takeWhile(post -> {
                    Log.d("tesy", "yes");
                    if (canselAsync)
                        return false;
                    // initRc closed the database after loading, so it is reopened here before the
                    // first balance query.
                    if(!db.isDbOpen())  db.open();
                    setBedehkary(customers.get(post));
                    return true;
                })
                .subscribe(new Observer<Integer>() {
                    // perTime is when the UI was last updated. perUpdatedpost is the first row not
                    // yet refreshed. Both are touched only through this Observer.
                    long perTime;
                    int perUpdatedpost = 0;

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("Mth", "onSubscribe");
                        // Disables the checkbox so it cannot start a second pass while this one
                        // runs.
                        perTime = System.currentTimeMillis();
                        runOnUiThread(() -> chkShowBedehkari.setEnabled(false));
                    }

                    @Override
                    public void onNext(Integer post) {
                        Log.d("Mth", "onNext" + post);
                        // Throttles UI work. Example: with 200 customers, if index 120 arrives
                        // more than a second after the last update at index 0, rows 0 to 119 are
                        // refreshed and progress becomes 120*100/200 = 60 (integer division).
                        // perUpdatedpost is updated inside the UI runnable, so it changes only
                        // once that runnable has run.
                        if ((System.currentTimeMillis() - perTime) > 1000) {
                            perTime = System.currentTimeMillis();
                            runOnUiThread(() -> {
                                adapter.notifyItemRangeChanged(perUpdatedpost, post - perUpdatedpost);
                                perUpdatedpost = post;
                                prg.setVisibility(View.VISIBLE);
                                prg.setProgress(post * 100 / customers.size());
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception from the balance query ends the pass. The rows computed so
                        // far are redrawn and the checkbox is re-enabled.
                        Log.d("Mth", "onError");
                        runOnUiThread(() -> {
                            adapter.notifyDataSetChanged();
                            prg.setVisibility(View.GONE);
                            prg.setProgress(100);
                            chkShowBedehkari.setEnabled(true);
                            Extra.Snack(AllCustomersActivity.this, chkShowBedehkari, "خطایی در محاسبه بدهکاری برخی طرف حساب های شما رخ داد.");
                        });

                    }

                    @Override
                    public void onComplete() {
                        // Also reached after a stop through canselAsync. A full refresh covers
                        // rows that the throttled updates skipped.
                        Log.d("Mth", "onComplete");
                        runOnUiThread(() -> {
                            adapter.notifyDataSetChanged();
                            prg.setVisibility(View.GONE);
                            prg.setProgress(100);
                            chkShowBedehkari.setEnabled(true);
                        });
                    }
                });
    }

    /**
     * sum[0] is the customer's net amount from calculateSellBuy. Zero gets no prefix; positive and
     * negative values each get their own prefix. The absolute value is then formatted with df,
     * grouped and given the money unit. Example: -15000 gets the negative prefix followed by the
     * grouped 15000 and the unit text.
     */
    private void setBedehkary(obj_customer customer) {
        Long[] sum = Rprt_PriodProfitActivity.calculateSellBuy(AllCustomersActivity.this, customer.id);
        customer.sum = (sum[0] == 0 ? "" : sum[0] > 0 ? "بد:" : "بس:") + Extra.seRaghmBandi(df.format(Math.abs(sum[0]))) + setting.getMoneyUnitText();
    }

    /**
     * Builds one query string that holds both the type tags and the trimmed search text, for the
     * adapter's filter to parse. Example: with the seller position and search "ali ", the filter
     * gets "[cusType]:[cntSeller][cnt]:ali". The "all" position lists all three tags.
     */
    public void srchInRc() {
        int selectedType = spn_contact_types.getSelectedItemPosition();
        String customerType = (selectedType == t_buyerPos) ? "[cntBuyer]" : (selectedType == t_sellerPos) ? "[cntSeller]" : (selectedType == t_visitorPos) ? "[cntVisitor]" : "[cntBuyer][cntSeller][cntVisitor]";
        if (adapter != null) adapter.getFilter().filter("[cusType]:" + customerType + "[cnt]:" + et_srch.getText().toString().trim());
    }

    /**
     * Shows or hides the empty-state view from the adapter's current item count and refreshes the
     * title count. It does nothing before an adapter exists.
     */
    public void chkNoResultSHow() {
        if (adapter == null)
            return;
        int vis = adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
        // Animates only when the visibility actually changes, so repeated calls with the same
        // count do not replay the fade.
        if (vis != incnoresult.getVisibility()) {
            if (vis == View.VISIBLE) {
                incnoresult.setVisibility(View.VISIBLE);
                shortcut_part.setVisibility(View.GONE);
                chkShowBedehkari.setVisibility(View.GONE);
                ViewAnimator.animate(incnoresult).alpha(0, 1).duration(200).start();
            } else {
                // The view is made GONE only after the 200 ms fade-out ends, so the fade is
                // visible.
                ViewAnimator.animate(incnoresult).alpha(1, 0).duration(200).onStop(() ->
                        incnoresult.setVisibility(View.GONE)
                ).start();
                shortcut_part.setVisibility(View.VISIBLE);
                chkShowBedehkari.setVisibility(View.VISIBLE);
            }
        }
        // The default hint is shown when the search box is empty; otherwise the not-found message
        // is shown.
        String text = "برای ثبت طرف حساب جدید، برروی دایره سفید رنگ پایین صفحه کلیک کنید.";
        if (et_srch.getText().toString().length() > 0)
            text = "طرف حساب پیدا نشد.";

        txt_nosrch.setText(text);


        // Counts the adapter's items, which reflect the active filter rather than the full list.
        toolbar_title.setText("طرف حساب ها (" + adapter.getItemCount() + ")");
    }

    /**
     * Re-filters on every text change. Clearing the box with setText("") also triggers this.
     */
    private void initSrch() {
        et_srch = findViewById(R.id.et_srch);
        et_srch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                srchInRc();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }


    /**
     * View-click wrapper so a layout button can run the same exit as the back key.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Finishes with a fade instead of the default back transition.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Wraps the base context so inflated views go through ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Asks for a file name and then opens the system document creator. The chosen URI comes back
     * through onDirSlct, which opens the export options in Excel mode.
     */
    public void onExcelClick(View view) {
        if (Extra.isExpire(AllCustomersActivity.this, true, AllCustomersActivity.this))
            return;
        MaterialDialog userXlsx = new MaterialDialog.Builder(AllCustomersActivity.this)
                .title("نام فایل")
                .content("نام فایل اکسلی که قرار است ذخیره شود را وارد کنید")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveColor(getResources().getColor(R.color.colorPrimary))
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .inputRange(3, 100)
                .positiveText("ذخیره")
                .negativeText("انصراف")
                .input("نام فایل", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("application/vnd.ms-excel");
                        // ".xls" is appended to the typed name to form the suggested title; the
                        // user can still change it in the picker.
                        intent.putExtra(Intent.EXTRA_TITLE, input.toString() + ".xls");
                        onDirSlct.launch(intent);
                    }
                }).show();
        userXlsx.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    /**
     * Opens the export options dialog, either for Excel (isXlsExcel with the target URI) or for
     * printing (URI null). The balance checkbox must be on, so that each customer's sum text is
     * filled before export.
     */
    private void showOptExportDlg(Uri UriPath, boolean isXlsExcel) {
        if (!chkShowBedehkari.isChecked()) {
            Toast.makeText(this, "ابتدا تیک نمایش بدهکاری/بستانکاری را فعال نمایید!", Toast.LENGTH_SHORT).show();
            return;
        }
        final MaterialDialog exportDlg = new MaterialDialog.Builder(AllCustomersActivity.this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_customer_export, true)
                .show();
        exportDlg.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        // Printer choices apply only to printing, so their card is hidden for Excel.
        if (isXlsExcel)
            exportDlg.findViewById(R.id.cardPrinters).setVisibility(View.GONE);

        //done
        exportDlg.findViewById(R.id.btn_done).setOnClickListener(view -> {
            // Export runs on the thread pool. A progress dialog shows from onPreExecute until
            // onPostExecute.
            new AsyncTask<String, Boolean, Boolean>() {
                MaterialDialog md;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    md = new MaterialDialog.Builder(AllCustomersActivity.this)
                            .progress(true, -1).show();
                    md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                }

                @Override
                protected Boolean doInBackground(String... strings) {
                    // The option checkboxes are read when the background task runs, so they
                    // reflect the dialog's state when done is pressed.
                    CheckBox chkFather = (CheckBox) exportDlg.findViewById(R.id.chk_father);
                    CheckBox chkTel = (CheckBox) exportDlg.findViewById(R.id.chk_tel);
                    CheckBox chkAdrs = (CheckBox) exportDlg.findViewById(R.id.chk_adrs);
                    CheckBox chkBdehi = (CheckBox) exportDlg.findViewById(R.id.chk_bdehi);
                    CheckBox chkCode = (CheckBox) exportDlg.findViewById(R.id.chk_code);
                    // The Excel write itself runs on the background thread, and its Boolean result
                    // drives the snackbar in onPostExecute.
                    if (isXlsExcel) {
                        return ExcelExport.Report2ExcelCustomer(AllCustomersActivity.this, "حسابداری موج"
                                , customers, UriPath, chkFather.isChecked(), chkTel.isChecked(), chkAdrs.isChecked(), chkBdehi.isChecked(), chkCode.isChecked(), true);
                    } else {
                        // Printing touches views and dialogs, so it is posted to the UI thread.
                        // Errors there are shown in a dialog, unless the activity is finishing.
                        runOnUiThread(() -> {
                            try {
                                RadioButton rongtaRadio = (RadioButton) exportDlg.findViewById(R.id.rd_pRongta);
                                RadioButton bixolonRadio = (RadioButton) exportDlg.findViewById(R.id.rd_pBixolon);
                                RadioButton normalRadio = (RadioButton) exportDlg.findViewById(R.id.rd_pNormal);
                                RadioButton gprinterRadio = (RadioButton) exportDlg.findViewById(R.id.rd_pGprinter);
                                RadioButton woosimRadio = (RadioButton) exportDlg.findViewById(R.id.rd_pWoosim);

                                // Any choice other than the normal printer builds the large layout
                                // (isBigSize true).
                                String htmlPrint = getHtmlPrint(!normalRadio.isChecked(), customers, chkFather.isChecked(), chkTel.isChecked(), chkAdrs.isChecked(), chkBdehi.isChecked(), chkCode.isChecked());
                                // The normal printer goes through Extra.NormalPrinter. The other
                                // radio buttons map to codes 1, 2, 3 and 5, and 4 is used when
                                // none of those four is checked.
                                if (normalRadio.isChecked())
                                    Extra.NormalPrinter(htmlPrint, AllCustomersActivity.this, "گزارش طرف حسابها", true);
                                else
                                    Extra.onMobilePrintClick((rongtaRadio.isChecked() ? 1 : (bixolonRadio.isChecked() ? 2 : (gprinterRadio.isChecked()) ? 3 : (woosimRadio.isChecked()) ? 5 : 4)), htmlPrint, AllCustomersActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (!isFinishing())
                                    new MaterialDialog.Builder(AllCustomersActivity.this)
                                            .title("خطایی رخ داد")
                                            .content(e.getMessage())
                                            .positiveText("بستن")
                                            .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                            }
                        });
                        // Returns right after posting the print work, so the progress dialog may
                        // close before printing runs.
                        return true;
                    }
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    md.dismiss();

                    // Only the Excel path reports success or failure.
                    if (isXlsExcel)
                        Extra.Snack(AllCustomersActivity.this, exportDlg.getCustomView(), aBoolean ? "اکسل ذخیره شد!" : "خطایی رخ داد");
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
    }

    /**
     * Builds printable HTML from the asset template "customer_lst_temp.html". Each customer
     * becomes a table row numbered from 1. Optional columns are hidden by swapping their id
     * attribute for a display:none style, and size placeholders follow isBigSize or the print
     * settings.
     */
    private String getHtmlPrint(boolean isBigSize, List<obj_customer> customers, boolean showFather, boolean showTel, boolean showAdrs, boolean showBedehi, boolean showSubCode) throws Exception {
        String moneyUnit = setting.getMoneyUnitText();

        // factorRows collects the rows; factorBothDesc is the note stating the money unit.
        String factorRows = "", factorBothDesc = "واحد قیمتها به " + moneyUnit + " می باشد.";
        int x = 0, size = customers.size();
        for (int i = 0; i < size; i++) {
            ++x;
            obj_customer c = customers.get(i);
            // Address and phone show their second part only when it is non-blank, joined with " -
            // ". An empty sum shows a reminder to enable balances; otherwise the ":" after the
            // prefix becomes a line break.
            factorRows += "<tr class=\"rows align=\"center\" \">" +
                    "<td  id=\"AdrsCol\" class=\"rows\">" + c.adrs1 + (c.adrs2.trim().length() > 0 ? " - " + c.adrs2 : "") + "</td>" +
                    "<td  id=\"TelCol\" class=\"rows\">" + c.tel1 + (c.tel2.trim().length() > 0 ? " - " + c.tel2 : "") + "</td>" +
                    "<td id=\"bedBesCol\" class=\"rows\">" + ((c.sum.trim().length() == 0) ? "قبل از گرفتن خروجی تیک مشاهده بدهکاری را فعال نمایید" : c.sum.replace(":", "</br>")) + "</td>" +
                    "<td id=\"fatherCol\" class=\"rows\">" + c.father + "</td>" +
                    "<td id=\"codeCol\" class=\"rows\">" + c.subscriptCode + "</td>" +
                    "<td class=\"rows\">" + c.showName + "</td>" +
                    "<td class=\"rows\">" + x + "</td>" +
                    "</tr>";
        }
        // Creates the public Pictures directory if it is missing. Any failure here is ignored and
        // the HTML is still built.
        try {
            File file = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            file.mkdirs();
        } catch (Exception e) {
        }
        String factorHtml = Extra.readFromAssets(this, "customer_lst_temp.html");
        // The optional cells carry ids only so these replaceAll calls can find them. The patterns
        // contain no regex metacharacters, so they match literally. Example: with showTel false,
        // every TelCol cell gets style="display:none".
        return factorHtml
                .replace("**factorImage**", "file://" + ShareReportActivity.logo4PrinPath)
                .replace("**shopName**", setting.getShopName())
                .replace("**factorRows**", factorRows)
                .replace("**factorBothDesc**", factorBothDesc)
                .replaceAll("id=\"AdrsCol\"", showAdrs ? "" : "style=\"display:none\"")
                .replaceAll("id=\"TelCol\"", showTel ? "" : "style=\"display:none\"")
                .replaceAll("id=\"bedBesCol\"", showBedehi ? "" : "style=\"display:none\"")
                .replaceAll("id=\"fatherCol\"", showFather ? "" : "style=\"display:none\"")
                .replaceAll("id=\"codeCol\"", !showSubCode ? "style=\"display:none\"" : "")
                .replace("**BORDERSIZE**", isBigSize ? "4px" : "1px")
                .replace("**FontSize**", isBigSize ? "40px" : setting.getPrintSize() + "px")
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**ImgSize**", isBigSize ? "40%" : "15%");
    }


    /**
     * Clears the search only if it has text, which avoids a needless filter run.
     */
    public void emptySrchBar(View view) {
        if (et_srch.getText().toString().length() > 0)
            et_srch.setText("");
    }

    /**
     * Tints the four favourite tiles and fills each from its saved value. Each tile's tag
     * ("CUSTOMER_1" to "CUSTOMER_4") is both its key in Setting and how callbacks find which slot
     * to change.
     */
    private void initFavCustomer() {
        View shortcut1 = findViewById(R.id.ll_short1);
        shortcut1.setTag("CUSTOMER_1");
        View shortcut2 = findViewById(R.id.ll_short2);
        shortcut2.setTag("CUSTOMER_2");
        View shortcut3 = findViewById(R.id.ll_short3);
        shortcut3.setTag("CUSTOMER_3");
        View shortcut4 = findViewById(R.id.ll_short4);
        shortcut4.setTag("CUSTOMER_4");

        ((AppCompatImageView) shortcut1.findViewById(R.id.img_short_bg)).setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.iconPurple)));
        ((AppCompatImageView) shortcut2.findViewById(R.id.img_short_bg)).setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.iconBlue)));
        ((AppCompatImageView) shortcut3.findViewById(R.id.img_short_bg)).setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.iconPurple)));
        ((AppCompatImageView) shortcut4.findViewById(R.id.img_short_bg)).setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.iconBlue)));
        ((AppCompatImageView) shortcut1.findViewById(R.id.img_short)).setColorFilter(getResources().getColor(R.color.white));
        ((AppCompatImageView) shortcut2.findViewById(R.id.img_short)).setColorFilter(getResources().getColor(R.color.white));
        ((AppCompatImageView) shortcut3.findViewById(R.id.img_short)).setColorFilter(getResources().getColor(R.color.white));
        ((AppCompatImageView) shortcut4.findViewById(R.id.img_short)).setColorFilter(getResources().getColor(R.color.white));

        // The last argument, false, draws without the swap animation, because this is a full
        // redraw rather than a single change.
        initShortCut(setting.getCustomerShortCut(shortcut1.getTag().toString()), shortcut1, false);
        initShortCut(setting.getCustomerShortCut(shortcut2.getTag().toString()), shortcut2, false);
        initShortCut(setting.getCustomerShortCut(shortcut3.getTag().toString()), shortcut3, false);
        initShortCut(setting.getCustomerShortCut(shortcut4.getTag().toString()), shortcut4, false);


    }

    /**
     * Draws one favourite tile from its saved string: "-1" means an empty slot with an add icon;
     * "spsfcCustomer:<id>" means a chosen customer. onlyUpdate makes an emptied slot animate its
     * icon swap.
     */
    private void initShortCut(String customerID_idStr, View view, boolean onlyUpdate) {
        TextView text = view.findViewById(R.id.txt_short);
        text.setSelected(true);
        ImageView img = view.findViewById(R.id.img_short);
        ImageView img_customer = view.findViewById(R.id.img_customer);

        // An empty slot only responds to clicks, which start the picker. Long-press is cleared
        // because there is nothing to edit.
        if (customerID_idStr.equals("-1")) {//blank -> +1
            text.setText("انتخاب ");
            if (onlyUpdate)
                ViewAnimator.animate(img).zoomOut().duration(200).onStop(() -> {
                    img_customer.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.ic_add_shortcut);
                }).thenAnimate(img).zoomIn().duration(300).start();
            else
                img.setImageResource(R.drawable.ic_add_shortcut);

            view.setOnClickListener(this);
            view.setOnLongClickListener(null);
        } else {//user selected
            // Example: "spsfcCustomer:42" splits on ":" to give id 42. A value that matches
            // neither form leaves the tile unchanged.
            if (customerID_idStr.startsWith("spsfcCustomer") && customerID_idStr.contains(":")) {
                int customerId = Integer.parseInt(customerID_idStr.split(":")[1].trim());
                db.open();
                obj_customer customer = db.getCustomer(customerId);
                // The customer no longer exists, so the slot is reset in Setting and redrawn as
                // empty with the animation.
                if (customer == null) { //removed customer from db
                    setting.setCustomerShortCut(view.getTag().toString(), "-1");
                    initShortCut("-1", view, true);
                } else {
                    // obj_shortCut is given the tile's views and fills them with the customer.
                    // Long-press then opens the replace/remove dialog.
                    new obj_shortCut(customerID_idStr, view, img, img_customer, text, true, onlyUpdate, isSelectedMode, true);
                    view.setOnLongClickListener(this);
                }
            }
        }
    }

    /**
     * Receives the customer chosen for a favourite slot. It relies on shrtcutClicked, which
     * onClick set to the tapped tile.
     */
    ActivityResultLauncher<Intent> onCustomer4ShortcutRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        // The id is stored in the same "spsfcCustomer:<id>" form that initShortCut
                        // parses. It is drawn with the animation and then saved under the tile's
                        // tag.
                        String customerID_idStr = "spsfcCustomer:" + data.getIntExtra("customerID", -1);
                        initShortCut(customerID_idStr, shrtcutClicked, true);
                        setting.setCustomerShortCut(shrtcutClicked.getTag().toString(), customerID_idStr);
                    }
                }
            });
    /**
     * The favourite tile whose picker is open; read when onCustomer4ShortcutRslt returns.
     */
    View shrtcutClicked;

    /**
     * A tap on an empty or chosen tile opens this same screen as a single picker with favourites
     * hidden. Tiles cannot be edited while this screen is itself a picker.
     */
    @Override
    public void onClick(View view) {
        if (!isSelectedMode) {
            Intent iCustomer = new Intent(AllCustomersActivity.this, AllCustomersActivity.class);
            iCustomer.putExtra("getcustomer", true);
            iCustomer.putExtra("nofavcustomer", true);
            onCustomer4ShortcutRslt.launch(iCustomer);
            // Assigned right after launch; the result always arrives later, so the callback sees
            // this tile.
            shrtcutClicked = view;
        } else
            Snackbar.make(view, "برای انتخاب طرف حساب های خاص خود از بخش طرف حساب ها اقدام نمایید", Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Offers to replace or remove a filled favourite. Replace reuses onClick, so it goes through
     * the same picker flow.
     */
    @Override
    public boolean onLongClick(View view) {
        if (!isSelectedMode) {
            MaterialDialog options = new MaterialDialog.Builder(this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("ویرایش")
                    .content("قصد ویرایش یا حذف طرف حساب از لیست نشاندارها را دارید؟")
                    .positiveText("تعویض")
                    .neutralText("حذف")
                    .negativeText("بیخیال")
                    .onPositive((dialog, which) -> {
                        onClick(view);
                    })
                    .onNeutral((dialog, which) -> {
                        // Removing writes "-1" back under the tile's tag, so the slot loads as
                        // empty next time.
                        setting.setCustomerShortCut(view.getTag().toString(), "-1");
                        initShortCut("-1", view, true);
                    }).show();
            options.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        } else
            Snackbar.make(view, "برای تغییر یا حذف طرف حساب خاص خود از بخش طرف حساب ها اقدام نمایید", Snackbar.LENGTH_SHORT).show();
        // Returns false, so the long press is not reported as consumed.
        return false;
    }

    /**
     * Applies a change from a customer's detail screen without reloading everything. It finds the
     * id in both the full list and the adapter's filtered list LstFltrd, then removes the customer
     * if the database no longer has it, or replaces it with the fresh copy.
     */
    ActivityResultLauncher<Intent> onDtlCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        // Skipped when no list is loaded yet.
                        if (customers != null && adapter.LstFltrd != null) {
                            Bundle bundle = data.getExtras();

                            int id = bundle.getInt("fromCustomerDtl");

                            db.open();
                            obj_customer customerDtl = db.getCustomer(id);
                            // The fresh copy gets its balance text again only when balances are
                            // shown, so the row keeps the same look.
                            if (customerDtl != null && setting.getShowBedehkary())
                                setBedehkary(customerDtl);
                            db.close();

                            // Linear scans by id. -1 means the id is missing from that list.
                            int posInOrginalCustomer = -1;
                            for (int i = 0; i < customers.size(); i++) {
                                if (customers.get(i).id == id) {
                                    posInOrginalCustomer = i;
                                    break;
                                }
                            }
                            int posInFilteredCustomer=-1;
                            for (int i = 0; i < adapter.LstFltrd.size(); i++) {
                                if (adapter.LstFltrd.get(i).id == id) {
                                    posInFilteredCustomer = i;
                                    break;
                                }
                            }
                            // Both lists must contain the id; otherwise an error toast is shown
                            // and the lists stay as they were.
                            if (posInOrginalCustomer != -1 && posInFilteredCustomer != -1) {
                                // A null lookup means the customer was deleted. A removal changes
                                // positions, so the whole list is refreshed and the empty state is
                                // checked again.
                                if (customerDtl == null) {
                                    customers.remove(posInOrginalCustomer);
                                    if(posInFilteredCustomer<adapter.LstFltrd.size())
                                    adapter.LstFltrd.remove(posInFilteredCustomer);
                                    adapter.notifyDataSetChanged();
                                    chkNoResultSHow();
                                } else {
                                    // Replacing keeps positions, so only that one row is redrawn.
                                    customers.set(posInOrginalCustomer, customerDtl);
                                    adapter.LstFltrd.set(posInFilteredCustomer, customerDtl);
                                    adapter.notifyItemChanged(posInFilteredCustomer);
                                }
                            } else {
                                Toast.makeText(AllCustomersActivity.this, "خطا در بروزرسانی داده ها", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
    /**
     * Reloads the full list after the add screen returns, whatever its result code.
     */
    ActivityResultLauncher<Intent> onRfrshRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    initRc(false);
                }
            });
    /**
     * Receives the document URI created for the Excel file and opens the export options in Excel
     * mode.
     */
    ActivityResultLauncher<Intent> onDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        showOptExportDlg(data.getData(), true);
                    }
                }
            });
    /**
     * Shared stop flag for the balance pass. It is set by onDestroy and by the add button, and
     * cleared by initRc just before a new pass starts.
     */
    boolean canselAsync=false;
    /**
     * Stops a running balance pass so it does not keep updating this screen's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        canselAsync = true;
    }

    /**
     * Returns the adapter's checked customers as a parcelable list under "customers" and closes
     * the picker.
     */
    public void onDone(View view) {
        if (view.getId() == btn_done.getId()) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("customers",new ArrayList<>(adapter.LstSlcted));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Called by the adapter in multi-select mode; shows the current selection count on the done
     * button.
     */
    @Override
    public void onChangeSlctdUsers(int size) {
        btn_done.setText("تایید("+size+")");
    }
}
