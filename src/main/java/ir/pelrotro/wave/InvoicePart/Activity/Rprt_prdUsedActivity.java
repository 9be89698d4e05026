/*
 * Runs a report of product movements in invoices, filtered by product, counterparty, date range,
 * invoice direction and returns, and can share, print or export the result to Excel. Filters live
 * in a bottom sheet that is built once and reused. The search button starts a background task that
 * queries DBAdapter, fills the shared result list and totals, and then binds them to the
 * RecyclerView adapter. Screenshot, print and Excel export all read that same list and totals, so
 * they reflect only the last completed search. Intent extras can preselect filters and start a
 * search as soon as the screen opens.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_used_prds_Adapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_prd_usd;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.ExcelExport;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Handles all filter buttons through onClick and the three toggling radio buttons through
 * onCheckedChanged, each dispatching on view id.
 */
public class Rprt_prdUsedActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Product and counterparty chosen for filtering; they stay null until picked, and the search
     * refuses to run while a specific option is checked but its value is null.
     */
    obj_product slctdPrd = null;
    obj_customer slctdCustomer = null;
    BottomSheetDialog bshdialog;
    DBAdapter db;
    public Typeface font;
    /**
     * Rows of the last search, replaced wholesale by each search and read by the adapter, the
     * Excel export and the HTML print.
     */
    List<obj_rpt_prd_usd> resultTrans;

    View cv_prd, cv_contact, cv_period;
    View slctPrd, slctCustomer;
    View incnoresult, cardInfo, export_excel, share, print;
    RadioButton rb_grpd, rb_Ngrpd, rb_allprd, rb_allCstmr, rb_spfcprd, rb_spfCstmr;
    RadioGroup rg_sum_order, rg_dtl_order;
    RadioButton rb_order_desc, rb_order_more_amount;
    CheckBox chk_returned;
    RadioButton rb_sell_and_buy, rb_sell_exit, rb_buy_enter;
    View btn_cansel, btn_srch;
    Rpt_used_prds_Adapter factorAdapter;
    TextView txt_nosrch, customerName, shopName, reportTime;
    TextView btn_fromDate, btn_toDate;
    Setting setting;
    RecyclerView rc;
    /**
     * Totals of the last search kept as display text: moujudy is the inventory amount total and
     * sumPrice is the price total; both are reset to empty before each search.
     */
    String moujudy;
    String sumPrice;

    /**
     * Launcher field initializers register before the activity starts, which the result API
     * requires. A -1 default is used if the picker returns no "prdID" extra.
     */
    ActivityResultLauncher<Intent> onPrdRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    db.open();
                    obj_product prd = db.getProduct(data.getLongExtra("prdID", -1));
                    db.close();
                    slctdPrd = prd;
                    // Shows the picked product inside the slctPrd view of the filter sheet.
                    Extra.initPrd(slctPrd, prd);
                }
            });

    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    db.open();
                    // The counterparty id travels as an int extra, unlike the product id, which is
                    // a long.
                    obj_customer customer = db.getCustomer(data.getIntExtra("customerID", -1));
                    db.close();
                    slctdCustomer = customer;
                    Extra.initBuyer(slctCustomer, customer);
                }
            });

    ActivityResultLauncher<Intent> onDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri uri = result.getData().getData();
                    // The Uri is the document the user just created through the system file
                    // picker; passing true makes _export write Excel into it.
                    _export(uri, true, null);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rprt_prd_used);
        db = new DBAdapter(this);
        setting = new Setting(this);

        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        cardInfo = findViewById(R.id.cardInfo);
        cardInfo.setVisibility(View.GONE);
        share = findViewById(R.id.share);
        share.setVisibility(View.GONE);

        print = findViewById(R.id.print);
        print.setVisibility(View.GONE);

        export_excel = findViewById(R.id.export_excel);
        export_excel.setOnClickListener(this);
        export_excel.setVisibility(View.GONE);

        customerName = (TextView) findViewById(R.id.customerName);
        reportTime = (TextView) findViewById(R.id.reportTime);
        shopName = (TextView) findViewById(R.id.shopName);
        // A blank or whitespace-only shop name shows a prompt to set it in settings instead of an
        // empty header.
        if (setting.getShopName().trim().equals(""))
            shopName.setText("نام فروشگاه خود را در بخش تنظیمات وارد کنید");
        else
            shopName.setText(setting.getShopName());

        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = (TextView) incnoresult.findViewById(R.id.txt_nosrch);
        txt_nosrch.setText("برروی جستجو کلیک و مشخصات گزارشتان را وارد کنید سپس برروی \"بیاب\" بزنید.");
        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));

        resultTrans = new ArrayList<>();

        // Builds the filter sheet first, because every radio button and date field touched by the
        // intent handling below lives inside it.
        initBottomSHeetSrch();
        if (getIntent().hasExtra("prdID")) {
            db.open();
            slctdPrd = db.getProduct(getIntent().getExtras().getLong("prdID"));
            db.close();
            rb_spfcprd.setChecked(true);
            rb_allCstmr.setChecked(true);
            Extra.initPrd(slctPrd, slctdPrd);
        }

        // Clicking the sheet's own preset buttons fills both date fields and their yyyy-MM-dd tags
        // the same way a user tap would.
        if (getIntent().hasExtra("thisMonth"))
            bshdialog.findViewById(R.id.btn_d_thisMonth).performClick();
        else if (getIntent().hasExtra("thisYear"))
            bshdialog.findViewById(R.id.btn_d_thisYear).performClick();

        if (getIntent().hasExtra("issellfactor")) {
            // Extra value 1 checks the sell option and 0 checks the buy option.
            rb_sell_exit.setChecked(getIntent().getIntExtra("issellfactor", -1) == 1);
            rb_buy_enter.setChecked(getIntent().getIntExtra("issellfactor", -1) == 0);
        }

        if (getIntent().hasExtra("customerID")) {
            db.open();
            slctdCustomer = db.getCustomer(getIntent().getIntExtra("customerID", -1));
            db.close();
            rb_spfCstmr.setChecked(true);
            Extra.initBuyer(slctCustomer, slctdCustomer);
        }

        if (getIntent().hasExtra("startSearch")) {
            // Delayed by 100 ms and routed through performClick, so the same validation in onClick
            // runs as if the user had tapped search.
            btn_srch.postDelayed(() -> btn_srch.performClick(), 100);
        }
    }

    public void onSrchClick(View v) {
        // On later calls this only shows the existing sheet, so earlier filter choices are kept.
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initBottomSHeetSrch() {
        // The sheet and all its view fields are created once; every call after the first just
        // shows it again.
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }
        bshdialog = new BottomSheetDialog(this);
        bshdialog.setContentView(R.layout.inc_prd_used_rpt_srch_filtrs);
        slctPrd = bshdialog.findViewById(R.id.slctPrd);
        slctCustomer = bshdialog.findViewById(R.id.slctCustomer);
        cv_period = bshdialog.findViewById(R.id.cv_period);
        cv_contact = bshdialog.findViewById(R.id.cv_contact);
        cv_prd = bshdialog.findViewById(R.id.cv_prd);
        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        btn_fromDate = (TextView) bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = (TextView) bshdialog.findViewById(R.id.btn_toDate);

        rb_allprd = (RadioButton) bshdialog.findViewById(R.id.rb_allprd);
        rb_spfcprd = (RadioButton) bshdialog.findViewById(R.id.rb_spfcprd);

        rb_grpd = (RadioButton) bshdialog.findViewById(R.id.rb_grpd);
        rb_Ngrpd = (RadioButton) bshdialog.findViewById(R.id.rb_Ngrpd);

        rb_allCstmr = (RadioButton) bshdialog.findViewById(R.id.rb_allCstmr);
        rb_spfCstmr = (RadioButton) bshdialog.findViewById(R.id.rb_spfCstmr);

        rg_sum_order = (RadioGroup) bshdialog.findViewById(R.id.rg_sum_order);
        rg_dtl_order = (RadioGroup) bshdialog.findViewById(R.id.rg_dtl_order);
        rb_order_desc = (RadioButton) bshdialog.findViewById(R.id.rb_order_desc);
        rb_order_more_amount = (RadioButton) bshdialog.findViewById(R.id.rb_order_more_amount);

        rb_sell_exit = (RadioButton) bshdialog.findViewById(R.id.rb_sell_exit);
        rb_buy_enter = (RadioButton) bshdialog.findViewById(R.id.rb_buy_enter);
        rb_sell_and_buy = (RadioButton) bshdialog.findViewById(R.id.rb_sell_and_buy);

        chk_returned = (CheckBox) bshdialog.findViewById(R.id.chk_returned);

        View btnThisYear = bshdialog.findViewById(R.id.btn_d_thisYear);
        btnThisYear.setOnClickListener(this);
        View btnThisMonth = bshdialog.findViewById(R.id.btn_d_thisMonth);
        btnThisMonth.setOnClickListener(this);
        View btnToday = bshdialog.findViewById(R.id.btn_d_today);
        btnToday.setOnClickListener(this);

        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);
        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);

        // Only these three buttons get listeners; their partners in each group switch visibility
        // indirectly, because checking a partner unchecks these.
        rb_spfcprd.setOnCheckedChangeListener(this);
        rb_grpd.setOnCheckedChangeListener(this);
        rb_spfCstmr.setOnCheckedChangeListener(this);

        // Picker screens are opened in selection mode through the extra flag, and their answers
        // come back through the launchers declared above.
        slctPrd.setOnClickListener(view -> {
            Intent intent = new Intent(this, AllProductsActivity.class);
            intent.putExtra("getprd_srvc", true);
            onPrdRslt.launch(intent);
        });

        slctCustomer.setOnClickListener(view -> {
            Intent intent = new Intent(this, AllCustomersActivity.class);
            intent.putExtra("getcustomer", true);
            onCustomerRslt.launch(intent);
        });

        bshdialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cansel:
                // Hiding the sheet keeps its views and values for the next time it is shown.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.btn_d_thisYear:
                Extra.btnThisYear(btn_fromDate, btn_toDate);
                break;

            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate, btn_toDate);
                break;

            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate, btn_toDate);
                break;

            case R.id.btn_fromDate:
                // The picker is limited to years 1380 to 1500; the chosen day is displayed as
                // d/m/yyyy while the tag holds the form used for the query.
                DatePicker datePicker = new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view1, calendar, year, month, day) -> {
                            btn_fromDate.setText(day + "/" + month + "/" + year);
                            // Values up to 9 are padded with a leading zero, so month 3 and day 7
                            // of year 1402 give the tag "1402-03-07".
                            String m = calendar.get(Calendar.MONTH) > 9 ? (calendar.get(Calendar.MONTH) + "") : "0" + calendar.get(Calendar.MONTH);
                            String d = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? (calendar.get(Calendar.DAY_OF_MONTH) + "") : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            btn_fromDate.setTag(calendar.get(Calendar.YEAR) + "-" + m + "-" + d);
                        });
                datePicker.show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_toDate:
                DatePicker datePickerTrans2 = new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view1, calendar, year, month, day) -> {
                            // Same display and tag scheme as the start date, for the end of the
                            // range.
                            btn_toDate.setText(day + "/" + month + "/" + year);
                            String m = calendar.get(Calendar.MONTH) > 9 ? (calendar.get(Calendar.MONTH) + "") : "0" + calendar.get(Calendar.MONTH);
                            String d = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? (calendar.get(Calendar.DAY_OF_MONTH) + "") : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            btn_toDate.setTag(calendar.get(Calendar.YEAR) + "-" + m + "-" + d);
                        });
                datePickerTrans2.show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_srch:
                if (rb_spfcprd.isChecked() && slctdPrd == null) {
                    Toast.makeText(this, "یا یک محصول انتخاب نمایید یا تیک \"همه محصولات\" را بزنید!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rb_spfCstmr.isChecked() && slctdCustomer == null) {
                    Toast.makeText(this, "یا یک طرف حساب انتخاب نمایید یا تیک \"همه طرف حساب ها\" را بزنید!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // -1 tells the search to skip that filter; the null checks above guarantee the
                // chosen object exists when a specific option is checked.
                startSrch r = new startSrch(rb_spfcprd.isChecked() ? slctdPrd.id : -1, rb_spfCstmr.isChecked() ? slctdCustomer.id : -1);
                r.execute();
                break;

            case R.id.export_excel:
                ExportExcel();
                break;
        }
    }

    private void ExportExcel() {
        // When Extra.isExpire returns true the export is not offered at all.
        if (Extra.isExpire(this, true, this)) return;

        MaterialDialog md = new MaterialDialog.Builder(this)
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
                        intent.putExtra(Intent.EXTRA_TITLE, input.toString() + ".xls");
                        onDirSlct.launch(intent);
                    }
                }).show();
        md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onShare(View v) {
        tkScr();
    }


    private void tkScr() {
        try {
            Calendar now = Calendar.getInstance();
            // Hours, minutes and seconds are not zero-padded, so 14:05:09 becomes "14-5-9".
            String TimeStr = now.get(Calendar.HOUR_OF_DAY) + "-" + now.get(Calendar.MINUTE) + "-" + now.get(Calendar.SECOND);
            String TimeDateNow = Extra.Milady2Persian(true, true).replaceAll("/", "-") + "_" + TimeStr;
            // Names the image "rptpu_", then the product name or "allProduct", then the date with
            // slashes turned to dashes and the time.
            String ss = ExtraMthd.screenShot((NestedScrollView) findViewById(R.id.scrollview), "rptpu_" + (rb_spfcprd.isChecked() ? slctdPrd.name : "allProduct") + "_" + TimeDateNow);
            ExtraMthd.shareImage(ss, this);
        } catch (
                IOException e) {
            e.printStackTrace();
            Log.e("khata", e.getMessage());
            // The error message is shown in a snackbar anchored to the share button.
            Snackbar.make(share, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs one report query: setup on the UI thread, the query and totals in the background, then
     * binding of the results on the UI thread.
     */
    private class startSrch extends AsyncTask<Boolean, Boolean, Boolean> {
        long prdID = -1;
        int CutomerID = -1;
        MaterialDialog mdb;
        String fromDate, toDate;

        /**
         * Either id may be -1, meaning all products or all counterparties.
         */
        public startSrch(long prdID, int CutomerID) {
            this.prdID = prdID;
            this.CutomerID = CutomerID;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            moujudy = "";
            sumPrice = "";
            // Modal, non-cancelable spinner that stays up until onPostExecute dismisses it.
            mdb = new MaterialDialog.Builder(Rprt_prdUsedActivity.this).typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .content("لطفا صبر کنید...").progress(true, -1).show();
            mdb.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

            if (slctdPrd == null && rb_spfcprd.isChecked()) {
                Snackbar.make(rb_spfcprd, "محصولی انتخاب نشده", Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Closes the filter sheet by simulating the cancel button.
            btn_cansel.performClick();

            // Missing dates fall back to a wide range, "2000-01-01" to "2123-12-29", so an unset
            // field does not narrow the query.
            fromDate = btn_fromDate.getTag() == null ? "2000-01-01" : (String) btn_fromDate.getTag();
            toDate = btn_toDate.getTag() == null ? "2123-12-29" : (String) btn_toDate.getTag();

            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                // Only warns when the end date is earlier than the start date; the search still
                // runs with these dates, and a parse failure is just logged.
                Date d1 = format.parse(toDate);
                Date d2 = format.parse(fromDate);
                if (d1.before(d2))
                    Extra.Snack(Rprt_prdUsedActivity.this, btn_srch, "تاریخ پایان باید بیشتر از شروع باشد.");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(Boolean... bebz) {

            boolean return_date = chk_returned.isChecked();
            // -1 selects both sell and buy invoices, 1 only sell, 0 only buy.
            int fctrpsf = rb_sell_and_buy.isChecked() ? -1 : (rb_sell_exit.isChecked() ? 1 : 0);
            // Grouped reports sort by the "more amount" option and detailed reports by the "desc"
            // option, matching whichever order group onCheckedChanged shows.
            boolean descorder = rb_grpd.isChecked() ? rb_order_more_amount.isChecked() : rb_order_desc.isChecked();

            db.open();
            resultTrans = db.findAllProductUsed(prdID, CutomerID, fromDate, toDate, rb_grpd.isChecked(), fctrpsf, descorder, return_date);
            db.close();
            String Tmoujudy = "0";
            String TsumPrice = "0";

            // Totals are built as expression strings rather than numbers: prices 1200 and 300 give
            // "0+1200+300". Only rows with cal_in_Inventory equal to 1 add to the amount total.
            for (obj_rpt_prd_usd prd : resultTrans) {
                TsumPrice += ("+" + prd.price);
                if (prd.cal_in_Inventory == 1) {
                    Tmoujudy += ("+" + prd.amount);
                }
            }
            // Extra.mashinHesabString turns each expression string into the text stored for
            // display and export.
            moujudy = Extra.mashinHesabString(Tmoujudy);
            sumPrice = Extra.mashinHesabString(TsumPrice);
            return resultTrans.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean bebz) {
            super.onPostExecute(bebz);

            // Share, print and Excel buttons appear only when the search returned rows.
            if (resultTrans.size() > 0) {
                export_excel.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                print.setVisibility(View.VISIBLE);
            } else {
                export_excel.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                print.setVisibility(View.GONE);
            }
            incnoresult.setVisibility(resultTrans.size() > 0 ? View.GONE : View.VISIBLE);
            txt_nosrch.setText("نتیجه ای یافت نشد!");
            cardInfo.setVisibility(resultTrans.size() == 0 ? View.GONE : View.VISIBLE);
            // Header shows the product name or the all-products label, then the counterparty's
            // showName or the all-counterparties label.
            customerName.setText((rb_spfcprd.isChecked() ? slctdPrd.name : "همه محصولات") + " _ " + (rb_spfCstmr.isChecked() ? slctdCustomer.showName : "همه طرف حساب ها"));
            reportTime.setText("تنظیم گزارش: " + Extra.Milady2Persian(true, true));

            // A new adapter per search carries the grouped flag, and later exports read it from
            // the adapter, so they follow the grouping used by this search even if the radio
            // button has since changed.
            factorAdapter = new Rpt_used_prds_Adapter(Rprt_prdUsedActivity.this, resultTrans, moujudy, sumPrice, rb_grpd.isChecked());
            rc.setAdapter(factorAdapter);
            mdb.dismiss();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation passes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View v) {
        finish();
    }

    public void onPrintClik(View v) {
        // Printing is offered only on Android 4.4 (API 19) or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            showOptExportDlg();
        } else {
            Toast.makeText(this, "اندروید 4.4 به بالا لازم است", Toast.LENGTH_SHORT).show();
        }
    }

    private void showOptExportDlg() {
        // The custom layout holds the printer-type radio buttons and btn_done; the dialog is
        // passed on so _export can read the selection from it.
        MaterialDialog md = new MaterialDialog.Builder(this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_rprt_prdusd_export, true).show();

        md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        md.findViewById(R.id.btn_done)
                .setOnClickListener(view -> _export(null, false, md));
    }

    /**
     * Excel path (exportExcel true, Uri set, dialog null) writes the file in the background; print
     * path (exportExcel false, Uri null, dialog set) builds HTML and prints.
     */
    private void _export(Uri exportPath, boolean exportExcel, MaterialDialog mdb) {
        AsyncTask<String, Boolean, Boolean> at = new AsyncTask<String, Boolean, Boolean>() {
            MaterialDialog md;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                md = new MaterialDialog.Builder(Rprt_prdUsedActivity.this).progress(true, -1).show();
                md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }

            @Override
            protected Boolean doInBackground(String... s) {
                if (exportExcel) {
                    // Returns the boolean from ExcelExport, which onPostExecute turns into a
                    // success or error toast.
                    return ExcelExport.Report2ExcelPrdUsd(Rprt_prdUsedActivity.this, rb_allprd.isChecked(), "حسابداری موج",
                            ir.pelrotro.wave.InvoicePart.obj_adapter.ExcelRows.productUsed(resultTrans), exportPath, moujudy,
                            sumPrice, factorAdapter.isGroupd());
                } else
                    runOnUiThread(() -> {
                        try {
                            RadioButton rd_pRongta = (RadioButton) mdb.findViewById(R.id.rd_pRongta);
                            RadioButton rd_pBixolon = (RadioButton) mdb.findViewById(R.id.rd_pBixolon);
                            RadioButton rd_pGprinter = (RadioButton) mdb.findViewById(R.id.rd_pGprinter);
                            RadioButton rd_pNormal = (RadioButton) mdb.findViewById(R.id.rd_pNormal);
                            RadioButton rd_pWoosim = (RadioButton) mdb.findViewById(R.id.rd_pWoosim);

                            // Normal printing gets the regular layout; every other printer type
                            // gets the enlarged layout (isImageSelect true).
                            String html = getHtmlNormalPrint(!rd_pNormal.isChecked());
                            if (rd_pNormal.isChecked())
                                Extra.NormalPrinter(html, Rprt_prdUsedActivity.this, "ریزگزارش" + customerName.getText().toString() + "_" + reportTime.getText().toString(), false);
                            else {
                                // Maps the chosen printer to a code: Rongta 1, Bixolon 2, Gprinter
                                // 3, Woosim 5, and 4 when none of these is checked.
                                int printer = rd_pRongta.isChecked() ? 1 : (rd_pBixolon.isChecked() ? 2 : (rd_pGprinter.isChecked() ? 3 : rd_pWoosim.isChecked() ? 5 : 4));
                                Extra.onMobilePrintClick(printer, html, Rprt_prdUsedActivity.this);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Any print failure is shown in a dialog with the exception message.
                            new MaterialDialog.Builder(Rprt_prdUsedActivity.this).title("خطایی رخ داد").content(ex.getMessage()).positiveText("بستن").show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                        }
                    });
                return true;
            }

            @Override
            protected void onPostExecute(Boolean bebz) {
                super.onPostExecute(bebz);
                md.dismiss();
                // Only the Excel path shows a result toast; the print path just closes the
                // spinner.
                if (exportExcel)
                    Toast.makeText(Rprt_prdUsedActivity.this, bebz ? "اکسل ذخیره شد!" : "خطایی رخ داد", Toast.LENGTH_SHORT).show();
            }
        };
        // Runs on the thread pool, so it does not queue behind other AsyncTasks on the default
        // serial executor.
        at.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private String getHtmlNormalPrint(boolean isImageSelect) throws Exception {
        // Reading starts at index 1, and the element at the last index yields the totals row
        // instead of its own data. With 4 results, indices 1 and 2 become rows numbered 1 and 2,
        // and index 3 becomes the totals row. With fewer than 2 results no rows are produced.
        int numRows = resultTrans.size();
        String rowItems = "";
        int idx = 0;
        // the index advances once per row, inside the loop body
        for (int i = 1; i < numRows; ) {
            idx++;
            obj_rpt_prd_usd f = resultTrans.get(i);
            if (++i == numRows)
                rowItems += ("<tr class=\"rows align=\"center\" \">" +
                        "<td  id=\"priceCol\" class=\"rows\" >" + sumPrice + "</td>" +
                        "<td  id=\"feeCol\" class=\"rows\" ></td>" +
                        "<td  id=\"amountCol\" class=\"rows\" >" + moujudy + "</td>" +
                        "<td id=\"titleCol\" class=\"rows\" >" + "جمع" + "</td>" +
                        "<td id=\"date\" class=\"rows\"></td><td class=\"rows\"></td>" +
                        "<td class=\"rows\"></td>" +
                        "</tr>");
            else
                rowItems += ("<tr class=\"rows align=\"center\" \">" +
                        "<td  id=\"priceCol\" class=\"rows\" >" + Extra.seRaghmBandi(f.price) + "</td>" +
                        "<td  id=\"feeCol\" class=\"rows\" >" + Extra.seRaghmBandi(f.fee) + "</td>" +
                        "<td  id=\"amountCol\" class=\"rows\" >" + Extra.seRaghmBandi(Extra.AsharDasti(f.amount)) + (f.prd == null ? "" : " " + f.prd.vahed) + (f.cal_in_Inventory == 1 ? "" : "*") + "</td>" +
                        "<td id=\"titleCol\" class=\"rows\" >" + f.getTitle() + "</td>" +
                        "<td id=\"date\" class=\"rows\">" + f.getDate() + "</td>" +
                        "<td class=\"rows\">" + (f.prd == null ? "محصول تعریف نشده" : f.prd.name) + "</td>" +
                        "<td class=\"rows\">" + idx + "</td>" +
                        "</tr>");
        }
        try {
            // Makes sure the public Pictures directory exists before the HTML is built; any
            // failure here is ignored.
            File mydir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!mydir.exists())
                mydir.mkdirs();
        } catch (Exception ignored) {
        }

        String html = Extra.readFromAssets(this, "prdused_lst_temp.html").replace("**factorImage**", "file://" + ShareReportActivity.logo4PrinPath)
                .replace("**shopName**", setting.getShopName())
                .replace("**factorRows**", rowItems)
                .replace("**factorBothDesc**", "ریزگزارش " + customerName.getText().toString() + " " + reportTime.getText().toString())
                .replaceAll("id=\"titleCol\"", factorAdapter.isGroupd() ? "style=\"display:none\"" : "")
                .replaceAll("id=\"date\"", factorAdapter.isGroupd() ? "style=\"display:none\"" : "")
                .replaceAll("id=\"feeCol\"", factorAdapter.isGroupd() ? "style=\"display:none\"" : "")
                .replace("**BORDERSIZE**", isImageSelect ? "4px" : "1px")
                .replace("**FontSize**", isImageSelect ? "40px" : setting.getPrintSize() + "px")
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**ImgSize**", isImageSelect ? "40%" : "15%");
        return html;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Shows the product or counterparty picker only while its specific option is checked.
        switch (compoundButton.getId()) {
            case R.id.rb_spfcprd:
                slctPrd.setVisibility(b ? View.VISIBLE : View.GONE);
                break;

            case R.id.rb_spfCstmr:
                slctCustomer.setVisibility(b ? View.VISIBLE : View.GONE);
                break;

            case R.id.rb_grpd:
                // Grouped and detailed reports each show their own sort-order group, whose buttons
                // doInBackground reads to choose the order.
                rg_sum_order.setVisibility(b ? View.VISIBLE : View.GONE);
                rg_dtl_order.setVisibility(b ? View.GONE : View.VISIBLE);
                break;
        }
    }

}
