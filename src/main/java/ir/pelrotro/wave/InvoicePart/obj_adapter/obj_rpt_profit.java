/*
 * Profit report row for one invoice; getDate turns fdate into a Persian date.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import ir.pelrotro.wave.Other.Extra;

public class obj_rpt_profit {
    public long sud;
    public long sudWdscnt;
    public String fdate;
    public int fid;
    public int fnum;

    public String getDate() {
        return Extra.Milady2Persian(fdate);
    }
}
