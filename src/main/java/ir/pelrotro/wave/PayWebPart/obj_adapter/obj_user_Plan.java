/*
 * Holds a customer's subscription to a plan, linked to the bought obj_Plan, and turns its stored
 * start and end timestamps into a Calendar or into text passed to Extra.Milady2Persian.
 * getExpirePersianDate builds on getExpireDate, so both share that method's fallback when the end
 * time cannot be parsed.
 */
package ir.pelrotro.wave.PayWebPart.obj_adapter;

import ir.pelrotro.wave.Other.Extra;

import java.util.Calendar;

public class obj_user_Plan {
    public int cp_id;
    public int cp_plan_id;
    public String cp_pkg_name;
    public int cp_customer_id;
    public String cp_start_time;
    public String cp_end_time;
    public String cp_plan_type;
    public String cp_ref_id;
    public int cp_active;
    public String cp_created_date;
    public String cp_updated_date;
    public String cp_trans_id;
    public obj_Plan plan;

    /**
     * Takes the text before the first space of cp_end_time and splits it on "-" into year, 1-based
     * month and day. The month is lowered by one for Calendar.MONTH, and the time is pinned to
     * 23:59:59 so the whole last day counts. If the value is null or malformed, the exception is
     * only logged and the calendar keeps whatever fields were set before the failure, starting
     * from the current time.
     */
    public Calendar getExpireDate(){
        Calendar calendar= Calendar.getInstance();
        try {
            String ymd = cp_end_time.split(" ")[0];
            String ymdSlit[] = ymd.split("-");
            calendar.set(Calendar.YEAR,Integer.parseInt(ymdSlit[0]));
            calendar.set(Calendar.MONTH,Integer.parseInt(ymdSlit[1])-1);
            calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(ymdSlit[2]));
            calendar.set(Calendar.HOUR_OF_DAY,23);
            calendar.set(Calendar.MINUTE,59);
            calendar.set(Calendar.SECOND,59);
        } catch (Exception e){e.printStackTrace();}
        return calendar;
    }
    /**
     * Rebuilds year-month-day text with unpadded numbers and the month raised back to 1-based
     * before handing it on.
     */
    public String getExpirePersianDate(){
        Calendar calendar = getExpireDate();
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        return Extra.Milady2Persian(date);
    }
    /**
     * Unlike the expiry helper, there is no try here: a null cp_start_time throws from split.
     */
    public String getStartPersianDate(){
        String date = cp_start_time.split(" ")[0];
        return Extra.Milady2Persian(date,true,true,true,false);
    }
}
