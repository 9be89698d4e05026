/*
 * Binds a list of obj_recive records to RecyclerView rows, each showing a signed amount, a date
 * and a description line. Tapping a row opens AddReciveActivity with that record and isnew set to
 * false. Status labels come from the chk_status string array, loaded once in the constructor and
 * indexed by each record's ststus.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.List;

/** Receipt/payment rows (amount, date, cheque number and status, note); a tap opens the row for editing. */
public class ReciveAdapter extends RecyclerView.Adapter<ReciveAdapter.ViewHolder> {

    /**
     * Kept as passed in, not copied.
     */
    private final List<obj_recive> mValues;
    private final Context context;
    private final String[] status;

    public ReciveAdapter(Context context, List<obj_recive> items) {
        this.context = context;
        mValues = items;
        status = context.getResources().getStringArray(R.array.chk_status);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itm_recive, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        obj_recive r = mValues.get(position);
        boolean chk = r.recType == obj_recive.CHECK;
        // isDaryafti equal to 1 gives "+", and any other value gives "-". The cheque or cash
        // suffix follows recType.
        holder.price.setText((r.isDaryafti == 1 ? "+" : "-") + Extra.seRaghmBandi(r.getAmount()) + (chk ? " چک" : " نقد"));
        // Cheques show their cheque date; other records show the date they were added.
        holder.date.setText(Extra.Milady2Persian(chk ? r.RecCheckDate : r.AddedDate));
        // STATUS_KHARJ_SHODE is tested before the array lookup. Any other value outside the array
        // gives an empty label instead of an exception. For example, with three labels, ststus 5
        // shows "".
        String st = r.ststus == obj_recive.STATUS_KHARJ_SHODE ? "خرج شده" : r.ststus >= 0 && r.ststus < status.length ? status[r.ststus] : "";
        // Cheque number and status appear only for cheques. A null customer, showName or Comment
        // is left out.
        holder.desc.setText((chk ? "شماره چک: " + r.CheckNo + " - " + st + " " : "")
                + (r.customer != null && r.customer.showName != null ? r.customer.showName + " " : "")
                + (r.Comment == null ? "" : r.Comment));
        // Rebinding replaces this listener, so a recycled row always opens its current record.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, AddReciveActivity.class);
            intent.putExtra("isnew", false);
            // Passing r as an extra requires obj_recive to be Serializable or Parcelable.
            intent.putExtra("objrcv", r);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView price, date, desc;

        ViewHolder(View v) {
            super(v);
            price = v.findViewById(R.id.price);
            date = v.findViewById(R.id.date);
            desc = v.findViewById(R.id.desc);
        }
    }
}
