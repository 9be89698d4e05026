/*
 * Shows one customer report as a striped list whose first row is a column header, and lets the
 * user call or text a listed customer. The constructor puts an empty placeholder at index 0 of the
 * caller's list. onBindViewHolder then treats position 0 as the header and every later position as
 * a data row. rd_id, the id of the chosen report radio button, is fixed for the adapter's life.
 * Each holder reads it once to decide which columns and separators it shows, and the header bind
 * reads it to pick column labels. The call and SMS buttons load the customer from the database by
 * the row's c_id each time they are tapped.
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
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.Activity.CustomerManageActivity;
import ir.pelrotro.wave.R;

import java.util.List;

public class Rpt_custom_Adapter extends RecyclerView.Adapter<Rpt_custom_Adapter.MainVH> {

    private static final int VIEW_TYPE_HEADER =9855 ;
    /**
     * The same list object the caller passed in, so the header placeholder added below is visible
     * to the caller too. Data rows start at index 1.
     */
    private final List<obj_rpt_custom> mValues;
    private final Context CONtext;
    /**
     * Compared against report radio-button ids both here and in MainVH, so a new report type needs
     * handling in both places.
     */
    int rd_id;

    /**
     * The list passed in is changed: it gains one element at index 0.
     */
    public Rpt_custom_Adapter(Context context,List<obj_rpt_custom> items,int rd_id) {
        mValues = items;
        // placeholder item for the header row
        mValues.add(0,new obj_rpt_custom());

        CONtext=context;
        this.rd_id=rd_id;
    }


    @Override
    public int getItemCount() {
        // Includes the header placeholder, so a report with 5 customers returns 6.
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(MainVH holder, int position) {
        obj_rpt_custom mItem =mValues.get(position);
// Position 0 holds the empty placeholder, so labels are written instead of item fields.
if (position==0){
    holder.rpt_row.setText("ردیف");
    holder.rpt_cutomer.setText("طرف حساب");
    // The first column label depends on whether the report is the buy report. The second label is
    // empty unless the report is one of the two returned-goods reports.
    holder.rpt_f1.setText(rd_id== R.id.rd_more_buy?"مبلغ":"تعداد");
    holder.rpt_f2.setText(rd_id== R.id.rd_more_amount_rtrnd||rd_id== R.id.rd_more_cnt_rtrnd?"مقدار":"");
holder.rpt_tel.setText("تلفن");

    holder.itemView.setBackgroundColor(Color.parseColor("#FFD2D2D2"));
    holder.rpt_tel.setVisibility(View.VISIBLE);
    // The header row never shows the call/SMS buttons.
    holder.ll_tel_sms.setVisibility(View.GONE);

}else {
    // Rows alternate colours by position: 1 and 3 get the tinted colour, 2 and 4 get white.
    if (position%2==0){
        holder.itemView.setBackgroundColor(Color.WHITE);
    }else {

        holder.itemView.setBackgroundColor(Color.parseColor("#FFD7CDEC"));
    }
    // Because the header holds position 0, the position is already the 1-based row number: the
    // first customer shows 1.
    holder.rpt_row.setText("" + (position));
    holder.rpt_cutomer.setText(mItem.showName);
    holder.rpt_f1.setText(mItem.count);
    holder.rpt_f2.setText(mItem.rtn_amount);

    String tel1 = mItem.tel1;
    holder.rpt_tel.setText(tel1);

    holder.rpt_tel.setVisibility(View.VISIBLE);
    // A phone value that is blank after trimming hides the call/SMS buttons. "   " counts as
    // blank.
    holder.ll_tel_sms.setVisibility(tel1.trim().length() == 0 ? View.GONE : View.VISIBLE);

}
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // All rows use one layout; the header differs only by what onBindViewHolder writes into
        // it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rpt_custom, parent, false);

            return new MainVH(view);


    }

    public class MainVH extends RecyclerView.ViewHolder {
        TextView rpt_tel;
        TextView rpt_row;
        TextView rpt_f1;
        View rpt_vf1;
        TextView rpt_f2;
        View rpt_vf2;
        TextView rpt_cutomer;
        View ll_tel_sms;


        View call;
        View sms;

        public MainVH(View itemView) {
            super(itemView);

            rpt_tel = (TextView) itemView.findViewById(R.id.rpt_tel);
            rpt_row = (TextView) itemView.findViewById(R.id.rpt_row);
            rpt_f1 = (TextView) itemView.findViewById(R.id.rpt_f1);
            rpt_vf1 = (View) itemView.findViewById(R.id.rpt_vf1);
            rpt_f2 = (TextView) itemView.findViewById(R.id.rpt_f2);
            rpt_vf2 = (View) itemView.findViewById(R.id.rpt_vf2);

            rpt_cutomer = (TextView) itemView.findViewById(R.id.rpt_cutomer);

            call = itemView.findViewById(R.id.call);
            sms = itemView.findViewById(R.id.sms);
            ll_tel_sms = itemView.findViewById(R.id.ll_tel_sms);

            // columns shown depend on the selected report type
            rpt_f1.setVisibility(rd_id==R.id.rd_more_amount_rtrnd||rd_id==R.id.rd_more_cnt_rtrnd||rd_id==R.id.rd_no_tasfiye||rd_id==R.id.rd_more_buy?View.VISIBLE:View.GONE);
            rpt_vf1.setVisibility(rd_id==R.id.rd_more_amount_rtrnd||rd_id==R.id.rd_more_cnt_rtrnd||rd_id==R.id.rd_no_tasfiye?View.VISIBLE:View.GONE);
            rpt_f2.setVisibility(rd_id==R.id.rd_more_amount_rtrnd||rd_id==R.id.rd_more_cnt_rtrnd?View.VISIBLE:View.GONE);
            rpt_vf2.setVisibility(rd_id==R.id.rd_more_amount_rtrnd||rd_id==R.id.rd_more_cnt_rtrnd||rd_id==R.id.rd_more_buy?View.VISIBLE:View.GONE);

            // getAdapterPosition is read at click time, so the customer looked up is the one now
            // bound to this holder, not the one bound when the holder was created.
            call.setOnClickListener(view -> {
                DBAdapter dbAdapter = new DBAdapter(view.getContext());
                dbAdapter.open();
                obj_customer customer = dbAdapter.getCustomer(mValues.get(getAdapterPosition()).c_id);
                dbAdapter.close();
                CustomerManageActivity.CallCustomer(customer, view);
            });
            sms.setOnClickListener(view -> {
                // The choice is made by comparing the tapped item's title text, so the label in
                // the equals check below must match the added label exactly.
                PopupMenu popup = new PopupMenu(view.getContext(), view);


                popup.getMenu().add("پنل پیامکی (نوع:تبلیغاتی)");
                popup.getMenu().add("پیامک");
                popup.setOnMenuItemClickListener(item -> {
                    DBAdapter dbAdapter = new DBAdapter(view.getContext());
                    dbAdapter.open();
                    obj_customer customer = dbAdapter.getCustomer(mValues.get(getAdapterPosition()).c_id);
                    dbAdapter.close();

                    String smsBody = "جناب " + customer.name + "،";
                    if (item.toString().trim().equals("پنل پیامکی (نوع:تبلیغاتی)")) {
                        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                        intent.putExtra("webadrs", "http://panel.example/kave/");
                        intent.putExtra("smsBody", smsBody);

                        // The check is on the list row's tel1, but the number sent comes from the
                        // customer record just loaded from the database.
                        if (mValues.get(getAdapterPosition()).tel1 != null) {
                            intent.putExtra("smsNumber", customer.tel1);
                        }
                        view.getContext().startActivity(intent);
                    } else {
                        // The second option is a generic text share through a chooser, with the
                        // number passed in an "address" extra.
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("text/plain");
                        if (mValues.get(getAdapterPosition()).tel1 != null) {
                            sendIntent.putExtra("address", customer.tel1);
                        }
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, smsBody);
                        view.getContext().startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری"));
                    }
                    return true;
                });
                popup.show();
            });
        }
    }



}
