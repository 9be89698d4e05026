/*
 * Activity opened from a backup notification that shows an expanded bottom sheet offering a
 * local-file backup or a Dropbox backup, and finishes without animation when the sheet is
 * dismissed. If launched with BackupNotifCode, it cancels that notification. The local path runs
 * startBackupStep1, which checks the storage write permission on API 23 to 32. It then runs
 * startBackupStep2, which opens a create-document picker; the onBackupSlct launcher hands the
 * chosen URI to BackupAndRestore.Backup.
 */
package ir.pelrotro.wave.backup;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.Other.ConnectedToInternet;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity;

public class BackupFromNotifActivity extends AppCompatActivity {

    /**
     * Request code for the permission request; insertDummyContactWrapper goes on to step 2 only
     * when the code it receives matches this value.
     */
    int REQUEST_CODE_DIRECT_Bckup = 331;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_from_notif);
        BottomSheetDialog btmShtDgl = new BottomSheetDialog(this);
        btmShtDgl.setContentView(R.layout.btm_backup_from_notif);
        btmShtDgl.show();
        btmShtDgl.setOnDismissListener(dialog -> {
            finish();
            overridePendingTransition(0, 0);
        });
        btmShtDgl.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        if (getIntent().hasExtra("BackupNotifCode")){
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // hasExtra is checked first, so the fallback of -1 is used only if the extra is
            // present but not an int.
            notificationManager.cancel(getIntent().getIntExtra("BackupNotifCode",-1));
        }

        btmShtDgl.findViewById(R.id.backupCard).setOnClickListener(v -> {
            startBackupStep1();
        });

        btmShtDgl.findViewById(R.id.dropboxCard).setOnClickListener(v -> {
            onBackupToDropBox();
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Without a connection nothing happens; the activity finishes only when startDropBoxAct
     * returns true, otherwise the sheet stays open.
     */
    public void onBackupToDropBox() {
        if (ConnectedToInternet.is(this))
            if (DropBoxActivity.Companion.startDropBoxAct(this,true))
                finish();
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. On RESULT_OK the picked document URI goes to Backup; a null data
     * intent throws inside the try and is only logged.
     */
    ActivityResultLauncher<Intent> onBackupSlct = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        Intent resultData = result.getData();
                        Uri currentUri = resultData.getData();
                        new BackupAndRestore(this).Backup(null, currentUri, true) ;
                    } catch (Exception e){e.printStackTrace();}
                }
            });
    private void startBackupStep1() {

        // check Build version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below API 23 permissions are granted at install, and from API 33 this check is
            // skipped, so both go straight to the picker.
            insertDummyContactWrapper(REQUEST_CODE_DIRECT_Bckup);
        } else
            startBackupStep2();

    }

    private void startBackupStep2() {
        // The user chooses where the backup file is saved, starting from the name suggested by
        // makeBackuapName(true).
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/*");

        String MybackFileName = BackupAndRestore.makeBackuapName(true);

        intent.putExtra(Intent.EXTRA_TITLE, MybackFileName);
        onBackupSlct.launch(intent);

    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE under the given code when it is not granted; when it is
     * already granted, continues to step 2 only for REQUEST_CODE_DIRECT_Bckup.
     */
    private void insertDummyContactWrapper(int code) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        code);
            }
        } else {

            if (REQUEST_CODE_DIRECT_Bckup == code)
                startBackupStep2();
        }
    }

}
