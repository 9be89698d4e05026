/*
 * Shows a Persian calendar and, below it, every stored record that falls on the chosen day:
 * transactions, cheques, loans, installments, invoices, notes and customer birthdays. A day is
 * chosen by tapping it, by the go-to-today button, or by the date picker, and each path ends in
 * onClick. onClick turns the Persian day into a civil date string and passes it to one show method
 * per record kind. Each show method opens the database, queries, closes it, installs a fresh
 * adapter and hides its card when the result is empty. The last chosen day is kept in slctdDay so
 * that onResume can run the same queries again, and month changes update the title and the
 * go-to-today button.
 */
package ir.pelrotro.wave.CalendarPart.Activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.PinActivity;
import ir.pelrotro.wave.AccountingPart.activity.adds.AddTransBtmSheetActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.InstallmentAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.PInstallmentAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.PLoanAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.ReciveAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TransActionAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_installment;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_pinstallment;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_ploan_or_hdr;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_trans_date;
import ir.pelrotro.wave.CalendarPart.PersianCalendarView;
import ir.pelrotro.wave.CalendarPart.core.PersianCalendarHandler;
import ir.pelrotro.wave.CalendarPart.core.interfaces.OnDayClickedListener;
import ir.pelrotro.wave.CalendarPart.core.interfaces.OnMonthChangedListener;
import ir.pelrotro.wave.CalendarPart.core.models.CalendarEvent;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.CustomerAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.allInvoiceAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.NotifPart.obj_adapter.NoteAdapter;
import ir.pelrotro.wave.NotifPart.obj_adapter.obj_note;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarActivity extends AppCompatActivity implements OnDayClickedListener, OnMonthChangedListener {

    /**
     * Label filled by onClick with the weekday name of the chosen day.
     */
    public TextView week_day_name;
    /**
     * Label filled by onClick with the Persian date, the civil date and any official event titles,
     * one per line.
     */
    public TextView threeTypeDate;
    /**
     * Placeholder card shown only when every show method in onClick finds nothing for the chosen
     * day.
     */
    public CardView card_noItms;

    /**
     * One card per record kind, each wrapping the matching RecyclerView, and each hidden by its
     * show method when its list is empty.
     */
    CardView card_notes, card_ploan, card_chks, card_trans, card_brthday,
             card_installments, card_buyFactor, card_sellFactor,card_pinstallment;
    /**
     * Shared database helper; every show method brackets its queries with open() and close() on
     * this one instance.
     */
    DBAdapter db;

    Typeface font, fontBold;
    PersianCalendarView persian_calendar;
    View btn_gotoToday;
    /**
     * Toolbar labels written only through setTitleAndSubtitle.
     */
    private TextView Ttitle;
    private TextView TsubTitle;
    /**
     * Lists for each record kind; all have nested scrolling turned off in onCreate, and
     * installments use a two-column grid.
     */
    RecyclerView rc_trans,rc_chks,rc_ploan,rc_note,rc_sellfactor,rc_buyfactor,rc_brthdy
            ,rc_installments,rc_Pinstallments;

    /**
     * Day last passed to onClick; stays null until the first day is shown, and onResume uses it to
     * reload the lists.
     */
    PersianDate slctdDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The PIN screen is started only when the launching intent carries chkPin set to true.
        super.onCreate(savedInstanceState);

        if(getIntent().hasExtra("chkPin") && getIntent().getExtras().getBoolean("chkPin"))
            PinActivity.chkStartPin(this);

        setContentView(R.layout.activity_calendar);

        persian_calendar = (PersianCalendarView) findViewById(R.id.persian_calendar);
        Ttitle = (TextView) findViewById(R.id.title);
        TsubTitle = (TextView) findViewById(R.id.subTitle);
        db = new DBAdapter(this);
        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        fontBold = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");


        btn_gotoToday = findViewById(R.id.gotoToday);
        week_day_name = (TextView) findViewById(R.id.week_day_name);
        threeTypeDate = (TextView) findViewById(R.id.threeTypeDate);
        card_trans =  (CardView) findViewById(R.id.card_trans);
        card_chks =  (CardView) findViewById(R.id.card_chks);
        card_ploan =  (CardView) findViewById(R.id.card_ploan);
        card_pinstallment =  (CardView) findViewById(R.id.card_pinstallment);
        card_notes =  (CardView) findViewById(R.id.card_notes);
        card_noItms =  (CardView) findViewById(R.id.card_noItms);
        card_sellFactor =  (CardView) findViewById(R.id.card_sellFactor);
        card_buyFactor =  (CardView) findViewById(R.id.card_buyFactor);
        card_installments =  (CardView) findViewById(R.id.card_installments);
        card_brthday =  (CardView) findViewById(R.id.card_brthday);


        rc_trans = (RecyclerView) findViewById(R.id.rc_trans);
        rc_chks = (RecyclerView) findViewById(R.id.rc_chks);
        rc_ploan = (RecyclerView) findViewById(R.id.rc_ploan);
        rc_Pinstallments = (RecyclerView) findViewById(R.id.rc_Pinstallments);
        rc_note = (RecyclerView) findViewById(R.id.rc_note);
        rc_brthdy = (RecyclerView) findViewById(R.id.rc_brthdy);
        rc_sellfactor = (RecyclerView) findViewById(R.id.rc_sellfactor);
        rc_buyfactor = (RecyclerView) findViewById(R.id.rc_buyfactor);
        rc_installments = (RecyclerView) findViewById(R.id.rc_installments);
        rc_trans.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));rc_trans.setNestedScrollingEnabled(false);
        rc_chks.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));rc_chks.setNestedScrollingEnabled(false);
        rc_ploan.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));rc_ploan.setNestedScrollingEnabled(false);
        rc_Pinstallments.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));rc_Pinstallments.setNestedScrollingEnabled(false);
        rc_note.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));rc_note.setNestedScrollingEnabled(false);
        rc_sellfactor.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));rc_sellfactor.setNestedScrollingEnabled(false);
        rc_buyfactor.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));rc_buyfactor.setNestedScrollingEnabled(false);
        rc_installments.setLayoutManager(new GridLayoutManager(CalendarActivity.this,2));  rc_installments.setNestedScrollingEnabled(false);
        rc_brthdy.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));rc_brthdy.setNestedScrollingEnabled(false);

        // The first day is shown after a 200 ms delay on the main thread rather than inline, so
        // the lists fill after onCreate has returned; ShowTomorrow selects today plus one day, and
        // any other case selects today.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if(getIntent().hasExtra("ShowTomorrow") &&
                    getIntent().getExtras().getBoolean("ShowTomorrow",false)) {
                goToDate(persian_calendar.getCalendar().getToday().rollDay(1, true));
            }
            else
                GoToToday(null);
        }, 200);

        // The activity listens to its own calendar, so taps land in onClick and page changes land
        // in onChanged.
        persian_calendar.setOnDayClickedListener(this);
        persian_calendar.setOnMonthChangedListener(this);


    }

    /**
     * Opens the add screen with no transition animation; the new records appear here only when
     * onResume reloads the chosen day.
     */
    public void onAddMenu(View view) {
        startActivity(new Intent(this, AddTransBtmSheetActivity.class));
        overridePendingTransition(0,0);
    }

    /**
     * Updates both labels only when both texts are non-null; if either is null, neither label
     * changes.
     */
    public void setTitleAndSubtitle(String title, String subtitle) {
        if (title != null && subtitle != null) {
            Ttitle.setText(title);
            TsubTitle.setText(subtitle);
        }
    }

    /**
     * Routes the base context through ViewPump so that view inflation in this activity passes
     * through its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Finishes with a fade in place of the default closing transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Passes the same day string as both range bounds, so only installments of that single day are
     * returned; true when at least one was found.
     */
    public boolean showSlctDayInstallments(String slctDay) {
        db.open();
        List<obj_installment> list = db.findInstallments(slctDay,slctDay);
        db.close();

        InstallmentAdapter adapter = new InstallmentAdapter(this, list);
        rc_installments.setAdapter(adapter);
        card_installments.setVisibility(list.size()>0?View.VISIBLE:View.GONE);

        return list.size()>0;
    }

    /**
     * Builds the expandable transaction list for one day and reports whether it is non-empty.
     */
    public boolean showSlctDayTransActions(String slctDay) {
        List<obj_trans_date> list_new = new ArrayList<>();
        list_new.clear();

        db.open();
        // The same day string is used as both start and end of the range; the other arguments are
        // passed as fixed values for this screen.
        List<obj_trans_date> list = db.findAllTransEvents(
                null,-1,"-1","-+",
                slctDay,slctDay,true);
        db.close();

        TransActionAdapter adapter = new TransActionAdapter(list,CalendarActivity.this,false);

        // Stable ids are set on the inner adapter before it is wrapped, since the expandable
        // manager wraps this adapter.
        adapter.setHasStableIds(true);

        // Wrap the adapter so its groups can be expanded
        RecyclerViewExpandableItemManager expandMgr =
                new RecyclerViewExpandableItemManager(null);

        rc_trans.setLayoutManager(new LinearLayoutManager(CalendarActivity.this));
        rc_trans.setAdapter(expandMgr.createWrappedAdapter(adapter));

        // Change animations are enabled by default
        ((SimpleItemAnimator) rc_trans.getItemAnimator()).setSupportsChangeAnimations(false);
        // The manager is attached after the wrapped adapter is set, and expandAll runs last so
        // that every group shows its children without a tap.
        expandMgr.attachRecyclerView(rc_trans);
        expandMgr.expandAll();

        card_trans.setVisibility(list.size()>0?View.VISIBLE:View.GONE);
        return list.size()>0;
    }

    /**
     * Runs the cheque query twice with the last flag false and then true and joins the results, so
     * flag-false cheques come first in the list.
     */
    public boolean showSlctDayCheks(String slctDay) {
        db.open();
        List<obj_recive> list = db.finsChks(
                slctDay,slctDay,false);
        list.addAll(db.finsChks(
                slctDay,slctDay,true));
        db.close();

        ReciveAdapter adapter = new ReciveAdapter(this, list);
        rc_chks.setAdapter(adapter);
        card_chks.setVisibility(list.size()>0?View.VISIBLE:View.GONE);

        return list.size()>0;
    }

    /**
     * After the adapter is set, toggleExpand is called on it once before the card's visibility is
     * decided by the list size.
     */
    public boolean showSlctDayPLoans(String slctDay) {
        db.open();
        List<obj_ploan_or_hdr> list = db.findPLoansWheader(
                slctDay, slctDay);
        db.close();

        PLoanAdapter adapter = new PLoanAdapter(this, list);
        rc_ploan.setAdapter(adapter);
        adapter.toggleExpand();

        card_ploan.setVisibility(list.size()>0?View.VISIBLE:View.GONE);

        return list.size()>0;
    }

    /**
     * Loads the single day's installments into their list and shows the card only if any exist.
     */
    public boolean showSlctDayPInstallments(String slctDay) {
        db.open();
        List<obj_pinstallment> list = db.findPInstallments(
                slctDay,slctDay);
        db.close();

        PInstallmentAdapter adapter = new PInstallmentAdapter(this, list);
        rc_Pinstallments.setAdapter(adapter);

        card_pinstallment.setVisibility(list.size()>0?View.VISIBLE:View.GONE);

        return list.size()>0;
    }

    /**
     * Notes are looked up by the day string alone; the adapter gets -1L as its extra argument.
     */
    public boolean showSlctDayNotes(String slctDay) {
        db.open();
        List<obj_note> list = db.findNotes(
                slctDay);
        db.close();

        NoteAdapter adapter = new NoteAdapter(this, list, -1L);
        rc_note.setAdapter(adapter);

        card_notes.setVisibility(list.size()>0?View.VISIBLE:View.GONE);

        return list.size()>0;
    }

    /**
     * Birthdays match on month and day only, so the same customers appear on that date in every
     * year.
     */
    public boolean showSlctDayBirthdays(int month_of_year, int day_of_month) {
        db.open();
        List<obj_customer> list = db.findBirthdaysCustomer(month_of_year,day_of_month);
        db.close();

        CustomerAdapter adapter = new CustomerAdapter(this,
                list, false, false, null);

        // Item clicks are disabled, so the birthday list is read-only on this screen.
        adapter.disableClickItms(true);
        rc_brthdy.setAdapter(adapter);

        card_brthday.setVisibility(list.size()>0?View.VISIBLE:View.GONE);

        return list.size()>0;
    }

    /**
     * Serves both invoice kinds: true fills the sell list and card, false fills the buy list and
     * card, and the flag also goes to the query and adapter as 1 or 0.
     */
    public boolean showSlctDayBuyFactors(String slctDay,boolean showSellsFactors) {
        db.open();
        // The three status constants are joined with commas into one filter string, so invoices
        // with any of these statuses match.
        String y_invoices = obj_invoice.BEDEHKAR
                + "," + obj_invoice.BESTANKAR
                + "," + obj_invoice.TASVIYESHODE;
        List<obj_invoice> list = db.findReport("", -1,
                y_invoices,
                slctDay, slctDay,
                showSellsFactors?1:0, true);
        db.close();

        allInvoiceAdapter adapter = new allInvoiceAdapter(this,
                list,
                showSellsFactors?1:0,
                null,null);
        if(showSellsFactors) {
            rc_sellfactor.setAdapter(adapter);
            card_sellFactor.setVisibility(list.size()>0?View.VISIBLE:View.GONE);
        }
        else {
            rc_buyfactor.setAdapter(adapter);
            card_buyFactor.setVisibility(list.size()>0?View.VISIBLE:View.GONE);
        }
        return list.size()>0;
    }



    /**
     * Opens a Persian date picker that does not go below 1/1/1360; the picked day is passed to
     * goToDate, which moves the calendar and reloads the lists.
     */
    public void GoToDate(View view) {
        new DatePicker.Builder()
                .minDate(1360, 1, 1)
                .build((id, calendar, newDay, newMonth, newYear) ->
                          goToDate(new PersianDate(newYear, newMonth, newDay))
                ).show(getSupportFragmentManager(), "");
    }

    /**
     * The view argument is unused, which lets this run both from a layout click and from code with
     * null, as onCreate does.
     */
    public void GoToToday(View view) {
        persian_calendar.goToToday();
        onClick(persian_calendar.getCalendar().getToday());
    }

    /**
     * Moves the calendar view first and then calls onClick directly, because moving the view by
     * itself does not reload the lists.
     */
    public void goToDate(PersianDate pdate){
        persian_calendar.goToDate(pdate);
        onClick(pdate);
    }

    @Override
    public void onClick(PersianDate clickedDay) {
        // Stored before any query runs, so onResume can repeat this day even if a later step
        // fails.
        slctdDay = clickedDay;

        CivilDate cDate = DateConverter.persianToCivil(clickedDay);
        // The civil month is lowered by one and then zero-padded along with the day: for civil
        // 2021/3/7, m is 2 and the string is 2021-02-07; a value above 9, such as day 15, is left
        // unpadded.
        int m = cDate.getMonth()-1;
        String slctDay = cDate.getYear() + "-"
                + (m > 9 ? m : ("0" + m)) + "-"
                + (cDate.getDayOfMonth() > 9 ? cDate.getDayOfMonth() : ("0" + cDate.getDayOfMonth()));

        // All nine lookups run on every call, each one setting its own card, and their results are
        // kept only to decide the empty-state card below.
        boolean trans = showSlctDayTransActions(slctDay);
        boolean chks = showSlctDayCheks(slctDay);
        boolean PLoan = showSlctDayPLoans(slctDay);
        boolean PInstallments = showSlctDayPInstallments(slctDay);
        boolean installment = showSlctDayInstallments(slctDay);
        boolean sellInvoices = showSlctDayBuyFactors(slctDay, true);
        boolean BuyInvoices = showSlctDayBuyFactors(slctDay, false);
        boolean notes = showSlctDayNotes(slctDay);
        // Birthdays are passed the same lowered month as the day string, together with the
        // unpadded day of month.
        boolean brthdy = showSlctDayBirthdays(cDate.getMonth() -1,cDate.getDayOfMonth());


        week_day_name.setText(PersianCalendarHandler.getInstance(CalendarActivity.this).getWeekDayName(clickedDay));

        // Text starts as Persian y/m/d, then a bar, then civil y/m/d, both unpadded; for example
        // 1400/1/1 | 2021/3/21.
        String twoTypeofDate =
                clickedDay.getYear() + "/"
                        + clickedDay.getMonth() + "/"
                        + clickedDay.getDayOfMonth() + " | "
                        + cDate.getYear() + "/"
                        + cDate.getMonth() + "/"
                        + cDate.getDayOfMonth() ;
        // Each official event of the day adds its title on a new line under the dates.
        for (CalendarEvent evtItm: persian_calendar.getCalendar().getOfficialEventsForDay(clickedDay)) {
            twoTypeofDate += "\n" + evtItm.getTitle();
        }
        threeTypeDate.setText(twoTypeofDate);
        
        // The empty-state card is shown only when all nine flags are false; one non-empty kind is
        // enough to hide it.
        card_noItms.setVisibility(!(trans
                || chks
                || sellInvoices
                || BuyInvoices
                || installment
                || PLoan
                || PInstallments
                || notes
                || brthdy) ?View.VISIBLE:View.GONE);

    }

    /**
     * Called when the calendar page changes: the year becomes the title and the month name becomes
     * the subtitle.
     */
    @Override
    public void onChanged(PersianDate persianDate) {
        setTitleAndSubtitle("" + persianDate.getYear(),
                getPersianMonthName(persianDate.getMonth())  );

        // Today is found by converting the current civil date, and the button hides only when both
        // month and year match the shown page.
        PersianDate pToday = DateConverter.civilToPersian(new CivilDate());

        if ((pToday.getMonth() == persianDate.getMonth()) &&
                (pToday.getYear() == persianDate.getYear())) {
            // Fades the today button out over 300 ms and sets it to GONE only when the fade ends,
            // so it stops taking touches once it is invisible.
            btn_gotoToday.animate().alpha(0f).setDuration(300).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            btn_gotoToday.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
        } else {
            // The button is made visible before it fades in, and the listener is cleared so that
            // an earlier fade-out listener cannot set it back to GONE after this animation ends.
            btn_gotoToday.setVisibility(View.VISIBLE);
            btn_gotoToday.animate().alpha(1f).setDuration(300).setListener(null).start();
        }
    }

    /**
     * Reloads the chosen day each time the activity returns to the front, so records added on
     * other screens appear in the lists.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(slctdDay != null){
            goToDate(slctdDay);
        }
    }

    /**
     * Opens a dialog of nine checkboxes, each tied to one Setting key, preloaded with the stored
     * values.
     */
    public void OnSetting(View view) {
        Setting setting = new Setting(this);
        MaterialDialog md = new MaterialDialog.Builder(CalendarActivity.this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_cal_setting,true)
                .positiveText("ذخیره")
                .neutralText("بستن")
                .show();

        ((Window)md.getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        CheckBox chk_nots = (CheckBox) md.findViewById(R.id.chk_nots);
        CheckBox chk_ploan = (CheckBox) md.findViewById(R.id.chk_ploan);
        CheckBox chk_Instlmnt = (CheckBox) md.findViewById(R.id.chk_Instlmnt);
        CheckBox chk_ByFctr = (CheckBox) md.findViewById(R.id.chk_ByFctr);
        CheckBox chk_sllFctr = (CheckBox) md.findViewById(R.id.chk_sllFctr);
        CheckBox chk_trans = (CheckBox) md.findViewById(R.id.chk_trans);
        CheckBox chk_chq_start = (CheckBox) md.findViewById(R.id.chk_chq_start);
        CheckBox chk_chq_end = (CheckBox) md.findViewById(R.id.chk_chq_end);
        CheckBox chk_birthday = (CheckBox) md.findViewById(R.id.chk_birthday);


        chk_nots.setChecked(setting.CalanderShow("NOTES"));
        chk_ploan.setChecked(setting.CalanderShow("PLOAN"));
        chk_Instlmnt.setChecked(setting.CalanderShow("INSTALLMENT"));
        chk_ByFctr.setChecked(setting.CalanderShow("BUYFACTOR"));
        chk_sllFctr.setChecked(setting.CalanderShow("SELLFACTOR"));
        chk_trans.setChecked(setting.CalanderShow("TRANSACTIONS"));
        chk_chq_start.setChecked(setting.CalanderShow("CHECK_START"));
        chk_chq_end.setChecked(setting.CalanderShow("CHECK_END"));
        chk_birthday.setChecked(setting.CalanderShow("CUSTOMER_BRTHDY"));

        // Saving writes all nine keys and then restarts this activity by starting a new instance
        // and finishing the current one.
        md.getActionButton(DialogAction.POSITIVE).setOnClickListener(view1 -> {
            setting.setCalanderShow("NOTES",chk_nots.isChecked());
            setting.setCalanderShow("PLOAN",chk_ploan.isChecked());
            setting.setCalanderShow("INSTALLMENT",chk_Instlmnt.isChecked());
            setting.setCalanderShow("BUYFACTOR",chk_ByFctr.isChecked());
            setting.setCalanderShow("SELLFACTOR",chk_sllFctr.isChecked());
            setting.setCalanderShow("TRANSACTIONS",chk_trans.isChecked());
            setting.setCalanderShow("CHECK_START",chk_chq_start.isChecked());
            setting.setCalanderShow("CHECK_END",chk_chq_end.isChecked());
            setting.setCalanderShow("CUSTOMER_BRTHDY",chk_birthday.isChecked());
            md.dismiss();
            startActivity(new Intent(CalendarActivity.this,CalendarActivity.class));
            finish();
        });
    }

    /**
     * Layout click handler that takes the same path as the system back button, including the fade.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Switches on the input plus one; any value without its own case, such as 5 (which becomes 6),
     * returns the default name.
     */
    private String GetPersianWeekName(int currentDayOfWeek) {
        switch (currentDayOfWeek + 1) {
            case 1:
                return "پنج شنبه";
            case 2:
                return "جمعه";
            case 3:
                return "شنبه";
            case 4:
                return "یک شنبه";
            case 5:
                return "دوشنبه";
            case 7:
                return "چهار شنبه";
            default:
                return "سه شنبه";
        }
    }

    /**
     * Maps months 1 to 12 to their Persian names; any other number returns an empty string.
     */
    public String getPersianMonthName(int currentMonth) {
        switch (currentMonth) {
            case 1:
                return "فروردین";
            case 2:
                return "اردیبهشت";
            case 3:
                return "خرداد";
            case 4:
                return "تیر";
            case 5:
                return "مرداد";
            case 6:
                return "شهریور";
            case 7:
                return "مهر";
            case 8:
                return "آبان";
            case 9:
                return "آذر";
            case 10:
                return "دی";
            case 11:
                return "بهمن";
            case 12:
                return "اسفند";
        }
        return "";
    }
}
