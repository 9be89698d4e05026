/*
 * Shows a list of invoices in a RecyclerView and handles what the user can do with each row.
 * Binding fills in the number, date, customer avatar or initial, remaining balance and a checkbox
 * whose state is kept on the invoice object itself. Clicks go to an outside OnFactorListener when
 * one is given. Otherwise a click opens the invoice for editing, and a long click offers copy and
 * delete actions. Those actions change the database through DBAdapter, then patch mValues and tell
 * the optional fragment to refresh its counters.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity;
import ir.pelrotro.wave.InvoicePart.Activity.AllInvoicesActivity;
import ir.pelrotro.wave.InvoicePart.Fragment.AllInvoiceFragment;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Deprecated
public class allInvoiceAdapter extends RecyclerView.Adapter<allInvoiceAdapter.MainVH> {

    /**
     * This is the caller's list, not a copy, so inserts and removals here also change the list the
     * caller holds.
     */
    private final List<obj_invoice> mValues;
    private final Context context;
    private final AllInvoiceFragment thisFrag;
    /**
     * Compared with the type passed to copyFactor to decide whether a copy belongs in this list.
     */
    private final int isFactorSell;
    private final DBAdapter db;
    private final Setting setting;
    private final OnFactorListener onFactorListener;
    /**
     * Backgrounds for letter avatars, picked by position modulo the length: position 0 gets
     * iconPurple, position 3 (3 % 2 = 1) gets iconBlue.
     */
    private final int[] colors;

    public allInvoiceAdapter(Context cntxt, List<obj_invoice> items, int factorType, AllInvoiceFragment thisFrag, OnFactorListener onFactorListener) {
        mValues = items;
        context = cntxt;
        this.thisFrag = thisFrag;
        isFactorSell = factorType;
        db = new DBAdapter(cntxt);
        setting = new Setting(cntxt);
        this.onFactorListener = onFactorListener;
        colors = new int[]{R.color.iconPurple, R.color.iconBlue};
    }

    @Override
    public allInvoiceAdapter.MainVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factor, parent, false);
        return new MainVH(view);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(final allInvoiceAdapter.MainVH holder, final int absolutePosition) {
        final obj_invoice itm = mValues.get(absolutePosition);

        holder.factorNumber.setText(itm.getTypeAsString(false) + " " + itm.factor_number + itm.getVisitor(true));
        // Uses one text colour for isPreInvoice 1, another for 2, and a third for any other value.
        holder.factorNumber.setTextColor(Color.parseColor(itm.isPreInvoice == 1 ? "#ff7733" : (itm.isPreInvoice == 2 ? "#187bd0" : "#757575")));
        String cstVisit = "", mandeTxt = "";
        // Without a date the view is made INVISIBLE rather than GONE, so the row keeps its layout
        // space.
        if (itm.date.trim().length() > 0) {
            holder.TxtDate.setVisibility(View.VISIBLE);
            holder.TxtDate.setText(itm.time + "\n" + Extra.Milady2Persian(itm.date));
        } else
            holder.TxtDate.setVisibility(View.INVISIBLE);


        // A customer id of -1 means only a typed name is available, so the avatar is a letter;
        // otherwise Glide tries the customer's stored image.
        if (itm.customer.id == -1) {
            if (itm.customername != null) {
                cstVisit += itm.customername;
                // Takes the first character only when the name has at least two characters: "AB"
                // gives "A", while a one-character name leaves the circle blank.
                initCircleChar(holder, itm.customername.length() >= 2 ? itm.customername.substring(0, 1) : "", absolutePosition);
            }
        } else {
            cstVisit += itm.customer.showName;

            // Both disk and memory caches are skipped, so the image is fetched fresh on every bind
            // and an updated customer picture shows at once.
            Glide.with(context)
                    .load(Extra.getCustomerImgAdrs(context, false, itm.customer.id))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .circleCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            String charr = itm.customer.showName.length() >= 2 ? itm.customer.showName.substring(0, 1) : "";
                            initCircleChar(holder, charr, absolutePosition);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A recycled holder may still carry a letter and tint from an earlier
                            // row, so both are cleared once a real image arrives.
                            holder.frstChar.setText("");
                            holder.circleImageView.clearColorFilter();
                            return false;
                        }
                    })
                    .error(R.drawable.circle_blue)
                    .into(holder.circleImageView);
        }


        holder.customerName.setText(cstVisit);

        // The balance line appears only when bedehkar is not exactly "0" after trimming; otherwise
        // the text is set empty so a recycled row loses its old value.
        if (!itm.bedehkar.trim().equals("0")) {
            mandeTxt += "مانده:" + Extra.seRaghmBandi(itm.bedehkar) + setting.getMoneyUnitText();
        }
        holder.mande.setText(mandeTxt);


        // The old listener is removed before setChecked, so restoring a recycled holder's state
        // does not write into the invoice that previously used this holder.
        holder.chk_chk.setOnCheckedChangeListener(null);
        holder.chk_chk.setChecked(itm.chkd);
        holder.chk_chk.setOnCheckedChangeListener((compoundButton, chkd) -> {
            // The checked state lives on the invoice object, which is what getChkdItems later
            // reads.
            itm.chkd = chkd;
            if (thisFrag != null)
                thisFrag.toggleChkdInvoiceItems();
        });

    }

    /**
     * The circle's tint comes from the colors array, indexed by the position the row was bound at.
     */
    private void initCircleChar(MainVH holder, String charr, int absolutePosition) {
        holder.circleImageView.setColorFilter(holder.circleImageView.getContext().getResources().getColor(colors[absolutePosition % colors.length]));
        holder.frstChar.setTextColor(Color.WHITE);
        holder.frstChar.setText(charr);
    }

    public interface OnFactorListener {
        public void onClick(obj_invoice invoice, int pos);

        public void onLongClick(obj_invoice invoice, int pos);
    }

    public class MainVH extends RecyclerView.ViewHolder {

        ImageView circleImageView;
        TextView frstChar, customerName, TxtDate, factorNumber, mande;
        CheckBox chk_chk;

        public MainVH(View itemView) {
            super(itemView);

            circleImageView = itemView.findViewById(R.id.circleImageView);
            frstChar = itemView.findViewById(R.id.frstChar);
            customerName = itemView.findViewById(R.id.customerName);
            factorNumber = itemView.findViewById(R.id.factorNumber);
            mande = itemView.findViewById(R.id.mande);
            TxtDate = itemView.findViewById(R.id.date);
            chk_chk = itemView.findViewById(R.id.chk_chk);

            // The checkbox appears only when the adapter is created with a fragment, because only
            // the fragment reacts to toggles.
            chk_chk.setVisibility(thisFrag == null ? View.GONE : View.VISIBLE);


            // getAdapterPosition is read at click time rather than captured at bind time, so it
            // stays correct after inserts and removals.
            itemView.setOnClickListener(view -> {
                if (onFactorListener == null) {
                    // The invoice is passed as a Parcelable extra together with its list position,
                    // so the result can be matched back to the row.
                    Intent intent = new Intent(context, AddInvoiceActivity.class);
                    intent.putExtra("factororedit", mValues.get(getAdapterPosition()));
                    intent.putExtra("slctdfctrpost", getAdapterPosition());

                    // startActivityForResult needs an Activity; with any other Context a Toast is
                    // shown instead.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, 45002);
                        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    } else
                        Toast.makeText(context, "از این قسمت امکان پذیر نیست، در صورت نیاز کد ۸۹۲۳۴۷ را به پشتیبانی اعلان کنید.", Toast.LENGTH_SHORT).show();
                } else
                    onFactorListener.onClick(mValues.get(getAdapterPosition()), getAdapterPosition());
            });
            itemView.setOnLongClickListener(view -> {
                if (onFactorListener == null)
                    showDialogActions(mValues.get(getAdapterPosition()), getAdapterPosition());
                else
                    onFactorListener.onLongClick(mValues.get(getAdapterPosition()), getAdapterPosition());

                return false;
            });
        }
    }


    /**
     * The positive button copies as type 1 and the negative as type 0, and both carry labels only
     * inside AllInvoicesActivity. The neutral button leads to a second confirmation before
     * anything is deleted.
     */
    private void showDialogActions(obj_invoice prd, final int absolutePosition) {
        // requireNonNull guards the dialog window before its background is replaced with the
        // rounded white drawable.
        Objects.requireNonNull(new MaterialDialog.Builder(context)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار")
                .content("عملیات مورد نظر را انتخاب کنید")
                .neutralText("حذف فاکتور").neutralColor(Color.RED)
                .negativeText(context instanceof AllInvoicesActivity ? "کپی در فاکتور خرید" : "")
                .positiveText(context instanceof AllInvoicesActivity ? "کپی در فاکتور فروش" : "")
                .onPositive((dialog, which) -> copyFactor(prd, absolutePosition, 1))
                .onNegative((dialog, which) -> copyFactor(prd, absolutePosition, 0))
                .onNeutral((dialog, which) -> deleteFactor(prd, absolutePosition))
                .show()
                .getWindow()).getDecorView()
                .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Inserts a new invoice header of the requested type, then re-inserts every row of the source
     * invoice with factorID pointed at the new header, and finally reloads the header so the list
     * gets the stored values.
     */
    private void copyFactor(obj_invoice factor, int absolutePosition, int thisSellFactor) {
        if (context instanceof AllInvoicesActivity) {
            db.open();
            long _factorID = db.insertFactor(factor, thisSellFactor);
            obj_invoice_row row;
            for (obj_invoice_row itm : db.getAllFactorRows(factor.id)) {
                row = itm;
                // The new id comes back as a long and is narrowed to int to match the row field.
                row.factorID = (int) _factorID;
                db.insertRows(row);
            }
            obj_invoice _factor = db.getFactor((int) _factorID);
            db.close();
            Toast.makeText(context, "\uD83D\uDCCB کپی شد!", Toast.LENGTH_SHORT).show();

            // The copy joins this list only when its type matches the list's type: copying into
            // type 0 while the list shows type 1 changes only the database. The copy is inserted
            // at the source's position, which pushes the source one row down.
            if (isFactorSell == thisSellFactor) {
                mValues.add(absolutePosition, _factor);
                notifyItemInserted(absolutePosition);
                // Every row is rebound so that avatar colours, which depend on position, follow
                // the shift.
                notifyItemRangeChanged(0, getItemCount());
                if (thisFrag != null) {
                    thisFrag.rfrshFactorCount();
                    thisFrag.chkNoResultSHow();
                }
            }
        } else
            Toast.makeText(context, "برای کپی باید از بخش فاکتورها وارد شوید", Toast.LENGTH_SHORT).show();
    }

    private void deleteFactor(final obj_invoice prd, final int absolutePosition) {
        Objects.requireNonNull(new MaterialDialog.Builder(context)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار")
                .content("از حذف فاکتور انتخابی مطمئنید؟")
                .positiveText("فقط فاکتور").positiveColor(Color.RED)
                .onPositive((dialog, which) -> _deleteFactor(prd.id, false, absolutePosition))
                .negativeText("فاکتور و " + (prd.isSell_factor == 1 ? "دریافتیها" : "پرداختیها")).negativeColor(Color.RED)
                .onNegative((dialog, which) -> _deleteFactor(prd.id, true, absolutePosition))
                .neutralText("بیخیال").neutralColor(context.getResources().getColor(R.color.colorPrimary))
                .show()
                .getWindow()).getDecorView()
                .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Deletes from the database first, then removes the row at the position captured when the
     * dialog opened, and rebinds the rows after it so their positions and colours follow.
     */
    private void _deleteFactor(int factorID, boolean withRecives, int absolutePosition) {
        db.open();
        db.deleteFactor(factorID);
        if (withRecives)
            db.deleteReciveWFactorID(factorID);
        db.close();

        mValues.remove(absolutePosition);
        notifyItemRemoved(absolutePosition);
        notifyItemRangeChanged(absolutePosition, getItemCount());
        if (thisFrag != null) {
            thisFrag.rfrshFactorCount();
            thisFrag.chkNoResultSHow();
        }
    }

    /**
     * Collects the invoices whose checkbox is ticked, in list order; the result is empty when none
     * are ticked.
     */
    public List<obj_invoice> getChkdItems() {
        List<obj_invoice> chkdItems = new ArrayList<>();
        for (obj_invoice item : mValues)
            if (item.chkd)
                chkdItems.add(item);

        return chkdItems;
    }

}
