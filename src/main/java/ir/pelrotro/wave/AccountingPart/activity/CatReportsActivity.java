/*
 * Builds a per-category income and expense report from a filter the user sets in a bottom sheet: a
 * card, a set of categories and a date range. onCreate builds the sheet and clicks its this-month
 * preset. The search button shows a progress dialog, and 300 ms later startSrch reads the filter
 * from the tags on the sheet's buttons, queries the database and fills the list. initRcCats adds a
 * total row for the list, then a second later removes it and draws the income and expense pies,
 * and the bar chart follows one second after that. rsltCats is the one list that the adapter and
 * all three charts read. Sharing saves the scroll view as an image, asking for storage permission
 * first on API 23 and up.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.catSumInRptAdapter;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for every control in the filter sheet; onClick picks the action by
 * view id.
 */
public class CatReportsActivity extends AppCompatActivity implements View.OnClickListener {

    DBAdapter db;
    Setting setting;
    Typeface font;
    /**
     * export_excel stays hidden until a search returns at least one category; incnoresult is the
     * empty-state panel shown in its place.
     */
    View export_excel , incnoresult;
    TextView txt_nosrch;
    FloatingActionButton fab_up;
    NestedScrollView scrollView;
    PieChart PiechartPay , PiechartRec;
    BarChart barchart;
    RecyclerView rc_cats;
    // for catsBottomSheetDialog
    TextView btn_fromDate , btn_toDate , btn_d_thisYear , btn_d_thisMonth , btn_d_today;
    /**
     * These sheet controls stay null until initBottomSHeetSrch runs. Their tags carry the filter
     * that startSrch reads: the card id as an Integer, the category ids as a String, and both
     * dates as yyyy-MM-dd strings.
     */
    Button btn_srch , btn_cansel , btn_fromCart , btn_cat;


    /**
     * Built once on the first initBottomSHeetSrch call and reused, so the filter values survive
     * between searches.
     */
    BottomSheetDialog bshdialog;
    /**
     * categorysName and categorysID are filled together in onCreate, so the same index gives a
     * category's name and its id.
     */
    ArrayList<String > categorysName ;
    catSumInRptAdapter catSumInRptAdapter;
    /**
     * Holds the result of the last search. During initRcCats it briefly carries an extra total row
     * at the end, which is removed before the charts read it.
     */
    private List<Category> rsltCats ;
    ArrayList<Integer > categorysID ;


