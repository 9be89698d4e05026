/*
 * Builds the personal-finance dashboard tab: an account spinner, all-time and this-month balances,
 * a month-by-month transaction list, favourite budgets, and shortcuts to other screens. The
 * spinner drives the flow: each selection runs calcBalance, which writes the totals, picks the
 * current Persian month if none is set, then calls showOneMontheTrans to load that month's
 * transactions and summary bar. The month being shown lives in trans_jYear and trans_jMonth and is
 * mirrored as a "month-year" tag on transMonthTitle, which the previous and next handlers parse.
 * Every database read is bracketed by db.open() and db.close().
 */
package ir.pelrotro.wave.AccountingPart.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.github.florent37.viewanimator.ViewAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.nineoldandroids.animation.ObjectAnimator;

import ir.pelrotro.wave.AccountingPart.SettingMoujudyDialog;
import ir.pelrotro.wave.AccountingPart.activity.CatReportsActivity;
import ir.pelrotro.wave.AccountingPart.activity.MainActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllBudgetActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllLoanActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllP_LoanActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllRecivesActivity;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.BudgetAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TransActionAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_trans_date;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PersonalDashboard extends Fragment {

    /**
     * Root view inflated in onCreateView; the lambdas below reuse the name v for their own
     * parameter, which hides this field inside them.
     */
    public View v;
    DBAdapter db;
    RecyclerView rc, rc_bdgts;
    ImageView img_bank, srchIcon, SettingMoujudi;
    TextView sumRec, sumCost, balanceTotal, balanceMonth, transMonthTitle, sumRecMonth, sumCostMonth;
    TransActionAdapter tarakoneshsAdapter;
    AppCompatSpinner spn_card;
    List<obj_trans_date> resultTrans;
    View loans, p_loans, chks, findTrans, chartTrans;
    public View incnoresult;
    View visibleYourSHarj;
    View top_part, bottom_part;
    EditText et_srchword;
    CircleProgressBar balnceChart;
    ProgressBar balnceChartMonth;
    Setting setting;
    private final boolean isfrst = true;
    View trns_nextMonth, trns_perMonth;
    /**
     * Persian year and month of the transaction list; -1 means not chosen yet, and calcBalance
     * fills them with today's month.
     */
    int trans_jYear = -1, trans_jMonth = -1;
    /**
     * Endless pulse on the balance-settings icon, kept so the first click on that icon can cancel
     * it.
     */
    ViewAnimator stngAnim;

    /**
     * Rebuilds the spinner and budgets on each resume so that edits made on other screens show up;
     * any exception is only printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            initSpnCards();
            showFavBudgets();
            visibleYourSHarj.setVisibility(setting.getActiveHideSharj() ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * May run before onCreateView, so db and setting are null-checked before use; initSpnCards and
     * the hide-balance overlay are skipped until they exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (db != null) {
                try {
                    initSpnCards();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (setting != null)
                visibleYourSHarj.setVisibility(setting.getActiveHideSharj() ? View.VISIBLE : View.GONE);
            showFavBudgets();
        }
    }

    /**
     * Does nothing while the tab is hidden. Otherwise it reloads the budgets shown on the
     * dashboard and gives each one a height of two thirds of the screen height, for example 1920
     * becomes 1280. Either the list or the "no budget" text is shown, never both.
     */
    private void showFavBudgets() {
        if (!getUserVisibleHint())
            return;
        db.open();
        List budgets = new ArrayList<>(db.findBudgetsFullDtl("", -1, 1));
        db.close();
        int height = Extra.getHeightWidthScreen(getActivity())[1] * 2 / 3;
        rc_bdgts.setAdapter(new BudgetAdapter(budgets, height));
        if (getView() != null)
            getView().findViewById(R.id.txt_noBdgt).setVisibility(budgets.size() > 0 ? View.GONE : View.VISIBLE);
        rc_bdgts.setVisibility(budgets.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_personaldashboard, container, false);

        // Helpers are created per view, so they are ready before the spinner listener or onResume
        // runs calcBalance.
        db = new DBAdapter(getActivity());
        setting = new Setting(getActivity());
        rc = (RecyclerView) v.findViewById(R.id.rc);
        // Nested scrolling is turned off because the list sits inside the page's own scroll.
        rc.setNestedScrollingEnabled(false);

        rc_bdgts = v.findViewById(R.id.rc_bdgts);

        img_bank = (ImageView) v.findViewById(R.id.img_bank);

        sumRec = (TextView) v.findViewById(R.id.sumRec);
        sumCost = (TextView) v.findViewById(R.id.sumCost);

        sumRecMonth = (TextView) v.findViewById(R.id.sumRecMonth);
        sumCostMonth = (TextView) v.findViewById(R.id.sumCostMonth);

        balanceMonth = (TextView) v.findViewById(R.id.balanceMonth);
        balanceTotal = (TextView) v.findViewById(R.id.balanceTotal);

        transMonthTitle = (TextView) v.findViewById(R.id.transMonthTitle);

        spn_card = (AppCompatSpinner) v.findViewById(R.id.spn_card);

        visibleYourSHarj = v.findViewById(R.id.visibleYourSHarj);

        balnceChart = (CircleProgressBar) v.findViewById(R.id.balnceChart);
        balnceChartMonth = (ProgressBar) v.findViewById(R.id.balnceChartMonth);

        SettingMoujudi = (ImageView) v.findViewById(R.id.SettingMoujudi);
        incnoresult = v.findViewById(R.id.incnoresult);
        ((ImageView) incnoresult.findViewById(R.id.noresult)).setImageResource(R.drawable.err_no_trans);
        ((TextView) incnoresult.findViewById(R.id.txt_nosrch)).setText("این ماه تراکنشی نداشتی!");
        findTrans = v.findViewById(R.id.findTrans);
        chartTrans = v.findViewById(R.id.chartTrans);
        chks = v.findViewById(R.id.chks);
        loans = v.findViewById(R.id.loans);
        p_loans = v.findViewById(R.id.p_loans);

        et_srchword = (EditText) v.findViewById(R.id.et_srchword);
        srchIcon = (ImageView) v.findViewById(R.id.srchIcon);

        trns_nextMonth = v.findViewById(R.id.trns_nextMonth);
        trns_perMonth = v.findViewById(R.id.trns_perMonth);

        // Opens the transaction screen with -1 and no filter; the search box below does the same.
        findTrans.setOnClickListener(view -> {
            MainComposeActivity.Companion.transactions(getActivity(), -1);
        });

        chartTrans.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CatReportsActivity.class);
            MainActivity.CircleAnim(getActivity(), view, intent, true);

        });

        loans.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AllLoanActivity.class);
            MainActivity.CircleAnim(getActivity(), loans, intent, true);
        });

        p_loans.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AllP_LoanActivity.class);
            MainActivity.CircleAnim(getActivity(), p_loans, intent, true);
        });

        chks.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AllRecivesActivity.class);
            // recType 2 picks which kind of receivable AllRecivesActivity lists; the cheques tile
            // uses it.
            intent.putExtra("recType", 2);
            MainActivity.CircleAnim(getActivity(), chks, intent, true);
        });

        // Searches only when the trimmed text is non-empty, otherwise shows a toast. The keyboard
        // is hidden in both cases.
        srchIcon.setOnClickListener(view -> {
            String desc = et_srchword.getText().toString().trim();
            if (desc.length() > 0) {
                MainComposeActivity.Companion.transactions(getActivity(), -1);
            } else
                Toast.makeText(view.getContext(), "توضیحی وارد نشده!", Toast.LENGTH_SHORT).show();

            Extra.hideSoftKeyboard(getActivity());

        });

        trns_perMonth.setOnClickListener(v -> onPerTrans());
        trns_nextMonth.setOnClickListener(v -> onNextTrans());

        // The keyboard's search key triggers the icon's click, so both routes share one path.
        et_srchword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                srchIcon.performClick();
                return true;
            }
            return false;
        });


        //////////////////////////////////////////////////////////////////////////////////////////

        v.findViewById(R.id.budgets).setOnClickListener(v -> {
            Intent i = new Intent(getActivity(), AllBudgetActivity.class);
            MainActivity.CircleAnim(getActivity(), v, i, true);
        });

        /////مخفی کردن موجودی

        visibleYourSHarj.setOnTouchListener((view, motionEvent) -> {
            // Holding a finger down hides the overlay, but only if hide-balance is on, so the
            // figures beneath are shown while pressed. Lifting the finger shows it again. Other
            // actions such as cancel leave it as it is. Returning true consumes the gesture, so
            // the view keeps getting the events up to ACTION_UP.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (setting.getActiveHideSharj())
                    visibleYourSHarj.setVisibility(View.INVISIBLE);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                visibleYourSHarj.setVisibility(View.VISIBLE);
            return true;
        });


        // The dialog's onDone recomputes the balances with the new settings. The first click also
        // clears the first-click flag and stops the pulse, so it does not start again on later
        // views.
        SettingMoujudi.setOnClickListener(v -> {
            new SettingMoujudyDialog(getActivity(), true) {
                @Override
                public void onDone() {
                    calcBalance();
                }
            }.show();
            /// برای اینکه راهنمای ستینگ حرکت کنه پس دیگه انلمیش کن
            setting.SetFrstClckStngDshbrdCharge(false);
            if (stngAnim != null)
                stngAnim.cancel();
        });
        // repeatCount(-1) keeps the pulse going until it is cancelled by the click above.
        if (setting.isFrstClckStngDshbrdCharge())
            stngAnim = ViewAnimator.animate(SettingMoujudi).pulse().repeatCount(-1).duration(600).start();

        return v;
    }

    /**
     * Shows a single intro step that points at the balance-settings icon; the v argument is
     * unused.
     */
    public void showHelp(View v) {
        Intro.obj_intro[] intros = new Intro.obj_intro[]{
                new Intro.obj_intro(SettingMoujudi, "نکته مهم", "قبل از هرچیز اینجا کلیک کن و نحوه محاسبه چک ها رو مشخص کن!"),
        };
        Intro intro = new Intro(getActivity());
        intro.showArray(intros);
    }

    /**
     * Does nothing while the tab is hidden. Card id -1 is the "all accounts" entry, and its false
     * flag tells SumPriceTrans not to filter by card. The first query uses this month's range and
     * the second uses no dates, and only index 0 of the second (the total balance) is used.
     * Indices 2, 3, 5 and 7 are joined with "+" into one expression for Extra.mashinHesab and give
     * the total labelled paid; indices 1, 4, 6 and 8 give the total labelled received.
     */
    final void calcBalance() {
        if (!getUserVisibleHint())
            return;

        String today[];
        today = Extra.getFromToThisMonth();
        int cardid = ((Card) spn_card.getSelectedItem()).id;

        db.open();


        String sum[] = db.SumPriceTrans(cardid, "0", today[0], today[1], setting.calcFactrInPrsnal(), cardid != -1);

        String sumMoujud[] = db.SumPriceTrans(cardid, null, null, null, setting.calcFactrInPrsnal(), cardid != -1);

        double sumCntOfTrans = Extra.mashinHesab(sum[2] + "+" + sum[3] + "+" + sum[5] + "+" + sum[7]);
        double sumRecOfTrans = Extra.mashinHesab(sum[1] + "+" + sum[4] + "+" + sum[6] + "+" + sum[8]);
        String moujudi = sum[0];
        db.close();

        // The English symbols keep "." and "," as ASCII whatever the device locale, so the text
        // stays parseable and consistent.
        DecimalFormat decimalFormat = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String moujudiKol = Extra.seRaghmBandi(decimalFormat.format(Double.parseDouble(sumMoujud[0])));

        StringBuilder sumR = new StringBuilder(Extra.seRaghmBandi(decimalFormat.format(sumCntOfTrans)));
        StringBuilder sumC = new StringBuilder(Extra.seRaghmBandi(decimalFormat.format(sumRecOfTrans)));
        StringBuilder sum3 = new StringBuilder(Extra.seRaghmBandi(decimalFormat.format(Double.parseDouble(moujudi))));


        // The ring shows received as a share of all movement, for example received 300 and paid
        // 100 give 300*100/400 = 75.
        balnceChart.setProgress((int) (sumRecOfTrans * 100 / (sumRecOfTrans + sumCntOfTrans)));
        // sumC holds the received total and sumR the paid total, which is the opposite of what
        // their names suggest.
        sumRec.setText("دریافتی: " + sumC);
        sumCost.setText("پرداختی: " + sumR);

        balanceTotal.setText("موجودی کل: " + moujudiKol + " " + setting.getMoneyUnitText());
        balanceMonth.setText("عملکرد ماه: " + (sum3));

        // Only the first call sets the month, so a month chosen with the arrows stays when
        // balances are recomputed.
        if (trans_jMonth == -1 || trans_jYear == -1) {
            PersianDate pdate = DateConverter.civilToPersian(new CivilDate());
            trans_jMonth = pdate.getMonth();
            trans_jYear = pdate.getYear();
        }
        showOneMontheTrans();
    }

    /**
     * Reloads the cards and puts a pseudo card with id -1 at position 0 for all accounts. The
     * saved dashboard card is selected again if it still exists; otherwise position 0 stays
     * selected. The listener is attached after setSelection, and the spinner reports the selection
     * once it lays out, which starts the calcBalance chain.
     */
    private void initSpnCards() {


        db.open();
        ArrayList<Card> cards = db.getAllCard();
        db.close();
        Card card = new Card();
        card.id = -1;
        card.name = "همه حساب ها";
        cards.add(0, card);

        ArrayAdapter<Card> adapterOfCard = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, cards);
        spn_card.setAdapter(adapterOfCard);


        int lastClked = setting.getSlctdDashboardCard();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).id == lastClked) {
                spn_card.setSelection(i);
                break;
            }

        }

        spn_card.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Child 0 is the view that shows the selection; it can be null before layout, so
                // styling and recomputing wait until a later call.
                TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText == null) {
                    return;
                }
                selectedText.setTextColor(Color.BLACK);
                selectedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // The font is loaded from assets again on every selection.
                Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
                selectedText.setTypeface(font);

                calcBalance();
                // Saves the chosen card id so initSpnCards can restore it next time.
                setting.setSlctdDashboardCard(((Card) spn_card.getSelectedItem()).id);

                img_bank.setImageResource(Extra.getImageBank(((Card) spn_card.getSelectedItem()).bankName, R.drawable.ic_all_bank_acc, true));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Reads the shown month from the tag, not the fields, and moves one month forward with year
     * rollover: tag "12-100" gives month 1 of year 101.
     */
    public void onNextTrans() {
        String[] months = transMonthTitle.getTag().toString().split("-");
        int month = Integer.parseInt(months[0].trim());
        int year = Integer.parseInt(months[1].trim());
        if (month == 12) {
            year++;
            month = 1;
        } else
            month++;

        trans_jMonth = month;
        trans_jYear = year;

        showOneMontheTrans();
    }

    /**
     * Mirror of onNextTrans: tag "1-101" gives month 12 of year 100.
     */
    public void onPerTrans() {
        String[] months = transMonthTitle.getTag().toString().split("-");
        int month = Integer.parseInt(months[0].trim());
        int year = Integer.parseInt(months[1].trim());
        if (month == 1) {
            year--;
            month = 12;
        } else
            month--;

        trans_jMonth = month;
        trans_jYear = year;

        showOneMontheTrans();
    }

    private void showOneMontheTrans() {
        // Written first so the arrow handlers always read the month about to be shown.
        transMonthTitle.setTag(trans_jMonth + "-" + trans_jYear);

        // The first and last day of the Persian month are converted to civil dates to give the
        // query range.
        PersianDate firstDayOfmonth = new PersianDate(trans_jYear, trans_jMonth, 1);
        CivilDate civilfirstDayOfmonth = DateConverter.persianToCivil(firstDayOfmonth);

        // The string is year, the civil month minus one padded to two digits, then the day padded
        // to two digits, separated by dashes. For example month 3 day 7 gives "…-02-07".
        String getfrom = civilfirstDayOfmonth.getYear() + "-" + ((civilfirstDayOfmonth.getMonth() - 1) > 9 ?
                (civilfirstDayOfmonth.getMonth() - 1) + "" :
                ("0" + (civilfirstDayOfmonth.getMonth() - 1))) + "-" + (civilfirstDayOfmonth.getDayOfMonth() > 9 ?
                civilfirstDayOfmonth.getDayOfMonth() + "" :
                ("0" + civilfirstDayOfmonth.getDayOfMonth()));


        // The last day comes from Extra.getMonthDays, given the month and the leap flag for that
        // Persian year.
        PersianDate lastDayOfmonth = new PersianDate(trans_jYear, trans_jMonth, Extra.getMonthDays(trans_jMonth, Extra.kabiseShamsi(trans_jYear)));
        CivilDate civillastDayOfmonth = DateConverter.persianToCivil(lastDayOfmonth);

        String getto = civillastDayOfmonth.getYear() + "-" + ((civillastDayOfmonth.getMonth() - 1) > 9 ?
                (civillastDayOfmonth.getMonth() - 1) + "" :
                ("0" + (civillastDayOfmonth.getMonth() - 1))) + "-" + (civillastDayOfmonth.getDayOfMonth() > 9 ?
                civillastDayOfmonth.getDayOfMonth() + "" :
                ("0" + civillastDayOfmonth.getDayOfMonth()));

        // resultTrans is the list the adapter holds, so it is cleared and refilled in place rather
        // than replaced, and notifyDataSetChanged is enough after the first load.
        if (resultTrans == null)
            resultTrans = new ArrayList<>();
        resultTrans.clear();
        db.open();
        resultTrans.addAll(db.findAllTransEvents(null, -1, "-1", "-+", getfrom, getto, false));
        db.close();
        // The adapter, the expandable manager and the layout manager are set up only on the first
        // load. Stable ids and no change animations keep rows from flickering when they are
        // refreshed. Group 0 starts expanded.
        if (tarakoneshsAdapter == null) {
            tarakoneshsAdapter = new TransActionAdapter(resultTrans, getActivity(), false);
            tarakoneshsAdapter.setHasStableIds(true);


            final RecyclerViewExpandableItemManager myManager = new RecyclerViewExpandableItemManager(null);

            rc.setLayoutManager(new LinearLayoutManager(getActivity()));
            rc.setAdapter(myManager.createWrappedAdapter(tarakoneshsAdapter));

            ((SimpleItemAnimator) rc.getItemAnimator()).setSupportsChangeAnimations(false);
            myManager.attachRecyclerView(rc);
            myManager.expandGroup(0);
        } else {
            tarakoneshsAdapter.notifyDataSetChanged();
        }
        // An empty month shows the "no transactions this month" placeholder instead of the list.
        incnoresult.setVisibility(resultTrans.size() > 0 ? View.GONE : View.VISIBLE);

        PersianDate now = DateConverter.civilToPersian(new CivilDate());
        // The current month gets a plain title; other months show the month name and year.
        if (now.getMonth() == trans_jMonth && now.getYear() == trans_jYear)
            transMonthTitle.setText("تراکنش های این ماه");
        else
            transMonthTitle.setText("تراکنش های " + Extra.getMonthName(trans_jMonth, false) + " " + (trans_jYear + ""));


        db.open();
        // These month totals always cover all accounts (-1 and false), whatever the spinner shows.
        String sum[] = db.SumPriceTrans(-1, "0", getfrom, getto, setting.calcFactrInPrsnal(), false);
        double sumCntOfTrans = Extra.mashinHesab(sum[2] + "+" + sum[3] + "+" + sum[5] + "+" + sum[7]);
        double sumRecOfTrans = Extra.mashinHesab(sum[1] + "+" + sum[4] + "+" + sum[6] + "+" + sum[8]);

        db.close();
        DecimalFormat decimalFormat = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        StringBuilder sumR = new StringBuilder(Extra.seRaghmBandi(decimalFormat.format(sumCntOfTrans)));
        StringBuilder sumC = new StringBuilder(Extra.seRaghmBandi(decimalFormat.format(sumRecOfTrans)));

        // With no movement at all the bar and both labels are hidden, which also keeps the
        // percentage below from dividing by zero.
        if (sumRecOfTrans == 0 && sumCntOfTrans == 0) {
            balnceChartMonth.setVisibility(View.GONE);
            sumRecMonth.setVisibility(View.GONE);
            sumCostMonth.setVisibility(View.GONE);
        } else {
            balnceChartMonth.setVisibility(View.VISIBLE);
            sumRecMonth.setVisibility(View.VISIBLE);
            sumCostMonth.setVisibility(View.VISIBLE);

            // The bar animates from its current value to the new share over 300 ms, so moving
            // between months slides it instead of jumping.
            int from = (int) balnceChartMonth.getProgress();
            int to = (int) (sumRecOfTrans * 100 / (sumRecOfTrans + sumCntOfTrans));
            ObjectAnimator animation = ObjectAnimator.ofInt(balnceChartMonth, "progress", from, to);
            animation.setDuration(300).start();
            sumRecMonth.setText(sumC + setting.getMoneyUnitText());
            sumCostMonth.setText(sumR + setting.getMoneyUnitText());
        }
    }

}
