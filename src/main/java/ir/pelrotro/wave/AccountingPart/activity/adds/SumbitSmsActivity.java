/*
 * Loads one bank SMS record by the "SMSID" extra, shows its text, and offers several ways to turn
 * it into an accounting entry: a generic transaction, a customer receipt, a match to an existing
 * check, a loan or personal-loan installment payment, a card transfer, or a payment on an invoice.
 * Most options build a prefilled object from the SMS date, price and type and pass it to another
 * activity through runIntent, which forwards the SMS and notification ids and closes this screen.
 * The shared DBAdapter is opened and closed around each query. Spinner selections drive dependent
 * lists: the check type refills the check-number suggestions, and the chosen loan refills the
 * installment spinner.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.TranserCardsDialog;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_installment;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_loan;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_p_loan;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_pinstallment;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_transaction;
import ir.pelrotro.wave.InvoicePart.InvoicePicker;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Acts as the selection listener for all three spinners and the click listener for both
 * installment buttons, dispatching on the view id.
 */
public class SumbitSmsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    TextView sh_i_loan,sh_i_ploan;
    Spinner sp_invc_type,sp_chk_type,sp_loan,sp_i_loan,sp_ploan;
    AutoCompleteTextView et_chkNumber;
    /**
     * Shared by every handler; each use is wrapped in its own open/close pair rather than held
     * open.
     */
    DBAdapter db;
    /**
     * Set once in onCreate and read by every action; its price may already be shortened to toman
     * there.
     */
    obj_transaction thisSms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sumbit_sms);

        db = new DBAdapter(this);

        // Requires extras carrying "SMSID"; getInt gives 0 when the key is absent, and getSms then
        // decides whether a record exists.
        int smsID = getIntent().getExtras().getInt("SMSID");
        db.open();
        thisSms = db.getSms(smsID);
        db.close();

        // With no record, a dialog is shown that finishes the activity on dismiss, and the rest of
        // the setup is skipped.
        if(thisSms==null){
            new MaterialDialog.Builder(this)
                    .content("مشکل غیرمنتظره ای رخ داد لطفا، به پشتیبان موج اطلاع بدید تا با کمک گزارش شما مشکل رو زودتر حل کنن. ممنون🌹")
                    .dismissListener(dialog -> finish())
                    .show();
            return;
        }

        // money unit is toman: drop the last digit of the rial amount
        if(new Setting(this).getMoneyUnit()==1 &&thisSms.price.length()>0){
            // For example "1250000" becomes "125000"; the length check avoids substring(0,-1) on
            // an empty price.
            thisSms.price = ""+
                    thisSms.price.substring(0,thisSms.price.length()-1);
            Toast.makeText(this, "تبدیل به تومان(رقم آخر حذف شد)", Toast.LENGTH_SHORT).show();
        }

        TextView smsText = findViewById(R.id.smsText);
        // Falls back to a composed sentence from price, time, date and bank when the stored text
        // is missing or blank.
        if(thisSms.msg_txt!=null &&thisSms.msg_txt.trim().length()>0) {
            smsText.setText(thisSms.msg_txt);
        }else{
            smsText.setText("مبلغ "+Extra.seRaghmBandi(""+thisSms.price)+" ریال در "+
                    thisSms.time+" "+ Extra.Milady2Persian(thisSms.date)+"\nبانک "+thisSms.bankName);
        }

        sp_invc_type = findViewById(R.id.sp_invc_type);
        ArrayAdapter ar = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                new String[]{"ف.خرید","ف.فروش"});
        sp_invc_type.setAdapter(ar);
        // Defaults the invoice picker to index 1, the sales invoice.
        sp_invc_type.setSelection(1);


        sp_chk_type = findViewById(R.id.sp_chk_type);
        ArrayAdapter ar2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                new String[]{"پرداختی","دریافتی"});
        sp_chk_type.setAdapter(ar2);


        sp_chk_type.setOnItemSelectedListener(this);
        // The listener is registered before selecting index 1, so this selection can reach
        // onItemSelected and load the matching checks.
        sp_chk_type.setSelection(1);

        et_chkNumber = findViewById(R.id.et_chkNumber);
        // Choosing a suggested check opens its receipt for editing, settled on the SMS date.
        et_chkNumber.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick(et_chkNumber,parent,position);
        });

        sh_i_loan = findViewById(R.id.sh_i_loan);

        sp_i_loan = findViewById(R.id.sp_i_loan);
        sp_loan = findViewById(R.id.sp_loan);
        sh_i_loan = findViewById(R.id.sh_i_loan);
        db.open();
        List<obj_loan> loanList = db.findLoans("",-1,-1);
        db.close();
        // ArrayAdapter labels each loan by its toString.
        ArrayAdapter ar3 = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
               loanList);
        sp_loan.setAdapter(ar3);

        sp_loan.setOnItemSelectedListener(this);

        sp_i_loan.setOnItemSelectedListener(this);

        // With no loans the installment button gets no click listener and is shown disabled.
        if(loanList.size()>0){
            sh_i_loan.setOnClickListener(this);
        }else {
            sh_i_loan.setEnabled(false);
            sh_i_loan.setBackgroundResource(R.drawable.btn_app_bg_disable);
        }

        sp_ploan = findViewById(R.id.sp_ploan);
        db.open();
        List<obj_p_loan> lst = db.findPLoans(-1,-1,null,null,-1,new long[3]);
        db.close();

        ArrayAdapter ar4 = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                lst);
        sp_ploan.setAdapter(ar4);

        sp_ploan.setOnItemSelectedListener(this);

        sh_i_ploan = findViewById(R.id.sh_i_ploan);
        // Same rule as for loans: with no personal loans the button stays inert and greyed out.
        if(lst.size()>0) {
            sh_i_ploan.setOnClickListener(this);
        }else {
            sh_i_ploan.setEnabled(false);
            sh_i_ploan.setBackgroundResource(R.drawable.btn_app_bg_disable);
        }


        ((ExpandableLayout)findViewById(R.id.expnd_newchk)).expand();
        ((ExpandableLayout)findViewById(R.id.expnd_paschk)).expand();
        ((ExpandableLayout)findViewById(R.id.expnd_loan)).expand();
        ((ExpandableLayout)findViewById(R.id.expnd_ploan)).expand();


        // collapse all sections shortly after they were expanded
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            onExpandLayout(null);
        },100);


        CheckBox described = findViewById(R.id.chk_add_desc);
        // The checkbox mirrors a stored setting and writes each change straight back.
        described.setChecked(new Setting(this).getAddSmsTxt2TransDesc());
        described.setOnCheckedChangeListener((buttonView, isChecked) -> new Setting(this).setAddSmsTxt2TransDesc(isChecked));


    }



    /**
     * Only the check-number field yields an intent; for any other id the intent stays null and
     * runIntent ignores it.
     */
    public void onItemClick(AutoCompleteTextView tv, AdapterView<?> adapterView, int i){

        Intent intent;
        intent = null;

       if (tv.getId() == R.id.et_chkNumber) {
            obj_recive o = (obj_recive) adapterView.getItemAtPosition(i);
            // Marks the picked check with the SMS date and status 2 before handing it to
            // AddReciveActivity.
            o.RecCheckDate = thisSms.date;
            o.ststus = 2;
            intent = new Intent(this, AddReciveActivity.class);
            intent.putExtra("objrcv", o);

        }
       runIntent(intent);
    }

    /**
     * Forwards SMSID and NotifCode (defaulting to -1) so the next screen can act on the same SMS,
     * then finishes so Back does not return here.
     */
    private void runIntent(Intent intent) {
        if (intent != null) {
            intent.putExtra("SMSID",getIntent().getExtras().getInt("SMSID",-1));
            intent.putExtra("NotifCode",getIntent().getExtras().getInt("NotifCode",-1));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Renders two-line rows for check suggestions, reusing convertView when given.
     */
    static class RcvAdapter extends ArrayAdapter<obj_recive> {

        RcvAdapter(Context context, List<obj_recive> factors) {
            super(context, 0, factors);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            obj_recive data = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            TextView tx1 = convertView.findViewById(android.R.id.text1);
            TextView tx2 = convertView.findViewById(android.R.id.text2);
            // Appends the customer name in parentheses only when both the customer and its name
            // are present.
            String custom = data.customer!=null && data.customer.showName!=null? " ("+data.customer.showName+")":"";
            tx1.setText("شماره چک: "+data.CheckNo+
                    custom);
            tx2.setText(Extra.Milady2Persian(data.RecCheckDate));

            return convertView;
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump so its view inflation interceptors apply to this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
       if(adapterView.getId() == R.id.sp_chk_type){
           db.open();
           // The check-type position (0 paid, 1 received) is passed as a filter, and the result
           // replaces the suggestion list.
           List<obj_recive> rcvs = db.findRecives("",-1,sp_chk_type.getSelectedItemPosition(),2);
           db.close();
           et_chkNumber.setAdapter(new RcvAdapter(this,rcvs));
       }else if(adapterView.getId() == R.id.sp_loan){
           db.open();
           // Loads the installments of the chosen loan and swaps them into sp_i_loan.
           List lst = db.findInstallments(((obj_loan)adapterView.getSelectedItem()).loan_id,false);
           db.close();
           ArrayAdapter ar = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                   lst);
           sp_i_loan.setAdapter(ar);
       }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void onAddTrans(View view) {
        Intent intent = new Intent(this, AddTransactionsActivity.class);
        // Passes the whole SMS object so the transaction form can prefill itself.
        intent.putExtra("AddFromSms",thisSms);
        runIntent(intent);
    }

    public void Add4Customer(View view){
        obj_recive o = new obj_recive();
        o.AddedDate = thisSms.date;
        o.RecCheckDate = thisSms.date;
        // A trimmed "+" marks the receipt as received (1); any other value, such as "-", gives 0.
        o.isDaryafti = thisSms.trans_type.trim().equals("+")?1:0;
        o.setAmount(thisSms.price);
        o.recType = 2;
        o.FactorRef = -1;
        o.ststus = 2;
        final Intent intent;
        intent = new Intent(this, AddReciveActivity.class);
        intent.putExtra("objrcv",o);
        // Opens the receipt form as a new entry with both extra flags set.
        intent.putExtra("ChnkAndNaghd",true);
        intent.putExtra("isnew",true);
        runIntent(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sh_i_loan:
                final Intent intent = new Intent(this, AddInstallmentActivity.class);
                // Edits the installment object held by the spinner, marking it paid on the SMS
                // date before passing it on.
                obj_installment installment = (obj_installment) sp_i_loan.getSelectedItem();
                installment.paystatus=  1;
                installment.payDate = thisSms.date;
                installment.calculateAstrans = 1;
                intent.putExtra("INSTALLMENT_EDIT",installment);
                runIntent(intent);
                break;
            case R.id.sh_i_ploan:
                final Intent intent22 = new Intent(this, AddPInstallmentActivity.class);
                obj_pinstallment ins=  new obj_pinstallment();
                ins.id = -1;
                // Builds a new personal-loan installment for the SMS amount, tied to the loan
                // currently selected in sp_ploan.
                ins.amount = thisSms.price;
                ins.payDate = thisSms.date;
                ins.calculateAstrans = 1;
                ins.ploanID = ((obj_p_loan)sp_ploan.getSelectedItem()).ploan_id;
                intent22.putExtra("P_INSTALLMENT_EDIT",ins);
                runIntent(intent22);
                break;
        }
    }

    /**
     * Works as an accordion: every section collapses, then only the one whose header was tapped
     * expands; a null view just collapses all.
     */
    public void onExpandLayout(View view) {
        ((ExpandableLayout)this.findViewById(R.id.expnd_newchk)).collapse();
        ((ExpandableLayout)this.findViewById(R.id.expnd_paschk)).collapse();
        ((ExpandableLayout)this.findViewById(R.id.expnd_loan)).collapse();
        ((ExpandableLayout)this.findViewById(R.id.expnd_ploan)).collapse();

        if(view==null)return;

        switch (view.getId()){
            case R.id.txt_newchk:
                ((ExpandableLayout)this.findViewById(R.id.expnd_newchk)).expand();
                break;
            case R.id.txt_paschk:
                ((ExpandableLayout)this.findViewById(R.id.expnd_paschk)).expand();
                break;
            case R.id.txt_loan:
                ((ExpandableLayout)this.findViewById(R.id.expnd_loan)).expand();
                break;
            case R.id.txt_ploan:
                ((ExpandableLayout)this.findViewById(R.id.expnd_ploan)).expand();
                break;
        }
    }

    /**
     * Opens a card-transfer dialog prefilled from the SMS; on completion the SMS record is deleted
     * and the screen closes directly, without runIntent.
     */
    public void AddTransfer(View view) {
        TranserCardsDialog v;
        (v = new TranserCardsDialog(this, thisSms.date,
                thisSms.time, thisSms.bankName, thisSms.price) {
            @Override
            public void onDone() {
                db.open();
                db.DeleteSmsBank(thisSms.id);
                db.close();

                finish();
            }
        }).Show();
    }

    public void onAddInInvoice(View view) {

        // The invoice type spinner position (0 purchase, 1 sale) selects which invoices the picker
        // lists.
        new InvoicePicker().pick(this, sp_invc_type.getSelectedItemPosition(), factor -> {
            obj_recive o = new obj_recive();
            o.AddedDate = thisSms.date;
            o.RecCheckDate = thisSms.date;
            o.setAmount(thisSms.price);
            o.recType = 2;
            o.FactorRef = -1;
            o.ststus = 2;
            o.customer = factor.customer;
            // Replaces the -1 set above with the picked invoice id, and direction follows whether
            // it is a sales invoice.
            o.FactorRef = factor.id;
            o.isDaryafti = factor.isSell_factor;
            // The comment records the invoice number and customer name so the receipt can be
            // traced back to its invoice.
            o.Comment = "شماره فاکتور: "+factor.factor_number+
                    " _ "+factor.customer.showName;
            final Intent intent = new Intent(this, AddReciveActivity.class);
            intent.putExtra("FactoRef", o.FactorRef);
            intent.putExtra("isnew", true);
            intent.putExtra("objrcv", o);
            runIntent(intent);
        });
    }
}
