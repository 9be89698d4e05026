/*
 * Suggests products for an invoice row in an auto-complete list. Each filter pass scans the full
 * product list for a name, shortcode or barcode containing the text, then refills the adapter's
 * own copy. Each row shows the product name and, when there is one, the first price from the sell
 * or buy list chosen at construction. A tap on a row hands the product to initAfterSlctPrd on the
 * row screen.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceRowActivity;
import ir.pelrotro.wave.Other.Extra;

/**
 * Product suggestions for the invoice row (name, code or barcode containing the typed text), with
 * the first sell or buy price; a tap selects the product in the row screen.
 */
public class ProdcutChipAdapter extends ArrayAdapter<obj_product> {

    private final List<obj_product> all;
    private final boolean sell;
    private final AddInvoiceRowActivity activity;

    public ProdcutChipAdapter(AddInvoiceRowActivity activity, List<obj_product> products, boolean sell) {
        // A copy, so refilling during filtering leaves the caller's list untouched.
        super(activity, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(products));
        this.activity = activity;
        this.all = products;
        this.sell = sell;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getView(position, convertView, parent);
        obj_product p = getItem(position);
        // Only the first price of the chosen list is shown, with digit grouping; an empty or null
        // list shows the name alone.
        List<obj_prd_price> prices = sell ? p.sell_price : p.buy_price;
        v.setText(p.name + (prices != null && !prices.isEmpty() ? "  (" + Extra.seRaghmBandi(prices.get(0).price_price) + ")" : ""));
        // The listener sits on each row view and passes the product with null as the second
        // argument.
        v.setOnClickListener(x -> activity.initAfterSlctPrd(p, null));
        return v;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence q) {
                List<obj_product> out = new ArrayList<>();
                // Null or blank input matches every product.
                String t = q == null ? "" : q.toString().trim();
                for (obj_product p : all)
                    if (t.isEmpty() || (p.name + " " + p.shortcode + " " + p.barcode).contains(t)) out.add(p);
                FilterResults r = new FilterResults();
                r.values = out;
                r.count = out.size();
                return r;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence q, FilterResults r) {
                // Runs on the main thread; the adapter's contents become exactly the matches.
                clear();
                addAll((List<obj_product>) r.values);
                notifyDataSetChanged();
            }
        };
    }
}
