/*
 * Shows recorded receipts and payments, or only cheques when started with a recType extra, as a
 * pager of 37 month pages whose fragments are filtered by direction, record type, cheque status
 * and card. The top TabLayout picks received (position 0) or paid, and two spinners pick record
 * type and cheque status. Every change to any of them calls initMonthAdapter, which rebuilds the
 * whole pager so that getItem reads the new filters, while trying to keep the month the user was
 * on. MonthTabsAdapter works out each month's date range from today's Persian date once per
 * rebuild. Other click handlers open the add, search and help screens and another activity with an
 * esteftaPlan extra.
 */
package ir.pelrotro.wave.AccountingPart.activity.showAlls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.PinActivity;
import ir.pelrotro.wave.AccountingPart.activity.SrchRecivesActivity;
import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.EsteftaatPart.EsteftaActivity;
import ir.pelrotro.wave.InvoicePart.Fragment.RecivesFragment;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AllRecivesActivity extends AppCompatActivity {
    private static final int ADDCHK = 1245;

    TabLayout tabLayout, monthTabs;
    ViewPager viewPager;
    Spinner spn_chk_status;

    /**
     * Taken from the "card_id" extra, or -1 when it is absent; passed unchanged to every page, and
     * the help text mentions a selected card only when it is not -1.
     */
    int CardId;
    Typeface font;
    /**
     * -1 means all record types; the type spinner sets it to 2 for cheques or 1 for cash, and when
     * the activity is started with a recType it stays fixed.
     */
    int recType;
    Spinner spn_nghd_chk;
    AppBarLayout appbarLayout;
    MonthTabsAdapter mTabsAdapter;
/**
 * Kept as a field because the delayed tab selection in initMonthAdapter reads it after the method
 * has returned.
 */
int selectTab;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The PIN check runs only when the chkPin extra is present and true, before any layout is
        // set.
        if (getIntent().getBooleanExtra("chkPin", false) && getIntent().hasExtra("chkPin")) {
            PinActivity.chkStartPin(this);
        }
        setContentView(R.layout.activity_all_recives_main);

        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        tabLayout = (TabLayout) findViewById(R.id.materialup_tabs);
        monthTabs = findViewById(R.id.monthTabs);
        viewPager = (ViewPager) findViewById(R.id.materialup_viewpager);
        appbarLayout = findViewById(R.id.materialup_appbar);
        spn_chk_status = findViewById(R.id.spn_chk_status);
        spn_nghd_chk = findViewById(R.id.spn_nghd_chk);
        CardId = getIntent().getIntExtra("card_id", -1);
        recType = getIntent().getIntExtra("recType", -1);


        tabLayout.addTab(tabLayout.newTab().setText("دریافتی"));
        tabLayout.addTab(tabLayout.newTab().setText("پرداختی"));

        // Selecting the other direction rebuilds the pager, because getItem reads the selected tab
        // only when it creates a fragment, so existing pages would keep the old direction.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                initMonthAdapter();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ExtraMthd.changeTabsFont(tabLayout, this);
        initMonthAdapter();


        TextView title = findViewById(R.id.title);
        // The title switches to cheque management whenever a fixed recType was passed in.
        title.setText(recType == -1 ? "مدیریت پرداخت و دریافتها" : "مدیریت چک ها");


        initSpnStatus();
        initSpnRecType();
    }

    private void initSpnRecType() {
        if (recType == -1) {
            spn_nghd_chk.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_item, new String[]{"چک و نقد", "چک", "نقد"}));
            spn_nghd_chk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Spinner position 0 (both) maps to -1, position 1 (cheque) maps to 2 and
                    // position 2 (cash) maps to 1.
                    recType = (i == 0 ? -1 : (i == 1 ? 2 : 1));
                    initMonthAdapter();
                    // Cheque status has no meaning for cash records, so the status spinner is
                    // disabled when recType is 1.
                    spn_chk_status.setEnabled(recType != 1);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else spn_nghd_chk.setVisibility(View.GONE);
    }

    private void initSpnStatus() {

        String[] result = this.getResources().getStringArray(R.array.chk_status);
        // Two extra slots are appended after the resource entries; the final one acts as "all".
        String[] result2 = new String[result.length + 2];

        for (int i = 0; i < result.length; i++) {
            result2[i] = result[i];
        }

        result2[result.length] = "خرج شده";
        result2[result.length + 1] = "همه";

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, result2);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_chk_status.setAdapter(adapter);
        // Starts on the last entry, which getItem treats as no status filter.
        spn_chk_status.setSelection(adapter.getCount() - 1);
        spn_chk_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                initMonthAdapter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    private void initMonthAdapter() {
        // Index 24 is the page built for i = 0 in MonthTabsAdapter (the loop runs from -24), so
        // the first build opens on the current month; later rebuilds keep the page that was
        // showing.
        if (viewPager.getAdapter() == null) {
            selectTab = 24;
        } else {
            selectTab = viewPager.getCurrentItem();

        }
        mTabsAdapter = new MonthTabsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mTabsAdapter);
        // setupWithViewPager recreates the month tabs from getPageTitle, which is why the font is
        // applied again below.
        monthTabs.setupWithViewPager(viewPager);
