/*
 * Builds a legacy binary .xls workbook with Apache POI from a list of transactions and writes it
 * to a content URI. It returns true on success and false on a null list or any write failure. The
 * single sheet runs right to left. Row 0 holds seven Persian column headers in a larger font. Each
 * transaction then becomes one row with its number, signed price, Persian date, time, a type label
 * plus description, card name and category name. Data rows alternate between two fill styles by
 * row parity.
 */
package ir.pelrotro.wave.compose.util

import android.content.Context
import android.net.Uri
import android.util.Log
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import java.io.IOException
import java.io.OutputStream
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook

class ExcelExport{
    fun Report2ExcelTranss(
        context: Context,
        sheetTitle: String?,
        datas: List<AnyTransactionWithCardAndCat>?,
        exportPath: Uri?
    ): Boolean {
        // A null list returns false before any workbook is built, but an empty list still writes a
        // sheet that has only the header row.
        if(datas == null) return false
        val workbook: Workbook = HSSFWorkbook()
        val font = workbook.createFont()
        font.fontHeightInPoints = 12.toShort()
        font.fontName = "Tahoma"
        // style and style1 share the 12pt Tahoma font, borders and pattern and differ only in fill
        // colour index; they are swapped on alternating data rows at the end of the loop.
        val style = workbook.createCellStyle()
        val style1 = workbook.createCellStyle()
        style.setFillForegroundColor(43.toShort())
        style1.setFillForegroundColor(42.toShort())
        style.setFillPattern(1.toShort())
        style1.setFillPattern(1.toShort())
        style.setFont(font)
        style1.setFont(font)
        style.setBorderRight(1.toShort())
        style1.setBorderRight(1.toShort())
        style.setBorderBottom(1.toShort())
        style1.setBorderBottom(1.toShort())
        val font1 = workbook.createFont()
        font1.fontHeightInPoints = 15.toShort()
        font1.fontName = "Arial"
        // style2 uses the larger font and is applied only to the header cells.
        val style2 = workbook.createCellStyle()
        style2.setFillForegroundColor(50.toShort())
        style2.setFillPattern(1.toShort())
        style2.setFont(font1)
        style2.setBorderRight(1.toShort())
        style2.setBorderBottom(1.toShort())
        val sheet: Sheet = workbook.createSheet(sheetTitle)
        // Right-to-left makes column 0 the rightmost column, so the row number sits at the right
        // edge next to the Persian text.
        sheet.isRightToLeft = true
        val rowTitle = sheet.createRow(0)
        val cellRadif = rowTitle.createCell(0)
        cellRadif.setCellValue("ردیف")
        cellRadif.cellStyle = style2
        val cellPrice = rowTitle.createCell(1)
        cellPrice.setCellValue("مبلغ")
        cellPrice.cellStyle = style2
        val cellDate = rowTitle.createCell(2)
        cellDate.setCellValue("تاریخ")
        cellDate.cellStyle = style2
        val cellTime = rowTitle.createCell(3)
        cellTime.setCellValue("ساعت")
        cellTime.cellStyle = style2
        val cellDesc = rowTitle.createCell(4)
        cellDesc.setCellValue("توضیح")
        cellDesc.cellStyle = style2
        val cellCard = rowTitle.createCell(5)
        cellCard.setCellValue("کارت")
        cellCard.cellStyle = style2
        val cellCat = rowTitle.createCell(6)
        cellCat.setCellValue("دسته")
        cellCat.cellStyle = style2
        // POI column widths are in 1/256 of a character, so 4000 is about 15.6 characters; columns
        // 0 and 3 keep the default width.
        sheet.setColumnWidth(1, 4000)
        sheet.setColumnWidth(2, 3000)
        sheet.setColumnWidth(4, 7500)
        sheet.setColumnWidth(5, 5000)
        sheet.setColumnWidth(6, 4000)
        for (cat in datas) {
            // After createRow, lastRowNum equals rowIndex, so the next cell holds the same number:
            // with the header at row 0, the first record goes to row 1 and shows "1".
            val rowIndex = sheet.lastRowNum + 1
            val dataRow = sheet.createRow(rowIndex)
            val cellRowNum = dataRow.createCell(0)
            cellRowNum.setCellValue(  ""+sheet.lastRowNum  )
            // The price is formatted once here and each branch below prefixes its own sign, so
            // column 1 holds text rather than a number.
            val seRaghmBandi_no_bold_tag = Extra.seRaghmBandi(cat.transaction.price)
            var type = ""
            // Branch order matters: contains("trans") is tested first, so any type containing it
            // lands here even if it also matches a later prefix; "rcv" is likewise a contains test
            // that runs before the loan checks.
            if (cat.transaction.type.contains("trans")) {
                // With "trans" removed, "+" or a "FROM:" marker gives a plus sign and "-" or a
                // "TO:" marker gives a minus sign; for example "trans-" takes the minus branch
                // with the plain transaction label.
                val type1 = cat.transaction.type.replace("trans", "")
                if (type1 == "+" || type1.contains("FROM:")) {
                    val cellPrice1 = dataRow.createCell(1)
                    cellPrice1.setCellValue("+$seRaghmBandi_no_bold_tag")
                    type = if (type1.contains("FROM:")) {
                        "(انتقال به کارت)"
                    } else {
                        "(تراکنش)"
                    }
                } else if (type1 == "-" || type1.contains("TO:")) {
                    val cellPrice2 = dataRow.createCell(1)
                    cellPrice2.setCellValue("-$seRaghmBandi_no_bold_tag")
                    type = if (type1.contains("TO:")) {
                        "(انتقال از کارت)"
                    } else {
                        "(تراکنش)"
                    }
                } else {
                    // Only the label is set here; no price cell is created for this row.
                    type = "(تراکنش)"
                }
            } else if (cat.transaction.type.startsWith("installment-")) {
                val cellPrice = dataRow.createCell(1)
                cellPrice.setCellValue("-$seRaghmBandi_no_bold_tag")
                type ="(قسط وام)"
            } else if (cat.transaction.type.startsWith("pinstallment")) {
                val cellPrice = dataRow.createCell(1)
                cellPrice.setCellValue(if (cat.transaction.type.contains("+")) "+$seRaghmBandi_no_bold_tag" else "-$seRaghmBandi_no_bold_tag")
                type = "(قسط قرض)"
            } else if (cat.transaction.type.contains("rcv")) {
                val cellPrice =
                    dataRow.createCell(1)
                // The sign is minus only when the type contains "-". The check or cash label
                // depends on whether the type contains the string form of Receive.CHECK.
                cellPrice.setCellValue(if (!cat.transaction.type.contains("-")) "+$seRaghmBandi_no_bold_tag" else "-$seRaghmBandi_no_bold_tag")
                type = if (cat.transaction.type.contains(Receive.CHECK.toString() + "")) {
                    "(چک)"
                } else {
                    "(نقد)"
                }
            } else if (cat.transaction.type.startsWith("loan+")) {
                val cellPrice =
                    dataRow.createCell(1)
                cellPrice.setCellValue("+$seRaghmBandi_no_bold_tag")
                type = "(وام)"
            } else if (cat.transaction.type.startsWith("ploan")) {
                val cellPrice =
                    dataRow.createCell(1)
                cellPrice.setCellValue(if (cat.transaction.type.contains("+")) "+$seRaghmBandi_no_bold_tag" else "-$seRaghmBandi_no_bold_tag")
                type = "(قرض)"
            } else {
                // Unmatched types get a "?" prefix and keep an empty label, so their description
                // cell starts with a space before desc.
                val cellPrice = dataRow.createCell(1)
                cellPrice.setCellValue("?$seRaghmBandi_no_bold_tag")
            }
            val cellDate = dataRow.createCell(2)
            val f_date = Extra.Milady2Persian(cat.transaction.f_date)
            cellDate.setCellValue(f_date)

            val cellTime = dataRow.createCell(3)
            cellTime.setCellValue(cat.transaction.time)

            val cellDesc = dataRow.createCell(4)
            // A non-empty desc is appended after the type label with one space; otherwise the
            // label stands alone.
            if (cat.transaction.desc != null && cat.transaction.desc?.length != 0) {
                cellDesc.setCellValue(type + " " + cat.transaction.desc)
            } else {
                cellDesc.setCellValue(type)
            }
            val cellCard = dataRow.createCell(5)
            cellCard.setCellValue(cat.card?.name)
            val cellCat = dataRow.createCell(6)
            cellCat.setCellValue(cat.category.name)
            // Parity decides the style: the first data row is 1, which is odd, so it gets style1;
            // row 2 gets style, and so on.
            if (dataRow.rowNum % 2 == 0) {
                dataRow.getCell(0).cellStyle = style
                dataRow.getCell(1).cellStyle = style
                dataRow.getCell(2).cellStyle = style
                dataRow.getCell(3).cellStyle = style
                dataRow.getCell(4).cellStyle = style
                dataRow.getCell(5).cellStyle = style
                dataRow.getCell(6).cellStyle = style
            } else {
                dataRow.getCell(0).cellStyle = style1
                dataRow.getCell(1).cellStyle = style1
                dataRow.getCell(2).cellStyle = style1
                dataRow.getCell(3).cellStyle = style1
                dataRow.getCell(4).cellStyle = style1
                dataRow.getCell(5).cellStyle = style1
                dataRow.getCell(6).cellStyle = style1
            }
        }
        // The stream is declared outside the try so that finally can close it whichever branch
        // runs.
        var fileOutputStream: OutputStream? = null
        return try {
            // A null exportPath throws at !!, and the general catch turns it into false; every
            // failure is logged and returns false.
            fileOutputStream =
                context.contentResolver
                    .openOutputStream(exportPath!!)
            workbook.write(fileOutputStream)
            Log.w("FileUtils", "Writing file excel")
            true
        } catch (e: IOException) {
            Log.w("FileUtils", "Error writing excel", e)
            return false
        } catch (e: Exception) {
            Log.w("FileUtils", "Failed to save file excel", e)
            return false
        }
        finally {
            // Errors on close are only printed, because the return value is already decided by
            // then.
            try {
                fileOutputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
