/*
 * Screen for creating or editing one budget record. onCreate opens DBAdapter, loads the budget
 * named by the "budgetId" extra if there is one, and loads the card list, then closes the database
 * and fills the form. onDoneClick checks the input, builds an obj_budget and either updates the
 * loaded budget or inserts a new one. Custom date ranges are picked through DateClick; each date
 * button's tag holds the string that gets saved. Each later database access opens and closes db
 * around its own call.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_budget;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AddBudgetActivity extends AppCompatActivity implements View.OnClickListener {

    DBAdapter db;
    Setting setting;
    /**
     * Null means create mode; non-null means edit mode. This decides update versus insert in
     * onDoneClick and is what onRmvClick deletes.
     */
    obj_budget edtBudget;
    /**
     * Index 0 holds an extra Card with id -1 ahead of the database cards, so spinner positions and
     * list indexes share one numbering.
     */
    ArrayList<Card> cards;
    Category slctCat;
    TextView btn_fromDate, btn_toDate;
    View card_cat;
    EditText et_amount,et_desc;
    RadioButton rb_daily,rb_monthly,rb_yearly,rb_custom;
    CheckBox chk_archive,chk_fav;
    ExpandableLayout exp_calendar;
    Spinner sp_toCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_budget);

        setting = new Setting(this);
        db = new DBAdapter(this); db.open();
        // Without the extra there is nothing to delete, so the remove button is hidden and
        // onRmvClick cannot be reached with a null edtBudget.
        if (getIntent().hasExtra("budgetId")){
            edtBudget = db.getBudget(getIntent().getExtras().getInt("budgetId"));
        }
        else findViewById(R.id.btn_rmv).setVisibility(View.GONE);

        cards = db.getAllCard();
        cards.add(0,new Card(-1));
        db.close();

        TextView toolbar_title = findViewById(R.id.toolbar_title);
        exp_calendar = findViewById(R.id.exp_calendar);
        et_amount = findViewById(R.id.et_amount);
        et_amount.addTextChangedListener(new txtWatcherMoneySpliter(et_amount));
        et_amount.setHint(" مبلغ بودجه(" + setting.getMoneyUnitText() + ")");
        et_desc = findViewById(R.id.et_desc);
        chk_archive = findViewById(R.id.chk_archive);
        chk_fav = findViewById(R.id.chk_fav);

        rb_daily = findViewById(R.id.rb_daily);
        rb_monthly = findViewById(R.id.rb_monthly);
        rb_yearly = findViewById(R.id.rb_yearly);
        rb_custom = findViewById(R.id.rb_custom);
        // Checking the custom radio expands the date pickers; checking any other radio collapses
        // them.
        rb_custom.setOnCheckedChangeListener((buttonView, isChecked) -> exp_calendar.setExpanded(isChecked));

        sp_toCard = findViewById(R.id.sp_toCard);
        Extra.initSpCards(sp_toCard,cards);

        btn_fromDate = findViewById(R.id.btn_fromDate);
        btn_toDate = findViewById(R.id.btn_toDate);
        btn_fromDate.setOnClickListener(this);
        btn_toDate.setOnClickListener(this);

        card_cat = findViewById(R.id.card_cat);
        slctCat = Extra.initCat(card_cat,slctCat);

        if (edtBudget!=null){
            toolbar_title.setText("ویرایش بودجه");
            slctCat = edtBudget.category;

            et_desc.setText(edtBudget.bdgt_desc);
            et_amount.setText(""+edtBudget.bdgt_amount);
            chk_archive.setChecked(edtBudget.bdgt_is_archive == 1);
            chk_fav.setChecked(edtBudget.bdgt_is_fav == 1);

            //radios
            rb_daily.setChecked(edtBudget.bdgt_mode == 1);
            rb_monthly.setChecked(edtBudget.bdgt_mode == 30);
            rb_yearly.setChecked(edtBudget.bdgt_mode == 365);
            rb_custom.setChecked(edtBudget.bdgt_mode == -1);

            // There is no break, so the last matching card wins; if no id matches, the spinner
            // keeps its default selection.
            for (int i = 0; i < cards.size(); i++){
                if (cards.get(i).id == edtBudget.card.id){
                    sp_toCard.setSelection(i);
                }
            }

            //date
            if (edtBudget.bdgt_mode == -1){
                // The two dates sit in separate try blocks, so a failed conversion of one still
                // lets the other load. The tag keeps the stored string unchanged, so saving
                // without re-picking writes it back as it was.
                try {
                    btn_fromDate.setText("شروع: "+Extra.Milady2Persian(edtBudget.bdgt_from_date));
                    btn_fromDate.setTag(edtBudget.bdgt_from_date);
                }catch (Exception ee){ee.printStackTrace();}
                try {
                    btn_toDate.setText("پایان: "+Extra.Milady2Persian(edtBudget.bdgt_to_date));
                    btn_toDate.setTag(edtBudget.bdgt_to_date);
                }catch (Exception ee){ee.printStackTrace();}
            }
        }//Load_Data
    }

    public void onDoneClick(View v){
        // The money text watcher inserts separators, so they are stripped before saving;
        // "1,250,000" becomes "1250000". The amount is stored as text.
        String amountText = et_amount.getText().toString().trim()
                .replaceAll(",","");

        if (amountText.length() == 0){
            Extra.Snack(this,et_amount,"مبلغ الزامیست");
            return;
        }

        // Tags are set only by DateClick or by loading an existing custom budget, so a null tag
        // means that date was never chosen.
        if (rb_custom.isChecked() && (btn_fromDate.getTag() == null
                || btn_toDate.getTag() == null)){
            Extra.Snack(this,et_amount,"برای نوع بودجه ؛دیگر؛ ثبت تاریخ الزامیست.");
            return;
        }

        obj_budget budget = new obj_budget();
        budget.bdgt_amount = amountText;
        budget.bdgt_is_archive = chk_archive.isChecked() ? 1 : 0;
        budget.bdgt_is_fav = chk_fav.isChecked() ? 1 : 0;
        budget.bdgt_desc = et_desc.getText().toString();
        budget.category = slctCat;
        // Relies on the spinner listing cards in the same order as the cards list passed to
        // initSpCards.
        budget.card = cards.get(sp_toCard.getSelectedItemPosition());

        // Mode codes are 1 daily, 30 monthly, 365 yearly and -1 custom, the same mapping used when
        // loading. If no radio is checked the value falls through to -1, but no dates are stored
        // because rb_custom is not checked.
        budget.bdgt_mode = rb_daily.isChecked() ? 1 : rb_monthly.isChecked() ? 30
                : rb_yearly.isChecked() ? 365 : -1;
        if (rb_custom.isChecked()) {
            budget.bdgt_from_date = btn_fromDate.getTag().toString();
            budget.bdgt_to_date = btn_toDate.getTag().toString();
        }
        else {
            // Non-custom modes clear both dates, so switching away from custom drops a previously
            // saved range.
            budget.bdgt_from_date = null;
            budget.bdgt_to_date = null;
        }

        // onCreate closed the connection, so it is reopened here for the write.
        db.open();
        if (edtBudget!=null) db.updateBudget(budget,edtBudget.bdgt_id);
        else db.insertBudget(budget);
        db.close();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_fromDate) {
            DateClick(btn_fromDate,"شروع");
        } else if (id == R.id.btn_toDate) {
            DateClick(btn_toDate,"پایان");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its interceptors apply to views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View v){
        onBackPressed();
    }

    public void DateClick(TextView txt, final String tag) {


        String date;

        // An already chosen date reopens the picker on that date; otherwise the picker starts from
        // the value returned by Milady2Persian(true, true).
        if (txt.getTag() != null)
            date = ir.pelrotro.wave.Other.Extra.Milady2Persian(txt.getTag().toString());

        else

            date = ir.pelrotro.wave.Other.Extra.Milady2Persian(true, true);


        // The picker's date() receives the split parts in reverse order, third part first, so the
        // string must contain exactly two '/' separators.
        String[] splt = date.split("/");

        DatePicker.Builder builder = new DatePicker.Builder()
                .minDate(1380, 1, 1)
                .date(Integer.parseInt(splt[2]), Integer.parseInt(splt[1]), Integer.parseInt(splt[0]));


        builder.build((v, cal, day, month, year) -> {
            // The label uses the picker's own year/month/day, while the tag is built from the
            // Calendar fields and zero-padded to two digits. For example, MONTH 2 becomes "03" and
            // day 7 becomes "07".
            txt.setText(tag + ":" + year + "/" + month + "/" + day);

            // Calendar.MONTH is zero-based
            int calMonth = cal.get(Calendar.MONTH) + 1;
            String _month2 = (calMonth > 9 ? calMonth + "" : "0" + calMonth);
            String _day2 = (cal.get(Calendar.DAY_OF_MONTH) > 9 ? cal.get(Calendar.DAY_OF_MONTH) + "" : "0" + cal.get(Calendar.DAY_OF_MONTH));
            txt.setTag(cal.get(Calendar.YEAR) + "-" + _month2 + "-" + _day2);// date in milady//
        }).show(getSupportFragmentManager(), "");


    }// EndDateClick//

    public void onCatClick(View v){
        Intent intent = new Intent(AddBudgetActivity.this, AllCategoriesActivity.class);
        intent.putExtra("getMode",1442);
        intent.putExtra(KEYS.getType, 22);
        onCatRslt.launch(intent);
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires. On RESULT_OK the "catID" extra is reloaded from the
     * database and the category card is redrawn; any other result leaves slctCat unchanged.
     */
    ActivityResultLauncher<Intent> onCatRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK){
            int id = result.getData().getExtras().getInt("catID");
            db.open();
            slctCat = db.getCat(id);
            db.close();

            slctCat = Extra.initCat(card_cat, slctCat);
        }
    });

    /**
     * Deletion happens only after the positive button; the activity then finishes without saving
     * the form.
     */
    public void onRmvClick(View view) {
        Window window = new MaterialDialog.Builder(this)
                .title("هشدار")
                .content("مطمئنید می خواید این بودجه بندی رو حذف کنید؟")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveColor(0xffFF0000)
                .positiveText("بله")
                .negativeText("انصراف")
                .onPositive((dialog1, which) -> {

                    db.open();
                    db.deleteBudget(edtBudget.bdgt_id);
                    db.close();

                    finish();
                })
                .show().getWindow();
        // The rounded background is applied to the window returned by show(), after the dialog is
        // already displayed.
        window.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }
}
