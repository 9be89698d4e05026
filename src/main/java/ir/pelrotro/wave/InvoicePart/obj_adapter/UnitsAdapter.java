package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.List;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.R;

/** The units, sortable by drag; a drop saves the new order (sortUnit) of every unit. */
public class UnitsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<UnitsAdapter.Holder> implements DraggableItemAdapter<UnitsAdapter.Holder> {

    private final List<obj_unit> units;
    private final Context context;

    public UnitsAdapter(List<obj_unit> units, Context context) {
        this.units = units;
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return units.get(position).id;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        h.name.setText(units.get(position).name);
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @Override
    public boolean onCheckCanStartDrag(Holder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(Holder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        units.add(toPosition, units.remove(fromPosition));
        DBAdapter db = new DBAdapter(context);
        db.open();
        for (int i = 0; i < units.size(); i++) {
            units.get(i).sortUnit = i;
            db.updateUnit(units.get(i));
        }
        db.close();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    static class Holder extends AbstractDraggableItemViewHolder {
        final TextView name;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.txt_name);
        }
    }
}
