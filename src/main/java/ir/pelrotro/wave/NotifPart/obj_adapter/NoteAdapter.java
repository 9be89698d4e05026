/*
 * Binds notes to itm_note rows showing title, text, an icon tinted with the note color, an
 * optional customer with photo, the converted date, tag chips and a done checkbox. Row taps open
 * AddNoteActivity, through NotesActivity's result launcher when hosted there, while customer and
 * chip taps open NotesActivity filtered by that customer or tag. Toggling the checkbox writes the
 * note back with updateNote and, inside NotesActivity, drops the row from the list the caller also
 * holds.
 */
package ir.pelrotro.wave.NotifPart.obj_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.NotifPart.activity.AddNoteActivity;
import ir.pelrotro.wave.NotifPart.activity.NotesActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.MyViewHolder> implements View.OnClickListener {
    Activity activity;
    DBAdapter db;
    private final List<obj_note> allNotes;
    private Toast toast;
    /**
     * Loaded once per adapter from assets and applied to every tag chip.
     */
    private final Typeface standarNumFont;
    /**
     * Chips whose tag id equals this value are drawn in purple to mark the tag the list is
     * filtered by.
     */
    private long slctdTagId;

    public class MyViewHolder extends AbstractDraggableItemViewHolder {

        public TextView c_name, title, desc, date;
        public View view, ll_customer;
        ImageView c_img, circlebg, icon;
        ChipGroup chip_group;
        CheckBox chk_done;

        public MyViewHolder(View view) {
            super(view);

            this.view = view;
            ll_customer = view.findViewById(R.id.ll_customer);
            c_img = view.findViewById(R.id.c_img);
            c_name = view.findViewById(R.id.c_name);
            title = view.findViewById(R.id.title);
            desc = view.findViewById(R.id.desc);
            date = view.findViewById(R.id.date);
            circlebg = view.findViewById(R.id.circlebg);
            icon = view.findViewById(R.id.icon);
            chip_group = view.findViewById(R.id.chip_group);
            chk_done = view.findViewById(R.id.chk_done);

            itemView.setOnClickListener(view1 -> {
                // The note is looked up by the holder's current position at click time, not by the
                // position it was bound at.
                obj_note n = allNotes.get(getAdapterPosition());
                Intent i = new Intent(activity, AddNoteActivity.class);
                i.putExtra("note_ID", n.n_id);
                // Launching through NotesActivity's registered launcher lets that activity react
                // to the edit result; other hosts just start the editor.
                if (activity instanceof NotesActivity) {
                    ((NotesActivity) activity).onActRslt.launch(i);
                } else {
                    activity.startActivity(i);
                }
            });


            //*************** click on customer ***************************************
            ll_customer.setOnClickListener(view1 -> {

                obj_customer c = allNotes.get(getAdapterPosition()).customer;
                // Rows without a customer have this layout hidden, and this check stops a click
                // from going further anyway.
                if (c == null) return;

                Context context = view1.getContext();

                Intent intent = new Intent(context, NotesActivity.class);
                intent.putExtra("customerID", c.id);
                context.startActivity(intent);
            });
        }
    }

    public NoteAdapter(Activity activity, List<obj_note> allNotes, long slctdTagId) {
        this.allNotes = allNotes;
        this.activity = activity;
        db = new DBAdapter(this.activity);
        standarNumFont = Typeface.createFromAsset(this.activity.getAssets(), "fonts/IRANSansMobile.ttf");
        this.slctdTagId = slctdTagId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.itm_note, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final obj_note n = allNotes.get(position);

        holder.title.setText(n.n_title);
        holder.desc.setText(n.n_txt);

        // Notes with no icon name fall back to a fixed drawable name; getIdentifier returns 0 when
        // a name matches no drawable.
        String icon_name = (n.n_icon_name == null) ? "cat_ic_3_1248" : n.n_icon_name;
        int svgRsc = activity.getResources().getIdentifier(icon_name, "drawable", activity.getPackageName());

        holder.icon.setImageResource(svgRsc);
        holder.icon.setColorFilter(n.n_icon_color);
        holder.circlebg.setColorFilter(n.n_icon_color);

        //----------------- customer -----------------------------------------
        if (n.customer == null) {
            holder.ll_customer.setVisibility(View.GONE);
        } else {
            holder.ll_customer.setVisibility(View.VISIBLE);
            holder.c_name.setText(n.customer.showName);

            // Glide's disk and memory caches are both skipped, so a changed customer photo at the
            // same address is loaded fresh on each bind; the placeholder shows while it loads.
            Glide.with(activity)
                    .load(Extra.getCustomerImgAdrs(activity, false, n.customer.id))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .circleCrop()
                            .placeholder(R.drawable.ic_moshtary_png))
                    .into(holder.c_img);
        }

        //----------------- date -----------------------------------------
        String sd = Extra.Milady2Persian(n.n_showdate);
        holder.date.setText(sd);

        //----------------- tags -----------------------------------------
        holder.chip_group.removeAllViews();

        for (obj_noteTag i : n.tags) {

            Chip c = new Chip(holder.chip_group.getContext());
            c.setText(i.getNt_name());
            // The tag id stored here is read back in onClick to open the list for that tag.
            c.setTag(i.getNt_id());

            if (i.getNt_id() == slctdTagId) {
                c.setChipBackgroundColor(ColorStateList.valueOf(holder.chip_group.getContext().getResources().getColor(R.color.main_purple_alpha)));
                c.setTextColor(holder.chip_group.getContext().getResources().getColor(R.color.main_purple));
            }

            c.setTypeface(standarNumFont);
            c.setEnsureMinTouchTargetSize(false);
            // All chips share the adapter as their listener; onClick tells them apart only by
            // their tag.
            c.setOnClickListener(this);
            holder.chip_group.addView(c);
        }

        //----------------- checkbox -----------------------------------------
        holder.chk_done.setOnCheckedChangeListener(null);
        holder.chk_done.setChecked(n.n_isdone == 1);
        holder.chk_done.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // The flag is stored as 1 or 0, and the whole note is saved through a fresh DBAdapter
            // opened and closed around the update.
            n.n_isdone = (isChecked ? 1 : 0);
            DBAdapter ndb = new DBAdapter(buttonView.getContext());
            ndb.open();
            ndb.updateNote(n, n.n_id);
            ndb.close();


            // NotesActivity lists notes of one done state, so a toggled note leaves that list; the
            // range notify rebinds later rows so the positions their listeners captured shift down
            // by one.
            if (activity instanceof NotesActivity) {

                allNotes.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, getItemCount());
            }

            // Cancelling the previous toast keeps rapid toggles from queueing several messages.
            if (toast != null) {
                toast.cancel();
            }

            toast = Toast.makeText(buttonView.getContext(), "به " + (isChecked ? "انجام شده" : "در حال انجام") + " منتقل شد.", Toast.LENGTH_SHORT);
            toast.show();
        });

    }

    @Override
    public int getItemCount() {
        return allNotes.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the note's database id for the row at this position.
        return allNotes.get(position).n_id;
    }

    @Override
    public void onClick(View view) {
        // Only chips use this listener; the boxed tag id set in onBindViewHolder is cast back to a
        // long for the tag_id extra.
        if (view instanceof Chip) {
            Intent intent = new Intent(view.getContext(), NotesActivity.class);
            intent.putExtra("tag_id", (long) view.getTag());
            view.getContext().startActivity(intent);
        }
    }
}
