/*
 * Builds a table-style report of customer balances: a header row, one row per customer, and a
 * totals row. The constructor inserts two empty obj_customer placeholders into the caller's own
 * list, one at index 0 and one at the end. That makes position 0 the header and getItemCount()-1
 * the footer, with customers between them. Tapping a customer's balance or name opens
 * Rprt_MoeenActivity for that customer. When the customer has a phone number, the row also offers
 * call and SMS actions, with the SMS text built by balanceMessage.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity;
import ir.pelrotro.wave.InvoicePart.Activity.CustomerManageActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_MoeenActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.List;

public class Rpt_bedbes_Adapter extends RecyclerView.Adapter<Rpt_bedbes_Adapter.MainVH> {

    private final List<obj_customer> mValues;
    private final Context CONtext;
    private static final int VIEW_TYPE_HEADER = 9855;
    /**
     * The total shown in the footer is passed in rather than summed from the rows.
     */
    private final long sumAll;

    /**
     * items is changed in place by the two inserts, so n customers give n+2 rows. An empty list
     * still yields a header and a footer.
     */
    public Rpt_bedbes_Adapter(Context ctx,List<obj_customer> items,long sumAllV) {
        mValues = items;
        // Placeholder rows for the header and the total line
        mValues.add(0,new obj_customer());
        mValues.add(new obj_customer());
        CONtext=ctx;
        sumAll=sumAllV;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(final MainVH holder, int position) {
        final obj_customer mItem = mValues.get(position);
        if (position==0){
            holder.rpt_row.setText("ردیف");
            holder.rpt_cutomer.setText("طرف حساب");
            // The header's money unit text is read from Setting on each bind.
            holder.rpt_bedbes.setText("بد/بس("+new Setting(CONtext).getMoneyUnitText()+")");
            holder.rpt_tel.setText("تلفن");
            holder.itemView.setBackgroundColor(Color.parseColor("#FFD2D2D2"));
            holder.rpt_tel.setVisibility(View.VISIBLE);
            holder.ll_tel_sms.setVisibility(View.GONE);
        }else if (position==getItemCount()-1){
            holder.rpt_row.setText("");
            holder.rpt_cutomer.setText("مجموع:");
            // Only the footer total is formatted with Extra.seRaghmBandi; customer rows show
            // mItem.sum exactly as stored.
            holder.rpt_bedbes.setText(Extra.seRaghmBandi(""+sumAll));
            holder.rpt_tel.setText("");
            holder.rpt_tel.setVisibility(View.VISIBLE);
            holder.ll_tel_sms.setVisibility(View.GONE);
        }else {
            // Customer rows alternate colour by position: even positions are white and odd ones
            // are tinted. The header sets its own grey.
            if (position%2==0) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }else {
                holder.itemView.setBackgroundColor(Color.parseColor("#FFD7CDEC"));
            }
            // Because the header takes position 0, the position works as a 1-based row number: the
            // first customer sits at position 1 and shows "1".
            holder.rpt_row.setText(position + "");
            holder.rpt_cutomer.setText(mItem.showName);
            holder.rpt_bedbes.setText(mItem.sum);
            String tels=mItem.tel1+" "+mItem.tel2;
            holder.rpt_tel.setText(tels);
            holder.rpt_tel.setVisibility(View.VISIBLE);
            // The call and SMS buttons appear only when tel1 and tel2, joined with a space, are
            // not blank.
            holder.ll_tel_sms.setVisibility(tels.trim().length()!=0?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rpt_bedbes,parent ,false);
        return new MainVH(view);
    }

    public class MainVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView rpt_tel,rpt_row,rpt_bedbes,rpt_cutomer;
        View call,sms,ll_tel_sms;

        public MainVH(View v) {
            super(v);

            rpt_tel=v.findViewById(R.id.rpt_tel);
            rpt_row=v.findViewById(R.id.rpt_row);
            rpt_bedbes=v.findViewById(R.id.rpt_bedbes);
            rpt_cutomer=v.findViewById(R.id.rpt_cutomer);
            call=v.findViewById(R.id.call);
            sms=v.findViewById(R.id.sms);
            ll_tel_sms=v.findViewById(R.id.ll_tel_sms);

            // The customer is looked up by getAdapterPosition when the button is tapped, not by
            // the position at bind time.
            call.setOnClickListener(view -> CustomerManageActivity.CallCustomer(mValues.get(getAdapterPosition()), view));
            sms.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(view.getContext(), view);
                popup.getMenu().add("پنل پیامکی");
                popup.getMenu().add("پیامک");
                popup.setOnMenuItemClickListener(item -> {
                    obj_customer item1 = mValues.get(getAdapterPosition());

                    // A sum that contains the debit marker produces a debt notice. The amount
                    // keeps only its digits, so "12,500" becomes "12500".
                    String message=balanceMessage(view.getContext(), item1.name, item1.sum.contains("بد"), item1.sum.replaceAll("[^0-9]","").trim());
                    // The first menu entry opens WebViewActivity with the page address, the
                    // message and tel1 when present. The other entry sends the message as plain
                    // text through the system share chooser.
                    if (item.toString().trim().equals("پنل پیامکی")){
                        Intent i=new Intent(view.getContext(), WebViewActivity.class);
                        i.putExtra("webadrs","http://support.ledger.example/kave/sendsms");
                        i.putExtra("smsBody",message);
                        if (mValues.get(getAdapterPosition()).tel1!=null){
                            i.putExtra("smsNumber",item1.tel1);
                        }
                        view.getContext().startActivity(i);
                    }else {
                        Intent i;
                        i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        if (mValues.get(getAdapterPosition()).tel1!=null){
                            i.putExtra("address",item1.tel1);
                        }
                        i.putExtra(Intent.EXTRA_SUBJECT, "");
                        i.putExtra(Intent.EXTRA_TEXT, message);
                        view.getContext().startActivity(Intent.createChooser(i, "اشتراک گذاری"));
                    }
                    return true;
                });
                popup.show();
            });

            rpt_bedbes.setOnClickListener(this);
            rpt_cutomer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps on the header and footer rows are ignored, since those rows are placeholders
            // with no customer behind them.
            if (getAdapterPosition()!=0 && getAdapterPosition()!=getItemCount()-1) {
                Intent i = new Intent(v.getContext(), Rprt_MoeenActivity.class);
                i.putExtra("customerID", mValues.get(getAdapterPosition()).id);
                v.getContext().startActivity(i);
            }
        }

    }

    /** The SMS that tells a customer the balance: a debt when isDebt, else a credit, of amount (digits). */
    public static String balanceMessage(Context c, String name, boolean isDebt, String amount) {
        // The message ends with the shop name from Setting on its own line, after the money unit.
        Setting setting = new Setting(c);
        return "جناب " + name + "، مبلغ " + (isDebt ? "بدهی" : "بستانکاری") + " شما " + Extra.seRaghmBandi(amount)
                + " " + setting.getMoneyUnitText() + " می باشد.\n" + setting.getShopName();
    }
}
