package ir.pelrotro.wave.InvoicePart.Activity;

/**
 * Holds the path of the logo that the printed reports' HTML shows; empty (no logo) until a
 * screen sets it.
 */
public class ShareReportActivity {
    public static String logo4PrinPath = "";
}
