/*
 * Creates or edits a note, with a title, text, done state, icon, tint, two dates, tags and an
 * optional linked customer. onCreate loads the note when a "note_ID" extra is given. edtNote stays
 * null for a new note, and that null check later decides between insert and update and whether
 * delete is offered. Each date button keeps its date string in its view tag, separate from the
 * label it shows. Tags live only as Chip children of chip_group until SaveClick reads them back.
 * The icon picker and the customer picker return through activity-result launchers, which update
 * the shared icon and customer fields.
 */
package ir.pelrotro.wave.NotifPart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.IconSlctorActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.NotifPart.obj_adapter.obj_note;
import ir.pelrotro.wave.NotifPart.obj_adapter.obj_noteTag;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddNoteActivity extends AppCompatActivity implements View.OnClickListener{

    ImageView nemadak;
    DBAdapter db;
        /**
         * Drawable resource name and tint for the note icon. They get defaults for a new note, the
         * stored values when editing, and are replaced by the icon picker's result.
         */
        String IconName;
    int IconColor;
    /**
     * Null while creating a note. Non-null means editing, which makes SaveClick update instead of
     * insert and lets onRmvClick delete.
     */
    obj_note edtNote;

    View btn_rmv;
    View btn_done;
    TextView et_title;
    RadioButton rb_doing;
    RadioButton rb_isdone;
    TextView et_desc;

    ChipGroup chip_group;

    TextView btn_showDate;
    TextView btn_AddDate;
    View slctCustomer;
    View ll_darvajh;
    /**
     * The customer last picked or loaded. SaveClick stores it only if chk_darvajh is checked.
     */
    obj_customer slctdCustomer = null;
    CheckBox chk_darvajh;
    private Typeface standarNumFont;

    /**
     * Reads the chosen icon name and colour from the picker's extras and redraws the icon at once.
     */
    ActivityResultLauncher<Intent> onIconRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    IconName = data.getExtras().getString("cat_icon_name");
                    IconColor = data.getExtras().getInt("cat_icon_color");
                    initIcon();
                }
            });

    /**
     * Looks up the picked customer by the returned "customerID" extra, defaulting to -1 when
     * absent, and fills the customer view.
     */
    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    obj_customer customer;

                    db.open();
                    customer = db.getCustomer(data.getIntExtra("customerID", -1));
                    db.close();
                    this.slctdCustomer = customer;
                    Extra.initBuyer(slctCustomer, customer);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        db = new DBAdapter(this);

        // Must run before the edit and "customerID" branches below, because they use chk_darvajh
        // and slctCustomer, which are assigned here.
        initCustomerView();
        nemadak = (ImageView) findViewById(R.id.nemadak);
        btn_rmv = findViewById(R.id.btn_rmv);
        btn_done = findViewById(R.id.btn_done);
        et_desc = (TextView) findViewById(R.id.et_desc);
        et_title = (TextView) findViewById(R.id.et_title);
        rb_doing = (RadioButton) findViewById(R.id.rb_doing);
        rb_isdone = (RadioButton) findViewById(R.id.rb_isdone);
        AutoCompleteTextView et_tags = (AutoCompleteTextView) findViewById(R.id.et_tags);
        chip_group = (ChipGroup) findViewById(R.id.chip_group);
        btn_showDate = (TextView) findViewById(R.id.btn_showDate);
        btn_AddDate = (TextView) findViewById(R.id.btn_AddDate);

        // Loaded before the edit branch, because addChip applies this font to every chip it
        // creates there.
        standarNumFont = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");

        // the button shows the picked date, its tag keeps it as yyyy-MM-dd
        btn_AddDate.setOnClickListener(view -> {
            // The label uses the year, month and day that the picker callback passes in. The tag
            // is built separately from the Calendar fields, so the label and the tag can differ in
            // calendar and format.
            new DatePicker.Builder().minDate(1380, 1, 1)
                    .build((picker, calendar, day, month, year) -> {

                        String dataSelected = "تاریخ ثبت : " + (year + "/" + month + "/" + day);
                        btn_AddDate.setText(dataSelected);
                        String mm;
                        if (calendar.get(Calendar.MONTH) > 9)
                            mm = calendar.get(Calendar.MONTH) + "";
                        else
                            mm = "0" + calendar.get(Calendar.MONTH);
                        String dd;
                        // Values up to 9 get a leading zero: day 7 becomes "07" and day 12 stays
                        // "12".
                        if (calendar.get(Calendar.DAY_OF_MONTH) > 9)
                            dd = calendar.get(Calendar.DAY_OF_MONTH) + "";
                        else
                            dd = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                        String msg = calendar.get(Calendar.YEAR) + "" + "-" + mm + "-" + dd + "";
                        btn_AddDate.setTag(msg);

                    }).show(getSupportFragmentManager(), "");
        });

        // Same as the add-date picker, but for the display date and its own button and tag.
        btn_showDate.setOnClickListener(view -> {
            new DatePicker.Builder().minDate(1380, 1, 1)
                    .build((picker, calendar, day, month, year) -> {

                        String dataSelected = "تاریخ نمایش: " + (year + "/" + month + "/" + day);
                        btn_showDate.setText(dataSelected);
                        String mm;
                        if (calendar.get(Calendar.MONTH) > 9)
                            mm = calendar.get(Calendar.MONTH) + "";
                        else
                            mm = "0" + calendar.get(Calendar.MONTH);
                        String dd;
                        if (calendar.get(Calendar.DAY_OF_MONTH) > 9)
                            dd = calendar.get(Calendar.DAY_OF_MONTH) + "";
                        else
                            dd = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                        String msg = calendar.get(Calendar.YEAR) + "" + "-" + mm + "-" + dd + "";
                        btn_showDate.setTag(msg);

                    }).show(getSupportFragmentManager(), "");
        });

        if (getIntent().hasExtra("note_ID")) {
            db.open();
            edtNote = db.getNote(getIntent().getExtras().getInt("note_ID"));
            db.close();
        }
        // A new note gets the default icon and colour, no delete button, and today's date as both
        // its add date and its show date.
        if (edtNote == null) {
            IconName = "cat_ic_3_208";
            IconColor = getResources().getColor(R.color.colorPrimary);
            btn_rmv.setVisibility(View.GONE);
            Calendar calendar = Calendar.getInstance();
            String mm;
            if (calendar.get(Calendar.MONTH) > 9)
                mm = calendar.get(Calendar.MONTH) + "";
            else
                mm = "0" + calendar.get(Calendar.MONTH);
            String dd;
            if (calendar.get(Calendar.DAY_OF_MONTH) > 9)
                dd = calendar.get(Calendar.DAY_OF_MONTH) + "";
            else
                dd = "0" + calendar.get(Calendar.DAY_OF_MONTH);
            String msg = calendar.get(Calendar.YEAR) + "" + "-" + mm + "-" + dd;
            // Only the label is converted with Extra.Milady2Persian; both tags keep the
            // unconverted string, which is what SaveClick stores.
            String data = Extra.Milady2Persian(msg);
            btn_AddDate.setText("ثبت : " + data);
            btn_showDate.setText("نمایش : " + data);
            btn_showDate.setTag(msg);
            btn_AddDate.setTag(msg);
        } else {
            IconName = edtNote.n_icon_name;
            IconColor = edtNote.n_icon_color;
            et_title.setText(edtNote.n_title);
            et_desc.setText(edtNote.n_txt);
            // n_isdone 0 checks "doing" and 1 checks "done"; any other value leaves both radio
            // buttons unchecked.
            rb_doing.setChecked(edtNote.n_isdone == 0 ? true : false);
            rb_isdone.setChecked(edtNote.n_isdone == 1 ? true : false);
            btn_rmv.setVisibility(View.VISIBLE);

            // Checking the box also fires the listener set in initCustomerView, which shows the
            // customer panel.
            if (edtNote.customer != null) {
                chk_darvajh.setChecked(true);
                slctdCustomer = edtNote.customer;
                Extra.initBuyer(slctCustomer, slctdCustomer);
            }
            btn_AddDate.setText("ثبت: " + Extra.Milady2Persian(edtNote.n_adddate));
            btn_AddDate.setTag(edtNote.n_adddate);
            btn_showDate.setText("نمایش: " + Extra.Milady2Persian(edtNote.n_showdate));
            btn_showDate.setTag(edtNote.n_showdate);

            // Rebuilds one removable chip for each stored tag, so saving without changes writes
            // the same tag names back.
            for (obj_noteTag tag : edtNote.tags) {
                addChip(tag.getNt_name());
            }
        }

        // Runs after the edit branch, so a passed customer replaces any customer stored on the
        // note, and the checkbox and picker are locked so the user cannot change it.
        if (getIntent().hasExtra("customerID")) {
            db.open();
            slctdCustomer = db.getCustomer(getIntent().getExtras().getInt("customerID"));
            Extra.initBuyer(slctCustomer, slctdCustomer);
            chk_darvajh.setChecked(true);
            chk_darvajh.setEnabled(false);
            slctCustomer.setEnabled(false);
            slctCustomer.setClickable(false);
            db.close();
        }


        // Draws the icon chosen above, whether a default or the stored one.
        initColoIcon();

        et_tags.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Each change queries the database for tags matching the trimmed text and replaces the
            // suggestion adapter. Database errors are caught and only printed, so the chip logic
            // after the catch still runs.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    db.open();
                    List<obj_noteTag> tags = db.findTags(s.toString().trim());
                    db.close();

                    List<String> myOptions = new ArrayList<>();

                    for (obj_noteTag tag : tags) {
                        myOptions.add(tag.getNt_name());
                    }
                    ArrayAdapter myAdapter = new ArrayAdapter(getApplicationContext()
                            , android.R.layout.simple_spinner_dropdown_item, myOptions);
                    et_tags.setThreshold(1);
                    et_tags.setAdapter(myAdapter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                String strnew = s.toString();
                // a trailing space turns the typed text into a tag chip
                if (strnew.endsWith(" ")) {
                    // Typing "my tag " adds the chip "my_tag", because inner spaces become
                    // underscores. A lone space adds nothing but still clears the field. Clearing
                    // fires this watcher again with empty text, which does not end in a space, so
                    // the clearing does not repeat.
                    if (strnew.trim().length() > 0)
                        addChip(strnew.trim().replaceAll(" ", "_"));
                    et_tags.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // After a suggestion is picked, the field holds that suggestion's text; it becomes a chip
        // and the field is cleared.
        et_tags.setOnItemClickListener((adapterView, view, i, l) -> {
            String strnew = et_tags.getText().toString().trim();
            addChip(strnew.trim());
            et_tags.setText("");
        });
    }

    /**
     * The close icon calls this activity's onClick, which removes the chip. The same name can be
     * added more than once.
     */
    private void addChip(String chipName) {
        Chip newChip = new Chip(AddNoteActivity.this);
        newChip.setText(chipName.trim());
        newChip.setCloseIconVisible(true);
        newChip.setOnCloseIconClickListener(this);

        newChip.setTypeface(standarNumFont);

        chip_group.addView(newChip);
    }

    private void initCustomerView() {
        ll_darvajh = findViewById(R.id.ll_darvajh);
        chk_darvajh = findViewById(R.id.chk_darvajh);

        slctCustomer = findViewById(R.id.slctCustomer);

        // Opens the customer list with "getcustomer" set; the choice comes back through
        // onCustomerRslt.
        slctCustomer.setOnClickListener(v -> {
            Intent customerAdd_intent = new Intent(this, AllCustomersActivity.class);
            customerAdd_intent.putExtra("getcustomer", true);
            onCustomerRslt.launch(customerAdd_intent);
        });
        // The customer panel is visible only while the checkbox is checked.
        chk_darvajh.setOnCheckedChangeListener((compoundButton, b) -> ll_darvajh.setVisibility(b ? View.VISIBLE : View.GONE));
    }

    public void onIconClick(View view) {
        Intent intent = new Intent(this, IconSlctorActivity.class);
        onIconRslt.launch(intent);

    }

    private void initIcon() {
        // The icon is found by resource name at runtime, and getIdentifier returns 0 when no
        // drawable has that name.
        int drawableResourceId = getResources().getIdentifier(IconName, "drawable", getPackageName());
        nemadak.setImageResource(drawableResourceId);
        nemadak.setColorFilter(IconColor);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * A blank title, or a missing tag on either date button, stops the save with a snackbar and
     * leaves the screen open.
     */
    public void SaveClick(View view) {
        String title = et_title.getText().toString().trim();
        if (title.length() == 0) {
            Extra.Snack(this, chk_darvajh, "عنوان یادداشت وارد نشده!");
            return;
        }
        if (btn_AddDate.getTag() == null || btn_showDate.getTag() == null) {
            Extra.Snack(this, chk_darvajh, "تاریخ ثبت و تاریخ نمایش را وارد نمایید.");
            return;
        }
        obj_note note = new obj_note();
        note.n_title = title;
        note.n_txt = et_desc.getText().toString().trim();
        note.n_adddate = btn_AddDate.getTag().toString();
        note.n_showdate = btn_showDate.getTag().toString();
        note.n_isdone = rb_isdone.isChecked() ? 1 : 0;
        note.n_icon_color = IconColor;
        note.n_icon_name = IconName;

        // Unchecking the box unlinks the customer even if one was picked.
        if (slctdCustomer != null && chk_darvajh.isChecked()) {
            note.customer = slctdCustomer;
        } else {
            note.customer = null;
        }

        // Tags are collected in chip order from the group's children; the instanceof check skips
        // any child that is not a Chip.
        note.tags = new ArrayList<>();
        for (int i = 0; i < chip_group.getChildCount(); i++) {
            if (chip_group.getChildAt(i) instanceof Chip) {
                Chip chip = (Chip) chip_group.getChildAt(i);
                note.tags.add(new obj_noteTag(chip.getText().toString()));

            }
        }

        db.open();

        // The updated note keeps the id of the note being edited.
        if (edtNote == null)
            db.insertNote(note);
        else db.updateNote(note, edtNote.n_id);

        db.close();
        // RESULT_OK signals the caller that notes changed, on save here and also after delete.
        setResult(Activity.RESULT_OK);

        finish();
    }


    private void initColoIcon() {
        if (IconName != null && nemadak != null) {
            int drawableResourceId = getResources().getIdentifier(IconName, "drawable", getPackageName());
            nemadak.setImageResource(drawableResourceId);
            nemadak.setColorFilter(IconColor);
        }
    }

    public void onBack(View view) {
        finish();
    }

    public void onRmvClick(View view) {

        // With nothing saved yet there is nothing to delete, so the button just hides itself.
        if (edtNote == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // Nothing is deleted until the user confirms with the positive button.
        new MaterialDialog.Builder(this)
                .title("هشدار")
                .titleColor(Color.RED)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveColor(Color.RED)
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .content("از حذف این مورد مطمئنید؟")
                .positiveText("بله")
                .negativeText("بیخیال")
                .onPositive((dialog, which) -> {
                    db.open();
                    db.deleteNote(edtNote.n_id);
                    db.close();
                    setResult(Activity.RESULT_OK);
                    finish();
                })
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);


    }

    @Override
    public void onClick(View view) {
        // Only chips created by addChip register this listener, through their close icon.
        if (view instanceof Chip) {
            chip_group.removeView(view);
        }
    }
}
