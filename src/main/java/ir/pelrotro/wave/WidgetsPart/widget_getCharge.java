/*
 * Home-screen widget provider that, on each update, draws the current Persian day and month, the
 * overall balance, and the cost and received totals for either this month or today as rendered
 * bitmaps. It then wires taps to refresh or to open the main activity. All work happens in
 * onUpdate: it reads settings, queries DBAdapter inside a try, and finally pushes one RemoteViews
 * to every requested widget id. A failure inside the try leaves the amount views unset, but the
 * refresh time and click handlers are still installed.
 */
package ir.pelrotro.wave.WidgetsPart;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class widget_getCharge extends AppWidgetProvider {


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // One RemoteViews is built here and applied to all the widget ids passed in.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.wgt_getcharge);

        DBAdapter dbAdapter = new DBAdapter(context);

        Setting setting = new Setting(context);

        // The leading space separates the unit from the formatted amount it is appended to.
        String moneyUnitJustTXT = " " + setting.getMoneyUnitText();

        PersianDate persianDate = DateConverter.civilToPersian(new CivilDate());

        String dayOfMonth = "" + persianDate.getDayOfMonth();                   // int to String
            dayOfMonth = Extra.changeEn2FaNumber(dayOfMonth);                   // persian digits



        remoteViews.setImageViewBitmap(R.id.day, Extra.getFontBitmap(context, dayOfMonth, Color.parseColor("#332D41"),
                70, true));

        remoteViews.setImageViewBitmap(R.id.month, Extra.getFontBitmap(context, Extra.getMonthName(persianDate.getMonth(),false), Color.parseColor("#332D41"),
                70, false));


        String From,To,Subjects = "";

        boolean wgtPeriod = setting.getWidgetGetChargePeriod();     // true = this mounth //// false = today

        // Month mode takes its range from Extra.getFromToThisMonth; day mode builds one date and
        // uses it for both From and To.
        if (wgtPeriod) {
            Subjects = "ماه" ;

            String[] datesThisMounth = Extra.getFromToThisMonth();
            From = datesThisMounth[0];                         // From this mounth
            To = datesThisMounth[1]; // To this mounth
        } else {
            Subjects = "امروز" ;
            Calendar calendar =  Calendar.getInstance();
            // Pads to two digits: a zero-based month value of 9 becomes "09", while 11 stays "11";
            // a day of 5 becomes "05".
            String mounth = calendar.get(Calendar.MONTH) > 9 ? ""+calendar.get(Calendar.MONTH) : "0"+calendar.get(Calendar.MONTH); // stored months are zero-based
            String day = (calendar.get(Calendar.DAY_OF_MONTH)) > 9 ? ""+(calendar.get(Calendar.DAY_OF_MONTH)) : "0"+(calendar.get(Calendar.DAY_OF_MONTH));
            From = ""+(calendar.get(Calendar.YEAR))+"-"+mounth+"-"+day ;
            To = From ; // Today
        }

        remoteViews.setImageViewBitmap(R.id.titleCost, Extra.getFontBitmap(context, "هزینه " +Subjects+ ":", Color.parseColor("#E8DEF8"),
                25, false));
        remoteViews.setImageViewBitmap(R.id.titleRcv, Extra.getFontBitmap(context, "دریافتی " +Subjects+ ":", Color.parseColor("#E8DEF8"),
                25, false));


        try {

            dbAdapter.open();

            // Result entries at indexes 2, 3, 5 and 7 feed the cost total and 1, 4, 6 and 8 the
            // received total, so the array needs at least nine entries; a shorter one throws into
            // the catch below.
            String[] result = dbAdapter.SumPriceTrans(-1,"0",From,To,setting.calcFactrInPrsnal(),false);

            // The balance covers all transactions, not just the chosen period, and only its first
            // entry is used.
            String allCash = dbAdapter.SumPriceTransAllthings(setting.calcFactrInPrsnal(),true)[0]+"";


            // Entries are joined into text such as "a+b+c+d" and evaluated by Extra.Calculator, so
            // each entry must be numeric text.
            String ci_trans = result[2]+"+"+result[3]+"+"+result[5]+"+"+result[7];
            String ri_trans = result[1]+"+"+result[4]+"+"+result[6]+"+"+result[8];

            double allCost = Extra.Calculator(ci_trans) ;
            double allRcv = Extra.Calculator(ri_trans) ;

            String net = result[0];

            dbAdapter.close();




            // English symbols make the formatter emit ASCII digits, which changeEn2FaNumber then
            // converts.
            DecimalFormat formatter = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

            // The balance goes through the two-argument seRaghmBandi with false, while cost and
            // received use the one-argument form.
            String allCashFinal = Extra.changeEn2FaNumber(Extra.seRaghmBandi(formatter.format(Double.parseDouble(allCash)),false));
            String allCostFinal = Extra.changeEn2FaNumber(Extra.seRaghmBandi(formatter.format(allCost)));
            String allRcvFinal = Extra.changeEn2FaNumber(Extra.seRaghmBandi(formatter.format(allRcv)));


                 remoteViews.setImageViewBitmap(R.id.Balance, Extra.getFontBitmap(context, allCashFinal, Color.parseColor("#E8DEF8"),
                 60, true));
                 remoteViews.setImageViewBitmap(R.id.Mcost, Extra.getFontBitmap(context, allCostFinal + moneyUnitJustTXT, Color.parseColor("#E8DEF8"),
                 25, false));
                 remoteViews.setImageViewBitmap(R.id.Mrcv, Extra.getFontBitmap(context, allRcvFinal + moneyUnitJustTXT, Color.parseColor("#E8DEF8"),
                 25, false));


        }catch (Exception e){
            e.printStackTrace();}

        //Time of refresh ***********

        int getHour = Calendar.getInstance().get(Calendar.HOUR) ;
        int getMinute = Calendar.getInstance().get(Calendar.MINUTE) ;

        // getHour comes from Calendar.HOUR, the 12-hour field (0 to 11), so an update at 13:05
        // shows 01:05 with no AM or PM marker.
        String RfrshTimeHour = getHour > 9 ? "" + getHour : "0" + getHour;  // set 0 extra before number

        String RfrshTimeMinute = getMinute > 9 ? "" + getMinute : "0" + getMinute;  // set 0 extra before number



        remoteViews.setTextViewText(R.id.RfrshTime, Extra.changeEn2FaNumber(RfrshTimeHour +":"+RfrshTimeMinute) + " ");

        // Broadcasts ACTION_APPWIDGET_UPDATE back to this provider with the same ids, so tapping
        // the time reruns onUpdate.
        Intent recycle = new Intent(context, widget_getCharge.class);       // update
        recycle.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        recycle.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,appWidgetIds);
        remoteViews.setOnClickPendingIntent(R.id.RfrshTime, PendingIntent.getBroadcast(context,0,recycle,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // Both activity intents target MainComposeActivity and differ only in extras, which
        // PendingIntent matching ignores. The separate request codes 123 and 321 keep
        // FLAG_UPDATE_CURRENT from letting one overwrite the other's Route.
        Intent addIcon = new Intent(context, MainComposeActivity.class);
        addIcon.putExtra("chkPin",true);
        addIcon.putExtra("Route","AddTransSheet");
        remoteViews.setOnClickPendingIntent(R.id.addIcon, PendingIntent.getActivity(context,123,addIcon,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Intent oprn = new Intent(context, MainComposeActivity.class);
        oprn.putExtra("chkPin",true);
        oprn.putExtra("Route", "Home");
        remoteViews.setOnClickPendingIntent(R.id.rl_cnt, PendingIntent.getActivity(context,321,oprn,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);

    }

}
