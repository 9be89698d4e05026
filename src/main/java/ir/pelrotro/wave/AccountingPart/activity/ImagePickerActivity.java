/*
 * Opens the system content picker for images once, copies the chosen stream into a new file in the
 * app's private files directory and returns that file's absolute path. Closing the picker without
 * a choice finishes with no result set, and a failed copy finishes with RESULT_CANCELED.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Picks an image, copies it into the app's files and returns its path as "imagePath". */
public class ImagePickerActivity extends AppCompatActivity {

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    final ActivityResultLauncher<String> pick = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the pending result is still delivered to
        // onPicked, and launching again would open a second picker.
        if (savedInstanceState == null) pick.launch("image/*");
    }

    private void onPicked(Uri uri) {
        if (uri == null) {
            finish();
            return;
        }
        // The name comes from the current time in milliseconds, so each pick gets its own file.
        File out = new File(getFilesDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            setResult(RESULT_OK, new Intent().putExtra("imagePath", out.getAbsolutePath()));
        } catch (Exception e) {
            // Any failure while opening or copying ends here, so the caller receives no path.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
