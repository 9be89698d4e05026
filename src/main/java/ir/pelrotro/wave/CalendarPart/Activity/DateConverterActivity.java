package ir.pelrotro.wave.CalendarPart.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The date converter's job (a picked day shown in its Persian and Gregorian forms) is done by
 * CalendarActivity's "go to date"; this name opens that screen.
 */
public class DateConverterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, CalendarActivity.class));
        finish();
    }
}
