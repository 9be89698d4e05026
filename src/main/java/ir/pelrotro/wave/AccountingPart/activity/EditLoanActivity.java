/*
 * Loads one loan by the id passed in the launching intent and fills an edit form with its type,
 * description and received amount. On confirm it writes the changes back through DBAdapter; the
 * delete button removes the loan together with its installments. A checkbox decides whether the
 * loan is tied to a card and a category. When it is off, the loan gets the obj_loan.NO_CALC_TRNAS
 * sentinel card and a null category. The category is picked in AllCategoriesActivity through an
 * activity-result launcher and kept in slctCat between calls. Each database access opens the
 * adapter just before and closes it right after.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_loan;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class EditLoanActivity extends AppCompatActivity {

    EditText et_desc , et_loantype, et_total;
    View card_cat ;
    Spinner sp_toCard;
     Category slctCat;
     ImageView catIcon,catCirclebg;
     TextView catName;
    CheckBox saveAsTrans;
    ExpandableLayout exp_cal_trans;
    ArrayList<Card> cards ;
    DBAdapter db;
    /**
     * The loan being edited. It is loaded in onCreate and changed in place by onDoneClick before
     * updateLoan saves it.
     */
    private obj_loan EdtLoan;

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the result API requires. On RESULT_OK it reads the int extra "catID", loads that category
     * and keeps whatever Extra.initCat returns as the selection. A cancelled pick leaves slctCat
     * unchanged.
     */
    ActivityResultLauncher<Intent> onCatRslt =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
                            int catID = result.getData().getExtras().getInt("catID");
                            db.open();
                            slctCat = db.getCat(catID);
                            db.close();
                            slctCat = Extra.initCat(card_cat,slctCat);
                        }
                    });

    public void onDoneClick(View view){
        // Commas are stripped, so a value shown as "1,250,000" is stored as "1250000".
        String Amount = et_total.getText().toString().trim().replaceAll(",","");
        String loanType = et_loantype.getText().toString();
        // Checks run in order. An empty amount is rejected only when the loan is saved as a
        // transaction. Otherwise an empty loan type is the only thing that blocks saving, so an
        // unticked loan may keep an empty amount.
        if(saveAsTrans.isChecked() && Amount.trim().length()<1){
            Extra.Snack(this,view, "مبلغ دریافتی وام مشخص نشده!");
        }
        else if(loanType.trim().length()>0){
            db.open();

            EdtLoan.loan_type = loanType;
            EdtLoan.loan_desc= et_desc.getText().toString();
            EdtLoan.loan_recive_amount=Amount;

            if(saveAsTrans.isChecked()){
                // The spinner position indexes cards directly, so the spinner must list cards in
                // the same order as the list passed to Extra.initSpCards in onCreate.
                EdtLoan.card = cards.get(sp_toCard.getSelectedItemPosition());
                EdtLoan.category = slctCat;
            }else{
                // Unticked loans get the sentinel card, which onCreate later recognises by
                // comparing ids rather than references.
                EdtLoan.card = obj_loan.NO_CALC_TRNAS;
                EdtLoan.category = null;
            }

            db.updateLoan(EdtLoan);

            db.close();
            this.finish();
        }
        else{
            Extra.Snack(this,view, "نوع وام را وارد نمایید!").show();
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
     * Asks for confirmation first. Only the positive button deletes the loan and its installments
     * by loan_id and closes the screen; the negative button just dismisses the dialog.
     */
    public void onRmvClick(View view){
        String Txt ="قصد حذف کامل این وام و اقساط آن را دارید؟";


        MaterialDialog.Builder alt = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار")
                .titleColor(Color.RED).positiveColor(Color.RED)
                .content(Txt)
                .positiveText("بله")
                .negativeText("خیر")
                .onPositive((dialog, which) -> {
                    db.open();
                    db.deleteLoanWinstallments(EdtLoan.loan_id);
                    db.close();
                    this.finish();

                } );

        MaterialDialog alert = alt.show();
        // The dialog's window exists only once it is shown, so the rounded background is applied
        // after show().
        alert.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        
    }

    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_loan);

        db =new DBAdapter(this);
        db.open();
        // The intent must carry a long "loan_id" extra, because getExtras() is dereferenced
        // without a check.
        EdtLoan=db.getLoan(getIntent().getExtras().getLong("loan_id"));
        db.close();

        et_loantype =findViewById(R.id.et_loantype);
        et_desc =findViewById(R.id.et_desc);
        et_total=findViewById(R.id.et_total);
        et_total.addTextChangedListener(new txtWatcherMoneySpliter(et_total));

        et_desc.setText(EdtLoan.loan_desc);
        et_loantype.setText(EdtLoan.loan_type);
        et_total.setText(EdtLoan.loan_recive_amount);

        catIcon = findViewById(R.id.cat_icon);
        catCirclebg = findViewById(R.id.cat_circlebg);
        catName = findViewById(R.id.catName);
        card_cat = findViewById(R.id.card_cat);

        // Without a stored category, slctCat stays at its null default when passed to
        // Extra.initCat.
        if(EdtLoan.category!=null){
            slctCat=EdtLoan.category;
        }

        slctCat = Extra.initCat(card_cat,slctCat);

        sp_toCard = findViewById(R.id.sp_toCard);

        saveAsTrans=findViewById(R.id.saveAsTrans);
        exp_cal_trans=findViewById(R.id.exp_cal_trans);

        saveAsTrans.setChecked(false);
        // The checkbox is set before its listener is attached below, so this initial setChecked
        // does not toggle the expandable layout; the collapse or expand that follows sets the
        // layout directly instead.
        if(EdtLoan.card.id!=obj_loan.NO_CALC_TRNAS.id) {
            saveAsTrans.setChecked(true);
        }


        if (EdtLoan.card.id==obj_loan.NO_CALC_TRNAS.id)
            exp_cal_trans.collapse();
        else
            exp_cal_trans.expand();

        saveAsTrans.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                exp_cal_trans.expand();
            }else{
                exp_cal_trans.collapse();
            }
        });

        db.open();
        cards = db.getAllCard();
        db.close();

        // Cards are loaded after the loan so that the loan's current card id can be passed for the
        // spinner's initial selection.
        Extra.initSpCards(sp_toCard,cards,EdtLoan.card.id);
        
        
    }

    /**
     * The picked category comes back through onCatRslt. The two extras are passed to
     * AllCategoriesActivity with their values as they stand.
     */
    public void onCatClick(View view) {

        Intent selectCat = new Intent(EditLoanActivity.this, AllCategoriesActivity.class);
        selectCat.putExtra("getMode",1442);
        selectCat.putExtra(KEYS.getType,11);
        onCatRslt.launch(selectCat);
    }
}
