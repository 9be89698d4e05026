/*
 * Feeds a RecyclerView with one row per obj_pinstallment in the list passed in, inflating
 * itm_pinstallment for each row. onBindViewHolder fills a row from the item at its position, and
 * each ViewHolder's click opens AddPInstallmentActivity for the item that row is showing. The list
 * is held by reference and the money-unit suffix is read once from Setting in the constructor, so
 * later changes to either appear only after the adapter is notified or rebuilt.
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

import ir.pelrotro.wave.AccountingPart.activity.adds.AddPInstallmentActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;

public class PInstallmentAdapter  extends RecyclerView.Adapter<PInstallmentAdapter.ViewHolder>  {
    private final List<obj_pinstallment> mValues;
    private final Activity CONtext;
    private final String unitMoney;

    public PInstallmentAdapter(Activity conTEXT, List<obj_pinstallment> items) {
        mValues = items;
        CONtext  = conTEXT;
        unitMoney = new Setting(conTEXT).getMoneyUnitText();
    }

    @Override
    public PInstallmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itm_pinstallment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PInstallmentAdapter.ViewHolder holder, int position) {
        obj_pinstallment ploan_obj = mValues.get(position);

        // Numbers rows from 1 and pads one-digit numbers with a leading zero: position 0 gives
        // "01", position 8 gives "09", position 9 gives "10". The trailing + "" turns the Integer
        // branch into a String.
        holder.installmentNumber.setText(((position + 1) > 9 ? (position + 1) : "0" + (position + 1)) + "");
        holder.date.setText(ploan_obj.getPayDate());
        holder.price.setText(Extra.seRaghmBandi(ploan_obj.amount) + " " + unitMoney);
        holder.below_desc.setText(ploan_obj.desc);

        // The card block is shown only when calculateAstrans is 1, and only then is card read, so
        // such items need a non-null card. For other items the block is hidden, but its images are
        // not reset.
        holder.fr_from.setVisibility(ploan_obj.calculateAstrans == 1 ? View.VISIBLE : View.GONE);
        if (ploan_obj.calculateAstrans == 1) {
            int color = Extra.getColorBank(ploan_obj.card.bankName, holder.below_desc.getContext());
            int img = Extra.getImageBank(ploan_obj.card.bankName, R.drawable.creditcard, true);
            // Glide loads the drawable resource id from getImageBank, with creditcard passed as
            // the fallback; the same bank colour then tints both the circle background and the
            // icon.
            Glide.with(CONtext).load(img).into(holder.avatarFrom);
            holder.circlebgFrom.setColorFilter(color);
            holder.avatarFrom.setColorFilter(color);
        }
        holder.payedDate.setText("" + ploan_obj.getPayDate());
        holder.installmentNumber.setTextColor(CONtext.getResources().getColor(R.color.main_green));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView date;
        public final TextView price;
        public final TextView installmentNumber;
        public final TextView below_desc;
        public final TextView payedDate;

        public final View rl_topcadr;
        public final View fr_rl_top;
        public final View fr_rl_btm;
        public final View fr_from;
        public ImageView avatarFrom;
        public ImageView circlebgFrom;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            rl_topcadr      = mView.findViewById(R.id.rl_topcadr);
            fr_rl_top       = mView.findViewById(R.id.fr_rl_top);
            fr_rl_btm       = mView.findViewById(R.id.fr_rl_btm);
            fr_from         = mView.findViewById(R.id.fr_from);
            date            = (TextView) mView.findViewById(R.id.date);
            price           = (TextView) mView.findViewById(R.id.price);
            installmentNumber           = (TextView) mView.findViewById(R.id.installmentNumber);
            payedDate       = (TextView) mView.findViewById(R.id.payedDate);
            below_desc      = (TextView) mView.findViewById(R.id.below_desc);
            avatarFrom      = (ImageView) mView.findViewById(R.id.avatarFrom);
            circlebgFrom    = (ImageView) mView.findViewById(R.id.circlebgFrom);


            // The listener is set once per holder and looks the item up when clicked through
            // getAdapterPosition, so a recycled holder opens the installment it currently shows.
            // The id is sent under the p_installment_key extra.
            mView.setOnClickListener(v -> {
                Intent intent = new Intent(CONtext, AddPInstallmentActivity.class);
                intent.putExtra("p_installment_key", mValues.get(getAdapterPosition()).id);
                CONtext.startActivity( intent );

            });
        }
    }
}
