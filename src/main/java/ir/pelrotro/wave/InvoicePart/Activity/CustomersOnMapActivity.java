/*
 * One text field serves both modes. Its text comes from the mapPost extra, or failing that from
 * the database. The OK button either returns the text or opens it in a map app, and the screen
 * closes either way.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.R;

/**
 * A customer's location as "lat,lng". Picking ("mapPost" in, "mapPost" back) edits it; showMode
 * shows it (the given one, or customer "customerID"'s first location) and opens it in a map app.
 */
public class CustomersOnMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customers_on_map);
        EditText et = findViewById(R.id.et_post);
        Button ok = findViewById(R.id.btn_ok);
        boolean showMode = getIntent().getBooleanExtra("showMode", false);
        String post = getIntent().getStringExtra("mapPost");
        Object id = getIntent().getSerializableExtra("customerID");
        if (post == null && id != null) {
            DBAdapter db = new DBAdapter(this);
            db.open();
            // The id extra is read as Serializable and cast to Number, so either an Integer or a
            // Long works.
            obj_customer c = db.getCustomer(((Number) id).intValue());
            db.close();
            // loc1 is used unless it is null or empty; post stays null if no customer is found.
            if (c != null) post = c.loc1 != null && !c.loc1.isEmpty() ? c.loc1 : c.loc2;
        }
        et.setText(post == null ? "" : post);
        et.setEnabled(!showMode);
        ok.setOnClickListener(v -> {
            String p = et.getText().toString().trim();
            if (showMode) {
                // The same text goes in as both location and query, so map apps put a marker
                // there; an empty field opens nothing.
                if (!p.isEmpty()) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + p + "?q=" + p)));
            } else {
                setResult(RESULT_OK, new Intent().putExtra("mapPost", p));
            }
            finish();
        });
    }
}
