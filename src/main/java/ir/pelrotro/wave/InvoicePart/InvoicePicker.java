/*
 * Loads every invoice of one kind and shows them in a single-choice dialog. Picking a row passes
 * that invoice to the callback. The database is read and closed before the dialog opens, so the
 * callback gets objects from that one read.
 */
package ir.pelrotro.wave.InvoicePart;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;

/** A list of the sell (1) or buy (0) invoices, newest first, to pick one from. */
public class InvoicePicker {

    public interface OnPick {
        void onPick(obj_invoice invoice);
    }

    public void pick(Activity activity, int isSell, OnPick onPick) {
        DBAdapter db = new DBAdapter(activity);
        db.open();
        // Same query as AllInvoiceFragment: all dates, pre-invoices included.
        List<obj_invoice> invoices = db.findReport("", -1, "", "0000", "9999", isSell, true);
        db.close();
        List<String> titles = new ArrayList<>();
        // Titles follow the invoice list's order, so the tapped position indexes invoices
        // directly; a null customer name drops the " - name" part.
        for (obj_invoice f : invoices)
            titles.add(f.getTypeAsString(false) + " " + f.factor_number + (f.customername == null ? "" : " - " + f.customername));
        new MaterialDialog.Builder(activity).title("انتخاب فاکتور").items(titles)
                .itemsCallback((dialog, itemView, position, text) -> onPick.onPick(invoices.get(position))).show();
    }
}
