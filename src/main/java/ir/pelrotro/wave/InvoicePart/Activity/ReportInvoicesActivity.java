/*
 * Shows an invoice report screen whose filters (search word, customer, sell or buy type, status
 * checkboxes and a date range) are gathered in a bottom sheet, run against DBAdapter by startSrch,
 * and shown as a list, a totals text and a pie chart. The date buttons keep their chosen date in
 * their view tag as yyyy-MM-dd, and startSrch reads it back from there. resultTrans holds the rows
 * of the last search and is shared by the list adapter, onResume and the Excel export. The export
 * asks for a file name, lets the user pick a document location, then writes resultTrans there on a
 * background thread.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.allInvoiceAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.ExcelExport;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The activity is also the click listener for the filter sheet buttons and for the export button,
 * all handled in one switch.
 */
public class ReportInvoicesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Customers shown in the spinner, with an "all" placeholder of id 0 at index 0, so spinner
     * positions index this list directly.
     */
    private ArrayList<obj_customer> visitors;
    /**
     * The two slice colours, applied to the chart entries in the order they are added.
     */
    public final int[] Chart_COLORS = {Color.parseColor("#275bd4"), Color.parseColor("#9d21fe")};
    public Typeface font;
    TextView txt_nosrch, btn_fromDate, btn_toDate, sum_trans;
    Button btn_srch, btn_cansel;
    EditText et_srchword;
    Spinner spn_visitor;
    RecyclerView rc;
    allInvoiceAdapter factorAdapter;
    CheckBox rb_tasviey, rb_bedehkar, rb_bestankar;
    CheckBox chk_containInvoice;
    Setting setting;
    ImageView closechart;
    View incnoresult, export_excel;
    View card_chart;
    PieChart Piechart;
    RadioButton t_sellFactor;
    List<PieEntry> Pentries;
    BottomSheetDialog bshdialog;
    DBAdapter db;
    /**
     * Rows of the last search; starts empty, is replaced by each search, and is read by the list,
     * onResume and the export.
     */
    List<obj_invoice> resultTrans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factorreport);
        db = new DBAdapter(this);

        setting = new Setting(this);

        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        export_excel = findViewById(R.id.export_excel);
        // The zero-duration fade makes the export button invisible until a search returns rows;
        // only its alpha changes, and startSrch fades it in or out by result count.
        export_excel.animate().alpha(0).setDuration(0).start();
        card_chart = findViewById(R.id.card_chart);
        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        // Hint shown until the first search, which replaces it with the no-result text.
        txt_nosrch.setText("بروی جستجو کلیک و مشخصات گزارشهایتان را وارد کنید سپس بروی \"بیاب\" بزنید.");
        export_excel.setOnClickListener(this);
        sum_trans = findViewById(R.id.sum_trans);

        closechart = findViewById(R.id.closechart);
        Piechart = findViewById(R.id.Piechart);

        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));

        resultTrans = new ArrayList<>();
        closechart.setOnClickListener(new closShartClick());
        // The chart stays hidden until calculateCHart has at least one entry to show.
        card_chart.setVisibility(View.GONE);

        // Builds and shows the filter sheet at once; this must run before startSrch, since it
        // binds every filter view that startSrch reads.
        initBottomSHeetSrch();
    }

    private void initVisitor() {
        bshdialog.findViewById(R.id.ll_visitor).setVisibility(View.VISIBLE);
        db.open();
        // Loads customers with an empty search word in the order from Setting; the database is
        // opened only around this call.
        visitors = db.findCustomers("", setting.getOrderCustomer(), false, false, true);
        db.close();

        // The placeholder of id 0 goes in front; startSrch turns id 0 into -1, which means no
        // customer filter.
        obj_customer obj_customer = new obj_customer();
        obj_customer.id = 0;
        obj_customer.showName = "همه  ";
        obj_customer.tel1 = null;
        visitors.add(0, obj_customer);

        List<String> sp_visitors = new ArrayList<>();
        for (int i = 0; i < visitors.size(); i++) {
            obj_customer v = visitors.get(i);
            // The label is showName plus the phone in parentheses when it is not blank, e.g. name
            // "X" with tel1 "123" gives "X (123)"; a null or blank tel1 gives the name alone.
            String sts = (v.showName) + ((v.tel1 != null && v.tel1.trim().length() > 0) ? " (" + v.tel1 + ")" : "") + "";

            sp_visitors.add(sts);
        }

        // Labels are built in the same order as visitors, which keeps the selected position a
        // valid index into visitors.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sp_visitors);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_visitor.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_d_today:
                // The quick-range buttons let Extra fill both date buttons at once.
                Extra.btnToday(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_d_thisYear:
                Extra.btnThisYear(btn_fromDate, btn_toDate);
                break;

            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate, btn_toDate);
                break;
            case R.id.btn_cansel:
                // Hides the sheet; startSrch reuses this through performClick to close the sheet
                // before searching.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.export_excel:
                ExportExcel();
                break;
            case R.id.btn_fromDate:
                // The picker only allows years 1380 to 1500.
                new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view, selectedTime, year, month, day) -> {
                            // The button text uses the callback's day, month and year, while the
                            // tag is built from selectedTime.
                            btn_fromDate.setText(day + "/" + (month) + "/" + year);

                            // Pads to two digits: a value of 9 or less gets a leading zero, e.g. 4
                            // gives "04" and 12 stays "12", so the tag fits the yyyy-MM-dd pattern
                            // parsed in startSrch.
                            String m = selectedTime.get(Calendar.MONTH) > 9 ? (selectedTime.get(Calendar.MONTH) + "") : ("0" + selectedTime.get(Calendar.MONTH));
                            String d = selectedTime.get(Calendar.DAY_OF_MONTH) > 9 ? (selectedTime.get(Calendar.DAY_OF_MONTH) + "") : ("0" + selectedTime.get(Calendar.DAY_OF_MONTH));

                            // startSrch reads this tag; a null tag means no start date was chosen.
                            btn_fromDate.setTag(selectedTime.get(Calendar.YEAR) + "-" + m + "-" + d);
                        }).show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_toDate:
                new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view, selectedTime, year, month, day) -> {
                            // Same steps as the start date, but for the end bound.
                            btn_toDate.setText(day + "/" + (month) + "/" + year);

                            String m = selectedTime.get(Calendar.MONTH) > 9 ? (selectedTime.get(Calendar.MONTH) + "") : ("0" + selectedTime.get(Calendar.MONTH));
                            String d = selectedTime.get(Calendar.DAY_OF_MONTH) > 9 ? (selectedTime.get(Calendar.DAY_OF_MONTH) + "") : ("0" + selectedTime.get(Calendar.DAY_OF_MONTH));

                            btn_toDate.setTag(selectedTime.get(Calendar.YEAR) + "-" + m + "-" + d);
                        }).show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_srch:
                startSrch();
                break;
        }
    }

    private void ExportExcel() {
        // When Extra.isExpire returns true the export stops before any dialog is shown.
        if (Extra.isExpire(this,true,this))
            return;
        // The window of the shown dialog is kept so its background can be restyled below.
        Window w = new MaterialDialog.Builder(this).title("نام فایل")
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
                        // A create-document intent lets the user pick where the file goes; the
                        // chosen location comes back through onDirSlct.
                        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);

                        // Filter to only show results that can be "opened", such as
                        // a file (as opposed to a list of contacts or timezones)
                        intent.addCategory(Intent.CATEGORY_OPENABLE);

                        // Create a file with the requested MIME type.
                        intent.setType("application/vnd.ms-excel");
                        // ".xls" is appended to the typed name, e.g. "sales" becomes "sales.xls";
                        // inputRange(3, 100) bounds the typed length first.
                        intent.putExtra(Intent.EXTRA_TITLE, input.toString() + ".xls");
                        onDirSlct.launch(intent);
                    }
                }).show().getWindow();

        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, before it starts, as AndroidX requires.
     */
    ActivityResultLauncher<Intent> onDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // If the picker is cancelled, nothing is written.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        new AsyncTask<String, Boolean, Boolean>() {
                            MaterialDialog md;

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                // An indeterminate progress dialog is shown on the UI thread while
                                // the file is written.
                                md = new MaterialDialog.Builder(ReportInvoicesActivity.this)
                                        .progress(true, -1)
                                        .show();
                                md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                            }

                            @Override
                            protected Boolean doInBackground(String... strings) {
                                // Turns getFactors into Excel rows and writes them to the document
                                // the picker returned, using IsFactorSell for the sheet type; this
                                // runs on the thread pool and returns whether it succeeded.
                                return ExcelExport.Report2ExcelFactors(ReportInvoicesActivity.this, "حسابداری موج",
                                        ir.pelrotro.wave.InvoicePart.obj_adapter.ExcelRows.invoices(ReportInvoicesActivity.this, getFactors()),
                                        result.getData().getData(), IsFactorSell());
                            }

                            @Override
                            protected void onPostExecute(Boolean aBoolean) {
                                super.onPostExecute(aBoolean);
                                // Closes the progress dialog, then reports success or failure in a
                                // snackbar.
                                md.dismiss();
                                Extra.Snack(ReportInvoicesActivity.this, rc, aBoolean ? "اکسل ذخیره شد!" : "خطایی رخ داد");
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });

    /**
     * Returns the live result list itself, not a copy.
     */
    public List<obj_invoice> getFactors() {
        return resultTrans;
    }

    public boolean IsFactorSell() {
        // The sell or buy type comes from the first row, so the list must not be empty; every row
        // of one search shares it, because the query passes a single sell_factor.
        return resultTrans.get(0).isSell_factor == 1;
    }

    private void startSrch() {
        // Clicking cancel hides the sheet before the search runs.
        btn_cansel.performClick();

        boolean isFactorSell = t_sellFactor.isChecked();
        int sell_factor = isFactorSell ? 1 : 0;
        boolean containInvoice = chk_containInvoice.isChecked();

        String invoice_status = "";
        // Builds a comma-joined status filter, e.g. TASVIYESHODE and BESTANKAR checked gives
        // "TASVIYESHODE,BESTANKAR". TASVIYESHODE alone gives "TASVIYESHODE,", and the trailing
        // comma is trimmed. With none checked, all three statuses are used, the same as checking
        // all of them.
        if (rb_bedehkar.isChecked() || rb_bestankar.isChecked() || rb_tasviey.isChecked()) {
            if (rb_tasviey.isChecked())
                invoice_status += obj_invoice.TASVIYESHODE + ",";
            if (rb_bedehkar.isChecked())
                invoice_status += obj_invoice.BEDEHKAR + ",";
            if (rb_bestankar.isChecked())
                invoice_status += obj_invoice.BESTANKAR;
            if (invoice_status.endsWith(","))
                invoice_status = invoice_status.substring(0, invoice_status.length() - 1);
        } else {
            invoice_status = obj_invoice.BEDEHKAR + "," + obj_invoice.BESTANKAR + "," + obj_invoice.TASVIYESHODE;
        }

        // Untagged date buttons fall back to wide fixed bounds, so a missing date does not narrow
        // the search.
        String from_date = btn_fromDate.getTag() == null ? "2000-01-01" : (String) btn_fromDate.getTag();
        String to_date = btn_toDate.getTag() == null ? "2123-12-29" : (String) btn_toDate.getTag();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // An end date before the start date shows a message; parse errors are only printed.
            if (simpleDateFormat.parse(to_date).before(simpleDateFormat.parse(from_date)))
                Extra.Snack(ReportInvoicesActivity.this, btn_srch, "تاریخ پایان باید بیشتر از شروع باشد.");
        } catch (Exception e) {
            e.printStackTrace();
        }

        int visitor_id;

        // The spinner position indexes visitors directly; position 0 is the "all" placeholder.
        visitor_id = visitors.get(spn_visitor.getSelectedItemPosition()).id;

        // Ids of 0 or less become -1, the value passed for "any customer".
        int customer_id = visitor_id > 0 ? visitor_id : -1;

        // The list query and the totals query get identical filters inside one open/close pair.
        db.open();

        resultTrans = db.findReport(et_srchword.getText().toString(), customer_id, invoice_status
                , from_date, to_date, sell_factor, containInvoice);

        long[] sumFactors = db.getSumFactors(et_srchword.getText().toString(), customer_id, invoice_status
                , from_date, to_date, sell_factor, containInvoice);

        db.close();

        // sumFactors positions: 0 received or paid, 1 the amount shown as remaining, 2 grand
        // total, 3 shipping, 4 tax, 5 overall discount.
        long dariaft = sumFactors[0];
        long pardakht = sumFactors[1];

        long jameKol = sumFactors[2];
        long hamlNagh = sumFactors[3];
        long maliat = sumFactors[4];
        long takfif = sumFactors[5];

        // The export button fades in only when there are rows to export.
        if (resultTrans.size() > 0) {
            export_excel.animate().alpha(1).setDuration(300).start();
        } else {
            export_excel.animate().alpha(0).setDuration(300).start();
        }
        // An empty result shows the no-result panel, now with the not-found text.
        incnoresult.setVisibility(resultTrans.size() > 0 ? View.GONE : View.VISIBLE);
        txt_nosrch.setText("نتیجه ای یافت نشد!");

        // English symbols keep the grouped digits ASCII before Extra.seRaghmBandi reformats them.
        DecimalFormat formatter = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // The second line is labelled received for sell invoices and paid for buy invoices; the
        // titles for shipping and tax come from Setting.
        sum_trans.setText("جمع فاکتورها: " + Extra.seRaghmBandi(formatter.format(jameKol)) + " " + setting.getMoneyUnitText()
                + "\n" + (sell_factor == 1 ? "دریافتی: " : "پرداختی: ") + Extra.seRaghmBandi(formatter.format(dariaft)) + "" +
                "\nمانده: " + Extra.seRaghmBandi(formatter.format(pardakht)) +
                "\n" + setting.getHamlNaghTitle(true) + Extra.seRaghmBandi(formatter.format(hamlNagh)) +
                "\n" + setting.getMaliatTitle(true) + Extra.seRaghmBandi(formatter.format(maliat)) +
                "\nتخفیفات کلی: " + Extra.seRaghmBandi(formatter.format(takfif)));

        rfrsh();
        // The chart gets the same received and remaining totals shown in the text.
        calculateCHart(dariaft, pardakht, sell_factor == 1);
    }

    private void rfrsh() {
        // A new adapter is made on each search, reading the sell flag from the radio button at
        // that moment.
        factorAdapter = new allInvoiceAdapter(this, resultTrans
                , t_sellFactor.isChecked() ? 1 : 0, null, null);
        rc.setAdapter(factorAdapter);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The fade transition is applied right after finish so the screen fades out.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-runs the last search when returning to the screen so the list and totals match the
        // database; the first resume after onCreate is skipped because the list is still empty.
        if (resultTrans != null && resultTrans.size() != 0) {
            startSrch();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so view inflation goes through ViewPump interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onSrchClick(View view) {
        // Shows the existing sheet, or builds it, and then expands it fully.
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initBottomSHeetSrch() {
        // The sheet is built only once; later calls just show it again, keeping the earlier filter
        // values and the spinner list from the first build.
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }

        bshdialog = new BottomSheetDialog(ReportInvoicesActivity.this);
        bshdialog.setContentView(R.layout.inc_factor_rpt_srch_filtrs);

        spn_visitor = bshdialog.findViewById(R.id.spn_visitor);
        initVisitor();

        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        btn_fromDate = bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = bshdialog.findViewById(R.id.btn_toDate);

        et_srchword = bshdialog.findViewById(R.id.et_srchword);

        t_sellFactor = bshdialog.findViewById(R.id.t_sellFactor);
        chk_containInvoice = bshdialog.findViewById(R.id.chk_containInvoice);
        rb_tasviey = bshdialog.findViewById(R.id.rb_tasviey);
        rb_bedehkar = bshdialog.findViewById(R.id.rb_bedehkar);
        rb_bestankar = bshdialog.findViewById(R.id.rb_bestankar);

        //listeners

        bshdialog.findViewById(R.id.btn_d_thisYear).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_thisMonth).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_today).setOnClickListener(this);

        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);
        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);

        bshdialog.show();
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Slice values are whole-number percentages from integer division. Received 700 and remaining
     * 300 give 70 and 30, while 1 and 2 give 33 and 66, truncated. A zero amount adds no slice,
     * and if both are zero the card is hidden.
     */
    public void calculateCHart(long daryaft, long pardakht, boolean is_sell) {
        Pentries = new ArrayList<>();

        Description description = new Description();
        description.setText("");
        Piechart.setDescription(description);

        if (pardakht != 0)
            Pentries.add(new PieEntry(pardakht * 100 / (pardakht + daryaft), "مانده"));

        if (daryaft != 0)
            Pentries.add(new PieEntry(daryaft * 100 / (pardakht + daryaft), is_sell ? "دریافتی " : "پرداختی"));

        PieDataSet dataSet = new PieDataSet(Pentries, "");
        dataSet.setColors(Chart_COLORS);
        dataSet.setValueTextColor(getResources().getColor(R.color.colorPrimaryDark));
        // Only the entry labels are drawn on the slices, not their numbers.
        dataSet.setDrawValues(false);

        if (Pentries.size() > 0) {
            card_chart.setVisibility(View.VISIBLE);
        } else {
            card_chart.setVisibility(View.GONE);
        }
        // Resets alpha, because the close click leaves the card faded to 0.
        card_chart.setAlpha(1);

        PieData data = new PieData(dataSet);
        Piechart.setData(data);
        Piechart.setCenterTextTypeface(font);
        Piechart.setEntryLabelTypeface(font);
        Piechart.setNoDataTextTypeface(font);

        description.setTypeface(font);
        description.setTextSize(12);

        Piechart.animateXY(1000, 1000);
        Piechart.setEntryLabelTextSize(10);
        Piechart.setEntryLabelColor(Color.WHITE);
        Piechart.invalidate();
    }

    /**
     * Close Chart
     */
    private class closShartClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Fades the card out over 300 ms and then removes it from the layout; calculateCHart
            // later restores its visibility and alpha.
            card_chart.animate().alpha(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    card_chart.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).setDuration(300);
        }
    }

}
