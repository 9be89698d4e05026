/*
 * Shows the available shortcut titles as a plain list; a tap returns the code at the same position
 * under KEYS.SHRT_TYPE and closes the screen.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_shortCut;
import ir.pelrotro.wave.KEYS;

/** Lists the shortcuts that can be added; a click returns the chosen one's code as "sh_type". */
public class ShorCutSlctorActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // TITLES and CODES are parallel arrays: the row position indexes both, so they must keep
        // the same length and order.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, obj_shortCut.TITLES));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(KEYS.SHRT_TYPE, obj_shortCut.CODES[position]));
            finish();
        });
        setContentView(list);
    }
}
