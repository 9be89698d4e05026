package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

/** Profit per sale invoice (number, date, profit without and with discounts), then the totals. */
public class Rpt_profit_Adapter extends RecyclerView.Adapter<Rpt_spc_customer_Adapter.Holder> {

    private final List<obj_rpt_profit> items;
    private final String sumWithDiscount, sumNoDiscount;

    public Rpt_profit_Adapter(Context context, List<obj_rpt_profit> items, String sumWithDiscount, String sumNoDiscount) {
        this.items = items;
        this.sumWithDiscount = sumWithDiscount;
        this.sumNoDiscount = sumNoDiscount;
    }

    @Override
    public Rpt_spc_customer_Adapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Rpt_spc_customer_Adapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rpt_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Rpt_spc_customer_Adapter.Holder h, int position) {
        if (position == items.size()) {
            h.title.setText("جمع");
            h.a.setText("");
            h.b.setText(Extra.seRaghmBandi(sumNoDiscount));
            h.c.setText(Extra.seRaghmBandi(sumWithDiscount));
            return;
        }
        obj_rpt_profit p = items.get(position);
        h.title.setText("فاکتور " + p.fnum);
        h.a.setText(p.getDate());
        h.b.setText(Extra.seRaghmBandi(p.sud));
        h.c.setText(Extra.seRaghmBandi(p.sudWdscnt));
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }
}
