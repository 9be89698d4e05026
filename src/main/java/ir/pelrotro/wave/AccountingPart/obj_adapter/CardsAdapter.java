/*
 * Shows a list of cards in a RecyclerView where rows can be reordered by dragging, using the
 * advrecyclerview draggable API. The constructor decodes each card's bank image once and extracts
 * a Palette colour for it. These colours go into a list kept in the same order as the cards, and
 * binding reads it by position for the image background while Glide loads the image itself.
 * Dragging reorders the card list in place through onMoveItem, and stable ids come from each
 * card's id field.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class CardsAdapter
        extends RecyclerView.Adapter<CardsAdapter.MyViewHolder>
        implements DraggableItemAdapter<CardsAdapter.MyViewHolder> {
    /**
     * The caller's list itself is kept, so onMoveItem's reordering is visible to the caller.
     */
    private final List<Card> mItems;
    /**
     * Holds one colour per card, appended in the constructor in card order and read by position
     * when binding.
     */
    private final List<Integer> itmColors;
    private final Activity activity;
    DBAdapter db;


    public CardsAdapter(List<Card> mygroup, Activity activity) {
        // Stable ids let RecyclerView and the drag library follow a row by getItemId rather than
        // by its position.
        setHasStableIds(true);

        mItems = mygroup;
        itmColors = new ArrayList<>();
        this.activity = activity;
        db = new DBAdapter(activity);
        for (Card card : mygroup) {
            // Each bank image is decoded synchronously here for every card, so construction time
            // grows with the list.
            Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), Extra.getImageBank(card.bankName, R.mipmap.creditcard_c, false));
            // If decoding fails, opaque black is still added so the colour list keeps the card
            // list's length.
            if (bm != null && !bm.isRecycled()) {
                Palette palette = Palette.from(bm).generate();
                // Opaque black acts as the "no swatch found" marker, so a genuine black swatch
                // cannot be told apart from a missing one.
                int defaultColor = 0xFF000000;

                // The code falls back from the muted swatch to the light muted one and then to the
                // vibrant one. For example, an image with no muted swatch returns black and the
                // light muted swatch is tried next; if all three are missing the colour stays
                // black.
                int itmColor = palette.getMutedColor(defaultColor);
                if (itmColor == defaultColor)//black color
                    itmColor = palette.getLightMutedColor(defaultColor);
                if (itmColor == defaultColor)//black color
                    itmColor = palette.getVibrantColor(defaultColor);

                itmColors.add(itmColor);
            } else {
                itmColors.add(0xFF000000);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.itm_cards, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Card s = mItems.get(position);

        // The card number "*NOCARD*" marks a wallet entry, which shows a fixed Persian label in
        // place of a number. trim means surrounding spaces still match, and a null card_number
        // throws.
        if ("*NOCARD*".equals(s.card_number.trim())) {
            // Rows are numbered from 1, so position 0 with name X shows "1-X".
            holder.name.setText(((position + 1) + "-" + s.name + "\n" + "کیف پول"));
        } else {
            holder.name.setText(((position + 1) + "-" + s.name + "\n" + s.card_number));

        }
        Glide.with(activity).load(Extra.getImageBank(s.bankName, R.mipmap.creditcard_c, false)).into(holder.img);

        holder.imgBg.setBackgroundColor(itmColors.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Removing and then inserting shifts every item in between. For example, moving from 1 to
        // 3 turns [A,B,C,D] into [A,C,D,B].
        Card item = mItems.remove(fromPosition);

        mItems.add(toPosition, item);

        if (fromPosition < toPosition) {
            // Rows are rebound from the lower index onward, because the number prefix in each row
            // depends on its position.
            notifyItemRangeChanged(fromPosition, toPosition + 1);
        } else {
            notifyItemRangeChanged(toPosition, fromPosition + 1);
        }
    }

    @Override
    public boolean onCheckCanStartDrag(MyViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MyViewHolder holder, int position) {
        // Returning null places no range limit on where a drag can go.
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Any drop position is accepted.
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    /**
     * Extends AbstractDraggableItemViewHolder so that the drag library can track drag state on
     * each row.
     */
    static class MyViewHolder extends AbstractDraggableItemViewHolder {
        TextView name;
        ImageView img, imgBg;

        public MyViewHolder(View itm) {
            super(itm);
            name = itm.findViewById(R.id.name);
            img = itm.findViewById(R.id.img);
            imgBg = itm.findViewById(R.id.imgBg);
        }
    }
}
