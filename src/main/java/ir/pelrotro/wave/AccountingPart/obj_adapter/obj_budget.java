/*
 * Budget record whose bdgt_mode selects a period length in days, with getMode turning that mode
 * into a display label.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import ir.pelrotro.wave.Other.Extra;

@Deprecated
public class obj_budget {

    // daily:1
    // monthly:30
    // yearly:365
    //else: from to date
    public static final int M_DAILY = 1;
    public static final int M_MONTHLY = 30;
    public static final int M_YEARLY = 365;
    public static final int M_CUSTOM = -1;

    public int bdgt_id;
    public int bdgt_is_fav;
    public Category category;
    public String bdgt_desc;
    public String bdgt_amount; // amount to use.
    public int bdgt_mode;
    public String bdgt_from_date;
    public String bdgt_to_date;
    public int bdgt_is_archive;
    public Card card;

    /**
     * for UI.....
     */
    public long sumTrans;
    public long daysLeft;
    public long prgrs;


    /**
     * Only the values 1, 30 and 365 get fixed Persian labels for daily, monthly and yearly. Any
     * other mode, M_CUSTOM included, shows the from date and the to date, each passed through
     * Extra.Milady2Persian and joined by the Persian word for "to".
     */
    public String getMode(){
        return (bdgt_mode == 1 ? "روزانه" : bdgt_mode == 30 ? "ماهانه" : bdgt_mode == 365 ? "سالانه" : Extra.Milady2Persian(bdgt_from_date) + " تا " + Extra.Milady2Persian(bdgt_to_date));
    }
}
