/*
 * Lists loans in a RecyclerView. Each row shows a progress bar for the paid share, the counts of
 * delayed, remaining and paid installments, the next installment, and a lender header. The
 * right-side icon is the loan card's bank sign; a loan not tied to a card instead gets a loan icon
 * in a colour cycled by position. That colour also tints the header for person and customer
 * lenders, while bank lenders use their own bank colour. Tapping a row opens
 * AllInstallmentsActivity for the loan, and a long press or the edit icon opens EditLoanActivity.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ir.pelrotro.wave.AccountingPart.activity.EditLoanActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllInstallmentsActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;
import java.util.Random;

public class LoanAdapter extends RecyclerView.Adapter<LoanAdapter.ViewHolder> {

    private final List<obj_loan> mValues;
    private final String unitMoney;
    /**
     * Tag for the debug log of progress figures written during binding.
     */
    String TAG = "vam";
    private final Activity CONtext;
    /**
     * Colour resources cycled by position for loans without a card. Positions 0 and 5 get purple,
     * and position 7 gets blue because 7 % 5 = 2.
     */
    private final int colors[];

    public LoanAdapter(Activity activity, List<obj_loan> items) {
        mValues = items;
        this.CONtext = activity;
        Setting s = new Setting(activity);
        unitMoney = s.getMoneyUnitText();
        colors = new int[]{R.color.main_purple, R.color.main_red, R.color.main_blue, R.color.main_orange, R.color.main_green};
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.itm_loan, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        obj_loan os = mValues.get(position);

        holder.loan_type.setText(os.loan_type);
        try {
            // Integer percentage: 3 paid out of 8 gives 300/8 = 37, within the bar's maximum of
            // 100. A total of zero throws ArithmeticException, which is caught below so the bar
            // shows 0.
            holder.progress.setProgress(((os.getPaydStlmnt() * 100) / os.getTotalStlmnt()));
            Log.d(TAG, os.loan_type + " pyd:" + os.getPaydStlmnt() + " total:" + os.getTotalStlmnt() + " prcnt:" + ((os.getPaydStlmnt() * 100) / os.getTotalStlmnt()));
        } catch (Exception e) {
            holder.progress.setProgress(0);
        }
        // Each box shows a Persian label on one line and the count on the next.
        holder.b_delayed.setText("معوقه\n" + os.getDelayedStlmnt());
        holder.b_mande.setText("مانده\n" + os.getLeftStlmnt());
        holder.b_payd.setText("پرداختی\n" + os.getPaydStlmnt());

        // getNextStlmnt returns an array whose index 1 goes below the description and index 0 into
        // the number field; it is called once for each.
        holder.below_desc.setText(os.getNextStlmnt()[1]);
        holder.instlmntNumber.setText(os.getNextStlmnt()[0]);

        int bank_color;
        int bankSign;
        // A loan whose card id matches obj_loan.NO_CALC_TRNAS gets the generic loan icon and a
        // position colour instead of a bank sign and bank colour.
        if (os.card.id != obj_loan.NO_CALC_TRNAS.id) {
            bank_color = Extra.getColorBank(os.card.bankName, holder.below_desc.getContext());
            bankSign = Extra.getImageBank(os.card.bankName, R.drawable.creditcard, true);

        } else {
            bankSign = R.drawable.ic_loan;
            bank_color = holder.below_desc.getContext().getResources().getColor(colors[(position % colors.length)]);
        }
        Glide.with(CONtext).load(bankSign).into(holder.avatarTo);
        holder.circlebgTo.setColorFilter(bank_color);
        holder.avatarTo.setColorFilter(bank_color);

        // Progress tint lists need Lollipop, so older devices keep the default tint. The tint
        // comes from getColor and is picked again on every bind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        holder.progress.setProgressTintList(
                ColorStateList.valueOf(getColor(holder.mView.getContext(), os.getDelayedStlmnt() > 0, os.getLeftStlmnt() == 0)));

        // lender type: 0 person, 1 bank, 2 customer
        switch (os.getLenderType()) {
            // For a bank lender, getLender's string is used as a bank name. bank_color and
            // bankSign are overwritten with that bank's values for the header, after the
            // right-side icon has already been drawn with the earlier values.
            case 1: {

                String bank_name = os.getLender().toString();
                bank_color = Extra.getColorBank(bank_name, holder.below_desc.getContext());
                bankSign = Extra.getImageBank(bank_name, R.drawable.creditcard, true);

                holder.avatarFrom.setColorFilter(bank_color);
                holder.name.setTextColor(bank_color);
                holder.lndr_bg.setColorFilter(bank_color);
                holder.name.setText(bank_name);

                Glide.with(CONtext).load(bankSign).into(holder.avatarFrom);

                break;
            }
            // For a person lender, a help icon is shown, tinted with the card or position colour
            // chosen above.
            case 0: {


                holder.name.setText(os.getLender().toString());
                holder.name.setTextColor(bank_color);
                holder.lndr_bg.setColorFilter(bank_color);
                Glide.with(CONtext).load(R.drawable.ic_help).into(holder.avatarFrom);
                holder.avatarFrom.setColorFilter(bank_color);
                break;
            }
            // For a customer lender, getLender is cast to obj_customer. The stored photo is loaded
            // with both caches skipped so an updated picture appears, cropped to a circle, with
            // customer_dtl_icon shown on error. The colour filter is cleared so the photo keeps
            // its own colours.
            case 2: {
                holder.name.setText(((obj_customer) os.getLender()).showName);
                holder.name.setTextColor(bank_color);
                holder.lndr_bg.setColorFilter(bank_color);
                Glide.with(CONtext).load(Extra.getCustomerImgAdrs(CONtext, false, ((obj_customer) os.getLender()).id)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.customer_dtl_icon).circleCrop()).into(holder.avatarFrom);
                holder.avatarFrom.setColorFilter(null);
                break;
            }

        }


    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView, fr_to;
        public final TextView name, instlmntNumber, below_desc, loan_type, b_payd, b_delayed, b_mande;
        public ImageView avatarFrom, lndr_bg, avatarTo, circlebgTo;
        public ProgressBar progress;
        public final ImageView edit;


        public ViewHolder(final View view) {

            super(view);
            mView = view;
            progress = view.findViewById(R.id.progress);
            // A maximum of 100 matches the integer percentage computed when binding.
            progress.setMax(100);
            avatarFrom = view.findViewById(R.id.avatarFrom);
            fr_to = view.findViewById(R.id.fr_to);
            avatarTo = view.findViewById(R.id.avatarTo);
            circlebgTo = view.findViewById(R.id.circlebgTo);
            lndr_bg = view.findViewById(R.id.lndr_bg);
            name = view.findViewById(R.id.name);
            instlmntNumber = view.findViewById(R.id.instlmntNumber);
            b_payd = view.findViewById(R.id.b_payd);
            b_delayed = view.findViewById(R.id.b_delayed);
            b_mande = view.findViewById(R.id.b_mande);
            below_desc = view.findViewById(R.id.below_desc);
            loan_type = view.findViewById(R.id.loan_type);
            edit = view.findViewById(R.id.edit);


            view.setOnClickListener((v -> {
                Intent intent = new Intent(CONtext, AllInstallmentsActivity.class);
                intent.putExtra("loan_id", mValues.get(getAdapterPosition()).loan_id);
                CONtext.startActivity(intent);
            }));
            // A long press is forwarded to the edit icon's click handler; returning false leaves
            // the long click unconsumed.
            view.setOnLongClickListener((v -> {
                edit.performClick();
                return false;
            }));
            edit.setOnClickListener((v -> {
                Intent intent = new Intent(CONtext, EditLoanActivity.class);
                intent.putExtra("loan_id", mValues.get(getAdapterPosition()).loan_id);
                CONtext.startActivity(intent);
            }));

        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText().toString();
        }
    }

    /**
     * Red wins whenever any installment is delayed, even if the loan is over. Otherwise a finished
     * loan is green, and every other loan gets dark blue or purple at random, which can change on
     * each rebind.
     */
    private int getColor(Context context, boolean hasDelayedQst, boolean isOver) {
        int clr = hasDelayedQst ? R.color.main_red : isOver ? R.color.main_green : new Random().nextBoolean() ? R.color.main_blue_dark : R.color.main_purple;
        return context.getResources().getColor(clr);

    }
}
