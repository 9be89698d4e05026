/*
 * Provides a form to create, edit or delete one installment record that belongs to a personal
 * loan. onCreate loads the card list and then takes one of two paths. It either fills the form
 * from an installment, loaded by "p_installment_key" or passed as a Parcelable under
 * "P_INSTALLMENT_EDIT", or it starts a blank one for the loan id in "personalID". onDoneClick
 * validates the input, copies the form into the edited object or a new one, and then inserts or
 * updates it through DBAdapter. DBAdapter is opened just before each batch of calls and closed
 * right after. The pay date is kept as a year-month-day string in btn_payDate's tag, and the
 * category comes back from AllCategoriesActivity.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_p_loan;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_pinstallment;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AddPInstallmentActivity extends AppCompatActivity implements View.OnClickListener {
    View card_cat, txt_asPay, card_asPay, img_payDate;
    TextView btn_payDate;
    EditText et_amount, et_desc;
    CheckBox saveAsTrans;
    Spinner sp_toCard;
    ExpandableLayout exp_cal_trans;
    ArrayList<Card> cards;
    /**
     * Installment being edited. Null means a brand-new installment, and onDoneClick and onRmvClick
     * both branch on this.
     */
    obj_pinstallment edtPQest;

    DBAdapter db;
    /**
     * Owning loan: its ploan_id is written into the saved installment, and its ploan_give_loan
     * picks the category type in onCatClick.
     */
    private obj_p_loan fromPLoan;
    Category slctCat;
    Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pinstallment);

        db = new DBAdapter(this);

        setting = new Setting(this);

        // Read once. Spinner positions index straight into this list, both when restoring the
        // selection and when saving.
        db.open();
        cards = db.getAllCard();
        db.close();


        TextView title = (TextView) findViewById(R.id.toolbar_title);

        exp_cal_trans = (ExpandableLayout) findViewById(R.id.exp_cal_trans);

        et_amount = (EditText) findViewById(R.id.et_amount);
        et_amount.addTextChangedListener(new txtWatcherMoneySpliter(et_amount));
        et_desc = (EditText) findViewById(R.id.et_desc);
        saveAsTrans = (CheckBox) findViewById(R.id.saveAsTrans);
        sp_toCard = (Spinner) findViewById(R.id.sp_toCard);

        btn_payDate = (TextView) findViewById(R.id.btn_payDate);

        img_payDate = findViewById(R.id.img_payDate);
        card_asPay = (View) findViewById(R.id.card_asPay);
        txt_asPay = findViewById(R.id.txt_asPay);
        btn_payDate.setOnClickListener(this);
        card_cat = (View) findViewById(R.id.card_cat);


        saveAsTrans.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                exp_cal_trans.expand();
            else
                exp_cal_trans.collapse();
        });


        // An installment passed as a Parcelable with id -1 is prefilled but not yet stored, so the
        // remove button is hidden and onDoneClick inserts it instead of updating.
        if (getIntent().hasExtra("p_installment_key") || getIntent().hasExtra("P_INSTALLMENT_EDIT")) {
            db.open();
            if (getIntent().hasExtra("p_installment_key"))
                edtPQest = db.getPInstallment(getIntent().getExtras().getInt("p_installment_key"));

            else {
                edtPQest = getIntent().getExtras().getParcelable("P_INSTALLMENT_EDIT");
                if (edtPQest.id == -1)
                    findViewById(R.id.btn_rmv).setVisibility(View.GONE);
            }


            // The database is still open from the lookup above, and the loan is found through the
            // installment's own ploanID.
            fromPLoan = db.getP_Loan(edtPQest.ploanID);
            db.close();

            if (edtPQest.category != null)
                slctCat = edtPQest.category;

            if (edtPQest.calculateAstrans == 1)
                exp_cal_trans.expand();
            else
                exp_cal_trans.collapse();


            // Picks the spinner row whose card id matches the stored card, but only when the
            // installment was saved as a transaction.
            if (edtPQest.card != null && edtPQest.calculateAstrans == 1) {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).id == edtPQest.card.id)
                        sp_toCard.setSelection(i);
                }
            }

            saveAsTrans.setChecked((edtPQest.calculateAstrans == 1 ? true : false));

            btn_payDate.setText("پرداخت: " + Extra.Milady2Persian(edtPQest.payDate));
            // The tag keeps the raw stored date that onDoneClick saves, while the text is only the
            // converted display form.
            btn_payDate.setTag(edtPQest.payDate);
            et_amount.setText(edtPQest.amount + "");
            et_desc.setText(edtPQest.desc == null || edtPQest.desc.length() == 0 ? "" : edtPQest.desc);


        } else {
            // New installment: the loan id must be supplied as the "personalID" extra.
            db.open();
            fromPLoan = db.getP_Loan(getIntent().getExtras().getInt("personalID"));
            db.close();
            saveAsTrans.setChecked(true);

            findViewById(R.id.btn_rmv).setVisibility(View.GONE);
        }

        // Runs after both branches, so an edited installment's category is shown, and the returned
        // value replaces slctCat.
        slctCat = Extra.initCat(card_cat, slctCat);


        Extra.initSpCards(sp_toCard, cards);

        et_amount.setHint(" مبلغ قسط(" + setting.getMoneyUnitText() + ")");


        title.setText("بازگشت وجه");
        // When the screen is opened from a notification, that notification is dismissed using the
        // id it was posted with.
        if (getIntent().hasExtra("NotifCode")) {
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.cancel(getIntent().getIntExtra("NotifCode", -1));
        }
    }


    public void onDoneClick(View v) {
        // Strips the thousands separators added by the money watcher, for example "1,250,000"
        // becomes "1250000", before the amount is stored.
        String amount = et_amount.getText().toString().trim().replaceAll(",", "");
        if (amount.length() == 0) {
            Extra.Snack(this, et_amount, "مبلغ الزامیست");
            return;
        }
        // A new installment has no tag until a date is picked in DateClick, so saving without one
        // is refused.
        if ((btn_payDate).getTag() == null) {
            Extra.Snack(this, et_amount, "برای اقساط پرداخت شده،ثبت تاریخ پرداخت الزامیست.");
            return;
        }

        obj_pinstallment estqst = new obj_pinstallment();

        // Reuses the edited object so its id is kept for updatePInstallment.
        if (edtPQest != null)
            estqst = edtPQest;


        estqst.ploanID = fromPLoan.ploan_id;
        estqst.amount = amount;
        estqst.desc = et_desc.getText().toString();
        estqst.payDate = btn_payDate.getTag().toString();

        estqst.calculateAstrans = (saveAsTrans.isChecked() ? 1 : 0);
        // The card and category are only kept when the checkbox is on, otherwise both are cleared
        // to null.
        estqst.card = saveAsTrans.isChecked() ? cards.get(sp_toCard.getSelectedItemPosition()) : null;
        estqst.category = saveAsTrans.isChecked() ? slctCat : null;


        db.open();
        // Both a new installment and a parcel with id -1 are inserted, and only stored ones are
        // updated.
        if (edtPQest == null || edtPQest.id == -1)
            db.insertPInstallment(estqst);
        else
            db.updatePInstallment(estqst);

        // When the form was filled from a bank SMS, that SMS record is deleted once the
        // installment is saved.
        if (getIntent().hasExtra("SMSID"))
            db.DeleteSmsBank(getIntent().getIntExtra("SMSID", -1));

        db.close();

        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_payDate:
                DateClick(btn_payDate, "تاریخ پرداخت");
                break;

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Opens a date picker that starts from the tag's date when there is one, otherwise from today.
     * The three "/"-separated parts are passed to date() in reverse order.
     */
    public void DateClick(final TextView textView, final String startingText) {

        String date;
        if (textView.getTag() != null)
            date = Extra.Milady2Persian(textView.getTag().toString());
        else
            date = Extra.Milady2Persian(true, true);
        String[] dates = date.split("/");

        DatePicker.Builder build = new DatePicker.Builder()
                .minDate(1380, 1, 1)
                .date(Integer.parseInt(dates[2]), Integer.parseInt(dates[1]), Integer.parseInt(dates[0]));

        // The chosen date goes to the text for display and to the tag for saving.
        build.build((cal, calendar, day, month, year) -> {
            textView.setText(startingText + ":" + year + "/" + month + "/" + day);
            String m, d;
            // Pads to two digits: a value of 7 becomes "07", while 12 stays "12". Day-of-month
            // below gets the same treatment.
            if (calendar.get(Calendar.MONTH) > 9)
                m = calendar.get(Calendar.MONTH) + "";
            else
                m = "0" + calendar.get(Calendar.MONTH);
            if (calendar.get(Calendar.DAY_OF_MONTH) > 9)
                d = "" + calendar.get(Calendar.DAY_OF_MONTH);
            else
                d = "0" + calendar.get(Calendar.DAY_OF_MONTH);

            // This stored format is what onCreate puts back in the tag and what onDoneClick writes
            // as payDate.
            textView.setTag(calendar.get(Calendar.YEAR) + "-" + m + "-" + d);
        }).show(getSupportFragmentManager(), "");
    }

    public void onCatClick(View view) {
        Intent p = new Intent(AddPInstallmentActivity.this, AllCategoriesActivity.class);
        p.putExtra("getMode", 1442);
        p.putExtra(KEYS.getType, 22);
        // This overwrites the getType value put just above: 11 when ploan_give_loan is 1,
        // otherwise 22.
        p.putExtra(KEYS.getType, (fromPLoan.ploan_give_loan == 1 ? 11 : 22));
        onCatRslt.launch(p);
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. On
     * RESULT_OK the "catID" extra is loaded from the database and rendered into card_cat.
     */
    ActivityResultLauncher<Intent> onCatRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                int resultID = data.getExtras().getInt("catID");
                db.open();
                slctCat = db.getCat(resultID);
                db.close();
                slctCat = Extra.initCat(card_cat, slctCat);
            }
        }
    });

    public void onRmvClick(View view) {

        // Nothing stored to delete yet, so the button just hides itself.
        if (edtPQest == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // Asks for confirmation. On "yes" the installment is deleted by id and the screen closes.
        new MaterialDialog.Builder(this)
                .title("هشدار")
                .titleColor(Color.RED)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveColor(Color.RED)
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .content("از حذف این مورد مطمئنید؟")
                .positiveText("بله")
                .negativeText("بیخیال")
                .onPositive((MaterialDialog dialog, DialogAction which) -> {
                    db.open();
                    db.deletePInstallment(edtPQest.id);
                    db.close();
                    finish();
                })
                .show()
                .getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }
}
