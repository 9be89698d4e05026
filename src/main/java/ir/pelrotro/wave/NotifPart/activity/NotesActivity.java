/*
 * Shows notes in two NotesFragment tabs, one for done notes and one for in-progress notes, both
 * filtered by the same optional customer ID and tag ID taken from the launching intent. If the
 * intent carries chkPin set to true, PinActivity.chkStartPin runs before the layout is set. Adding
 * a note goes through the onActRslt launcher, and on RESULT_OK both fragments refresh. Changing
 * the sort order in onOrderClick stores the choice in Setting and refreshes both fragments as
 * well.
 */
package ir.pelrotro.wave.NotifPart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.PinActivity;
import ir.pelrotro.wave.NotifPart.fragment.NotesFragment;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

public class NotesActivity extends AppCompatActivity {

    /**
     * -1 means no customer filter. FabAddClick forwards the ID to AddNoteActivity only when it
     * differs from -1.
     */
    int customer_id = -1;

    NotesFragment allDoneNotes, allDoingNote;

    Typeface font;
    TabLayout tabLayout;
    Setting setting;
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires. The callback relies on both fragments having been built in onCreate.
     */
    public ActivityResultLauncher<Intent> onActRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    allDoingNote.rfrsh();
                    allDoneNotes.rfrsh();
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("chkPin") && getIntent().getExtras().getBoolean("chkPin") == true) {
            PinActivity.chkStartPin(this);
        }

        setContentView(R.layout.activity_notes);

        setting = new Setting(this);

        font = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        tabLayout = (TabLayout) findViewById(R.id.materialup_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.materialup_viewpager);

        if (getIntent().hasExtra("customerID"))
            customer_id = getIntent().getExtras().getInt("customerID");

        // -1 is passed unchanged to both fragments when the intent has no tag_id.
        long tag_id = -1;
        if (getIntent().hasExtra("tag_id"))
            tag_id = getIntent().getExtras().getLong("tag_id");


        allDoneNotes = new NotesFragment();
        Bundle bd1 = new Bundle();
        // The noteIsDone flag, 1 here and 0 below, is the only argument that differs between the
        // two otherwise identical fragments.
        bd1.putInt("noteIsDone", 1);
        bd1.putInt("customerID", customer_id);
        bd1.putLong("tag_id", tag_id);
        allDoneNotes.setArguments(bd1);

        allDoingNote = new NotesFragment();
        Bundle bd2 = new Bundle();
        bd2.putInt("noteIsDone", 0);
        bd2.putInt("customerID", customer_id);
        bd2.putLong("tag_id", tag_id);
        allDoingNote.setArguments(bd2);

        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // getCount() is 2, so this selects index 1, and the screen opens on the in-progress tab.
        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);

        // Runs after setupWithViewPager, because the tabs whose font is changed are created by
        // that call.
        ExtraMthd.changeTabsFont(tabLayout, this);
    }


    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish() so the fade replaces the default exit transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void FabAddClick(View view) {
        Intent nIntent = new Intent(this, AddNoteActivity.class);
        if (customer_id != -1)
            nIntent.putExtra("customerID", customer_id);
        onActRslt.launch(nIntent);
    }

    public void onOrderClick(View view) {
        MaterialDialog overFilterDlg =
                new MaterialDialog.Builder(NotesActivity.this)
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .title("مرتب سازی")
                        .content("یادداشت ها بر چه اساسی مرتب شوند؟")
                        .items(R.array.orderNotesBy)
                        .itemsCallbackSingleChoice(setting.getOrderNotes(), (dialog, itemView, which, text) -> {
                            setting.setOrderNotes(which);
                            // A failing refresh only prints the stack trace. The callback still
                            // returns true, which keeps the new selection.
                            try {
                                allDoingNote.rfrsh();
                                allDoneNotes.rfrsh();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return true;
                        })
                        .show();

        View dv = overFilterDlg.getWindow().getDecorView();
        dv.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Hands out the two fragments built in onCreate instead of creating new ones. Position 0 maps
     * to done and 1 to in-progress; the null and "Tab n" fallbacks are unreachable while the count
     * stays at 2.
     */
    private class TabsAdapter extends FragmentPagerAdapter {

        private static final int TAB_COUNT = 2;

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return allDoneNotes;
                case 1:
                    return allDoingNote;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "انجام شده";
                case 1:
                    return "در حال انجام";
            }
            return "Tab " + position;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }
}
