/*
 * Groups product in/out records under one date; the list starts empty, so entries can be added at
 * once.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter;

import java.util.ArrayList;
import java.util.List;

public class obj_hdr_InOutPrd {
    public String date;
    public List<obj_inout_prd> products=new ArrayList<>();
}