    /**
     * Registered as a field initializer, so it exists before the activity starts, which the
     * Activity Result API requires. The category picker returns names and ids as two strings.
     */
    ActivityResultLauncher<Intent> onCatsRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
            , new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                String slctdNames = data.getExtras().getString("slctdNames");
                // Long names are cut to fit the button. A 25-character list becomes its first 17
                // characters plus ",...", 21 characters in all; 20 characters or fewer are shown
                // whole.
                btn_cat.setText(slctdNames.length() > 20 ? slctdNames.substring(0, 17) + ",..." : slctdNames);
                // The id string becomes catIDs in startSrch. With no tag set, "-1" is used
                // instead.
                btn_cat.setTag(data.getExtras().getString("slctdIds"));
            }
        }
    });


    //bind OnCreat To View
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_reports);
        db = new DBAdapter(this);
        setting = new Setting(this);

        rsltCats = new ArrayList<>();
        // This typeface is applied to chart values, legends and axes.
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");

        export_excel = findViewById(R.id.export_excel);
        fab_up = findViewById(R.id.fab_up);
        // Both stay hidden until there are results to export or a downward scroll to undo.
        export_excel.setVisibility(View.GONE);
        fab_up.hide();
        scrollView = findViewById(R.id.ns_scroll);
        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        incnoresult.setVisibility(View.VISIBLE);
        // Prompt shown in the empty-state panel before the first search.
        txt_nosrch.setText("برروی جستجو کلیک و مشخصات تراکنشهایتان را وارد کنید سپس برروی \"بیاب\" بزنید.");

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A scroll that moves down shows the back-to-top button. Moving up, or an event
                // with no vertical change, hides it.
                if (scrollY > oldScrollY)//go down
                {
                    fab_up.show();
                } else {
                    fab_up.hide();
                }
            }
        });

        PiechartPay = findViewById(R.id.PiechartPay);
        PiechartRec = findViewById(R.id.PiechartRec);
        barchart = findViewById(R.id.barchart);
        rc_cats = findViewById(R.id.rc_cats);

        // An empty no-data text keeps the pay pie blank until data is set; the other charts keep
        // their default text.
        PiechartPay.setNoDataText("");


        categorysName = new ArrayList<>();
        categorysID = new ArrayList<>();
        db.open();
        // Fetched with argument 12, the same value later passed to the category picker as
        // KEYS.getType.
        List<Category> sortedCats = db.getSortedCats(12);
        db.close();
        for (Category cat : sortedCats) {categorysName.add(cat.name);categorysID.add(cat.id); }
        // The results area stays hidden until a search finds at least one category.
        scrollView.setVisibility(View.GONE);
        // Must come before the performClick below, because the sheet's buttons are assigned there.
        // It also opens the sheet at launch.
        initBottomSHeetSrch();
        // The preset fills both date buttons through Extra.btnThisMonth, so the first search
        // defaults to the current month.
        btn_d_thisMonth.performClick();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fromCart: {
                // Position 0 is the all-cards option with id -1, the same value startSrch uses
                // when no card is chosen. Every real card is therefore shifted by one: a choice at
                // which = 3 maps to cards.get(2).
                final ArrayList<String> cartNameStr = new ArrayList<>();
                final ArrayList<Integer> cartIDs = new ArrayList<>();
                db.open();
                ArrayList<Card> cards = db.getAllCard();
                db.close();
                cartNameStr.add("همه طریق");
                cartIDs.add(-1);
                for (Card card : cards) {
                    cartNameStr.add(card.name);
                    cartIDs.add(card.id);
                }

                Window window = new MaterialDialog.Builder(this)
                        .title("کارت های بانکی")
                        .items(cartNameStr)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf","IRANSansMobile(FaNum).ttf")
                        .itemsCallbackSingleChoice(-1, (dialog, v, which, text) -> {
                            try
                            {
                                btn_fromCart.setText(text);
                                btn_fromCart.setTag(cartIDs.get(which));
                            } catch (Exception e)
                            {Toast.makeText(CatReportsActivity.this, "خطا در تشخیص", Toast.LENGTH_SHORT).show();}
                            return true;
                        })
                        .positiveText("انتخاب")
                        .show().getWindow();
                assert window != null;
                View view1 = window.getDecorView();
                // Gives the dialog window the app's rounded dialog background.
                view1.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }
            break;
            case R.id.btn_fromDate: {
                // The picker only allows years 1380 through 1500.
                new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view1, calendar, year, month, dayOfMonth) -> {
                            // The button shows day/month/year from the callback, while the tag is
                            // built from the calendar's fields with zero padding. Values of 9 or
                            // less get a leading 0 and values above 9 stay as they are, so year
                            // 1402, month 3, day 7 becomes "1402-03-07".
                            btn_fromDate.setText(dayOfMonth + "/" + month + "/" + year);
                            String month1 = "", day = "";
                            if (calendar.get(Calendar.MONTH) > 9) month1 = calendar.get(Calendar.MONTH) + "";
                            else                                  month1 = "0" + calendar.get(Calendar.MONTH);
                            if (calendar.get(Calendar.DAY_OF_MONTH) > 9) day = calendar.get(Calendar.DAY_OF_MONTH) + "";
                            else                                         day = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            // startSrch parses this yyyy-MM-dd tag and passes it on to findCats.
                            btn_fromDate.setTag(calendar.get(Calendar.YEAR) + "-" + month1 + "-" + day);
                        }).show(getSupportFragmentManager(), "");
            }
            break;
            case R.id.btn_toDate: {
                new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((view1, calendar, year, month, dayOfMonth) -> {
                            // Mirrors the from-date handler and sets the end bound of the range.
                            btn_toDate.setText(dayOfMonth + "/" + month + "/" + year);
                            String month1 = "", day = "";
                            if (calendar.get(Calendar.MONTH) > 9) month1 = calendar.get(Calendar.MONTH) + "";
                            else                                  month1 = "0" + calendar.get(Calendar.MONTH);
                            if (calendar.get(Calendar.DAY_OF_MONTH) > 9) day = calendar.get(Calendar.DAY_OF_MONTH) + "";
                            else                                         day = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            btn_toDate.setTag(calendar.get(Calendar.YEAR) + "-" + month1 + "-" + day);
                        }).show(getSupportFragmentManager(), "");
            }
            break;
            case R.id.btn_cansel:
                // Hides the sheet through its behavior state. The dialog object is kept, so its
                // buttons and tags stay in place for the next search.
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
            break;
            case R.id.btn_srch:
                // An indeterminate progress dialog with no maximum.
                MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf","IRANSansMobile(FaNum).ttf")
                        .progress(true, -1)
                        .title("صبر کنید...")
                        .content("ممکن است کمی طول بکشد")
                        .show();
                assert materialDialog.getWindow() != null;
                View view2 = materialDialog.getWindow().getDecorView();
                view2.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                // The 300 ms delay lets the progress dialog draw before the search runs. The
                // search itself still runs on the main thread, and the dialog closes once it
                // returns.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    startSrch();
                    materialDialog.dismiss();
                }, 300);
                break;
            // The three preset buttons fill both date buttons through Extra helpers.
            case R.id.btn_d_thisYear:
                Extra.btnThisYear(btn_fromDate , btn_toDate);
                break;
            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate , btn_toDate);
                break;
            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate , btn_toDate);
                break;
            case R.id.btn_cat:
                Intent intent = new Intent(this, AllCategoriesActivity.class);
                // The picker is opened with mode 5523 and type 12. Its answer arrives in
                // onCatsRslt.
                intent.putExtra("getMode", 5523);
                intent.putExtra(KEYS.getType, 12);
                onCatsRslt.launch(intent);
                break;
        }
    }


    private void startSrch() {
        // Scrolls back to the top so the new results start in view.
        UpScrollClickd(null);
        // Any filter left unset falls back to a wide default: card -1, categories "-1", and dates
        // from 0001-01-01 to 3123-11-29.
        int cardID = -1;
        if (btn_fromCart.getTag() != null) cardID = (int) btn_fromCart.getTag();
        String catIDs = "-1";
        if (btn_cat.getTag() != null) catIDs = btn_cat.getTag().toString();
        String fromDate = "0001-01-01";
        if (btn_fromDate.getTag() != null) fromDate = (String) btn_fromDate.getTag();
        String toDate = "3123-11-29";
        if (btn_toDate.getTag() != null) toDate = (String) btn_toDate.getTag();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = format.parse(toDate);
            Date d2 = format.parse(fromDate);
            // Rejects a range whose end comes before its start. The search returns early and the
            // sheet stays open for correction. Equal dates pass, because before() is false for
            // them.
            if (d1.before(d2)) {
                Toast.makeText(this, "تاریخ پایان باید بیشتر از شروع باشد.", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        db.open();
        // Passes the card id, the category id string, the literal "-+" and both dates to the
        // query.
        rsltCats = db.findCats(cardID, catIDs, "-+", fromDate, toDate);
        db.close();
        // Builds the list only when a result exists. Otherwise the empty-state panel replaces the
        // results.
        if (rsltCats.size() > 0) {
            export_excel.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            incnoresult.setVisibility(View.GONE);
            initRcCats(cardID, btn_fromCart.getText().toString(), fromDate, toDate);
        } else {
            export_excel.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            incnoresult.setVisibility(View.VISIBLE);
        }

        // Closes the sheet after both outcomes by running the cancel handler.
        btn_cansel.performClick();
    }

    private void initRcCats(final int cardID, final String cardName, final String fromDate, final String toDate) {
        // Builds two expressions such as "+(100)+(250)" from each category's Pay and Rec strings
        // for Extra.mashinHesabString to evaluate. netProfit adds up sumBoth directly as a long.
        StringBuilder costSum_Str = new StringBuilder();
        StringBuilder incomSum_Str = new StringBuilder();
        long netProfit = 0;
        for (Category cat :
                rsltCats) {
            netProfit += cat.sumBoth;
            costSum_Str.append("+(").append(cat.Pay).append(")");
            incomSum_Str.append("+(").append(cat.Rec).append(")");
        }

        // A total row is added last with both flags set to 1, so the adapter shows it after every
        // real category.
        final Category totalProfitCat = new Category();
        totalProfitCat.forCosts = 1;
        totalProfitCat.forIncoms = 1;
        totalProfitCat.sumBoth = netProfit;
        totalProfitCat.Rec = Extra.mashinHesabString(incomSum_Str.toString());
        totalProfitCat.Pay = Extra.mashinHesabString(costSum_Str.toString());
        totalProfitCat.name = "جمع کل";
        totalProfitCat.icon_name = "cat_ic_acn";
        rsltCats.add(totalProfitCat);

        // The adapter receives the list while it still holds the total row, along with the card
        // and date filter.
        catSumInRptAdapter = new catSumInRptAdapter(this, rsltCats, cardID, cardName, fromDate, toDate);

        rc_cats.setAdapter(catSumInRptAdapter);
        // After one second the total row is removed, so the charts see only real categories. The
        // income pie does not draw the bar chart; the expense pie does.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            rsltCats.remove(totalProfitCat);
            initpChart(true, PiechartRec, false);
            initpChart(false, PiechartPay, true);
        }, 1000);

    }

    private void initpChart(final boolean isREc, final PieChart pieChart, final boolean callBar) {

        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Yields an expression such as "a+b+c+0". The trailing 0 completes the final plus and
        // makes an empty list evaluate to 0.
        String allSum_Str = "";
        for (Category cat :
                rsltCats) {
            allSum_Str += (isREc ? cat.Rec : cat.Pay) + "+";
        }
        allSum_Str = Extra.mashinHesabString(allSum_Str + "0");
        for (Category cat : rsltCats) {
            PieEntry pieEntry = null;
            // A category gets a slice only when its share of the total is above 3 percent. With a
            // total of 1000, a value of 25 gives 2.5 and is left out, while 40 gives 4 and is
            // drawn.
            if (isREc) {
                if (Extra.mashinHesab("(" + 100 + "×" + cat.Rec + ")÷" + allSum_Str) > 3)
                    pieEntry = new PieEntry(Float.parseFloat(cat.Rec), cat.name);
            } else {
                if (Extra.mashinHesab("(" + 100 + "×" + cat.Pay + ")÷" + allSum_Str) > 3)
                    pieEntry = new PieEntry(Float.parseFloat(cat.Pay), cat.name);

            }
            if (pieEntry != null) {
                // colors is added to only when an entry is, so it stays index-aligned with
                // entries. A color of 0 falls back to gray, here and for the icon circle.
                colors.add(cat.icon_color == 0 ? Color.GRAY : cat.icon_color);
                Log.d("color" , cat.icon_color + cat.name);
                // rawIcon to androidBitmapIcon
                String nameIcon = (cat.icon_name == null ? "cat_ic_3_1248" : cat.icon_name);
                int icon_id = getResources().getIdentifier(nameIcon, "drawable", getPackageName());
                Bitmap bitmapFromVectorDrawable = Extra.getBitmapFromVectorDrawable(this, icon_id);
                Bitmap changedBitmapColor = Extra.changeBitmapColor(bitmapFromVectorDrawable, Color.WHITE);

                // addPaddingOn
                Bitmap b2 = Bitmap.createBitmap(75, 75, changedBitmapColor.getConfig());
                Canvas canvas = new Canvas(b2);
                Paint p = new Paint();
                p.setColor(cat.icon_color == 0 ? Color.GRAY : cat.icon_color);
                canvas.drawCircle(75 / 2, 75 / 2, 75 / 2, p);
                canvas.drawBitmap(changedBitmapColor, 15, 15, null);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b2);

                pieEntry.setIcon(bitmapDrawable);

                entries.add(pieEntry);
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        // With setUsePercentValues, slices show whole-number percentages of the drawn slices only,
        // so categories dropped by the 3 percent rule do not count.
        dataSet.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));
        dataSet.setValueTextSize(11f);
        dataSet.setValueTypeface(font);
        pieChart.setDrawEntryLabels(false);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieChart.setData(new PieData(dataSet));
        pieChart.setUsePercentValues(true);
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.animateXY(700, 700);
        pieChart.getLegend().setTypeface(font);
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.getLegend().setForm(Legend.LegendForm.CIRCLE);

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e instanceof PieEntry)
                    Toast.makeText(CatReportsActivity.this, ((PieEntry) e).getLabel(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNothingSelected() {

            }
        });
        pieChart.notifyDataSetChanged();

        // Only the call with callBar set draws the bar chart, one second later.
        if (callBar) new Handler(Looper.getMainLooper()).postDelayed(() -> initbarChart(), 1000);
    }

    private void initbarChart() {
//| ALL DATA
        ArrayList<BarEntry> barRec = new ArrayList<>();
        ArrayList<BarEntry> barPay = new ArrayList<>();
        List<String> labelnames = new ArrayList<>();

        // Bars start at x = 1 while labels start at index 0, which is why the formatter is given
        // an offset of -1.
        for (int i = 0; i < rsltCats.size(); i++) {
            barRec.add(new BarEntry(i + 1, Float.parseFloat(rsltCats.get(i).Rec)));
            barPay.add(new BarEntry(i + 1, Float.parseFloat(rsltCats.get(i).Pay)));
            // A category with no name gets a placeholder label.
            labelnames.add(rsltCats.get(i).name == null ? "نامشخص*" : rsltCats.get(i).name);
        }
//| ALL DATAofLList
        BarDataSet LabelBarGraphRec = new BarDataSet(barRec, "دریافتی");
        LabelBarGraphRec.setColor(ColorTemplate.rgb("#7e57c2"));
        LabelBarGraphRec.setValueTypeface(font);
        BarDataSet LabelBarGraphPay = new BarDataSet(barPay, "هزینه");
        LabelBarGraphPay.setColor(ColorTemplate.rgb("#df468e"));
        LabelBarGraphPay.setValueTypeface(font);

//| ALL STYLES
        LabelBarGraphPay.setValueTextSize(10f);
        LabelBarGraphRec.setValueTextSize(10f);
//BarChart conf

        ViewGroup.LayoutParams layoutParams = barchart.getLayoutParams();
        // The chart is 70 dp tall per category, so with 4 categories its layout height becomes 280
        // dp.
        layoutParams.height = Extra.convertDpToPixel(barRec.size() * 70, this);
        barchart.setLayoutParams(layoutParams);

        YAxis leftAxis = barchart.getAxisLeft();
        leftAxis.setTypeface(font);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = barchart.getAxisRight();
        rightAxis.setTypeface(font);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setSpaceTop(15f);


        XAxis xAxis = barchart.getXAxis();
        barchart.getXAxis().setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(font);
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1


        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new LabelValueFormatter(labelnames, -1));
        // Asks for one label per category plus one.
        xAxis.setLabelCount(barRec.size() + 1);
        barchart.getLegend().setTypeface(font);
        barchart.getLegend().setWordWrapEnabled(true);
        barchart.getLegend().setForm(Legend.LegendForm.CIRCLE);
