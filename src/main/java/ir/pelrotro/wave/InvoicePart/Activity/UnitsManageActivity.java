/*
 * Shows the stored units in a list that can be reordered by dragging, lets the user add or rename
 * a unit through one input dialog, and saves the list order when the activity pauses. onCreate
 * loads all units from DBAdapter once into units. The same list backs the UnitsAdapter inside the
 * drag-and-drop wrapper, so drags and EditAdd insertions both change it in place. onPause then
 * stores each unit's index as its sortUnit, which is what makes a drag persist. A help panel stays
 * visible until onHlpClick clears its flag in Setting.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.UnitsAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_unit;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;

public class UnitsManageActivity extends AppCompatActivity {
    /**
     * Filled in onCreate and shared with the adapter; its index order is what onPause writes back
     * as sortUnit.
     */
    List<obj_unit> units;
    DBAdapter db;
    View rl_hlp;
    RecyclerView rc;
    Setting setting;
    public void onBack(View v){onBackPressed();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_units);

        setting=new Setting(this);
        db=new DBAdapter(this);
        // The database is opened only around each read or write, not held open for the activity's
        // life, so onPause and the dialog open it again themselves.
        db.open();
        units=db.getAllUnits();
        db.close();

        rc=findViewById(R.id.rc);

        RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // A drag starts only after a long press, never on a plain move, so a normal swipe still
        // scrolls the list.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);

        mRecyclerViewDragDropManager.setDraggingItemRotation((float) -3.0);
        mRecyclerViewDragDropManager.setDraggingItemAlpha((float) 0.7);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rc.setLayoutManager(layoutManager);
        // The RecyclerView gets the manager's wrapped adapter rather than UnitsAdapter itself, and
        // attachRecyclerView is called after it so the manager can follow touches on this list.
        rc.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(new UnitsAdapter(units,this)));
        mRecyclerViewDragDropManager.attachRecyclerView(rc);
        rc.setItemAnimator(null);

        rl_hlp=findViewById(R.id.rl_hlp);
        // The panel is shown only while Setting reports the "unitsManager" help flag as true.
        rl_hlp.setVisibility(setting.getShowHelp("unitsManager")?View.VISIBLE:View.GONE);
        TextView hlp_txt=(TextView)rl_hlp.findViewById(R.id.hlp_txt);
        hlp_txt.setText(getResources().getString(R.string.hlp_mngUnits));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onHlpClick(View v) {
        // The flag is cleared before the fade starts, so the panel stays hidden on later visits.
        setting.setShowHelp("unitsManager",false);
        rl_hlp.animate().alpha(0).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the 200 ms fade to alpha 0 ends, the panel is set to GONE so the space it
                // took closes up.
                rl_hlp.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    public void fabAddClick(View v){
        // A null unit selects add mode, and position 0 puts the new unit at the top of the list.
        EditAdd(null,0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each unit's sortUnit becomes its current list index. For example, a unit dragged to the
        // third row is saved with 2. An empty list writes nothing.
        for (int i=0;i<units.size();i++){
            db.open();
            units.get(i).sortUnit=i;
            db.updateUnit(units.get(i));
            db.close();
        }
    }

    /**
     * Opens one dialog for both cases: if aUnit is null it adds a unit at list position p,
     * otherwise it renames aUnit, whose row is at p. autoDismiss is off, so a rejected name leaves
     * the dialog open, and only dialog.dismiss() closes it. inputRange requires at least 2
     * characters and sets no upper limit.
     */
    public void EditAdd(obj_unit aUnit,int p){
        Window window = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .autoDismiss(false)
                .title((aUnit==null?"افزودن":"ویرایش ")+" واحد")
                .positiveText("ثبت")
                .negativeText("انصراف")
                .inputRange(2,-1)
                .input("نام واحد", aUnit==null?null:aUnit.name, (dialog, input) -> {

                    db.open();
                    // c is the count getCountUnit returns for the typed text. A new unit is
                    // rejected for any c above 0. A rename that keeps the same name is rejected
                    // only when c is above 1. A rename to a different name is rejected when c is 1
                    // or more.
                    int c=db.getCountUnit(input.toString());

                    // Reject the name if another unit already uses it
                    if ((aUnit==null && c>0)||(aUnit!=null&&c>1&&aUnit.name.equals(input.toString()))||(aUnit!=null&&c>=1&&!aUnit.name.equals(input.toString()))){
                        Extra.Snack(UnitsManageActivity.this,dialog.getView(),"نام واحد تکراری است.");
                    }else {

                        if(aUnit==null) {
                            obj_unit o=new obj_unit();
                            o.name=input.toString();
                            // sortUnit starts at 0 here; the real order is written later in
                            // onPause from the list index.
                            o.sortUnit=0;
                            db.insertUnit(o);
                            units.add(p,o);
                            rc.getAdapter().notifyItemInserted(p);
                            // Every row from p onward moves down by one, so those rows are
                            // re-bound along with the inserted one.
                            rc.getAdapter().notifyItemRangeChanged(p, rc.getAdapter().getItemCount());
                            rc.scrollToPosition(0);

                        }else {
                            aUnit.name=input.toString();
                            db.updateUnit(aUnit);
                            rc.getAdapter().notifyItemChanged(p);
                        }

                        dialog.dismiss();
                    }
                    // Runs whether the name was accepted or rejected, matching the open done
                    // before the check.
                    db.close();

                })
                .onNegative((dialog, which) ->  dialog.dismiss())
                .show().getWindow();
        // The rounded background is applied to the dialog window after show(), once the window
        // exists.
        window.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }
}
