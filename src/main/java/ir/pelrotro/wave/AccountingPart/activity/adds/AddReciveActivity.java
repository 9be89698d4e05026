/*
 * Works on one obj_recive, rcv. onCreate takes it from the objrcv extra or builds a draft, applies
 * the FactoRef and customerId overrides, loads the card list and copies rcv into the views. Dates
 * live in the tags of the two date buttons as "yyyy-MM-dd"-style strings and are shown through
 * Extra.Milady2Persian. onDoneClick checks the input, copies the views back into rcv, and inserts
 * or updates it. It then deletes the source bank SMS and cancels its notification when those
 * extras are present. The db field is opened and closed around each use.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.alirezaafkar.sundatepicker.DatePicker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adds or edits one cash or cheque receipt/payment. Extras: "objrcv" (the row to edit, or a
 * draft), "isnew", "ChnkAndNaghd" (false: cheque only), "isDaryafti", "FactoRef", "customerId",
 * and from a bank SMS "SMSID"/"NotifCode". Ends with RESULT_OK once saved or removed.
 */
public class AddReciveActivity extends AppCompatActivity {

    DBAdapter db;
    obj_recive rcv;
    boolean isNew;
    ArrayList<Card> cards;
    Category slctCat;
    EditText et_amount, et_chkNumber, et_desc;
    RadioButton rb_rec, rb_pay, rb_cash, rb_chk;
    TextView btn_date, btn_chkDate;
    Spinner spn_status, sp_cards;
    View card_cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recive);
        Intent in = getIntent();
        // The default makes an entry new exactly when no objrcv is passed; an explicit isnew lets
        // a caller hand in a prefilled draft and still have it inserted.
        isNew = in.getBooleanExtra("isnew", !in.hasExtra("objrcv"));
        rcv = in.getParcelableExtra("objrcv");
        db = new DBAdapter(this);
        db.open();
        cards = db.getAllCard();
        if (rcv == null) {
            rcv = new obj_recive();
            // A missing ChnkAndNaghd counts as true, so a fresh draft starts as cash; false starts
            // it as a cheque.
            rcv.recType = in.getBooleanExtra("ChnkAndNaghd", true) ? obj_recive.NAGHD : obj_recive.CHECK;
            rcv.isDaryafti = in.getBooleanExtra("isDaryafti", true) ? 1 : 0;
            rcv.FactorRef = obj_recive.FactorRef_NONESET;
            rcv.AddedDate = new CivilDate().getString(true, "-");
        }
        // These come after the draft branch, so they override values in a passed row as well.
        if (in.hasExtra("FactoRef")) rcv.FactorRef = in.getIntExtra("FactoRef", -1);
        // The id arrives as a long and is narrowed to int for the lookup.
        if (in.hasExtra("customerId")) rcv.customer = db.getCustomer((int) in.getLongExtra("customerId", -1));
        db.close();

        ((TextView) findViewById(R.id.toolbar_title)).setText(isNew ? "ثبت دریافت/پرداخت" : "ویرایش دریافت/پرداخت");
        // New rows have no id yet, so the remove button is hidden.
        findViewById(R.id.btn_rmv).setVisibility(isNew ? View.GONE : View.VISIBLE);
        et_amount = findViewById(R.id.et_amount);
        et_amount.addTextChangedListener(new txtWatcherMoneySpliter(et_amount));
        et_chkNumber = findViewById(R.id.et_chkNumber);
        et_desc = findViewById(R.id.et_desc);
        rb_rec = findViewById(R.id.rb_rec);
        rb_pay = findViewById(R.id.rb_pay);
        rb_cash = findViewById(R.id.rb_cash);
        rb_chk = findViewById(R.id.rb_chk);
        btn_date = findViewById(R.id.btn_date);
        btn_chkDate = findViewById(R.id.btn_chkDate);
        spn_status = findViewById(R.id.spn_status);
        sp_cards = findViewById(R.id.sp_cards);
        card_cat = findViewById(R.id.card_cat);

        ArrayAdapter<String> st = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.chk_status));
        st.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_status.setAdapter(st);
        // Preselects rcv's card by id, or -1 when it has none.
        Extra.initSpCards(sp_cards, cards, rcv.card == null ? -1 : rcv.card.id);
        slctCat = Extra.initCat(card_cat, rcv.category);

        // Without ChnkAndNaghd only a cheque can be written here.
        if (!in.getBooleanExtra("ChnkAndNaghd", true) && isNew) rcv.recType = obj_recive.CHECK;
        // Cash stays selectable when the row already is cash, or when ChnkAndNaghd allows it; that
        // extra defaults to !isNew. Editing a cheque with no extra gives true, so cash is enabled.
        // A new entry with ChnkAndNaghd=false is a cheque with cash disabled.
        rb_cash.setEnabled(rcv.recType == obj_recive.NAGHD || in.getBooleanExtra("ChnkAndNaghd", !isNew));
        rb_cash.setChecked(rcv.recType == obj_recive.NAGHD);
        rb_chk.setChecked(rcv.recType == obj_recive.CHECK);
        rb_rec.setChecked(rcv.isDaryafti == 1);
        rb_pay.setChecked(rcv.isDaryafti != 1);
        // The listener is attached after the setChecked calls, so they did not trigger it; the
        // explicit call that follows sets the starting visibility.
        rb_chk.setOnCheckedChangeListener((b, checked) -> showChkViews(checked));
        showChkViews(rb_chk.isChecked());

        if (rcv.getAmount() != null) et_amount.setText(rcv.getAmount());
        if (rcv.CheckNo != null) et_chkNumber.setText(rcv.CheckNo);
        if (rcv.Comment != null) et_desc.setText(rcv.Comment);
        // The stored status is used only when it indexes an entry of chk_status; anything else
        // keeps the spinner's default.
        if (rcv.ststus >= 0 && rcv.ststus < st.getCount()) spn_status.setSelection(rcv.ststus);
        // A blank date leaves the button's tag null, which onDoneClick reads as "use today" for
        // the date and "missing" for the due date.
        setDate(btn_date, "تاریخ", rcv.AddedDate);
        setDate(btn_chkDate, "سررسید", rcv.RecCheckDate);
        btn_date.setOnClickListener(v -> DateClick(btn_date, "تاریخ"));
        btn_chkDate.setOnClickListener(v -> DateClick(btn_chkDate, "سررسید"));
    }

    private void showChkViews(boolean isChk) {
        int vis = isChk ? View.VISIBLE : View.GONE;
        et_chkNumber.setVisibility(vis);
        btn_chkDate.setVisibility(vis);
        spn_status.setVisibility(vis);
    }

    /**
     * The tag keeps the stored string unchanged; only the visible text is converted.
     */
    private void setDate(TextView txt, String tag, String date) {
        if (date == null || date.trim().isEmpty()) return;
        txt.setTag(date);
        txt.setText(tag + ":" + Extra.Milady2Persian(date));
    }

    public void onDoneClick(View v) {
        // Removes the thousands separators that txtWatcherMoneySpliter inserts while typing.
        String amount = et_amount.getText().toString().trim().replaceAll(",", "");
        if (amount.length() == 0) {
            Extra.Snack(this, et_amount, "مبلغ الزامیست");
            return;
        }
        boolean isChk = rb_chk.isChecked();
        // A due date is required only for cheques.
        if (isChk && btn_chkDate.getTag() == null) {
            Extra.Snack(this, et_amount, "تاریخ سررسید چک الزامیست");
            return;
        }
        rcv.setAmount(amount);
        rcv.recType = isChk ? obj_recive.CHECK : obj_recive.NAGHD;
        rcv.isDaryafti = rb_rec.isChecked() ? 1 : 0;
        rcv.AddedDate = btn_date.getTag() == null ? new CivilDate().getString(true, "-") : btn_date.getTag().toString();
        // Cash rows reuse AddedDate as their check date and get an empty cheque number and status
        // 0.
        rcv.RecCheckDate = isChk ? btn_chkDate.getTag().toString() : rcv.AddedDate;
        rcv.CheckNo = isChk ? et_chkNumber.getText().toString().trim() : "";
        rcv.ststus = isChk ? spn_status.getSelectedItemPosition() : 0;
        rcv.Comment = et_desc.getText().toString();
        rcv.category = slctCat;
        // Picks by spinner position, which relies on initSpCards listing the cards in the same
        // order as this list.
        if (!cards.isEmpty()) rcv.card = cards.get(sp_cards.getSelectedItemPosition());

        db.open();
        // The new row id comes back as a long and is narrowed to int, so rcv carries its id after
        // insertion.
        if (isNew) rcv.id = (int) db.insertRecive(rcv);
        else db.updateRecive(rcv);
        // The bank SMS this entry came from is deleted only after the entry has been saved.
        if (getIntent().hasExtra("SMSID")) db.DeleteSmsBank(getIntent().getIntExtra("SMSID", -1));
        db.close();
        if (getIntent().hasExtra("NotifCode"))
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(getIntent().getIntExtra("NotifCode", -1));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Deletes by rcv.id; the button is shown only for existing rows.
     */
    public void onRmvClick(View view) {
        db.open();
        db.deleteRecive(rcv.id);
        db.close();
        setResult(RESULT_OK);
        finish();
    }

    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * The picker opens on the field's own date or else today, both taken as the three
     * "/"-separated parts from Extra.Milady2Persian and passed in reverse order; a string without
     * three numeric parts throws. The chosen date is formatted and stored through setDate.
     */
    public void DateClick(TextView txt, final String tag) {
        String date = txt.getTag() != null ? Extra.Milady2Persian(txt.getTag().toString()) : Extra.Milady2Persian(true, true);
        String[] splt = date.split("/");
        new DatePicker.Builder()
                .minDate(1380, 1, 1)
                .date(Integer.parseInt(splt[2]), Integer.parseInt(splt[1]), Integer.parseInt(splt[0]))
                .build((v, cal, day, month, year) -> setDate(txt, tag, String.format(java.util.Locale.ENGLISH, "%d-%02d-%02d",
                        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))))
                .show(getSupportFragmentManager(), "");
    }

    /**
     * getMode 1442 asks AllCategoriesActivity to return a pick; the type limits the list to income
     * (11) for a receipt or cost (22) for a payment.
     */
    public void onCatClick(View v) {
        Intent intent = new Intent(this, AllCategoriesActivity.class);
        intent.putExtra("getMode", 1442);
        intent.putExtra(KEYS.getType, rb_rec.isChecked() ? 11 : 22);
        onCatRslt.launch(intent);
    }

    /**
     * The returned catID is loaded, and initCat redraws the category card and returns the category
     * kept for saving.
     */
    ActivityResultLauncher<Intent> onCatRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            db.open();
            slctCat = db.getCat(result.getData().getIntExtra("catID", -1));
            db.close();
            slctCat = Extra.initCat(card_cat, slctCat);
        }
    });

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
