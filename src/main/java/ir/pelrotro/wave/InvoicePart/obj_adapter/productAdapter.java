package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import ir.pelrotro.wave.InvoicePart.Activity.AddProductActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

/**
 * Products under their categories. In selection mode a tap returns "prdID"; otherwise a tap opens
 * the product and a long press adds one of it to the basket (SharedPreferences "basket", key
 * "prd_<id>_<name>_<unit>", value the amount). The filter matches name, code or barcode.
 */
public class productAdapter extends AbstractExpandableItemAdapter<productAdapter.Holder, productAdapter.Holder> implements Filterable {

    public interface AddToBasket {
        void onAdd();
    }

    private final Activity activity;
    private final List<obj_product_cat> all;
    public List<obj_product_cat> fltrdLst;
    public int ViewType;
    private final boolean selectMode;
    private final AddToBasket addToBasket;

    public productAdapter(Activity activity, List<obj_product_cat> cats, int viewType, boolean selectMode, AddToBasket addToBasket) {
        this.activity = activity;
        this.all = cats;
        this.fltrdLst = new ArrayList<>(cats);
        this.ViewType = viewType;
        this.selectMode = selectMode;
        this.addToBasket = addToBasket;
    }

    @Override
    public int getGroupCount() {
        return fltrdLst.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return fltrdLst.get(groupPosition).products.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return fltrdLst.get(groupPosition).pcat_id;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return fltrdLst.get(groupPosition).products.get(childPosition).id;
    }

    @NonNull
    @Override
    public Holder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false));
    }

    @NonNull
    @Override
    public Holder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(@NonNull Holder h, int groupPosition, int viewType) {
        obj_product_cat c = fltrdLst.get(groupPosition);
        h.name.setText(c.pcat_name);
        h.tel.setText("");
        h.sum.setText(String.valueOf(c.products.size()));
    }

    @Override
    public void onBindChildViewHolder(@NonNull Holder h, int groupPosition, int childPosition, int viewType) {
        obj_product p = fltrdLst.get(groupPosition).products.get(childPosition);
        h.name.setText(p.name);
        h.tel.setText(p.sell_price != null && !p.sell_price.isEmpty() ? Extra.seRaghmBandi(p.sell_price.get(0).price_price) : "");
        h.sum.setText(p.SumInventory == null ? "" : Extra.seRaghmBandi(p.SumInventory) + " " + p.vahed);
        h.itemView.setOnClickListener(v -> {
            if (selectMode) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("prdID", p.id));
                activity.finish();
            } else {
                activity.startActivity(new Intent(activity, AddProductActivity.class).putExtra("prdID", p.id));
            }
        });
        h.itemView.setOnLongClickListener(v -> {
            if (addToBasket == null) return false;
            SharedPreferences shp = activity.getSharedPreferences("basket", Context.MODE_PRIVATE);
            String key = "prd_" + p.id + "_" + p.name + "_" + p.vahed;
            shp.edit().putString(key, String.valueOf((long) Extra.Calculator(shp.getString(key, "0")) + 1)).apply();
            Toast.makeText(activity, p.name + " به سبد اضافه شد", Toast.LENGTH_SHORT).show();
            addToBasket.onAdd();
            return true;
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull Holder holder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence q) {
                String t = q == null ? "" : q.toString().trim();
                List<obj_product_cat> out = new ArrayList<>();
                for (obj_product_cat c : all) {
                    obj_product_cat f = new obj_product_cat(c.pcat_id, c.pcat_color, c.pcat_icon, c.pcat_name);
                    for (obj_product p : c.products)
                        if (t.isEmpty() || (p.name + " " + p.shortcode + " " + p.barcode).contains(t)) f.products.add(p);
                    if (!f.products.isEmpty() || t.isEmpty()) out.add(f);
                }
                FilterResults r = new FilterResults();
                r.values = out;
                return r;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence q, FilterResults r) {
                fltrdLst = (List<obj_product_cat>) r.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class Holder extends AbstractExpandableItemViewHolder {
        final TextView name, tel, sum;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.txt_name);
            tel = v.findViewById(R.id.txt_tel);
            sum = v.findViewById(R.id.txt_sum);
        }
    }
}
