/*
 * Computes customer balances and period totals from the invoice, payment and receipt rows the
 * database adapter returns, and shows this month's totals on screen. calculateSellBuy runs on the
 * caller's thread and closes the database only if it opened it itself. calculateSellBuyThread does
 * its reads on a new thread and passes the sums to an OnSellBuy callback on that same thread. For
 * that reason, onCreate wraps its callback in runOnUiThread before it touches the TextView.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_customer_factor_rcv;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_profit;
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_spc_customer_Adapter;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

/**
 * Period profit: buys, sells, payments, receipts and profit of this month, for one customer
 * ("customerID") or all; also the customers' balance used by the lists and the invoice screen.
 */
public class Rprt_PriodProfitActivity extends AppCompatActivity {

    /**
     * Receives the period sums from calculateSellBuyThread on its worker thread, so an
     * implementation that updates views must post to the main thread.
     */
    public interface OnSellBuy {
        void onResult(int count, long buySum, long sellSum, long paySum, long recSum, long profit);
    }

    /**
     * [0] the customer's balance (debtor above zero, creditor below), [1] debit side, [2] credit
     * side; the opening balance (frst_cash, positive = creditor) is counted.
     */
    public static Long[] calculateSellBuy(Context context, int customerId) {
        DBAdapter db = new DBAdapter(context);
        // wasOpen records whether the database was already open, so the method closes it only when
        // this call opened it.
        boolean wasOpen = db.isDbOpen();
        if (!wasOpen) db.open();
        obj_customer c = db.getCustomer(customerId);
        List<obj_customer> one = new ArrayList<>();
        if (c != null) one.add(c);
        long bed = 0, bes = 0;
        if (c != null) {
            // "0000" to "9999" brackets every stored date, so all of this customer's rows are
            // summed; calcSumALL's index 2 becomes the debit side and index 1 the credit side.
            long[] sums = Rpt_spc_customer_Adapter.calcSumALL(db.findAllCustomerFactorsWRcvs(one, "0000", "9999"), false, new Setting(context).getChecksCalculateType());
            bed = sums[2];
            bes = sums[1];
            // A null or blank opening balance counts as 0, and the evaluated value is truncated to
            // long. Example: debit 1000, credit 300, opening "-200" gives debit 1200, so the
            // balance is 1200 - 300 = 900; opening "500" would instead raise credit to 800.
            long first = (long) Extra.Calculator(c.frst_cash == null || c.frst_cash.trim().isEmpty() ? "0" : c.frst_cash);
            if (first > 0) bes += first;
            else bed -= first;
        }
        if (!wasOpen) db.close();
        // An unknown customer leaves both sides at 0 and yields {0, 0, 0}.
        return new Long[]{bed - bes, bed, bes};
    }

    /** Sums of the period (dates as stored) on a worker thread; customerId -1 for all. */
    public static void calculateSellBuyThread(String from, String to, int customerId, OnSellBuy callback, Activity activity) {
        // The thread opens its own adapter and closes it before calling back; the callback fires
        // even if the activity has finished by then.
        new Thread(() -> {
            DBAdapter db = new DBAdapter(activity);
            db.open();
            List<obj_customer> who = new ArrayList<>();
            // -1 leaves the list empty for the all-customers query.
            if (customerId != -1) who.add(db.getCustomer(customerId));
            long buy = 0, sell = 0, pay = 0, rec = 0, profit = 0;
            int count = 0;
            for (obj_rpt_customer_factor_rcv r : db.findAllCustomerFactorsWRcvs(who, from, to)) {
                // Only invoice rows raise count; every type other than SELL_FACTOR is summed as a
                // buy. Pay and receive rows go to their own sums, and other row types are ignored.
                if (r.rowType.equals(obj_rpt_customer_factor_rcv.R_FACTOR)) {
                    count++;
                    if (r.type == obj_rpt_customer_factor_rcv.SELL_FACTOR) sell += r.price;
                    else buy += r.price;
                } else if (r.rowType.equals(obj_rpt_customer_factor_rcv.R_PAY)) pay += r.price;
                else if (r.rowType.equals(obj_rpt_customer_factor_rcv.R_RECIVE)) rec += r.price;
            }
            // Profit comes from a separate query over the same range and adds each row's
            // sudWdscnt.
            for (obj_rpt_profit p : db.findAllProfit(customerId, from, to)) profit += p.sudWdscnt;
            db.close();
            callback.onResult(count, buy, sell, pay, rec, profit);
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rprt_priod_profit);
        TextView txt = findViewById(R.id.txt_result);
        String[] month = Extra.getFromToThisMonth();
        // A missing "customerID" extra gives -1, so all customers; the text lists sell, buy,
        // received, paid and profit, each with digit grouping.
        calculateSellBuyThread(month[0], month[1], getIntent().getIntExtra("customerID", -1), (count, buy, sell, pay, rec, profit) -> runOnUiThread(() ->
                txt.setText("ف.فروش: " + Extra.seRaghmBandi(sell) + "\nف.خرید: " + Extra.seRaghmBandi(buy) + "\nدریافتی: " + Extra.seRaghmBandi(rec)
                        + "\nپرداختی: " + Extra.seRaghmBandi(pay) + "\nسود: " + Extra.seRaghmBandi(profit))), this);
    }
}
