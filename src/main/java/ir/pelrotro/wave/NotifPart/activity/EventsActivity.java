/*
 * Lists stored events between two dates, loading them only after an entrance animation has played.
 * When the animation chain reaches its onStop callback, fromToDay fills both date fields from
 * Extra.getFromToNextMonth, and rfrsh(false) queries DBAdapter.getPeriodicNotif using the values
 * kept in the two views' tags. Picking a new date through DateClick only rewrites that view's text
 * and tag and empties the list. The query runs again when onSrch is clicked. The no-result panel
 * is shown whenever the current list is empty.
 */
package ir.pelrotro.wave.NotifPart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.NotifPart.obj_adapter.NotifLineAdapter;
import ir.pelrotro.wave.NotifPart.obj_adapter.NotifLineModel;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EventsActivity extends AppCompatActivity {

    TextView btn_fromDate, btn_toDate;
    NotifLineAdapter notifLineAdapter;
    RecyclerView rc;
    DBAdapter db;
    /**
     * Grouped rows for the adapter; each rfrsh call replaces this list and builds a new adapter
     * from it.
     */
    List<List<NotifLineModel>> itms;
    ImageView img_noresult;
    TextView txt_nosrch;
    View incnoresult;
    FloatingActionButton fabaddEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elanat);

        db = new DBAdapter(this);

        fabaddEvent = (FloatingActionButton) findViewById(R.id.fabaddEvent);
        btn_toDate = (TextView) findViewById(R.id.btn_toDate);
        btn_fromDate = (TextView) findViewById(R.id.btn_fromDate);

        rc = (RecyclerView) findViewById(R.id.rc);
        rc.setHasFixedSize(true);
        // Tapping the empty area outside the list items closes the screen
        rc.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only ACTION_UP is checked, so a drag that ends over empty space also closes the
                // screen; returning true consumes that event.
                int act = e.getAction();
                if (act == MotionEvent.ACTION_UP) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child == null) {
                        finish();
                        return true;
                    }
                }
                return false;
            }
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        // Starts the list and app bar fully transparent so the fadeIn steps below animate them
        // from invisible.
        rc.setAlpha(0);

        AppBarLayout ablay = (AppBarLayout) findViewById(R.id.materialup_appbar);
        ablay.setAlpha(0);

        incnoresult = findViewById(R.id.incnoresult);
        img_noresult = (ImageView) incnoresult.findViewById(R.id.noresult);
        img_noresult.setImageResource(R.drawable.err_no_notif);
        txt_nosrch = (TextView) incnoresult.findViewById(R.id.txt_nosrch);
        incnoresult.setVisibility(View.GONE);

        // Keeps the button hidden until the onStop callback reveals it just before its own
        // slide-in step.
        fabaddEvent.setVisibility(View.INVISIBLE);
        // The app bar slides and fades in after a 400 ms delay over 200 ms, then the list fades in
        // over 300 ms; only after that step does onStop load the data, so the first query never
        // runs before the views are laid out.
        ViewAnimator
                .animate(ablay).slideTopIn().fadeIn().startDelay(400).duration(200)
                .thenAnimate(rc).fadeIn().duration(300)
                .onStop(() -> {
                    fromToDay();
                    fabaddEvent.setVisibility(View.VISIBLE);
                })
                .thenAnimate(fabaddEvent).slideBottomIn().duration(400)
                .start();
    }

    /**
     * rfrsh reads the tags, not the displayed text, so both tags must be set here before
     * rfrsh(false) runs; the text shows the Milady2Persian conversion of the same value.
     */
    private void fromToDay() {

        CivilDate civilDate = new CivilDate();
        String[] fromTo = Extra.getFromToNextMonth(civilDate);

        btn_fromDate.setText(Extra.Milady2Persian(fromTo[0]));
        btn_fromDate.setTag(fromTo[0]);
        btn_toDate.setText(Extra.Milady2Persian(fromTo[1]));
        btn_toDate.setTag(fromTo[1]);
        rfrsh(false);
    }

    /**
     * With false, the list is queried from the two tags; with true, the list is emptied and the
     * prompt asks the user to search. Either way the database is opened and closed around this
     * block, and a fresh adapter and layout animation are set so items replay the left-to-right
     * animation.
     */
    private void rfrsh(boolean isDateSetted) {

        db.open();
        if (!isDateSetted) {
            itms = db.getPeriodicNotif(btn_fromDate.getTag().toString(), btn_toDate.getTag().toString());
            txt_nosrch.setText("در بازه زمانی مشخص شده هیچ رویدادی پیدا نشد.");
            img_noresult.setVisibility(View.VISIBLE);
        } else {
            itms = new ArrayList<>();
            txt_nosrch.setText("بازه زمانی تغییر کرد.\nبرروی جستجو \uD83D\uDD0D  کلیک کنید.");
            img_noresult.setVisibility(View.GONE);
        }
        db.close();

        notifLineAdapter = new NotifLineAdapter(itms);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_lft_to_rght);
        rc.setLayoutAnimation(controller);
        rc.setAdapter(notifLineAdapter);
        // An empty result, including the cleared list after a date change, shows the no-result
        // panel with the message chosen above.
        incnoresult.setVisibility((itms.size() > 0) ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void closeAct(View view) {
        EventsActivity.this.finish();
    }

    /**
     * v must be a TextView, since the callback casts it. The picker cannot go earlier than year
     * 1380, month 1, day 1. The visible text uses the picker's year, month and day, while the tag
     * is built from the Calendar fields.
     */
    public void DateClick(View v) {
        DatePicker.Builder builder = new DatePicker.Builder()
                .minDate(1380, 1, 1);
        builder.build((view, calendar, year, month, day) -> {
            ((TextView) v).setText(day + "/" + month + "/" + year);

            // Pads single-digit values to two characters, so a month value of 3 becomes "03" while
            // 10 and above stay as they are; the tag then takes the form year-MM-DD.
            String monthString = (calendar.get(Calendar.MONTH) > 9) ? calendar.get(Calendar.MONTH) + "" : ("0" + calendar.get(Calendar.MONTH));
            String dayString = (calendar.get(Calendar.DATE) > 9) ? calendar.get(Calendar.DATE) + "" : ("0" + calendar.get(Calendar.DATE));

            v.setTag(calendar.get(Calendar.YEAR) + "-" + monthString + "-" + dayString);
            // Passes true so results from the old range are cleared instead of re-queried, and
            // they stay cleared until onSrch.
            rfrsh(true);
        }).show(getSupportFragmentManager(), "");
    }

    public void onSrch(View view) {
        rfrsh(false);
    }

    public void onHlpClick(View view) {
        MaterialDialog virayiAzmoondan =
                new MaterialDialog.Builder(this)
                        .title("راهنما")
                        .content(R.string.hlp_eventsAct)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .positiveText("خواندم")
                        .show();

        // The background is set on the decor view after show(), so it applies to the dialog that
        // is already shown.
        View dv = virayiAzmoondan.getWindow().getDecorView();
        dv.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onNotesClick(View view) {
        startActivity(new Intent(this, NotesActivity.class));
    }

    /**
     * Started without a result callback, so this list is not refreshed when the new note's screen
     * returns.
     */
    public void AddNoteClick(View view) {
        startActivity(new Intent(this, AddNoteActivity.class));
    }

}
