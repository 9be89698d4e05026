/*
 * Lets the user create a new money transaction or edit a stored one: amount, income or cost type,
 * category, card, date, time, description and up to three document images. onCreate binds the
 * views and fills them from one of three sources: the stored transaction when the "Edit" extra is
 * true, an obj_transaction passed as "AddFromSms", or the current clock. Save then builds an
 * obj_transaction from the views and inserts or updates it through DBAdapter. Category, card and
 * image choices come back through three ActivityResultLaunchers held as fields. The date lives
 * twice on btn_date: its tag holds the year-month-day string that Save stores, and its text holds
 * the Persian label that DateClick parses.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.calculatorlibe.CalculatorDialog;
import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity;
import ir.pelrotro.wave.AccountingPart.activity.PinActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextImageAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_transaction;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Number2Fa;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddTransactionsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Key for View.setTag(int, Object) under which each image slot keeps the file path it shows; a
     * null tag means the slot is empty, which both pickImage and rmvImage test.
     */
    private final int tag_img_path = -4235;
    View circlebozorge;
    View circleKushike;
    View scroll;
    View btn_done;
    EditText et_desc;
    EditText et_price;
    View showCalculator;
    TextView number2Fa;
    View card_cat;
    ImageView slct_img_1, slct_img_2, slct_img_3;
    Spinner sp_cards;
    RadioButton rd_daramad;
    RadioButton rd_hazine;
    TextView btn_date, btn_time;
    /**
     * Currently chosen category, null when none; every redraw replaces it with the value
     * Extra.initCat returns.
     */
    Category slctCat;
    Setting setting;
    View rg_type;
    /**
     * Transaction loaded for editing, null in add mode; that null decides insert versus update in
     * Save and the -1 image folder in pickImage.
     */
    obj_transaction editdTrans;
    FloatingActionButton btn_rmv;
    /**
     * Kept in the same order as the spinner adapter built in initCard, so Save can map the
     * selected position straight to a card id.
     */
    List<Card> cards;
    DBAdapter db;
    /**
     * Image slot waiting for the picker result; set in pickImage and cleared once a picked image
     * is shown.
     */
    ImageView slcted_img;
    /**
     * On RESULT_OK, reloads the category whose id came back as "catID" and redraws the category
     * card; a cancelled pick leaves slctCat unchanged.
     */
    ActivityResultLauncher<Intent> onCatRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode()   == RESULT_OK) {
                    int catID = result.getData().getExtras().getInt("catID");
                    db.open();
                    slctCat = db.getCat(catID);
                    db.close();
                    slctCat = Extra.initCat(card_cat, slctCat);
                }
            });
    /**
     * The card list is rebuilt whatever the result code, so a card added in AddCardActivity
     * appears; with id -1 and no bank name nothing matches, so the spinner goes back to its first
     * entry.
     */
    ActivityResultLauncher<Intent> onCardsRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> initCard(-1, null));
    ActivityResultLauncher<Intent> onPickImgRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    String IMAGE_PATH = result.getData().getExtras().getString("imagePath");
                    if (slcted_img != null) {
                        Glide.with(this).load(IMAGE_PATH).into(slcted_img);

                        // Storing the path marks the slot as filled, so pickImage now previews it
                        // instead of picking, and rmvImage can delete the file.
                        slcted_img.setTag(tag_img_path, IMAGE_PATH);
                        slcted_img = null;
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PinActivity.chkStartPin runs only when the "chkPin" extra is present and true, before
        // the layout is set.
        if (getIntent().hasExtra("chkPin") && getIntent().getExtras().getBoolean("chkPin")) PinActivity.chkStartPin(this);

        setContentView(R.layout.activity_add_transactions);

        db = new DBAdapter(this);
        setting = new Setting(this);
        circlebozorge = findViewById(R.id.circlebozorge);
        circleKushike = findViewById(R.id.circleKushike);
        showCalculator = findViewById(R.id.showCalculator);
        btn_done = findViewById(R.id.btn_done);
        btn_rmv = findViewById(R.id.btn_rmv);
        scroll = findViewById(R.id.scroll);
        rg_type = findViewById(R.id.rg_type);
        number2Fa = findViewById(R.id.number2Fa);
        number2Fa.setVisibility(View.GONE);
        et_price = findViewById(R.id.et_price);
        ((TextView) findViewById(R.id.title_price)).setText("مبلغ (" + setting.getMoneyUnitText() + ")");
        et_desc = findViewById(R.id.et_desc);
        sp_cards = findViewById(R.id.sp_cards);
        slct_img_1 = findViewById(R.id.slct_img_1);
        slct_img_2 = findViewById(R.id.slct_img_2);
        slct_img_3 = findViewById(R.id.slct_img_3);
        card_cat = findViewById(R.id.card_cat);
        rd_daramad = findViewById(R.id.rd_daramad);
        rd_hazine = findViewById(R.id.rd_hazine);
        rd_daramad.setOnCheckedChangeListener(this);
        rd_hazine.setOnCheckedChangeListener(this);
        btn_date = findViewById(R.id.btn_date);
        btn_time = findViewById(R.id.btn_time);

        // Two watchers are attached to the price field: txtWatcherMoneySpliter first, then one
        // that fills the number2Fa label.
        et_price.addTextChangedListener(new txtWatcherMoneySpliter(et_price));
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs in beforeTextChanged, so s is the text as it stood before the current edit;
                // commas are stripped before Number2Fa.Int2String converts it.
                String str = Number2Fa.Int2String(s.toString().replaceAll(",", ""));
                number2Fa.setText(str);
                // The label is hidden whenever the converted text is blank, e.g. for an empty
                // field.
                number2Fa.setVisibility(str.trim().length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Calendar calendar = Calendar.getInstance();

        // A notification that opened this screen is dismissed using the id passed as "NotifCode".
        if (getIntent().hasExtra("NotifCode")) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
            notificationManager.cancel(getIntent().getIntExtra("NotifCode", -1));
        }

        // Edit mode loads the transaction with id "objtrkID"; its stored date has the form
        // year-month-day and is split on "-" into calendar, so the shared code below builds the
        // tag and label from it.
        if (getIntent().getBooleanExtra("Edit", false)) {
            int S_Int = getIntent().getExtras().getInt("objtrkID");
            db.open();
            editdTrans = db.getTransaction(S_Int);
            db.close();
            slctCat = editdTrans.category;
            String[] ff = editdTrans.date.split("-");
            calendar.set(Integer.parseInt(ff[0]), Integer.parseInt(ff[1]), Integer.parseInt(ff[2]));
            btn_time.setText(editdTrans.time);
            // The income radio is checked only when the stored type is "+".
            rd_daramad.setChecked(editdTrans.trans_type.equals("+"));
            et_price.setText(editdTrans.price + "");
            et_desc.setText(editdTrans.desc);
            initCard(editdTrans.card_id, null);
            // Images are read from this transaction's own document folder.
            initImages(editdTrans.id);
        } else {
            // SMS mode: the SMS date is applied only when present and containing "-"; otherwise
            // calendar keeps today.
            if (getIntent().hasExtra("AddFromSms")) {
                obj_transaction smsTransaction = (obj_transaction) getIntent().getExtras().get("AddFromSms");
                if (smsTransaction.date != null && smsTransaction.date.contains("-")) {
                    String[] ff = smsTransaction.date.split("-");
                    calendar.set(Integer.parseInt(ff[0]), Integer.parseInt(ff[1]), Integer.parseInt(ff[2]));
                }
                btn_time.setText(smsTransaction.time);
                rd_daramad.setChecked(smsTransaction.trans_type.equals("+"));
                et_price.setText(smsTransaction.price + "");
                // The SMS text is copied into the description only when that setting is on.
                if (setting.getAddSmsTxt2TransDesc()) et_desc.setText(smsTransaction.msg_txt + "");
                // The card is preselected by matching the SMS bank name instead of an id.
                initCard(-1, smsTransaction.bankName);
            } else {
                // A fresh transaction defaults to the current time, each part padded to two
                // digits, e.g. 9:05 gives "09:05".
                String h = calendar.get(Calendar.HOUR_OF_DAY) > 9 ? "" + calendar.get(Calendar.HOUR_OF_DAY) : "0" + calendar.get(Calendar.HOUR_OF_DAY);
                String m = calendar.get(Calendar.MINUTE) > 9 ? "" + calendar.get(Calendar.MINUTE) : "0" + calendar.get(Calendar.MINUTE);
                btn_time.setText(h + ":" + m);

                initCard(-1, null);
            }

            // The remove button is hidden in both add paths, since nothing stored exists to
            // delete.
            btn_rmv.hide();
        }


        // Month and day are padded to two digits before joining, e.g. year 2023, MONTH 4 and
        // DAY_OF_MONTH 7 give the tag "2023-04-07".
        String m = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
        String d = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
        btn_date.setTag(calendar.get(Calendar.YEAR) + "-" + m + "-" + d);
        // The label is the tag converted by Extra.Milady2Persian; DateClick later splits this
        // label on "/".
        btn_date.setText(Extra.Milady2Persian(btn_date.getTag().toString()));

        // Draws the category card from whatever slctCat holds by now, which is set only in edit
        // mode.
        slctCat = Extra.initCat(card_cat, slctCat);

        startAnim();

        btn_done.setOnClickListener(this::Save);

    }

    /**
     * Fills up to three slots from .jpg files in the transaction's folder, returning early when
     * list() gives null. The slot is picked by the file's index among all directory entries, so
     * entries past the third are never shown.
     */
    private void initImages(int transId) {
        File adrs = new File(Extra.getDocImgAdrs(this, "trans", transId));
        if (adrs.list() == null) return;
        // list() is called again on every use, each call reading the directory afresh.
        for (int i = 0; i < adrs.list().length; i++) {
            if (adrs.list()[i].endsWith(".jpg")) {

                switch (i) {
                    case 0: {
                        slct_img_1.setTag(tag_img_path, adrs.getPath() + File.separator + adrs.list()[i]);
                        Glide.with(this).load(adrs.getPath() + File.separator + adrs.list()[i]).into(slct_img_1);
                        break;
                    }
                    case 1: {
                        slct_img_2.setTag(tag_img_path, adrs.getPath() + File.separator + adrs.list()[i]);
                        Glide.with(this).load(adrs.getPath() + File.separator + adrs.list()[i]).into(slct_img_2);
                        break;
                    }
                    case 2: {
                        slct_img_3.setTag(tag_img_path, adrs.getPath() + File.separator + adrs.list()[i]);
                        Glide.with(this).load(adrs.getPath() + File.separator + adrs.list()[i]).into(slct_img_3);
                        break;
                    }
                }

            }
        }
    }

    /**
     * Reloads every card and rebuilds the spinner. Labels are "name (card_number)", or only the
     * name for the "*NOCARD*" marker. The selected position is the last card whose id equals
     * card_select_id or whose bank name equals bankNameSuggest, else 0. E.g. cards with ids 5 and
     * 8 and card_select_id 8 give position 1.
     */
    private void initCard(int card_select_id, String bankNameSuggest) {
        db.open();
        cards = db.getAllCard();
        db.close();

        List<TextImageAdapter.Sh_txt_img> aa = new ArrayList<>();
        int select_item_exist_in_list = 0;
        for (int i = 0; i < cards.size(); i++) {
            Card TMP = cards.get(i);
            String n = TMP.card_number.equals("*NOCARD*") ? TMP.name : TMP.name + " (" + TMP.card_number + ")";
            aa.add(new TextImageAdapter.Sh_txt_img(n, Extra.getImageBank(TMP.bankName, R.mipmap.creditcard_c, false)));
            if (TMP.id == card_select_id || TMP.bankName.equals(bankNameSuggest))
                select_item_exist_in_list = i;
        }
        TextImageAdapter adapter = new TextImageAdapter(this, aa);
        sp_cards.setAdapter(adapter);
        sp_cards.setSelection(select_item_exist_in_list);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Strips commas from the amount and refuses to save an empty one, showing a snackbar instead.
     * Otherwise it copies every field into a new obj_transaction, using "-" when the cost radio is
     * checked and "+" otherwise.
     */
    public void Save(View view) {
        String pc = et_price.getText().toString().replaceAll(",", "");
        if (pc.length() > 0) {
            obj_transaction OJT = new obj_transaction();
            OJT.price = pc;
            OJT.desc = et_desc.getText().toString();
            OJT.date = btn_date.getTag().toString();
            OJT.time = btn_time.getText().toString();
            // Relies on cards matching the spinner order set up in initCard.
            OJT.card_id = cards.get(sp_cards.getSelectedItemPosition()).id;
            OJT.category = slctCat;
            String SS = rd_hazine.isChecked() ? "-" : "+";
            OJT.trans_type = SS;


            db.open();
            if (editdTrans == null) {
                // insertTransaction returns the new row id that names the destination image
                // folder.
                long T_ID = db.insertTransaction(OJT);
                // images picked before saving live in the "-1" folder; move them to the new transaction
                File from = new File(Extra.getDocImgAdrs(this, "trans", -1L));
                File to = new File(Extra.getDocImgAdrs(this, "trans", T_ID));
                from.renameTo(to);
            } else {
                // Keeps the original id so the update hits the same row; its images are already in
                // that id's folder because pickImage used it.
                OJT.id = editdTrans.id;
                db.updateTrans(OJT);
            }
            // When opened from a stored bank SMS, that SMS entry is deleted with the same open
            // connection once the transaction is saved.
            if (getIntent().hasExtra("SMSID")) db.DeleteSmsBank(getIntent().getIntExtra("SMSID", -1));
            db.close();


            // Leaves through onBackPressed so the fade transition is used.
            onBackPressed();
        } else Extra.Snack(this, view, "مبلغ الزامیست");
    }

    /**
     * Every animated view starts transparent so none flashes before its turn. The chain slides in
     * the large circle, then the small circle together with the scroll area, then the price row,
     * then the type group, and finally slides the button row up.
     */
    private void startAnim() {
        scroll.setAlpha(0);
        circleKushike.setAlpha(0);
        circlebozorge.setAlpha(0);
        findViewById(R.id.ll_etPrice).setAlpha(0);
        rg_type.setAlpha(0);
        findViewById(R.id.ll_fabs).setAlpha(0);

        et_price.requestFocus();

        ViewAnimator.animate(circlebozorge)
                .alpha(0, 1)
                .translationX(-500, 0)
                .decelerate()
                .duration(300)
                .startDelay(300)
                .thenAnimate(circleKushike)
                .alpha(0, 1)
                .translationX(-500, 0)
                .andAnimate(scroll)
                .alpha(0, 1)
                .decelerate()
                .duration(300)
                .thenAnimate(findViewById(R.id.ll_etPrice))
                .alpha(0, 1)
                .decelerate()
                .startDelay(100)
                .duration(200)

                .thenAnimate(rg_type)
                .alpha(0, 1)
                .duration(200)
                .thenAnimate(findViewById(R.id.ll_fabs))
                .alpha(0, 1)
                .translationY(500, 0)
                .decelerate()
                .duration(300)
                .onStop(() -> {
                    // Focus and the soft keyboard are requested only after the whole chain stops,
                    // so the keyboard opens once the price field is visible.
                    InputMethodManager keyboard = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    et_price.requestFocus();
                    keyboard.showSoftInput(et_price, 0);
                })
                .start();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens a 24-hour picker preset to the current clock time, not the time already shown, and
     * writes the choice back padded like onCreate.
     */
    public void ClockClick(View view) {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                (view1, hourOfDay, minute) -> {
                    String h = hourOfDay > 9 ? hourOfDay + "" : "0" + hourOfDay;
                    String m = minute > 9 ? minute + "" : "0" + minute;

                    btn_time.setText(h + ":" + m);

                }, mHour, mMinute, true);
        timePickerDialog.setTitle("انتخاب زمان");
        timePickerDialog.show();
    }

    /**
     * The label is read as day/month/year, so ff[2] is the year and ff[0] the day; dates before
     * 1380/1/1 can't be chosen. The callback rewrites the label in the same order and rebuilds the
     * tag from the returned Calendar with the padding onCreate uses.
     */
    public void DateClick(View view) {
        String old = btn_date.getText().toString();
        String[] ff = old.split("/");
        new DatePicker.Builder()
                .minDate(1380, 1, 1)
                .date(Integer.parseInt(ff[2]), Integer.parseInt(ff[1]), Integer.parseInt(ff[0]))
                .build((bottomSheetDialogFragment, calendar, year, month, day) -> {
                    btn_date.setText(day + "/" + month + "/" + year);
                    String mm = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                    String md = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                    btn_date.setTag(calendar.get(Calendar.YEAR) + "-" + mm + "-" + md);

                }).show(getSupportFragmentManager(), "");
    }

    public void showCalculator(View view) {
        // CalculatorDialog writes its result into et_price, using "," as the separator.
        CalculatorDialog.easyCalculate(this, et_price, ",", true, false);
    }

    /**
     * Opens the category list with "getMode" 1442 and KEYS.getType set to 11 when the income radio
     * is checked, else 22; the choice comes back through onCatRslt.
     */
    public void onCatClick(View view) {
        Intent intent = new Intent(this, AllCategoriesActivity.class);
        intent.putExtra("getMode", 1442);
        intent.putExtra(KEYS.getType, rd_daramad.isChecked() ? 11 : 22);
        onCatRslt.launch(intent);
    }

    /**
     * Fires for both radios on a switch, but only the one being checked acts. If the current
     * category is missing or has a zero forIncoms or forCosts flag for the new type, it is cleared
     * and the card redrawn empty; the early return keeps the second test from running for the
     * income radio.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (compoundButton.getId() == rd_daramad.getId() && (slctCat == null || slctCat.forIncoms == 0) && b) {
            slctCat = null;
            slctCat = Extra.initCat(card_cat, slctCat);
            return;
        }
        if (compoundButton.getId() == rd_hazine.getId() && (slctCat == null || slctCat.forCosts == 0) && b) {
            slctCat = null;
            slctCat = Extra.initCat(card_cat, slctCat);
        }
    }

    /**
     * The result is handled by onCardsRslt, which reloads the card list.
     */
    public void onAddCard(View view) {
        onCardsRslt.launch(new Intent(this, AddCardActivity.class));
    }

    /**
     * An empty slot opens the picker on the folder for this transaction: -1 in add mode, the same
     * folder Save renames after insert. A filled slot is shown in a preview dialog instead.
     * overridePendingTransition(0, 0) switches off the transition.
     */
    public void pickImage(View view) {
        if (view.getTag(tag_img_path) == null) {
            slcted_img = (ImageView) view;
            String folderPath = Extra.getDocImgAdrs(this, "trans", editdTrans == null ? -1L : editdTrans.id);
            Intent intent = new Intent(this, ImagePickerActivity.class);
            intent.putExtra("folderPath", folderPath);
            onPickImgRslt.launch(intent);
            overridePendingTransition(0, 0);
        } else {
            Extra.showImageInDialog(this, view.getTag(tag_img_path).toString());
        }
    }

    public void rmvImage(View view) {
        ImageView imageView = null;
        // Maps each remove button to its slot; any other id leaves imageView null and the method
        // returns.
        switch (view.getId()) {
            case R.id.rmv_img_1:
                imageView = slct_img_1;
                break;
            case R.id.rmv_img_2:
                imageView = slct_img_2;
                break;
            case R.id.rmv_img_3:
                imageView = slct_img_3;
                break;
        }

        if (imageView == null || imageView.getTag(tag_img_path) == null) return;

        // Copied into a final local so the dialog lambda can capture it.
        ImageView finalImageView = imageView;

        Window w = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار حذف سند")
                .content("سند انتخابی حذف شود؟")
                .positiveText("بله")
                .negativeText("بیخیال")
                .onPositive((dialog, which) -> {
                    // On confirmation the file is deleted, the tag is cleared so the slot can be
                    // picked again, and the upload placeholder comes back.
                    File adrs = new File(finalImageView.getTag(tag_img_path).toString());
                    adrs.delete();
                    finalImageView.setTag(tag_img_path, null);
                    finalImageView.setImageResource(R.mipmap.ic_btn_uplodphoto);
                }).show()
                .getWindow();
        // The rounded background is set on the window obtained from the shown dialog.
        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void rmvDsc(View view) {
        et_desc.setText("");
    }

    /**
     * Asks for confirmation, then deletes editdTrans through a fresh DBAdapter and finishes
     * without the fade transition; in add mode the button is first hidden.
     */
    public void onRmv(View view) {
        if (editdTrans == null) btn_rmv.hide();
        Window w = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار")
                .content("از حذف تراکنش مطمئنید؟")
                .positiveText("حذف")
                .neutralText("بیخیال")
                .positiveColor(getResources().getColor(R.color.colorDangerButton))
                .onPositive((dialog, which) -> {
                    DBAdapter db = new DBAdapter(this);
                    db.open();
                    db.deleteTrans(editdTrans);
                    db.close();
                    finish();
                }).show()
                .getWindow();
        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

}
