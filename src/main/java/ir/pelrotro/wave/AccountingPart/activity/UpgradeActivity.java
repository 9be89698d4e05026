package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity;

/**
 * The upgrade screen's job is the online account's: sign in, then the plans screen
 * (NativeLoginActivity goes straight on to UpgradePlansActivity when already signed in).
 */
public class UpgradeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, NativeLoginActivity.class));
        finish();
    }
}
