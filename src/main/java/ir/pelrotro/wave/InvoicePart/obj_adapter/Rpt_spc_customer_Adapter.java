package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

/**
 * The moeen (customer ledger) rows with debit, credit and running balance (debit minus credit).
 * Cheques count by the setting: 2158 all but returned (3) and refunded (4), otherwise only
 * cleared/passed (2) and spent (5); cash always counts.
 */
public class Rpt_spc_customer_Adapter extends RecyclerView.Adapter<Rpt_spc_customer_Adapter.Holder> {

    private final List<obj_rpt_customer_factor_rcv> items;
    private final int checksType;

    public Rpt_spc_customer_Adapter(Context context, List<obj_rpt_customer_factor_rcv> items, boolean detailed) {
        this.items = items;
        this.checksType = new Setting(context).getChecksCalculateType();
    }

    static boolean counts(obj_rpt_customer_factor_rcv r, int checksType) {
        boolean money = r.rowType.equals(obj_rpt_customer_factor_rcv.R_PAY) || r.rowType.equals(obj_rpt_customer_factor_rcv.R_RECIVE);
        if (!money || r.type == 1) return true;
        return checksType == 2158 ? r.status != 3 && r.status != 4 : r.status == 2 || r.status == 5;
    }

    /** [0] balance (debit - credit), [1] credit total, [2] debit total; opening rows only when withPerBalance. */
    public static long[] calcSumALL(List<obj_rpt_customer_factor_rcv> items, boolean withPerBalance, int checksType) {
        long bed = 0, bes = 0;
        for (obj_rpt_customer_factor_rcv r : items) {
            if (!withPerBalance && r.rowType.equals(obj_rpt_customer_factor_rcv.R_PER_BALANCE)) continue;
            if (!counts(r, checksType)) continue;
            bed += r.getBedehi();
            bes += r.getBestandan();
        }
        return new long[]{bed - bes, bes, bed};
    }

    /** The running balance through row index. */
    public static long calcMande(List<obj_rpt_customer_factor_rcv> items, int index, int checksType) {
        return calcSumALL(items.subList(0, index + 1), true, checksType)[0];
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rpt_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        obj_rpt_customer_factor_rcv r = items.get(position);
        h.title.setText(r.getTitle());
        h.a.setText(Extra.seRaghmBandi(r.getBedehi()));
        h.b.setText(Extra.seRaghmBandi(r.getBestandan()));
        h.c.setText(Extra.seRaghmBandi(calcMande(items, position, checksType)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title, a, b, c;

        public Holder(View v) {
            super(v);
            title = v.findViewById(R.id.txt_title);
            a = v.findViewById(R.id.txt_a);
            b = v.findViewById(R.id.txt_b);
            c = v.findViewById(R.id.txt_c);
        }
    }
}
