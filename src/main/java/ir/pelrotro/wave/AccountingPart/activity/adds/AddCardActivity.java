/*
 * Runs the screen that creates a new bank card record or edits an existing one. onCreate loads the
 * card named by the intent's "card_id" extra, if there is one, then wires the input fields, the
 * bank spinner and the expiry date picker, and calls initCard to fill them. Each edit to a watched
 * field goes through onTextChanged, which updates the progress bar, reselects the bank from the
 * card number and reformats the first-charge amount. fabAddclicked checks the name and shaba,
 * builds a Card and either inserts it or updates the loaded one, then closes the screen.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.ValueAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextImageAdapter;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddCardActivity extends AppCompatActivity implements TextWatcher {

    private final int MinCardNameLentgh = 8;
    DBAdapter db;
    /**
     * The card being edited. When it is null, saving inserts a new row; otherwise saving updates
     * the row with this card's id.
     */
    Card edtCard;
    TextImageAdapter banksNameAdapter;
    public View et_cardview, txt_cardview;
    ImageView bankImage;
    public View scrl_inputs;
    public View HlpDasteChk;
    Spinner sp_banks;
    public View frame_card;
    EditText cardName, cardNumber, cardcvv2, cardHesab, et_frstSHarj, et_shaba;
    TextView cardExpire;
    FloatingActionButton fab_addCard, backfromaddCard;
    ProgressBar prgrs;
    CheckBox chk_dastechk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        db = new DBAdapter(this);

        // The database is opened only for this single read and closed at once. Without the extra,
        // edtCard stays null and the screen works in create mode.
        if (getIntent().hasExtra("card_id")) {
            db.open();
            Card tmpCard = db.getCard(getIntent().getExtras().getInt("card_id"));
            db.close();
            edtCard = tmpCard;
        }
        scrl_inputs = findViewById(R.id.scrl_inputs);
        et_cardview = findViewById(R.id.et_cardview);
        txt_cardview = findViewById(R.id.txt_cardview);
        // The editable card view is shown and the read-only text view is hidden.
        et_cardview.setVisibility(View.VISIBLE);
        txt_cardview.setVisibility(View.GONE);
        bankImage = findViewById(R.id.bankImage);
        sp_banks = findViewById(R.id.sp_banks);
        cardName = findViewById(R.id.cardName);
        et_frstSHarj = findViewById(R.id.et_frstSHarj);
        et_shaba = findViewById(R.id.et_shaba);
        cardNumber = findViewById(R.id.cardNumber);
        cardcvv2 = findViewById(R.id.cardcvv2);
        cardExpire = findViewById(R.id.cardExpire);
        cardHesab = findViewById(R.id.cardHesab);
        chk_dastechk = findViewById(R.id.chk_dastechk);
        HlpDasteChk = findViewById(R.id.HlpDasteChk);
        frame_card = findViewById(R.id.frame_card);
        backfromaddCard = findViewById(R.id.backfromaddCard);
        fab_addCard = findViewById(R.id.addCard);
        prgrs = findViewById(R.id.prgrs);

        // All six fields share this activity as their watcher, so a keystroke in any of them runs
        // the full onTextChanged pass.
        cardNumber.addTextChangedListener(this);
        cardName.addTextChangedListener(this);
        et_frstSHarj.addTextChangedListener(this);
        et_shaba.addTextChangedListener(this);
        cardcvv2.addTextChangedListener(this);
        cardHesab.addTextChangedListener(this);

        banksNameAdapter = new TextImageAdapter(AddCardActivity.this, getBanksName());
        sp_banks.setAdapter(banksNameAdapter);

        // This fires for user picks and for setSelection calls from setBankSpn, so changing the
        // spinner in code also redraws the card image and colors.
        sp_banks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int genderPosition, long id) {
                TextImageAdapter.Sh_txt_img s = (TextImageAdapter.Sh_txt_img) banksNameAdapter.getItem(genderPosition);
                setBankImage(s.text);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The picker is limited to years 1380 to 1500. The label shows year/month from the
        // callback arguments. The tag stores year-month-day, where the day is always the last day
        // of the chosen month, found with a leap-year check. Month and day are zero-padded, so 9
        // becomes "09" and 10 stays "10". Only the tag is saved as expire_date.
        cardExpire.setOnClickListener(view -> new DatePicker.Builder().minDate(1380, 1, 1).maxDate(1500, 12, 29).showYearFirst(true).closeYearAutomatically(true).build((datePicker, persianCalendar, i, i1, i2) -> {
            cardExpire.setText(i2 + "/" + i1);
            int lastday = Extra.getMonthDays(i1, Extra.kabiseShamsi(i2));

            String month = persianCalendar.get(Calendar.MONTH) > 9 ? persianCalendar.get(Calendar.MONTH) + "" : "0" + persianCalendar.get(Calendar.MONTH);
            String day = lastday > 9 ? lastday + "" : "0" + lastday;
            cardExpire.setTag(persianCalendar.get(Calendar.YEAR) + "-" + month + "-" + day);

            chkProgrees();

        }).show(getSupportFragmentManager(), ""));

        HlpDasteChk.setOnClickListener(view -> {
            showDasteChkHlp();
        });

        initCard();
    }

    /**
     * Shows the help dialog for the checkbook option, with custom typefaces and a rounded white
     * background set on the dialog window.
     */
    private void showDasteChkHlp() {
        new MaterialDialog.Builder(this)
                .title("راهنما")
                .content(R.string.hlp_dastechk)
                .positiveText("خواندم")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Builds the spinner items from the banksName string array, pairing each name with the image
     * that Extra.getImageBank returns for it.
     */
    private List<TextImageAdapter.Sh_txt_img> getBanksName() {
        String[] cardlistnames = getResources().getStringArray(R.array.banksName);
        List<TextImageAdapter.Sh_txt_img> sht = new ArrayList<>();

        for (String s : cardlistnames)
            sht.add(new TextImageAdapter.Sh_txt_img(s, Extra.getImageBank(s, R.mipmap.creditcard_c, false)));
        return sht;
    }

    /**
     * The weights add up to 100. For example, a card number of 9 or more trimmed characters plus a
     * name of 2 or more characters gives 60. CVV2 and expiry date add nothing. Commas are removed
     * from the first-charge text, so a field holding only "," counts as empty.
     */
    private void chkProgrees() {
        int pr = 0;
        if (cardNumber.getText().toString().trim().length() > 8) {
            pr = pr + 30;
        }
        if (cardName.getText().toString().trim().length() > 1) {
            pr = pr + 30;
        }
        if (et_frstSHarj.getText().toString().trim().replaceAll(",", "").length() > 0) {
            pr = pr + 15;
        }
        if (cardHesab.getText().toString().trim().length() > 0) {
            pr = pr + 15;
        }
        if (et_shaba.getText().toString().trim().length() > 0) {
            pr = pr + 10;
        }
        int lastValu = prgrs.getProgress();
        // The bar is animated from its current value to the new one over 200 ms, and only when the
        // value has changed.
        if (lastValu != pr) {
            ValueAnimator animator = ValueAnimator.ofInt(lastValu, pr);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> prgrs.setProgress((Integer) animation.getAnimatedValue()));
            animator.start();
        }
    }

    /**
     * The bank found from the card number is kept in bankImage's tag. The spinner is reselected
     * only when that bank differs from the last one found. This keeps a manual spinner choice
     * until a later edit changes the bank found from the number. The tag is null on the first
     * call, so that call always selects.
     */
    private void initBank() {
        String bank = Extra.getBankNameFromCardNumber(cardNumber.getText().toString());
        if (bankImage.getTag() == null || !bankImage.getTag().toString().trim().equals(bank.trim())) {
            setBankSpn(bank);
        }
        bankImage.setTag(bank);

    }

    /**
     * Scans every item. If nothing matches, the selection is left unchanged. If several items
     * match, the last one wins.
     */
    private void setBankSpn(String bank) {
        for (int i = 0; i < banksNameAdapter.getCount(); i++) {
            TextImageAdapter.Sh_txt_img sh_txt_img = (TextImageAdapter.Sh_txt_img) banksNameAdapter.getItem(i);
            if (sh_txt_img.text.equals(bank)) {
                sp_banks.setSelection(i);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs for any of the six fields, so the first-charge field is reformatted even when another
     * field changed. The watcher is removed before setText so the rewrite does not call
     * onTextChanged again. It is added back afterwards, and the cursor is moved to the end because
     * setText resets it.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        chkProgrees();
        initBank();
        String text = Extra.seRaghmBandi((et_frstSHarj.getText().toString().replaceAll(",", "")));
        try {
            et_frstSHarj.removeTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        et_frstSHarj.setText(text);
        et_frstSHarj.addTextChangedListener(this);
        et_frstSHarj.setSelection(text.length());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Sets the card's bank image, then shows the backgroundCard view colored with the bank's color
     * and a lighter version of it (factor 0.8).
     */
    private void setBankImage(String bankname) {
        //***set zamine kart***
        bankImage.setImageResource(Extra.getImageBank(bankname, R.drawable.creditcard, true));
        int cl = Extra.getColorBank(bankname, txt_cardview.getContext());
        int clright = Extra.getLighterColor(cl, .8f);
        RoundedImageView r = findViewById(R.id.backgroundCard);
        r.setVisibility(View.VISIBLE);
        Extra.applyColors(r, cl, clright);

    }

    /**
     * The checks run in order: a non-empty name, then a shaba that is either empty or at least 24
     * characters. For example, a 20-character shaba shows a snackbar and nothing is saved. An
     * empty first charge is stored as "0".
     */
    public void fabAddclicked(View view) {
        String number = cardNumber.getText().toString().trim();
        String name = cardName.getText().toString().trim();
        String cvv = cardcvv2.getText().toString().trim();
        String frstSharj = et_frstSHarj.getText().toString().trim().replaceAll(",", "");
        frstSharj = frstSharj.length() > 0 ? frstSharj : "0";
        if (name.length() < 1) {
            Extra.Snack(this, view, "یک نام برای حسابتان مشخص کنید.");
            return;
        }
        if (et_shaba.length() != 0 && et_shaba.length() < 24) {
            Extra.Snack(this, view, "شماره شبا باید ۲۴ رقم یا خالی باشد.");
            return;
        }
        // The database is opened only after validation, so the early returns above never leave it
        // open.
        db.open();
        Card léCard = new Card();
        léCard.accountnumber = cardHesab.getText().toString();
        léCard.card_number = number;
        léCard.name = name;
        léCard.frstSharj = frstSharj;
        // CVV2 is parsed only when it is non-empty. Otherwise it keeps the Card default.
        if (cvv.length() > 0) {
            léCard.cvv2 = Integer.parseInt(cardcvv2.getText().toString().trim());
        }
        // Expiry is set only when a date was picked or loaded, because initCard clears the tag.
        if (cardExpire.getTag() != null) {
            léCard.expire_date = cardExpire.getTag().toString();
        }
        léCard.pass = "";
        léCard.shaba = et_shaba.getText().toString();
        léCard.haveDasteChk = chk_dastechk.isChecked();
        // The saved bank name comes from the spinner's current item, whether the user chose it or
        // it was set from the card number.
        léCard.bankName = ((TextImageAdapter.Sh_txt_img) sp_banks.getSelectedItem()).text;

        if (edtCard == null) {
            db.insertCard(léCard);
        } else {
            // Copying the edited card's id makes updateCard write to the existing row.
            léCard.id = edtCard.id;
            db.updateCard(léCard);
        }
        db.close();
        onBackPressed();
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Both the back button and a successful save go through here. The activity finishes with a
     * fade transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The expiry tag is cleared first, so a new card has no expiry date unless one is picked.
     */
    private void initCard() {
        fab_addCard.show();
        backfromaddCard.show();
        cardExpire.setTag(null);
        if (edtCard == null) {
            cardName.setText("");
            cardcvv2.setText("");
            cardExpire.setText("");
            cardNumber.setText("");
            cardHesab.setText("");
            et_frstSHarj.setText("");
            et_shaba.setText("");
            chk_dastechk.setChecked(true);
            prgrs.setProgress(0);
        } else {
            // Each setText here fires onTextChanged, which updates progress and may reselect the
            // bank from the number. A CVV2 of 0 is shown as empty.
            cardName.setText(edtCard.name);
            cardcvv2.setText(edtCard.cvv2 != 0 ? "" + edtCard.cvv2 : "");
            cardExpire.setText(Extra.Milady2Persian(edtCard.expire_date, true, false));
            cardNumber.setText(edtCard.card_number);
            cardHesab.setText(edtCard.accountnumber);
            cardExpire.setTag(edtCard.expire_date);
            et_frstSHarj.setText(edtCard.frstSharj);
            et_shaba.setText(edtCard.shaba);
            chk_dastechk.setChecked(edtCard.haveDasteChk);
            // Called after cardNumber is filled, so the saved bank name replaces the one found
            // from the number.
            setBankSpn(edtCard.bankName);
            // A card whose number is "*NOCARD*" closes this screen right away instead of being
            // edited.
            if (edtCard.card_number.equals("*NOCARD*")) finish();
        }
        // Focus and the soft keyboard go to the name field.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        cardName.requestFocus();
        imm.showSoftInput(cardName, 0);

    }

    /**
     * Wraps the base context with ViewPump so views inflated for this activity pass through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
