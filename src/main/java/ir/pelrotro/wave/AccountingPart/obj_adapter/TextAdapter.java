/*
 * Builds each row in code as a padded TextView, with no layout file, and binds it to the string at
 * that position; the click listener set at bind time passes the row's position and text to the
 * subclass's onItem.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list of plain texts; a tap on one calls onItem with its position and text. */
public abstract class TextAdapter extends RecyclerView.Adapter<TextAdapter.Holder> {
    private final List<String> items;

    public TextAdapter(List<String> items) {
        // The caller's list is kept as is, not copied, so later changes to it show only after the
        // usual notify calls.
        this.items = items;
    }

    public abstract void onItem(int postn, String text);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(24, 16, 24, 16);
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        // The position is read when the row is tapped, not when it is bound, so a row that moved
        // since binding reports its current index.
        holder.itemView.setOnClickListener(v -> onItem(holder.getAdapterPosition(), items.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView v) {
            super(v);
        }
    }
}
