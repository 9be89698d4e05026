/*
 * Converts the old report objects into the business models an export takes, one output per input
 * in the same order. Amounts held as text are read through num, which turns blank or unparsable
 * text into 0 and drops any fraction. Only invoices reads the database: it opens one adapter for
 * the whole list, reads each invoice's rows and receipts, and closes it in finally even if a
 * mapping throws.
 */
package ir.pelrotro.wave.InvoicePart.obj_adapter

import android.content.Context
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceProfit
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import ir.pelrotro.wave.compose.model.common.Customer

/** The old report screens' rows in the forms backup.ExcelExport takes. */
object ExcelRows {
    /**
     * Example: " 1250.75 " gives 1250; null or "abc" gives 0.
     */
    private fun num(s: String?) = s?.trim()?.toDoubleOrNull()?.toLong() ?: 0L

    /**
     * A missing customer becomes id -1 with null names and phones.
     */
    private fun customer(c: obj_customer?) =
        Customer(id = c?.id?.toLong() ?: -1L, name = c?.name, showName = c?.showName, tel1 = c?.tel1, tel2 = c?.tel2)

    /** An invoice's sum is its rows less the discount plus transport and tax; receive is minus its receipts. */
    @JvmStatic
    fun invoices(context: Context, list: List<obj_invoice>): List<InvoiceWithRemain> {
        val db = DBAdapter(context).open()
        try {
            return list.map { f ->
                val sum = db.getAllFactorRows(f.id).sumOf { it.getTotal(true) }.toLong() -
                        num(f.discount) + num(f.transportCost) + num(f.Maliat)
                val invoice = Invoice(id = f.id, customerId = f.customer?.id ?: -1, date = f.date, desc = f.desc,
                    payStatus = f.pay_status, payType = f.pay_type, isProForma = f.isPreInvoice,
                    isSellInvoice = f.isSell_factor, invoiceNumber = f.factor_number, time = f.time, visitorId = f.visitor_id)
                // A missing customer gives customer id -1.
                InvoiceWithRemain(f.customer?.id?.toLong() ?: -1L, f.visitor_id.toLong(), f.id.toLong(), sum,
                    -db.sumRecives_a_Factor(f.id), invoice, customer(f.customer), null)
            }
        } finally {
            db.close()
        }
    }

    /** obj_customer.sum holds "بد n" or "بس n" (creditor negative). */
    @JvmStatic
    fun bedBes(list: List<obj_customer>) = list.map {
        // Only digits count: "بد 1,500" gives 1500, and a null or empty sum gives 0.
        val n = it.sum.orEmpty().filter { ch -> ch.isDigit() }.fold(0L) { a, ch -> a * 10 + ch.digitToInt() }
        // The sign comes from the leading "بس", so that text with 1,500 gives -1500.
        BedBesReport(it.showName, "" + it.id, it.name, it.tel1, it.tel2,
            if (it.sum.orEmpty().startsWith("بس")) -n else n, null, null, null, it.frst_cash)
    }

    @JvmStatic
    fun productUsed(list: List<obj_rpt_prd_usd>) = list.map {
        // Null amount, price and fee become "0", a missing product id becomes -1, and the quantity
        // is parsed as a double with 0 as fallback; the product name fills two fields.
        ReportProductUsed(it.id.toLong(), it.amount ?: "0", it.prd?.vahed, it.prd?.secondaryUnit, it.prd?.secUnitEquivalentOrgUnit,
            it.rowType ?: "", it.date ?: "", it.prd?.id ?: -1L, it.isInvoice, it.f_number.toLong(), null, it.cusName,
            it.prd?.name, it.prd?.name, null, null, it.cal_in_Inventory, 0, it.price ?: "0", it.fee ?: "0",
            it.amount?.toDoubleOrNull() ?: 0.0, num(it.price))
    }

    @JvmStatic
    fun profit(list: List<obj_rpt_profit>) = list.map { InvoiceProfit(it.fid, it.fnum, it.fdate, it.sud, it.sudWdscnt) }

    /** For pay and receive rows the old type is 1 for cash, anything else a cheque. */
    @JvmStatic
    fun moeen(list: List<obj_rpt_customer_factor_rcv>) = list.map {
        // endsWith, so every row type ending in R_FACTOR counts as an invoice row.
        val factor = it.rowType.endsWith(obj_rpt_customer_factor_rcv.R_FACTOR)
        // Invoice rows and cash rows keep their type, every other pay or receive row becomes
        // CHECK. dtlTitle replaces desc for invoice detail rows and goes into the next field for
        // other detail rows.
        CustomerDetailInvoice(it.mdate, 0, it.id, if (factor || it.type == Receive.NAGHD) it.type else Receive.CHECK,
            "" + it.price, "" + it.unitPrice, it.status, it.rowType, if (factor && it.isDtlFactor) it.dtlTitle else it.desc,
            if (!factor && it.isDtlFactor) it.dtlTitle else null, it.factor_number, "" + it.c_id, null)
    }
}
