/*
 * Fills a RecyclerView with the shortcut codes stored in Setting, plus a final "-1" entry that
 * opens ShorCutSlctorActivity through the caller's result launcher. Each real code is drawn by
 * building an obj_shortCut from the holder's views. Customer codes are first looked up in the
 * database, and if the customer is missing the shortcut is removed from Setting and the list
 * reloaded. A long press on a real item asks for confirmation, then removes that shortcut by
 * adapter position and reloads. Every reload goes through rfrsh, which rebuilds the list from
 * Setting and waits while the RecyclerView is computing layout.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.pelrotro.wave.AccountingPart.activity.ShorCutSlctorActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;

public class SlctdShortcutAdapter extends RecyclerView.Adapter<SlctdShortcutAdapter.MyViewHolder> {

    RecyclerView rc;
    ActivityResultLauncher<Intent> onShortctRslt;
    private List<String> shortcuts;
    DBAdapter db;
    Setting setting;

    /**
     * Item backgrounds alternate between these two colours by position parity.
     */
    int purple;
    int blue;

    public SlctdShortcutAdapter(RecyclerView rc, ActivityResultLauncher<Intent> onShortctRslt) {
        this.rc = rc;
        Context ctx = rc.getContext();
        this.onShortctRslt = onShortctRslt;

        this.purple = ctx.getResources().getColor(R.color.iconPurple);
        this.blue = ctx.getResources().getColor(R.color.iconBlue);

        db = new DBAdapter(ctx);
        setting = new Setting(ctx);
        // Builds the first list without notifying, so shortcuts is non-null before getItemCount is
        // first called.
        rfrsh(false);
    }

    /**
     * ntfc chooses whether notifyDataSetChanged is called; a deferred call retries every 500 ms
     * with the same flag until layout has finished.
     */
    public void rfrsh(boolean ntfc) {
        // notifying while the RecyclerView is laying out throws, so retry later
        if (rc != null && rc.isComputingLayout()) {
            Handler handler = new Handler();
            handler.postDelayed(() -> SlctdShortcutAdapter.this.rfrsh(ntfc), 500);
        } else {
            // The list is rebuilt from Setting in its stored order, so adapter position N is
            // Setting index N and removeShortCut(position) hits the matching entry; "-1" sits one
            // past the last stored shortcut.
            shortcuts = setting.getShortCuts();
            // "-1" marks the trailing "add shortcut" item
            shortcuts.add("-1");
            if (ntfc)
                notifyDataSetChanged();
        }

    }

    @Override
    public SlctdShortcutAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inc_shortcut, parent, false);

        return new SlctdShortcutAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SlctdShortcutAdapter.MyViewHolder holder, final int position) {
        // -1 as a colour int is 0xFFFFFFFF, so the icon is tinted opaque white.
        holder.img_short.setColorFilter(-1);
        // Position 0 gets purple, 1 blue, 2 purple again, so neighbouring items always differ.
        holder.img_short_bg.setSupportBackgroundTintList(ColorStateList.valueOf(position % 2 == 0 ? purple : blue));
        final String removeCode = shortcuts.get(position);
        holder.txt_short.setSelected(true);
        if (removeCode.trim().equals("-1")) {
            holder.txt_short.setText("افزودن میانبر");
            holder.img_short.setImageResource(R.drawable.ic_add_shortcut);
            holder.ll_short.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), ShorCutSlctorActivity.class);
                onShortctRslt.launch(intent);
            });
        } else if (removeCode.startsWith("spsfcCustomer") && removeCode.contains(":")) {
            // For "spsfcCustomer:12", split(":") yields ["spsfcCustomer", "12"] and the id is 12;
            // a non-numeric id throws NumberFormatException.
            int customerId = Integer.parseInt(removeCode.split(":")[1].trim());
            this.db.open();
            obj_customer customer = this.db.getCustomer(customerId);
            this.db.close();
            if (customer == null) {
                // Drops a shortcut whose customer no longer exists; the reload may be deferred by
                // rfrsh if binding happens during layout.
                setting.removeShortCut(position);
                rfrsh(true);
            } else
                new obj_shortCut(removeCode, holder.ll_short, holder.img_short, holder.img_customer, holder.txt_short, true, false, true);

        } else
            new obj_shortCut(removeCode, holder.ll_short, holder.img_short, holder.img_customer, holder.txt_short, true, false, true);
    }

    @Override
    public int getItemCount() {
        return shortcuts.size();
    }

    /**
     * Each item is sized to the shortcut icon dimension plus 40 dp.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View ll_short;
        AppCompatImageView img_short, img_short_bg, img_customer;
        TextView txt_short;

        View view;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;

            ViewGroup.LayoutParams para = view.getLayoutParams();
            para.width = (int) view.getContext().getResources().getDimension(R.dimen.shrtct_icon_wh) + Extra.convertDpToPixel(40f, view.getContext());
            view.setLayoutParams(para);

            this.ll_short = view.findViewById(R.id.ll_short);

            this.img_short = (AppCompatImageView) view.findViewById(R.id.img_short);
            this.img_short_bg = (AppCompatImageView) view.findViewById(R.id.img_short_bg);
            this.img_customer = (AppCompatImageView) view.findViewById(R.id.img_customer);

            this.txt_short = (TextView) view.findViewById(R.id.txt_short);

            view.setOnLongClickListener((v) -> {
                // The "add shortcut" entry cannot be deleted, so its long press does nothing.
                if (shortcuts.get(getAdapterPosition()).trim().equals("-1"))
                    return false;
                final Window window = new MaterialDialog.Builder(view.getContext())
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .title("حذف میانبر")
                        .content("قصد حذف میانبر را دارید؟")
                        .neutralText("حذف")
                        .neutralColor(Color.RED)
                        .negativeText("بیخیال")
                        .onNeutral((dialog, which) -> {
                            // The position is read when the dialog button is pressed, not when the
                            // dialog opened, so it reflects any reordering in between.
                            setting.removeShortCut(getAdapterPosition());
                            rfrsh(true);
                        })
                        .show().getWindow();
                assert window != null;
                window.getDecorView()
                        .setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                return false;
            });
        }
    }
}
