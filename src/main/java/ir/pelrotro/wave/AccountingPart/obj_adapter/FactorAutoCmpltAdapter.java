/*
 * Deprecated ArrayAdapter that shows invoices in the platform's two-line list item. The first line
 * gives the factor number and the customer's display name. The second gives the date converted by
 * Extra.Milady2Persian, followed by the time.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.Other.Extra;

import java.util.List;

@Deprecated
public class FactorAutoCmpltAdapter extends ArrayAdapter<obj_invoice> {
    public FactorAutoCmpltAdapter(Context context, List<obj_invoice> mgroup) {
        super(context, 0, mgroup);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        obj_invoice obj = getItem(position);

        // A recycled row view is reused when the list offers one, so inflation happens only when
        // convertView is null.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }

        TextView txt1 = convertView.findViewById(android.R.id.text1);
        TextView txt2 = convertView.findViewById(android.R.id.text2);

        txt1.setText(("فاکتور " + obj.factor_number + " (" + obj.customer.showName + ")"));
        txt2.setText((Extra.Milady2Persian(obj.date)) + " " + obj.time);

        return convertView;
    }
}
