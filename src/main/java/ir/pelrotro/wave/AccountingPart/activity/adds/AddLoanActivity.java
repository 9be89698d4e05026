/*
 * Collects a loan from a form and saves it with its installment schedule, then finishes with
 * RESULT_OK. The lender can be free text, a bank from a resource list, or a customer picked on
 * another screen. The category also comes from another screen, and both results arrive through
 * activity-result launchers. The two date buttons keep their chosen dates as "year-month-day" view
 * tags, and onDoneClick reads those tags back. The database is opened and closed around each
 * access rather than held open across the activity's life.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextImageAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_installment;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_loan;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Handles the date-button clicks and the radio buttons of both choice groups, the lender kind and
 * the repayment period, through one listener each.
 */
public class AddLoanActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    ExpandableLayout exp_cal_trans;
    Spinner sp_toCard, sp_banks;
    TextView btn_reciveDate, btn_frstDate;
    EditText et_loantype, et_lender, et_desc, et_amount, et_total, et_installmentNumber, et_echXday;
    RadioButton rb_customer, rb_bank, rb_lenderother, rbp_otherPriod, rbp_eachWeek, rbp_eachMonth;
    TextImageAdapter banksNameAdapter;
    /**
     * Rebuilt every time the bank option is checked; onDoneClick indexes it with the bank
     * spinner's position, so it must match that spinner's adapter.
     */
    List<TextImageAdapter.Sh_txt_img> banksList;
    LinearLayout ll_echday;
    View slctCustomer;

    DBAdapter db;
    CheckBox saveAsTrans;

    View card_cat;
    Category slctCat;
    Setting setting;
    /**
     * Loaded once in onCreate; onDoneClick indexes it with the card spinner's position, so the
     * spinner has to list the cards in this same order.
     */
    ArrayList<Card> cards;

    /**
     * Stays null until a customer arrives from the intent extra or from the picker screen;
     * onDoneClick refuses a customer lender while it is null.
     */
    obj_customer slctdCustomer = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_loan);

        db = new DBAdapter(this);
        setting = new Setting(this);
        sp_banks = findViewById(R.id.sp_lender);
        sp_toCard = findViewById(R.id.sp_toCard);
        btn_reciveDate = findViewById(R.id.btn_reciveDate);
        btn_frstDate = findViewById(R.id.btn_frstDate);
        saveAsTrans = findViewById(R.id.saveAsTrans);
        exp_cal_trans = findViewById(R.id.exp_cal_trans);
        et_loantype = findViewById(R.id.et_loantype);
        rb_customer = findViewById(R.id.rb_customer);
        rb_bank = findViewById(R.id.rb_bank);
        rb_lenderother = findViewById(R.id.rb_lenderother);
        slctCustomer = findViewById(R.id.slctCustomer);
        et_lender = findViewById(R.id.et_lender);
        et_amount = findViewById(R.id.et_amount);
        et_amount.addTextChangedListener(new txtWatcherMoneySpliter(et_amount));
        et_total = findViewById(R.id.et_total);
        et_total.addTextChangedListener(new txtWatcherMoneySpliter(et_total));
        et_desc = findViewById(R.id.et_desc);
        rbp_otherPriod = findViewById(R.id.rbp_otherPriod);
        rbp_eachWeek = findViewById(R.id.rbp_eachWeek);
        rbp_eachMonth = findViewById(R.id.rbp_eachMonth);
        ll_echday = findViewById(R.id.ll_echday);
        et_echXday = findViewById(R.id.et_echXday);
        et_installmentNumber = findViewById(R.id.et_installmentNumber);

        // The card list is read once here, so cards added while this screen is open will not
        // appear in the spinner.
        db.open();
        cards = db.getAllCard();
        db.close();
        Extra.initSpCards(sp_toCard, cards, -1);


        btn_frstDate.setOnClickListener(this);
        btn_reciveDate.setOnClickListener(this);
        // These listeners are attached before the customerID extra is handled below, so that
        // extra's setChecked(true) runs onCheckedChanged and shows the customer selector.
        rb_customer.setOnCheckedChangeListener(this);
        rb_bank.setOnCheckedChangeListener(this);
        rb_lenderother.setOnCheckedChangeListener(this);
        rbp_otherPriod.setOnCheckedChangeListener(this);
        rbp_eachWeek.setOnCheckedChangeListener(this);
        rbp_eachMonth.setOnCheckedChangeListener(this);

        et_amount.setHint(" مبلغ هر قسط(" + setting.getMoneyUnitText() + ")");


        //init category view
        card_cat = findViewById(R.id.card_cat);
        slctCat = Extra.initCat(card_cat, slctCat);

        // The card spinner and category box only matter when the loan is also recorded as a
        // transaction, so they are shown only while this box is checked.
        saveAsTrans.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                exp_cal_trans.expand();
            } else {
                exp_cal_trans.collapse();
            }
        });

        // When the caller passes a customer id, that customer is preselected as the lender.
        if (getIntent().hasExtra("customerID")) {
            rb_customer.setChecked(true);
            db.open();
            slctdCustomer = db.getCustomer(getIntent().getExtras().getInt("customerID"));
            db.close();
            Extra.initBuyer(slctCustomer, slctdCustomer);
        }
        // Opens the customer list in a picking mode; the chosen id comes back through
        // onCustomerRslt.
        slctCustomer.setOnClickListener(v -> {
            Intent intent = new Intent(AddLoanActivity.this, AllCustomersActivity.class);
            intent.putExtra("getcustomer", true);
            onCustomerRslt.launch(intent);
        });
    }

    /**
     * Builds one text-plus-image row per bank name in the banksName array, using a generic card
     * image as the fallback icon, and attaches the list to the given spinner.
     */
    private void initSpAllBank(Spinner sp_allBanks) {

        String[] banksName = getResources().getStringArray(R.array.banksName);
        banksList = new ArrayList<>();
        for (String bn : banksName) {
            TextImageAdapter.Sh_txt_img s = new TextImageAdapter.Sh_txt_img(
                    bn,
                    Extra.getImageBank(bn, R.mipmap.creditcard_c, false)
            );
            banksList.add(s);
        }
        banksNameAdapter = new TextImageAdapter(this, banksList);
        sp_allBanks.setAdapter(banksNameAdapter);


    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_frstDate:
                DateClick(btn_frstDate, "اولین قسط");
                break;
            case R.id.btn_reciveDate:
                DateClick(btn_reciveDate, "دریافت");
                break;

        }
    }

    /**
     * Opens a date picker that starts at today's date and allows dates from 1380/1/1 on. The label
     * shows the picker's own day/month/year. The tag is built separately from the Calendar
     * displayedValues, and onDoneClick needs that tag.
     */
    public void DateClick(TextView v, String txtTitle) {

        String todey = Extra.Milady2Persian(true, true);

        // The parts of today's string are passed to the builder in the reverse of their split
        // order.
        String[] dateArray = todey.split("/");
        DatePicker.Builder s = new DatePicker.Builder()
                .minDate(1380, 1, 1)
                .date(Integer.parseInt(dateArray[2]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[0]));
        s.build((picker, displayedValues, year, monthOfYear, dayOfMonth) -> {
            v.setText(txtTitle + ":" + dayOfMonth + "/" + monthOfYear + "/" + year);
            String mm = "";
            // The month is the raw Calendar.MONTH value, which is zero-based, padded to two
            // digits. For example, a value of 3 is written as "03". onDoneClick passes it straight
            // back into Calendar.set, so the round trip stays consistent.
            if (displayedValues.get(Calendar.MONTH) > 9)
                mm = displayedValues.get(Calendar.MONTH) + "";
            else
                mm = "0" + displayedValues.get(Calendar.MONTH);
            String dd = "";
            if (displayedValues.get(Calendar.DATE) > 9)
                dd = displayedValues.get(Calendar.DATE) + "";
            else
                dd = "0" + displayedValues.get(Calendar.DATE);

            v.setTag(displayedValues.get(Calendar.YEAR) + "-" + mm + "-" + dd);
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks are ignored, so each radio group reacts only to the button that became checked.
        if (!isChecked) return;
        switch (buttonView.getId()) {
            case R.id.rbp_otherPriod:
                // Only the custom period needs a day count; weekly and monthly disable and hide
                // that field.
                et_echXday.setEnabled(true);
                ll_echday.setVisibility(View.VISIBLE);
                break;
            case R.id.rbp_eachWeek:
            case R.id.rbp_eachMonth:
                et_echXday.setEnabled(false);
                ll_echday.setVisibility(View.GONE);
                break;
            // The bank list is rebuilt on each check so that banksList is filled before
            // onDoncClick reads it.
            case R.id.rb_bank:
                initSpAllBank(sp_banks);
                sp_banks.setVisibility(View.VISIBLE);
                et_lender.setVisibility(View.GONE);
                slctCustomer.setVisibility(View.GONE);
                break;
            case R.id.rb_customer:
                sp_banks.setVisibility(View.GONE);
                et_lender.setVisibility(View.GONE);
                slctCustomer.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_lenderother:
                sp_banks.setVisibility(View.GONE);
                et_lender.setVisibility(View.VISIBLE);
                slctCustomer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Public with a single View parameter, so it fits an android:onClick layout handler, as do
     * onDoneClick and onCatClick.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    public void onDoneClick(View view) {
        String loantype = et_loantype.getText().toString().trim();
        // Commas are stripped because the money watcher formats these fields with separators.
        String total = et_total.getText().toString().trim().replaceAll(",", "");
        String price = et_amount.getText().toString().trim().replaceAll(",", "");
        String lenderOther = et_lender.getText().toString().trim();
        String cntInst = et_installmentNumber.getText().toString().trim();
        // An empty count or day field stays at -1, which the checks below reject where that field
        // is required.
        int nummOfInstallment = -1;
        if (cntInst.length() != 0) nummOfInstallment = Integer.parseInt(cntInst);
        String echDay = et_echXday.getText().toString().trim();
        int echXday = -1;
        if (echDay.length() != 0) echXday = Integer.parseInt(echDay);

        // Validation runs in this order: dates, type and free-text lender, then installment count,
        // then custom day count, then the received total, and that total is required only when
        // saving as a transaction. Each failure shows a snackbar and returns before anything is
        // written.
        if (btn_reciveDate.getTag() == null ||
                btn_frstDate.getTag() == null ||
                loantype.length() == 0 ||
                (rb_lenderother.isChecked() && lenderOther.length() == 0)
        ) {
            Extra.Snack(AddLoanActivity.this, view, "به جز توضیحات، تمامی فیلدها الزامی می باشد.");
            return;
        }

        if (nummOfInstallment <= 0) {
            Extra.Snack(AddLoanActivity.this, view, "تعداد اااقساط را مشخص کنید.");
            return;
        }
        if (echXday <= 0 && rbp_otherPriod.isChecked()) {
            Extra.Snack(AddLoanActivity.this, view, "تعداد روز اقساط در حالت ؛دیگر؛ باید مشخص باشد");
            return;
        }
        if (saveAsTrans.isChecked() && total.trim().length() < 1) {
            Extra.Snack(AddLoanActivity.this, view, "مبلغ دریافتی وام مشخص نشده!");
            return;
        }
        obj_loan o = new obj_loan();
        o.loan_type = loantype;
        // Lender kinds are coded as 0 for free text, 1 for a bank name and 2 for a customer id
        // passed as a string; any other value would fall through to case 0.
        int lenderType = 0;
        if (rb_bank.isChecked()) lenderType = 1;
        else if (rb_customer.isChecked()) lenderType = 2;
        switch (lenderType) {
            default:
            case 0:
                o.SetLender(lenderType, lenderOther, db);
                break;
            case 1:
                o.SetLender(lenderType, banksList.get(sp_banks.getSelectedItemPosition()).text + "", db);
                break;
            case 2:
                // This check comes before insertLoan, so returning here leaves no partial loan in
                // the database.
                if (slctdCustomer != null ) o.SetLender(lenderType, slctdCustomer.id + "", db);
                else {
                    Extra.Snack(AddLoanActivity.this, view, "وام دهنده مشخص نشده");
                    return;}
                break;
        }

        if (saveAsTrans.isChecked()) {
            o.card = cards.get(sp_toCard.getSelectedItemPosition());
            o.category = slctCat;
        } else {
            // When the loan is not recorded as a transaction, the card holds the NO_CALC_TRNAS
            // marker and the category is cleared.
            o.card = obj_loan.NO_CALC_TRNAS;
            o.category = null;
        }
        o.loan_desc = et_desc.getText().toString().trim();
        o.loan_reciveDate = btn_reciveDate.getTag().toString();
        o.loan_recive_amount = total;
        db.open();
        // The loan is inserted first because every installment below stores the returned loan_id.
        o.loan_id = db.insertLoan(o);
        db.close();


        // The calendar is seeded from the first-installment tag, whose month is already
        // zero-based, as Calendar.set expects.
        Calendar c = Calendar.getInstance();
        String[] frst = btn_frstDate.getTag().toString().split("-");
        c.set(Integer.parseInt(frst[0]), Integer.parseInt(frst[1]), Integer.parseInt(frst[2]));
        db.open();
        // Installments are numbered from 1 to the count, and the database stays open for the whole
        // loop. Each installment shares the same per-installment amount and starts unpaid.
        for (int i = 1; i <= nummOfInstallment; i++) {
            obj_installment obj = new obj_installment();
            obj.amount = price;
            obj.desc = "";
            obj.loadID = o.loan_id;
            obj.installment_number = i;
            obj.paystatus = 0;
            String m = "";
            if (c.get(Calendar.MONTH) > 9) m = c.get(Calendar.MONTH) + "";
            else m = "0" + c.get(Calendar.MONTH);
            String d = "";
            if (c.get(Calendar.DAY_OF_MONTH) > 9) d = c.get(Calendar.DAY_OF_MONTH) + "";
            else d = "0" + c.get(Calendar.DAY_OF_MONTH);
            // The due date is formatted before the calendar advances, so installment 1 falls on
            // the chosen first date. For example, three weekly installments fall on that date,
            // then 7 and 14 days later.
            obj.maturityDate = c.get(Calendar.YEAR) + "-" + m + "-" + d;


            if (rbp_eachMonth.isChecked()) {
                // Adding 1 turns Calendar's zero-based month into the one-based month that
                // CivilDate takes. The date is then converted to Persian, and the length of that
                // Persian month in days, as given by Extra.getMonthDays, is added.
                PersianDate persianCal = DateConverter.civilToPersian(new CivilDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
                c.add(Calendar.DAY_OF_YEAR, Extra.getMonthDays(persianCal.getMonth(), persianCal.isLeapYear()));
                Log.d("s", Extra.getMonthDays(persianCal.getMonth(), persianCal.isLeapYear()) + "**" + persianCal.getMonth() + "**" + persianCal.isLeapYear());

            } else if (rbp_eachWeek.isChecked())
                c.add(Calendar.WEEK_OF_MONTH, 1);
            else if (rbp_otherPriod.isChecked())
                c.add(Calendar.DAY_OF_MONTH, echXday);
            // The id returned by the insert is kept on the installment object.
            obj.id = db.insertInstallment(obj);
            o.aqsat.add(obj);
        }
        db.close();
        setResult(RESULT_OK);
        finish();
    }


    //GO TO CATEGORY
    public void onCatClick(View view) {
        // The category list is opened with fixed mode and type extras, and the result arrives in
        // onCatRslt.
        Intent intent = new Intent(AddLoanActivity.this, AllCategoriesActivity.class);
        intent.putExtra("getMode", 1442);
        intent.putExtra(KEYS.getType, 11);
        onCatRslt.launch(intent);
    }

    /**
     * Both launchers are created as field initializers, because result launchers must be
     * registered before the activity starts. Their callbacks run after onCreate, so db is already
     * set.
     */
    ActivityResultLauncher<Intent> onCatRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            // The returned category id is resolved to a Category and redrawn in the category card;
            // a canceled result leaves the previous choice.
            int runedID = data.getExtras().getInt("catID");
            db.open();
            slctCat = db.getCat(runedID);
            db.close();

            slctCat = Extra.initCat(card_cat, slctCat);
        }
    });

    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            // A missing extra defaults to -1, which is still passed to getCustomer.
            int customerID = data.getIntExtra("customerID", -1);
            db.open();
            obj_customer customer = db.getCustomer(customerID);
            db.close();

            slctdCustomer = customer;
            // Only the selector view is refreshed here; the customer radio button is expected to
            // be checked already, since the selector is visible only then.
            Extra.initBuyer(slctCustomer, slctdCustomer);
        }
    }));

}
