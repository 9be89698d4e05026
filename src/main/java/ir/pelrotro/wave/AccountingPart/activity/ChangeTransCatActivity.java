/*
 * Moves the checked transactions passed in the "itms" extra to a category the user picks. onCreate
 * shows a MaterialDialog whose dismissal finishes the activity, and tapping its category card
 * opens AllCategoriesActivity for a result. The result callback loads the chosen category into
 * slctCat and redraws the card. OnDoneClick uses slctCat to update every checked transaction and
 * then finishes.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_allEventTrans;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_trans_date;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;

public class ChangeTransCatActivity extends AppCompatActivity {
        MaterialDialog mdb;
        DBAdapter db;
        /**
         * Target category; it stays null until a category comes back from AllCategoriesActivity,
         * and OnDoneClick refuses to run without it.
         */
        Category slctCat;
        View card_cat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_trans_cat);

        db = new DBAdapter(this);

        mdb = new MaterialDialog.Builder(this)
                .title("تغییر دسته")
                .customView(R.layout.change_trans_cats, true)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .dismissListener(dialog -> finish())
                .show();

        Window window = mdb.getWindow();
        window.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);


        card_cat = mdb.findViewById(R.id.card_cat);
        // The category screen is started through onCatRslt, so its answer arrives in that callback
        // rather than in onActivityResult.
        card_cat.setOnClickListener(v -> {
            Intent intent = new Intent(ChangeTransCatActivity.this, AllCategoriesActivity.class);
            intent.putExtra("getMode", 1443);
            intent.putExtra(KEYS.getType, 21);
            onCatRslt.launch(intent);
        });

    }


    public void OnDoneClick(View view) {
        // Without a chosen category, only a snackbar is shown and the dialog stays open for
        // another try.
        if (slctCat == null) {
            Snackbar.make(mdb.getView(), "دسته مقصد انتخاب نشده!", Snackbar.LENGTH_SHORT).show();
            return;
        }

        Bundle extras = getIntent().getExtras();

        ArrayList<obj_trans_date> result = extras.getParcelableArrayList("itms");
        db.open();
        // Each checked transaction in every day group gets the new category id, with its type
        // passed along; all updates share one open and close of the database.
        for (obj_trans_date _obj_trans_date : result) {
            for (obj_allEventTrans trans : _obj_trans_date.thisDayTrans) {
                if (trans.chkd) {
                    db.updateallEventTransCatId(trans.id, slctCat.id, trans.type);
                }
            }
        }
        db.close();

        finish();
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> onCatRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled pick leaves slctCat unchanged. On success the catID extra is loaded
                // from the database, and Extra.initCat shows it on card_cat; initCat's return
                // value becomes slctCat.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    Bundle extras = data.getExtras();
                    int id = extras.getInt("catID");
                    db.open();
                    slctCat = db.getCat(id);
                    db.close();
                    slctCat = Extra.initCat(card_cat, slctCat);
                }
            }
    );

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
