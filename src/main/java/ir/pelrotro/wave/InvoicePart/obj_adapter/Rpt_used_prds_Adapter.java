package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

/** Product-use rows (title, amount, price), then one totals row: stock and sum of prices. */
public class Rpt_used_prds_Adapter extends RecyclerView.Adapter<Rpt_spc_customer_Adapter.Holder> {

    private final List<obj_rpt_prd_usd> items;
    private final String stock, sumPrice;
    private final boolean grouped;

    public Rpt_used_prds_Adapter(Context context, List<obj_rpt_prd_usd> items, String stock, String sumPrice, boolean grouped) {
        this.items = items;
        this.stock = stock;
        this.sumPrice = sumPrice;
        this.grouped = grouped;
    }

    public boolean isGroupd() {
        return grouped;
    }

    @Override
    public Rpt_spc_customer_Adapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Rpt_spc_customer_Adapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rpt_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Rpt_spc_customer_Adapter.Holder h, int position) {
        if (position == items.size()) {
            h.title.setText("جمع");
            h.a.setText(Extra.seRaghmBandi(stock));
            h.b.setText(Extra.seRaghmBandi(sumPrice));
            h.c.setText("");
            return;
        }
        obj_rpt_prd_usd r = items.get(position);
        h.title.setText(r.getTitle());
        h.a.setText(Extra.seRaghmBandi(r.amount));
        h.b.setText(Extra.seRaghmBandi(r.price));
        h.c.setText(grouped || r.date == null ? "" : Extra.Milady2Persian(r.date));
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }
}
