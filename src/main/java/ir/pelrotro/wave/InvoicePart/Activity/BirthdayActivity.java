/*
 * Shows, in a dialog over the activity, the customers whose birthday falls in the current month,
 * as returned by DBAdapter.findThisMonthBirthdaysCustomer. Closing the dialog finishes the
 * activity. When no customer matches, a toast is shown and the activity finishes at once. The list
 * is display-only, because item clicks are disabled on the adapter.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.CustomerAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.R;

import java.util.List;

public class BirthdayActivity extends AppCompatActivity {
    RecyclerView rc;
    DBAdapter db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);

        // The dismiss listener ties the activity's lifetime to the dialog, so the close button
        // ends both.
        MaterialDialog md = new MaterialDialog.Builder(this)
                .customView(R.layout.alrt_birthday,
                        false).neutralText("بستن")
                .dismissListener(dialog -> finish()).show();
        md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        db = new DBAdapter(this);

        // The list is part of the dialog's custom view, so it is looked up on md rather than on
        // the activity.
        rc = (RecyclerView) md.findViewById(R.id.rc_customers);

        db.open();
        List<obj_customer> customers = db.findThisMonthBirthdaysCustomer();
        db.close();

        // An empty result leaves the dialog without a list and closes everything right after the
        // toast.
        if (customers.size() == 0) {
            Toast.makeText(this, "تولد هیچکدام یک از طرف حسابهای شما در این ماه نیست!", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            CustomerAdapter adapter = new CustomerAdapter(this, customers, false, false, null);
            // Item clicks are turned off so the list only displays the customers.
            adapter.disableClickItms(true);
            rc.setAdapter(adapter);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
