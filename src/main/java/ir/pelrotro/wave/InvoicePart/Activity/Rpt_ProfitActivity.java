/*
 * Builds a sales profit report screen: a bottom sheet collects a date range and either all
 * customers or one picked customer, and a background task loads matching profit rows from the
 * database. The loaded rows are summed into two totals and shown in a list. Once there are
 * results, the export, share and print controls appear. The rows and totals live in shared fields,
 * so export, print and screenshot sharing all read whatever the last search left there. Printing
 * fills an HTML asset template, and the Excel export writes to a document location the user
 * chooses.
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
import android.widget.CompoundButton;
import android.widget.RadioButton;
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
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_profit_Adapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_profit;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.ExcelExport;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Rpt_ProfitActivity extends AppCompatActivity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener {

    /**
     * Opened and closed around each single query, both in the customer picker result and in the
     * search worker.
     */
    DBAdapter db;
   public Typeface font;
    TextView customerName,reportTime,shopName ;

    TextView btn_fromDate,btn_toDate;
    View cv_contact,cv_period,slctCustomer,export_excel,share,print;
    View cardInfo,incnoresult,btn_srch,btn_cansel;
    RecyclerView rc;
    TextView txt_nosrch;
    Rpt_profit_Adapter factorAdapter;
    /**
     * Written by the search worker's background step and read later by the adapter, the export and
     * the print HTML builder. It starts as an empty list, so those readers see no rows before the
     * first search.
     */
    List<obj_rpt_profit> resultTrans;
    RadioButton rb_allCstmr,rb_spfCstmr;
    /**
     * Stays null until a customer is returned from the picker. The search button refuses to run a
     * single-customer search while it is null.
     */
    obj_customer slctdCustomer = null;
    BottomSheetDialog bshdialog;
    Setting setting;
    /**
     * Handles the customer picker's result: reads the "customerID" extra (defaulting to -1), loads
     * that customer, keeps it for the next search and shows it on the picker view through
     * Extra.initBuyer. A cancelled pick leaves the previous selection unchanged.
     */
    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent textData = result.getData();
            db.open();
            obj_customer customer = db.getCustomer(textData.getIntExtra("customerID",-1));
            db.close();
            slctdCustomer =customer ;
            Extra.initBuyer(slctCustomer,customer);

        }
    });

    /**
     * Formatted totals for the current results, one per profit column. They are cleared at the
     * start of each search and refilled in the background step, so they always match resultTrans
     * once a search finishes.
     */
    String prftWdscnt,prftNoDscnt;
    /**
     * Receives the document URI picked in the create-document flow and starts the Excel branch of
     * _export with it.
     */
    ActivityResultLauncher<Intent> onDirSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            _export(result.getData().getData(),true,null);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpt__profit);
        db = new DBAdapter(this);
        setting = new Setting(this);
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        // The info card and the share, print and export controls start hidden and are only shown
        // after a search that returns at least one row.
        cardInfo = findViewById(R.id.cardInfo);cardInfo.setVisibility(View.GONE);
        share = findViewById(R.id.share);share.setVisibility(View.GONE);
        print = findViewById(R.id.print);print.setVisibility(View.GONE);
        export_excel = findViewById(R.id.export_excel);export_excel.setOnClickListener(this);export_excel.setVisibility(View.GONE);
        customerName = findViewById(R.id.customerName);
        reportTime = findViewById(R.id.reportTime);
        shopName = findViewById(R.id.shopName);
        // Falls back to a prompt text when the saved shop name is blank or only whitespace.
        if ( setting.getShopName().trim().equals("") )
            shopName.setText("نام فروشگاه خود را در بخش تنظیمات وارد کنید");
        else
            shopName.setText(setting.getShopName());
        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        txt_nosrch.setText
                ("برروی جستجو کلیک و مشخصات گزارشتان را وارد کنید سپس برروی \"بیاب\" بزنید.");

        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));resultTrans=new ArrayList<>();
        // Builds and shows the filter sheet right away, which also fills the filter view fields
        // that onClick and the search task depend on.
        initBottomSHeetSrch();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cansel:
                    // Hiding the sheet closes it. The search worker triggers this case with
                    // performClick to close the filters before querying.
                    bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.export_excel:
                ExportExcel();
                break;
            case R.id.btn_d_thisYear:
                Extra.btnThisYear(btn_fromDate , btn_toDate);
                break;
            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate , btn_toDate);
                break;
            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate , btn_toDate);
                break;
            case R.id.btn_fromDate:
                DatePicker datePicker = new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((id, calendar, day, month, year) -> {
                            // The button text shows the picker's year, month and day, while the
                            // tag built below from the Calendar fields is what the search sends as
                            // its lower bound. Single-digit month and day values get a leading
                            // zero, so the tag keeps a yyyy-MM-dd shape.
                            btn_fromDate.setText(year + "/" + month + "/" + day);
                            String m = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                            String d = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            btn_fromDate.setTag(calendar.get(Calendar.YEAR) + "-" + m + "-" + d);
                        });

                datePicker.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_toDate:
                DatePicker datePicker2 = new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((id, calendar, day, month, year) -> {
                            // Mirrors the from-date case; this tag becomes the search's upper
                            // bound.
                            btn_toDate.setText(year + "/" + month + "/" + day);
                            String m = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                            String d = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            btn_toDate.setTag(calendar.get(Calendar.YEAR) + "-" + m + "-" + d);
                        });

                datePicker2.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_srch:
               // A single-customer search needs a picked customer. Otherwise the worker gets that
               // customer's id, or -1 when "all customers" is chosen.
               if ( rb_spfCstmr.isChecked() && slctdCustomer == null)
                   Toast.makeText(this, "یا یک طرف حساب انتخاب نمایید یا تیک \"همه طرف حساب ها\" را بزنید!"
                           , Toast.LENGTH_SHORT).show();
               else
                   new startSrch(rb_spfCstmr.isChecked() ? slctdCustomer.id : -1).execute();
                break;
            default:break;
        }
    }

    private void ExportExcel() {
        // Stops the export when Extra.isExpire reports an expired state.
        if ( Extra.isExpire(this , true , this)) return; // if expired don't do any thing...
        MaterialDialog md =   new MaterialDialog.Builder(this)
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
                        // The system document creator asks where to save the file, and the chosen
                        // URI comes back through onDirSlct.
                        onDirSlct.launch(intent);
                    }
                })
                .show();
        md.getWindow().getDecorView() .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onShare(View v){
        tkScr();
    }

    private void tkScr(){
        try {
            Calendar c= Calendar.getInstance();
            // Time parts are not zero-padded, so 9:05:07 becomes "9-5-7". This is joined with the
            // date, its slashes turned into dashes, to form a file name such as
            // "rptpu_<date>_9-5-7".
            String t=c.get(Calendar.HOUR_OF_DAY) + "-" + c.get(Calendar.MINUTE) + "-" + c.get(Calendar.SECOND);
                String mlds=Extra.Milady2Persian(true,true);
                        mlds=mlds.replaceAll("/","-");
 // Captures the whole scroll view content as an image and passes it to the share flow. An
 // IOException is logged and shown in a snackbar.
 ExtraMthd.shareImage(ExtraMthd.screenShot((NestedScrollView) findViewById(R.id.scrollview),"rptpu_"+mlds + "_"+ t) ,this);
        }catch (IOException e){e.printStackTrace();
            Log.e("khata",e.getMessage());
            Snackbar.make(share,e.getMessage(),Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View v){finish();}

    public void onPrintClik(View v){
        // Printing is offered only on API 19 (KitKat) and later.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) // check if OS api is greater or equal 19
            showOptExportDlg(null , false );
        else Toast.makeText(this, "اندروید 4.4 به بالا لازم است", Toast.LENGTH_SHORT).show();
    }
    /**
     * Shows the printer choice dialog. Its done button starts the print branch of _export with
     * this dialog, so that branch can read the chosen radio button. The storageWhere and isExcel
     * arguments are not read here.
     */
    private void showOptExportDlg(Uri storageWhere, boolean isExcel) {
        // create dialog
        MaterialDialog md_printExcelOpt = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_rprt_prdusd_export, true)
                .show();
        md_printExcelOpt.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        md_printExcelOpt.findViewById(R.id.btn_done).setOnClickListener(view -> _export(null,false,md_printExcelOpt));
    }

    /**
     * Runs either the Excel export (with storageWhere set and mdb unused) or printing (with mdb
     * set to the printer choice dialog), behind a progress dialog. Excel work runs on the pool
     * thread and its boolean result drives the final toast. The print branch posts its work to the
     * UI thread, because it reads dialog views and opens print UI, and returns true at once.
     */
    public void _export(Uri storageWhere, boolean isExcel, MaterialDialog mdb) {
        new AsyncTask<String, Boolean, Boolean>() {
            MaterialDialog md;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                md=new MaterialDialog.Builder(Rpt_ProfitActivity.this)
                        .progress(true,-1)
                        .show();
                md.getWindow().getDecorView() .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }

            @Override
            protected Boolean doInBackground(String... strings) {
                if (isExcel) {
                    return ExcelExport.Report2ExcelProfit(Rpt_ProfitActivity.this,"حسابداری موج",ir.pelrotro.wave.InvoicePart.obj_adapter.ExcelRows.profit(resultTrans) ,storageWhere,prftWdscnt,prftNoDscnt);
                }else
                    // print htmlPrint..
                    runOnUiThread(() -> {
                        try {// print
                            RadioButton rprntRongta = (RadioButton) mdb.findViewById(R.id.rd_pRongta);
                            RadioButton rprntBixolon = (RadioButton) mdb.findViewById(R.id.rd_pBixolon);
                            RadioButton rprntGprinter = (RadioButton) mdb.findViewById(R.id.rd_pGprinter);
                            RadioButton rprntNormal = (RadioButton) mdb.findViewById(R.id.rd_pNormal);
                            RadioButton rprntWoosim = (RadioButton) mdb.findViewById(R.id.rd_pWoosim);
                            // The argument is true for every printer option except the normal one,
                            // which selects the larger border, font and logo sizes in the
                            // template.
                            String htmlPrint = getHtmlNormalPrint(!rprntNormal.isChecked());
                            if ( rprntNormal.isChecked())
                                Extra.NormalPrinter(htmlPrint, Rpt_ProfitActivity.this,"گزارش سود فروش",true);
                            else
                                Extra.onMobilePrintClick(
                                        rprntRongta.isChecked() ? 1 :
                                                (rprntBixolon.isChecked() ? 2 :
                                                        (rprntGprinter.isChecked() ? 3 :
                                                                (rprntWoosim.isChecked() ? 5 : 4)))
                                        , htmlPrint, Rpt_ProfitActivity.this);
                        }catch (Exception e){e.printStackTrace();
                            // Any failure while building or sending the print job is shown in an
                            // error dialog instead of ending the activity.
                            MaterialDialog m=new MaterialDialog.Builder(Rpt_ProfitActivity.this)
                                    .title("خطایی رخ داد")
                                    .content(e.getMessage())
                                    .positiveText("بستن")
                                    .show();
                            m.getWindow().getDecorView() .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                        }

                    });
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean){
                super.onPostExecute(aBoolean);
                md.dismiss();
                // Only the Excel branch reports its result, because the print branch always
                // returns true before printing actually runs.
                if ( isExcel)
                    Toast.makeText(Rpt_ProfitActivity.this, aBoolean ? "اکسل ذخیره شد!" : "خطایی رخ داد", Toast.LENGTH_SHORT).show();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fills the profit_temp-style asset template with table rows, shop name, report header and
     * size settings. Row cells hold profit with discount, profit without discount, date, invoice
     * number and a running row number. The money unit text is added to each row's amounts but not
     * to the totals.
     */
    private String getHtmlNormalPrint( boolean printNormal) throws Exception {

        // create html rows; the last item is replaced by the totals row
        String voice ="";
        int rc=0;
        // i is increased before use, so each pass reads element i-1 and rc numbers the printed
        // rows from 1. On the pass where i equals the list size, the totals row is written instead
        // of a data row. With zero or one result the loop does not run and no rows are written.
        for (int i = 1; i < resultTrans.size(); ) {
            ++i;
            rc++;
            obj_rpt_profit rpt=resultTrans.get(i-1);

            voice += i == resultTrans.size() ?
                    "<tr class=\"rows align=\"center\" \">" +
                            "<td   class=\"rows\" >"+ Extra.seRaghmBandi( this.prftWdscnt ) +"</td>" +
                            "<td  class=\"rows\" >"+ Extra.seRaghmBandi( this.prftNoDscnt ) +"</td>" +
                            "<td class=\"rows\">جمع</td>" +
                            "<td class=\"rows\"></td>"+
                            "<td class=\"rows\"></td>" +
                            "</tr>"
                   :
            "<tr class=\"rows align=\"center\" \">" +
            "<td   class=\"rows\" >"+ Extra.seRaghmBandi( rpt.sudWdscnt + "" ) + setting.getMoneyUnitText() +"</td>" +
            "<td  class=\"rows\" >"+ Extra.seRaghmBandi( rpt.sud + "" ) + setting.getMoneyUnitText() +"</td>" +
            "<td id=\"date\" class=\"rows\">" + rpt.getDate() + "</td>" +
            "<td class=\"rows\">فاکتور فروش "+rpt.fnum+"</td>" +
                    "<td class=\"rows\">"+ rc +"</td>" +
            "</tr>";
        }
        try {
            // Makes sure the public Pictures directory exists. Any failure here is ignored so
            // printing can still go on.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        }catch (Exception e) {}

        return Extra.readFromAssets(this, "profin_temp.html").replace("**factorImage**", "file://"+ ShareReportActivity.logo4PrinPath )
                .replace("**shopName**", setting.getShopName())
                .replace("**factorRows**", voice)
                .replace("**factorBothDesc**", "ریزگزارش " + customerName.getText().toString() + " " + reportTime.getText().toString())
                .replace("**BORDERSIZE**",printNormal ? "4px" : "1px")
                .replace("**FontSize**", printNormal ? "40px" : setting.getPrintSize() + "px" )
                .replace("**marginSize**", setting.getPrintMargin() + "px" )
                .replace("**ImgSize**",printNormal ? "40%" : "15%")
                ;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The customer picker is shown only while "specific customer" is checked.
        if ( buttonView.getId() == rb_spfCstmr.getId())
            slctCustomer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the existing sheet and then forces it fully expanded.
     */
    public void onSrchClick(View v){
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    private void initBottomSHeetSrch() {
        // The sheet is built once and reused, so filter selections and date tags survive between
        // openings. Later calls only show it again.
        if ( bshdialog != null)
            bshdialog.show();
        else{
            bshdialog = new BottomSheetDialog(this);
            bshdialog.setContentView(R.layout.inc_profit_rpt_srch_filtrs);

            // find views
            slctCustomer = bshdialog.findViewById(R.id.slctCustomer);
            cv_period = bshdialog.findViewById(R.id.cv_period);
            cv_contact = bshdialog.findViewById(R.id.cv_contact);
            btn_srch = bshdialog.findViewById(R.id.btn_srch);
            btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
            btn_fromDate = bshdialog.findViewById(R.id.btn_fromDate);
            btn_toDate = bshdialog.findViewById(R.id.btn_toDate);
            rb_allCstmr= bshdialog.findViewById(R.id.rb_allCstmr);
            rb_spfCstmr= bshdialog.findViewById(R.id.rb_spfCstmr);
            rb_spfCstmr.setOnCheckedChangeListener(this);
            // add listener
            btn_fromDate.setOnClickListener(this);
            btn_toDate.setOnClickListener(this);
            btn_srch.setOnClickListener(this);
            btn_cansel.setOnClickListener(this);
            bshdialog.findViewById(R.id.btn_d_thisYear).setOnClickListener(this);
            bshdialog.findViewById(R.id.btn_d_thisMonth).setOnClickListener(this);
            bshdialog.findViewById(R.id.btn_d_today).setOnClickListener(this);
            slctCustomer.setOnClickListener((View v) -> {
                Intent intt=new Intent(Rpt_ProfitActivity.this,AllCustomersActivity.class);
                intt.putExtra("getcustomer",true);
                onCustomerRslt.launch(intt);
            });
            // show it...
            bshdialog.show();
        }
    }
    /**
     * The search worker. Its constructor argument is a customer id, or -1 for all customers, and
     * it replaces resultTrans and both totals before rebuilding the list.
     */
    private class startSrch extends AsyncTask<Boolean,Boolean,Boolean>{
        String fromDate,toDate;
        MaterialDialog mdb;
        int CutomerID;

        public startSrch(int allCustomers) {
            this.CutomerID = allCustomers;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Totals are reset here on the UI thread, so a running export or print never mixes old
            // totals with new rows.
            prftWdscnt = prftNoDscnt = "";
            mdb = new MaterialDialog.Builder(Rpt_ProfitActivity.this)
                    .typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .content("لطفا صبر کنید...")
                    .progress(true, -1)
                    .show();
            mdb.getWindow().getDecorView() .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            // Closes the filter sheet through the cancel button's handler.
            btn_cansel.performClick();

            // Unset date tags fall back to wide default bounds, so a search with no dates covers
            // all records.
            fromDate = btn_fromDate.getTag() == null ? "2000-01-01" : (String) btn_fromDate.getTag();
            toDate = btn_toDate.getTag() == null ? "2123-12-29" : (String) btn_toDate.getTag();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date dateTo = sdf.parse(toDate);
                Date dateFrom = sdf.parse(fromDate);

                // A reversed range only shows a message. The search itself still runs with the
                // dates as given.
                if (dateTo.before(dateFrom)) {
                    Extra.Snack(Rpt_ProfitActivity.this, btn_srch, "تاریخ پایان باید بیشتر از شروع باشد.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(Boolean... booleans) {
            db.open();
            resultTrans = db.findAllProfit(CutomerID,fromDate,toDate);
            db.close();

            // Builds expression strings such as "0+120+80" for two rows and passes them to
            // Extra.mashinHesabString, whose results become the two totals. Starting from "0"
            // gives a base value when there are no rows.
            String prfts = "0",allFacts = "0";
            for (obj_rpt_profit rpt : resultTrans) {
                prfts += "+" + rpt.sudWdscnt;
                allFacts += "+" + rpt.sud;
            }

            prftWdscnt = Extra.mashinHesabString(prfts);
            prftNoDscnt = Extra.mashinHesabString(allFacts);
            return resultTrans.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Export, share and print only make sense with data, so they track whether the result
            // list is empty.
            if ( resultTrans.size() > 0 ){
                export_excel.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                print.setVisibility(View.VISIBLE);
            }else{
                export_excel.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                print.setVisibility(View.GONE);
            }
            incnoresult.setVisibility(resultTrans.size() > 0 ? View.GONE : View.VISIBLE);
            txt_nosrch.setText("نتیجه ای یافت نشد!");
            cardInfo.setVisibility(resultTrans.size() == 0 ? View.GONE : View.VISIBLE);

            // Reads slctdCustomer only when "specific customer" is checked. In that case the
            // search button has already required a picked customer.
            customerName.setText(rb_spfCstmr.isChecked() ? slctdCustomer.showName : "همه مشتریان");
            reportTime.setText("تنظیم گزارش: " + Extra.Milady2Persian(true, true));
            // update list
            factorAdapter = new Rpt_profit_Adapter(Rpt_ProfitActivity.this,
                    resultTrans,prftWdscnt,prftNoDscnt);
            rc.setAdapter(factorAdapter);
            mdb.dismiss();
        }

    }

}
