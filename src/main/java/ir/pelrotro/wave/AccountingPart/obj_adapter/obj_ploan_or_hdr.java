/*
 * One row of a mixed list. A row is either a group header (isHdr true), keyed by party name, from
 * type and customer, or a personal-loan entry whose ploan and leftPrice are assigned after
 * construction.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;

@Deprecated
public class obj_ploan_or_hdr {
    public String leftPrice;
    public boolean isHdr; //true:hdr false:ploan
    public String ploan_from_to;
    public int ploan_from_type; // customer? other?
    public obj_p_loan ploan;
    public obj_customer customer;

    public obj_ploan_or_hdr(boolean isHdr, String ploan_from_to, int ploan_from_type, obj_customer _customer) {
        this.isHdr = isHdr;
        this.ploan_from_to = ploan_from_to;
        this.ploan_from_type = ploan_from_type;
        this.customer = _customer;
    }
}
