/*
 * Gates entry to MainActivity behind an agreement screen. If Setting reports that agreement
 * version agreeVer was already accepted, onCreate forwards immediately; otherwise onAgree records
 * acceptance and then forwards.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

public class AgreementActivity extends AppCompatActivity {
    /**
     * Passed to both getAgreement and setAgreement, so acceptance is tracked per agreement
     * version.
     */
    final int agreeVer = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        if (new Setting(this).getAgreement(agreeVer)){
            next();
        }
    }

    public void onAgree(View view) {
        new Setting(this).setAgreement(true,agreeVer);
        next();
    }

    /**
     * Starts MainActivity with no transition animation and finishes this activity, so Back does
     * not return here.
     */
    private void next() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
