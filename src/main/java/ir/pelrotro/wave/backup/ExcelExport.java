/*
 * Builds Excel workbooks in the binary .xls format with Apache POI's HSSF classes from accounting,
 * invoice, product and customer data, and writes each one to a content Uri through the Android
 * ContentResolver. Each public method follows the same path: create one right-to-left sheet, set
 * up a row font with two alternating row styles and a header style, write the header row (some
 * reports first add a merged, taller shop-title row above it), append one row per input item,
 * sometimes add a total row, then stream the workbook out and return whether the write finished.
 * Optional columns take their index from the header row's getLastCellNum at the moment they are
 * added, and the data rows reuse those indices under the same flags. The methods share no state
 * between calls; insertImage is the only helper, used by the single-invoice export to place a
 * logo.
 */
package ir.pelrotro.wave.backup;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_allEventTrans;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_trans_date;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product_cat;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.model.business.BedBesReport;
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice;
import ir.pelrotro.wave.compose.model.business.InvoiceProfit;
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain;
import ir.pelrotro.wave.compose.model.business.OtherReport;
import ir.pelrotro.wave.compose.model.business.Product;
import ir.pelrotro.wave.compose.model.business.ProductCat;
import ir.pelrotro.wave.compose.model.business.ProductPrice;
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice;
import ir.pelrotro.wave.compose.model.business.Receive;
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat;
import ir.pelrotro.wave.compose.model.business.ReportProductUsed;
import ir.pelrotro.wave.compose.model.common.Customer;
import ir.pelrotro.wave.compose.screen.business.SearchOtherReportTypes;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Triple;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;

public class ExcelExport {
    /**
     * Exports a flat list of transactions grouped by day into seven columns: row number, signed
     * amount, date, time, description, card and category. The sign and a bracketed type label are
     * worked out from the prefix of each transaction's type string. Returns true only when the
     * workbook was fully written to ExportPath.
     */
    public static boolean Report2ExcelTranss(Context context, String SheetTitle, List<obj_trans_date> resultTrans, Uri ExportPath) {
        // A null list stops before the Uri is opened, so nothing is written; an empty list still
        // produces a file that holds only the header row.
        if (resultTrans == null) {
            return false;
        }

        // Fonts and styles created below belong to this workbook object and are used only inside
        // it; each export call builds its own set from scratch.
        Workbook workbook = new HSSFWorkbook();

        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        // Two fills alternate by row parity so that neighbouring rows contrast; both share the
        // same font and thin right and bottom borders.
        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        // The header font is 15 points against 12 for the data rows, so the header row stands out.
        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        // Lime fill with the same thin right and bottom borders as the data styles, applied to
        // every header cell below.
        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);


