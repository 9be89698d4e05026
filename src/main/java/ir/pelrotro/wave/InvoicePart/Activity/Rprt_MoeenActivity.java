/*
 * Builds a customer ledger report for one or more chosen customers, shows it in a list, and can
 * share it as a screenshot, print it as HTML, or export it to an .xls file. A bottom sheet
 * collects the customers, the date range, the summary or detail mode and the opening-balance
 * option. startSrch then fills resultTrans from DBAdapter, optionally putting a computed balance
 * row first. That list is shared by the RecyclerView adapter, the Excel export and
 * getHtmlNormalPrint. The bottom sheet must exist before customers can be applied, because
 * initBuyers writes into its views.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_spc_customer_Adapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_customer_factor_rcv;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.ExcelExport;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click listener for the date, search, cancel and export buttons; see
 * onClick for the dispatch.
 */
public class Rprt_MoeenActivity extends AppCompatActivity implements View.OnClickListener {
    public Typeface font;
    DBAdapter db;
    Setting setting;
    View incnoresult;
    BottomSheetDialog bshdialog;
    View slctCustomer;
    /**
     * Stays null until customers arrive through initBuyers; startSrch refuses to run while it is
     * null.
     */
    ArrayList<obj_customer> slctdCustomers = null;
    /**
     * Names of the chosen customers joined by an Arabic comma, reused in the report header,
     * screenshot file name and Excel export.
     */
    String slctdCustomersName = "";
    View cv_period, cv_show_type, btn_srch, btn_cansel;
    RecyclerView rc;
    /**
     * Holds the rows of the last search and is replaced on every search; the adapter, the Excel
     * export and the HTML print all read from it.
     */
    List<obj_rpt_customer_factor_rcv> resultTrans;
    Rpt_spc_customer_Adapter factorAdapter;
    TextView txt_nosrch, btn_fromDate, btn_toDate, customerName, reportTime, shopName;
    RadioButton rd_dtl_Invoice;
    CheckBox chk_fromBefor;
    View cardInfo, export_excel, share, print;


    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED. It receives the parcelable list under "customers" from
     * AllCustomersActivity.
     */
    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            initBuyers(result.getData().getParcelableArrayListExtra("customers"));
        }
    });
    /**
     * Receives the document Uri picked through ACTION_CREATE_DOCUMENT in ExportExcel and opens the
     * options dialog in Excel mode with that Uri as the write target.
     */
    ActivityResultLauncher<Intent> onDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            showOptExportDlg(result.getData().getData(), true);
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rprt_moeen);
        db = new DBAdapter(this);
        setting = new Setting(this);
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        cardInfo = findViewById(R.id.cardInfo);
        // The report header card, share, print and export controls stay hidden until a search
        // returns at least one row.
        cardInfo.setVisibility(View.GONE);


        share = findViewById(R.id.share);
        share.setVisibility(View.GONE);

        print = findViewById(R.id.print);
        print.setVisibility(View.GONE);
        export_excel = findViewById(R.id.export_excel);
        export_excel.setOnClickListener(this);
        export_excel.setVisibility(View.GONE);
        customerName = findViewById(R.id.customerName);
        customerName.setText("انتخاب طرف حساب ها");
        reportTime = findViewById(R.id.reportTime);
        shopName = findViewById(R.id.shopName);
        // The name is trimmed before checking, so a name of only spaces still shows the hint to
        // set it in settings.
        if (setting.getShopName().trim().equals("")) {
            shopName.setText("نام فروشگاه خود را در بخش تنظیمات وارد کنید");
        } else {
            shopName.setText(setting.getShopName());
        }


        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        txt_nosrch.setText("برروی جستجو کلیک و مشخصات گزارشتان را وارد کنید سپس برروی \"بیاب\" بزنید.");
        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));
        resultTrans = new ArrayList<>();
        // Creates and shows the search sheet right away. This must run before the customerID block
        // below, because initBuyers returns at once while bshdialog is null.
        initBottomSHeetSrch();


        // When the caller passes a customer id, that single customer is looked up and preselected,
        // so the user only has to choose dates and press search.
        if (getIntent().hasExtra("customerID")) {
            int customerId = getIntent().getExtras().getInt("customerID");
            db.open();
            obj_customer customer = db.getCustomer(customerId);
            db.close();
            ArrayList<obj_customer> lst = new ArrayList<>();
            lst.add(customer);
            initBuyers(lst);
        }
    }

    /**
     * Reuses the sheet built on first use and forces it fully expanded, since a BottomSheetDialog
     * may otherwise open partly collapsed.
     */
    public void onSrchClick(View view) {
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Builds the search sheet lazily, only once; later calls just show it again. The views found
     * here are kept in fields that onClick and startSrch read, so they stay valid only while this
     * one dialog instance lives.
     */
    private void initBottomSHeetSrch() {
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }
        bshdialog = new BottomSheetDialog(this);
        bshdialog.setContentView(R.layout.inc_customer_factors_rpt_srch_filtrs);
        slctCustomer = bshdialog.findViewById(R.id.slctCustomer);
        cv_period = bshdialog.findViewById(R.id.cv_period);
        cv_show_type = bshdialog.findViewById(R.id.cv_show_type);
        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        btn_fromDate = bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = bshdialog.findViewById(R.id.btn_toDate);
        rd_dtl_Invoice = bshdialog.findViewById(R.id.rd_dtl_Invoice);
        chk_fromBefor = bshdialog.findViewById(R.id.chk_fromBefor);

        bshdialog.findViewById(R.id.btn_d_thisYear).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_thisMonth).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_today).setOnClickListener(this);

        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);
        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);

        // The "getcustomers" flag is passed to AllCustomersActivity, and its result is delivered
        // back through onCustomerRslt.
        slctCustomer.setOnClickListener(view -> {
            Intent ints = new Intent(this, AllCustomersActivity.class);
            ints.putExtra("getcustomers", true);
            onCustomerRslt.launch(ints);
        });
        bshdialog.show();
    }


    /**
     * Applies a customer selection to the sheet: stores the list, builds the joined name, and
     * loads the first customer's picture into the circle view. It does nothing if the sheet has
     * not been built yet.
     */
    private void initBuyers(ArrayList<obj_customer> customers) {
        if (bshdialog == null) return;
        this.slctdCustomers = customers;
        this.slctdCustomersName = "";
        for (obj_customer loopS : customers) {
            slctdCustomersName += "،" + loopS.showName;
        }
        // Every name is prefixed with the separator, so the first one is removed; for customers A
        // and B the string goes from "،A،B" to "A،B". An empty list leaves an empty name and loads
        // no image.
        slctdCustomersName = slctdCustomersName.replaceFirst("،", "");
        ImageView cirkle = bshdialog.findViewById(R.id.circlebg);
        final ImageView icon = bshdialog.findViewById(R.id.icon);
        TextView customerNAME = bshdialog.findViewById(R.id.customername);
        customerNAME.setText(slctdCustomersName);
        if (customers.size() > 0) {
            // Both disk and memory caches are skipped so an edited customer picture is reloaded.
            // Only the first customer's picture is shown, even when several are selected.
            Glide.with(this).load(Extra.getCustomerImgAdrs(this, false, customers.get(0).id))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).circleCrop().placeholder(R.drawable.circle_orange))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the default icon stays visible over the orange
                            // placeholder circle; returning false lets Glide go on with its normal
                            // handling.
                            icon.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                dataSource, boolean isFirstResource) {
                            // A loaded picture hides the default icon so it does not sit on top of
                            // the photo.
                            icon.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(cirkle);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_thisYear:
                Extra.btnThisYear(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate, btn_toDate);
                break;

            case R.id.export_excel:
                ExportExcel();
                break;
            case R.id.btn_fromDate:
                // Both date buttons use the same picker setup. The visible text is day/month/year
                // as chosen, while the tag holds a year-month-day string read from the returned
                // Calendar, and startSrch uses that tag as the query bound.
                DatePicker.Builder dpb = new DatePicker.Builder();
                dpb.minDate(1380, 1, 1);
                dpb.maxDate(1500, 12, 29);
                dpb.showYearFirst(true);
                dpb.closeYearAutomatically(true);
                DatePicker dp = dpb.build((sunDatePickerDialog, cal, selectedYear, selectedMonth, selectedDay) -> {
                    btn_fromDate.setText(selectedDay + "/" + selectedMonth + "/" + selectedYear);
                    // Values above 9 are kept as they are and others get a leading zero, so 7
                    // becomes "07" and 10 stays "10". This keeps the tag in the same yyyy-MM-dd
                    // shape that startSrch parses.
                    String month = cal.get(Calendar.MONTH) > 9 ? cal.get(Calendar.MONTH) + "" : "0" + cal.get(Calendar.MONTH);
                    String day = cal.get(Calendar.DAY_OF_MONTH) > 9 ? cal.get(Calendar.DAY_OF_MONTH) + "" : "0" + cal.get(Calendar.DAY_OF_MONTH);
                    btn_fromDate.setTag(cal.get(Calendar.YEAR) + "-" + month + "-" + day);
                });
                dp.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_toDate:
                DatePicker.Builder dpbTo = new DatePicker.Builder();
                dpbTo.minDate(1380, 1, 1);
                dpbTo.maxDate(1500, 12, 29);
                dpbTo.showYearFirst(true);
                dpbTo.closeYearAutomatically(true);
                DatePicker dpTo = dpbTo.build((sunDatePickerDialog, cal, selectedYear, selectedMonth, selectedDay) -> {
                    btn_toDate.setText(selectedDay + "/" + selectedMonth + "/" + selectedYear);
                    String month = cal.get(Calendar.MONTH) > 9 ? cal.get(Calendar.MONTH) + "" : "0" + cal.get(Calendar.MONTH);
                    String day = cal.get(Calendar.DAY_OF_MONTH) > 9 ? cal.get(Calendar.DAY_OF_MONTH) + "" : "0" + cal.get(Calendar.DAY_OF_MONTH);
                    btn_toDate.setTag(cal.get(Calendar.YEAR) + "-" + month + "-" + day);
                });
                dpTo.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_srch:
                startSrch();
                break;
            case R.id.btn_cansel:
                // Hiding the sheet keeps the dialog object, so the selected customers and dates
                // survive until the next onSrchClick.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }

    /**
     * Returns early when Extra.isExpire reports true. Otherwise it asks for a file name of 3 to
     * 100 characters and lets the system picker choose where the .xls file goes; the chosen Uri
     * comes back through onDirSlct.
     */
    private void ExportExcel() {
        if (Extra.isExpire(this, true, this)) return;

        new MaterialDialog.Builder(this).title("نام فایل")
                .content("نام فایل اکسلی که قرار است ذخیره شود را وارد کنید")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveColor(getResources().getColor(R.color.colorPrimary))
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .inputRange(3, 100)
                .positiveText("ذخیره")
                .negativeText("انصراف")
                .input("نام فایل", null, (dialog, text1) -> {
                    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("application/vnd.ms-excel");
                    intent.putExtra(Intent.EXTRA_TITLE, text1.toString() + ".xls");
                    onDirSlct.launch(intent);
                }).show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Runs the report query for the selected customers and range, then rebuilds the list, header
     * and visibility of the action buttons from the result.
     */
    private void startSrch() {
        if (slctdCustomers == null) {
            Toast.makeText(this, "طرف حساب انتخاب نشده", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clicking cancel goes through onClick and hides the sheet before the results are shown.
        btn_cansel.performClick();
        // If no date was picked, the bounds fall back to 2000-01-01 and 2123-12-29, so the query
        // covers the whole stored history.
        String from = btn_fromDate.getTag() == null ? "2000-01-01" : (String) btn_fromDate.getTag();
        String to = btn_toDate.getTag() == null ? "2123-12-29" : (String) btn_toDate.getTag();


        //warn if the end date is before the start date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            // The check only shows a snackbar; the query below still runs with these bounds. A tag
            // that cannot be parsed is caught and only logged.
            if (dateFormat.parse(to).before(dateFormat.parse(from))) {
                Extra.Snack(this, btn_srch, "تاریخ پایان باید بیشتر از شروع باشد.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        db.open();
        // The detail radio picks the per-item query; otherwise the summary query is used. The
        // adapter and the print layout take the same flag to show the unit-price column.
        if (rd_dtl_Invoice.isChecked())
            resultTrans = db.findAllCustomerDtlFactorsWRcvs(slctdCustomers, from, to);
        else
            resultTrans = db.findAllCustomerFactorsWRcvs(slctdCustomers, from, to);
        /**
         * calculate the balance of everything before the "from" date
         * (from 2000-01-01 up to the day before "from") and show it as the first row.
         */
        if (chk_fromBefor.isChecked())
            try {
                // Set the date for which you want to find the last date
                Calendar calendar = Calendar.getInstance();
                // Rebuilds the day before "from" from its parts. For example, "2023-03-15" has its
                // day set to 15, minus one gives 14, and it comes out as "2023-03-14". That date
                // ends the earlier range for the opening balance.
                int year = Integer.parseInt(from.split("-")[0]);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, Integer.parseInt(from.split("-")[1]));
                calendar.set(Calendar.DATE, Integer.parseInt(from.split("-")[2]));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                // Get the last date (previous day)
                calendar.add(Calendar.DATE, -1);
                String month = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                String day = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                String lastDate = calendar.get(Calendar.YEAR) + "-" + month + "-" + day;
                System.out.println(from + " -1 ===> " + lastDate + "==>" + dateFormat.format(calendar.getTime()));
                int checksCalculateType = new Setting(this).getChecksCalculateType();
                // The earlier range always uses the summary query, whatever the detail radio says,
                // and index 0 of calcSumALL is taken as its balance.
                List<obj_rpt_customer_factor_rcv> items = db.findAllCustomerFactorsWRcvs(slctdCustomers, "2000-01-01", lastDate);
                long allbilance = Rpt_spc_customer_Adapter.calcSumALL(items, false, checksCalculateType)[0];
                String firstCash = "";
                //get first cash of Customers that has choosen!
                for (obj_customer ss : slctdCustomers) {
                    // Each customer is read again from the database, and their frst_cash strings
                    // are joined in selection order; the joined string goes through
                    // Extra.mashinHesabString before parsing.
                    firstCash += db.getCustomer(ss.id).frst_cash;
                }
                long firstCashValue = 0L;
                try {
                    // If the result is not a valid long, the opening cash stays 0 and the balance
                    // row is still added.
                    firstCashValue = Long.parseLong(Extra.mashinHesabString(firstCash));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                obj_rpt_customer_factor_rcv lastBalance = new obj_rpt_customer_factor_rcv();
                // The opening row is first cash minus the earlier balance; for example, 1000 minus
                // 300 gives 700. The row is marked "perBalance" and placed at index 0 so it leads
                // the list.
                lastBalance.price = firstCashValue - allbilance;
                lastBalance.desc = "";
                lastBalance.rowType = "perBalance";
                resultTrans.add(0, lastBalance);
            } catch (Exception e) {
                // Any failure while building the balance row, such as a "from" tag with fewer than
                // three parts, skips only that row; the main results are kept.
                e.printStackTrace();
            }
        // The database stays open from the query through every getCustomer call above and is
        // closed only once, here.
        db.close();
        if (resultTrans.size() > 0) {
            //excel
            export_excel.setVisibility(View.VISIBLE);
            //share button
            share.setVisibility(View.VISIBLE);
            //print
            print.setVisibility(View.VISIBLE);
        } else {
            //excel
            export_excel.setVisibility(View.GONE);
            //share button
            share.setVisibility(View.GONE);
            //print
            print.setVisibility(View.GONE);
        }
        // The empty-state view appears only when no row came back, and its text changes from the
        // start hint to the not-found message.
        incnoresult.setVisibility(resultTrans.size() > 0 ? View.GONE : View.VISIBLE);
        txt_nosrch.setText("نتیجه ای یافت نشد!");
        cardInfo.setVisibility(resultTrans.size() == 0 ? View.GONE : View.VISIBLE);
        customerName.setText(slctdCustomersName);
        reportTime.setText("تنظیم گزارش: " + Extra.Milady2Persian(true, true));
        // A new adapter is made on each search so the detail flag and the new list are both taken
        // up.
        factorAdapter = new Rpt_spc_customer_Adapter(this, resultTrans, rd_dtl_Invoice.isChecked());
        rc.setAdapter(factorAdapter);


        TextView chkCtype = findViewById(R.id.chkCtype);
        // 2158: all checks are counted except returned ones
        chkCtype.setText(setting.getChecksCalculateType() == 2158 ?
                "در این گزارش همه چکها به جز مستردی ها و بازگشتی ها محاسبه شده است." :
                "در این گزارش فقط چکهای پاس شده و خرج شده محاسبه شده است.");

    }

    public void onShare(View view) {
        tkScr();
    }


    /**
     * Screenshots the scroll view and shares it. The file name joins "rptcf_", the customer names,
     * and the Persian date with slashes turned into dashes, plus an unpadded time; for example,
     * 9:05:07 becomes "9-5-7". An IOException is shown in a snackbar anchored on the share button.
     */
    private void tkScr() {
        try {
            Calendar cal = Calendar.getInstance();
            String time = cal.get(Calendar.HOUR_OF_DAY) + "-" + cal.get(Calendar.MINUTE) + "-" + cal.get(Calendar.SECOND);
            String date = Extra.Milady2Persian(true, true).replaceAll("/", "-");
            date = date + "_" + time;
            NestedScrollView bg = findViewById(R.id.scrollview);
            String bitmap = ExtraMthd.screenShot(bg, "rptcf_" + slctdCustomersName + "_" + date);
            ExtraMthd.shareImage(bitmap, this);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("khata", e.getMessage());
            Snackbar.make(share, e.getMessage(), Snackbar.LENGTH_SHORT).show();

        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View view) {
        finish();
    }

    /**
     * Opens the options dialog in print mode with no Uri; on systems below KitKat it only shows a
     * toast.
     */
    public void onPrintClik(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            showOptExportDlg(null, false);
        } else Toast.makeText(this, "اندروید 4.4 به بالا لازم است", Toast.LENGTH_SHORT).show();

    }

    /**
     * Shows export or print options. In Excel mode the printer choices are hidden, and btn_done
     * writes the file to the given Uri; in print mode it builds HTML and sends it to the chosen
     * printer path.
     */
    private void showOptExportDlg(Uri uri, boolean isExel) {
        MaterialDialog mdb = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_rprt_customerfactor_export, true)
                .show();

        mdb.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        if (isExel)
            mdb.findViewById(R.id.cardPrinters).setVisibility(View.GONE);


        mdb.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {


            @Override
            @SuppressLint("StaticFieldLeak")
            public void onClick(View mview) {


                // The task runs on the thread pool so several exports can overlap. A progress
                // dialog is shown in onPreExecute and closed in onPostExecute.
                new AsyncTask<String, Boolean, Boolean>() {
                    MaterialDialog md;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        md = new MaterialDialog.Builder(Rprt_MoeenActivity.this).progress(true, -1).show();
                        md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                    }

                    @Override
                    protected Boolean doInBackground(String... strings) {
                        //should the description column be shown?
                        CheckBox chk_shwowdesc = (CheckBox) mdb.findViewById(R.id.chk_shwowdesc);
                        if (isExel) {
                            // The Excel path runs on the worker thread and returns the export's
                            // own success flag. The rows come from ExcelRows.moeen over
                            // resultTrans, and the totals come from calcSumALL with the same
                            // checks setting used on screen.
                            return ExcelExport.Report2ExcelMoeen(Rprt_MoeenActivity.this, slctdCustomersName, "حسابداری موج", ir.pelrotro.wave.InvoicePart.obj_adapter.ExcelRows.moeen(resultTrans), uri, chk_shwowdesc.isChecked(), rd_dtl_Invoice.isChecked(),
                                    Rpt_spc_customer_Adapter.calcSumALL(resultTrans, true, setting.getChecksCalculateType()));
                        } else {
                            //print
                            runOnUiThread(() -> {
                                // The print work is posted to the UI thread because it reads radio
                                // buttons and opens dialogs. doInBackground returns true right
                                // after posting, so the progress dialog can close before the print
                                // work runs.
                                try {
                                    RadioButton rongta = (RadioButton) mdb.findViewById(R.id.rd_pRongta);
                                    RadioButton bixolon = (RadioButton) mdb.findViewById(R.id.rd_pBixolon);
                                    RadioButton gprinter = (RadioButton) mdb.findViewById(R.id.rd_pGprinter);
                                    RadioButton normal = (RadioButton) mdb.findViewById(R.id.rd_pNormal);
                                    RadioButton woosim = (RadioButton) mdb.findViewById(R.id.rd_pWoosim);
                                    // Any printer other than normal gets the larger layout from
                                    // getHtmlNormalPrint. The mobile printer code is 1 for Rongta,
                                    // 2 for Bixolon, 3 for Gprinter and 5 for Woosim; if none of
                                    // these is checked it is 4.
                                    String HTML = getHtmlNormalPrint(!normal.isChecked(), chk_shwowdesc.isChecked());
                                    if (normal.isChecked())
                                        Extra.NormalPrinter(HTML, Rprt_MoeenActivity.this, "گزارش معین_" + customerName.getText().toString() + "_" + reportTime.getText().toString(), false);
                                    else
                                        Extra.onMobilePrintClick(rongta.isChecked() ? 1 : bixolon.isChecked() ? 2 : gprinter.isChecked() ? 3 : woosim.isChecked() ? 5 : 4
                                                , HTML, mview.getContext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A failure while building or sending the print is shown in a
                                    // dialog with the exception message instead of being dropped.
                                    new MaterialDialog.Builder(Rprt_MoeenActivity.this).title("خطایی رخ داد").content(e.getMessage()).positiveText("بستن").show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                                }

                            });
                            return true;
                        }
                    }

                    @Override
                    protected void onPostExecute(Boolean aBoolean) {
                        super.onPostExecute(aBoolean);
                        md.dismiss();
                        // Only the Excel path reports its result; in print mode the printer code
                        // gives its own feedback.
                        if (isExel) {
                            Extra.Snack(Rprt_MoeenActivity.this, mdb.getCustomView(), aBoolean ? "اکسل ذخیره شد!" : "خطایی رخ داد");
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }
        });

    }

    /**
     * Builds the printable HTML table from resultTrans and fills the asset template. ishd switches
     * to thicker borders, a 40px font and a larger logo for mobile printers; otherwise the font
     * and margin come from settings.
     */
    private String getHtmlNormalPrint(boolean ishd, boolean showDesc) throws Exception {
        String amalL = setting.getMoneyUnitText();
        DecimalFormat formatter = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String rowsINDB = "";
        int l = resultTrans.size();
        int num = 0;
        int checksCalculateType = new Setting(this).getChecksCalculateType();
        // Rows are built for indexes 1 through l-2 from the items. Index l-1 gets a totals row
        // instead, built from calcSumALL indexes 0, 1 and 2 in the balance, creditor and debtor
        // columns. The row number starts at 1 for index 1.
        for (int i = 1; i < l; i++) {
            num++;
            obj_rpt_customer_factor_rcv item = resultTrans.get(i);
            if (i == l - 1) {
                //last row of this report
                long[] summeries = Rpt_spc_customer_Adapter.calcSumALL(resultTrans, true, checksCalculateType);
                rowsINDB +=
                        "<tr class=\"rows align=\"center\" \"><th  id=\"descCol\" class=\"rows\" width=\"15%\"></th><th  id=\"mandeCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(formatter.format(summeries[0])) + "</th>" +
                                "<th  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(formatter.format(summeries[1])) + "</th>" +
                                "<th  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(formatter.format(summeries[2])) + "</th>" +
                                (rd_dtl_Invoice.isChecked() ? "<th id=\"unitPriceCol\" class=\"rows\" width=\"15%\"></th>" : "") +
                                "<th id=\"titleCol\" class=\"rows\" width=\"20%\">جمع</th>" +
                                "<th class=\"rows\"></th>" +
                                "<th class=\"rows\"></th>" +
                                "</tr>";
            } else {
                // Each row's balance comes from calcMande over the whole list up to index i, so
                // the column shows a running balance, not the item's own amount.
                rowsINDB +=
                        "<tr class=\"rows align=\"center\" \"><td  id=\"descCol\" class=\"rows\" width=\"15%\">" + item.desc + "</td>" +
                                "<td  id=\"mandeCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(formatter.format(Rpt_spc_customer_Adapter.calcMande(resultTrans, i, checksCalculateType))) + "</td>" +
                                "<td  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(formatter.format(item.getBestandan())) + "</td>" +
                                "<td  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" + Extra.seRaghmBandi(formatter.format(item.getBedehi())) + "</td>" +
                                (rd_dtl_Invoice.isChecked() ? "<td id=\"unitPriceCol\" class=\"rows\" width=\"15%\">" + item.unitPrice + "</td>" : "") +
                                "<td id=\"titleCol\" class=\"rows\" width=\"20%\">" + item.getTitle() + "</td>" +
                                "<td class=\"rows\">" + item.getDate() + "</td>" +
                                "<td class=\"rows\">" + num + "</td>" +
                                "</tr>";
            }
        }

        try {
            // Any failure while creating the public Pictures directory is ignored, so the HTML is
            // still returned.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        } catch (Exception e) {
        }

        // The placeholders are swapped for the logo path, the shop name, the rows and the footer
        // text. The id attributes for the unit-price and description columns are then replaced
        // everywhere they appear: with display:none when the column should be hidden, or with
        // nothing when it should show. This covers header and row cells alike.
        String address = Extra.readFromAssets(this, "customerfactors_lst_temp.html")
                .replace("**factorImage**", "file://" + ShareReportActivity.logo4PrinPath)
                .replace("**shopName**", setting.getShopName())
                .replace("**factorRows**", rowsINDB)
                .replace("**factorBothDesc**", "ریزگزارش " + customerName.getText().toString() + " " + reportTime.getText().toString() +
                        "</br>واحد قیمتها به " + amalL + " می باشد.")
                .replace("**BORDERSIZE**", ishd ? "4px" : "1px")
                .replace("**FontSize**", ishd ? "40px" : setting.getPrintSize() + "px")
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**ImgSize**", ishd ? "40%" : "15%")
                .replaceAll("id=\"unitPriceCol\"", rd_dtl_Invoice.isChecked() ? "" : "style=\"display:none\"")
                .replaceAll("id=\"descCol\"", !showDesc ? "style=\"display:none\"" : "");
        return address;
    }

}
