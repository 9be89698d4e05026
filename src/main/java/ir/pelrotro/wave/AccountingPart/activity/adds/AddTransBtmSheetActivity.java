/*
 * Shows a bottom sheet of shortcuts for adding entries: transactions, receipts, sell and buy
 * invoices and pre-invoices, loans, personal loans, budgets, notes and card transfers. Each
 * shortcut starts its target activity with the extras that select its mode, and then this activity
 * finishes. Card transfer is the exception: it keeps the activity alive until TranserCardsDialog
 * calls onDone. Dismissing the sheet also finishes the activity with no transition animation.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.TranserCardsDialog;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.NotifPart.activity.AddNoteActivity;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity;

public class AddTransBtmSheetActivity extends AppCompatActivity {
    DBAdapter db;
    Setting setting;
    BottomSheetDialog mdb;
    /**
     * Cleared only by the transfer shortcut, so the click handler does not finish the activity
     * while the transfer dialog is still showing.
     */
    boolean finishAct = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_transs);
        db = new DBAdapter(this);
        setting = new Setting(this);


        mdb = new BottomSheetDialog(this);
        mdb.setContentView(R.layout.alrt_add_transs_btm);

        mdb.show();
        // The listener is set after show() but still fires on any later dismissal.
        // overridePendingTransition(0,0) suppresses the exit animation.
        mdb.setOnDismissListener(dialog -> {
            finish();
            overridePendingTransition(0,0);
        });


        // If any of these views is missing from the sheet, the exception is printed and the
        // listeners after it stay unset.
        try {
            mdb.findViewById(R.id.addTrans).setOnClickListener(new onShort());
            mdb.findViewById(R.id.addRecive).setOnClickListener(new onShort());
            mdb.findViewById(R.id.addSellInvoice).setOnClickListener(new onShort());
            mdb.findViewById(R.id.addBuyInvoice).setOnClickListener(new onShort());
            mdb.findViewById(R.id.addLoan).setOnClickListener(new onShort());
            mdb.findViewById(R.id.addPloan).setOnClickListener(new onShort());
            mdb.findViewById(R.id.addBudget).setOnClickListener(new onShort());
            mdb.findViewById(R.id.addNote).setOnClickListener(new onShort());
            mdb.findViewById(R.id.addTransfer).setOnClickListener(new onShort());
            mdb.findViewById(R.id.addSellPreInvoice).setOnClickListener(new onShort());
            mdb.findViewById(R.id.addBuyPreInvoice).setOnClickListener(new onShort());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the sheet fully so every shortcut is visible without dragging.
        mdb.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * A stateless click handler that routes by view id, so a separate instance per button behaves
     * the same as a shared one.
     */
    private class onShort implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addTrans:
                    Intent trans = new Intent(AddTransBtmSheetActivity.this, AddTransactionsActivity.class);
                    startActivity(trans);
                    break;
                case R.id.addRecive:
                    Intent recive = new Intent(AddTransBtmSheetActivity.this, AddReciveActivity.class);
                    recive.putExtra("isnew", true);
                    recive.putExtra("ChnkAndNaghd", true);
                    startActivity(recive);

                    break;
                case R.id.addSellInvoice:
                    Intent invoice = new Intent(AddTransBtmSheetActivity.this, AddInvoiceActivity.class);
                    // "issellfactor" is 1 for the sell variants and 0 for the buy ones, and the
                    // pre-invoice variants also set "ispreinvoice".
                    invoice.putExtra("issellfactor", 1);
                    invoice.putExtra("isnew", true);
                    startActivity(invoice);
                    break;


                case R.id.addSellPreInvoice:
                    Intent invoice22 = new Intent(AddTransBtmSheetActivity.this, AddInvoiceActivity.class);
                    invoice22.putExtra("issellfactor", 1);
                    invoice22.putExtra("isnew", true);
                    invoice22.putExtra("ispreinvoice", true);
                    startActivity(invoice22);
                    break;

                case R.id.addBuyPreInvoice:
                    Intent invoice33 = new Intent(AddTransBtmSheetActivity.this, AddInvoiceActivity.class);
                    invoice33.putExtra("issellfactor", 0);
                    invoice33.putExtra("isnew", true);
                    invoice33.putExtra("ispreinvoice", true);
                    startActivity(invoice33);
                    break;


                case R.id.addBuyInvoice:
                    Intent invoice3 = new Intent(AddTransBtmSheetActivity.this, AddInvoiceActivity.class);
                    invoice3.putExtra("issellfactor", 0);
                    invoice3.putExtra("isnew", true);
                    startActivity(invoice3);
                    break;
                case R.id.addLoan:
                    Intent loans = new Intent(AddTransBtmSheetActivity.this, AddLoanActivity.class);
                    startActivity(loans);
                    break;
                case R.id.addPloan:
                    Intent ploans = new Intent(AddTransBtmSheetActivity.this, AddPLoanActivity.class);
                    startActivity(ploans);
                    break;
                case R.id.addBudget:
                    Intent budgets = new Intent(AddTransBtmSheetActivity.this, AddBudgetActivity.class);
                    startActivity(budgets);
                    break;

                case R.id.addTransfer:
                    finishAct = false;
                    // The dialog finishes this activity itself when the transfer is done.
                    new TranserCardsDialog(AddTransBtmSheetActivity.this) {
                        @Override
                        public void onDone() {
                            AddTransBtmSheetActivity.this.finish();
                        }
                    }.Show();


                    break;

                case R.id.addNote:
                    Intent notes = new Intent(AddTransBtmSheetActivity.this, AddNoteActivity.class);
                    startActivity(notes);
                    break;

            }
            // Runs after every shortcut, so the launching activity closes once its target is
            // started.
            if (finishAct)
                finish();
        }
    }

}
