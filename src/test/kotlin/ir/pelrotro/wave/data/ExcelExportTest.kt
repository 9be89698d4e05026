/*
 * Exports two transactions, each joined with its card and category, to an .xls file through
 * ExcelExport, then reads the file back with Apache POI to check the sheet cell by cell. The
 * output Uri is backed by a real cache file registered with the shadow resolver, so whatever the
 * exporter writes to the Uri can be opened as a workbook. A second test shows that null data makes
 * the export return false.
 */
package ir.pelrotro.wave.data

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.util.ExcelExport
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream

/** J33: the transactions exporter writes an .xls whose rows are the given transactions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExcelExportTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every row shares the same card, category, time and dates; only id, type, price and
     * description vary, and the type string decides the sign of the price shown.
     */
    private fun trans(id: Long, type: String, price: String, desc: String) = AnyTransactionWithCardAndCat(
        AnyTransaction(id, "10:30", 1, 1, "2024-02-20", "2024-02-20", type, price, null, desc),
        Card(1, "ملی"), Category(1, "خوراک")
    )

    @Test
    fun exportedWorkbookHoldsTheRows() {
        val file = File(context.cacheDir, "t.xls")
        val uri = Uri.fromFile(file)
        shadowOf(context.contentResolver).registerOutputStream(uri, FileOutputStream(file))
        // One expense and one income, in that order, become sheet rows 1 and 2.
        val rows = listOf(trans(1, "trans-", "25000", "نان"), trans(2, "trans+", "90000", "حقوق"))

        assertTrue(ExcelExport().Report2ExcelTranss(context, "تراکنش", rows, uri))

        val sheet = HSSFWorkbook(file.inputStream()).getSheet("تراکنش")
        // lastRowNum counts from zero, so 2 means a header row plus the two transactions.
        assertEquals(2, sheet.lastRowNum)
        // The price gets thousands separators and a sign taken from the type: "trans-" with 25000
        // gives "-25,000".
        assertEquals("-25,000", sheet.getRow(1).getCell(1).stringCellValue)
        assertEquals("+90,000", sheet.getRow(2).getCell(1).stringCellValue)
        // The description column puts a type label in parentheses before the description text.
        assertEquals("(تراکنش) حقوق", sheet.getRow(2).getCell(4).stringCellValue)
        assertEquals("ملی", sheet.getRow(1).getCell(5).stringCellValue)
        assertEquals("خوراک", sheet.getRow(1).getCell(6).stringCellValue)
    }

    @Test
    fun noDataWritesNothing() {
        // Null rows with Uri.EMPTY return false, so an empty export reports failure instead of
        // writing a file.
        assertFalse(ExcelExport().Report2ExcelTranss(context, "x", null, Uri.EMPTY))
    }
}
