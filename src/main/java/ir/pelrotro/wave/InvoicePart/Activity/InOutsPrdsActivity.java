/*
 * Shows a searchable list of product in/out movements in expandable groups. Each edit of the
 * search box and each resume calls rfrsh. rfrsh reloads IO_prds from DBAdapter.findInOutPrds using
 * the current text, then builds the expandable adapter on the first call or notifies it on later
 * calls. chkNoResultSHow then fades an empty-state panel in or out and picks its message by
 * whether a search term is present. New movements are added in AddInOutPrdActivity, and the list
 * picks them up when this screen resumes.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.github.florent37.viewanimator.ViewAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.InOutPrdAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_hdr_InOutPrd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class InOutsPrdsActivity extends AppCompatActivity {

    RecyclerView rc;
    InOutPrdAdapter adapter;
    DBAdapter db;
    EditText et_srch;
    /**
     * A single list shared with the adapter. rfrsh clears and refills it in place, so the adapter
     * sees new rows without being rebuilt.
     */
    List<obj_hdr_InOutPrd> IO_prds;

    /** Empty list View */
    View incnoresult;
    /**
     * Message inside the empty-state panel; its text is chosen in chkNoResultSHow.
     */
    TextView txt_nosrch;
    Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_outs_prds);
        setting = new Setting(this);

        incnoresult = findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        ImageView noresult = incnoresult.findViewById(R.id.noresult);
        noresult.setImageResource(R.drawable.err_no_inoutprd);

        et_srch = findViewById(R.id.et_srch);
        db = new DBAdapter(this);
        rc = findViewById(R.id.rcm);
        rc.setLayoutManager(new LinearLayoutManager(this));

        initSrch();
    }

    /** click on the add product in/out button */
    public void onInOutPutClick(View v) {
        startActivity(new Intent(this, AddInOutPrdActivity.class));
    }

    /** رفرش کردن لیست ورود و خروج محصولات */
    public void rfrsh() {

        String strFind;

        // Guards against a call made before the search box exists; nothing is loaded then.
        if (et_srch != null) {
            strFind = et_srch.getText().toString();
        } else return;

        if (db == null) db = new DBAdapter(this);
        if (IO_prds == null) IO_prds = new ArrayList<>();

        db.open();
        // Refilled rather than replaced, because the adapter keeps a reference to this same list.
        IO_prds.clear();
        IO_prds.addAll(db.findInOutPrds(strFind));
        db.close();


        // The first call wraps the adapter in the expandable item manager and attaches it; later
        // calls only notify the existing adapter.
        if (adapter == null) {
            adapter = new InOutPrdAdapter(this, IO_prds);
            adapter.setHasStableIds(true); // this is required for expandable feature.

            RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(null);
            rc.setLayoutManager(new LinearLayoutManager(this));
            rc.setAdapter(mRecyclerViewExpandableItemManager.createWrappedAdapter(adapter));

            ((SimpleItemAnimator) rc.getItemAnimator()).setSupportsChangeAnimations(false);
            // Change animations are switched off on the default item animator. The cast assumes
            // that animator is a SimpleItemAnimator.
            mRecyclerViewExpandableItemManager.attachRecyclerView(rc);
        } else
            adapter.notifyDataSetChanged();

        chkNoResultSHow();
    }

    /** show empty list view if list of prd is empty */
    public void chkNoResultSHow() {
        boolean showNoResult = IO_prds.size() <= 0;

        final int vis = showNoResult ? View.VISIBLE : View.GONE;

        // Animates only when the visibility actually changes, so repeated refreshes in the same
        // state do not restart the fade. When hiding, GONE is set only after the 200 ms fade ends.
        if (vis != incnoresult.getVisibility()) {
            if (vis == View.VISIBLE) {
                incnoresult.setVisibility(View.VISIBLE);
                ViewAnimator.animate(incnoresult).alpha(0, 1).duration(200).start();
            } else {
                ViewAnimator.animate(incnoresult).alpha(1, 0).duration(200).onStop(() -> incnoresult.setVisibility(View.GONE)).start();
            }
        }
        // Any search text selects the "nothing found" message; otherwise a help text built from
        // R.string.inout_hlp is shown.
        if (et_srch.getText().toString().length() > 0)
            txt_nosrch.setText("چیزی پیدا نشد.");
        else
            txt_nosrch.setText("به نظر میاد هنوز چیزی تعریف نکردید!\n" + getResources().getString(R.string.inout_hlp));
    }

    /** ثبت رویداد عملیات جستجو */
    private void initSrch() {

        et_srch = findViewById(R.id.et_srch);
        et_srch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every keystroke causes a full reload from the database.
                rfrsh();
            }
        });
    }

    /** kill activity */
    public void onBack(View v) {
        onBackPressed();
    }

    // close activity
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, which covers the first display after onCreate and movements added
        // in AddInOutPrdActivity.
        rfrsh();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /** clear text in serch bar */
    public void emptySrchBar(View v) {
        // Clearing the text fires onTextChanged, which reloads the unfiltered list.
        if (et_srch.getText().toString().length() > 0)
            et_srch.setText("");
    }

}
