/*
 * Filters receipts and payments as the user types: each text change and each resume reruns the
 * database query with the current search word and the recType extra, then replaces the list's
 * adapter with the new rows.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.ReciveAdapter;
import ir.pelrotro.wave.R;

/** Searches receipts and payments by note or cheque number; extra "recType" (-1 both, 1 cash, 2 cheque). */
public class SrchRecivesActivity extends AppCompatActivity {

    RecyclerView rc;
    EditText et_srchword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srch_recives);
        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));
        et_srchword = findViewById(R.id.et_srchword);
        // onTextChanged fires on every edit, so each keystroke runs a fresh query.
        et_srchword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) { rfrsh(); }
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on resume brings in changes made on screens opened from this list.
        rfrsh();
    }

    void rfrsh() {
        // Each refresh opens its own adapter and closes it once the adapter has been built.
        DBAdapter db = new DBAdapter(this);
        db.open();
        // recType defaults to -1 when the caller passes none, which searches both kinds.
        rc.setAdapter(new ReciveAdapter(this, db.findRecives(et_srchword.getText().toString(), -1, -1, getIntent().getIntExtra("recType", -1))));
        db.close();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's inflation interceptors apply to this activity's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