try {
    viewPager.setCurrentItem(selectTab,false);
    // After a 200 ms delay the tab at the same index is selected, so the highlighted month tab
    // matches the page shown.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
        monthTabs.getTabAt(selectTab).select();

    }, 200);
}catch (Exception e){
    e.printStackTrace();
}

        ExtraMthd.changeTabsFont(monthTabs, this);
    }


    public void onResaleClick(View view) {
        Intent intent = new Intent(this, EsteftaActivity.class);
        intent.putExtra("esteftaPlan", "check_");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void FabClick(View view) {
        Intent in = new Intent(this, AddReciveActivity.class);
        in.putExtra("isnew", true);
        // ChnkAndNaghd is true only when the list is not limited to one record type.
        in.putExtra("ChnkAndNaghd", recType == -1);

        in.putExtra("isDaryafti", tabLayout.getSelectedTabPosition() == 0);
        startActivity(in);
    }

    public void onHlpClick(View view) {
        Window w = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("راهنما")
                .content(recType == -1 ? "در این قسمت تمامی دریافتی ها و پرداختی های چک و نقد ثبت شده توسط شما " + (CardId == -1 ? "" : "مربوط به کارت انتخابی ") + "در بخش فاکتورها و دیگر بخشها نشان داده می شود." : "در این قسمت تمامی چک های ثبت شده توسط شما در تمامی بخش ها نمایش داده می شود.")
                .positiveText("خواندم")
                .show().getWindow();
        // Replaces the dialog window background with the app's rounded drawable.
        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void onSrch(View view) {
        Intent i = new Intent(this, SrchRecivesActivity.class);
        // Search opens with the same record type filter as this screen.
        i.putExtra("recType", recType);
        startActivity(i);
    }

    private class MonthTabsAdapter extends FragmentStatePagerAdapter {
        /**
         * One entry per month page; each String[] comes from Extra.getFromToThisMonth, and
         * getPageTitle parses its first element as yyyy-MM-dd.
         */
        private final List<String[]> dates;

        MonthTabsAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            dates = new ArrayList<>();
            // 24 months back through 12 months ahead of the current Persian month
            for (int i = -24; i <= 12; i++) {
                // A fresh date is made on each pass because the code below changes its month and
                // year in place.
                PersianDate ptoday = DateConverter.civilToPersian(new CivilDate());

                int crntMonth = ptoday.getMonth();
                if (i > 0) {
                    // Forward case: for month 10 and i = 3, nxtMonth is 13, mod is 1, so the month
                    // becomes 1; a mod of 0 means month 12.
                    int nxtMonth = crntMonth + i;
                    int mod = nxtMonth % 12;
                    if (mod == 0) {
                        ptoday.setMonth(12);
                    } else
                        ptoday.setMonth(mod);
                    // nxtMonth is at most 12 + 12 = 24, so dividing by 13 gives 1 exactly when the
                    // month passes 12; for month 12 and i = 12, nxtMonth is 24, the month becomes
                    // 12 and the year rolls by 1.
                    int yearRoll = nxtMonth / 13;
                    ptoday.rollYear(yearRoll, true);
                } else {
                    // Backward case: for month 3 and i = -5, bminus is 5, which is not below 3, so
                    // the year rolls once and the month becomes 12 - (5 - 3) = 10.
                    int bminus = Math.abs(i % 12);
                    if (crntMonth > bminus) {
                        ptoday.setMonth(crntMonth - bminus);
                    } else {
                        ptoday.rollYear(1, false);

                        ptoday.setMonth((12 - (bminus - crntMonth)));
                    }
                    // Whole years are rolled on top: for month 3 and i = -17, bminus is 5, giving
                    // month 10 and one roll, and 17 / 12 adds a second roll. For i = -24, bminus
                    // is 0, so the month stays and two years are rolled.
                    ptoday.rollYear((Math.abs(i) / 12), false);
                }
                dates.add(Extra.getFromToThisMonth(ptoday));
            }
        }

        @Override
        public int getCount() {
            return dates.size();
        }

        @Override
        public Fragment getItem(int position) {
            RecivesFragment invFragment = new RecivesFragment();
            Bundle bundle = new Bundle();
            // Direction, colour and status are read from the widgets when the fragment is created,
            // which is why every filter change rebuilds the adapter.
            bundle.putInt("isDaryafti", tabLayout.getSelectedTabPosition() == 0 ? 1 : 0);
            bundle.putInt("recType", recType);
            bundle.putStringArray("fromToDate", dates.get(position));
            bundle.putInt("card_id", CardId);
            bundle.putInt("key_color", Color.parseColor(tabLayout.getSelectedTabPosition() == 0 ? "#FF0D8C42" : "#FF8E0D82"));
            // The status filter is sent as the position in string form, and only when a position
            // other than the final "all" entry is selected.
            if (spn_chk_status.getSelectedItemPosition() != spn_chk_status.getAdapter().getCount() - 1)
                bundle.putString("ChkStatus", spn_chk_status.getSelectedItemPosition() + "");
            invFragment.setArguments(bundle);

            return invFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Calendar cal = Calendar.getInstance();
            String datestr = dates.get(position)[0];
            try {
                cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(datestr));
                // The label is taken from the Persian month of the start date moved 5 days and one
                // month forward, not from the start date itself.
                cal.add(Calendar.DAY_OF_MONTH, 5);
                cal.add(Calendar.MONTH, 1);
                PersianDate pdt = DateConverter.civilToPersian(new CivilDate(cal));
                return Extra.getMonthName(pdt.getMonth(), false) + " " + pdt.getYear();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Reached only when the start date cannot be parsed; the tab then shows the raw string
            // after "err".
            return "err" + datestr;
        }
    }
}
