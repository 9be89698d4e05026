/*
 * Feeds an auto-complete field with customers whose showName, tel1 or subscriptCode contain the
 * typed text. The base ArrayAdapter holds a copy of the list, and all keeps the full list. Each
 * filter pass starts from every customer, and publishResults refills the copy with the matches.
 * Both the row text and the text put into the field are showName, not toString.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/** Customer suggestions for a text field: names, phones or codes containing the typed text. */
public class CustomerAdapter_spinner extends ArrayAdapter<obj_customer> {

    private final List<obj_customer> all;

    public CustomerAdapter_spinner(Context context, List<obj_customer> customers) {
        // A copy, so the clear and addAll in publishResults leave the caller's list untouched.
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(customers));
        all = customers;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence q) {
                List<obj_customer> out = new ArrayList<>();
                // Null or blank input matches every customer.
                String t = q == null ? "" : q.toString().trim();
                for (obj_customer c : all)
                    if (t.isEmpty() || (c.showName + " " + c.tel1 + " " + c.subscriptCode).contains(t)) out.add(c);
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
                addAll((List<obj_customer>) r.values);
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object v) {
                // Choosing a suggestion puts its showName into the field.
                return ((obj_customer) v).showName;
            }
        };
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        // The single-line dropdown layout's root is a TextView, so the cast holds; the default
        // text is then replaced with showName.
        android.widget.TextView v = (android.widget.TextView) super.getView(position, convertView, parent);
        v.setText(getItem(position).showName);
        return v;
    }
}
