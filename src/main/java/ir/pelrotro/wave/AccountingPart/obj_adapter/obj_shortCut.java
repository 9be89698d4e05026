/*
 * The constructor does all the work. A favourite-customer code loads that customer through
 * DBAdapter and shows its avatar and name. A route code is looked up in CODES and takes the icon,
 * title and route at the same index from the parallel arrays. A code that matches neither, or a
 * customer id with no row, returns early and leaves the views as they were.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelrotro.wave.AccountingPart.activity.SettingActivity;
import ir.pelrotro.wave.InvoicePart.Activity.AddCustomerActivity;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

/**
 * One shortcut on a shortcut strip: draws its icon and title into the given views and makes the
 * view open the shortcut's screen. A code is one of {@link #CODES} (a route of the app) or
 * "spsfcCustomer:&lt;id&gt;", a favourite customer.
 */
public class obj_shortCut {
    /**
     * CODES, TITLES, ROUTES and ICONS are read with one shared index, so an entry added or moved
     * in one array must be added or moved at the same place in all four.
     */
    public static final String[] CODES = {"addTrans", "addTransfer", "allReceive", "allBudget", "addNote", "allNote",
            "calendar", "bankSms", "allCustomer", "allProducts"};
    public static final String[] TITLES = {"ثبت تراکنش", "انتقال وجه", "چک و نقد", "بودجه بندی", "یادداشت جدید", "یادداشت ها",
            "تقویم", "پیامک بانک", "طرف حساب ها", "کالا و خدمات"};
    static final String[] ROUTES = {"AddTransaction", "AddTransferMoney", "AllReceive", "AllBudget", "AddNote", "AllNote/-1",
            "CalendarScreen", "BankSmsScreen", "AllCustomer", "all_products"};
    static final int[] ICONS = {R.drawable.ic_money, R.drawable.creditcard, R.drawable.ic_check_pen, R.drawable.ic_coin,
            R.drawable.notif_todo, R.drawable.notif_todo, R.drawable.w_calendar, R.drawable.ic_sms, R.drawable.ic_moshtary_png,
            R.drawable.ic_prds};

    public obj_shortCut(String code, View view, ImageView img, ImageView img_customer, TextView txt, boolean setClick, boolean animate, boolean showTitle) {
        this(code, view, img, img_customer, txt, setClick, animate, false, showTitle);
    }

    /** In select mode a favourite customer's click returns it ("customerID") to the calling screen. */
    public obj_shortCut(String code, View view, ImageView img, ImageView img_customer, TextView txt, boolean setClick, boolean animate, boolean selectMode, boolean showTitle) {
        Context c = view.getContext();
        // Both the prefix and a colon are required. The id is the text after the first colon, up
        // to any second colon, trimmed; a non-numeric id makes parseInt throw
        // NumberFormatException.
        if (code.startsWith("spsfcCustomer") && code.contains(":")) {
            DBAdapter db = new DBAdapter(c);
            db.open();
            obj_customer customer = db.getCustomer(Integer.parseInt(code.split(":")[1].trim()));
            // The database is closed right after the single lookup, before any view is touched.
            db.close();
            if (customer == null) return;
            if (showTitle) txt.setText(customer.name);
            img_customer.setVisibility(View.VISIBLE);
            Extra.showCustomerAvatar(img, img_customer, c.getResources().getColor(R.color.main_blue), customer, c);
            if (setClick) view.setOnClickListener(v -> {
                // Select mode applies only when the context is an Activity; otherwise, or outside
                // select mode, a tap opens AddCustomerActivity to view this customer.
                if (selectMode && c instanceof Activity) {
                    ((Activity) c).setResult(Activity.RESULT_OK, new Intent().putExtra("customerID", customer.id));
                    ((Activity) c).finish();
                } else
                    c.startActivity(new Intent(c, AddCustomerActivity.class).putExtra(KEYS.SndCustomer, customer).putExtra("VIEW MODE", "viewmode_showonly"));
            });
            return;
        }
        int i = java.util.Arrays.asList(CODES).indexOf(code);
        if (i < 0) return;
        // img_customer may be null here; when present it is hidden, the reverse of the customer
        // branch.
        if (img_customer != null) img_customer.setVisibility(View.GONE);
        img.setImageResource(ICONS[i]);
        // The fade-in runs once, when the object is built.
        if (animate) img.startAnimation(android.view.animation.AnimationUtils.loadAnimation(c, R.anim.fade_in_fast));
        if (showTitle) txt.setText(TITLES[i]);
        if (setClick) view.setOnClickListener(v -> SettingActivity.openRoute(c, ROUTES[i]));
    }
}
