/*
 * Shows one editable row per price level and writes the edited text back into the obj_prd_price it
 * shows, so getItems returns the items with the user's edits. Each Holder registers one
 * TextWatcher when it is created and points it at the currently bound item through its bound
 * field. The list is the caller's own, so addItem and addItems change it too.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.pelrotro.wave.R;

/** Editable price rows (one per price level) of a product; the typed values go into the items. */
public class PrdPriceAdapter extends RecyclerView.Adapter<PrdPriceAdapter.Holder> {

    private final List<obj_prd_price> items;

    public PrdPriceAdapter(Context context, List<obj_prd_price> items) {
        this.items = items;
    }

    /** clear: replace the present rows. */
    public void addItem(obj_prd_price price, boolean clear) {
        // Clearing empties the caller's list; each add redraws every row.
        if (clear) items.clear();
        items.add(price);
        notifyDataSetChanged();
    }

    public void addItems(List<obj_prd_price> prices, boolean clear) {
        if (clear) items.clear();
        items.addAll(prices);
        notifyDataSetChanged();
    }

    public List<obj_prd_price> getItems() {
        return items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prd_price, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        // bound is cleared first because the setText below fires the watcher; without that, a
        // recycled row's previous item would get this item's price. A null price stays null until
        // the user types.
        h.bound = null;
        obj_prd_price p = items.get(position);
        h.level.setText("قیمت " + p.price_level);
        h.price.setText(p.price_price == null ? "" : p.price_price);
        h.bound = p;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView level;
        final EditText price;
        obj_prd_price bound;

        Holder(View v) {
            super(v);
            level = v.findViewById(R.id.txt_level);
            price = v.findViewById(R.id.et_price);
            price.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
                public void onTextChanged(CharSequence s, int a, int b, int c) { }
                public void afterTextChanged(Editable s) {
                    // Thousands separators are dropped, so "12,500" is stored as "12500".
                    if (bound != null) bound.price_price = s.toString().replace(",", "");
                }
            });
        }
    }
}
