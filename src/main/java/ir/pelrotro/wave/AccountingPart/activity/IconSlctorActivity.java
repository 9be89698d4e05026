/*
 * Builds a category-icon picker entirely in code: a row of colour swatches above a scrolling
 * five-column grid of every drawable whose field name starts with cat_ic_. The color field is the
 * shared state: a swatch click stores its resolved colour and retints every icon, and an icon
 * click returns whatever color holds at that moment. setColor walks the grid's children, so it
 * only has an effect once the grid has been filled. Backing out without tapping an icon leaves no
 * result set.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;

import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.R;

/**
 * Picks a category icon and its colour: the colours in a row on top, the app's {@code cat_ic_*}
 * icons under them. A click on an icon returns "cat_icon_name" and "cat_icon_color".
 */
public class IconSlctorActivity extends AppCompatActivity {
    /**
     * These are resource ids, not colour values; each is resolved with getColor where it is used,
     * and the first entry is the starting colour.
     */
    static final int[] COLORS = {R.color.main_blue, R.color.main_green, R.color.main_orange, R.color.main_red,
            R.color.main_purple, R.color.iconBlue, R.color.iconPurple, R.color.heavy_gray};
    int color;
    GridLayout icons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // color always holds a resolved ARGB value, so the returned colour extra is a colour value
        // and not a resource id.
        color = getResources().getColor(COLORS[0]);
        int size = getResources().getDimensionPixelSize(R.dimen.shrtct_icon_wh);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout colors = new LinearLayout(this);
        for (int c : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(getResources().getColor(c));
            swatch.setOnClickListener(v -> setColor(getResources().getColor(c)));
            colors.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        root.addView(colors);
        icons = new GridLayout(this);
        icons.setColumnCount(5);
        // Icons are found by reflection over R.drawable, so any new drawable named cat_ic_*
        // appears here without other changes; the grid follows the order getFields returns, which
        // Java does not promise to be sorted.
        for (Field f : R.drawable.class.getFields()) {
            if (!f.getName().startsWith("cat_ic_")) continue;
            ImageView icon = new ImageView(this);
            // Turns the field name back into a drawable id within this app's package.
            icon.setImageResource(getResources().getIdentifier(f.getName(), "drawable", getPackageName()));
            icon.setOnClickListener(v -> {
                // color is read at click time, so the icon comes back with the last swatch tapped,
                // or the first colour if none was.
                setResult(RESULT_OK, new Intent().putExtra(KEYS.CAT_ICON_NAME, f.getName()).putExtra(KEYS.CAT_ICON_COLOR, color));
                finish();
            });
            icons.addView(icon, new GridLayout.LayoutParams(new LinearLayout.LayoutParams(size, size)));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(icons);
        root.addView(scroll);
        setContentView(root);
        // Runs after the grid is filled so that the starting tint reaches every icon.
        setColor(color);
    }

    void setColor(int c) {
        color = c;
        // The cast holds because the grid only ever receives ImageViews.
        for (int i = 0; i < icons.getChildCount(); i++)
            ((ImageView) icons.getChildAt(i)).setImageTintList(ColorStateList.valueOf(c));
    }
}
