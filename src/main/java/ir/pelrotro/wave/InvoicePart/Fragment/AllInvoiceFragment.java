/*
 * Lists the invoices of one kind and keeps an empty-result label and a checked-count label in step
 * with the list. rfrsh reads the invoices from the database, builds a new adapter every time, then
 * updates both labels; it runs when the view is created and after any activity result. This
 * fragment is passed to the adapter, and rfrshFactorCount forwards to the host activity when that
 * activity is AllInvoicesActivity.
 */
package ir.pelrotro.wave.InvoicePart.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.AllInvoicesActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.allInvoiceAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.R;

/**
 * The sell or buy invoices (argument "ISSELLFACTOR"), newest first, pre-invoices included; the
 * adapter opens a tapped invoice for editing and offers copy/delete on a long press.
 */
public class AllInvoiceFragment extends Fragment {

    private RecyclerView rc;
    private TextView noResult, chkdCount;
    private allInvoiceAdapter adapter;
    private int isSell;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_invoice, container, false);
        // Missing arguments or key give 0, which InvoicePicker documents as buy invoices.
        isSell = getArguments() == null ? 0 : getArguments().getInt("ISSELLFACTOR", 0);
        rc = v.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(getContext()));
        noResult = v.findViewById(R.id.txt_noresult);
        chkdCount = v.findViewById(R.id.txt_chkd);
        rfrsh();
        return v;
    }

    public void rfrsh() {
        // rc is null until onCreateView, so a call made before the view exists does nothing.
        if (rc == null) return;
        DBAdapter db = new DBAdapter(getContext());
        db.open();
        // Empty text, -1 and the "0000"–"9999" range take every invoice of this kind; the final
        // true keeps pre-invoices in the list.
        List<obj_invoice> items = db.findReport("", -1, "", "0000", "9999", isSell, true);
        db.close();
        // A new adapter replaces the old one, so any checked state the old adapter held is dropped
        // with it.
        adapter = new allInvoiceAdapter(getContext(), items, isSell, this, null);
        rc.setAdapter(adapter);
        chkNoResultSHow();
        toggleChkdInvoiceItems();
    }

    public void rfrshFactorCount() {
        if (getActivity() instanceof AllInvoicesActivity)
            ((AllInvoicesActivity) getActivity()).rfrshFactorsCoount();
    }

    public void chkNoResultSHow() {
        // A null adapter counts as an empty list.
        noResult.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Shows how many invoices are checked (hidden when none). */
    public void toggleChkdInvoiceItems() {
        int n = adapter == null ? 0 : adapter.getChkdItems().size();
        chkdCount.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        chkdCount.setText("انتخاب شده: " + n);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including a cancel, reloads the list.
        rfrsh();
    }
}
