/*
 * One timeline entry: title, a type constant that routes clicks, its tdate day and the record id.
 */
package ir.pelrotro.wave.NotifPart.obj_adapter;

public class NotifLineModel {

    public static final String T_CHK = "chk";
    public static final String T_NOTE="note";
    public static final String T_PLOAN = "ploan";
    public static final String T_INSTALLMENT = "installment";

    public String title, type, tdate;
    public long id;
}
