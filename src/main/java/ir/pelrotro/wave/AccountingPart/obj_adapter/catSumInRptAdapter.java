/*
 * Each Category becomes one padded TextView row built in code, and the row count follows the
 * list's size.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.pelrotro.wave.Other.Extra;

/** Rows of the category report: each category with its income and cost in the period. */
public class catSumInRptAdapter extends RecyclerView.Adapter<catSumInRptAdapter.Holder> {
    private final List<Category> cats;

    public catSumInRptAdapter(Activity act, List<Category> cats, int cardID, String cardName, String fromDate, String toDate) {
        this.cats = cats;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(24, 12, 24, 12);
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Category c = cats.get(position);
        ((TextView) holder.itemView).setText(c.name + "  +" + Extra.seRaghmBandi(c.Rec) + "  -" + Extra.seRaghmBandi(c.Pay));
    }

    @Override
    public int getItemCount() {
        return cats.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView v) {
            super(v);
        }
    }
}
