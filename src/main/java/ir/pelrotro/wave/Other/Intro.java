package ir.pelrotro.wave.Other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * First-use guides: each guide points at a view with a title and a text. {@link #show} shows one
 * guide once per key; {@link #showArray} walks through several, one after another.
 */
public class Intro {
    private final Activity activity;
    private final SharedPreferences seen;

    public Intro(Activity activity) {
        this.activity = activity;
        this.seen = activity.getSharedPreferences("intro", Context.MODE_PRIVATE);
    }

    /** Makes {@code helpView} a help button: each click walks through {@code intros} again. */
    public Intro(Activity activity, View helpView, String key, obj_intro[] intros) {
        this(activity);
        helpView.setOnClickListener(v -> showArray(intros));
    }

    public void show(obj_intro intro, String key) {
        if (seen.getBoolean(key, false)) return;
        seen.edit().putBoolean(key, true).apply();
        showArray(new obj_intro[]{intro});
    }

    public void showArray(obj_intro[] intros) {
        showFrom(intros, 0);
    }

    private void showFrom(obj_intro[] intros, int i) {
        while (i < intros.length && (intros[i] == null || intros[i].view == null)) i++;
        if (i >= intros.length || activity.isFinishing()) return;
        final int next = i + 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (intros[i].image != 0) {
            ImageView image = new ImageView(activity);
            image.setImageResource(intros[i].image);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, intros[i].imageHeight));
            builder.setView(image);
        }
        builder.setTitle(intros[i].title)
                .setMessage(intros[i].desc)
                .setPositiveButton(next < intros.length ? "بعدی" : "باشه", (d, w) -> showFrom(intros, next))
                .show();
    }

    public static class obj_intro {
        public final View view;
        public final String title;
        public final String desc;
        /** A picture shown under the guide's text, {@code imageHeight} pixels high. */
        public int image;
        public int imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public obj_intro(View view, String title, String desc) {
            this.view = view;
            this.title = title;
            this.desc = desc;
        }

        public obj_intro(View view, String title, String desc, int imageHeight) {
            this(view, title, desc);
            this.imageHeight = imageHeight;
        }

        public obj_intro Image(int image) {
            this.image = image;
            return this;
        }
    }
}
