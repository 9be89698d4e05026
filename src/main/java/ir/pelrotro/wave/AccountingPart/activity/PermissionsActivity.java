/*
 * Shows a screen of buttons for storage, SMS and battery-optimisation access, tinting each by
 * whether it is currently held, and closes itself once storage access is in place. initprmns is
 * the one place that reads the current state. It runs on create, on every resume, after each
 * permission request and when the user tries to leave. With autoClose true it may finish the
 * activity instead of redrawing. Requests go through XXPermissions, and a permanently denied
 * permission sends the user to the settings page for it. The SMS state only matters when SMS
 * receiving is active in Setting.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;
import java.util.Random;

public class PermissionsActivity extends AppCompatActivity {
    TextView btn_storage;
    TextView btn_sms;
    TextView btn_battry;
    TextView btn_finish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);

        btn_storage = findViewById(R.id.btn_storage);
        btn_sms = findViewById(R.id.btn_sms);
        btn_battry = findViewById(R.id.btn_battry);
        btn_finish = findViewById(R.id.btn_finish);

        // When the caller passes chkAllPrm true, the screen stays open for review. Otherwise it
        // may close at once if storage is already granted.
        boolean chkAllPrm = getIntent().hasExtra("chkAllPrm") && getIntent().getExtras().getBoolean("chkAllPrm", false);

        initprmns(!chkAllPrm);

    }

    /**
     * With autoClose false it only refreshes the button tints. With autoClose true it finishes
     * when storage is granted, subject to the battery check below.
     */
    private void initprmns(boolean autoClose) {

        // checkSelfPermission and isIgnoringBatteryOptimizations need API 23, so below that the
        // checks are skipped. The screen then closes only when autoClose is set; otherwise it
        // keeps its layout's default look.
        if (Build.VERSION.SDK_INT < 23) {

            {
                if (autoClose)
                    finish();
                return;
            }
        }

        int permissionStateSms = checkSelfPermission(Manifest.permission.RECEIVE_SMS);
        int permissionStateWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean storagePrm = permissionStateWrite == PackageManager.PERMISSION_GRANTED;
        // smsPrm is true when SMS receiving is turned off in Setting, since the permission is not
        // needed then. When receiving is on, the block below sets smsPrm to the actual grant
        // state, which gives the same result.
        boolean smsPrm =
                !new Setting(this).getActiveSmsReceive() || permissionStateSms == PackageManager.PERMISSION_GRANTED;

        if (new Setting(this).getActiveSmsReceive()) {
            smsPrm = permissionStateSms == PackageManager.PERMISSION_GRANTED;
        }

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // batoff is true when the app is exempt from battery optimisation.
        boolean batoff = pm.isIgnoringBatteryOptimizations(getPackageName());

        // without battery exemption the screen is still shown now and then (about 1 in 100)
        if (storagePrm && autoClose &&
                (batoff || new Random().nextInt(100) != 0)
        ) {
            finish();
            return;
        }

        // Each button's background takes its own colour when its permission is held and the
        // translucent gray otherwise. The finish button turns green only once storage is granted.
        btn_storage.setTextColor(getResources().getColor(storagePrm ? R.color.white : R.color.main_gray));
        btn_storage.setBackgroundTintList(ColorStateList
                .valueOf(getResources().getColor(storagePrm ? R.color.main_blue_dark : R.color.main_gray_alpha)));

        btn_sms.setTextColor(getResources().getColor(storagePrm ? R.color.white : R.color.main_gray));
        btn_sms.setBackgroundTintList(ColorStateList
                .valueOf(getResources().getColor(smsPrm ? R.color.main_orange : R.color.main_gray_alpha)));

        btn_battry.setTextColor(getResources().getColor(storagePrm ? R.color.white : R.color.main_gray));
        btn_battry.setBackgroundTintList(ColorStateList
                .valueOf(getResources().getColor(batoff ? R.color.main_purple : R.color.main_gray_alpha)));

        btn_finish.setTextColor(getResources().getColor(!storagePrm ? R.color.main_gray : R.color.white));
        btn_finish.setBackgroundTintList(ColorStateList
                .valueOf(getResources().getColor(storagePrm ? R.color.main_green : R.color.main_gray_alpha)));
    }

    /**
     * This is an overload taking a View for a layout click, not the lifecycle onStart(). It
     * retries closing with autoClose true and then shows a short snackbar saying storage access is
     * required; -1 is Snackbar.LENGTH_SHORT.
     */
    public void onStart(View view) {
        initprmns(true);
        Snackbar.make(findViewById(R.id.root), "برای اجرای برنامه، اعطای دسترسی به حافظه الزامی هست.", -1).show();
    }

    /**
     * Back does not simply close the screen. It goes through onStart(View) with a null view, so
     * the activity finishes only under the same conditions as the finish button.
     */
    @Override
    public void onBackPressed() {
        onStart(null);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Requests RECEIVE_SMS at runtime. Both outcomes end with initprmns(false), so the tints show
     * the new state without closing the screen.
     */
    public void onSmsPrms(View view) {

        XXPermissions.with(this)

                .permission(Permission.RECEIVE_SMS)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Toast.makeText(PermissionsActivity.this, "دسترسی داده شد!", Toast.LENGTH_SHORT).show();
                        initprmns(false);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        // never means the permission was denied permanently and the request dialog
                        // cannot appear again. The user is sent to the settings page for the
                        // denied permissions instead.
                        if (never) {
                            String TXT = "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627 \u0628\u0631\u0627\u06cc \u0647\u0645\u06cc\u0634\u0647 \u0631\u062f \u0634\u062f\u0647 \u0627\u0633\u062a \u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0647 \u0635\u0648\u0631\u062a \u062f\u0633\u062a\u06cc \u0645\u062c\u0648\u0632 \u0631\u0627 \u0627\u0639\u0637\u0627 \u06a9\u0646\u06cc\u062f\u060c \u062f\u0631 \u063a\u06cc\u0631 \u0627\u06cc\u0646\u0635\u0648\u0631 \u0627\u0645\u06a9\u0627\u0646 \u062a\u0634\u062e\u06cc\u0635 \u067e\u06cc\u0627\u0645\u06a9\u0647\u0627\u06cc \u0628\u0627\u0646\u06a9 \u062a\u0648\u0633\u0637 \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc \u0645\u0648\u062c \u062f\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.";

                            Toast.makeText(PermissionsActivity.this, TXT, Toast.LENGTH_LONG).show();
                            XXPermissions.startPermissionActivity(PermissionsActivity.this, permissions);
                        } else
                            Toast.makeText(PermissionsActivity.this, "دسترسی به پیامکها داده نشد!", Toast.LENGTH_SHORT).show();

                        initprmns(false);

                    }
                });

    }

    /**
     * Same flow as onSmsPrms but for WRITE_EXTERNAL_STORAGE, the permission that decides whether
     * the screen can close.
     */
    public void onStrgPrms(View view) {

        XXPermissions.with(this)

                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Toast.makeText(PermissionsActivity.this, "دسترسی داده شد!", Toast.LENGTH_SHORT).show();
                        initprmns(false);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        if (never) {
                            String TXT = "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0628\u0631\u0627\u06cc \u0647\u0645\u06cc\u0634\u0647 \u0631\u062f \u0634\u062f\u0647 \u0627\u0633\u062a \u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0647 \u0635\u0648\u0631\u062a \u062f\u0633\u062a\u06cc \u0645\u062c\u0648\u0632\u0647\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647 \u0633\u0627\u0632\u06cc \u0631\u0627 \u0627\u0639\u0637\u0627 \u06a9\u0646\u06cc\u062f\u060c \u062f\u0631 \u063a\u06cc\u0631 \u0627\u06cc\u0646\u0635\u0648\u0631 \u0627\u0645\u06a9\u0627\u0646 \u0627\u062c\u0631\u0627\u06cc \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc \u0645\u0648\u062c \u062f\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.";

                            Toast.makeText(PermissionsActivity.this, TXT, Toast.LENGTH_SHORT).show();
                            XXPermissions.startPermissionActivity(PermissionsActivity.this, permissions);
                        } else
                            Toast.makeText(PermissionsActivity.this, "دسترسی به حافظه داده نشد!", Toast.LENGTH_SHORT).show();

                        initprmns(false);

                    }
                });

    }

    /**
     * Does nothing below API 23, or when the app is already exempt from battery optimisation.
     * Otherwise it shows an explanatory dialog whose positive button opens a settings page through
     * XXPermissions.startPermissionActivity, with no specific permission passed.
     */
    public void onBattryPrms(View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm.isIgnoringBatteryOptimizations(getPackageName())) {
                return;
            }
        } else return;

        String length = "\u0628\u0631\u0627\u06cc \u062c\u0644\u0648\u06af\u06cc\u0631\u06cc \u0627\u0632 \u0627\u06cc\u062c\u0627\u062f \u0627\u062e\u062a\u0644\u0627\u0644 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u067e\u06cc\u0627\u0645\u06a9\u0647\u0627\u06cc \u0628\u0627\u0646\u06a9\u06cc\u060c \u062f\u0631 \u0635\u0641\u062d\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647\u060c\n\n\u062f\u0631 \u0633\u0627\u0645\u0633\u0648\u0646\u06af:\n\u062f\u0631 \u0628\u062e\u0634 \u0628\u0627\u062a\u0631\u06cc > \u0628\u0647\u06cc\u0646\u0647 \u0633\u0627\u0632\u06cc \u0645\u0635\u0631\u0641 \u0628\u0627\u062a\u0631\u06cc > \u0631\u0648\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u0628\u0647\u0646\u06cc\u0647 \u0646\u0634\u062f\u0647 \u06a9\u0644\u06cc\u06a9 \u0648 \u0647\u0645\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f\u060c \u0633\u067e\u0633 \u062a\u06cc\u06a9 \u0645\u0648\u062c \u0631\u0627 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.\n\n\u062f\u0631 \u0634\u06cc\u0627\u0626\u0648\u0645\u06cc:\n\u0631\u0627\u0647 \u0627\u0646\u062f\u0627\u0632\u06cc \u062e\u0648\u062f\u06a9\u0627\u0631 (Atuostart) \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.\n \u062f\u0631 \u0628\u062e\u0634 \u0628\u0647\u06cc\u0646\u0647 \u0633\u0627\u0632 \u0628\u0627\u062a\u0631\u06cc (Battery saver)\u060c \u06af\u0632\u06cc\u0646\u0647 \u0628\u062f\u0648\u0646 \u0645\u062d\u062f\u0648\u062f\u06cc\u062a (No restrictions) \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.\n\n\u062f\u06cc\u06af\u0631:\n\u062f\u0631 \u0642\u0633\u0645\u062a \u0628\u0627\u062a\u0631\u06cc (\u0645\u0635\u0631\u0641 \u0628\u0627\u062a\u0631\u06cc)\u060c \u062d\u0627\u0644\u062a \u0628\u062f\u0648\u0646 \u0645\u062d\u062f\u0648\u062f\u06cc\u062a (Unrestricted) \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.";

        MaterialDialog.Builder alt = new MaterialDialog.Builder(this)
                .title("بهینه سازی باتری")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content(length)
                .positiveText("برو به تنظیمات")
                .onPositive((dialog, which) -> XXPermissions.startPermissionActivity(this) );

        MaterialDialog al = alt.show();
        // The window is only available after show(), so the rounded background is set afterwards.
        al.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Runs on every return to the screen, including from the settings pages opened above, so the
     * tints pick up anything granted there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // autoClose false keeps the screen open until the user presses finish or back.
        initprmns(false);
    }
}
