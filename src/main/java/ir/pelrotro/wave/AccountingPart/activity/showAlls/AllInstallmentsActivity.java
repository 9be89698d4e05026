/*
 * Lists one loan's installments in a RecyclerView built in code, reloading them on each resume
 * from two queries: rows from the false query come first, then rows from the true query.
 */
package ir.pelrotro.wave.AccountingPart.activity.showAlls;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.InstallmentAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_installment;

/** The installments of one loan ("loan_id"): unpaid first, then paid. */
public class AllInstallmentsActivity extends AppCompatActivity {
    RecyclerView rc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rc = new RecyclerView(this);
        rc.setLayoutManager(new LinearLayoutManager(this));
        setContentView(rc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing loan_id gives -1.
        long loanId = getIntent().getLongExtra("loan_id", -1);
        DBAdapter db = new DBAdapter(this);
        db.open();
        // The list is a new ArrayList so the second query's rows can be appended after the
        // first's.
        List<obj_installment> items = new ArrayList<>(db.findInstallments(loanId, false));
        items.addAll(db.findInstallments(loanId, true));
        db.close();
        rc.setAdapter(new InstallmentAdapter(this, items));
    }
}