//Cust bar group
        BarData data = new BarData(LabelBarGraphRec, LabelBarGraphPay);
        data.setBarWidth(0.25f); // set custom bar width
        barchart.setData(data);
        barchart.setPinchZoom(false);
        barchart.setDoubleTapToZoomEnabled(false);
        // Groups each income bar with its expense bar, starting from x = 0.5. Each group spans
        // 0.35 + 2 × (0.25 + 0.1) = 1.05 axis units.
        barchart.groupBars(0.5f, 0.35f, 0.1f);
        Description description = new Description();
        description.setText("");
        barchart.setDescription(description);
        barchart.invalidate();
    }

    /**
     * Turns an axis value into a category label, using a fixed index offset.
     */
    static class LabelValueFormatter implements IAxisValueFormatter {
        private final List<String> mData;
        int ekhtelaf;

        public LabelValueFormatter(List<String> mData, int ekhtelaf) {
            this.mData = mData;
            this.ekhtelaf = ekhtelaf;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                // The cast truncates the value. With offset -1, a value of 2.0 reads mData[1]. A
                // value of 0.0 points to index -1, which throws, so the number text "0.0" is shown
                // instead.
                return mData.get((int) value + ekhtelaf);
            } catch (Exception e) {
                e.printStackTrace();
                return value + "";
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Closes with a fade in place of the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The View parameter lets a layout onClick call this method; startSrch calls it with null.
     */
    public void UpScrollClickd(View view) {
        scrollView.scrollTo(0, 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump before the activity uses it, which lets the view
        // inflation pipeline be intercepted.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    public void onShareClick(View view) {
        // From API 23 the storage permission is checked at runtime; below that, the capture runs
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) insertDummyContactWrapper();
        else tkScr();
    }
    private void tkScr() {
        try {
            // Captures the scroll view under a timestamped name and shares the resulting path. An
            // IOException is reported in a snackbar.
            String imagePath = ExtraMthd.screenShot(scrollView, "chart_" + System.currentTimeMillis());
            ExtraMthd.shareImage(imagePath, this);
        } catch (IOException e) {
            e.printStackTrace();
            Snackbar.make(fab_up, "دسترسی به حافظه مقدور نیست!", Snackbar.LENGTH_SHORT).show();
        }
    }
    public void onBack(View view) {
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void insertDummyContactWrapper() {
        int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If the permission is missing and no rationale is due, it is requested with code 669.
        // Otherwise a dialog explains the need, and its positive button makes the same request.
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        669);
            } else {
                Window window = new MaterialDialog.Builder(this)
                        .title("نکته")
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .content("برای ذخیره تصویر در حافظه باید اجازه بدید سپس برروی  اشتراک مجددا کلیک نمایید")
                        .positiveText("باشه")
                        .onPositive((dialog, which) -> requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        669))
                        .show().getWindow();

                assert window != null;
                View view = window.getDecorView();
                view.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }
        }
        // The capture is attempted right after, whether or not the permission has been granted
        // yet.
        tkScr();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 669 matches the storage request above, and the capture runs again whatever the
            // grant result.
            case 669:
                tkScr();
                break;
        }
    }

    public void onSrchClick(View view) {
        // Ensures the sheet exists and is shown, then expands it fully.
        initBottomSHeetSrch();
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initBottomSHeetSrch() {
        // Later calls only show the existing sheet, so the listeners are attached just once.
        if (bshdialog != null) {
            bshdialog.show();
            return;
        }

        bshdialog = new BottomSheetDialog(this);
        bshdialog.setContentView(R.layout.inc_cats_rpt_srch_filtrs);
        // items
        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        btn_fromDate = bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = bshdialog.findViewById(R.id.btn_toDate);
        btn_d_thisYear = bshdialog.findViewById(R.id.btn_d_thisYear);
        btn_d_thisMonth = bshdialog.findViewById(R.id.btn_d_thisMonth);
        btn_d_today = bshdialog.findViewById(R.id.btn_d_today);
        btn_fromCart = bshdialog.findViewById(R.id.btn_fromCart);
        btn_cat = bshdialog.findViewById(R.id.btn_cat);

        // Every sheet button sends its clicks to onClick, which acts on each by view id.
        btn_fromDate.setOnClickListener(this);
        btn_d_thisYear.setOnClickListener(this);
        btn_d_thisMonth.setOnClickListener(this);
        btn_d_today.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);
        btn_fromCart.setOnClickListener(this);
        btn_cat.setOnClickListener(this);
        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);
        bshdialog.show();
    }
}
