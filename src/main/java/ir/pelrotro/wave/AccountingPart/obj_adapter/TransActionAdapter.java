/*
 * Feeds the advanced RecyclerView expandable list: each obj_trans_date in days is a group, and its
 * thisDayTrans entries are the children. Both levels use the same Holder, a bare padded TextView
 * created in code. Each bind method builds only one line of text. The holder stores the expand
 * flags the library sets, and onCheckCanExpandOrCollapseGroup lets any touch on a header toggle
 * it.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

import java.util.List;

import ir.pelrotro.wave.Other.Extra;

/** Transactions grouped by day: a day header (date, day's sum) over that day's transactions. */
public class TransActionAdapter extends AbstractExpandableItemAdapter<TransActionAdapter.Holder, TransActionAdapter.Holder> {
    private final List<obj_trans_date> days;
    private final Context context;
    private final boolean selectMode;

    public TransActionAdapter(List<obj_trans_date> days, Context context, boolean selectMode) {
        this.days = days;
        this.context = context;
        this.selectMode = selectMode;
    }

    @Override
    public int getGroupCount() {
        return days.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return days.get(groupPosition).thisDayTrans.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, so a group's id changes when days are inserted or removed
        // before it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids come from the transaction's own id, so a transaction keeps its id if its
        // position changes.
        return days.get(groupPosition).thisDayTrans.get(childPosition).id;
    }

    @NonNull
    @Override
    public Holder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(context));
    }

    @NonNull
    @Override
    public Holder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(context));
    }

    @Override
    public void onBindGroupViewHolder(@NonNull Holder holder, int groupPosition, int viewType) {
        obj_trans_date d = days.get(groupPosition);
        ((TextView) holder.itemView).setText(d.miladyDate + (d.sumThisDay == null ? "" : "  " + Extra.seRaghmBandi(d.sumThisDay)));
    }

    @Override
    public void onBindChildViewHolder(@NonNull Holder holder, int groupPosition, int childPosition, int viewType) {
        obj_allEventTrans t = days.get(groupPosition).thisDayTrans.get(childPosition);
        ((TextView) holder.itemView).setText(t.type + " " + Extra.seRaghmBandi(t.price) + "  " + t.cat_name + "  " + t.cardName + (t.u_desc == null ? "" : "  " + t.u_desc));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull Holder holder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }

    public static class Holder extends RecyclerView.ViewHolder implements com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder {
        /**
         * Each holder keeps its own state because a recycled view must report the expand state of
         * the row it now shows; the three methods below read and write it.
         */
        private final com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState state = new com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState();

        Holder(TextView v) {
            super(v);
            v.setPadding(24, 12, 24, 12);
        }

        @Override
        public void setExpandStateFlags(int f) {
            state.setFlags(f);
        }

        @Override
        public int getExpandStateFlags() {
            return state.getFlags();
        }

        @NonNull
        @Override
        public com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState getExpandState() {
            return state;
        }
    }
}
