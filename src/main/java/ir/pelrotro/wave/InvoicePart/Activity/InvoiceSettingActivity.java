package ir.pelrotro.wave.InvoicePart.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.pelrotro.wave.AccountingPart.activity.SettingActivity;

/** These settings are the "InvoiceSettings" page of the settings screen; this opens it there. */
public class InvoiceSettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingActivity.openRoute(this, "InvoiceSettings");
        finish();
    }
}
