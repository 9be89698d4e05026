/*
 * Shows customers in a RecyclerView and handles taps in one of three modes, checked in order.
 * Multi-selection toggles the customer in LstSlcted, selection mode returns its id to the calling
 * activity, and otherwise the detail screen opens through the launcher. all keeps the full list
 * handed in, while LstFltrd is what the view shows; the filter replaces LstFltrd. LstSlcted is
 * never touched by filtering, so picks survive a new search. disableClickItms freezes taps without
 * changing mode.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.pelrotro.wave.InvoicePart.Activity.AddCustomerActivity;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.R;

/**
 * The customers list: a tap picks the customer (selection mode, result "customerID"), toggles it
 * (multi-selection, kept in LstSlcted) or opens its details (the launcher gets "fromCustomerDtl").
 * The filter takes "[cusType]:<type tags>[cnt]:<text>" as AllCustomersActivity builds it.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.Holder> implements Filterable {

    /**
     * Called with the new selection size after each toggle in multi mode.
     */
    public interface onSlctdCustomersChanged {
        void onChangeSlctdUsers(int size);
    }

    private final Activity activity;
    /**
     * The caller's list, never filtered; every filter pass reads from it.
     */
    private final List<obj_customer> all;
    public List<obj_customer> LstFltrd;
    public List<obj_customer> LstSlcted = new ArrayList<>();
    private final boolean selectMode, multiMode;
    private final ActivityResultLauncher<Intent> onDetail;
    private boolean clicksDisabled;
    private onSlctdCustomersChanged listener;

    public CustomerAdapter(Activity activity, List<obj_customer> items, boolean selectMode, boolean multiMode, ActivityResultLauncher<Intent> onDetail) {
        this.activity = activity;
        this.all = items;
        // A copy, so the view starts with every customer and filtering never changes the caller's
        // list.
        this.LstFltrd = new ArrayList<>(items);
        this.selectMode = selectMode;
        this.multiMode = multiMode;
        this.onDetail = onDetail;
    }

    public void disableClickItms(boolean disable) {
        clicksDisabled = disable;
    }

    public void setOnSlctdCustomersChanged(onSlctdCustomersChanged listener) {
        this.listener = listener;
    }

    /**
     * Row ids are customer ids; RecyclerView uses them only if the host turns on stable ids.
     */
    @Override
    public long getItemId(int position) {
        return LstFltrd.get(position).id;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        obj_customer c = LstFltrd.get(position);
        h.name.setText(c.showName);
        h.tel.setText(c.tel1 == null ? "" : c.tel1);
        h.sum.setText(c.sum == null ? "" : c.sum);
        // Selected customers are drawn activated, so the row layout's activated state marks them.
        h.itemView.setActivated(LstSlcted.contains(c));
        h.itemView.setOnClickListener(v -> {
            if (clicksDisabled) return;
            if (multiMode) {
                // remove returns false when c was not selected, so one line toggles: a second tap
                // on the same customer removes it.
                if (!LstSlcted.remove(c)) LstSlcted.add(c);
                // getAdapterPosition is used instead of the bound position, which can be stale by
                // the time of the click.
                notifyItemChanged(h.getAdapterPosition());
                if (listener != null) listener.onChangeSlctdUsers(LstSlcted.size());
            } else if (selectMode) {
                // Selection mode ends the activity with RESULT_OK and the customer's id as
                // "customerID".
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("customerID", c.id));
                activity.finish();
            } else if (onDetail != null) {
                onDetail.launch(new Intent(activity, AddCustomerActivity.class)
                        .putExtra(KEYS.SndCustomer, c).putExtra("VIEW MODE", "viewmode_showonly"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return LstFltrd.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence q) {
                String s = q.toString();
                // "[cnt]:" is 6 characters long. Example: "[cusType]:[cntBuyer][cnt]:ali" gives
                // types "[cusType]:[cntBuyer]" and text "ali". Without the marker the whole query
                // is search text and types is empty, so no customer passes the type check.
                int cnt = s.indexOf("[cnt]:");
                String types = cnt < 0 ? "" : s.substring(0, cnt);
                String text = cnt < 0 ? s : s.substring(cnt + 6).trim();
                List<obj_customer> out = new ArrayList<>();
                for (obj_customer c : all) {
                    // A customer passes when any chosen tag matches its role flag; the full
                    // three-tag run passes every customer, even one with no role flag set.
                    boolean type = (types.contains("[cntBuyer]") && c.isBuyer == 1) || (types.contains("[cntSeller]") && c.isSeller == 1)
                            || (types.contains("[cntVisitor]") && c.isVisitor == 1) || types.contains("[cntBuyer][cntSeller][cntVisitor]");
                    // The text is matched case-sensitively as a substring of showName, tel1, tel2
                    // and subscriptCode joined by spaces.
                    String hay = c.showName + " " + c.tel1 + " " + c.tel2 + " " + c.subscriptCode;
                    if (type && (text.isEmpty() || hay.contains(text))) out.add(c);
                }
                FilterResults r = new FilterResults();
                r.values = out;
                r.count = out.size();
                return r;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence q, FilterResults r) {
                // Runs on the main thread, replaces the shown list and redraws every row.
                LstFltrd = (List<obj_customer>) r.values;
                notifyDataSetChanged();
            }
        };
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, tel, sum;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.txt_name);
            tel = v.findViewById(R.id.txt_tel);
            sum = v.findViewById(R.id.txt_sum);
        }
    }
}
