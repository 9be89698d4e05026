/*
 * Shows an invoice's rows in a RecyclerView whose items can be dragged to reorder, backed directly
 * by the caller's list of obj_invoice_row. onBindViewHolder fills each row's texts from its
 * obj_invoice_row and the Setting flags. The ViewHolder constructor fixes column visibility, tint
 * and text size once for each inflated view. onMoveItem reorders that same list, so the caller's
 * list follows the drag. Tapping a row opens a dialog whose edit and delete buttons call back into
 * AddInvoiceActivity, which works only when the adapter was built with that activity.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;

public class invoiceRowsAdapter extends RecyclerView.Adapter<invoiceRowsAdapter.ViewHolder> implements DraggableItemAdapter<invoiceRowsAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: onMoveItem reorders this very list, and the dialog callbacks
     * index into it by adapter position.
     */
    private final List<obj_invoice_row> mValues;
    private final Setting setting;
    private final Typeface faNumFont;
    /**
     * Set only when the host activity is an AddInvoiceActivity and null otherwise; when it is
     * null, the row click listener returns without doing anything.
     */
    private final AddInvoiceActivity CONtext;
    private int colorMainGray;

    public invoiceRowsAdapter(Activity activity, List<obj_invoice_row> mValues) {
        this.mValues = mValues;
        setting = new Setting(activity);
        // Loaded once per adapter and applied to every row title in onBindViewHolder.
        faNumFont = Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        colorMainGray = activity.getResources().getColor(R.color.main_gray);
        if(activity instanceof AddInvoiceActivity)
            CONtext = (AddInvoiceActivity) activity;
        else
            CONtext = null;

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is passed.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itm_factor_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The row number shown is position + 1, recomputed at each bind, so it is only correct
        // once rows are rebound after a move.
        final obj_invoice_row item = mValues.get(position);
        holder.title.setText(item.title);
        // The total comes from getTotalAsString(true), which builds on the discounted unit price
        // with its sign dropped.
        holder.total.setText(ExtraMthd.changeNumber(Extra.seRaghmBandi(item.getTotalAsString(true))));
        // The unit price is shown without its sign, so a negative price displays like a positive
        // one.
        holder.vahedPrice.setText(ExtraMthd.changeNumber(Extra.seRaghmBandi(Math.abs(item.vahed_price) + "")));
        holder.metraj.setText(ExtraMthd.changeNumber(item.getAmountWUnit(true, "\n", false)));
        holder.radif.setText(ExtraMthd.changeNumber(position + 1));
        holder.desc.setText(item.getDesc());
        // Hides the description block when getDesc returns empty text, which includes the case
        // where desc is null.
        holder.ll_desc.setVisibility(item.getDesc().length() <= 0 ? View.GONE : View.VISIBLE);
        if (setting.isActiveDiscAsPercent()) {
            // Percent off is taken from the ratio of discounted to plain unit price. With
            // vahed_price 2000 and vahed_price_w_takhfif 1500, the ratio 0.75 rounds to 75 and the
            // label becomes 25%. Math.abs drops any sign of the ratio.
            int calcPrc = (int) (100 - (int) Math.round(Math.abs(((float) item.vahed_price_w_takhfif / (float) item.vahed_price)) * 100));
            holder.vahedDiscountPrcnt.setText(ExtraMthd.changeNumber(Extra.seRaghmBandi(calcPrc + "%")));
        }
        if (setting.isActiveDiscountVahed()) {
            // The absolute difference of the two unit prices, so 2000 and 1500 show 500.
            holder.vahedDiscount.setText(ExtraMthd.changeNumber(Extra.seRaghmBandi(Math.abs(item.vahed_price - item.vahed_price_w_takhfif) + "")));
        }
        // The short code shows only for rows linked to a product (productID above zero). Other
        // rows get empty text, so a recycled view does not keep an old code.
        holder.prdCode.setText((item.productID > 0 ? ExtraMthd.changeNumber(item.prdShortcode) : ""));
        holder.title.setTypeface(faNumFont);
        // The color is set in both branches because views are recycled. A returned row gets red
        // text, and a marker is appended after setText has replaced the title.
        if (item.Is_returned == 1) {
            holder.title.setTextColor(Color.RED);
            holder.title.append(" (مرجوعی)");
        } else {
            holder.title.setTextColor(colorMainGray);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Removes the item, then inserts it at the target: moving index 1 to 3 in [A,B,C,D] gives
        // [A,C,D,B].
        obj_invoice_row mitm = mValues.remove(fromPosition);
        mValues.add(toPosition, mitm);
        // Rebinds the affected span so each shifted row refreshes its position-based row number.
        if (fromPosition < toPosition) notifyItemRangeChanged(fromPosition, toPosition + 1);
        else notifyItemRangeChanged(toPosition, fromPosition + 1);
    }

    @Override
    public long getItemId(int position) {
        // Returns the row's int id widened to long.
        return mValues.get(position).id;
    }

    /**
     * Every drop target and every drag start are accepted, no draggable range is returned, and the
     * drag start and finish hooks below do nothing.
     */
    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    /**
     * Holds one row's views and applies the Setting-driven layout once, at creation. A settings
     * change therefore reaches only views inflated afterwards, while per-row data is filled in
     * onBindViewHolder.
     */
    public class ViewHolder extends AbstractDraggableItemViewHolder {
        TextView total, vahedPrice, vahedDiscount, vahedDiscountPrcnt;
        TextView prdCode, title, metraj, radif;
        TextView desc;
        public View mView;
        public View ll_discount;
        public View ll_desc;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            total = (TextView) view.findViewById(R.id.total);
            vahedPrice = (TextView) view.findViewById(R.id.vahedPrice);
            ll_discount = view.findViewById(R.id.ll_discount);
            vahedDiscount = (TextView) view.findViewById(R.id.vahedDiscount);
            vahedDiscountPrcnt = (TextView) view.findViewById(R.id.vahedDiscountPrcnt);
            prdCode = (TextView) view.findViewById(R.id.prdCode);
            title = (TextView) view.findViewById(R.id.title);
            metraj = (TextView) view.findViewById(R.id.metraj);
            radif = (TextView) view.findViewById(R.id.radif);
            ll_desc = view.findViewById(R.id.ll_desc);
            desc = (TextView) view.findViewById(R.id.desc);
            // Positions are read from getAdapterPosition inside each callback, at click and button
            // time, so the dialog acts on the row's current place after any drag.
            itemView.setOnClickListener(v -> {
                if(CONtext==null)return;
                // Three buttons: negative opens the row for editing through AlrtFactorRow,
                // positive removes it through RemoveRow, and neutral only closes the dialog.
                final MaterialDialog dialog = new MaterialDialog.Builder(CONtext).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").title("هشدار").customView(R.layout.alrt_txt_img, false)
                        .negativeText("ویرایش").onNegative((dialog1, which) -> {
                            CONtext.AlrtFactorRow(mValues.get(getAdapterPosition()), getAdapterPosition(), null);
                        }).positiveColor(Color.RED).positiveText("حذف").onPositive((dialog12, which) -> {
                            CONtext.RemoveRow(getAdapterPosition());
                        }).neutralText("خیر").show();
                if (dialog.getWindow() != null)
                    dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                TextView alrt_txt1 = (TextView) dialog.findViewById(R.id.alrt_txt1);
                String text = "قصد ویرایش یا حذف ردیف \"%s\" را دارید؟";
                alrt_txt1.setText(String.format(text, mValues.get(getAdapterPosition()).title));
                final ImageView img = (ImageView) dialog.findViewById(R.id.alrt_img);
                // The image address is the prefix from Extra.getProductImgAdrs followed by prd_,
                // the product id and .jpg, giving prd_42.jpg for productID 42.
                String imgUrl = Extra.getProductImgAdrs(CONtext) + "prd_" + mValues.get(getAdapterPosition()).productID + ".jpg";

                // Both disk and memory caches are skipped, so the image is fetched again each time
                // the dialog opens.
                Glide.with(CONtext).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate()).into(img);
            });

            // The invoice color tints the v1, v2, v25, v3 and v4 views only while Extra.isExpire
            // returns false.
            if (!Extra.isExpire(view.getContext())) {
                mView.findViewById(R.id.v1).setBackgroundColor(setting.getInvoiceColor());
                mView.findViewById(R.id.v2).setBackgroundColor(setting.getInvoiceColor());
                mView.findViewById(R.id.v25).setBackgroundColor(setting.getInvoiceColor());
                mView.findViewById(R.id.v3).setBackgroundColor(setting.getInvoiceColor());
                mView.findViewById(R.id.v4).setBackgroundColor(setting.getInvoiceColor());
            }
            // The flags are read once here and decide which discount and code columns exist for
            // this view.
            final boolean isActiveDiscountVahed = setting.isActiveDiscountVahed();
            final boolean isActiveDiscAsPercent = setting.isActiveDiscAsPercent();
            final boolean isActiveProductCode = setting.isActiveProductCode();

            mView.findViewById(R.id.v25).setVisibility(isActiveDiscountVahed || isActiveDiscAsPercent ? View.VISIBLE : View.GONE);
            prdCode.setVisibility(isActiveProductCode ? View.VISIBLE : View.GONE);
            ll_discount.setVisibility(((isActiveDiscountVahed || isActiveDiscAsPercent) ? View.VISIBLE : View.GONE));
            vahedDiscount.setVisibility(isActiveDiscountVahed ? View.VISIBLE : View.GONE);
            vahedDiscountPrcnt.setVisibility(isActiveDiscAsPercent ? View.VISIBLE : View.GONE);
            // Text is 13dip when a discount column takes room and 15dip otherwise.
            int textSize = (isActiveDiscountVahed || isActiveDiscAsPercent) ? 13 : 15;

            total.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vahedPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vahedDiscount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            metraj.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            radif.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }


}
