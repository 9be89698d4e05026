/*
 * Reads up to two numbers from an obj_customer and opens the dialer through ACTION_DIAL.
 * ACTION_DIAL only fills in the number, so no call permission is involved.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;

/** Customer actions shared by the report lists: call one of the customer's numbers. */
public class CustomerManageActivity {

    /** One number dials at once; two offer a choice; none shows a message. */
    public static void CallCustomer(obj_customer customer, View view) {
        // A null customer or a null number counts as empty, and trimming makes a blank number
        // empty too.
        String t1 = customer == null || customer.tel1 == null ? "" : customer.tel1.trim();
        String t2 = customer == null || customer.tel2 == null ? "" : customer.tel2.trim();
        if (t1.isEmpty() && t2.isEmpty()) {
            Toast.makeText(view.getContext(), "شماره تماسی ثبت نشده است", Toast.LENGTH_SHORT).show();
        } else if (t1.isEmpty() || t2.isEmpty()) {
            // Dials whichever of the two numbers is not empty.
            dial(view, t1.isEmpty() ? t2 : t1);
        } else {
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            // Each menu item's title is the number itself, and that title is read back on click.
            popup.getMenu().add(t1);
            popup.getMenu().add(t2);
            popup.setOnMenuItemClickListener(item -> {
                dial(view, item.getTitle().toString());
                return true;
            });
            popup.show();
        }
    }

    private static void dial(View view, String number) {
        view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
