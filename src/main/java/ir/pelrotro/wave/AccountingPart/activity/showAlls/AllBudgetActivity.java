/*
 * Shows the user's budgets on two swipeable tabs, archived and active, each backed by its own
 * BudgetFragment. Above the tabs it shows the current tab's two summary totals and a progress bar
 * holding the first total's percentage of both. Totals are refreshed when the activity resumes and
 * whenever a tab is selected, and failed refreshes are retried on a timer. Other handlers add a
 * budget, show a help dialog and close the screen with a fade.
 */
package ir.pelrotro.wave.AccountingPart.activity.showAlls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nineoldandroids.animation.ObjectAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddBudgetActivity;
import ir.pelrotro.wave.AccountingPart.fragment.BudgetFragment;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.R;

public class AllBudgetActivity extends AppCompatActivity {

    /**
     * Built once in onCreate and handed out by TabsAdapter.getItem, so the pager and SumBalance
     * work with the same instances.
     */
    BudgetFragment activeBdgtFrag, archiveBdgtFrag;
    TabLayout tabLayout;
    ViewPager viewPager;
    ProgressBar progressLeft;

    public AllBudgetActivity() {
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_all_budget);
        progressLeft = findViewById(R.id.progressLeft);
        tabLayout = findViewById(R.id.materialup_tabs);
        viewPager = findViewById(R.id.materialup_viewpager);


        // Each fragment gets its own Bundle whose "isArchive" flag, 1 or 0, selects which set of
        // budgets it shows.
        Bundle args = new Bundle();
        archiveBdgtFrag = new BudgetFragment();
        args.putInt("isArchive", 1);
        archiveBdgtFrag.setArguments(args);
        activeBdgtFrag = new BudgetFragment();
        Bundle args2 = new Bundle();
        args2.putInt("isArchive", 0);
        activeBdgtFrag.setArguments(args2);


        viewPager.setAdapter(new AllBudgetActivity.TabsAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        ExtraMthd.changeTabsFont(tabLayout, this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SumBalance(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a count of 2 this selects index 1, so the screen opens on the active budgets tab.
        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);

        AppBarLayout appbarLayout = findViewById(R.id.materialup_appbar);
        // An offset of 0 means the app bar is fully expanded, so the button shrinks; once the bar
        // starts collapsing it extends.
        appbarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            ExtendedFloatingActionButton fab = findViewById(R.id.fab_add);
            if (verticalOffset == 0) {
                fab.shrink();
            } else {
                fab.extend();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        SumBalance(0);
    }

    /**
     * The parameter i counts attempts. The callers in this activity pass 0.
     */
    private void SumBalance(int i) {
        // Page index 0 is the archive tab, matching the order in TabsAdapter.getItem.
        BudgetFragment bdgtFrgm = this.viewPager.getCurrentItem() == 0 ? this.archiveBdgtFrag : this.activeBdgtFrag;
        try {
            String[] geter = bdgtFrgm.getSumBalance();
            ((TextView) findViewById(R.id.left)).setText("مانده: " + Extra.seRaghmBandi(geter[1]));
            ((TextView) findViewById(R.id.cost)).setText(Extra.seRaghmBandi(geter[0]));

            // Computes the first total as a percentage of both, truncated to int; for example 300
            // and 700 give 100×300÷1000 = 30.
            int k = (int) Extra.mashinHesab("(100×" + geter[0] + ")÷(" + geter[0] + "+" + geter[1] + ")");
            int h = progressLeft.getProgress();
            // Animates from the bar's current value to the new one over 300 ms rather than
            // jumping.
            ObjectAnimator.ofInt(progressLeft, "progress", new int[]{h, k}).setDuration(300).start();
        } catch (Exception e) {
            e.printStackTrace();
            // retry a few times after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Starting from 0, a failed call schedules retries with 1, 2, 3 and 4. A failure
                // at 4 schedules a callback that does nothing, so there are at most five attempts
                // in all.
                if (i <= 3) {
                    SumBalance(i + 1);
                }
            }, 500);
        }
    }

    /**
     * Click handler with a View parameter. It opens AddBudgetActivity and leaves this screen on
     * the back stack.
     */
    public void AddBudgetClick(View view) {
        Intent str = new Intent(AllBudgetActivity.this, AddBudgetActivity.class);
        startActivity(str);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        finish();
        // Must follow finish so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void onHlpClick(View view) {
        // Sets two typefaces, a title, content text and a button label, then takes the shown
        // dialog's window for styling.
        Window window = new MaterialDialog.Builder(this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").content("به منظور مدیریت و تخصیص میزان مشخصی از هزینه و درآمدهای خود به یک موضوع مشخص در بازه زمانی خاص می توانید از بودجه بندی استفاده کنید.\nبرای ویرایش هر کدام از بودجه ها، بروی آن کلیک طولانی کنید.\n هرچه بودجه ای به سقف بودجه نزدیک تر شود رنگ آن به قرمز متمایل تر می شود.").title("راهنما").positiveText("خواندم").show().getWindow();
        ((Window) window).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    public void onBack(View view) {
        onBackPressed();
    }

    private class TabsAdapter extends FragmentPagerAdapter {
        private static final int TAB_COUNT = 2;

        TabsAdapter(FragmentManager fm) {
            // With this behavior only the visible page's fragment is moved to the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing fields instead of new fragments, so the fragment manager
            // attaches the objects this activity queries.
            return position == 0 ? archiveBdgtFrag : activeBdgtFrag;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "بایگانی شده";

                case 1:
                    return "فعال ها";

                default:
                    // Not reached while getCount returns 2.
                    return "Tab " + position;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
