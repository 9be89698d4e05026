/*
 * Shows bank SMS transactions from a list supplied by the caller, and changes that list in place.
 * Each row shows the bank name, a bank-specific icon and colour, and either the raw message or a
 * sentence built from price, time and converted date. Cancel deletes the record through DBAdapter,
 * removes the row, and asks the host BankSmsActivity to update its empty-result view, so the
 * Context must be that activity. Submit opens SumbitSmsActivity with the record id. The checkbox
 * writes directly into each item's chkd flag.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.AccountingPart.activity.BankSmsActivity;
import ir.pelrotro.wave.AccountingPart.activity.adds.SumbitSmsActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.List;

public class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.MyViewHolder> {

    /**
     * Same list object the caller passed in, so removals made here are visible to the caller.
     */
    private final List<obj_transaction> obj_PricesList;
    private final Context context;
    DBAdapter db;
    private final Typeface fontBold;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public CheckBox chk_slct;
        public TextView CanselBtn;
        public TextView sumbitBtn;
        public TextView subTitle;
        public TextView title;
        ImageView icon;
        ImageView circlebg;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            chk_slct = (CheckBox) view.findViewById(R.id.chk_slct);
            this.CanselBtn = (TextView) view.findViewById(R.id.CanselBtn);
            this.sumbitBtn = (TextView) view.findViewById(R.id.sumbitBtn);
            this.subTitle = (TextView) view.findViewById(R.id.subTitle);
            this.title = (TextView) view.findViewById(R.id.title);
            // fontBold is loaded once in the adapter constructor and shared by every row title.
            this.title.setTypeface(fontBold);

            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.circlebg = (ImageView) view.findViewById(R.id.circlebg);

            this.CanselBtn.setOnClickListener(v -> {
                // The position is read at click time, so the right record is deleted even after
                // earlier rows were removed.
                obj_transaction item2 = obj_PricesList.get(getAdapterPosition());
                db.open();
                db.DeleteSmsBank(item2.id);
                db.close();

                // Removes by object, which is the first element equal to item2.
                obj_PricesList.remove(item2);
                notifyItemRemoved(getAdapterPosition());
                // Rebinds from the removed index to the end so the rows that shifted up show their
                // new positions.
                notifyItemRangeChanged(getAdapterPosition(), getItemCount());
                ((BankSmsActivity) context).chkNoResultSHow();

            });

            this.sumbitBtn.setOnClickListener(v -> {
                obj_transaction item1 = obj_PricesList.get(getAdapterPosition());
                Intent i = new Intent(context, SumbitSmsActivity.class);
                i.putExtra("SMSID", item1.id);
                // The same record id goes under both extra keys.
                i.putExtra("NotifCode", item1.id);
                context.startActivity(i);
            });
        }
    }

    public SmsAdapter(List<obj_transaction> moviesList, Context Ctx) {
        this.obj_PricesList = moviesList;
        this.context = Ctx;
        this.db = new DBAdapter(Ctx);
        this.fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
    }

    @Override
    public SmsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itm_sms, parent, false);

        return new SmsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SmsAdapter.MyViewHolder holder, int position) {
        obj_transaction item = obj_PricesList.get(position);
        // The stored message is shown only if it has more than one non-blank character; otherwise
        // a sentence is built from the grouped price, time and the date passed through
        // Milady2Persian.
        if (item.msg_txt != null && item.msg_txt.trim().length() > 1)
            holder.subTitle.setText(item.msg_txt);
        else
            holder.subTitle.setText("مبلغ " + Extra.seRaghmBandi("" + item.price)
                    + " ریال در " + item.time + " "
                    + Extra.Milady2Persian(item.date));
        holder.title.setText("بانک " + item.bankName);
        // Extra picks the bank's image by name, with R.drawable.ic_sms passed in as the fallback.
        holder.icon.setImageResource(Extra.getImageBank(item.bankName, R.drawable.ic_sms, true));

        int color = Extra.getColorBank(item.bankName, holder.view.getContext());
        holder.icon.setColorFilter(color);
        holder.circlebg.setColorFilter(color);

        // detach the listener first so recycling doesn't overwrite another item's state
        holder.chk_slct.setOnCheckedChangeListener(null);
        holder.chk_slct.setChecked(item.chkd);
        holder.chk_slct.setOnCheckedChangeListener((buttonView, isChecked) -> item.chkd = isChecked);

    }

    @Override
    public int getItemCount() {
        return obj_PricesList.size();
    }
}
