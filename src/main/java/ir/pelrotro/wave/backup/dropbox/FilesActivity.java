package ir.pelrotro.wave.backup.dropbox;

import android.content.Context;
import android.content.Intent;

import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity;

/**
 * The old Dropbox files screen: its job is done by DropBoxActivity, so its intent opens that one.
 */
public class FilesActivity {
    public static Intent getIntent(Context context, String path, boolean backup) {
        return new Intent(context, DropBoxActivity.class)
                .putExtra(DropBoxActivity.EXTRA_BACKUP, backup);
    }
}
