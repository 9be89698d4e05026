/*
 * Shows one budget per row in a RecyclerView and fills each row from an obj_budget in the given
 * list: the days-left label, the category name, icon and colour, a circular progress chart, the
 * target amount and a figure built from the target and the spent sum. The list is held by
 * reference, and positions index straight into it. Each row's width is set from itemWidth on every
 * bind. A tap opens the budget detail screen and a long press opens the edit screen; both pass the
 * budget's bdgt_id as "budgetId".
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;

import ir.pelrotro.wave.AccountingPart.activity.BudgetDtlActivity;
import ir.pelrotro.wave.AccountingPart.activity.adds.AddBudgetActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;

public class BudgetAdapter extends RecyclerView.Adapter<BudgetAdapter.ViewHolder> {
    private final List<obj_budget> mValues;
    private String unitMoney = null;
    /**
     * Starts at -1, which equals ViewGroup.LayoutParams.MATCH_PARENT, so rows fill the parent
     * unless the two-argument constructor supplies a pixel width.
     */
    int itemWidth = -1;

    public BudgetAdapter(List<obj_budget> items) {
        mValues = items;
    }

    public BudgetAdapter(List<obj_budget> items, int wWidth) {
        mValues = items;
        itemWidth = wWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itm_budget, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Read once, at the first bind, because the first holder is where a Context becomes
        // available.
        if (unitMoney == null)
            unitMoney = new Setting(holder.mView.getContext()).getMoneyUnitText();
        obj_budget budg = mValues.get(position);
        // Zero shows the "till today" text; otherwise the absolute day count gets a remaining or
        // elapsed suffix. For example, 5 becomes "5 روز مانده" and -3 becomes "3 روز گذشته".
        holder.daysLeft.setText(budg.daysLeft == 0 ? "تا امروز" : Math.abs(budg.daysLeft) + " روز" + ((budg.daysLeft > 0) ? " مانده" : " گذشته"));
        holder.catName.setText(budg.category.name);
        holder.Chart.setProgress((int) budg.prgrs);
        holder.Chart.setProgressStartColor(budg.category.icon_color);
        holder.Chart.setProgressEndColor(budg.category.icon_color);
        holder.targetTrans.setText("از " + Extra.seRaghmBandi(budg.bdgt_amount));
        // Builds an expression string such as "500-120" from the target and sumTrans, passes it to
        // Extra.mashinHesabString, and formats the result for display.
        holder.sumTrans.setText(Extra.seRaghmBandi(Extra.mashinHesabString(budg.bdgt_amount + "-" + budg.sumTrans)));
        initColor(holder.sumTrans, budg.prgrs);
        // Looks up a drawable by its resource name, using a fixed icon name when the category has
        // none; getIdentifier returns 0 when no drawable has that name.
        int iconId = holder.mView.getContext().getResources().getIdentifier(budg.category.icon_name != null ? budg.category.icon_name : "cat_ic_3_1248", "drawable", holder.mView.getContext().getPackageName());
        Glide.with(holder.mView.getContext()).load(iconId).into(holder.icon);

        holder.icon.setColorFilter(budg.category.icon_color);
        holder.circlebg.setColorFilter(budg.category.icon_color);

        // Reapplied on every bind, so recycled rows always carry the adapter's width.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth;
        holder.itemView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        View rl_topcadr;
        TextView daysLeft;
        public ImageView circlebg;
        public ImageView icon;
        TextView catName;
        CircleProgressBar Chart;
        TextView targetTrans;
        TextView sumTrans;

        public ViewHolder(final View view) {
            super(view);
            mView = view;
            rl_topcadr = view.findViewById(R.id.rl_topcadr);
            daysLeft = view.findViewById(R.id.daysLeft);
            circlebg = view.findViewById(R.id.circlebg);
            icon = view.findViewById(R.id.icon);
            catName = view.findViewById(R.id.catName);
            Chart = view.findViewById(R.id.Chart);
            sumTrans = view.findViewById(R.id.sumTrans);
            targetTrans = view.findViewById(R.id.targetTrans);
            view.setOnClickListener(view1 -> {
                // The position is read when the click happens, not when the holder is built, so a
                // holder reused for another row opens the budget it currently shows.
                final obj_budget budg = mValues.get(getAdapterPosition());
                Intent intent = new Intent(view1.getContext(), BudgetDtlActivity.class);
                intent.putExtra("budgetId", budg.bdgt_id);
                view1.getContext().startActivity(intent);
            });
            view.setOnLongClickListener(view1 -> {
                final obj_budget budg = mValues.get(getAdapterPosition());
                Intent intent = new Intent(view1.getContext(), AddBudgetActivity.class);
                intent.putExtra("budgetId", budg.bdgt_id);
                view1.getContext().startActivity(intent);
                return false;
            });
        }
    }

    /**
     * Colours by progress: above 60 is red, above 40 up to 60 is orange, and 40 or less is green.
     * For example, 50 gives orange and 61 gives red.
     */
    private void initColor(TextView textView, long progrs) {
        int color = progrs > 60 ? R.color.main_red : progrs > 40 ? R.color.main_orange : R.color.main_green;
        textView.setTextColor(textView.getContext().getResources().getColor(color));
    }

}
