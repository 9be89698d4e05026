/*
 * Shows loans in two swipeable tabs, completed and running, backed by two instances of the same
 * LoansFragment that differ only in their showRunLoans flag. Intent extras read in onCreate supply
 * the card and customer ids, which are stored in fields and reused. The add button forwards the
 * customer id to AddLoanActivity, and the report button sums the card's loans into a summary
 * dialog. A popup menu opens either the help dialog or EsteftaActivity, and back navigation closes
 * the screen with a fade.
 */
package ir.pelrotro.wave.AccountingPart.activity.showAlls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.PinActivity;
import ir.pelrotro.wave.AccountingPart.activity.adds.AddLoanActivity;
import ir.pelrotro.wave.AccountingPart.fragment.LoansFragment;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_loan;
import ir.pelrotro.wave.EsteftaatPart.EsteftaActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.R;

public class AllLoanActivity extends AppCompatActivity {

    /**
     * Both ids use -1 to mean the extra was absent; cardID is reassigned in onCreate, so only
     * customerID relies on this initializer.
     */
    int cardID, customerID =-1;
    Typeface font;
    TabLayout tabLayout;
    LoansFragment runLoanFrag, doneLoanFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hasExtra check comes first, so getExtras is only read when at least one extra
        // exists.
        if (getIntent().hasExtra("chkPin")&&getIntent().getExtras().getBoolean("chkPin"))
            PinActivity.chkStartPin(this);
        setContentView(R.layout.activity_all_loan);

        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");

        tabLayout = findViewById(R.id.materialup_tabs);
        ViewPager viewPager = findViewById(R.id.materialup_viewpager);
        // When card_id is missing the value is -1, which is passed on unchanged to both fragments
        // and to the report query.
        cardID =this.getIntent().getIntExtra("card_id",-1);

        if(this.getIntent().hasExtra("customerID"))
            customerID = this.getIntent().getExtras().getInt("customerID");

        // Both tabs use the same fragment class; the Bundles below decide which loans each one
        // lists.
        runLoanFrag = new LoansFragment();
        doneLoanFrag = new LoansFragment();

        Bundle bundleForRunLoans = new Bundle();
        bundleForRunLoans.putInt("customerID", customerID);
        bundleForRunLoans.putInt("card_id", cardID);
        // A value of 1 marks the running-loans tab and 0 the completed tab; the adapter maps index
        // 0 to completed and index 1 to running.
        bundleForRunLoans.putInt("showRunLoans", 1);
        runLoanFrag.setArguments(bundleForRunLoans);

        Bundle bundleForDoneLoans = new Bundle();
        bundleForDoneLoans.putInt("customerID", customerID);
        bundleForDoneLoans.putInt("card_id", cardID);
        bundleForDoneLoans.putInt("showRunLoans", 0);
        doneLoanFrag.setArguments(bundleForDoneLoans);

        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        ExtraMthd.changeTabsFont(tabLayout, this);

        // With two tabs this selects index 1, so the running-loans tab shows first.
        viewPager.setCurrentItem(viewPager.getAdapter().getCount()-1);

        AppBarLayout appBarLayout = findViewById(R.id.materialup_appbar);
        // An offset of 0 means the app bar is fully expanded, so the button shrinks then and
        // extends once the bar scrolls away; the view is looked up again on every offset change.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            ExtendedFloatingActionButton fab = findViewById(R.id.fab_add);
            if (verticalOffset==0)
                fab.shrink();
            else
                fab.extend();
        });
    }

    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Serves the two fragments built in onCreate, so it must only be created after runLoanFrag and
     * doneLoanFrag are assigned.
     */
    private class TabsAdapter extends FragmentPagerAdapter {
        private static final int TAB_COUNT = 2;

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 are returned, matching TAB_COUNT.
            switch (position)
            {
                case 0:
                    return doneLoanFrag;
                case 1:
                    return runLoanFrag;
            }
            return null;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "کامل شده";
                case 1:
                    return "در جریان";
                default:
                    return "Tab " + position;
            }
        }
    }
    public void onHlpClick(){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        MaterialDialog alert = builder.typeface("IRANSansMobile(FaNum)_Bold.ttf","IRANSansMobile(FaNum).ttf")
                .title("راهنما")
                .content(this.getResources().getString(R.string.hlp_loanManage))
                .positiveText("خواندم")
                .show();
        // The window is read after show(), which is when the dialog's window has been set up, so
        // the rounded background can replace the default one.
        alert.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void FabClick(View view) {
        Intent intent = new Intent(this,AddLoanActivity.class);
        // The customer id is forwarded only when one was supplied, which leaves the extra absent
        // otherwise instead of sending -1.
        if (customerID!=-1)
            intent.putExtra("customerID",customerID);
        this.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors act on every
        // view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onRptClick(View view) {
        DBAdapter db = new DBAdapter(this);
        db.open();
        // The report uses only cardID; customerID is not passed to this query.
        List<obj_loan> loanList = db.findLoans("", cardID, -1);
        // Counts and amounts are summed as int across all returned loans; an empty list gives
        // zeros everywhere.
        int cntTS=0,cntDS=0,cntLS=0,pcntTP=0,pcntLP=0,pcntDP=0;
        for (obj_loan item : loanList) {
            cntTS += item.getTotalStlmnt();
            cntDS += item.getDelayedStlmnt();
            cntLS += item.getLeftStlmnt();
            pcntTP += item.getTotalStlmntPrice();
            pcntDP += item.getDelayedStlmntPrice();
            pcntLP += item.getLeftStlmntPrice();
        }
        // The database is closed before the dialog is built because the sums are already held in
        // local variables.
        db.close();
        // Paid values are not read from the loans but derived as total minus left, e.g. 12
        // installments with 4 left reports 8 paid; amounts are formatted through
        // Extra.seRaghmBandi.
        String result = "مجموع اقساط:" + cntTS + "\n" +
                "اقساط پرداختی:" + (cntTS - cntLS) + "\n" +
                "اقساط مانده:" + cntLS + "\n" +
                "اقساط معوقه:" + cntDS + "\n" +
                "جمع کل اقساط:" + Extra.seRaghmBandi("" + pcntTP) + "\n" +
                "جمع اقساط پرداختی:" + Extra.seRaghmBandi("" + (pcntTP - pcntLP)) + "\n" +
                "جمع اقساط مانده:" + Extra.seRaghmBandi("" + pcntLP) + "\n" +
                "جمع اقساط معوقه:" + Extra.seRaghmBandi("" + pcntDP);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        MaterialDialog alert = builder.typeface("IRANSansMobile(FaNum)_Bold.ttf","IRANSansMobile(FaNum).ttf")
                .title("نگاه کلی")
                .content(result)
                .positiveText("خواندم")
                .show();
        alert.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onResaleClick() {
        Intent intent = new Intent(this, EsteftaActivity.class);
        // The plan key passed here is the string "loan_".
        intent.putExtra("esteftaPlan","loan_");
        startActivity(intent);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void onMore(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.inflate(R.menu.popup_loan);

        // Returning true marks every click as handled, including ids outside the two cases.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.resaleIcon:
                    onResaleClick();
                    break;
                case R.id.hlpicon:
                    onHlpClick();
                    break;
            }
            return true;
        });

        popup.show();
    }
}
