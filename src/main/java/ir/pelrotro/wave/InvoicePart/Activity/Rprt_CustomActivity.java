/*
 * Screen that runs customer reports over an optional date range and lists the resulting rows. A
 * bottom sheet, built once and then reused, collects the report type, the from/to dates and, for
 * the two product-based types, a product picked in another activity; its buttons all route through
 * onClick. startSrch reads those inputs and runs one database query between open and close. It
 * then shows or hides the result card, the share button and the empty-state panel by row count.
 * Sharing captures the scroll view as an image, asking for storage permission first on newer
 * Android versions.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alirezaafkar.sundatepicker.DatePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_custom_Adapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_custom;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Rprt_CustomActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    Setting setting;
    public Typeface font;
    DBAdapter db;
    View cardInfo;
    View share;
    View btn_srch;
    View slctPrd;
    View cv_period;
    View cv_subj;
    View incnoresult;
    /**
     * Request code passed to insertDummyContactWrapper; only this value leads to a screenshot
     * there.
     */
    public int REQUEST_CODE_SHARE_IMG = 5431;
    TextView reportTime, shopName;
    /**
     * Stays null until the product picker returns OK; startSrch refuses the two product-based
     * reports while it is null.
     */
    obj_product slctdPrd = null;
    RecyclerView rc;
    Rpt_custom_Adapter rcAdapter;
    BottomSheetDialog bshdialog;
    /**
     * Replaced whole by each query; it starts as an empty list so the size checks in startSrch
     * never meet null.
     */
    List<obj_rpt_custom> resultItems;
    RadioButton rd_not_buy_prd, rd_buy_prd;
    LinearLayout ll_slct_prd;
    View btn_cansel;
    TextView txt_nosrch, btn_fromDate, btn_toDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rprt_custom);

        db = new DBAdapter(this);
        setting = new Setting(this);
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");

        cardInfo = findViewById(R.id.cardInfo);
        // Result card and share button start hidden and only appear after a search returns at
        // least one row.
        cardInfo.setVisibility(View.GONE);
        share = findViewById(R.id.share);
        share.setVisibility(View.GONE);
        reportTime = findViewById(R.id.reportTime);
        shopName = findViewById(R.id.shopName);
        // The name is trimmed before comparing, so a shop name of only spaces also gets the fixed
        // placeholder message.
        if (setting.getShopName().trim().equals("")) {
            shopName.setText("\u0646\u0627\u0645 \u0641\u0631\u0648\u0634\u06af\u0627\u0647 \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u0628\u062e\u0634 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
        } else {
            shopName.setText(setting.getShopName());
        }

        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        txt_nosrch.setText("\u0628\u0631\u0631\u0648\u06cc \u062c\u0633\u062a\u062c\u0648 \u06a9\u0644\u06cc\u06a9 \u0648 \u0645\u0634\u062e\u0635\u0627\u062a \u06af\u0632\u0627\u0631\u0634\u062a\u0627\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f \u0633\u067e\u0633 \u0628\u0631\u0631\u0648\u06cc \"\u0628\u06cc\u0627\u0628\" \u0628\u0632\u0646\u06cc\u062f.");

        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));

        resultItems = new ArrayList<>();
        // Building the sheet also shows it, so the filters open as soon as the screen does.
        initBottomSHeetSrch();
    }


    @Override
    public void onClick(View view) {
        // Single handler for the filter sheet's buttons; they are wired to it in
        // initBottomSHeetSrch, so these clicks only arrive after the sheet is built.
        switch (view.getId()) {

            case R.id.btn_srch:
                startSrch();
                break;


            case R.id.btn_d_thisYear:
                // Preset ranges hand both date views to a shared helper, which fills them.
                Extra.btnThisYear(btn_fromDate, btn_toDate);
                break;

            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate, btn_toDate);
                break;

            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate, btn_toDate);
                break;

            case R.id.btn_fromDate:
                // The text shows the picked date as year/month/day without padding, while the tag
                // holds a zero-padded yyyy-MM-dd string built from the calendar fields; startSrch
                // parses that tag and passes it to the database.
                DatePicker fromDate = new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view1, calendar, day, month, year) -> {
                            btn_fromDate.setText(year + "/" + month + "/" + day);


                            // Padding rule: a value above 9 is kept as is, otherwise it gets a
                            // leading 0, so 7 gives "07" and 12 gives "12".
                            String monthT = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                            String dayD = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            btn_fromDate.setTag(calendar.get(Calendar.YEAR) + "-" + monthT + "-" + dayD);

                        });
                fromDate.show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_toDate:
                DatePicker toDate = new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view1, calendar, day, month, year) -> {
                            btn_toDate.setText(year + "/" + month + "/" + day);
                            String monthT = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                            String dayD = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            btn_toDate.setTag(calendar.get(Calendar.YEAR) + "-" + monthT + "-" + dayD);
                        });
                toDate.show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_cansel:
                // Hiding rather than dismissing keeps the dialog object and its chosen values for
                // reuse.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;


        }
    }

    /**
     * Reuses the existing sheet through its show call, then forces it fully expanded.
     */
    public void onSrchClick(View v) {
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    private void initBottomSHeetSrch() {

        // The sheet is built only once; later calls just show it again, so the chosen type, dates
        // and product carry over between searches.
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }
        bshdialog = new BottomSheetDialog(this);
        bshdialog.setContentView(R.layout.inc_custom_rpt_srch_filtrs);

        slctPrd = bshdialog.findViewById(R.id.slctPrd);
        cv_period = bshdialog.findViewById(R.id.cv_period);
        cv_subj = bshdialog.findViewById(R.id.cv_subj);
        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        btn_fromDate = (TextView) bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = (TextView) bshdialog.findViewById(R.id.btn_toDate);
        bshdialog.findViewById(R.id.btn_d_thisYear).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_thisMonth).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_today).setOnClickListener(this);
        rd_not_buy_prd = bshdialog.findViewById(R.id.rd_not_buy_prd);
        rd_buy_prd = bshdialog.findViewById(R.id.rd_buy_prd);
        ll_slct_prd = bshdialog.findViewById(R.id.ll_slct_prd);


        // The product row stays hidden until a product-based report type is checked (see
        // onCheckedChanged).
        ll_slct_prd.setVisibility(View.GONE);

        rd_not_buy_prd.setOnCheckedChangeListener(this);
        rd_buy_prd.setOnCheckedChangeListener(this);

        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);
        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);

        slctPrd.setOnClickListener(view -> {
            Intent intent = new Intent(Rprt_CustomActivity.this, AllProductsActivity.class);
            // The extra flag asks the product list to return a choice; the result is handled by
            // onPrdRslt.
            intent.putExtra("getprd_srvc", true);
            onPrdRslt.launch(intent);
        });
        bshdialog.show();

    }

    private void startSrch() {
        RadioGroup rgRptType = bshdialog.findViewById(R.id.rg_type);


        // Closes the sheet first, so it is already hidden even when the product check below stops
        // the search.
        btn_cansel.performClick();

        if (rd_not_buy_prd.isChecked() || rd_buy_prd.isChecked()) {
            if (slctdPrd == null) {
                Toast.makeText(this, "\u0645\u062d\u0635\u0648\u0644\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a!", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String fromDate, toDate;
        // A date never picked has no tag, so the range falls back to fixed wide bounds on that
        // side, e.g. only a start date picked runs up to 2123-12-29.
        fromDate = btn_fromDate.getTag() == null ? "2000-01-01" : (String) btn_fromDate.getTag();
        toDate = btn_toDate.getTag() == null ? "2123-12-29" : (String) btn_toDate.getTag();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            // A parse failure is caught and only printed; the query below still runs with the same
            // strings.
            if (simpleDateFormat.parse(toDate).before(simpleDateFormat.parse(fromDate))) {
                Extra.Snack(this, btn_srch, "\u062a\u0627\u0631\u06cc\u062e \u067e\u0627\u06cc\u0627\u0646 \u0628\u0627\u06cc\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u0634\u0631\u0648\u0639 \u0628\u0627\u0634\u062f.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The database is opened and closed around one query. Each branch replaces resultItems,
        // and if no type is checked the previous rows are shown again.
        db.open();
        switch (rgRptType.getCheckedRadioButtonId()) {
            case R.id.rd_more_buy:
                resultItems = db.getCustomerMoreBuy(fromDate, toDate);
                break;

            case R.id.rd_more_amount_rtrnd:
                resultItems = db.getCustomerMoreReturend(true, fromDate, toDate);
                break;

            case R.id.rd_no_tasfiye:
                resultItems = db.getCustomerHaveTasfiyeNashode(fromDate, toDate);
                break;

            case R.id.rd_more_cnt_rtrnd:
                resultItems = db.getCustomerMoreReturend(false, fromDate, toDate);
                break;

            case R.id.rd_not_buy_prd:
                // Reads slctdPrd.id; the null check above covers exactly these two ids, so a
                // product always exists on this path.
                resultItems = db.getCustomerBuyOrNoPrd(false, slctdPrd.id, fromDate, toDate);
                break;

            case R.id.rd_buy_prd:
                resultItems = db.getCustomerBuyOrNoPrd(true, slctdPrd.id, fromDate, toDate);
                break;

            case R.id.rd_no_invoice:
                resultItems = db.getCustomerNoInvoice(fromDate, toDate);
                break;

        }
        db.close();

        // Example: 0 rows hides share and the card and shows the empty panel with the no-result
        // text; 5 rows does the reverse.
        if (resultItems.size() > 0)
            share.setVisibility(View.VISIBLE);
        else share.setVisibility(View.GONE);
        incnoresult.setVisibility(resultItems.size() > 0 ? View.GONE : View.VISIBLE);
        txt_nosrch.setText("\u0646\u062a\u06cc\u062c\u0647 \u0627\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f!");
        cardInfo.setVisibility(resultItems.size() == 0 ? View.GONE : View.VISIBLE);
        reportTime.setText("\u062a\u0646\u0638\u06cc\u0645 \u06af\u0632\u0627\u0631\u0634: " + Extra.Milady2Persian(true, true));
        // A new adapter is built for each search and given the rows together with the checked type
        // id.
        rcAdapter = new Rpt_custom_Adapter(this, resultItems, rgRptType.getCheckedRadioButtonId());
        rc.setAdapter(rcAdapter);

    }


    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. On OK it loads the full product by the returned "prdID" (default -1) and shows it
     * on the picker view.
     */
    ActivityResultLauncher<Intent> onPrdRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            db.open();
            obj_product fctrPrd = db.getProduct(data.getLongExtra("prdID", -1L));
            db.close();

            slctdPrd = fctrPrd;
            Extra.initPrd(slctPrd, fctrPrd);
        }
    });

    public void onBack(View v) {
        onBackPressed();
    }

    public void onShare(View view) {
        // Runtime storage permission only exists from API 23; older versions capture straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            insertDummyContactWrapper(REQUEST_CODE_SHARE_IMG);
        } else {
            tkScr();
        }
    }

    private void tkScr() {


        try {
            Calendar cal = Calendar.getInstance();
            // Time parts are not padded, e.g. 9:05:03 gives "9-5-3".
            String ttime = cal.get(Calendar.HOUR_OF_DAY) + "-" + cal.get(Calendar.MINUTE) + "-" + cal.get(Calendar.SECOND);
            // Slashes from the date are replaced because the string becomes part of the image file
            // name.
            String ddate = Extra.Milady2Persian(true, true).replaceAll("/", "-") + "_" + ttime;
            ExtraMthd.shareImage(ExtraMthd.screenShot((NestedScrollView) findViewById(R.id.scrollview), "rptcf_custom_" + ddate), this);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("khata", Log.getStackTraceString(e));
            // On failure the full stack trace is logged and also shown in a short snackbar.
            Snackbar.make(share, Log.getStackTraceString(e), Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Asks for storage write permission if needed; once granted, takes and shares the screenshot.
     */
    private void insertDummyContactWrapper(int requestCode) {
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When permission is missing it is only requested here; no screenshot is taken in this
        // call.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(PERMISSIONS_STORAGE, requestCode);
            } else {
                requestPermissions(PERMISSIONS_STORAGE, requestCode);
            }

        } else {
            // With permission already held, only the share request code leads to a capture.
            if (REQUEST_CODE_SHARE_IMG == requestCode) {
                tkScr();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both product radios use this listener, so checking or unchecking either one refreshes
        // the row's visibility.
        if (rd_buy_prd.isChecked() || rd_not_buy_prd.isChecked()) {
            ll_slct_prd.setVisibility(View.VISIBLE);
        } else {
            ll_slct_prd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
