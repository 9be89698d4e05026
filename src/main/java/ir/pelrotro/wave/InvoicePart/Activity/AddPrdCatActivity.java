/*
 * Lets the user create, edit or delete a product category through a dialog that opens as soon as
 * the activity starts. Closing that dialog finishes the activity. onCreate loads the category to
 * edit when a "catID" extra other than -1 is passed, and CatDialog then fills the dialog from
 * edtCat or from defaults. The icon is picked in IconSlctorActivity and comes back through
 * onIconRslt, which stores it in IconName/IconColor and repaints the preview with initColoIcon.
 * Saving inserts or updates depending on whether edtCat is null, and deleting first asks which
 * other category should receive the category's products.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.IconSlctorActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product_cat;
import ir.pelrotro.wave.R;

import java.util.List;

public class AddPrdCatActivity extends AppCompatActivity {

    DBAdapter db;
    /**
     * Category being edited, loaded in onCreate. Null means the dialog creates a new category; it
     * also decides insert versus update and whether the remove button is shown.
     */
    obj_product_cat edtCat = null;
    /**
     * Icon preview inside the dialog. It stays null until CatDialog looks it up, which is why
     * initColoIcon checks it.
     */
    ImageView nemadak;
    /**
     * Drawable name and tint of the chosen icon. They are set from defaults or edtCat in
     * CatDialog, replaced by the selector result, and copied into the category on save.
     */
    String IconName;
    int IconColor;
    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. Only RESULT_OK changes the icon; a cancelled pick keeps
     * the previous name and color.
     */
    ActivityResultLauncher<Intent> onIconRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            IconName = intent.getExtras().getString("cat_icon_name");
            IconColor = intent.getExtras().getInt("cat_icon_color");
            initColoIcon();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prd_cat);
        db = new DBAdapter(this);

        // Without this extra, edtCat stays null and the dialog works in create mode.
        if (getIntent().hasExtra("catID")) {
            int id = getIntent().getExtras().getInt("catID");
            // The id -1 marks the default category, which cannot be edited, so a toast is shown
            // and the activity finishes.
            if (id != -1) {
                db.open();
                edtCat = db.getProductCat(id);
                db.close();
            } else {
                Toast.makeText(this, "دسته پیشفرض قابل ویرایش نیست!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        CatDialog();
    }

    /** نمایش دیالوگ ساخت گروه محصول */
    private void CatDialog() {

        // The dismiss listener finishes the activity, so both a save (md.dismiss() below) and a
        // cancel leave the screen.
        MaterialDialog md = new MaterialDialog.Builder(this)
                .customView(R.layout.alrt_prd_cat, true)
                .dismissListener(dialog -> finish())
                .show();
        md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        nemadak = (ImageView) md.findViewById(R.id.nemadak);
        View btn_rmv = md.findViewById(R.id.btn_rmv);
        btn_rmv.setOnClickListener(this::onRmvClick);
        EditText et_grName = (EditText) md.findViewById(R.id.et_grName);

        /** iconِslectItem */
        md.findViewById(R.id.nemadak).setOnClickListener(v -> {
            Intent intent = new Intent(this, IconSlctorActivity.class);
            onIconRslt.launch(intent);
        });
        md.findViewById(R.id.btn_done).setOnClickListener(v -> {
            obj_product_cat cat = new obj_product_cat();
            cat.pcat_color = IconColor;
            cat.pcat_icon = IconName;
            cat.pcat_name = et_grName.getText().toString();

            // A blank or whitespace-only name shows a snackbar and keeps the dialog open, and
            // nothing is written.
            if (cat.pcat_name.trim().length() == 0) {
                Snackbar.make(md.getView(), "نام گروه را وارد کنید.", Snackbar.LENGTH_SHORT).show();
                return;
            }

            db.open();
            // The new object carries no id; on update the row is chosen by edtCat.pcat_id.
            if (edtCat == null)
                db.insertProductCat(cat);
            else
                db.updateProductCat(cat, edtCat.pcat_id);
            db.close();

            md.dismiss();
        });

        // A new category defaults to the "ic_prds" drawable tinted with colorPrimary, and the
        // remove button is hidden because there is nothing to delete yet.
        if (edtCat == null) {
            IconName = "ic_prds";
            IconColor = getResources().getColor(R.color.colorPrimary);
            btn_rmv.setVisibility(View.GONE);
        } else {
            IconName = edtCat.pcat_icon;
            IconColor = edtCat.pcat_color;
            et_grName.setText(edtCat.pcat_name);
            btn_rmv.setVisibility(View.VISIBLE);
        }
        initColoIcon();
    }

    /** تنظیم آیکن و رنگ گروه */
    private void initColoIcon() {
        if (IconName == null || nemadak == null) return;
        // Resolves the drawable by its name at runtime; getIdentifier returns 0 when no drawable
        // has that name.
        int drawableResourceId = getResources().getIdentifier(IconName, "drawable", getPackageName());
        nemadak.setImageResource(drawableResourceId);
        nemadak.setColorFilter(IconColor);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /** متد حذف دسته */
    public void onRmvClick(View view) {
        // Only an existing category can be removed.
        if (edtCat == null) return;

        db.open();
        List<obj_product_cat> groups = db.getAllCats();
        db.close();

        // Drops the category being deleted from the choice list so its products cannot be moved
        // into it. The break right after remove stops the for-each loop from continuing over the
        // modified list.
        for (obj_product_cat gr : groups) {
            if (gr.pcat_id == edtCat.pcat_id) {
                groups.remove(gr);
                break;
            }
        }

        MaterialDialog md = new MaterialDialog.Builder(this)
                .title("حذف دسته")
                .content("محصولات ذیل این گروه به کدام گروه منتقل شوند؟")
                .items(groups)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
                    if (which == -1) return false;

                    db.open();
                    // The category is deleted and its products are reassigned to the chosen one
                    // within one open/close of the database. The activity then finishes.
                    db.deleteProductCat(edtCat.pcat_id);
                    db.MoveProductsCat(edtCat.pcat_id, groups.get(which).pcat_id);
                    db.close();

                    finish();
                    return true;
                })
                .positiveText("انتخاب").show();

        md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

}
