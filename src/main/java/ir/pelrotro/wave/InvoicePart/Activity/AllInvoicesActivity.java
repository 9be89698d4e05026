/*
 * Lists purchase or sale invoices in a ViewPager that holds one AllInvoiceFragment. The
 * "issellfactor" extra (1 = sale, otherwise purchase) is read once in onCreate into
 * showFactorSell. It drives the fragment argument, the page and toolbar titles, the invoice count
 * and the type of any new invoice. A true "chkPin" extra runs PinActivity.chkStartPin before the
 * layout is set. The toolbar count is refreshed on every resume, and results from
 * AddInvoiceActivity and choices in the sort dialog are passed to the fragment so it reloads.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.PinActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Fragment.AllInvoiceFragment;
import ir.pelrotro.wave.InvoicePart.obj_adapter.FragmentAdapter;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

public class AllInvoicesActivity extends AppCompatActivity {

    FragmentAdapter adapter;
    DBAdapter db;
    public ViewPager viewPager;
    public AllInvoiceFragment factorFragment;
    ExtendedFloatingActionButton fab_addfactor;
    TextView toolbar_title;
    /**
     * 1 for sale invoices, any other value (default 0) for purchase. It is passed both to the
     * fragment and to AddInvoiceActivity.
     */
    int showFactorSell;
    public Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The PIN check runs only when the extra is present and true.
        if (getIntent().hasExtra("chkPin")) {
            if (getIntent().getExtras().getBoolean("chkPin")) PinActivity.chkStartPin(this);
        }

        setContentView(R.layout.activity_all_invoice);
        fab_addfactor = findViewById(R.id.fab_addfactor);
        toolbar_title = findViewById(R.id.toolbar_title);
        db = new DBAdapter(this);
        setting = new Setting(this);

        // The default 0 treats a missing key as purchase invoices.
        showFactorSell = getIntent().getExtras().getInt("issellfactor", 0);

        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        rfrshFactorsCoount();
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the last page when another page is shown; otherwise it finishes
        // with a fade.
        if (viewPager.getCurrentItem() != viewPager.getChildCount() - 1) {
            viewPager.setCurrentItem(viewPager.getChildCount() - 1);
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /** پر کردن viewpager */
    private void initViewPager() {
        viewPager = findViewById(R.id.viewpager);
        adapter = new FragmentAdapter(getSupportFragmentManager());

        factorFragment = new AllInvoiceFragment();

        Bundle bundle = new Bundle();
        // The fragment reads the invoice type from this argument under the key "ISSELLFACTOR".
        bundle.putInt("ISSELLFACTOR", showFactorSell);
        factorFragment.setArguments(bundle);

        adapter.addFragment(factorFragment, showFactorSell == 1 ? "فاکتورهای فروش" : "فاکتورهای خرید");

        rfrshFactorsCoount();

        // اعمال آداپتر :
        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side alive so their fragments are not destroyed while
        // swiping.
        viewPager.setOffscreenPageLimit(5);

        // Opens on the last page; with the single fragment added above, that is index 0.
        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
        fab_addfactor.setText("فاکتور جدید");
    }

    /** click روی دکمه فاکتور جدید */
    public void AddFactorClick(View view) {
        Intent i = new Intent(this, AddInvoiceActivity.class);
        i.putExtra("issellfactor", showFactorSell);
        i.putExtra("isnew", true);
        // 172 is the request code. The result arrives in onActivityResult below and is forwarded
        // to factorFragment.
        startActivityForResult(i, 172);
    }

    // pass results on to the invoice list fragment
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request was started by the activity, so the fragment only sees the result through
        // this explicit forward.
        factorFragment.onActivityResult(requestCode, resultCode, data);
    }

    /** نمایش تعداد فاکتورهای هر گروه */
    public void rfrshFactorsCoount() {
        db.open();
        String count = db.countFactors(showFactorSell);
        db.close();
        // For example, 12 sale invoices give the sale title followed by "(12)".
        toolbar_title.setText((showFactorSell == 1 ? "فاکتورهای فروش" : "فاکتورهای خرید") + "(" + count + ")");
    }

    /** شروع دیالوگ مرتب کردن فاکتور ها */
    public void onOrderClick(View v) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("مرتب سازی")
                .content("فاکتورها بر چه اساسی در لیست مرتب شوند؟")
                .items(R.array.orderFactorBy)
                .itemsCallbackSingleChoice(
                        setting.getOrderFactor(), (dialog1, itemView, which, text) -> {
                            setting.setOrderFactor(which);
                            factorFragment.rfrsh();
                            return true;
                        })
                .show();
        dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    /** kill activity */
    public void onBack(View view) {
        onBackPressed();
    }
}
