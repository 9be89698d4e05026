package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;

/**
 * An invoice's receipts and payments ("FactoRef", "CustomerRef"): the receive page of the app
 * (route AddEditReceive) does this job, so this opens it and closes.
 */
public class InvoiceRecivesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        obj_customer customer = (obj_customer) getIntent().getParcelableExtra("CustomerRef");
        String route = "AddEditReceive/true?invoice_id=" + getIntent().getIntExtra("FactoRef", -1)
                + (customer == null ? "" : "&customerId=" + customer.id);
        startActivity(new Intent(this, MainComposeActivity.class).putExtra("Route", route));
        finish();
    }
}
