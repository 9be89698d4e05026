/*
 * Renders a day-grouped timeline: each outer list item is one day whose entries become clickable
 * TextViews separated by thin divider lines. The header's day text and label come from the first
 * entry's tdate, compared with a Calendar taken when the adapter was built, to pick a today,
 * tomorrow or month-name style. onCreateViewHolder stores the context, font, divider params and a
 * DBAdapter that onClick later uses, and onClick routes each entry by its type constant to the
 * matching edit screen with the entry id.
 */
package ir.pelrotro.wave.NotifPart.obj_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddInstallmentActivity;
import ir.pelrotro.wave.AccountingPart.activity.adds.AddPLoanActivity;
import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.NotifPart.activity.AddNoteActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.Calendar;
import java.util.List;

public class NotifLineAdapter extends RecyclerView.Adapter<NotifLineAdapter.TimeLineViewHolder> implements View.OnClickListener {

    /**
     * Each inner list holds the entries of one day; only its first element's tdate is read for the
     * header, so all entries are expected to share it.
     */
    private final List<List<NotifLineModel>> mFeedList;
    private DBAdapter db;
    private LinearLayout.LayoutParams llp;
    private Context mContext;
    private Typeface font;
    /**
     * Captured once at construction; every header comparison uses this moment, not the time of
     * binding.
     */
    private final Calendar today;

    public NotifLineAdapter(List<List<NotifLineModel>> feedList) {
        mFeedList = feedList;
        today = Calendar.getInstance();
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
        // The context and a new DBAdapter are replaced on each holder creation; onClick depends on
        // db having been set here.
        mContext = parent.getContext();
        if (font == null) {
            font = Typeface.createFromAsset(mContext.getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        }

        db = new DBAdapter(mContext);

        if (llp == null) {
            // Created once and shared by every divider: full width and 0.5dp tall, converted to
            // pixels for the current density.
            llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((int) Extra.convertDpToPixel(0.5f, mContext)));
        }

        return new TimeLineViewHolder(mLayoutInflater.inflate(R.layout.itm_notifline, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        List<NotifLineModel> feedItem = mFeedList.get(position);

        holder.ll_txts.removeAllViews();
        for (NotifLineModel model : feedItem) {
            // A divider goes before every entry except the first, so three entries give five
            // children: text, line, text, line, text.
            if (holder.ll_txts.getChildCount() != 0) {
                LinearLayout line = new LinearLayout(holder.ll_txts.getContext());
                line.setLayoutParams(llp);
                line.setBackgroundColor(mContext.getResources().getColor(R.color.main_gray_low_alpha));
                holder.ll_txts.addView(line);
            }

            TextView txt = new TextView(holder.ll_txts.getContext());
            txt.setText(model.title);
            // The model itself is the tag, letting onClick read its type and id without a position
            // lookup.
            txt.setTag(model);
            txt.setOnClickListener(this);

            txt.setTypeface(font);
            txt.setTextColor(Color.BLACK);
            txt.setPadding(0, ((int) Extra.convertDpToPixel(3, mContext)), 0, ((int) Extra.convertDpToPixel(3, mContext)));

            holder.ll_txts.addView(txt);
        }

        try {

            holder.txt_day.setText(Extra.Milady2Persian(feedItem.get(0).tdate, false, false, true));

            Calendar j = Calendar.getInstance();
            // tdate is read as year-month-day split on '-'; a part that is not a number throws and
            // lands in the catch below.
            String[] splt = feedItem.get(0).tdate.split("-");
            // Calendar months are zero-based
            j.set(Integer.parseInt(splt[0]), Integer.parseInt(splt[1]) - 1, Integer.parseInt(splt[2]));

            // Day, month and year must all match today for the red today label and circle.
            if (j.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) && j.get(Calendar.MONTH) == today.get(Calendar.MONTH) && j.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                holder.txt_month.setText("امروز");
                holder.txt_month.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_red));
                holder.txt_day.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_red));
                holder.circlebg.setImageResource(R.drawable.circle_red_main);
            } else {
                // Tomorrow means the same month and year with a day exactly one higher, e.g. day
                // 14 against today's 13; any other date shows the month name in dark blue.
                if (j.get(Calendar.DAY_OF_MONTH) - today.get(Calendar.DAY_OF_MONTH) == 1 && j.get(Calendar.MONTH) == today.get(Calendar.MONTH) && j.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    holder.txt_month.setText("فردا");
                    holder.txt_month.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_orange));
                    holder.txt_day.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_orange));
                    holder.circlebg.setImageResource(R.drawable.circle_orange);
                } else {
                    // The second Milady2Persian form returns a numeric string that is parsed and
                    // passed to getMonthName.
                    holder.txt_month.setText(Extra.getMonthName(Integer.parseInt(Extra.Milady2Persian(feedItem.get(0).tdate, false, true, false)), false));
                    holder.txt_month.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_blue_dark));
                    holder.txt_day.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_blue_dark));
                    holder.circlebg.setImageResource(R.drawable.circle_blue_dark);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (mFeedList != null ? mFeedList.size() : 0);
    }

    @Override
    public void onClick(View view) {

        if (view.getTag() != null) {

            Context context = view.getContext();
            String type = ((NotifLineModel) view.getTag()).type;
            long id = ((NotifLineModel) view.getTag()).id;

            // A type matching none of the four constants falls through the switch and opens
            // nothing.
            switch (type) {

                case NotifLineModel.T_CHK:
                    db.open();
                    // T_CHK entries are loaded by id, narrowed to int, and passed whole in the
                    // intent with isnew false so the editor opens the existing record.
                    obj_recive c = db.getRecive((int) id);
                    db.close();
                    Intent intent = new Intent(context, AddReciveActivity.class);
                    intent.putExtra("isnew", false);
                    intent.putExtra("objrcv", c);
                    context.startActivity(intent);
                    break;

                case NotifLineModel.T_NOTE:
                    intent = new Intent(context, AddNoteActivity.class);
                    intent.putExtra("note_ID", (int) id);
                    context.startActivity(intent);
                    break;

                case NotifLineModel.T_PLOAN:
                    intent = new Intent(context, AddPLoanActivity.class);
                    intent.putExtra("personalID", (int) id);
                    context.startActivity(intent);
                    break;

                case NotifLineModel.T_INSTALLMENT:
                    intent = new Intent(context, AddInstallmentActivity.class);
                    // Unlike the other branches, the installment id is passed as a long.
                    intent.putExtra("installment_key", id);
                    context.startActivity(intent);
                    break;
            }
        }

    }

    static class TimeLineViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_txts;

        TextView txt_month, txt_day;
        ImageView circlebg;

        public TimeLineViewHolder(View itemView, int viewType) {
            super(itemView);
            ll_txts = itemView.findViewById(R.id.ll_txts);
            txt_month = itemView.findViewById(R.id.txt_month);
            txt_day = itemView.findViewById(R.id.txt_day);
            circlebg = itemView.findViewById(R.id.circlebg);
        }
    }

}
