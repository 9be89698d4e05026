/*
 * Shows personal loans in a RecyclerView as header rows, each followed by its loan rows, which can
 * be expanded and collapsed. allItems is the full flat list and must hold each header directly
 * followed by its children; showItems is the visible subset and starts with headers only. Clicking
 * a header splices its children from allItems into showItems or removes them, and toggleExpand
 * switches the whole list at once. Child rows load a saved image per loan through Glide; if that
 * load fails, a tinted icon is shown whose colour reflects the loan's return state.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddPLoanActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllP_LoanActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PLoanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to getLeftPrice when a money loan's remaining amount is computed for a child row.
     */
    DBAdapter db;
    private final Activity CONtext;
    private final String unitMoney;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PLOAN = 1;

    private final List<obj_ploan_or_hdr> showItems;
    /**
     * Held by reference and never modified here; showItems only ever holds the same object
     * instances, which the header click relies on when it matches items by ==.
     */
    private final List<obj_ploan_or_hdr> allItems;

    public PLoanAdapter(Activity conTEXT, List<obj_ploan_or_hdr> items) {
        allItems = items;
        CONtext = conTEXT;
        unitMoney = new Setting(conTEXT).getMoneyUnitText();
        db = new DBAdapter(conTEXT);

        // Starts collapsed: only header rows are visible until a header click or toggleExpand adds
        // children.
        showItems = new ArrayList<>();
        for (obj_ploan_or_hdr item : items)
            if (item.isHdr)
                showItems.add(item);
    }


    @Override
    public int getItemViewType(int position) {
        // Types are read from showItems, so they follow whatever is currently visible rather than
        // allItems.
        obj_ploan_or_hdr item = showItems.get(position);
        return item.isHdr ? TYPE_HEADER : TYPE_PLOAN;
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return showItems.size();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itm_ploan_hdr, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itm_ploan, parent, false);
            return new ChildViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        int type = getItemViewType(position);
        String defName = "طرف حساب نامشخص";
        if (type == TYPE_HEADER) {

            PLoanAdapter.HeaderViewHolder holder = (PLoanAdapter.HeaderViewHolder) viewHolder;

            obj_ploan_or_hdr item = showItems.get(position);

            // Customer-sourced headers show the customer's showName, or the fixed
            // unknown-counterparty text when customer is null; other headers show ploan_from_to as
            // given.
            if (item.ploan_from_type == obj_p_loan.FROM_CUSTOMER) {
                holder.name.setText(item.customer != null ? item.customer.showName : defName);
            } else {
                holder.name.setText(item.ploan_from_to);
            }

            // A linked customer gets Extra.showCustomerAvatar; otherwise a blue money icon on a
            // faded circle (alpha 0.2) is drawn. Both branches set the icon explicitly, so
            // recycled rows never keep the previous row's look.
            if (item.customer != null) {
                int color = holder.mView.getContext().getResources().getColor(R.color.iconPurple);
                Extra.showCustomerAvatar(holder.circlebg, holder.icon, color, item.customer, CONtext);

            } else {
                int color = holder.mView.getContext().getResources().getColor(R.color.iconBlue);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setColorFilter(color);
                holder.circlebg.setColorFilter(color);
                holder.icon.setImageResource(R.drawable.ic_money);
                holder.circlebg.setAlpha(0.2f);
            }

            holder.below_desc.setText(item.leftPrice);
            // Hides the remaining-price line only when leftPrice, once trimmed, is exactly "0": "
            // 0 " is hidden, but "0.0" stays visible. leftPrice must be non-null here.
            holder.below_desc.setVisibility(item.leftPrice.trim().equals("0") ? View.GONE : View.VISIBLE);
            // The report button appears only where the click handler below can produce a report,
            // that is, customer-sourced headers that have a customer.
            holder.ploan_info.setVisibility((item.ploan_from_type == obj_p_loan.FROM_CUSTOMER && item.customer != null) ? View.VISIBLE : View.GONE);
        } else {
            obj_p_loan ploan_obj = showItems.get(position).ploan;
            ChildViewHolder holder = (ChildViewHolder) viewHolder;
            // Positive means days until the return date, negative means days past it, zero means
            // today.
            int rcvDay = ploan_obj.getLeftReturnDays();

            // Money loans show the remaining amount worked out through db; any other ploan_type
            // shows ploan_value as stored.
            holder.loan_type.setText(ploan_obj.ploan_type.equals("money") ? ploan_obj.getLeftPrice(db, true) : ploan_obj.ploan_value);
            // Drops the first two characters of the converted Persian date string before showing
            // it.
            holder.below_desc.setText(Extra.Milady2Persian(ploan_obj.ploan_return_date).substring(2));
            // rcvDay 0 shows the today word; otherwise the absolute count is followed by the
            // remaining or ago word. For example, 3 gives "3 روز مانده" and -2 gives "2 روز قبل".
            holder.dayLeft.setText(rcvDay == 0 ? "امروز" : (Math.abs(rcvDay) + " روز " + (rcvDay > 0 ? "مانده" : "قبل")));

            // Set again on every bind so that it captures the loan now bound; the id is sent under
            // the personalID extra.
            holder.mView.setOnClickListener(v -> {
                Intent intent = new Intent(CONtext, AddPLoanActivity.class);
                intent.putExtra("personalID", ploan_obj.ploan_id);
                CONtext.startActivity( intent );
            });

            if (ploan_obj.ploan_from_type == obj_p_loan.FROM_CUSTOMER) {
                holder.name.setText(ploan_obj.customer != null ? ploan_obj.customer.showName : defName);
            } else {
                holder.name.setText(ploan_obj.ploan_from_to);
            }

            // The image file name is built from the loan id, so each loan has at most one image in
            // the personal-loan folder.
            String imgAdrs = Extra.getPersonalLoanImgAdrs(CONtext) + "Ploan_" + ploan_obj.ploan_id + ".png";
            // Disk and memory caching are both turned off, so a file rewritten under the same name
            // is read again rather than served from an earlier load.
            Glide.with(CONtext).load(imgAdrs)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE) //cacheStrategy
                            .skipMemoryCache(true)
                            .error(R.drawable.circle_blue)
                            .transform(new CircleCrop()))
                    .listener(new RequestListener<Drawable>() //without an image, colour the icon by return status
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // Returned loans are green; loans not yet returned and still in the
                            // future get purple or blue; the rest, including rcvDay 0, are red.
                            int col = initColor(rcvDay > 0, ploan_obj.ploan_return_status == obj_p_loan.S_RETUREND);

                            holder.icon.setVisibility(View.VISIBLE);
                            holder.icon.setColorFilter(CONtext.getResources().getColor(col));
                            holder.circlebg.setColorFilter(CONtext.getResources().getColor(col));
                            holder.icon.setImageResource(ploan_obj.ploan_type.equals("money") ? R.drawable.ic_coin : R.drawable.ic_prds);
                            holder.circlebg.setAlpha(0.2f);
                            // Returning false leaves Glide to place the circle_blue error drawable
                            // into circlebg, which still carries the tint set just above.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The loaded photo fills circlebg, so the icon is hidden and the tint
                            // and fade are cleared. Returning false lets Glide set the drawable
                            // itself.
                            holder.icon.setVisibility(View.INVISIBLE);
                            holder.circlebg.clearColorFilter();
                            holder.circlebg.setAlpha(1f);
                            return false;
                        }
                    })
                    .into(holder.circlebg);
        }


    }

    /**
     * For future, unreturned loans the purple or blue choice is drawn anew on every call, so one
     * row can switch between the two when it is rebound.
     */
    private int initColor(boolean isFuture, boolean isReturned) {
        return isReturned ? R.color.main_green : (isFuture ? (new Random().nextInt(2) != 0 ? R.color.iconPurple : R.color.iconBlue) : R.color.main_red);
    }


    /**
     * shouldExpand becomes true when any child row is visible; that case rebuilds showItems with
     * headers only. When no child row is visible, showItems becomes a copy of allItems. Since the
     * whole list changes, notifyDataSetChanged is used instead of range notifications.
     */
    public void toggleExpand() {

        boolean shouldExpand = false;

        for (obj_ploan_or_hdr item : showItems) {
            if (!item.isHdr) {
                shouldExpand = true;
                break;
            }
        }

        showItems.clear();
        if (shouldExpand) {
            for (obj_ploan_or_hdr item : allItems) {
                if (item.isHdr) {
                    showItems.add(item);
                }
            }
        } else {
            showItems.addAll(allItems);
        }

        notifyDataSetChanged();

    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView name, b_payd, b_delayed, b_mande , below_desc;
        ImageView icon, circlebg , ploan_info, arrow_down;
        public View mView;
        public View rl_topcadr;
        public View spliter;

        public HeaderViewHolder(View view) {
            super(view);
            mView = view;

            rl_topcadr = mView.findViewById(R.id.rl_topcadr);
            icon        = (ImageView)       mView.findViewById(R.id.icon);
            circlebg    = (ImageView)       mView.findViewById(R.id.circlebg);
            name        = (TextView)        mView.findViewById(R.id.name);
            b_payd      = (TextView)        mView.findViewById(R.id.b_payd);
            b_delayed   = (TextView)        mView.findViewById(R.id.b_delayed);
            b_mande     = (TextView)        mView.findViewById(R.id.b_mande);
            below_desc  = (TextView)        mView.findViewById(R.id.below_desc);
            ploan_info  = (ImageView)       mView.findViewById(R.id.ploan_info);
            arrow_down  = (ImageView)       mView.findViewById(R.id.arrow_down);
            spliter     = mView.findViewById(R.id.spliter);



            // Toggles only this header's children; positions are read when clicked, so they stay
            // correct after earlier inserts or removals.
            mView.setOnClickListener(view1 -> {
                int pos = getAdapterPosition();
                int nextpos = pos + 1;

                // Children are visible exactly when the next row exists and is not a header.
                // shouldExpand is therefore true when this header is last or is followed directly
                // by another header.
                boolean shouldExpand = (nextpos == showItems.size() || showItems.get(nextpos).isHdr);
                int countItem = 0;
                if (!shouldExpand) { //close it
                    // Removes the run of children at nextpos one at a time; each removal shifts
                    // the next child into nextpos. For example, a header at 2 with children at 3,
                    // 4 and 5 removes index 3 three times, then notifies the range (3, 3).
                    while (nextpos < showItems.size() && !showItems.get(nextpos).isHdr) {
                        showItems.remove(nextpos);
                        countItem++;
                    }
                    notifyItemRangeRemoved(nextpos, countItem);
                } else { //show it   مشخص کردن جایی که با فرزندان خودش باید نوتیفای بشه
                    int i = 0;
                    // Finds the clicked header in allItems by identity. If it is not found, i ends
                    // at allItems.size() and nothing is inserted.
                    for (obj_ploan_or_hdr item : allItems) {
                        if (item == showItems.get(pos))//مشخص کردن اینکه کلیک شده مربوط به کدوم آیتم فرزندانه
                            break;
                        i++;
                    }

                    // Copies the children that follow the header in allItems, and ++pos places
                    // each one right after the previous. For example, a header at 2 found at index
                    // 5, with children at 6 and 7, inserts them at 3 and 4 and notifies the range
                    // (3, 2).
                    int j = i + 1;
                    while (j < allItems.size() && !allItems.get(j).isHdr) {
                        showItems.add(++pos, allItems.get(j++));
                        countItem++;
                    }
                    notifyItemRangeInserted(nextpos, countItem);
                }

        });

            // The same condition that makes this button visible is checked again; any other header
            // shows a Snackbar message instead of opening the report.
            ploan_info.setOnClickListener(v -> {
                obj_ploan_or_hdr item = showItems.get(getAdapterPosition());
                if(item.ploan_from_type == obj_p_loan.FROM_CUSTOMER && item.customer != null)
                    AllP_LoanActivity.showPloanReport(item.customer, v.getContext());
                else
                    Snackbar.make(v,"این گزارش فقط برای قرض هایی است که طرف حساب مشخصی دارند!", Snackbar.LENGTH_SHORT).show();
            });
        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText().toString();
        }
    }


    public class ChildViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public View rl_topcadr;
        TextView name, b_payd, b_delayed, b_mande, below_desc, loan_type, dayLeft;
        ImageView icon, circlebg;
        public View spliter;
        public ChildViewHolder(View view) {
            super(view);
            mView = view;

            rl_topcadr  = mView.findViewById(R.id.rl_topcadr);
            icon        = (ImageView)    mView.findViewById(R.id.icon);
            circlebg    = (ImageView)    mView.findViewById(R.id.circlebg);
            name        = (TextView)     mView.findViewById(R.id.name);
            b_payd      = (TextView)     mView.findViewById(R.id.b_payd);
            b_delayed   = (TextView)     mView.findViewById(R.id.b_delayed);
            b_mande     = (TextView)     mView.findViewById(R.id.b_mande);
            below_desc  = (TextView)     mView.findViewById(R.id.below_desc);
            loan_type   = (TextView)     mView.findViewById(R.id.loan_type);
            dayLeft     = (TextView)     mView.findViewById(R.id.dayLeft);
            spliter     = mView.findViewById(R.id.spliter);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText().toString();
        }
    }
}
