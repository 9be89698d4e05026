package ir.pelrotro.wave.Other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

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
        new AlertDialog.Builder(activity)
                .setTitle(intros[i].title)
                .setMessage(intros[i].desc)
                .setPositiveButton(next < intros.length ? "بعدی" : "باشه", (d, w) -> showFrom(intros, next))
                .show();
    }

    public static class obj_intro {
        public final View view;
        public final String title;
        public final String desc;

        public obj_intro(View view, String title, String desc) {
            this.view = view;
            this.title = title;
            this.desc = desc;
        }
    }
}
