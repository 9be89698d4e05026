/*
 * Lists installments in a RecyclerView, each row showing a zero-padded number, the maturity date,
 * the amount with the configured money unit, and the loan type. The constructor records the index
 * of the first unpaid installment. Binding colours that row's number red, other unpaid rows purple
 * and paid rows green. Paid rows also show a lower panel with the pay date, plus the card's bank
 * sign tinted in the bank colour when the payment was counted as a transaction. Tapping a row
 * opens AddInstallmentActivity with that installment's id.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddInstallmentActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;

public class InstallmentAdapter extends RecyclerView.Adapter<InstallmentAdapter.ViewHolder> {

    private final List<obj_installment> mValues;
    /**
     * The unit text is read once at construction, so a later change to the setting needs a new
     * adapter.
     */
    private final String unitMoney;
    /**
     * Takes the list index of the first item with paystatus 0; for example, statuses [1,1,0,0]
     * give 2. It stays -1 when nothing is unpaid, so no row turns red.
     */
    private int frstNotPaydQst = -1;
    private final Activity CONtext;

    public InstallmentAdapter(Activity activity, List<obj_installment> items) {
        mValues = items;
        this.CONtext = activity;
        Setting s = new Setting(activity);
        unitMoney = s.getMoneyUnitText();

        for (int m = 0; m < items.size(); m++) {
            if (items.get(m).paystatus == 0) {
                frstNotPaydQst = m;
                break;
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.itm_installment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        obj_installment os = mValues.get(position);

        // Pads the number to two digits: 3 shows "03" and 12 shows "12".
        holder.installmentNumber.setText((os.installment_number > 9 ? os.installment_number + "" : "0" + os.installment_number) + "");
        holder.date.setText(os.getPmaturityDate());
        holder.price.setText((Extra.seRaghmBandi(os.amount)) + " " + unitMoney);
        // A null loan type is shown as empty text.
        holder.below_desc.setText(os.loan_type == null ? "" : os.loan_type);

        // Both branches set the number colour and the visibility of the bottom panel, because a
        // recycled holder keeps whatever the previous row set.
        if (os.paystatus == 1) {//Payed
            holder.fr_rl_btm.setVisibility(View.VISIBLE);

            holder.fr_from.setVisibility(os.calculateAstrans == 1 ? View.VISIBLE : View.GONE);
            // os.card is read only when calculateAstrans is 1; otherwise the sign frame is hidden
            // and the card is never touched.
            if (os.calculateAstrans == 1) {
                int bank_color = Extra.getColorBank(os.card.bankName, holder.below_desc.getContext());
                int bankSign = Extra.getImageBank(os.card.bankName, R.drawable.creditcard, true);
                Glide.with(CONtext).load(bankSign).into(holder.avatarFrom);
                holder.circlebgFrom.setColorFilter(bank_color);
                holder.avatarFrom.setColorFilter(bank_color);
            }

            holder.payedDate.setText("" + os.getPayDate());
            holder.installmentNumber.setTextColor(CONtext.getResources().getColor(R.color.main_green));

        } else {//not payed yet.
            holder.installmentNumber.setTextColor(CONtext.getResources().getColor(frstNotPaydQst == position ? R.color.main_red : R.color.main_purple));
            holder.fr_rl_btm.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView, rl_topcadr, fr_rl_top, fr_rl_btm, fr_from;
        public final TextView date, price, installmentNumber, payedDate, below_desc;
        public ImageView avatarFrom, circlebgFrom;


        public ViewHolder(final View view) {

            super(view);
            mView = view;
            rl_topcadr = view.findViewById(R.id.rl_topcadr);
            fr_rl_top = view.findViewById(R.id.fr_rl_top);
            fr_rl_btm = view.findViewById(R.id.fr_rl_btm);
            fr_from = view.findViewById(R.id.fr_from);
            date = view.findViewById(R.id.date);
            price = view.findViewById(R.id.price);
            installmentNumber = view.findViewById(R.id.installmentNumber);
            payedDate = view.findViewById(R.id.payedDate);
            below_desc = view.findViewById(R.id.below_desc);
            avatarFrom = view.findViewById(R.id.avatarFrom);
            circlebgFrom = view.findViewById(R.id.circlebgFrom);


            // The listener is set once per holder and looks up the row with getAdapterPosition at
            // click time, so it always matches the row currently bound.
            view.setOnClickListener((v -> {
                Intent intent = new Intent(CONtext, AddInstallmentActivity.class);
                intent.putExtra("installment_key", mValues.get(getAdapterPosition()).id);
                CONtext.startActivity(intent);
            }));

        }

    }
}
