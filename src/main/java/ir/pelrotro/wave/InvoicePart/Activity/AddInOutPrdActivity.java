/*
 * A form that adds or edits one stock movement (input or output) of a product. With an "IOP_ID"
 * extra, onCreate loads that record and prefills the fields. Otherwise, when Extra.isExpire holds
 * and the stored movements have reached the free-mode limit, it shows the VIP alert and closes
 * when it is dismissed. The product comes back from AllProductsActivity through onPrdRslt. The
 * date button shows display text but keeps a "year-month-day" string in its tag, and the tag is
 * what gets saved. onDoneClick builds the record and may warn about low inventory, then SaveInDb
 * inserts or updates it and closes.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_inout_prd;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.util.Calendar;

public class AddInOutPrdActivity extends AppCompatActivity {

    DBAdapter db;
    Setting setting;
    /**
     * Stays null until a product is picked or an edit record is loaded; onDoneClick refuses to
     * save while it is null.
     */
    obj_product slctdPrd = null;
    /**
     * Non-null only in edit mode. It decides between update and insert, and how the old amount is
     * undone in the inventory check.
     */
    obj_inout_prd edtInOut;
    View slctPrd;
    TextView btn_date, btn_time;
    EditText et_desc, et_amount;
    RadioButton rd_in, rd_out;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. db is set in onCreate, well before any result arrives.
     */
    ActivityResultLauncher<Intent> onPrdRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();

                    db.open();
                    // The picked product id comes back under "prdID", with -1 when it is absent.
                    obj_product prd = db.getProduct(data.getLongExtra("prdID",-1));
                    db.close();

                    slctdPrd=prd;
                    // The hint shows the product's unit so the amount is entered in that unit.
                    et_amount.setHint("مقدار(" + prd.vahed + ")");

                    Extra.initPrd(slctPrd, prd);
                }
            }
    );


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out_put_product);

        db = new DBAdapter(this);
        setting = new Setting(this);

        // Edit mode skips the free-mode limit check entirely.
        if (getIntent().hasExtra("IOP_ID")) {
            db.open();
            edtInOut = db.getInOutPrd(getIntent().getExtras().getInt("IOP_ID"));
            db.close();
        } else if (Extra.isExpire(this)) {
            db.open();
            int CountInOutPrd = db.CountAllInOutPrd();
            db.close();

            // The alert appears while the form is still being built, and the dismiss listener
            // closes the activity.
            if (CountInOutPrd >= setting.getMaxFreeModeInOutProduct()) {
                Extra.showAlrtVipAcc(this).setOnDismissListener(dialog -> finish());
            }
        }

        slctPrd = findViewById(R.id.slctPrd);
        btn_date = findViewById(R.id.btn_date);
        btn_time = findViewById(R.id.btn_time);
        et_desc = findViewById(R.id.et_desc);
        et_amount = findViewById(R.id.et_amount);
        // The watcher adds thousand separators while typing; onDoneClick strips the commas before
        // saving.
        et_amount.addTextChangedListener(new txtWatcherMoneySpliter(et_amount));
        rd_in = findViewById(R.id.rd_in);
        rd_out = findViewById(R.id.rd_out);

        btn_date.setOnClickListener(view -> DateClick(btn_date));
        btn_time.setOnClickListener(view -> ClockClick(btn_time));

        if (edtInOut == null) {
            try {
                Calendar cal = Calendar.getInstance();
                String month = cal.get(Calendar.MONTH) > 9 ? cal.get(Calendar.MONTH) + "" : "0" + cal.get(Calendar.MONTH);
                String day = cal.get(Calendar.DAY_OF_MONTH) > 9 ? cal.get(Calendar.DAY_OF_MONTH) + "" : "0" + cal.get(Calendar.DAY_OF_MONTH);

                // The tag keeps the "year-month-day" form from Calendar fields, and the text is
                // its rendering through Extra.Milady2Persian.
                btn_date.setTag(cal.get(Calendar.YEAR) + "-" + month + "-" + day);
                btn_date.setText(Extra.Milady2Persian(btn_date.getTag().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Calendar cal = Calendar.getInstance();
            // Values are zero-padded: 7 becomes "07" and 10 stays "10". ClockClick follows the
            // same rule.
            String hour = cal.get(Calendar.HOUR_OF_DAY) > 9 ? "" + cal.get(Calendar.HOUR_OF_DAY) : "0" + cal.get(Calendar.HOUR_OF_DAY);
            String minute = cal.get(Calendar.MINUTE) > 9 ? "" + cal.get(Calendar.MINUTE) : "0" + cal.get(Calendar.MINUTE);

            btn_time.setText(hour + ":" + minute);

            // Preselects the direction of the last save (1 input, 0 output), which SaveInDb
            // stores.
            rd_in.setChecked(setting.getLastInOutPrd() == 1);
            rd_out.setChecked(setting.getLastInOutPrd() == 0);

        } else {
            btn_date.setText(Extra.Milady2Persian(edtInOut.inout_date));
            btn_date.setTag(edtInOut.inout_date);
            btn_time.setText(edtInOut.inout_time);
            et_amount.setText(edtInOut.inout_amount);
            et_desc.setText(edtInOut.inout_desc);
            slctdPrd = edtInOut.product;
            rd_out.setChecked(edtInOut.inout_is_input == 0);
            // Here slctdPrd comes from the loaded record, so that record must carry its product.
            et_amount.setHint("مقدار(" + slctdPrd.vahed + ")");

            Extra.initPrd(slctPrd, slctdPrd);
        }

        slctPrd.setOnClickListener(view -> {
            Intent adp = new Intent(this, AllProductsActivity.class);

            adp.putExtra("getonlyproduct", true);
            onPrdRslt.launch(adp);
        });
    }

    private void SaveInDb(obj_inout_prd alnIoP) {
        db.open();
        if (edtInOut != null)
            db.updateInOutPrd(alnIoP, edtInOut.inout_id);
        else db.inserInOutPrd(alnIoP);
        db.close();

        // finish() does not end this method, so the direction is still stored after it.
        finish();
        setting.setLastInOutPrd(alnIoP.inout_is_input);
    }

    public void onDoneClick(View v) {
        if (slctdPrd == null) {
            Toast.makeText(this, "محصولی انتخاب نشده!", Toast.LENGTH_SHORT).show();
            return;
        }
        obj_inout_prd alnIoP = new obj_inout_prd();
        alnIoP.inout_desc = et_desc.getText().toString();
        alnIoP.inout_date = btn_date.getTag().toString();
        alnIoP.inout_time = btn_time.getText().toString();
        alnIoP.inout_amount = et_amount.getText().toString().replaceAll(",", "");
        alnIoP.product = slctdPrd;
        alnIoP.inout_is_input = rd_in.isChecked() ? 1 : 0;

        // inventory after this record; when editing, the old record's effect is undone first
        String aftrInventory = slctdPrd.SumInventory + "-" + alnIoP.inout_amount;
        if (edtInOut != null) {
            aftrInventory += (edtInOut.inout_is_input == 1 ? "-" : "+") + edtInOut.inout_amount;
        }


        // The warning appears only for an output, when the resulting inventory is at or below the
        // product's LessInventory and getChkInventory is on; otherwise the record is saved at
        // once.
        if (rd_out.isChecked() && //calc for out prd only && settings are on
                Extra.mashinHesab(aftrInventory) <= slctdPrd.LessInventory
                && setting.getChkInventory()) {
            Window dialog1 = new MaterialDialog.Builder(this)
                    .content("موجودی کمتر از مقدار هشدار هست. با این حال ادامه می دهید؟")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("هشدار")
                    .positiveText("بله")
                    .onPositive((materialDialog, dialogAction) -> SaveInDb(alnIoP))
                    .neutralText("خیر،تغییر میدهم")
                    .show().getWindow();
            dialog1.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        } else SaveInDb(alnIoP);
    }

    public void onBack(View v) {
        onBackPressed();
    }

    public void ClockClick(TextView TxtVw) {
        final Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY), minute = cal.get(Calendar.MINUTE);

        // A 24-hour picker that starts at the current time, not at the time shown on the button.
        TimePickerDialog mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            String hourStr = selectedHour > 9 ? "" + selectedHour : "0" + selectedHour,
                    minuteStr = selectedMinute > 9 ? "" + selectedMinute : "0" + selectedMinute;
            TxtVw.setText(hourStr + ":" + minuteStr);

        }, hour, minute, true);
        mTimePicker.setTitle("انتخاب زمان");
        mTimePicker.show();
    }

    public void DateClick(TextView TxtVw) {

        // Expects three slash-separated numeric parts in "day/month/year" order, as the picker
        // callback writes them; anything else makes parseInt or the indexing throw.
        String date[] = TxtVw.getText().toString().split("/");
        // Dates before year 1380 cannot be picked.
        new DatePicker.Builder().minDate(1380, 1, 1).date(Integer.parseInt(date[2]), Integer.parseInt(date[1]), Integer.parseInt(date[0]))
                .build((picker, calendar, year, month, day) -> {
                    // The text gets the picked day/month/year, while the tag gets the callback
                    // calendar's fields in the same zero-padded "year-month-day" layout used in
                    // onCreate.
                    TxtVw.setText(day + "/" + month + "/" + year);

                    String MonthFinal = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
                    String DayFinal = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
                    TxtVw.setTag(calendar.get(Calendar.YEAR) + "-" + MonthFinal + "-" + DayFinal);
                }).show(getSupportFragmentManager(), "");

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
