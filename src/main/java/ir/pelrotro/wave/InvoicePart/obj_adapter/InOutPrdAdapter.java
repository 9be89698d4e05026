/*
 * Feeds an expandable list of product inputs and outputs grouped by date: each obj_hdr_InOutPrd is
 * a group, and its products are the children. A group row shows its date passed through
 * Extra.Milady2Persian, along with an arrow and a line that turn or scale as the group expands or
 * collapses. A child row shows the product name, time, signed amount and unit, coloured with
 * main_green for inputs and main_red for outputs. Tapping a child opens a dialog that either
 * deletes the record through DBAdapter and removes it from mValues, or starts AddInOutPrdActivity
 * to edit it. mValues is the list handed in by InOutsPrdsActivity, so removals made here change
 * that same list.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.AddInOutPrdActivity;
import ir.pelrotro.wave.InvoicePart.Activity.InOutsPrdsActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.List;

public class InOutPrdAdapter extends AbstractExpandableItemAdapter<InOutPrdAdapter.MyGroupViewHolder,InOutPrdAdapter.MyChildViewHolder> {

    private final List<obj_hdr_InOutPrd> mValues;
    private final InOutsPrdsActivity inOutsPrdsActivity;
    /**
     * The font is loaded from assets once here and reused for every child row instead of on each
     * bind.
     */
    private final Typeface faNumFont;

    public InOutPrdAdapter(InOutsPrdsActivity thisVar,List<obj_hdr_InOutPrd> items) {
        mValues=items;
        inOutsPrdsActivity=thisVar;
        faNumFont=Typeface.createFromAsset(thisVar.getAssets(),"fonts/IRANSansMobile(FaNum).ttf");
    }


    @Override
    public int getGroupCount() {
        return mValues.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return mValues.get(groupPosition).products.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A group's id is its position plus 9990, so group 2 has id 9992; the id stays the same
        // only while the group keeps its position.
        return groupPosition+9990;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is its record's inout_id, so the id follows the record rather than the row
        // position.
        return mValues.get(groupPosition).products.get(childPosition).inout_id;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @NonNull
    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itm_hdr_io_prd, parent, false);
        return new MyGroupViewHolder(v);
    }

    @NonNull
    @Override
    public MyChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_io_product, parent, false);
        return new MyChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(@NonNull MyGroupViewHolder holder, int position, int viewType) {
        final TextView titleText=(TextView)holder.mView.findViewById(R.id.itm_txt);
        final ImageView expandState=(ImageView) holder.mView.findViewById(R.id.neshan);
        final View horizontalLine = holder.mView.findViewById(R.id.hdr_line);

        // With the pivot at the top, scaling Y grows and shrinks the line from its upper edge.
        horizontalLine.setPivotY(0);
        titleText.setText(Extra.Milady2Persian(mValues.get(position).date));

        holder.itemView.setClickable(true);

        final int expandStateFlags = holder.getExpandStateFlags();

        // The flags are acted on only when the expandable manager marks them as updated; otherwise
        // the arrow and line keep their current rotation and scale.
        if ((expandStateFlags & RecyclerViewExpandableItemManager.STATE_FLAG_IS_UPDATED) != 0) {
            boolean isExpanded;
            // The change is animated only when the expanded state has just flipped. Any other
            // updated bind sets the final values at once.
            boolean animateIndicator = ((expandStateFlags & RecyclerViewExpandableItemManager.STATE_FLAG_HAS_EXPANDED_STATE_CHANGED) != 0);

            isExpanded = (expandStateFlags & RecyclerViewExpandableItemManager.STATE_FLAG_IS_EXPANDED) != 0;

            if (animateIndicator) {
                // When expanded, the arrow turns to 180 degrees and the line shows at full height.
                // When collapsed, the arrow turns to 270 degrees and the line scales to 0. Both
                // animations take 200 ms.
                expandState.animate()
                        .rotation(isExpanded ? 180f : 270f)
                        .setDuration(200)
                        .start();
                horizontalLine.animate()
                        .scaleY(isExpanded ? 1.0f : 0.0f)
                        .setDuration(200)
                        .start();
            } else {
                expandState.setRotation(isExpanded ? 180f : 270f);
                horizontalLine.setScaleY(isExpanded ? 1.0f : 0.0f);
            }
        }
    }

    @Override
    public void onBindChildViewHolder(InOutPrdAdapter.MyChildViewHolder holder, final int groupPosition,final int position, int viewType) {
        final obj_inout_prd item = mValues.get(groupPosition).products.get(position);

        // Records which record this holder is currently showing.
        holder.mBoundID = item.inout_id;
        holder.itm_txt.setTypeface(faNumFont);
        holder.itm_txt.setText(item.product.name);
        holder.itm_time.setText(item.inout_time);
        // An inout_is_input of 1 prints a plus sign and any other value prints a minus, so an
        // output of 5 shows "-5".
        holder.itm_amount.setText((item.inout_is_input ==1?"+":"-")+item.inout_amount);
        holder.itm_unit.setText(item.product.vahed);

        // The colour is chosen by the same input test and is used for both the avatar background
        // and the amount text.
        int rng = holder.circlebg.getContext().getResources().getColor(item.inout_is_input ==1?R.color.main_green:R.color.main_red);
        Extra.showPrdAvatar(holder.circlebg,holder.icon,rng,item.product);
        holder.itm_amount.setTextColor(rng);

        // The dialog shows the description, or a fixed placeholder when it is empty or only
        // whitespace. The positive button deletes, the negative button edits, and the neutral
        // button only closes.
        holder.mView.setOnClickListener(v -> {
            Window window = new MaterialDialog.Builder(inOutsPrdsActivity)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf","IRANSansMobile(FaNum).ttf")
                    .title("توضیحات:")
                    .content(item.inout_desc.trim().length()>0?item.inout_desc:"توضیحی ثبت نشده")
                    .positiveText("حذف")
                    .negativeText("ویرایش")
                    .neutralText("بیخیال")
                    .positiveColor(inOutsPrdsActivity.getResources().getColor(R.color.colorDangerButton))
                    .negativeColor(inOutsPrdsActivity.getResources().getColor(R.color.colorPrimary))
                    .neutralColor(inOutsPrdsActivity.getResources().getColor(R.color.colorPrimary))
                    .onPositive((dialog, which) -> {
                        // The record is deleted from the database first. It is then removed from
                        // its group's list at the child position given to this bind, the whole
                        // list is refreshed, and chkNoResultSHow is called on the activity.
                        DBAdapter db = new DBAdapter(inOutsPrdsActivity);
                        db.open();
                        db.deleteInOutProduct(item.inout_id);
                        db.close();
                        mValues.get(groupPosition).products.remove(position);
                        notifyDataSetChanged();
                        inOutsPrdsActivity.chkNoResultSHow();
                    })
                    .onNegative((dialog, which) -> {
                        Intent intent=new Intent(inOutsPrdsActivity,AddInOutPrdActivity.class);
                        // Only the record id is passed, under the "IOP_ID" key.
                        intent.putExtra("IOP_ID",item.inout_id);
                        inOutsPrdsActivity.startActivity(intent);
                    }).show().getWindow();
            window.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // The touch coordinates are ignored, so every group accepts an expand or collapse wherever
        // the row is tapped.
        return true;
    }

    private interface Expandable extends ExpandableItemConstants{}

    /**
     * Finds its views once in the constructor so binds only set their content.
     */
    public static class MyChildViewHolder extends AbstractExpandableItemViewHolder {
        public final View mView;
        public final TextView itm_txt,itm_amount,itm_unit,itm_time;
        public long mBoundID;
        public ImageView icon;
        public ImageView circlebg;

        public MyChildViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            icon= mView.findViewById(R.id.icon);
            circlebg= mView.findViewById(R.id.circlebg);
            itm_txt=(TextView)itemView.findViewById(R.id.itm_txt);
            itm_amount=(TextView)itemView.findViewById(R.id.itm_amount);
            itm_time=(TextView)itemView.findViewById(R.id.itm_time);
            itm_unit=(TextView)itemView.findViewById(R.id.itm_unit);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + itm_txt.getText();
        }
    }

    public static class MyGroupViewHolder extends AbstractExpandableItemViewHolder {
        public final View mView;

        public MyGroupViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }
    }
}
