/*
 * Builds a report of customers whose balance matches a debit-only, credit-only or nonzero filter,
 * then shows, prints, shares or exports it to Excel. A bottom sheet collects the filter, and its
 * search button starts the startSrch task. That task rebuilds the shared customers list and sumAll
 * from the database, then hands both to the RecyclerView adapter. The export, print and share
 * actions appear only after a search finds rows, and they read the same customers, sumAll and
 * header texts. Excel export first asks for a file name and a save location through onDirSlct
 * before _export runs.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_bedbes_Adapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.ExcelExport;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Rprt_bedBes_CustomersActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires. A successful pick from the
     * ACTION_CREATE_DOCUMENT intent in ExportExcel passes the chosen URI to _export as an Excel
     * job with no dialog.
     */
    ActivityResultLauncher<Intent> onDirSlct =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            _export(data.getData(), true, null);
                        }
                    });
    public Typeface font;
    DBAdapter db;
    TextView txt_nosrch, reportTime, shopName, rpType;
    BottomSheetDialog bshdialog;
    Rpt_bedbes_Adapter factorAdapter;
    DecimalFormat df;
    Setting setting;
    View incnoresult, btn_srch, btn_cansel, export_excel, print, share;
    RadioButton rb_Onlybed, rb_Onlybes, rb_both;
    ProgressBar prg;
    ExtendedFloatingActionButton fab_srch;
    RecyclerView rc;
    CardView cardInfo;
    /**
     * Signed total of the balances kept by the last search: positive and negative balances cancel
     * each other, so it is not a sum of magnitudes.
     */
    long sumAll;
    /**
     * Replaced as a whole by each search. The adapter, the Excel export and the HTML print all
     * read it after the search finishes.
     */
    List<obj_customer> customers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rprt_bed_bes_customers);
        db = new DBAdapter(this);
        setting = new Setting(this);
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        prg = findViewById(R.id.prg);
        fab_srch = findViewById(R.id.fab_srch);
        cardInfo = findViewById(R.id.cardInfo);
        // Report header, export, print and share controls start hidden and are shown by
        // startSrch.onPostExecute only when a search returns at least one customer.
        cardInfo.setVisibility(View.GONE);
        share = findViewById(R.id.share);
        share.setVisibility(View.GONE);
        print = findViewById(R.id.print);
        print.setVisibility(View.GONE);
        export_excel = findViewById(R.id.export_excel);
        export_excel.setOnClickListener(this);
        export_excel.setVisibility(View.GONE);
        rpType = findViewById(R.id.rpType);
        reportTime = findViewById(R.id.reportTime);
        shopName = findViewById(R.id.shopName);
        if (setting.getShopName().trim().equals(""))
            shopName.setText("نام فروشگاه خود را در بخش تنظیمات وارد کنید");
        else
            shopName.setText(setting.getShopName());
        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        txt_nosrch.setText("برروی جستجو کلیک و مشخصات گزارشتان را وارد کنید سپس برروی \"بیاب\" بزنید.");
        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));
        customers = new ArrayList<>();
        // Opens the filter sheet as soon as the screen appears, so the user is prompted for a
        // search right away.
        initBottomSHeetSrch();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cansel:
                // Hiding the sheet's behavior closes the bottom sheet. startSrch also triggers
                // this case through performClick to dismiss the sheet when a search starts.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.btn_srch:
                // Radio states are read here on the UI thread and copied into the task, so the
                // background work never touches the views.
                new startSrch(rb_Onlybed.isChecked(), rb_Onlybes.isChecked(), rb_both.isChecked()).execute();
                break;
            case R.id.export_excel:
                ExportExcel();
                break;
        }
    }

    public void onSrchClick(View view) {
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    //init custom bottom sheet for filtering item
    private void initBottomSHeetSrch() {
        // The sheet and its views are built once. Later calls only show the existing dialog, which
        // keeps the last radio selection and the listeners already set.
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }
        bshdialog = new BottomSheetDialog(this);
        bshdialog.setContentView(R.layout.inc_bed_bes_rpt_srch_filtrs);
        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        rb_Onlybed = bshdialog.findViewById(R.id.rb_Onlybed);
        rb_Onlybes = bshdialog.findViewById(R.id.rb_Onlybes);
        rb_both = bshdialog.findViewById(R.id.rb_both);
        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);
        bshdialog.show();
    }

    private void ExportExcel() {
        // When Extra.isExpire returns true the export stops before any dialog opens.
        if (Extra.isExpire(Rprt_bedBes_CustomersActivity.this, true, Rprt_bedBes_CustomersActivity.this))
            return;
        final MaterialDialog mDialog = new MaterialDialog.Builder(this)
                .title("نام فایل")
                .content("نام فایل اکسلی که قرار است ذخیره شود را وارد کنید")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveColor(getResources().getColor(R.color.colorPrimary))
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .inputRange(3, 100)
                .positiveText("ذخیره").negativeText("انصراف")
                .input("نام فایل", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog mDialog, CharSequence input) {
                        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("application/vnd.ms-excel");
                        // The ".xls" extension is appended to the typed name, so typing "debts"
                        // suggests "debts.xls" in the system save picker.
                        intent.putExtra(Intent.EXTRA_TITLE, input.toString() + ".xls");
                        onDirSlct.launch(intent);
                    }
                }).show();
        mDialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }


    public void onShare(View view) {
        tkScr();
    }
    /**
     * Builds a time-stamped name and shares a screenshot of the scroll view under it. Any
     * IOException is logged and shown in a snackbar anchored on the share button.
     */
    private void tkScr() {
        try {
            String timePart = "";
            Calendar now = Calendar.getInstance();
            // Fields are not zero-padded, so 9:05:07 gives "9-5-7".
            timePart += now.get(Calendar.HOUR_OF_DAY) + "-" + now.get(Calendar.MINUTE) + "-" + now.get(Calendar.SECOND);
            // Slashes in the date are swapped for dashes because a slash would act as a path
            // separator in the file name.
            timePart = Extra.Milady2Persian(true, true).replaceAll("/", "-") + "_" + timePart;
            timePart = "rptdaily_" + timePart;
            ExtraMthd.shareImage(ExtraMthd.screenShot((NestedScrollView) findViewById(R.id.scrollview), timePart), Rprt_bedBes_CustomersActivity.this);
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e("khata", ex.getMessage());
            Snackbar.make(share, ex.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    //overriding fonts with the specific custom fonts
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View view) {
        finish();
    }

    public void onPrintClik(View view) {
        // Printing is offered only on API 19 and above; older devices get a toast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            showOptExportDlg();
        } else
            Toast.makeText(Rprt_bedBes_CustomersActivity.this, "اندروید 4.4 به بالا لازم است", Toast.LENGTH_SHORT).show();
    }
    //shows the printer options dialog for printing the report
    private void showOptExportDlg() {
        MaterialDialog md = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_rprt_bedbes_export, true).show();
        md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        // The options dialog itself is passed on, because the print branch of _export reads the
        // printer radio buttons from it.
        md.findViewById(R.id.btn_done).setOnClickListener(v -> _export(null, false, md));
    }
    /**
     * Runs either an Excel export (isExcel true, uri required, mdb unused) or a print (isExcel
     * false, mdb required, uri unused). A modal progress dialog covers both and is dismissed in
     * onPostExecute.
     */
    public void _export(Uri uri, boolean isExcel, MaterialDialog mdb) {
        new AsyncTask<String, Boolean, Boolean>() {
            MaterialDialog md;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                md = new MaterialDialog.Builder(Rprt_bedBes_CustomersActivity.this)
                        .progress(true, -1).show();
                md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }

            @Override
            protected Boolean doInBackground(String... strings) {
                // The Excel writer receives the rows built from customers, the report title shown
                // in rpType and sumAll, and its boolean result picks the toast shown afterwards.
                if (isExcel)
                    return ExcelExport.Report2ExcelBedBes(Rprt_bedBes_CustomersActivity.this, "حسابداری موج", ir.pelrotro.wave.InvoicePart.obj_adapter.ExcelRows.bedBes(customers), uri, rpType.getText().toString(), sumAll);
                else
                    runOnUiThread(() -> {
                        try {
                            RadioButton rd_pRongta = (RadioButton) mdb.findViewById(R.id.rd_pRongta), rd_pBixolon = (RadioButton) mdb.findViewById(R.id.rd_pBixolon),
                                    rd_normal = (RadioButton) mdb.findViewById(R.id.rd_pNormal), rd_pGprinter = (RadioButton) mdb.findViewById(R.id.rd_pGprinter),
                                    rd_pWoosim = (RadioButton) mdb.findViewById(R.id.rd_pWoosim);
                            // A mobile printer (any choice but the normal one) gets the bold
                            // layout with larger fonts, borders and logo.
                            String content = getHtmlNormalPrint(!rd_normal.isChecked());
                            if (rd_normal.isChecked())
                                Extra.NormalPrinter(content, Rprt_bedBes_CustomersActivity.this, "گزارش بدهکاران و بستانکاران", true);
                            else {
                                // Each radio button maps to a fixed code passed to
                                // Extra.onMobilePrintClick. Rongta is 1, Bixolon 2, Gprinter 3 and
                                // Woosim 5, and 4 is used when none of these four is checked.
                                int printerCode = 1;
                                if (rd_pRongta.isChecked())
                                    printerCode = 1;
                                else if (rd_pBixolon.isChecked())
                                    printerCode = 2;
                                else if (rd_pGprinter.isChecked())
                                    printerCode = 3;
                                else if (rd_pWoosim.isChecked())
                                    printerCode = 5;
                                else
                                    printerCode = 4;
                                Extra.onMobilePrintClick(printerCode, content, Rprt_bedBes_CustomersActivity.this);
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                            MaterialDialog md = new MaterialDialog.Builder(Rprt_bedBes_CustomersActivity.this)
                                    .title("خطایی رخ داد")
                                    .content(error.getMessage())
                                    .positiveText("بستن").show();
                            md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                        }
                    });
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                md.dismiss();
                // Only the Excel path reports success or failure; printing reports its own errors
                // inside the posted block.
                if (isExcel) {
                    Toast.makeText(Rprt_bedBes_CustomersActivity.this, aBoolean ? "اکسل ذخیره شد!" : "خطایی رخ داد", Toast.LENGTH_SHORT).show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds the report HTML by filling placeholders in the bedbes_lst_temp.html asset. Each
     * customer row holds phones, formatted balance, display name and a running number. The last
     * pass, when row reaches len, writes a total row with sumAll instead of a customer row.
     */
    private String getHtmlNormalPrint(boolean noNormalBold) throws Exception {
        String symbol = setting.getMoneyUnitText();
        int len = customers.size();
        String factorRows = "";
        for (int i = 0, row = 1; row < len; i++) {
            obj_customer obj = customers.get(row);
            row++;
            if (row == len)
                factorRows += "<tr class=\"rows align=\"center\" \">" +
                        "<td  id=\"amountCol\" class=\"rows\" >" +
                        sumAll + "</td>" +
                        "<td id=\"titleCol\" class=\"rows\" >جمع</td>" +
                        "<td id=\"date\" class=\"rows\"></td>" +
                        "<td class=\"rows\"></td></tr>";
            else
                factorRows += "<tr class=\"rows align=\"center\" \">" +
                        "<td  id=\"telCol\" class=\"rows\" width=\"30%\">" + obj.tel1 + " " + obj.tel2 + "</td>" +
                        "<td  id=\"bedbesCol\" class=\"rows\" width=\"30%\">" + obj.sum + "</td>" +
                        "<td id=\"customerCol\" class=\"rows\" width=\"35%\">" + obj.showName + "</td>" +
                        "<td class=\"rows\">" + (i+1) + "</td></tr>";
        }
        try {
            // Makes sure the public Pictures directory exists; any failure is ignored and the HTML
            // is still built.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        } catch (Exception ex) {
        }
        return Extra.readFromAssets(Rprt_bedBes_CustomersActivity.this, "bedbes_lst_temp.html")
                .replace("**factorImage**", "file://" + ShareReportActivity.logo4PrinPath)
                .replace("**shopName**", setting.getShopName())
                .replace("**factorRows**", factorRows)
                .replace("**factorBothDesc**", "ریزگزارش " + rpType.getText().toString() + " " + reportTime.getText().toString() + "</br>واحد قیمتها به " + symbol + " می باشد.")
                .replace("**BORDERSIZE**", noNormalBold ? "4px" : "1px")
                .replace("**FontSize**", noNormalBold ? "40px" : setting.getPrintSize() + "px")
                .replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**ImgSize**", noNormalBold ? "40%" : "15%")
                ;
    }

    //async Job and logic for filtering items
    class startSrch extends AsyncTask<Boolean, Integer, Boolean> {
        /**
         * Exactly one is expected to be true, since they come from the three radio buttons of one
         * sheet.
         */
        boolean Onlybed, Onlybes, both;

        startSrch(boolean Onlybed, boolean Onlybes, boolean both) {
            this.Onlybed = Onlybed;
            this.Onlybes = Onlybes;
            this.both = both;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prg.setVisibility(View.VISIBLE);
            rc.setVisibility(View.GONE);
            prg.setProgress(0);
            // Clicking the cancel button routes through onClick and hides the filter sheet before
            // loading starts.
            btn_cansel.performClick();
            fab_srch.hide();
        }

        @Override
        protected Boolean doInBackground(Boolean... p1) {
            db.open();
            try {
                // Reads the full customer list in the user's configured order. Filtering happens
                // below, per customer, so every customer costs one balance calculation.
                customers = db.findCustomers("", setting.getOrderCustomer(), true, true, false);
                sumAll = 0;
                for (int i = 0; i < customers.size(); i++) {
                    // The connection is reopened if closed, since the balance calculation in
                    // another activity works against the same database.
                    if (!db.isDbOpen())
                        db.open();
                    obj_customer obj = customers.get(i);
                    // Only vals[0] is used: its sign decides debit versus credit and zero means
                    // settled.
                    Long[] vals = Rprt_PriodProfitActivity.calculateSellBuy(Rprt_bedBes_CustomersActivity.this, obj.id);
                    // With Onlybed checked, a balance of 200 is kept and 0 or -50 are dropped.
                    // With both checked, only exactly zero is dropped.
                    if ((Onlybed && vals[0] > 0) || (Onlybes && vals[0] < 0)
                            || (both && vals[0] != 0)) {
                        // The shown text gets one label for positive and another for negative
                        // balances, followed by the absolute value formatted with df and grouped
                        // by Extra.seRaghmBandi, so -1500 shows the credit label and 1500.
                        obj.sum = (vals[0] > 0 ? "بد " : vals[0] < 0 ? "بس " : "") + Extra.seRaghmBandi(df.format(Math.abs(vals[0])));
                        sumAll += vals[0];
                    } else {
                        // Removing shifts later customers one place left, and i-- makes the next
                        // pass read the customer that moved into this slot instead of skipping it.
                        customers.remove(i);
                        i--;
                    }
                    onProgressUpdate(i, customers.size());
                }
            } catch (Exception exception) {
                // On any failure the list keeps whatever state it had, and the database is still
                // closed below.
                exception.printStackTrace();
            }
            db.close();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Converts the position to a percentage of the current list size, so item 3 of 12
            // gives 25.
            prg.setProgress(progress[0] * 100 / progress[1]);
        }

        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            prg.setVisibility(View.GONE);
            fab_srch.show();
            if (customers.size() > 0) {
                export_excel.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                print.setVisibility(View.VISIBLE);
            } else {
                export_excel.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                print.setVisibility(View.GONE);
            }
            // Either the no-result panel or the report card is visible, never both. The no-result
            // text changes after the first search, but it is only seen when the list is empty.
            incnoresult.setVisibility(customers.size() > 0 ? View.GONE : View.VISIBLE);
            txt_nosrch.setText("نتیجه ای یافت نشد!");
            cardInfo.setVisibility(customers.size() == 0 ? View.GONE : View.VISIBLE);
            reportTime.setText("تنظیم گزارش: " + Extra.Milady2Persian(true, true));
            // The title is taken from the radio buttons as they are now, and the same text is
            // reused as the report name in the Excel and print exports.
            rpType.setText(rb_both.isChecked() ? "لیست بدهکاران/بستانکاران" : rb_Onlybed.isChecked() ? "لیست بدهکاران" : "لیست بستانکاران");
            rc.setVisibility(View.VISIBLE);
            // A new adapter is made on each search because customers is a new list object after
            // every run.
            factorAdapter = new Rpt_bedbes_Adapter(Rprt_bedBes_CustomersActivity.this, customers, sumAll);
            rc.setAdapter(factorAdapter);
        }
    }





}
