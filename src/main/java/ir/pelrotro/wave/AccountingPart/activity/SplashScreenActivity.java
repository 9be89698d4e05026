package ir.pelrotro.wave.AccountingPart.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.pelrotro.wave.compose.activity.MainComposeActivity;

/**
 * Entry of the notifications (e.g. Parser's "sms could not be parsed"): hands its extras on to
 * MainComposeActivity, which reads the exception_sms_parse_* extras.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainComposeActivity.class);
        if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    /**
     * Marks database "tb_app" as being at version fromVersion, so the next open runs Room's
     * migrations from there up to the current version (each step can run again safely).
     * With restart the app starts again at once.
     */
    public static void migrateDb(int fromVersion, boolean restart, Activity activity) {
        java.io.File file = activity.getDatabasePath("tb_app");
        if (file.exists()) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            db.setVersion(fromVersion);
            db.close();
        }
        if (restart) {
            activity.startActivity(new Intent(activity, MainComposeActivity.class));
            activity.finish();
        }
    }
}
