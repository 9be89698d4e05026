/*
 * Shows the transactions that fall inside one period of a single budget and lets the user step
 * that period back and forth. onCreate loads the budget and its child categories, builds the card
 * and category filters, and calls setDate with MODE_INIT to place the period around today. setDate
 * changes pcFrom and pcTo in place for each step and then calls showPeriodTrans. showPeriodTrans
 * converts the bounds, queries the database, refreshes the list and redraws the
 * received-versus-cost bar. onResume also calls showPeriodTrans, so the list is reloaded whenever
 * the screen comes back to the foreground.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TransActionAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_budget;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_trans_date;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BudgetDtlActivity extends AppCompatActivity {
    RecyclerView rc;
    View incnoresult;

    DBAdapter db;
    Setting setting;

    TextView transPeriodTitle;

    /**
     * Filled in place by showPeriodTrans; the same list instance is handed to the adapter once, so
     * it is cleared and refilled rather than replaced.
     */
    List<obj_trans_date> resultTrans;
    TransActionAdapter tarakoneshsAdapter;

    int cardId;
    String cardName;
    /**
     * Comma-separated ids of the budget's category and its children, used as the category filter
     * of the transaction query.
     */
    String catsId;
    String catsName;


    SimpleDateFormat sdf;

    /**
     * Inclusive bounds of the period on screen, as Persian calendar dates; setDate edits them in
     * place and showPeriodTrans reads them.
     */
    PersianDate pcFrom, pcTo;
    obj_budget slctdBudget;

    TextView sumCostMonth, sumRecMonth;
    ProgressBar balnceChartMonth;

    /**
     * Step values for setDate: MODE_INIT places the period around today, while MODE_Next and
     * MODE_Per move it one period forward or back.
     */
    final int MODE_INIT = 0;
    final int MODE_Next = 1;
    final int MODE_Per = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_dtl);


        db = new DBAdapter(this);
        setting = new Setting(this);
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        rc = (RecyclerView) findViewById(R.id.rc);
        incnoresult = findViewById(R.id.incnoresult);

        transPeriodTitle = (TextView) findViewById(R.id.transPeriodTitle);
        balnceChartMonth = (ProgressBar) findViewById(R.id.balnceChartMonth);
        sumCostMonth = (TextView) findViewById(R.id.sumCostMonth);
        sumRecMonth = (TextView) findViewById(R.id.sumRecMonth);


        // getExtras() returns null when the activity is started without extras, and a missing
        // budgetId key yields 0.
        int budgetId = getIntent().getExtras().getInt("budgetId");

        db.open();
        slctdBudget = db.getBudget(budgetId);
        List<Category> childCATs = db.getChildsCats(slctdBudget.category.id, 12, "");
        db.close();

        cardId = slctdBudget.card.id;
        cardName = slctdBudget.card.name;
        catsId = slctdBudget.category.id + "";
        catsName = slctdBudget.category.name;
        // The parent comes first, so category 5 with children 8 and 9 gives catsId "5,8,9", and
        // the names are joined the same way.
        for (Category cat : childCATs) {
            catsId += "," + cat.id;
            catsName += "," + cat.name;
        }

        // Computes the first period; setDate already calls showPeriodTrans, and onResume then
        // calls it again on first display.
        setDate(0);


        // A fixed range has no previous or next period, so its navigation buttons are hidden;
        // setDate also refuses to step in this mode.
        if (slctdBudget.bdgt_mode == -1) {
            findViewById(R.id.trns_nextMonth).setVisibility(View.GONE);
            findViewById(R.id.trns_perMonth).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the current period every time the activity returns to the foreground, so changes
        // made in other screens show up.
        showPeriodTrans();
    }

    private void test(int i) {
        int j = i + 1;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setDate(MODE_Per);

            if (j < 1000) test(j);
        }, 100);
    }

    public void onNextPriod(View view) {
        setDate(MODE_Next);
    }

    public void onPerPriod(View view) {
        setDate(MODE_Per);
    }

    // bdgt_mode: 1 daily, 30 monthly, 365 yearly, -1 fixed date range
    private void setDate(int MODE) {
        try {
            if (MODE == MODE_INIT) {
                pcFrom = DateConverter.civilToPersian(new CivilDate());
                pcTo = DateConverter.civilToPersian(new CivilDate());

                if (slctdBudget.bdgt_mode == 1) {
                    // daily: the period is today
                } else if (slctdBudget.bdgt_mode == 30) {
                    // Monthly: from the first to the last day of the current month, with the month
                    // length from Extra.getMonthDays so leap years are respected.
                    pcFrom.setDayOfMonth(1);
                    pcTo.setDayOfMonth(Extra.getMonthDays(pcTo.getMonth(), pcTo.isLeapYear()));

                } else if (slctdBudget.bdgt_mode == 365) {
                    // Yearly: from day 1 of month 1 to the last day of month 12 of the current
                    // year.
                    pcFrom.setDate(pcFrom.getYear(), 1, 1);
                    pcTo.setDate(pcTo.getYear(), 12, Extra.getMonthDays(12, pcTo.isLeapYear()));

                } else {
                    // Fixed range: the middle field of each stored yyyy-MM-dd date is raised by
                    // one before parsing, so a month field of 4 becomes 5. The parsed date is then
                    // converted to a Persian date.
                    int mFC = Integer.parseInt(slctdBudget.bdgt_from_date.split("-")[1]);
                    int mTC = Integer.parseInt(slctdBudget.bdgt_to_date.split("-")[1]);

                    String fDate_new = slctdBudget.bdgt_from_date.replaceAll("-\\d*-", "-" + (mFC + 1) + "-");
                    String tDate_new = slctdBudget.bdgt_to_date.replaceAll("-\\d*-", "-" + (mTC + 1) + "-");

                    Calendar currentThisMonth = Calendar.getInstance();

                    currentThisMonth.setTime(sdf.parse(fDate_new));
                    pcFrom = DateConverter.civilToPersian(new CivilDate(currentThisMonth));

                    currentThisMonth.setTime(sdf.parse(tDate_new));
                    pcTo = DateConverter.civilToPersian(new CivilDate(currentThisMonth));

                }
            } else {

                // Stepping a fixed range only shows a snackbar; the bounds and the list stay as
                // they are.
                if (slctdBudget.bdgt_mode == -1) {
                    Extra.Snack(this, rc, "این بودجه مخصوص تاریخ خاصی تنظیم شده است.");
                    return;
                }


                if (slctdBudget.bdgt_mode == 1) {

                    // Daily: at a month's last day, forward sets day 1 of the next month, or month
                    // 1 of the next year after month 12. From day 1, backward lands on the
                    // previous month's last day. All other days are left to rollDay.
                    if (MODE == MODE_Next && pcFrom.getDayOfMonth() == Extra.getMonthDays(pcFrom.getMonth(), pcFrom.isLeapYear())) {
                        pcFrom.setDayOfMonth(1);

                        if (pcFrom.getMonth() == 12) {
                            pcFrom.setMonth(1);
                            pcFrom.rollYear(1, true);
                        } else {
                            pcFrom.rollMonth(1, true);
                        }

                    } else if (MODE == MODE_Per && pcFrom.getDayOfMonth() == 1) {

                        if (pcFrom.getMonth() == 1) {
                            pcFrom.setMonth(12);
                            pcFrom.rollYear(1, false);
                        } else {
                            pcFrom.rollMonth(1, false);
                        }

                        pcFrom.setDayOfMonth(Extra.getMonthDays(pcFrom.getMonth(), pcFrom.isLeapYear()));

                    } else {
                        pcFrom.rollDay(1, MODE != MODE_Per);
                    }

                    // A daily period is a single day, so pcTo always copies pcFrom.
                    pcTo.setDate(pcFrom.getYear(), pcFrom.getMonth(), pcFrom.getDayOfMonth());


                } else if (slctdBudget.bdgt_mode == 30) {

                    // Monthly: month 12 forward wraps to month 1 of the next year, and month 1
                    // backward wraps to month 12 of the previous year; pcFrom keeps its day, which
                    // is 1 after MODE_INIT.
                    if (MODE == MODE_Next && pcFrom.getMonth() == 12) {
                        pcFrom.setMonth(1);
                        pcFrom.rollYear(1, true);

                    } else if (MODE == MODE_Per && pcFrom.getMonth() == 1) {
                        pcFrom.setMonth(12);
                        pcFrom.rollYear(1, false);

                    } else {
                        pcFrom.rollMonth(1, MODE != MODE_Per);
                    }

                    // pcTo takes pcFrom's month and year and that month's last day, since month
                    // lengths differ from one period to the next.
                    pcTo.setMonth(pcFrom.getMonth());
                    pcTo.setYear(pcFrom.getYear());
                    pcTo.setDayOfMonth(Extra.getMonthDays(pcTo.getMonth(), pcTo.isLeapYear()));

                } else if (slctdBudget.bdgt_mode == 365) {

                    // Yearly: both bounds move one year, and pcTo's day is recomputed because the
                    // last month's length depends on whether the new year is a leap year.
                    pcFrom.rollYear(1, MODE != MODE_Per);

                    pcTo.rollYear(1, MODE != MODE_Per);
                    pcTo.setDayOfMonth(Extra.getMonthDays(pcTo.getMonth(), pcTo.isLeapYear()));
                }
            }


            showPeriodTrans();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "خطای 546483 رخ داد.", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPeriodTrans() {
        // Bounds are written as year/month/day without zero padding; the converted forms feed the
        // query, and the Persian forms feed the title.
        String fromDate = pcFrom.getYear() + "/" + pcFrom.getMonth() + "/" + pcFrom.getDayOfMonth();
        String toDate = pcTo.getYear() + "/" + pcTo.getMonth() + "/" + pcTo.getDayOfMonth();
        String _from = Extra.Persian2Milady(fromDate, -1);
        String _to = Extra.Persian2Milady(toDate, -1);

        // The title is the day for daily budgets, the month name and year for monthly ones, the
        // year for yearly ones and the full range otherwise.
        transPeriodTitle.setText(
                slctdBudget.bdgt_mode == 1 ? fromDate
                        : (slctdBudget.bdgt_mode == 30 ? Extra.getMonthName(pcFrom.getMonth(), false) + " ماه " + pcFrom.getYear()
                        : (slctdBudget.bdgt_mode == 365) ? ("سال " + (pcFrom.getYear()))
                        : (fromDate + " الی " + toDate))
        );


        System.out.println(transPeriodTitle.getText().toString() + " >> " + fromDate + " الی " + toDate);

        if (resultTrans == null) {
            resultTrans = new ArrayList<>();
        }
        resultTrans.clear();

        db.open();
        // cardId and the comma-separated catsId limit the query to this budget's card and category
        // tree between _from and _to.
        resultTrans.addAll(db.findAllTransEvents(null, cardId, catsId, "-+", _from, _to, false));
        db.close();


        // The adapter and its expandable wrapper are built on the first call only; later calls
        // reuse them and just report that the shared resultTrans changed.
        if (tarakoneshsAdapter == null) {
            tarakoneshsAdapter = new TransActionAdapter(resultTrans, this, false);
            tarakoneshsAdapter.setHasStableIds(true);

            final RecyclerViewExpandableItemManager expMgr = new RecyclerViewExpandableItemManager(null);
            rc.setLayoutManager(new LinearLayoutManager(this));
            rc.setAdapter(expMgr.createWrappedAdapter(tarakoneshsAdapter));
            ((SimpleItemAnimator) rc.getItemAnimator()).setSupportsChangeAnimations(false);

            expMgr.attachRecyclerView(rc);
            expMgr.expandGroup(0);

        } else {
            tarakoneshsAdapter.notifyDataSetChanged();
        }


        // The no-result view takes the list's place when the period has no transactions.
        incnoresult.setVisibility(resultTrans.size() > 0 ? View.GONE : View.VISIBLE);


        // The first element is shown as the received total and the second as the cost total.
        Double[] arrSum = DBAdapter.sumTrnas(resultTrans);
        Double sumR = arrSum[0];
        Double sumC = arrSum[1];
        DecimalFormat df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        StringBuilder sumCost = new StringBuilder(Extra.seRaghmBandi(df.format(sumC)));
        StringBuilder sumRec = new StringBuilder(Extra.seRaghmBandi(df.format(sumR)));

        // With both totals zero, the bar and totals are hidden, which also keeps the percentage
        // below from dividing zero by zero.
        if (sumR == 0 && sumC == 0) {
            balnceChartMonth.setVisibility(View.GONE);
            sumRecMonth.setVisibility(View.GONE);
            sumCostMonth.setVisibility(View.GONE);
        } else {
            balnceChartMonth.setVisibility(View.VISIBLE);
            sumRecMonth.setVisibility(View.VISIBLE);
            sumCostMonth.setVisibility(View.VISIBLE);

            // Received money's share of the period's total, truncated to an int: received 300 and
            // cost 100 give 30000 / 400 = 75.
            int chartPerc = (int) ((sumR * 100) / (sumR + sumC));

            balnceChartMonth.setProgress(chartPerc);
            sumRecMonth.setText(sumRec + setting.getMoneyUnitText());
            sumCostMonth.setText(sumCost + setting.getMoneyUnitText());
        }

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity passes
        // through it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View view) {
        onBackPressed();
    }
}
