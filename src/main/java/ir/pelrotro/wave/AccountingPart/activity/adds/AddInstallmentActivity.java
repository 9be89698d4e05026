/*
 * Edits one loan installment. onCreate loads the installment either from the database by id or
 * from a parcel in the intent, fills the form, and onDoneClick writes the edited values back
 * through updateInstallment. Each date button keeps its Gregorian date string in its view tag:
 * DateClick sets it from a Persian date picker and onDoneClick reads it. The category chosen on
 * the launched categories screen is held in slctCat. The database adapter is opened and closed
 * around each group of calls rather than kept open.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.alirezaafkar.sundatepicker.DatePicker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_installment;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_loan;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AddInstallmentActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Opened only for short spans (loading in onCreate, saving, category lookup) and closed right
     * after each.
     */
    DBAdapter db;
    /**
     * Stays null unless the installment already has a category or one is picked; it is saved only
     * when saveAsTrans is checked.
     */
    Category slctCat = null;
    View card_cat;
    RadioButton rb_notpay, rb_payed;
    EditText et_desc, et_amount;
    CheckBox saveAsTrans;
    ExpandableLayout exp_cal_trans;
    Spinner sp_toCard;
    TextView btn_reciveDate, btn_payDate;
    Setting setting;
    /**
     * Loaded once in onCreate; a spinner position is used directly as an index into this list.
     */
    ArrayList<Card> cards;
    /**
     * The installment being edited; onDoneClick changes its fields in place and then writes it
     * back.
     */
    obj_installment thisQest;
    View card_asPay, img_payDate, txt_asPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_installment);
        db = new DBAdapter(this);
        setting = new Setting(this);
        db.open();
        // The database id extra is checked first; if neither extra is present, thisQest stays null
        // and the check below ends the screen.
        if (getIntent().hasExtra("installment_key")) {
            thisQest = db.getInstallment(getIntent().getExtras().getLong("installment_key"));
        } else if (getIntent().hasExtra("INSTALLMENT_EDIT")) {
            thisQest = getIntent().getExtras().getParcelable("INSTALLMENT_EDIT");
        }
        // Also covers getInstallment returning no row; the return stops the view binding below
        // from running on a null installment.
        if (thisQest == null) {
            Toast.makeText(this, "عدم امکان دسترسی ـ‌احتمالا وام این قسط پاک شده است!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The loan is fetched only so the toolbar title can show its loan_type.
        long p = thisQest.loadID;
        obj_loan loan = db.getLoan(p);
        cards = db.getAllCard();
        db.close();
        TextView title = findViewById(R.id.toolbar_title);
        exp_cal_trans = findViewById(R.id.exp_cal_trans);

        et_amount = findViewById(R.id.et_amount);
        // The field may show grouping commas, so onDoneClick strips them before saving.
        et_amount.addTextChangedListener(new txtWatcherMoneySpliter(et_amount));
        et_desc = findViewById(R.id.et_desc);
        rb_notpay = findViewById(R.id.rb_notpay);
        rb_payed = findViewById(R.id.rb_payed);
        saveAsTrans = findViewById(R.id.saveAsTrans);
        sp_toCard = findViewById(R.id.sp_toCard);


        btn_payDate = findViewById(R.id.btn_payDate);
        img_payDate = findViewById(R.id.img_payDate);

        btn_reciveDate = findViewById(R.id.btn_reciveDate);
        card_asPay = findViewById(R.id.card_asPay);
        txt_asPay = findViewById(R.id.txt_asPay);
        btn_payDate.setOnClickListener(this);
        btn_reciveDate.setOnClickListener(this);
        card_cat = findViewById(R.id.card_cat);

        if (thisQest.category != null) {
            slctCat = thisQest.category;
        }

        slctCat = Extra.initCat(card_cat, slctCat);
        Extra.initSpCards(sp_toCard, cards);


        // Sets the initial expansion from the stored flag; the checkbox listener registered below
        // keeps it in step after that.
        if (thisQest.calculateAstrans == 1) {
            exp_cal_trans.expand();
        } else {
            exp_cal_trans.collapse();
        }



        saveAsTrans.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                exp_cal_trans.expand();
            } else {
                exp_cal_trans.collapse();
            }
        });
        // Each radio listener acts only when its button becomes checked, hiding or showing the
        // pay-date and card views together.
        rb_notpay.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                btn_payDate.setVisibility(View.GONE);
                img_payDate.setVisibility(View.GONE);
                card_asPay.setVisibility(View.GONE);
                txt_asPay.setVisibility(View.GONE);
            }
        });
        rb_payed.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                btn_payDate.setVisibility(View.VISIBLE);
                img_payDate.setVisibility(View.VISIBLE);
                card_asPay.setVisibility(View.VISIBLE);
                txt_asPay.setVisibility(View.VISIBLE);
            }
        });

        et_amount.setText(thisQest.amount + "");
        // These are set after the listeners so that checking a button applies its visibility
        // change.
        rb_payed.setChecked(thisQest.paystatus == 1);
        rb_notpay.setChecked(thisQest.paystatus == 0);
        et_desc.setText((thisQest.desc != null && thisQest.desc.length() != 0) ? thisQest.desc : "");
        // The card is restored only for installments stored as a transaction. Ids are compared
        // across the whole list, and if nothing matches, the spinner keeps its default position.
        if (thisQest.card != null && thisQest.calculateAstrans == 1) {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).id == thisQest.card.id) {
                    sp_toCard.setSelection(i);
                }
            }
        }
        saveAsTrans.setChecked((thisQest.calculateAstrans == 1));


        // A failed conversion is printed and skipped, leaving the button's layout text and its tag
        // unset.
        try {
            btn_reciveDate.setText("سررسید: " + Extra.Milady2Persian(thisQest.maturityDate));
            btn_reciveDate.setTag(thisQest.maturityDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An unpaid installment leaves the pay-date tag null, so marking it paid forces the
            // user to pick a date before saving.
            if (thisQest.paystatus == 1) {
                btn_payDate.setText("پرداخت: " + Extra.Milady2Persian(thisQest.payDate));
                btn_payDate.setTag(thisQest.payDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        et_amount.setHint(" مبلغ قسط(" + setting.getMoneyUnitText() + ")");
        title.setText("قسط" + thisQest.installment_number + " از وام " + loan.loan_type);
        if (getIntent().hasExtra("NotifCode")) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id comes from the intent; -1 is used if the extra has no int.
            int notifCode = getIntent().getIntExtra("NotifCode", -1);
            notificationManager.cancel(notifCode);
        }

    }


    public void onDoneClick(View view) {
        // For example, "1,250,000" becomes "1250000"; an empty or blank field stops the save with
        // a snackbar.
        String am = et_amount.getText().toString().trim().replaceAll(",", "");
        if (am.length() == 0) {
            Extra.Snack(this, et_amount, "مبلغ الزامیست");
            return;
        } else if (rb_payed.isChecked() && btn_payDate.getTag() == null) {
            Extra.Snack(this, et_amount, "برای اقساط پرداخت شده،ثبت تاریخ پرداخت الزامیست.");
            return;
        }

        thisQest.amount = am;
        thisQest.maturityDate = btn_reciveDate.getTag().toString();
        thisQest.desc = et_desc.getText().toString();
        // Only a paid installment keeps the pay date, transaction flag and card; the unpaid branch
        // clears all three and resets the status to 0.
        if (rb_payed.isChecked()) {
            thisQest.payDate = btn_payDate.getTag().toString();
            thisQest.paystatus = 1;
            thisQest.calculateAstrans = saveAsTrans.isChecked() ? 1 : 0;
            // The selected card is looked up by spinner position in the cards list loaded in
            // onCreate.
            thisQest.card = saveAsTrans.isChecked() ? cards.get(sp_toCard.getSelectedItemPosition()) : null;
        } else {
            thisQest.payDate = "";
            thisQest.paystatus = 0;
            thisQest.calculateAstrans = 0;
            thisQest.card = null;
        }
        // The category follows the checkbox alone, independent of the pay status chosen above.
        thisQest.category = saveAsTrans.isChecked() ? slctCat : null;
        db.open();
        db.updateInstallment(thisQest);
        // When the screen was opened with an SMS id, that SMS record is deleted in the same
        // database session as the update.
        if (getIntent().hasExtra("SMSID")) {
            int a = getIntent().getIntExtra("SMSID", -1);
            db.DeleteSmsBank(a);
        }
        db.close();
        finish();
    }



    @Override
    public void onClick(View v) {
        // Both date buttons share DateClick; only the target view and its label differ.
        switch (v.getId()) {
            case R.id.btn_reciveDate:
                DateClick(btn_reciveDate, "سررسید");
                break;
            case R.id.btn_payDate:
                DateClick(btn_payDate, "تاریخ پرداخت");
                break;

        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its view inflation hooks apply to this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Seeds the picker from the view's tag, converted to a Persian date and split on "/", with the
     * parts passed in reverse order. With no tag it uses the current date from
     * Extra.Milady2Persian(true, true). The picker cannot go earlier than 1380/1/1.
     */
    public void DateClick(final TextView view, final String text) {
        String[] date;
        if (view.getTag() != null) {
            date = Extra.Milady2Persian(view.getTag().toString()).split("/");
        } else {
            date = Extra.Milady2Persian(true, true).split("/");
        }


        DatePicker.Builder date_sp = new DatePicker.Builder().minDate(1380, 1, 1).date(Integer.parseInt(date[2]), Integer.parseInt(date[1]), Integer.parseInt(date[0]));
        date_sp.build((id, calendar, d, m, j) -> {

            // The button text shows the picked Persian date, while the tag below stores the
            // Gregorian date taken from the returned calendar.
            view.setText(text + ":" + j + "/" + m + "/" + d);

            // the tag keeps the Gregorian date as yyyy-MM-dd
            String month;
            String day;
            if (calendar.get(Calendar.MONTH) > 9) {
                month = calendar.get(Calendar.MONTH) + "";
            } else {
                month = "0" + calendar.get(Calendar.MONTH);
            }
            // Single-digit values get a leading zero, so day 7 becomes "07" while 15 stays "15".
            if (calendar.get(Calendar.DAY_OF_MONTH) > 9) {
                day = calendar.get(Calendar.DAY_OF_MONTH) + "";
            } else {
                day = "0" + calendar.get(Calendar.DAY_OF_MONTH);
            }

            view.setTag(calendar.get(Calendar.YEAR) + "-" + month + "-" + day);

        }).show(getSupportFragmentManager(), "");
    }


    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A
     * non-OK result leaves the previous category in place. An OK result loads the category by its
     * returned id and redraws the category card.
     */
    ActivityResultLauncher<Intent> onCatRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {

            int catid = result.getData().getExtras().getInt("catID");
            db.open();
            slctCat = db.getCat(catid);
            db.close();
            slctCat = Extra.initCat(card_cat, slctCat);

        }
    });

    public void onCatClick(View view) {
        // Launched through onCatRslt so the chosen category comes back to the callback above.
        Intent intent = new Intent(this, AllCategoriesActivity.class);
        intent.putExtra("getMode", 1442);
        intent.putExtra(KEYS.getType, 22);
        onCatRslt.launch(intent);
    }


}