        // Right-to-left makes column 0 appear at the right edge, which suits the Persian header
        // labels.
        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);

        // The header sits on row 0, so the first data row appended with getLastRowNum() + 1 lands
        // on row 1.
        Row header = sheet.createRow(0);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);

        Cell cadr_price = header.createCell(1);
        cadr_price.setCellValue("مبلغ");
        cadr_price.setCellStyle(headerStyle);

        Cell cadr_date = header.createCell(2);
        cadr_date.setCellValue("تاریخ");
        cadr_date.setCellStyle(headerStyle);

        Cell cadr_clock = header.createCell(3);
        cadr_clock.setCellValue("ساعت");
        cadr_clock.setCellStyle(headerStyle);

        Cell cadr_desc = header.createCell(4);
        cadr_desc.setCellValue("توضیح");
        cadr_desc.setCellStyle(headerStyle);

        Cell cadr_card = header.createCell(5);
        cadr_card.setCellValue("کارت");
        cadr_card.setCellStyle(headerStyle);

        Cell cadr_category = header.createCell(6);
        cadr_category.setCellValue("دسته");
        cadr_category.setCellStyle(headerStyle);

        // Widths are in POI's unit of 1/256 of a character width; columns 0 and 3 keep the default
        // width.
        sheet.setColumnWidth(1, 4000);
        sheet.setColumnWidth(2, 3000);
        sheet.setColumnWidth(4, 7500);
        sheet.setColumnWidth(5, 5000);
        sheet.setColumnWidth(6, 4000);

        // Days are flattened: every transaction of every day becomes one sheet row, in list order,
        // with no separator row between days.
        for (int day_i = 0; day_i < resultTrans.size(); day_i++) {
            obj_trans_date oneDay = resultTrans.get(day_i);

            for (int trns_i = 0; trns_i < oneDay.thisDayTrans.size(); trns_i++) {
                // Appending at getLastRowNum() + 1 keeps rows contiguous across the nested loops
                // without a separate counter; on the first pass the last row is the header (0), so
                // the new row is 1.
                Row singleRow = sheet.createRow(sheet.getLastRowNum() + 1);

                obj_allEventTrans thisTrans = oneDay.thisDayTrans.get(trns_i);

                Cell cadr_number_val = singleRow.createCell(0);
                // The number shown equals the index of the row just created, and because the
                // header is row 0 the numbering starts at 1 and continues across day boundaries.
                cadr_number_val.setCellValue("" + sheet.getLastRowNum());

                // The amount is formatted once here and the branches below only prepend a sign
                // character to it.
                String str_invoice_value = Extra.seRaghmBandi(thisTrans.price);
                String type = "";


                // The branches are tested in order and the first match wins, so a type that
                // contains "trans" is never tested against the later installment, receive or loan
                // prefixes.
                if (thisTrans.type.contains("trans")) {
                    // Stripping "trans" leaves only the direction marker, for example "trans+"
                    // becomes "+" and "transFROM:3" becomes "FROM:3".
                    String transActionType = thisTrans.type.replace("trans", "");

                    // A plain "+" or a "FROM:" marker is an incoming amount; the label tells a
                    // card transfer apart from an ordinary transaction.
                    if (transActionType.equals("+") || transActionType.contains("FROM:")) {

                        Cell cadr_value = singleRow.createCell(1);
                        cadr_value.setCellValue("+" + str_invoice_value);

                        if (transActionType.contains("FROM:")) {
                            type = "(انتقال به کارت)";
                        } else
                            type = "(تراکنش)";
                    } else if (transActionType == null || transActionType.equals("-") || transActionType.contains("TO:")) {
                        // A plain "-" or a "TO:" marker is an outgoing amount, again labelled as
                        // either a card transfer or an ordinary transaction.
                        Cell cadr_value = singleRow.createCell(1);
                        cadr_value.setCellValue("-" + str_invoice_value);

                        if (transActionType.contains("TO:")) {
                            type = "(انتقال از کارت)";
                        } else
                            type = "(تراکنش)";
                    } else
                        type = "(تراکنش)";


                } else if (thisTrans.type.startsWith("installment-")) {
                    // Types starting with "installment-" are always written with a minus sign.
                    Cell cadr_value = singleRow.createCell(1);
                    cadr_value.setCellValue("-" + str_invoice_value);

                    type = "(قسط وام)";
                } else if (thisTrans.type.startsWith("pinstallment")) {
                    // For "pinstallment" types the sign follows the presence of '+' anywhere in
                    // the type, so "pinstallment+" gives "+" and any type without '+' gives "-".
                    Cell cadr_value = singleRow.createCell(1);
                    cadr_value.setCellValue((thisTrans.type.contains("+") ? "+" : "-") + str_invoice_value);

                    type = "(قسط قرض)";
                } else if (thisTrans.type.contains("rcv")) {
                    // Receive types are positive unless the type contains '-', and a '2' anywhere
                    // in the type selects the cheque label instead of the cash label.
                    Cell cadr_value = singleRow.createCell(1);
                    cadr_value.setCellValue((!thisTrans.type.contains("-") ? "+" : "-") + str_invoice_value);

                    if (thisTrans.type.contains("2"))
                        type = "(چک)";
                    else
                        type = "(نقد)";
                } else if (thisTrans.type.startsWith("loan+")) {
                    // Types starting with "loan+" are always written with a plus sign.
                    Cell cadr_value = singleRow.createCell(1);
                    cadr_value.setCellValue("+" + str_invoice_value);

                    type = "(وام)";
                } else if (thisTrans.type.startsWith("ploan")) {
                    // "ploan" types take their sign from the presence of '+', like the
                    // pinstallment branch.
                    Cell cadr_value = singleRow.createCell(1);
                    cadr_value.setCellValue((thisTrans.type.contains("+") ? "+" : "-") + str_invoice_value);

                    type = "(قرض)";
                } else {
                    // Unrecognised types get a "?" prefix and no label, so the description column
                    // shows only the user's own text.
                    Cell cadr_value = singleRow.createCell(1);
                    cadr_value.setCellValue("?" + str_invoice_value);
                }


                Cell cadr_date_val = singleRow.createCell(2);
                cadr_date_val.setCellValue(Extra.Milady2Persian(thisTrans.f_date));

                Cell cadr_clock_val = singleRow.createCell(3);
                cadr_clock_val.setCellValue(thisTrans.time);

                // The description is the bracketed type label, followed by a space and the user's
                // text when that text is non-blank; a blank u_desc leaves just the label.
                Cell cadr_desc_val = singleRow.createCell(4);
                if (thisTrans.u_desc == null || thisTrans.u_desc.trim().length() == 0)
                    cadr_desc_val.setCellValue("" + type);
                else
                    cadr_desc_val.setCellValue("" + type + " " + thisTrans.u_desc);


                Cell cadr_card_val = singleRow.createCell(5);
                cadr_card_val.setCellValue(thisTrans.cardName);

                Cell cadr_category_val = singleRow.createCell(6);
                cadr_category_val.setCellValue(thisTrans.cat_name);

                // Style is chosen by sheet row parity: row 1 gets rowStyle2 (green), row 2
                // rowStyle1 (yellow), and so on; getCell returns null for a cell that was never
                // created, so cells 0 to 6 must all exist by this point.
                singleRow.getCell(0).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                singleRow.getCell(1).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                singleRow.getCell(2).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                singleRow.getCell(3).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                singleRow.getCell(4).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                singleRow.getCell(5).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                singleRow.getCell(6).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }
        }


        /**
         * WRITING EXCEL IN FILE
         */


            OutputStream fileOut = null;
            // The stream comes from the ContentResolver, so ExportPath can be any Uri the caller
            // has write access to, not only a file path.
            try {
                fileOut = context.getContentResolver().openOutputStream(ExportPath);
                workbook.write(fileOut);
                Log.w("FileUtils", "Writing file excel");
                // True is returned only after workbook.write completes; the finally block still
                // runs and closes the stream before the method actually returns.
                return true;
            } catch (IOException e) {
                // Write failures are only logged; control then falls through to the final return
                // false, so the caller learns of the failure through the result alone.
                Log.w("FileUtils", "Error writing excel", e);
            } catch (Exception e) {
                Log.w("FileUtils", "Failed to save file excel", e);
            } finally {
                // The stream is closed on both the success and the failure path; an error while
                // closing is printed and does not change the returned value.
                try {
                    if (fileOut != null)
                        fileOut.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return false;
    }

    /**
     * Exports a list of invoices, one row each, with date, time, counterparty, status, payment
     * type, amount received or paid, remaining balance and description. The status column is
     * coloured by invoice state, while the other columns alternate colours. isFactorSell only
     * changes the header label of the received/paid column.
     */
    public static boolean Report2ExcelFactors(Context context, String SheetTitle, List<InvoiceWithRemain> resultTrans, Uri ExportPath, boolean isFactorSell) {
        // A null list returns false before any workbook or stream is created.
        if (resultTrans == null) {
            return false;
        }

        Workbook workbook = new HSSFWorkbook();

        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);


        /**
         * Special Styles
         *
         * */
        CellStyle rowStyleDebkar = workbook.createCellStyle();
        // These four styles are used only for the status column: light green, light orange, light
        // blue and gold for the three pay statuses and pro-forma invoices; unlike rowStyle1 and
        // rowStyle2 they have no bottom border.
        rowStyleDebkar.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        rowStyleDebkar.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyleDebkar.setBorderRight(CellStyle.BORDER_THIN);
        rowStyleDebkar.setFont(rowFnt);


        CellStyle rowStyleBestankar = workbook.createCellStyle();
        rowStyleBestankar.setFillForegroundColor(IndexedColors.LIGHT_ORANGE.getIndex());
        rowStyleBestankar.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyleBestankar.setBorderRight(CellStyle.BORDER_THIN);
        rowStyleBestankar.setFont(rowFnt);

        CellStyle rowStyleTasviye = workbook.createCellStyle();
        rowStyleTasviye.setFillForegroundColor(IndexedColors.LIGHT_BLUE.getIndex());
        rowStyleTasviye.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyleTasviye.setBorderRight(CellStyle.BORDER_THIN);
        rowStyleTasviye.setFont(rowFnt);

        CellStyle rowStyleProForma = workbook.createCellStyle();
        rowStyleProForma.setFillForegroundColor(IndexedColors.GOLD.getIndex());
        rowStyleProForma.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyleProForma.setBorderRight(CellStyle.BORDER_THIN);
        rowStyleProForma.setFont(rowFnt);


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);
        // Header on row 0; the loop below places each invoice at the fixed row rowIndex + 1
        // instead of appending after the last row.
        Row header = sheet.createRow(0);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);

        Cell cadr_date = header.createCell(1);
        cadr_date.setCellValue("تاریخ");
        cadr_date.setCellStyle(headerStyle);

        Cell cadr_clock = header.createCell(2);
        cadr_clock.setCellValue("ساعت");
        cadr_clock.setCellStyle(headerStyle);

        Cell cadr_cat_name = header.createCell(3);
        cadr_cat_name.setCellValue("نام طرف حساب");
        cadr_cat_name.setCellStyle(headerStyle);

        Cell cadr_moeen = header.createCell(4);
        cadr_moeen.setCellValue("وضعیت");
        cadr_moeen.setCellStyle(headerStyle);

        Cell cadr_pay = header.createCell(5);
        cadr_pay.setCellValue("نوع پرداخت");
        cadr_pay.setCellStyle(headerStyle);

        Cell cadr_pay_value = header.createCell(6);
        // The same column is labelled as "received" for sales invoices and "paid" otherwise; the
        // values written into it come from getReceive either way.
        cadr_pay_value.setCellValue(isFactorSell ? "دریافت" : "پرداخت");
        cadr_pay_value.setCellStyle(headerStyle);

        Cell cadr_remain = header.createCell(7);
        cadr_remain.setCellValue("مانده");
        cadr_remain.setCellStyle(headerStyle);

        Cell cadr_desc = header.createCell(8);
        cadr_desc.setCellValue("توضیحات");
        cadr_desc.setCellStyle(headerStyle);


        // Columns 0 and 4 keep the default width; the description column is the widest at 10000
        // units.
        sheet.setColumnWidth(1, 4000);
        sheet.setColumnWidth(2, 4000);
        sheet.setColumnWidth(3, 7500);
        sheet.setColumnWidth(5, 6000);
        sheet.setColumnWidth(6, 4000);
        sheet.setColumnWidth(7, 5000);
        sheet.setColumnWidth(8, 10000);


        // English symbols give ASCII digits and a '.' decimal separator whatever the device
        // locale, so the text handed to seRaghmBandi has a predictable shape; the pattern itself
        // comes from KEYS.Decimal_3.
        DecimalFormat formatter = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        DBAdapter db = new DBAdapter(context);
        db.open();
        // rowIndex drives both the sheet row (rowIndex + 1) and the displayed number (rowIndex +
        // 1), so the first invoice shows number 1 on sheet row 1.
        for (int rowIndex = 0; rowIndex < resultTrans.size(); rowIndex++) {
            Row newRow = sheet.createRow(rowIndex + 1);

            InvoiceWithRemain myInvoice = resultTrans.get(rowIndex);

            Cell cadr_number_val = newRow.createCell(0);
            cadr_number_val.setCellValue("" + (rowIndex + 1));

            Cell cadr_date_val = newRow.createCell(1);
            cadr_date_val.setCellValue(Extra.Milady2Persian(myInvoice.getInvoice().getDate()));

            Cell cadr_clock_val = newRow.createCell(2);
            cadr_clock_val.setCellValue(myInvoice.getInvoice().getTime());

            Cell cadr_fName_val = newRow.createCell(3);
            // A customer id of -1 uses the raw name and any other id uses the display name.
            cadr_fName_val.setCellValue(myInvoice.getCustomer().getId() == -1 ? myInvoice.getCustomer().getName() : myInvoice.getCustomer().getShowName());

            Cell corr = newRow.createCell(4);
            // Pro-forma takes priority: when isProForma() is 1 the pay status is not looked at,
            // and a status matching none of the three constants gives an empty cell.
            if (myInvoice.getInvoice().isProForma() == 1) {
                corr.setCellValue("پیش فاکتور");
            } else {
                corr.setCellValue(myInvoice.getInvoice().getPayStatus() == obj_invoice.BEDEHKAR ? "بدهکار"
                        : myInvoice.getInvoice().getPayStatus() == obj_invoice.BESTANKAR ? "بستانکار"
                        : myInvoice.getInvoice().getPayStatus() == obj_invoice.TASVIYESHODE ? "تسویه شده" : "");
            }

            Cell cadr_remain_val = null;

            Cell cadr_range_val = newRow.createCell(5);
            Cell payValue = newRow.createCell(6);
            // The received amount goes through the English-symbol formatter first and then through
            // seRaghmBandi with its second argument false.
            String payDesq = "" + Extra.seRaghmBandi(formatter.format(myInvoice.getReceive()), false);
            payValue.setCellValue(payDesq);

            // Pay type 0 and 1 map to the cash and non-cash labels; any other value leaves the
            // text empty.
            cadr_range_val.setCellValue((myInvoice.getInvoice().getPayType() == 0 ? "نقد" : myInvoice.getInvoice().getPayType() == 1 ? "غیرنقد" : ""));


            cadr_remain_val = newRow.createCell(7);
            // The remaining balance is boxed into a Long for the seRaghmBandi overload that takes
            // a number.
            cadr_remain_val.setCellValue((Extra.seRaghmBandi(Long.valueOf(myInvoice.getRemain()), false)));


            Cell cadr_desc_val = newRow.createCell(8);

            // A null or whitespace-only description is replaced by a fixed placeholder text so the
            // cell is never blank.
            if (myInvoice.getInvoice().getDesc() == null || myInvoice.getInvoice().getDesc().trim().length() == 0)
                cadr_desc_val.setCellValue("بدون توضیح");
            else
                cadr_desc_val.setCellValue(myInvoice.getInvoice().getDesc());


            Cell myCellA = newRow.getCell(0);
            // Parity here uses rowIndex, not the sheet row number, so the first invoice (rowIndex
            // 0) is yellow, the opposite phase from methods that use getRowNum.
            myCellA.setCellStyle(rowIndex % 2 == 0 ? rowStyle1 : rowStyle2);

            myCellA = newRow.getCell(1);
            myCellA.setCellStyle(rowIndex % 2 == 0 ? rowStyle1 : rowStyle2);

            myCellA = newRow.getCell(2);
            myCellA.setCellStyle(rowIndex % 2 == 0 ? rowStyle1 : rowStyle2);

            myCellA = newRow.getCell(3);
            myCellA.setCellStyle(rowIndex % 2 == 0 ? rowStyle1 : rowStyle2);

            myCellA = newRow.getCell(4);

            // This chain mirrors the text chain above, so the status colour always agrees with the
            // status word; an unknown status falls back to plain rowStyle1.
            if (myInvoice.getInvoice().isProForma() == 1) {
                myCellA.setCellStyle(rowStyleProForma);
            } else if (myInvoice.getInvoice().getPayStatus() == obj_invoice.BEDEHKAR) {
                myCellA.setCellStyle(rowStyleDebkar);
            } else if (myInvoice.getInvoice().getPayStatus() == obj_invoice.BESTANKAR) {
                myCellA.setCellStyle(rowStyleBestankar);
            } else if (myInvoice.getInvoice().getPayStatus() == obj_invoice.TASVIYESHODE) {
                myCellA.setCellStyle(rowStyleTasviye);
            } else {
                myCellA.setCellStyle(rowStyle1);
            }

            myCellA = newRow.getCell(5);
            myCellA.setCellStyle(rowIndex % 2 == 0 ? rowStyle1 : rowStyle2);

            myCellA = newRow.getCell(6);
            myCellA.setCellStyle(rowIndex % 2 == 0 ? rowStyle1 : rowStyle2);

            myCellA = newRow.getCell(7);
            myCellA.setCellStyle(rowIndex % 2 == 0 ? rowStyle1 : rowStyle2);


            myCellA = newRow.getCell(8);
            myCellA.setCellStyle(rowIndex % 2 == 0 ? rowStyle1 : rowStyle2);


        }

        db.close();


        /**
         * WRITING EXCEL IN FILE
         */

        OutputStream fileOut = null;
        // Same write-out pattern as the other exports: true only after a complete write, false
        // after any logged exception.
        try {
            fileOut = context.getContentResolver().openOutputStream(ExportPath);
            workbook.write(fileOut);
            Log.w("FileUtils", "Writing file excel");
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing ", e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Exports a customer ledger: a merged title row, a header row, one row per ledger entry with
     * debit, credit and a running balance, and a final total row filled from moeenSum. Fee and
     * description columns appear only when export_detail and outShowDesc are set. Entries for
     * which mustCalc rejects the cheque setting are shown but left out of the running balance and
     * marked orange.
     */
    public static boolean Report2ExcelMoeen(Context context, String myTitle, String SheetTitle, List<CustomerDetailInvoice> resultTrans, Uri ExportPath, boolean outShowDesc, boolean export_detail, long[] moeenSum) {
        // Only myTitle is checked here; resultTrans and moeenSum are read later without a check,
        // so callers must pass both non-null and moeenSum with at least three elements.
        if (myTitle == null) {
            return false;
        }

        Workbook workbook = new HSSFWorkbook();
        // The setting supplies the shop name for the title, is passed to getTitle for each entry
        // and provides the cheque calculation type used by mustCalc.
        Setting setting = new Setting(context);

        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);

        //Un countet style
        CellStyle rowStyleUn = workbook.createCellStyle();
        rowStyleUn.setFillForegroundColor(IndexedColors.LIGHT_ORANGE.getIndex());
        rowStyleUn.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyleUn.setFont(rowFnt);

        rowStyleUn.setBorderRight(CellStyle.BORDER_THIN);
        rowStyleUn.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        // Unlike the simpler exports, this header is centred and has a top border as well.
        headerStyle.setAlignment(CellStyle.ALIGN_CENTER);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);
        headerStyle.setBorderTop(CellStyle.BORDER_THIN);

        // Gold, centred style used only for the merged title cell on row 0.
        CellStyle titleStyle = workbook.createCellStyle();
        titleStyle.setFont(headerFnt);
        titleStyle.setFillForegroundColor(IndexedColors.GOLD.getIndex());
        titleStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        titleStyle.setAlignment(CellStyle.ALIGN_CENTER);

        // colSpan is the last column index of the merged title and matches the column count: six
        // fixed columns (0 to 5) plus one for each optional column, so both on gives 7, both off
        // gives 5 and one on gives 6.
        int colSpan = 6;
        if (outShowDesc && export_detail)
            colSpan = 7;
        else if (!outShowDesc && !export_detail)
            colSpan = 5;


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);

        // The title row is merged across every data column so the title spans the whole table
        // width.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, colSpan));


        Row cHead = sheet.createRow(0);
        // Row height is in twentieths of a point, so 700 gives a 35-point row with room for the
        // title text that contains a line break.
        cHead.setHeight((short) 700);

        Cell cadr_title = cHead.createCell(0);
        // Title text is the shop name, a line break, the statement label with myTitle, and the
        // report time taken from Extra.Milady2Persian(true, true).
        cadr_title.setCellValue(setting.getShopName() + "\nصورتحساب " + myTitle + "    تنظیم گزارش: " + Extra.Milady2Persian(true, true));
        cadr_title.setCellStyle(titleStyle);


        // Column headers go on row 1 because row 0 holds the merged title.
        Row header = sheet.createRow(1);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);


        // getLastCellNum returns one past the last cell index, so each header cell lands in the
        // next free column: after cell 0 the date goes to 1 and the title to 2; with detail on the
        // fee takes 3 and debit moves to 4, with it off debit is 3.
        int datei = header.getLastCellNum();
        Cell cadr_date = header.createCell(datei);
        cadr_date.setCellValue("تاریخ");
        cadr_date.setCellStyle(headerStyle);
        sheet.setColumnWidth(datei, 3000);


        int titlei = header.getLastCellNum();
        Cell cadr_title2 = header.createCell(titlei);
        cadr_title2.setCellValue("عنوان");
        cadr_title2.setCellStyle(headerStyle);
        sheet.setColumnWidth(titlei, 10000);


        // feei stays 0 when export_detail is false, and every later use of it sits under the same
        // flag, so column 0 is never overwritten.
        int feei = 0;
        if (export_detail) {
            feei = header.getLastCellNum();
            Cell cadr_fee = header.createCell(feei);
            cadr_fee.setCellValue("فی");
            cadr_fee.setCellStyle(headerStyle);
            sheet.setColumnWidth(feei, 4000);
        }

        int bedi = header.getLastCellNum();
        Cell cadr_bedehi = header.createCell(bedi);
        cadr_bedehi.setCellValue("بدهکار");
        cadr_bedehi.setCellStyle(headerStyle);
        sheet.setColumnWidth(bedi, 4000);


        int besi = header.getLastCellNum();
        Cell cadr_bestankar = header.createCell(besi);
        cadr_bestankar.setCellValue("بستانکار");
        cadr_bestankar.setCellStyle(headerStyle);
        sheet.setColumnWidth(besi, 4000);


        int remaini = header.getLastCellNum();
        Cell cadr_remain = header.createCell(remaini);
        cadr_remain.setCellValue("مانده");
        cadr_remain.setCellStyle(headerStyle);
        sheet.setColumnWidth(remaini, 4000);


        // desci follows the same rule as feei: assigned only when outShowDesc is set and only read
        // under that flag.
        int desci = 0;
        if (outShowDesc) {
            desci = header.getLastCellNum();
            Cell cadr_desc = header.createCell(desci);
            cadr_desc.setCellValue("توضیحات");
            cadr_desc.setCellStyle(headerStyle);
            sheet.setColumnWidth(desci, 15000);
        }


        // Read once and passed to every mustCalc call so all entries are judged by the same
        // setting.
        int chSetting = setting.getChequesCalculateType();

        DBAdapter db = new DBAdapter(context);
        db.open();
        // Running balance across entries; it starts at zero and changes only for entries that
        // mustCalc accepts.
        long counterX = 0;
        for (int rowIndex = 0; rowIndex < resultTrans.size(); rowIndex++) {


            CustomerDetailInvoice myInvoice = resultTrans.get(rowIndex);

            // Data rows follow the header, so the first entry lands on sheet row 2.
            Row myRow = sheet.createRow(sheet.getLastRowNum() + 1);


            Cell cadr_number_val = myRow.createCell(0);
            // Rows 0 and 1 are the title and header, so subtracting 1 from the last row number
            // numbers the first entry 1.
            cadr_number_val.setCellValue("" + (sheet.getLastRowNum() - 1));
            cadr_number_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            // Returned entries get a bracketed marker appended to their title text.
            String toAdd = myInvoice.getRturned() == 1 ? "(مرجوعی)" : "";
            Cell cadr_title2_val = myRow.createCell(titlei);
            cadr_title2_val.setCellValue(myInvoice.getTitle(export_detail, setting) + " " + toAdd);
            cadr_title2_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            // The orange style replaces the alternating style on the title cell of entries that
            // are excluded from the balance.
            if (!myInvoice.mustCalc(chSetting)) {
                cadr_title2_val.setCellStyle(rowStyleUn);
            }


            if (export_detail) {
                Cell cadr_fee_val = myRow.createCell(feei);
                cadr_fee_val.setCellValue(myInvoice.getUnitPrice());
                cadr_fee_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }


            Cell cadr_date_val = myRow.createCell(datei);
            // getDate already returns the text to show, so no conversion happens here.
            cadr_date_val.setCellValue(myInvoice.getDate());
            cadr_date_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            // A negative bedehi is shown as a credit: the debit cell gets 0 and the credit cell
            // gets its absolute value, and in that case getBestandan is not shown. For example
            // bedehi -300 shows debit 0 and credit 300.
            if (myInvoice.getBedehi() < 0) {
                Cell cadr_bedehi_val = myRow.createCell(bedi);
                cadr_bedehi_val.setCellValue(0);

                Cell cadr_bestankar_val = myRow.createCell(besi);
                cadr_bestankar_val.setCellValue((Extra.seRaghmBandi(Long.valueOf(Math.abs(myInvoice.getBedehi())), false)));
            } else {
                Cell cadr_bedehi_val = myRow.createCell(bedi);
                cadr_bedehi_val.setCellValue((Extra.seRaghmBandi(Long.valueOf(myInvoice.getBedehi()), false)));

                Cell cadr_bestankar_val = myRow.createCell(besi);
                cadr_bestankar_val.setCellValue((Extra.seRaghmBandi(Long.valueOf(myInvoice.getBestandan()), false)));
            }

            myRow.getCell(bedi).setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            myRow.getCell(besi).setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            // Worked example: entries (debit 1000, credit 0), (0, 400), then an excluded (200, 0)
            // give balances 1000, 600 and 600, since the excluded entry leaves counterX unchanged
            // but still shows it.
            if (myInvoice.mustCalc(chSetting))
                counterX += myInvoice.getBedehi() - myInvoice.getBestandan();

            Cell cadr_remain_val = myRow.createCell(remaini);
            cadr_remain_val.setCellValue((Extra.seRaghmBandi(Long.valueOf(counterX), false)));


            cadr_remain_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            if (outShowDesc) {
                Cell cadr_desc_val = myRow.createCell(desci);
                // The row description is appended directly to the entry description with no
                // separator, and a null or empty row description adds nothing.
                cadr_desc_val.setCellValue(myInvoice.getDesc() + (myInvoice.getRowDesc() == null || myInvoice.getRowDesc().isEmpty() ? "" : myInvoice.getRowDesc()));
                cadr_desc_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }
        }


        /*
         *  ************** Total Line **************
         */
        {
            // The total row is appended right after the last entry, or directly under the header
            // when resultTrans is empty.
            Row newRow = sheet.createRow(sheet.getLastRowNum() + 1);

            Cell cadr_number_val = newRow.createCell(0);
            cadr_number_val.setCellValue("");
            cadr_number_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            Cell totalName_val = newRow.createCell(titlei);
            totalName_val.setCellValue("جمع");
            totalName_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            if (export_detail) {
                Cell total_fee_val = newRow.createCell(feei);
                total_fee_val.setCellValue("");
                total_fee_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            Cell cadr_date_val = newRow.createCell(datei);
            cadr_date_val.setCellValue("");
            cadr_date_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            // Same English-symbol formatter as in the invoice export, used here for the caller's
            // totals.
            DecimalFormat formatter = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

            Cell cadr_bedehi_val = newRow.createCell(bedi);
            // moeenSum is read as index 2 for total debit, 1 for total credit and 0 for the
            // remaining balance; these totals come from the caller and are not recomputed from the
            // rows above.
            cadr_bedehi_val.setCellValue((Extra.seRaghmBandi(formatter.format(moeenSum[2]), false)));
            cadr_bedehi_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            Cell cadr_bestan_val = newRow.createCell(besi);
            cadr_bestan_val.setCellValue(Extra.seRaghmBandi(formatter.format(moeenSum[1]), false));
            cadr_bestan_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_remain_val = newRow.createCell(remaini);
            cadr_remain_val.setCellValue((Extra.seRaghmBandi(formatter.format(moeenSum[0]), false)));
            cadr_remain_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


        }

        db.close();


        /**
         * WRITING EXCEL IN FILE
         */

        OutputStream fileOut = null;
        // Same write-out pattern: true after a complete write, false after any logged exception,
        // stream closed in finally.
        try {
            fileOut = context.getContentResolver().openOutputStream(ExportPath);
            workbook.write(fileOut);
            Log.w("FileUtils", "Writing file excel");
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing ", e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Exports a product usage report of purchases and sales, either grouped per item with title,
     * date, fee and price, or as one total amount and total price per product. A merged title row
     * names the shop, the product or all products, the report time and, when one is found, a
     * visitor. The final row carries the caller's pre-computed amount and price totals.
     */
    public static boolean Report2ExcelPrdUsd(Context context, boolean isAllPrd, String mTitle, List<ReportProductUsed> resultTrans, Uri ExportPath, String sumAmount, String sumMojodi, boolean groupdCnt) {
        // There is no null check on resultTrans; the caller must pass a non-null list.
        Workbook workbook = new HSSFWorkbook();


        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");


        // Stays empty unless a matching customer is found below, so the title carries no visitor
        // label by default.
        String visitor = "";
        if (resultTrans.size() > 1) {
            if (resultTrans.get(1).isCalcInvoice()) {
                DBAdapter db = new DBAdapter(context);
                db.open();
                List<obj_customer> cs = db.findCustomers("", 0, false, false,true);
                db.close();

                // Linear scan over every customer returned; if several share the visitor id, the
                // last one's display name is used.
                for (obj_customer cc : cs) {
                    if (cc.id == resultTrans.get(1).getVisitorID()) {
                        visitor = " (ویزیتور:" + cc.showName + ") ";
                    }
                }

            }
        }

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setAlignment(CellStyle.ALIGN_CENTER);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);
        headerStyle.setBorderTop(CellStyle.BORDER_THIN);


        CellStyle titleStyle = workbook.createCellStyle();
        titleStyle.setFont(headerFnt);
        titleStyle.setFillForegroundColor(IndexedColors.GOLD.getIndex());
        titleStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        titleStyle.setAlignment(CellStyle.ALIGN_CENTER);


        Sheet sheet = workbook.createSheet(mTitle);
        sheet.setRightToLeft(true);
        // Grouped mode has eight columns (0 to 7) and ungrouped mode five (0 to 4), and the title
        // merge spans exactly those.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, groupdCnt ? 7 : 4));

        Row cHead = sheet.createRow(0);
        cHead.setHeight((short) 700);

        Cell cadr_title = cHead.createCell(0);
        // With isAllPrd a fixed "all products and services" text is used; otherwise the product
        // title comes from the list entry at index 1.
        cadr_title.setCellValue((new Setting(context).getShopName() + "\n" + "گزارش خرید و فروش " + (isAllPrd ? "همه محصول و خدمات " : resultTrans.get(1).getTitle()) + "    تنظیم گزارش: " + Extra.Milady2Persian(true, true) + " " + visitor));
        cadr_title.setCellStyle(titleStyle);


        Row header = sheet.createRow(1);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);

        Cell cadr_title2 = header.createCell(1);
        cadr_title2.setCellValue("محصول/خدمت");
        cadr_title2.setCellStyle(headerStyle);
        sheet.setColumnWidth(1, 7500);

        // secTitle and datei stay 0 when not grouped and are only read under groupdCnt.
        int secTitle = 0;
        int datei = 0;
        if (groupdCnt) {
            secTitle = header.getLastCellNum();
            Cell cadr_title3 = header.createCell(secTitle);
            cadr_title3.setCellValue("عنوان");
            cadr_title3.setCellStyle(headerStyle);
            sheet.setColumnWidth(secTitle, 7500);

            datei = header.getLastCellNum();
            Cell cadr_date = header.createCell(datei);
            cadr_date.setCellValue("تاریخ");
            cadr_date.setCellStyle(headerStyle);
            sheet.setColumnWidth(datei, 7500);
        }

        // Column layout from getLastCellNum: grouped gives title 2, date 3, amount 4, secondary
        // unit 5, fee 6, price 7; ungrouped gives amount 2, secondary unit 3, price 4.
        int amounti = header.getLastCellNum();
        Cell cadr_menber = header.createCell(amounti);
        cadr_menber.setCellValue("مقدار");
        cadr_menber.setCellStyle(headerStyle);
        sheet.setColumnWidth(amounti, 4000);


        int mojodi_uniti = header.getLastCellNum();
        Cell cadr_mojodi = header.createCell(mojodi_uniti);
        cadr_mojodi.setCellValue("واحد فرعی");
        cadr_mojodi.setCellStyle(headerStyle);
        sheet.setColumnWidth(mojodi_uniti, 5000);


        int feeii = 0;
        if (groupdCnt) {
            feeii = header.getLastCellNum();
            Cell cadr_fee = header.createCell(feeii);
            cadr_fee.setCellValue("فی");
            cadr_fee.setCellStyle(headerStyle);
            sheet.setColumnWidth(feeii, 4000);
        }

        int pricei = header.getLastCellNum();
        Cell cadr_price = header.createCell(pricei);
        cadr_price.setCellValue("قیمت");
        cadr_price.setCellStyle(headerStyle);
        sheet.setColumnWidth(pricei, 4000);


        for (int rowIndex = 0; rowIndex < resultTrans.size(); rowIndex++) {


            ReportProductUsed myInvoice = resultTrans.get(rowIndex);
            Row myRow = sheet.createRow(sheet.getLastRowNum() + 1);


            Cell cadr_number_val = myRow.createCell(0);
            // Rows 0 and 1 are title and header, so the first product is numbered 1.
            cadr_number_val.setCellValue("" + (sheet.getLastRowNum() - 1));
            cadr_number_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_title2_val = myRow.createCell(1);

            String myTi = "محصول تعریف نشده";

            // A product id of -1 keeps the fixed "undefined product" text; otherwise the title is
            // used, falling back to the name when the title is null.
            if (myInvoice.getProductID() != -1)
                myTi = myInvoice.getTitle()==null ? myInvoice.getName() : myInvoice.getTitle();
            cadr_title2_val.setCellValue(myTi);
            cadr_title2_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            if (groupdCnt) {
                Cell cadr_title3_val = myRow.createCell(secTitle);
                cadr_title3_val.setCellValue(myInvoice.getTitleDetail());
                cadr_title3_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

                Cell cadr_date_val = myRow.createCell(datei);
                cadr_date_val.setCellValue(myInvoice.getDatePersian());
                cadr_date_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }




            // "*" marks products that are not counted in inventory
            if(groupdCnt) {
                // Grouped rows show the per-row amount and unit, each replaced by an empty string
                // when null, so amount "3", unit "kg" and inventory flag 0 give "3 kg *".
                Cell cadr_menber_val = myRow.createCell(amounti);
                cadr_menber_val.setCellValue((myInvoice.getAmount() == null ? "" : myInvoice.getAmount()) + " " + (myInvoice.getUnit() == null ? "" : myInvoice.getUnit()) + " " + (myInvoice.getCallInInventory() == 0 ? "*" : ""));

            }else {
                Cell cadr_menber_val = myRow.createCell(amounti);
                // Ungrouped rows show the product's total amount instead of a per-row amount, with
                // the same unit and "*" suffix.
                cadr_menber_val.setCellValue(myInvoice.getTotalAmount() + " " + (myInvoice.getUnit() == null ? "" : myInvoice.getUnit()) + " " + (myInvoice.getCallInInventory() == 0 ? "*" : ""));

                }



            Cell cadr_menber_unit = myRow.createCell(mojodi_uniti);
            cadr_menber_unit.setCellValue(myInvoice.getUnit());
            cadr_menber_unit.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);



            // The amount cell is styled after the branch so both the grouped and the ungrouped
            // cell get the alternating style.
            myRow.getCell(amounti).setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            Cell cadr_mojodi_unit = myRow.createCell(mojodi_uniti);
            cadr_mojodi_unit.setCellValue(myInvoice.calcSecUnit());
            cadr_mojodi_unit.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            if (groupdCnt) {
                Cell cadr_fee_val = myRow.createCell(feeii);
                cadr_fee_val.setCellValue(Extra.seRaghmBandi(myInvoice.getFee(), false));
                cadr_fee_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }


            // Grouped rows show the per-row price and ungrouped rows the product's total price,
            // each through seRaghmBandi.
            if (groupdCnt) {
                Cell cadr_price_val = myRow.createCell(pricei);
                cadr_price_val.setCellValue((Extra.seRaghmBandi(myInvoice.getPrice(), false)));
                cadr_price_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            } else {
                Cell cadr_price_val = myRow.createCell(pricei);
                cadr_price_val.setCellValue(Extra.seRaghmBandi(Long.valueOf(myInvoice.getTotalPrice()),false));
                cadr_price_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            }

        }

        /*
         *  ************** Total Line **************
         */
        {
            // Total row appended after the last product row.
            Row newRow = sheet.createRow(sheet.getLastRowNum() + 1);

            Cell cadr_number_val = newRow.createCell(0);
            cadr_number_val.setCellValue("" + (sheet.getLastRowNum() - 1));
            cadr_number_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            Cell totalName_val = newRow.createCell(1);
            totalName_val.setCellValue("");
            totalName_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            if (groupdCnt) {
                Cell total_fee_val = newRow.createCell(secTitle);
                total_fee_val.setCellValue("");
                total_fee_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

                Cell cadr_date_val = newRow.createCell(datei);
                // In grouped mode the "sum" label goes in the date column, just left of the amount
                // total in this right-to-left sheet.
                cadr_date_val.setCellValue("جمع");
                cadr_date_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }


            Cell cadr_amount_val = newRow.createCell(amounti);
            // sumAmount is a caller-supplied string, passed through the one-argument seRaghmBandi.
            cadr_amount_val.setCellValue((Extra.seRaghmBandi(sumAmount)));
            cadr_amount_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            Cell cadr_sel_val = newRow.createCell(mojodi_uniti);
            cadr_sel_val.setCellValue("");
            cadr_sel_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            if (groupdCnt) {
                Cell cadr_fee_val = newRow.createCell(feeii);
                cadr_fee_val.setCellValue("");
                cadr_fee_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }
            Cell cadr_price_val = newRow.createCell(pricei);
            // sumMojodi is written in the price column with the two-argument seRaghmBandi.
            cadr_price_val.setCellValue((Extra.seRaghmBandi(sumMojodi,false)));
            cadr_price_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
        }



        /**
         * WRITING EXCEL IN FILE
         */

        OutputStream fileOut = null;
        // Same write-out pattern: true after a complete write, false after any logged exception.
        try {
            fileOut = context.getContentResolver().openOutputStream(ExportPath);
            workbook.write(fileOut);
            Log.w("FileUtils", "Writing file excel");
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing ", e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (fileOut != null)
                    fileOut.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Exports products from a map of category to product list, one row per product, with name plus
     * optional code, group, stock, buy-price and sell-price columns chosen by the boolean flags.
     * Prices are looked up in each product's price list by type ("BUY" or "SELL") and by the level
     * given in buyPricePi or sellPricePi.
     */
    public static boolean Report2ExcelProductsCompose(Context context, String SheetTitle, Map<ProductCat, List<ProductWithCatAndPrice>> resultTrans, Uri Uri, boolean code, boolean group, boolean exist, boolean buyPrice, int buyPricePi, boolean sellPrice, int sellPricePi) {
        // A null map returns false; an empty map writes a header-only file.
        if (resultTrans == null) {
            return false;
        }

        Workbook workbook = new HSSFWorkbook();

        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);
        // Header on row 0, so data rows start at 1 and the row number shown equals the sheet row
        // index.
        Row header = sheet.createRow(0);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);

        Cell cadr_title = header.createCell(1);
        cadr_title.setCellValue("نام محصول");
        cadr_title.setCellStyle(headerStyle);
        sheet.setColumnWidth(1, 7500);

        // Each optional column takes the next free index; for example with only code, exist and
        // sellPrice set, code is 2, stock 3 and sell price 4.
        int  ui = 0;
        if (code) {
            ui = header.getLastCellNum();
            Cell cadr_code = header.createCell(ui);
            cadr_code.setCellValue("کد محصول");
            cadr_code.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui, 4000);
        }

       int ui2 = 0;
        if (group) {
           ui2 = header.getLastCellNum();
            Cell cadr_cat = header.createCell(ui2);
            cadr_cat.setCellValue("گروه");
            cadr_cat.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui2, 7500);
        }

        int ui3 = 0;
        if (exist) {
            ui3 = header.getLastCellNum();
            Cell cadr_exists = header.createCell(ui3);
            cadr_exists.setCellValue("موجودی");
            cadr_exists.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui3, 4000);
        }


        int ui4 = 0;
        if (buyPrice) {
            ui4 = header.getLastCellNum();
            Cell cadr_buyPrice = header.createCell(ui4);
            // The header label includes the money unit text from Setting, so the price cells below
            // are shown without a unit.
            cadr_buyPrice.setCellValue("قیمت خرید(" + new Setting(context).getMoneyUnitText() + ")");
            cadr_buyPrice.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui4, 5000);
        }

        int ui5 = 0;
        if (sellPrice) {
            ui5 = header.getLastCellNum();
            Cell cadr_sellPrice = header.createCell(ui5);
            cadr_sellPrice.setCellValue("قیمت فروش(" + new Setting(context).getMoneyUnitText() + ")");
            cadr_sellPrice.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui5, 5000);
        }


        DBAdapter db = new DBAdapter(context);
        db.open();

        // Rows appear in the map's iteration order, which depends on the Map implementation the
        // caller passes in.
        for (Map.Entry<ProductCat, List<ProductWithCatAndPrice>> entry : resultTrans.entrySet()) {
            for (int product_i = 0; product_i < entry.getValue().size(); product_i++) {
                // Appending at getLastRowNum() + 1 keeps rows contiguous across categories.
                Row newRow = sheet.createRow(sheet.getLastRowNum() + 1);

                ProductWithCatAndPrice thisPrd = entry.getValue().get(product_i);
                Product prd = thisPrd.getProduct();

                Cell cadr_number_val = newRow.createCell(0);
                cadr_number_val.setCellValue("" + sheet.getLastRowNum());
                cadr_number_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


                Cell cadr_title_val = newRow.createCell(1);
                cadr_title_val.setCellValue(prd.getName());
                cadr_title_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

               if (code) {
                   Cell cadr_code_val = newRow.createCell(ui);
                   cadr_code_val.setCellValue(prd.getShortcode());
                   cadr_code_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
               }

                if (group) {
                    // A product without a category gets an empty group cell so the cell still
                    // exists for the style call below.
                    if (thisPrd.getProductCat()!=null) {
                        Cell cadr_cat_val = newRow.createCell(ui2);
                        cadr_cat_val.setCellValue(thisPrd.getProductCat().getPcat_name());
                    }else {
                        Cell cadr_cat_val = newRow.createCell(ui2);
                        cadr_cat_val.setCellValue("");
                    }

                    newRow.getCell(ui2).setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                }

                if (exist) {
                    Cell cadr_exists_val = newRow.createCell(ui3);
                    // Stock is shown as the stock value followed by the product unit.
                    cadr_exists_val.setCellValue(  thisPrd.getStock() + " " + prd.getUnit());
                    cadr_exists_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                }

                String result = "";
               if (buyPrice && thisPrd.getPrices()!=null) {
                   // Every price entry is scanned and the last one matching type "BUY" and the
                   // requested level wins; with no match result stays empty.
                   for (ProductPrice buy : thisPrd.getPrices()) {
                       if (buy.getPrice_type().equals("BUY")
                               &&
                               buy.getPrice_level() == buyPricePi)
                           result = buy.getPrice_price();
                   }
                  // If formatting the price throws, the cell is created again at the same index
                  // and holds a fixed error message asking the user to edit the product price.
                  try {
                      Cell cadr_buyPrice_val = newRow.createCell(ui4);
                      cadr_buyPrice_val.setCellValue(Extra.seRaghmBandi(result)  );
                  }catch (Exception e){
                      Cell cadr_buyPrice_val = newRow.createCell(ui4);
                      cadr_buyPrice_val.setCellValue( "خطا قیمت محصول را ویرایش کنید"  );
                  }

                   newRow.getCell(ui4).setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
               }

                // Reset so the sell-price lookup never shows a leftover buy price when it finds no
                // match.
                result="";

                // Same lookup as the buy price, matching type "SELL" and level sellPricePi.
                if (sellPrice && thisPrd.getPrices()!=null) {
                    for (ProductPrice sell : thisPrd.getPrices()) {
                        if (sell.getPrice_type().equals("SELL") && sell.getPrice_level() == sellPricePi)
                            result = sell.getPrice_price();
                    }

                    try {
                        Cell cadr_sellPrice_val = newRow.createCell(ui5);
                        cadr_sellPrice_val.setCellValue(Extra.seRaghmBandi(result)  );
                    }catch (Exception e){
                        Cell cadr_sellPrice_val = newRow.createCell(ui5);
                        cadr_sellPrice_val.setCellValue( "خطا قیمت محصول را ویرایش کنید"  );
                    }

                    newRow.getCell(ui5).setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                }

            }
        }

        db.close();



        /**
         * WRITING EXCEL IN FILE
         */


            OutputStream fileOut = null;
            // Same write-out pattern: true after a complete write, false after any logged
            // exception.
            try {
                fileOut = context.getContentResolver().openOutputStream(Uri);
                workbook.write(fileOut);
                Log.w("FileUtils", "Writing file excel");
                return true;
            } catch (IOException e) {
                Log.w("FileUtils", "Error writing ", e);
            } catch (Exception e) {
                Log.w("FileUtils", "Failed to save file", e);
            } finally {
                try {
                    if (fileOut != null) {
                        fileOut.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return false;
    }

    /**
     * Older export of products from a list of categories that each hold their products; it matches
     * Report2ExcelProductsCompose but takes the group name from the parent category and picks
     * prices by list position instead of by price level.
     */
    @Deprecated
    public static boolean Report2ExcelProducts(Context context, String SheetTitle, List<obj_product_cat> resultTrans, Uri Uri, boolean code, boolean group, boolean exist, boolean buyPrice, int buyPricePi, boolean sellPrice, int sellPricePi) {
        if (resultTrans == null) {
            return false;
        }

        Workbook workbook = new HSSFWorkbook();

        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);
        Row header = sheet.createRow(0);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);

        Cell cadr_title = header.createCell(1);
        cadr_title.setCellValue("نام محصول");
        cadr_title.setCellStyle(headerStyle);
        sheet.setColumnWidth(1, 7500);

        int  ui = 0;
        if (code) {
            ui = header.getLastCellNum();
            Cell cadr_code = header.createCell(ui);
            cadr_code.setCellValue("کد محصول");
            cadr_code.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui, 4000);
        }

       int ui2 = 0;
        if (group) {
           ui2 = header.getLastCellNum();
            Cell cadr_cat = header.createCell(ui2);
            cadr_cat.setCellValue("گروه");
            cadr_cat.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui2, 7500);
        }

        int ui3 = 0;
        if (exist) {
            ui3 = header.getLastCellNum();
            Cell cadr_exists = header.createCell(ui3);
            cadr_exists.setCellValue("موجودی");
            cadr_exists.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui3, 4000);
        }


        int ui4 = 0;
        if (buyPrice) {
            ui4 = header.getLastCellNum();
            Cell cadr_buyPrice = header.createCell(ui4);
            cadr_buyPrice.setCellValue("قیمت خرید(" + new Setting(context).getMoneyUnitText() + ")");
            cadr_buyPrice.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui4, 5000);
        }

        int ui5 = 0;
        if (sellPrice) {
            ui5 = header.getLastCellNum();
            Cell cadr_sellPrice = header.createCell(ui5);
            cadr_sellPrice.setCellValue("قیمت فروش(" + new Setting(context).getMoneyUnitText() + ")");
            cadr_sellPrice.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui5, 5000);
        }


        DBAdapter db = new DBAdapter(context);
        db.open();
        // Categories and their products are written in list order, one row per product.
        for (obj_product_cat thisCat : resultTrans) {
            for (int product_i = 0; product_i < thisCat.products.size(); product_i++) {
                Row newRow = sheet.createRow(sheet.getLastRowNum() + 1);

                obj_product prd = thisCat.products.get(product_i);

                Cell cadr_number_val = newRow.createCell(0);
                cadr_number_val.setCellValue("" + sheet.getLastRowNum());
                cadr_number_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


                Cell cadr_title_val = newRow.createCell(1);
                cadr_title_val.setCellValue(prd.name);
                cadr_title_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

               if (code) {
                   Cell cadr_code_val = newRow.createCell(ui);
                   cadr_code_val.setCellValue(prd.shortcode);
                   cadr_code_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
               }

                if (group) {
                    Cell cadr_cat_val = newRow.createCell(ui2);
                    // The group cell always shows the parent category's name.
                    cadr_cat_val.setCellValue(thisCat.pcat_name);
                    cadr_cat_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                }

                if (exist) {
                    Cell cadr_exists_val = newRow.createCell(ui3);
                    // Stock text is SumInventory followed by the unit field.
                    cadr_exists_val.setCellValue(prd.SumInventory + " " + prd.vahed);
                    cadr_exists_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                }

                // "-" is the fallback shown when a product has too few price entries.
                String result = "-";
               if (buyPrice) {
                  try {
                      Cell cadr_buyPrice_val = newRow.createCell(ui4);
                      // buyPricePi is used directly as a list index; for example index 2 on a list
                      // with two entries gives "-".
                      result = prd.buy_price.size() > buyPricePi  ? prd.buy_price.get(buyPricePi).price_price : "-";
                      cadr_buyPrice_val.setCellValue(Extra.seRaghmBandi(result)  );
                  }catch (Exception e){
                      Cell cadr_buyPrice_val = newRow.createCell(ui4);
                      cadr_buyPrice_val.setCellValue( "خطا قیمت محصول را ویرایش کنید"  );
                  }

                   newRow.getCell(ui4).setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
               }

                if (sellPrice) {
                    try {

                        Cell cadr_sellPrice_val = newRow.createCell(ui5);
                        // Reset to "-" so a missing sell price does not reuse the buy price found
                        // above.
                        result="-";
                        if (prd.sell_price.size() > sellPricePi)
                            result = prd.sell_price.get(sellPricePi).price_price;

                        cadr_sellPrice_val.setCellValue(Extra.seRaghmBandi(result));
                    }catch (Exception e){
                        Cell cadr_sellPrice_val = newRow.createCell(ui5);
                        cadr_sellPrice_val.setCellValue( "خطا قیمت محصول را ویرایش کنید"  );
                    }

                    newRow.getCell(ui5).setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                }

            }
        }

        db.close();



        /**
         * WRITING EXCEL IN FILE
         */


            OutputStream fileOut = null;
            // Same write-out pattern: true after a complete write, false after any logged
            // exception.
            try {
                fileOut = context.getContentResolver().openOutputStream(Uri);
                workbook.write(fileOut);
                Log.w("FileUtils", "Writing file excel");
                return true;
            } catch (IOException e) {
                Log.w("FileUtils", "Error writing ", e);
            } catch (Exception e) {
                Log.w("FileUtils", "Failed to save file", e);
            } finally {
                try {
                    if (fileOut != null) {
                        fileOut.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return false;
    }

    /**
     * Exports customers, one row per entry, with a display-name column plus optional code, name,
     * father, debt, phone and address columns chosen by the flags. Each entry is a Triple whose
     * second element is the Customer and whose third is the pre-formatted debt text. Returns a
     * boxed Boolean.
     */
    public static Boolean Report2ExcelCustomerCompose(Context context, String SheetTitle, List<Triple<Character, Customer, String>> resultTrans, Uri Uri, boolean fatherChecked, boolean telChecked, boolean adrsChecked, boolean bdehiChecked, boolean code, boolean name) {
        // A null list returns false without opening the Uri.
        if (resultTrans == null) {
            return false;
        }

        Workbook workbook = new HSSFWorkbook();

        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);
        Row header = sheet.createRow(0);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);

        Cell cadr_title = header.createCell(1);
        cadr_title.setCellValue("نام نمایشی");
        cadr_title.setCellStyle(headerStyle);
        sheet.setColumnWidth(1, 7500);

        // Optional column indices are assigned in the order code, name, father, debt, phone,
        // address, each at the next free index; unused ones stay 0.
        int ui = 0;
        if (code) {
            ui = header.getLastCellNum();
            Cell cadr_code = header.createCell(ui);
            cadr_code.setCellValue("کد طرف حساب");
            cadr_code.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui, 5000);
        }

        int nameUi2 = 0;
        if (name) {
            nameUi2 = header.getLastCellNum();
            Cell cadr_name = header.createCell(nameUi2);
            cadr_name.setCellValue("نام طرف حساب");
            cadr_name.setCellStyle(headerStyle);
            sheet.setColumnWidth(nameUi2, 9000);
        }

        int father = 0;
        if (fatherChecked) {
            father = header.getLastCellNum();
            Cell cadr_father = header.createCell(father);
            cadr_father.setCellValue("پدر");
            cadr_father.setCellStyle(headerStyle);
            sheet.setColumnWidth(father, 5000);
        }

        int dehkari = 0;
        if (bdehiChecked) {
            dehkari = header.getLastCellNum();
            Cell cadr_pay_range = header.createCell(dehkari);
            cadr_pay_range.setCellValue("بدهکاری/بستانکاری");
            cadr_pay_range.setCellStyle(headerStyle);
            sheet.setColumnWidth(dehkari, 9000);
        }

        int tel = 0;
        if (telChecked) {
            tel = header.getLastCellNum();
            Cell cadr_tell = header.createCell(tel);
            cadr_tell.setCellValue("تلفن");
            cadr_tell.setCellStyle(headerStyle);
            sheet.setColumnWidth(tel, 7500);
        }

        int adrsi = 0;
        if (adrsChecked) {
            adrsi = header.getLastCellNum();
            Cell cadr_adrs = header.createCell(adrsi);
            cadr_adrs.setCellValue("آدرس");
            cadr_adrs.setCellStyle(headerStyle);
            sheet.setColumnWidth(adrsi, 20000);
        }

        // Debug log of the computed column indices.
        Log.d("index", "codeIndex:" + ui + " fatherIndex:" + father + " bedehiIndex:" + dehkari + " telIndex:" + tel + " adrsIndex:" + adrsi);
        DBAdapter db = new DBAdapter(context);
        db.open();

        for (int product_i = 0; product_i < resultTrans.size(); product_i++) {
            // Header on row 0, so the first customer lands on row 1 and is numbered 1.
            Row newRow = sheet.createRow(sheet.getLastRowNum() + 1);

            Triple<Character, Customer, String> customer = resultTrans.get(product_i);


            Cell cadr_number_val = newRow.createCell(0);
            cadr_number_val.setCellValue("" + sheet.getLastRowNum());
            cadr_number_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_title_val = newRow.createCell(1);
            // The display-name column is filled from getShopName of the Customer.
            cadr_title_val.setCellValue(customer.getSecond().getShopName());
            cadr_title_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            if (code) {
                Cell cadr_code_val = newRow.createCell(ui);
                cadr_code_val.setCellValue(customer.getSecond().getSubscriptCode());
                cadr_code_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            if (name) {
                Cell cadr_name_val = newRow.createCell(nameUi2);
                cadr_name_val.setCellValue(customer.getSecond().getName());
                cadr_name_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            if (fatherChecked) {
                Cell cadr_father_val = newRow.createCell(father);
                cadr_father_val.setCellValue(customer.getSecond().getFather());
                cadr_father_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            //Status
            if (bdehiChecked) {
                Cell cadr_pay_val = newRow.createCell(dehkari);
                // A null debt text is replaced by a message telling the user to enable the debt
                // view before exporting.
                cadr_pay_val.setCellValue(customer.getThird() == null ? "قبل از گرفتن خروجی تیک مشاهده بدهکاری را فعال نمایید" : customer.getThird());
                cadr_pay_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            if (telChecked) {
                Cell cadr_tel_val = newRow.createCell(tel);
                cadr_tel_val.setCellValue(customer.getSecond().getTel1() + (customer.getSecond().getTel1().trim().length() > 0 ? " - " + customer.getSecond().getTel1() : ""));
                cadr_tel_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            if (adrsChecked) {
                Cell cadr_adrs_val = newRow.createCell(adrsi);
                // The second address is appended after " - " only when it is non-blank, so an
                // empty adrs2 leaves just adrs1.
                cadr_adrs_val.setCellValue(customer.getSecond().getAdrs1() + (customer.getSecond().getAdrs2().trim().length() > 0 ? " - " + customer.getSecond().getAdrs2() : ""));
                cadr_adrs_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }
        }

        db.close();


        /**
         * WRITING EXCEL IN FILE
         */


        OutputStream fileOut = null;
        // Same write-out pattern: true after a complete write, false after any logged exception.
        try {
            fileOut = context.getContentResolver().openOutputStream(Uri);
            workbook.write(fileOut);
            Log.w("FileUtils", "Writing file excel");
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing ", e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Older customer export working on obj_customer fields directly; the columns and flags match
     * Report2ExcelCustomerCompose, with debt text taken from the sum field.
     */
    public static Boolean Report2ExcelCustomer(Context context, String SheetTitle, List<obj_customer> resultTrans, Uri Uri, boolean fatherChecked, boolean telChecked, boolean adrsChecked, boolean bdehiChecked, boolean code, boolean name) {
        // A null list returns false without opening the Uri.
        if (resultTrans == null) {
            return false;
        }

        Workbook workbook = new HSSFWorkbook();

        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);
        Row header = sheet.createRow(0);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);

        Cell cadr_title = header.createCell(1);
        cadr_title.setCellValue("نام نمایشی");
        cadr_title.setCellStyle(headerStyle);
        sheet.setColumnWidth(1, 7500);

        // Optional column indices are assigned in the order code, name, father, debt, phone,
        // address, each at the next free index; unused ones stay 0.
        int ui = 0;
        if (code) {
            ui = header.getLastCellNum();
            Cell cadr_code = header.createCell(ui);
            cadr_code.setCellValue("کد طرف حساب");
            cadr_code.setCellStyle(headerStyle);
            sheet.setColumnWidth(ui, 5000);
        }

        int nameUi2 = 0;
        if (name) {
            nameUi2 = header.getLastCellNum();
            Cell cadr_name = header.createCell(nameUi2);
            cadr_name.setCellValue("نام طرف حساب");
            cadr_name.setCellStyle(headerStyle);
            sheet.setColumnWidth(nameUi2, 9000);
        }

        int father = 0;
        if (fatherChecked) {
            father = header.getLastCellNum();
            Cell cadr_father = header.createCell(father);
            cadr_father.setCellValue("پدر");
            cadr_father.setCellStyle(headerStyle);
            sheet.setColumnWidth(father, 5000);
        }

        int dehkari = 0;
        if (bdehiChecked) {
            dehkari = header.getLastCellNum();
            Cell cadr_pay_range = header.createCell(dehkari);
            cadr_pay_range.setCellValue("بدهکاری/بستانکاری");
            cadr_pay_range.setCellStyle(headerStyle);
            sheet.setColumnWidth(dehkari, 9000);
        }

        int tel = 0;
        if (telChecked) {
            tel = header.getLastCellNum();
            Cell cadr_tell = header.createCell(tel);
            cadr_tell.setCellValue("تلفن");
            cadr_tell.setCellStyle(headerStyle);
            sheet.setColumnWidth(tel, 7500);
        }

        int adrsi = 0;
        if (adrsChecked) {
            adrsi = header.getLastCellNum();
            Cell cadr_adrs = header.createCell(adrsi);
            cadr_adrs.setCellValue("آدرس");
            cadr_adrs.setCellStyle(headerStyle);
            sheet.setColumnWidth(adrsi, 20000);
        }

        Log.d("index", "codeIndex:" + ui + " fatherIndex:" + father + " bedehiIndex:" + dehkari + " telIndex:" + tel + " adrsIndex:" + adrsi);
        DBAdapter db = new DBAdapter(context);
        db.open();

        for (int product_i = 0; product_i < resultTrans.size(); product_i++) {
            // Header on row 0, so the first customer lands on row 1 and is numbered 1.
            Row newRow = sheet.createRow(sheet.getLastRowNum() + 1);

            obj_customer customer = resultTrans.get(product_i);


            Cell cadr_number_val = newRow.createCell(0);
            cadr_number_val.setCellValue("" + sheet.getLastRowNum());
            cadr_number_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_title_val = newRow.createCell(1);
            cadr_title_val.setCellValue(customer.showName);
            cadr_title_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            if (code) {
                Cell cadr_code_val = newRow.createCell(ui);
                cadr_code_val.setCellValue(customer.subscriptCode);
                cadr_code_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            if (name) {
                Cell cadr_name_val = newRow.createCell(nameUi2);
                cadr_name_val.setCellValue(customer.name);
                cadr_name_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            if (fatherChecked) {
                Cell cadr_father_val = newRow.createCell(father);
                cadr_father_val.setCellValue(customer.father);
                cadr_father_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            //Status
            if (bdehiChecked) {
                Cell cadr_pay_val = newRow.createCell(dehkari);
                // A blank sum shows the same message asking the user to enable the debt view
                // before exporting.
                cadr_pay_val.setCellValue(customer.sum.trim().length() == 0 ? "قبل از گرفتن خروجی تیک مشاهده بدهکاری را فعال نمایید" : customer.sum);
                cadr_pay_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            if (telChecked) {
                Cell cadr_tel_val = newRow.createCell(tel);
                // tel2 is appended after " - " only when non-blank, so tel1 "111" with an empty
                // tel2 gives just "111".
                cadr_tel_val.setCellValue(customer.tel1 + (customer.tel2.trim().length() > 0 ? " - " + customer.tel2 : ""));
                cadr_tel_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }

            if (adrsChecked) {
                Cell cadr_adrs_val = newRow.createCell(adrsi);
                // Address text follows the same rule, adding adrs2 only when it is non-blank.
                cadr_adrs_val.setCellValue(customer.adrs1 + (customer.adrs2.trim().length() > 0 ? " - " + customer.adrs2 : ""));
                cadr_adrs_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            }
        }

        db.close();


        /**
         * WRITING EXCEL IN FILE
         */


        OutputStream fileOut = null;
        // Same write-out pattern: true after a complete write, false after any logged exception.
        try {
            fileOut = context.getContentResolver().openOutputStream(Uri);
            workbook.write(fileOut);
            Log.w("FileUtils", "Writing file excel");
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing ", e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Exports a debtor/creditor list: a merged title row, a header row, one row per account with
     * its balance marked debit or credit, and a total row showing sumAll. There is no null check
     * on resultTrans, so the caller must pass a list.
     */
    public static boolean Report2ExcelBedBes(Context context, String SheetTitle, List<BedBesReport> resultTrans, Uri ExportPath, String title, long sumAll) {
        Workbook workbook = new HSSFWorkbook();


        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setAlignment(CellStyle.ALIGN_CENTER);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);
        headerStyle.setBorderTop(CellStyle.BORDER_THIN);


        CellStyle titleStyle = workbook.createCellStyle();
        titleStyle.setFont(headerFnt);
        titleStyle.setFillForegroundColor(IndexedColors.GOLD.getIndex());
        titleStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        titleStyle.setAlignment(CellStyle.ALIGN_CENTER);


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);
        // Four columns (0 to 3): number, account, balance and phone, and the title merge spans all
        // of them.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));

        Row cHead = sheet.createRow(0);
        cHead.setHeight((short) 700);

        Cell cadr_title = cHead.createCell(0);
        // The title is the shop name, a line break, the caller's title and the report time.
        cadr_title.setCellValue((new Setting(context).getShopName() + "\n" + title + "    تنظیم گزارش: " + Extra.Milady2Persian(true, true)));
        cadr_title.setCellStyle(titleStyle);


        Row header = sheet.createRow(1);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);

        // Indices come out as account 1, balance 2 and phone 3, since each header cell is added at
        // the next free index.
        int accIndex = header.getLastCellNum();
        Cell cadr_title2 = header.createCell(accIndex);
        cadr_title2.setCellValue("طرف حساب");
        cadr_title2.setCellStyle(headerStyle);
        sheet.setColumnWidth(accIndex, 7500);

        int sumI = header.getLastCellNum();
        Cell cadr_sum = header.createCell(sumI);
        // The header carries the money unit, so the balance cells show only the number and the
        // debit/credit word.
        cadr_sum.setCellValue("بد/بس(" + new Setting(context).getMoneyUnitText() + ")");
        cadr_sum.setCellStyle(headerStyle);
        sheet.setColumnWidth(sumI, 5000);


        int tel = header.getLastCellNum();
        Cell cadr_tel = header.createCell(tel);
        cadr_tel.setCellValue("تلفن");
        cadr_tel.setCellStyle(headerStyle);
        sheet.setColumnWidth(tel, 5000);


        for (int rowIndex = 0; rowIndex < resultTrans.size(); rowIndex++) {


            BedBesReport myInvoice = resultTrans.get(rowIndex);
            Row myRow = sheet.createRow(sheet.getLastRowNum() + 1);

            Cell cadr_number_val = myRow.createCell(0);
            // Rows 0 and 1 are title and header, so the first account is numbered 1.
            cadr_number_val.setCellValue("" + (sheet.getLastRowNum() - 1));
            cadr_number_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            Cell cadr_accName_val = myRow.createCell(accIndex);
            cadr_accName_val.setCellValue(myInvoice.getShowName());
            cadr_accName_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            Cell cadr_mony_val = myRow.createCell(sumI);
            // The absolute balance is shown followed by a debit word for zero or positive sums and
            // a credit word for negative sums; for example -2500 shows 2500 with the credit word.
            cadr_mony_val.setCellValue((Extra.seRaghmBandi(Long.valueOf(Math.abs(myInvoice.getSumAll())))) + (myInvoice.getSumAll() >= 0 ? " بد " : " بس "));
            cadr_mony_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            Cell cadr_tel_val = myRow.createCell(tel);
            // tel2 goes on a new line within the cell when it is not null.
            cadr_tel_val.setCellValue(myInvoice.getTel1() + (myInvoice.getTel2() == null ? "" : "\n" + myInvoice.getTel2()));
            cadr_tel_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
        }


        /*
         *  ************** Total Line **************
         */
        {
            // Total row appended after the last account.
            Row newRow = sheet.createRow(sheet.getLastRowNum() + 1);

            Cell cadr_number_val = newRow.createCell(0);
            cadr_number_val.setCellValue("");
            cadr_number_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell name_val = newRow.createCell(accIndex);
            name_val.setCellValue("جمع");
            name_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_remain_val = newRow.createCell(sumI);
            // The total is the caller's sumAll, not a sum of the rows, and carries no debit/credit
            // word.
            cadr_remain_val.setCellValue((Extra.seRaghmBandi(Long.valueOf(sumAll), false)));
            cadr_remain_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_desq_val = newRow.createCell(tel);
            cadr_desq_val.setCellValue("");

            cadr_desq_val.setCellStyle(newRow.getRowNum() % 2 != 0 ? rowStyle2 : rowStyle1);

        }


        /**
         * WRITING EXCEL IN FILE
         */

        OutputStream fileOut = null;
        // Same write-out pattern: true after a complete write, false after any logged exception.
        try {
            fileOut = context.getContentResolver().openOutputStream(ExportPath);
            workbook.write(fileOut);
            Log.w("FileUtils", "Writing file excel");
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing ", e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Exports one of several ranked customer reports; the type argument decides which of the
     * count, amount and sum columns appear, and the same checks are repeated per row so values
     * land under the right header.
     */
    public static boolean Report2ExcelOther(Context context, String SheetTitle, List<OtherReport> resultTrans, Uri ExportPath, String title,
                                            SearchOtherReportTypes type) {
        Workbook workbook = new HSSFWorkbook();


        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setAlignment(CellStyle.ALIGN_CENTER);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);
        headerStyle.setBorderTop(CellStyle.BORDER_THIN);


        CellStyle titleStyle = workbook.createCellStyle();
        titleStyle.setFont(headerFnt);
        titleStyle.setFillForegroundColor(IndexedColors.GOLD.getIndex());
        titleStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        titleStyle.setAlignment(CellStyle.ALIGN_CENTER);


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);
        // The title merge always spans columns 0 to 3, whatever number of columns the type adds.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));

        Row cHead = sheet.createRow(0);
        cHead.setHeight((short) 700);

        Cell cadr_title = cHead.createCell(0);
        // The title uses a carriage return and line feed pair between the shop name and the
        // bracketed title.
        cadr_title.setCellValue((new Setting(context).getShopName() + "\r\n  (" + title + ")" + "    تنظیم گزارش: " + Extra.Milady2Persian(true, true)));
        cadr_title.setCellStyle(titleStyle);


        Row header = sheet.createRow(1);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);
        sheet.setColumnWidth(0, 5000);

        Cell cadr_title2 = header.createCell(1);
        cadr_title2.setCellValue("طرف حساب");
        cadr_title2.setCellStyle(headerStyle);
        sheet.setColumnWidth(1, 7500);

        // Column sets by type: MaxCountReturn or MaxAmountReturn gives count 2, amount 3, phone 4;
        // NotPayfactor gives count 2, phone 3; MaxBuy gives sum 2, phone 3; any other type gives
        // phone 2.
        int countI = 0;
        if (type == SearchOtherReportTypes.NotPayfactor || type == SearchOtherReportTypes.MaxCountReturn || type == SearchOtherReportTypes.MaxAmountReturn) {
            countI = header.getLastCellNum();
            Cell cadr_count = header.createCell(countI);
            cadr_count.setCellValue("تعداد");
            cadr_count.setCellStyle(headerStyle);
            sheet.setColumnWidth(countI, 5000);
        }


        int amoiutI = 0;
        if (type == SearchOtherReportTypes.MaxCountReturn || type == SearchOtherReportTypes.MaxAmountReturn) {
            amoiutI = header.getLastCellNum();
            Cell cadr_amount = header.createCell(amoiutI);
            cadr_amount.setCellValue("مقدار");
            cadr_amount.setCellStyle(headerStyle);

            sheet.setColumnWidth(amoiutI, 5000);
        }


        int sumI = 0;
        if (type == SearchOtherReportTypes.MaxBuy) {
            sumI = header.getLastCellNum();
            Cell cadr_sum = header.createCell(sumI);
            cadr_sum.setCellValue("مبلغ");
            cadr_sum.setCellStyle(headerStyle);
            sheet.setColumnWidth(sumI, 5000);
        }


        int tel = header.getLastCellNum();
        Cell cadr_tel = header.createCell(tel);
        cadr_tel.setCellValue("تلفن");
        cadr_tel.setCellStyle(headerStyle);
        sheet.setColumnWidth(tel, 7500);


        for (int rowIndex = 0; rowIndex < resultTrans.size(); rowIndex++) {


            OtherReport myInvoice = resultTrans.get(rowIndex);
            Row myRow = sheet.createRow(sheet.getLastRowNum() + 1);

            Cell cadr_number_val = myRow.createCell(0);
            // Rows 0 and 1 are title and header, so the first customer is numbered 1.
            cadr_number_val.setCellValue("" + (sheet.getLastRowNum() - 1));
            cadr_number_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);

            Cell cadr_accName_val = myRow.createCell(1);
            cadr_accName_val.setCellValue(myInvoice.getShowName());
            cadr_accName_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            if (type == SearchOtherReportTypes.NotPayfactor || type == SearchOtherReportTypes.MaxCountReturn || type == SearchOtherReportTypes.MaxAmountReturn) {
                // A null count leaves the cell absent, so the column shows blank for that row with
                // no fill.
                if (myInvoice.getCount() != null) {
                    Cell cadr_mony_val = myRow.createCell(countI);
                    cadr_mony_val.setCellValue((myInvoice.getCount()));
                    cadr_mony_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                }
            }

            if (type == SearchOtherReportTypes.MaxCountReturn || type == SearchOtherReportTypes.MaxAmountReturn) {
                // A null amount likewise leaves the amount cell absent.
                if (myInvoice.getAmount() != null) {
                    Cell cadr_mony_val = myRow.createCell(amoiutI);
                    cadr_mony_val.setCellValue((myInvoice.getAmount()));
                    cadr_mony_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                }
            }

            if (type == SearchOtherReportTypes.MaxBuy) {
                // A null price likewise leaves the sum cell absent.
                if (myInvoice.getPrice() != null) {
                    Cell cadr_mony_val = myRow.createCell(sumI);
                    cadr_mony_val.setCellValue((myInvoice.getPrice()));
                    cadr_mony_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
                }
            }


            Cell cadr_tel_val = myRow.createCell(tel);
            // Both phone numbers are joined by two spaces with no check for empty values.
            cadr_tel_val.setCellValue(myInvoice.getTel1() + "  " + myInvoice.getTel2());
            cadr_tel_val.setCellStyle(myRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


        }


        /**
         * WRITING EXCEL IN FILE
         */

        OutputStream fileOut = null;
        // Same write-out pattern: true after a complete write, false after any logged exception.
        try {
            fileOut = context.getContentResolver().openOutputStream(ExportPath);
            workbook.write(fileOut);
            Log.w("FileUtils", "Writing file excel");
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing ", e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Exports per-invoice profit, one row per invoice with title, date and two profit figures,
     * followed by a total row fed from the caller's two pre-formatted strings. Returns a boxed
     * Boolean.
     */
    public static Boolean Report2ExcelProfit(Context context, String SheetTitle, List<InvoiceProfit> resultTrans, Uri ExportPath, String profitWithDiscount, String profitNoDiscont) {
        // A null list returns false without opening the Uri.
        if (resultTrans == null) {
            return false;
        }

        Workbook workbook = new HSSFWorkbook();

        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);
        Row header = sheet.createRow(0);

        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);

        Cell cadr_title = header.createCell(1);
        cadr_title.setCellValue("عنوان");
        cadr_title.setCellStyle(headerStyle);
        sheet.setColumnWidth(1, 7500);

        // Fixed layout via getLastCellNum: date 2, profit before discount 3, profit after discount
        // 4.
        int cadr_date_index = header.getLastCellNum();
        Cell cadr_date = header.createCell(cadr_date_index);
        cadr_date.setCellValue("تاریخ");
        cadr_date.setCellStyle(headerStyle);
        sheet.setColumnWidth(cadr_date_index, 4000);

        int cadr_profit_index = header.getLastCellNum();
        Cell cadr_profit = header.createCell(cadr_profit_index);
        cadr_profit.setCellValue("سود قبل تخفیف");
        cadr_profit.setCellStyle(headerStyle);
        sheet.setColumnWidth(cadr_profit_index, 5000);

        int myIndex2 = header.getLastCellNum();
        Cell cadr_profitLast = header.createCell(myIndex2);
        // Only the after-discount header carries the money unit text.
        cadr_profitLast.setCellValue("سود بعد تخفیف(" + new Setting(context).getMoneyUnitText() + ")");
        cadr_profitLast.setCellStyle(headerStyle);
        sheet.setColumnWidth(myIndex2, 5000);


        DBAdapter db = new DBAdapter(context);
        db.open();
        for (int factor_i = 0; factor_i < resultTrans.size(); factor_i++) {
            InvoiceProfit thisFactor = resultTrans.get(factor_i);

            Row newRow = sheet.createRow(sheet.getLastRowNum() + 1);

            Cell cadr_number_val = newRow.createCell(0);
            // Header on row 0, so the first invoice is on row 1 and numbered 1.
            cadr_number_val.setCellValue("" + (sheet.getLastRowNum()));
            cadr_number_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_title_val = newRow.createCell(1);
            // The title is a fixed sale-invoice label followed by the invoice number.
            cadr_title_val.setCellValue("فاکتور فروش " + thisFactor.getFNum());
            cadr_title_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_date_val = newRow.createCell(cadr_date_index);
            cadr_date_val.setCellValue(thisFactor.getPersianDate());
            cadr_date_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_profit_val = newRow.createCell(cadr_profit_index);
            // The numeric profit is turned into a string by concatenation before seRaghmBandi
            // formats it.
            cadr_profit_val.setCellValue(Extra.seRaghmBandi("" + thisFactor.getFProfit()));
            cadr_profit_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_priceLast_val = newRow.createCell(myIndex2);
            cadr_priceLast_val.setCellValue(Extra.seRaghmBandi("" + thisFactor.getFProfitWithDiscount()));
            cadr_priceLast_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
        }


        {
            // Total row appended after the last invoice; the "sum" label sits in the date column,
            // next to the two profit totals.
            Row newRow = sheet.createRow(sheet.getLastRowNum() + 1);

            Cell cadr_number_val = newRow.createCell(0);
            cadr_number_val.setCellValue("");
            cadr_number_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_title_val = newRow.createCell(1);
            cadr_title_val.setCellValue(" ");
            cadr_title_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_date_val = newRow.createCell(cadr_date_index);
            cadr_date_val.setCellValue("جمع");
            cadr_date_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell cadr_totalProfit_val = newRow.createCell(myIndex2);
            cadr_totalProfit_val.setCellValue(Extra.seRaghmBandi((profitNoDiscont)));
            cadr_totalProfit_val.setCellStyle(newRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);


            Cell priceLast = newRow.createCell(cadr_profit_index);
            priceLast.setCellValue(Extra.seRaghmBandi((profitWithDiscount)));
            priceLast.setCellStyle(newRow.getRowNum() % 2 != 0 ? rowStyle2 : rowStyle1);
        }

        // The adapter opened before the loop is closed after the total row is built.
        db.close();


        /**
         * WRITING EXCEL IN FILE
         */

        OutputStream fileOut = null;
        // Same write-out pattern: true after a complete write, false after any logged exception.
        try {
            fileOut = context.getContentResolver().openOutputStream(ExportPath);
            workbook.write(fileOut);
            Log.w("FileUtils", "Writing file excel");
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing ", e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Exports receipts and payments, one row per record, with signed amount, direction, cash or
     * cheque type, date, time, counterparty, card, category, cheque status and description across
     * eleven columns. Header cells are created out of column order, but each ends at a fixed index
     * from 0 to 10.
     */
    public static boolean Report2ExcelReciveAndPayment(Context context, String SheetTitle, List<ReceiveWithCardAndCat> resultTrans, Uri ExportPath) {
        // A null list returns false; an empty list writes a header-only file.
        if (resultTrans == null) {
            return false;
        }

        Workbook workbook = new HSSFWorkbook();

        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);
        Row header = sheet.createRow(0);

        // Final layout: 0 number, 1 amount, 2 direction, 3 type, 4 date, 5 time, 6 counterparty, 7
        // card, 8 category, 9 cheque status, 10 description.
        Cell cadr_number = header.createCell(0);
        cadr_number.setCellValue("ردیف");
        cadr_number.setCellStyle(headerStyle);

        Cell cadr_amount = header.createCell(1);
        cadr_amount.setCellValue("مبلغ");
        cadr_amount.setCellStyle(headerStyle);

        Cell cadr_pay_receive = header.createCell(2);
        cadr_pay_receive.setCellValue("دریافتی/پرداختی");
        cadr_pay_receive.setCellStyle(headerStyle);

        Cell cadr_type = header.createCell(3);
        cadr_type.setCellValue("نوع");
        cadr_type.setCellStyle(headerStyle);

        Cell cadr_date = header.createCell(4);
        cadr_date.setCellValue("تاریخ");
        cadr_date.setCellStyle(headerStyle);

        Cell cadr_time = header.createCell(5);
        cadr_time.setCellValue("ساعت");
        cadr_time.setCellStyle(headerStyle);

        Cell cadr_desc = header.createCell(10);
        cadr_desc.setCellValue("توضیح");
        cadr_desc.setCellStyle(headerStyle);

        Cell cadr_card = header.createCell(7);
        cadr_card.setCellValue("کارت");
        cadr_card.setCellStyle(headerStyle);

        Cell cadr_category = header.createCell(8);
        cadr_category.setCellValue("دسته");
        cadr_category.setCellStyle(headerStyle);

        Cell cadr_status = header.createCell(9);
        cadr_status.setCellValue("وضعیت چک");
        cadr_status.setCellStyle(headerStyle);


        Cell cadr_cat_name = header.createCell(6);
        cadr_cat_name.setCellValue("طرف حساب");
        cadr_cat_name.setCellStyle(headerStyle);

        // Columns 0, 3 and 9 keep the default width; description at 10 is the widest.
        sheet.setColumnWidth(1, 5000);
        sheet.setColumnWidth(2, 3000);
        sheet.setColumnWidth(4, 5000);
        sheet.setColumnWidth(5, 3000);
        sheet.setColumnWidth(10, 7500);
        sheet.setColumnWidth(7, 5000);
        sheet.setColumnWidth(8, 4000);
        sheet.setColumnWidth(2, 3000);
        sheet.setColumnWidth(6, 4000);

        // Cheque status names come from the app's string-array resource, and a record's status
        // value is used as an index into this list.
        List<String> statusList = Arrays.asList( context.getResources().getStringArray(R.array.chk_status));

        for (int day_i = 0; day_i < resultTrans.size(); day_i++) {
            ReceiveWithCardAndCat rec = resultTrans.get(day_i);

            // Header on row 0, so the first record is on row 1 and numbered 1.
            Row singleRow = sheet.createRow(sheet.getLastRowNum() + 1);
            Cell cadr_number_val = singleRow.createCell(0);
            cadr_number_val.setCellValue("" + sheet.getLastRowNum());

            String str_invoice_value = Extra.seRaghmBandi(rec.getReceive().getPrice());
            String type = "";

            // isRecive() equal to 1 marks money received and gives '+'; any other value gives '-'.
            String s = rec.getReceive().isRecive() == 1 ? "+" : "-";

            type = "" + s + str_invoice_value;
            Cell cadr_value = singleRow.createCell(1);
            cadr_value.setCellValue(type);


            // The direction column repeats the same test in words: received for 1, paid otherwise.
            if (rec.getReceive().isRecive() == 1) {
                Cell cadr_pay_receive_val = singleRow.createCell(2);
                cadr_pay_receive_val.setCellValue("دریافتی");
            } else {
                Cell cadr_pay_receive_val = singleRow.createCell(2);
                cadr_pay_receive_val.setCellValue("پرداختی");
            }


            // NAGHD maps to the cash label, CHECK to the cheque label, and any other receive type
            // shows "?".
            type = rec.getReceive().getRecType() == Receive.NAGHD ? "نقد" : rec.getReceive().getRecType() == Receive.CHECK ? "چک" : "?";
            Cell cadr_type_val = singleRow.createCell(3);
            cadr_type_val.setCellValue(type);


            Cell cadr_date_val = singleRow.createCell(4);
            cadr_date_val.setCellValue(Extra.Milady2Persian(rec.getReceive().getAddedDate()));


            Cell cadr_clock_val = singleRow.createCell(5);
            cadr_clock_val.setCellValue(rec.getReceive().getAddedTime());


            Cell cadr_desc_val = singleRow.createCell(10);
            if (rec.getReceive().getDesc() != null && rec.getReceive().getDesc().trim().length() <= 0)
                cadr_desc_val.setCellValue(rec.getReceive().getCheckNumber());
            else
                cadr_desc_val.setCellValue(rec.getReceive().getDesc());


            // For the card whose name equals the fixed literal only the name is shown; every other
            // card shows its number in brackets after the name.
            if (rec.getCard().getName().equals("کیف پول")) {
                Cell cadr_card_val = singleRow.createCell(7);
                cadr_card_val.setCellValue(rec.getCard().getName());
            } else {
                Cell cadr_card_val = singleRow.createCell(7);
                cadr_card_val.setCellValue(rec.getCard().getName() + " (" + rec.getCard().getCard_number() + ")");
            }
            Cell cadr_category_val = singleRow.createCell(8);
            cadr_category_val.setCellValue(rec.getCategory().getName());


            // A status of -1 or an index beyond the resource list leaves the cell empty instead of
            // throwing.
            if (rec.getReceive().getStatus() != -1 && statusList.size() > rec.getReceive().getStatus()) {

                Cell cadr_status_val = singleRow.createCell(9);
                cadr_status_val.setCellValue(statusList.get(rec.getReceive().getStatus()));
            } else {
                Cell cadr_status_val = singleRow.createCell(9);
                cadr_status_val.setCellValue("");

            }


            Cell cadr_customer_val = singleRow.createCell(6);
            // Records without a customer get an empty counterparty cell.
            cadr_customer_val.setCellValue(rec.getCustomer() != null ? rec.getCustomer().getShowName() : "");

            // Every cell 0 to 10 was created above in this iteration, so each getCell returns a
            // cell to style.
            singleRow.getCell(0).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            singleRow.getCell(1).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            singleRow.getCell(2).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            singleRow.getCell(3).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            singleRow.getCell(4).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            singleRow.getCell(5).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            singleRow.getCell(10).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            singleRow.getCell(7).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            singleRow.getCell(8).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            singleRow.getCell(9).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
            singleRow.getCell(6).setCellStyle(singleRow.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2);
        }


        /**
         * WRITING EXCEL IN FILE
         */

        OutputStream fileOut = null;
        // Same write-out pattern: true after a complete write, false after any logged exception.
        try {
            fileOut = context.getContentResolver().openOutputStream(ExportPath);
            workbook.write(fileOut);
            Log.w("FileUtils", "Writing file excel");
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing excel", e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file excel", e);
        } finally {
            try {
                if (fileOut != null)
                    fileOut.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Older export of a single invoice laid out as a form: a logo at the top, invoice number, date
     * and type in rows 1 to 3, customer and shop contact blocks in rows 5 to 8, and item rows from
     * row 10 down with amounts in Persian digits.
     */
    @Deprecated
    public static Boolean Report2ExcelFactor(Context context, String SheetTitle, Uri ExportPath, obj_invoice invoice, List<obj_invoice_row> rows) {
        // Only the invoice is checked; rows must also be non-null.
        if (invoice == null) {
            return false;
        }

        // The setting supplies the shop phone, address and name for the shop block.
        Setting setting = new Setting(context);
        Workbook workbook = new HSSFWorkbook();

        Font rowFnt = workbook.createFont();
        rowFnt.setFontHeightInPoints((short) 12);
        rowFnt.setFontName("Tahoma");

        CellStyle rowStyle1 = workbook.createCellStyle();
        CellStyle rowStyle2 = workbook.createCellStyle();

        rowStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        rowStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());

        rowStyle1.setFillPattern(CellStyle.SOLID_FOREGROUND);
        rowStyle2.setFillPattern(CellStyle.SOLID_FOREGROUND);

        rowStyle1.setFont(rowFnt);
        rowStyle2.setFont(rowFnt);

        rowStyle1.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle2.setBorderRight(CellStyle.BORDER_THIN);
        rowStyle1.setBorderBottom(CellStyle.BORDER_THIN);
        rowStyle2.setBorderBottom(CellStyle.BORDER_THIN);

        // Thin black borders on all four sides with centred text, used for the two merged contact
        // blocks.
        CellStyle borderCellStyle = workbook.createCellStyle();

        borderCellStyle.setBorderBottom(CellStyle.BORDER_THIN);
        borderCellStyle.setBorderTop(CellStyle.BORDER_THIN);
        borderCellStyle.setBorderRight(CellStyle.BORDER_THIN);
        borderCellStyle.setBorderLeft(CellStyle.BORDER_THIN);
        borderCellStyle.setAlignment(CellStyle.ALIGN_CENTER);

        borderCellStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());
        borderCellStyle.setTopBorderColor(IndexedColors.BLACK.getIndex());
        borderCellStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex());
        borderCellStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());


        Font headerFnt = workbook.createFont();
        headerFnt.setFontHeightInPoints((short) 15);
        rowFnt.setFontName("Arial");

        CellStyle headerStyle = workbook.createCellStyle();
        headerStyle.setFillForegroundColor(IndexedColors.LIME.getIndex());
        headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        headerStyle.setFont(headerFnt);
        headerStyle.setBorderRight(CellStyle.BORDER_THIN);
        headerStyle.setBorderBottom(CellStyle.BORDER_THIN);


        Sheet sheet = workbook.createSheet(SheetTitle);
        sheet.setRightToLeft(true);

        // The logo file is read from Extra.getLogoImgAdrs(context) plus "logo.png" and anchored
        // from column 0, row 0 to column 2, row 5; a missing or unreadable file is only printed,
        // so the export goes on without a logo.
        insertImage(Extra.getLogoImgAdrs(context) + "logo.png", sheet, workbook, 0, 2, 0, 5);


        // Rows 0 to 19 are created up front because every later step fetches its row with getRow,
        // which returns null for a row that does not exist.
        for (int i = 0; i < 20; i++)
            sheet.createRow(i);

        // The invoice number sits in row 1, merged across columns 2 to 4, beside the logo area.
        Cell cadr_factor_number = sheet.getRow(1).createCell(2);
        cadr_factor_number.setCellValue("شماره فاکتور" + invoice.factor_number);
        cadr_factor_number.setCellStyle(rowStyle2);
        sheet.addMergedRegion(new CellRangeAddress(1, 1, 2, 4));


        // Date and time are written as stored, without conversion, after a fixed label.
        Cell cadr_date = sheet.getRow(2).createCell(2);
        cadr_date.setCellValue("تاریخ" + invoice.date + " " + invoice.time);
        cadr_date.setCellStyle(rowStyle1);
        sheet.addMergedRegion(new CellRangeAddress(2, 2, 2, 4));

        Cell cadr_invoice_type = sheet.getRow(3).createCell(2);
        // The invoice type text comes from getTypeAsString(false).
        cadr_invoice_type.setCellValue(invoice.getTypeAsString(false));
        cadr_invoice_type.setCellStyle(rowStyle2);
        sheet.addMergedRegion(new CellRangeAddress(3, 3, 2, 4));


        // The customer block uses tel1 when non-blank and tel2 otherwise, and the same fallback
        // from adrs1 to adrs2 for the address.
        String shopTel = "تلفن: " + (invoice.customer.tel1.trim().length() > 0 ? invoice.customer.tel1 : invoice.customer.tel2);
        String customer = shopTel + "\nآدرس: " + (invoice.customer.adrs1.trim().length() > 0 ? invoice.customer.adrs1 : invoice.customer.adrs2);

        // The customer block is merged over rows 5 and 6 and columns 0 to 8.
        Cell cadr_customer = sheet.getRow(5).createCell(0);
        cadr_customer.setCellValue(customer);
        sheet.addMergedRegion(new CellRangeAddress(5, 6, 0, 8));
        cadr_customer.setCellStyle(borderCellStyle);

        // Cells 1 to 8 of row 5 are created and given the border style so the border runs along
        // the merged block's full width.
        sheet.getRow(5).createCell(1).setCellStyle(borderCellStyle);
        sheet.getRow(5).createCell(2).setCellStyle(borderCellStyle);
        sheet.getRow(5).createCell(3).setCellStyle(borderCellStyle);
        sheet.getRow(5).createCell(4).setCellStyle(borderCellStyle);
        sheet.getRow(5).createCell(5).setCellStyle(borderCellStyle);
        sheet.getRow(5).createCell(6).setCellStyle(borderCellStyle);
        sheet.getRow(5).createCell(7).setCellStyle(borderCellStyle);
        sheet.getRow(5).createCell(8).setCellStyle(borderCellStyle);

        // The shop block holds the shop phone, address and name from Setting and is merged over
        // rows 7 and 8, columns 0 to 8.
        String myTel = "تلفن: " + setting.getShopTel();
        String myAdrs = myTel + "\nآدرس: " + setting.getShopAdrs() + " _ " + setting.getShopName();
        Cell cadr_myAdrs = sheet.getRow(7).createCell(0);
        cadr_myAdrs.setCellValue(myAdrs);
        sheet.addMergedRegion(new CellRangeAddress(7, 8, 0, 8));
        cadr_myAdrs.setCellStyle(borderCellStyle);

        sheet.getRow(7).createCell(1).setCellStyle(borderCellStyle);
        sheet.getRow(7).createCell(2).setCellStyle(borderCellStyle);
        sheet.getRow(7).createCell(3).setCellStyle(borderCellStyle);
        sheet.getRow(7).createCell(4).setCellStyle(borderCellStyle);
        sheet.getRow(7).createCell(5).setCellStyle(borderCellStyle);
        sheet.getRow(7).createCell(6).setCellStyle(borderCellStyle);
        sheet.getRow(7).createCell(7).setCellStyle(borderCellStyle);
        sheet.getRow(7).createCell(8).setCellStyle(borderCellStyle);


        // Item rows begin at row 10, leaving row 9 empty between the header blocks and the items;
        // rowIndex and obj_ advance together.
        int rowIndex = 10;
        for (int obj_ = 0; obj_ < rows.size(); rowIndex++, obj_++) {
            Row row = sheet.getRow(rowIndex);

            obj_invoice_row thisRow = rows.get(obj_);

            Cell row_number_cell = row.createCell(0);
            row_number_cell.setCellValue("" + (obj_ + 1));

            // Despite the variable name, this holds the item title, which fills the merged columns
            // 1 to 4.
            String price = thisRow.title;


            Cell row_price_cell = row.createCell(1);
            row_price_cell.setCellValue(price);
            // Merging columns 1 to 4 leaves the amount, unit, unit price and total in columns 5 to
            // 8.
            sheet.addMergedRegion(new CellRangeAddress(row.getRowNum(), row.getRowNum(), 1, 4));

            Cell vahed_cell = row.createCell(5);
            vahed_cell.setCellValue(thisRow.getAmount());

            Cell vahed_unit = row.createCell(6);
            vahed_unit.setCellValue(thisRow.selectedUnit);

            Cell vahed_price_cell = row.createCell(7);
            String formattedVahedPriceWithTakhfif = Extra.seRaghmBandi("" + thisRow.vahed_price_w_takhfif);
            // The unit price after discount is formatted by seRaghmBandi, then its digits are
            // turned into Persian digits by Extra.changeEn2FaNumber.
            vahed_price_cell.setCellValue(Extra.changeEn2FaNumber(formattedVahedPriceWithTakhfif));

            Cell row_cost_cell = row.createCell(8);
            // The row total follows the same formatting and digit conversion as the unit price.
            row_cost_cell.setCellValue(Extra.changeEn2FaNumber(Extra.seRaghmBandi(thisRow.getTotalAsString(false))));

            // Row parity chooses the fill, so row 10 is yellow and row 11 green.
            CellStyle cellStyle = row.getRowNum() % 2 == 0 ? rowStyle1 : rowStyle2;

            // Cells 2 to 4 are inside the merge and were never created, so they are created here
            // so that all nine cells of the row carry the same fill and borders.
            for (int i = 0; i <= 8; i++) {
                if (row.getCell(i) == null)
                    row.createCell(i);
                row.getCell(i).setCellStyle(cellStyle);

            }

        }


        /**
         * WRITING EXCEL IN FILE
         */

        OutputStream fileOut = null;
        // Same write-out pattern: true after a complete write, false after any logged exception.
        try {
            fileOut = context.getContentResolver().openOutputStream(ExportPath);
            workbook.write(fileOut);
            Log.w("FileUtils", "Writing file excel");
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing ", e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }


    /**
     * Reads a PNG from imagePath into the workbook and anchors it on the sheet between the
     * top-left cell (cl1, r1) and the bottom-right cell (cl2, r2); any failure is printed and
     * ignored so the caller's export still completes.
     */
    private static void insertImage(String imagePath, Sheet sheet, org.apache.poi.ss.usermodel.Workbook wb, int cl1, int cl2, int r1, int r2) {
        FileInputStream inputStream = null;
        try {
            // Throws FileNotFoundException when the logo file is absent, which is caught below and
            // leaves the sheet without a picture.
            inputStream = new FileInputStream(imagePath);
            CreationHelper creationHelper = wb.getCreationHelper();
            // The drawing patriarch is the sheet's container for shapes, and createPicture below
            // adds the image to it.
            Drawing drawing = sheet.createDrawingPatriarch();
            ClientAnchor my_anchor = creationHelper.createClientAnchor();
            // MOVE_AND_RESIZE makes the picture move and stretch with the anchor cells when rows
            // or columns are resized.
            my_anchor.setAnchorType(ClientAnchor.MOVE_AND_RESIZE);
            // The whole file is read into a byte array and stored in the workbook as a PNG; the
            // returned index links the anchor to that stored picture.
            int pictureIdx = wb.addPicture(IOUtils.toByteArray(inputStream), Workbook.PICTURE_TYPE_PNG);
            // Column and row bounds are applied before createPicture, which places the picture
            // using the anchor as it stands at that moment.
            my_anchor.setCol1(cl1);
            my_anchor.setRow1(r1);
            my_anchor.setRow2(r2);
            my_anchor.setCol2(cl2);
            drawing.createPicture(my_anchor, pictureIdx);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


}
