/*
 * Lists personal loans in two tabs, one PLoansFragment for loans given and one for loans taken,
 * and filters both at once from a bottom-sheet search form. The sheet's radio buttons, date fields
 * and chosen customer are read by onClick, which hands the same customer, date range and
 * returned-state to StartSrch on both fragments. onResume waits 500 ms and then calls rfrsh, which
 * builds the sheet hidden if it does not exist yet and clicks its search button. Customers are
 * picked through AllCustomersActivity and the onCustomerRslt launcher, and the static
 * showPloanReport sums loan totals into a dialog.
 */
package ir.pelrotro.wave.AccountingPart.activity.showAlls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddPLoanActivity;
import ir.pelrotro.wave.AccountingPart.fragment.PLoansFragment;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_p_loan;
import ir.pelrotro.wave.EsteftaatPart.EsteftaActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AllP_LoanActivity extends AppCompatActivity implements View.OnClickListener {


    DBAdapter db;
    private Setting setting;

    RadioGroup rd_cstmrs;
    RadioButton rd_all, rd_rtrnd, rd_not_rtrnd, rb_spfCstmr;
    TextView btn_fromDate, btn_toDate , btn_d_today , btn_d_thisMonth , btn_d_thisYear;
    Button btn_srch, btn_cansel;
    TextView sum_trans;
    /**
     * The chosen customer for filtering, or null when none is chosen; FabClick turns null into -1
     * and the report treats null as all customers.
     */
    obj_customer slctdCustomer = null;
    View slctCustomer;
    /**
     * Replaced by a new dialog on each initBottomSHeetSrch call, so the sheet's view fields always
     * point at the newest dialog.
     */
    BottomSheetDialog bshdialog;

    TabsAdapter tabsAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    PLoansFragment givePLoans, getPLoans;
    Typeface font;



    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires; db is already set by onCreate when the callback runs. A missing
     * customerID extra becomes -1 before the lookup.
     */
    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent =  result.getData();
                    db.open();
                    obj_customer customer = db.getCustomer(intent.getIntExtra("customerID" ,-1 ));
                    db.close();
                    slctdCustomer = customer ;
                    // slctCustomer is the picker row of the current sheet, which exists because
                    // the picker can only be launched from that sheet.
                    Extra.initBuyer(slctCustomer , slctdCustomer);
                }
            });



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_p__loan);

        font = Typeface.createFromAsset(getAssets(), "fonts/" + "IRANSansMobile(FaNum).ttf");
        db = new DBAdapter(this);
        setting=new Setting(this);
        tabLayout = findViewById(R.id.materialup_tabs);
        viewPager = findViewById(R.id.materialup_viewpager);
        Toolbar toolbar = findViewById(R.id.materialup_toolbar);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // setting fragments
        givePLoans = new PLoansFragment();
        // Each fragment gets its own Bundle; flag 1 marks the given-loans fragment and 0 the
        // taken-loans one, matching the value FabClick sends.
        Bundle bundle = new Bundle();
        bundle.putInt("give_ploans", 1);
        givePLoans.setArguments(bundle);
        getPLoans = new PLoansFragment();
        bundle = new Bundle();
        bundle.putInt("give_ploans", 0);
        getPLoans.setArguments(bundle);
        // Create the adapter that will return a fragment for each of the two sections
        tabsAdapter = new TabsAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        viewPager.setAdapter(tabsAdapter);
        tabLayout.setupWithViewPager(viewPager);
        ExtraMthd.changeTabsFont(tabLayout, this);
        // Opens on position 1, which TabsAdapter maps to getPLoans.
        viewPager.setCurrentItem(1);

        // The help dialog appears only while the "ploanF" flag is set, and the flag is cleared at
        // once, so it shows on first launch only.
        if(new Setting(this).getShowHelp("ploanF")){
            onHlpClick();
            new Setting(this).setShowHelp("ploanF", false);
        }


        new Intro(this).show(new Intro.obj_intro(findViewById(R.id.more),
                "موارد بیشتر",
                "برای مشاهده راهنما، نگاه کلی و ... اینجا رو کلیک کنید.")
                ,"ploanfhlp" );


        AppBarLayout appBarLayout = findViewById(R.id.materialup_appbar);
        // A verticalOffset of 0 means the app bar is fully expanded; any scroll away from that
        // extends the fab again.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            // shrink the fab while the app bar is fully expanded
            ExtendedFloatingActionButton fab = findViewById(R.id.fab_add);
            if (verticalOffset == 0) {
                fab.shrink();
            } else {
                fab.extend();
            }
        });
    }

    /**
     * Builds a new search sheet and rebinds every filter field to its views; with show false it
     * stays hidden, so rfrsh can still read its default filters. A fresh sheet has no date tags,
     * so the search falls back to the default date range.
     */
    private void initBottomSHeetSrch(boolean show) {
        bshdialog = new BottomSheetDialog(this);
        bshdialog.setContentView(R.layout.inc_ploan_srch_filtrs);
        btn_srch = bshdialog.findViewById(R.id.btn_srch);
        btn_cansel = bshdialog.findViewById(R.id.btn_cansel);
        rb_spfCstmr = bshdialog.findViewById(R.id.rb_spfCstmr);
        rd_cstmrs = bshdialog.findViewById(R.id.rd_cstmrs);
        rd_all = bshdialog.findViewById(R.id.rd_all);
        rd_rtrnd = bshdialog.findViewById(R.id.rd_rtrnd);
        rd_not_rtrnd = bshdialog.findViewById(R.id.rd_not_rtrnd);
        btn_fromDate = bshdialog.findViewById(R.id.btn_fromDate);
        btn_toDate = bshdialog.findViewById(R.id.btn_toDate);
        slctCustomer = bshdialog.findViewById(R.id.slctCustomer);
        bshdialog.findViewById(R.id.btn_d_thisYear).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_thisMonth).setOnClickListener(this);
        bshdialog.findViewById(R.id.btn_d_today).setOnClickListener(this);
        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);
        btn_srch.setOnClickListener(this);
        btn_cansel.setOnClickListener(this);
        // The customer picker row is visible only while the specific-customer radio button is
        // checked.
        rb_spfCstmr.setOnCheckedChangeListener((compoundButton, isChck) -> slctCustomer.setVisibility(isChck ? View.VISIBLE : View.GONE));
        slctCustomer.setOnClickListener(view -> {
            Intent tndl = new Intent(AllP_LoanActivity.this, AllCustomersActivity.class);
            tndl.putExtra("getcustomer", true);
            onCustomerRslt.launch(tndl);
        });
        if(show) {
            bshdialog.show();
        }
        // The stored setting decides the default returned-state filter: not-returned loans when it
        // is true, all loans otherwise.
        if(setting.getShowRtrndPloan()){
            rd_not_rtrnd.setChecked(true);
        }else {
            rd_all.setChecked(true);
        }
        // When the activity was opened for one customer, that customer is preselected and the
        // specific-customer option checked on each sheet build.
        if (getIntent().hasExtra("customerID")) {
            int sd = getIntent().getExtras().getInt("customerID");
            db.open();
            slctdCustomer = db.getCustomer(sd);
            db.close();
            rb_spfCstmr.setChecked(true);
            if (slctCustomer != null) {
                Extra.initBuyer(slctCustomer, slctdCustomer);
            }
        }
    }


    @Override
    public void onBackPressed() {
        finish();
        // Replaces the default exit animation with a fade; onBack and the toolbar arrow also end
        // up here.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void onHlpClick() {
        Window w = new MaterialDialog.Builder(this)
                .customView(R.layout.alrt_hlp_ploan, true)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("راهنما")
                .positiveText("خواندم").show().getWindow();
        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }


    public void FabClick(View view) {
        Intent tnt = new Intent(AllP_LoanActivity.this, AddPLoanActivity.class);
        // Compares instances to find the current tab: 1 when the shown fragment is givePLoans, 0
        // otherwise.
        tnt.putExtra("give_ploans" ,( tabsAdapter.getItem(viewPager.getCurrentItem())==givePLoans?1:0));
        // -1 tells the add screen that no customer is preselected.
        tnt.putExtra("customerID" , slctdCustomer==null ? -1 : slctdCustomer.id);
        startActivity(tnt);
    }


    public void onResaleClick() {
        Intent tndl = new Intent(AllP_LoanActivity.this, EsteftaActivity.class);
        // "ploan_" is the plan key passed to EsteftaActivity.
        tndl.putExtra("esteftaPlan", "ploan_");
        startActivity(tndl);
    }



    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_d_thisYear:
                // The three quick-range buttons let Extra fill both date fields.
                Extra.btnThisYear(btn_fromDate , btn_toDate);
                break;

            case R.id.btn_d_thisMonth:
                Extra.btnThisMonth(btn_fromDate , btn_toDate);
                break;

            case R.id.btn_d_today:
                Extra.btnToday(btn_fromDate , btn_toDate);
                break;

            case R.id.btn_fromDate: {
                DatePicker dialog = new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((id, date, year, month, day) -> {
                            // The visible text uses the picker's day/month/year values, while the
                            // tag below is the value the search reads.
                            btn_fromDate.setText(day + "/" + month + "/" + year);

                            // Pads to two digits: 3 becomes "03", 10 stays "10", giving a tag such
                            // as "1402-03-07" that sorts and parses as yyyy-MM-dd.
                            String mnth = date.get(Calendar.MONTH) > 9 ? date.get(Calendar.MONTH) + "" : "0" + date.get(Calendar.MONTH);
                            String day_ = date.get(Calendar.DATE) > 9 ? date.get(Calendar.DATE) + "" : "0" + date.get(Calendar.DATE);
                            btn_fromDate.setTag(date.get(Calendar.YEAR) + "-" + mnth + "-" + day_);
                        });
                dialog.show(getSupportFragmentManager(), "");
                break;
            }
            case R.id.btn_toDate: {
                DatePicker dialog = new DatePicker.Builder()
                        .minDate(1380, 1, 1)
                        .maxDate(1500, 12, 29)
                        .showYearFirst(true)
                        .closeYearAutomatically(true)
                        .build((id, date, year, month, day) -> {
                            btn_toDate.setText(day + "/" + month + "/" + year);

                            String mnth = date.get(Calendar.MONTH) > 9 ? date.get(Calendar.MONTH) + "" : "0" + date.get(Calendar.MONTH);
                            String day_ = date.get(Calendar.DATE) > 9 ? date.get(Calendar.DATE) + "" : "0" + date.get(Calendar.DATE);
                            btn_toDate.setTag(date.get(Calendar.YEAR) + "-" + mnth + "-" + day_);
                        });
                dialog.show(getSupportFragmentManager(), "");
                break;
            }

            case R.id.btn_srch: {
                // A specific-customer search without a chosen customer is refused and the sheet
                // stays open.
                if (rb_spfCstmr.isChecked() && (slctdCustomer == null)) {
                    Toast.makeText(this, "یا یک طرف حساب انتخاب نمایید یا تیک \"همه اشخاص\" را بزنید!", Toast.LENGTH_SHORT).show();
                    break;
                }

                // -1 means no returned-state filter; otherwise one of the two obj_p_loan states is
                // passed.
                int returnedState = rd_all.isChecked() ? -1 : (rd_not_rtrnd.isChecked() ? obj_p_loan.S_NO_RETURN : obj_p_loan.S_RETUREND);
                // Missing tags fall back to a wide default range so an untouched date field does
                // not limit results.
                String fromDate = btn_fromDate.getTag() == null ? "2000-01-01" : (String) btn_fromDate.getTag();
                String toDate = btn_toDate.getTag() == null ? "2123-12-29" : (String) btn_toDate.getTag();

                try {
                    SimpleDateFormat m = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    // The reversed-range snackbar is only a message; the search below still runs
                    // with the reversed dates.
                    if (m.parse(toDate).before(m.parse(fromDate))) {
                        Extra.Snack(this, btn_srch, "تاریخ پایان باید بیشتر از شروع باشد.");
                    }
                    // Both fragments get identical filters; the customer is passed only while the
                    // specific-customer option is checked.
                    givePLoans.StartSrch(rb_spfCstmr.isChecked() ? slctdCustomer : null,  fromDate, toDate, returnedState);
                    getPLoans.StartSrch(rb_spfCstmr.isChecked() ? slctdCustomer : null,  fromDate, toDate, returnedState);
                    // Clicking cancel hides the sheet after a successful search.
                    btn_cansel.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, Log.getStackTraceString(e), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btn_cansel:
                bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }
    public void onSrchClick(View v) {
        initBottomSHeetSrch(true);
        // Always builds a new sheet, so earlier date choices are dropped, then forces it fully
        // expanded.
        bshdialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /*
     * this method shows an overall report (کلی) of loans taken from and given to {@param customer}.
     *
     * @param context for operate on sqlite.
     * @param customer : to show its report. it's null to show all customers' report.
     * */
    public static void showPloanReport(obj_customer customer, Context context){
        // findPLoans fills each array with sums; here index 1 is the total and index 0 the paid
        // amount, the first call covering given loans (flag 1) and the second taken ones (flag 0).
        DBAdapter db = new DBAdapter(context);
        long[] give_, get_;
        give_ = new long[3];
        get_ = new long[3];

        db.open();
        db.findPLoans(1, customer==null?-1:customer.id, null, null, -1, give_);
        db.findPLoans(0, customer==null?-1:customer.id, null, null, -1, get_);
        db.close();

        // English symbols keep the formatted digits ASCII before Extra.seRaghmBandi handles them.
        DecimalFormat nft = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // Each remainder is total minus paid, for example a total of 5,000,000 with 2,000,000 paid
        // shows 3,000,000.
        String notice = "\uD83D\uDCE5 " + "قرض گرفتن:\n" +
                "مجموع: " + Extra.seRaghmBandi(nft.format(get_[1])) + "\n" +
                "پرداختی: " + Extra.seRaghmBandi(nft.format(get_[0])) + "\n" +
                "مانده: "+ Extra.seRaghmBandi(nft.format(get_[1]-get_[0])) + "\n\n\n" +
                "\uD83D\uDCE4 " + "قرض دادن:\n" +
                "مجموع: " + Extra.seRaghmBandi(nft.format(give_[1])) + "\n" +
                "پرداختی: " + Extra.seRaghmBandi(nft.format(give_[0])) + "\n" +
                "مانده: "+ Extra.seRaghmBandi(nft.format(give_[1]-give_[0]));

        Window w = new MaterialDialog.Builder(context)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf","IRANSansMobile(FaNum).ttf")
                .title("نگاه کلی" + (customer==null ? "" : "(" + customer.showName + ")"))
                .content(notice)
                .positiveText("خواندم")
                .show().getWindow();
        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void onMore(View view) {
        PopupMenu pm = new PopupMenu(this, view);
        pm.inflate(R.menu.popup_ploan);
        // The menu title depends on the current value of the setting that picks the default
        // returned-state filter.
        pm.getMenu().findItem(R.id.showCompleted).setTitle(setting.getShowRtrndPloan()?"نمایش قرض های برگردانده شده":"عدم نمایش قرض های برگردانده شده");
        pm.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()){
                case R.id.resaleIcon:
                    onResaleClick();
                    break;
                case R.id.infoicon:
                    onRptClick();
                    break;
                case R.id.hlpicon:
                    onHlpClick();
                    break;
                case R.id.showCompleted:
                    // Flips the setting and reruns the search; rfrsh reuses an existing sheet, so
                    // the new default applies only to sheets built afterwards.
                    setting.setShowRtrndPloan(!setting.getShowRtrndPloan());
                    rfrsh();
                    break;
            }
            return true;});
        pm.show();

    }

    public void onRptClick() {
        // Reports only the chosen customer, or all customers when none is chosen.
        showPloanReport(slctdCustomer, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reruns the search 500 ms after each resume, so loans added in AddPLoanActivity show up
        // on return.
        new Handler().postDelayed(this::rfrsh , 500);
    }

    /**
     * btn_srch must exist before performClick, so the sheet is built hidden the first time; later
     * calls keep the current filters.
     */
    private void rfrsh(){
        if(bshdialog==null) {
            initBottomSHeetSrch(false);
        }
        btn_srch.performClick();
    }

    public void onExpandClick(View view) {
        // Both fragments are toggled together so the two tabs stay in the same expand state.
        givePLoans.toggleExpand();
        getPLoans.toggleExpand();
    }


    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    private class TabsAdapter extends FragmentPagerAdapter {
        /**
         * Must match the cases in getItem and getPageTitle, which cover only positions 0 and 1.
         */
        private static final int TAB_COUNT = 2;     // total number of tabs

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Returns the same fragment instances made in onCreate, which lets FabClick
                    // compare by identity.
                    return givePLoans;
                case 1:
                    return getPLoans;
            }return null;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "قرض دادم";
                case 1:
                    return "قرض گرفتم";
            }
            // Fallback title for positions beyond the two real tabs.
            return "Tab " + position;
        }
    }

}
