package ir.pelrotro.wave.AccountingPart.activity.showAlls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.KEYS;

/**
 * The transaction categories, parents each followed by their children. Started with "getMode"
 * (1442 pick, 1443 re-categorise, 5523 report filter) it returns the tapped category's id as "catID";
 * KEYS.getType limits the list to income (11) or cost (22) categories.
 */
public class AllCategoriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        DBAdapter db = new DBAdapter(this);
        db.open();
        List<Category> cats = db.getSortedCats(getIntent().getIntExtra(KEYS.getType, 0));
        db.close();
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cats));
        list.setOnItemClickListener((p, v, pos, id) -> {
            if (!getIntent().hasExtra("getMode")) return;
            setResult(RESULT_OK, new Intent().putExtra("catID", cats.get(pos).id));
            finish();
        });
    }

    /** The categories in their order; a tap moves one up a place, "ذخیره" stores the new order. */
    public static void showOrderDialog(Context context) {
        DBAdapter db = new DBAdapter(context);
        db.open();
        List<Category> cats = db.getSortedCats(0);
        db.close();
        ArrayAdapter<Category> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, cats);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((p, v, pos, id) -> {
            if (pos == 0) return;
            cats.add(pos - 1, cats.remove(pos));
            adapter.notifyDataSetChanged();
        });
        new AlertDialog.Builder(context).setTitle("ترتیب دسته ها").setView(list)
                .setPositiveButton("ذخیره", (d, w) -> {
                    db.open();
                    for (int i = 0; i < cats.size(); i++) db.updateCatOrder(cats.get(i).id, i);
                    db.close();
                })
                .setNegativeButton("لغو", null).show();
    }
}
