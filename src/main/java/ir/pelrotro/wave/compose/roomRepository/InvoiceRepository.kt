/*
 * Reads, filters, totals, copies and deletes invoices and their rows through two Room DAOs. Nearly
 * every read method works the same way: optional filters become SQL fragments appended to a base
 * statement, and values bound later are collected into an argument list in the same order as their
 * ? placeholders. The statement goes into a SimpleSQLiteQuery, and the DAO's Flow is moved onto
 * Dispatchers.IO and conflated, so a slow collector sees only the newest result. Most totals reuse
 * one per-invoice expression: the sum of equivalentOrgUnit times vahed_price_w_takhfif over the
 * invoice's rows, minus discount, plus transportCost and Maliat, with received amounts optionally
 * subtracted.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.InvoiceDbDAO
import ir.pelrotro.wave.compose.database.ReceiveDbDAO
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceCosts
import ir.pelrotro.wave.compose.model.business.InvoiceProfit
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReportCustomerInvoiceReceives
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.InvoiceVM
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

/**
 * The injected Context is used only to report deletions through TraceFireBase; all database work
 * goes through the two DAOs.
 */
class InvoiceRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val invoiceDbDAO: InvoiceDbDAO,
    private val receiveDbDAO: ReceiveDbDAO
) {

    fun getInvoiceById(id : Int) = invoiceDbDAO.getInvoiceById(id)

    fun getInvoiceByCustomerId(id : Long ) = invoiceDbDAO.getInvoiceByCustomerId(id)

    /**
     * Saves a duplicate of an existing invoice with a fresh number and copies of its rows, and
     * changes the passed invoice object in place. Returns without doing anything when invoice.id
     * is null.
     */
    suspend fun copyInvoice(invoice: Invoice, isSellInvoice: Int) {
        // The rows must be read while the id still points at the source invoice, because the id is
        // cleared on the next line.
        val rows = getInvoiceById(invoice.id ?: return)?.rows
        invoice.id = null
        invoice.isSellInvoice = isSellInvoice
        // The number is the next one in the sequence for the new sell/buy value, so a copy can
        // move between sequences.
        invoice.invoiceNumber = lastInvoiceNumberPlus1(isSellInvoice)

        val invoiceId = invoiceDbDAO.insertInvoice(invoice)

        // Clearing each row id makes insertInvoiceRow create new rows rather than touch the source
        // rows; they are re-pointed at the Long id returned by insertInvoice. If the source had no
        // rows, only the header is inserted.
        rows?.forEach {
            it.id = null
            it.invoice_id = invoiceId.toInt()
            invoiceDbDAO.insertInvoiceRow(it)
        }
    }

    suspend fun updateInvoice(invoice: Invoice) {
         invoiceDbDAO.updateInvoice(invoice)
    }

    fun lastInvoiceNumberPlus1(isSell: Int) = invoiceDbDAO.lastInvoiceNumberPlus1(isSell)

    /**
     * Returns a map whose single key is the literal title "sum", holding the total of the matching
     * invoices. Receipts are subtracted when calculateReceives is true. The search text is matched
     * as a substring of customer_name or of id.
     */
    fun sumInvoice(
        customerNameOrSubCode: String = "",
        isSellInvoice: Int? = null,
        customerID: Int? = null,
        calculateReceives: Boolean,
        payStatus: Int? = null,
        fromDate: String?,
        toDate: String?
    ): Flow<Map<String, Long>> {
        // Starting the WHERE with 1 lets every optional filter begin with AND. When payStatus
        // equals Invoice.ISINVOICE, only rows with isInvoice = 1 are counted and pay_status is
        // ignored. For any other payStatus, or for null, rows with isInvoice = 1 are excluded, and
        // a non-null value also filters pay_status. For example, payStatus = null gives only " AND
        // isInvoice != 1 ".
        val where = "select \"sum\" as title, sum( ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0) +ifnull(Maliat,0)" +
                "${
                    if (calculateReceives)
                        "-ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) "
                    else ""
                }" +
                ") sum from tb_factor f where 1  ${if (isSellInvoice == null) "" else " AND isSell_factor= $isSellInvoice"}" +
                "${if (customerID == null) "" else " AND customer_id= $customerID"}" +
                " AND (customer_name LIKE ? OR id LIKE ?)" +
                "${
                    if(payStatus != null){
                        if(payStatus != Invoice.ISINVOICE) " AND pay_status= $payStatus" else ""
                    }else {
                        ""
                    }
                }" +
                "${
                    if(payStatus == null || payStatus != Invoice.ISINVOICE)" AND isInvoice != 1 " else " AND isInvoice = 1 "
                }" +
                "${
                    if (fromDate != null && toDate != null)
                        " AND date BETWEEN ? AND ?"
                    else ""
                }"
        // The two LIKE values come first because their placeholders come before the date ones. The
        // dates are bound only when both are given, which is the same test that adds BETWEEN.
        val args = mutableListOf<Any?>("%$customerNameOrSubCode%", "%$customerNameOrSubCode%")
        if (fromDate != null && toDate != null) {
            args += fromDate
            args += toDate
        }
        val sql = SimpleSQLiteQuery(where, args.toTypedArray())
        return invoiceDbDAO.sumInvoice(sql).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Joins view_invoice_with_remain with tb_factor and filters by date range, sell flag,
     * pay_status list, visitor, factor number substring and customer set. transType is inserted
     * as-is inside IN(...), so it must already be a comma-separated list. Sorting by date is added
     * only when includeProForma is false.
     */
    fun getInvoices(
        fromDate: String = "",
        toDate: String = "",
        factorNumber: String = "",
        transType: String? = null,
        isSellFactor: Int? = null,
        includeProForma: Boolean = true,
        visitorId: Int? = null,
        customers: ArrayList<Customer>? = null
    ): Flow<List<InvoiceWithRemain>> {
        // The ids 3 and 7 build ",3,7", and the first comma is then removed to give "3,7". An
        // empty list leaves an empty string, and the IN clause is skipped for it.
        var cusId = ""
        customers?.forEach {
            cusId += "," + it.id
        }
        if (customers != null)
            cusId = cusId.replaceFirst(",", "")
        // The date pair is bound only when both dates are non-blank, and always before the
        // factor-number pattern, which matches the placeholder order.
        val args = mutableListOf<Any?>()
        if (!(fromDate.isBlank() || toDate.isBlank())) {
            args += fromDate
            args += toDate
        }
        args += "%$factorNumber%"
        val sql =
            SimpleSQLiteQuery(
                "SELECT * from view_invoice_with_remain INNER JOIN tb_factor " +
                        "ON tb_factor.id = invoice_id  WHERE 1 ${
                            if (fromDate.isBlank() || toDate.isBlank())
                                "" else " AND date BETWEEN ? AND ?"
                        }" +
                        "${if (isSellFactor == null) "" else " AND isSell_factor =$isSellFactor  "}" +
                        "${
                            if (transType.isNullOrBlank()) ""
                            else " AND pay_status in($transType)"
                        }" +
                        "${if (visitorId == null) "" else " AND visitor_id = $visitorId"} " +
                        "AND tb_factor.factor_number LIKE ?" +
                        "${
                            if (customers.isNullOrEmpty()) ""
                            else " AND   tb_factor.customer_id IN ($cusId)"
                        }${if (!includeProForma) " AND isInvoice =0 ORDER BY tb_factor.date DESC" else ""}",
                args.toTypedArray()
            )
        return invoiceDbDAO.getInvoice(sql).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Returns each matching invoice's id, customer and visitor with its total in sum and its
     * received amount negated in receive. A visitorId of -1 turns the visitor filter off. An empty
     * transType, factorNumber or customers list skips that filter.
     */
    fun findInvoices(
        factorNumber: String,
        customers: List<Customer?>,
        visitorId: Long?,
        transType: String,
        fromDate: String?,
        toDate: String?,
        isSellFactor: Int,
        containInvoice: Boolean
    ) : Flow<List<InvoiceWithRemain>> {
        // Customer ids are joined with the default ", " separator for the IN list.
        val itemsString = customers.map {
            it?.id
        }.joinToString()

        // The multi-line template is collapsed to a single line by replacing each run of
        // whitespace with one space.
        val sql = """
            Select f.id as invoice_id,f.customer_id,f.visitor_id,
                 ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a
                 where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0)  sum,
                -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive
                 from tb_factor f
                 WHERE  f.isSell_factor =$isSellFactor ${
            if(!fromDate.isNullOrEmpty() && !toDate.isNullOrEmpty())
            " AND f.date BETWEEN ? AND ? " else ""
            }
                             ${
                                if (transType.isEmpty()) "" 
                                else "AND f.pay_status in ($transType)"
                             }
                             ${
                                 if(visitorId == null || visitorId != -1L) " AND f.visitor_id = $visitorId"
                                 else ""
                             }
                             ${
                                 if(factorNumber.isEmpty()) "" 
                                 else "AND f.factor_number LIKE ?"
                             }
                             ${
                                if (customers.isEmpty()) "" 
                                else "AND f.customer_id  IN ($itemsString)"
                             }
                             ${
                                 if (!containInvoice) " AND f.isInvoice =0 ORDER BY f.date DESC" else ""
                             }
        """.trimIndent().replace("\\s+".toRegex(), " ").trim()

        // Date values go first and the factor-number pattern last, matching the placeholder order.
        // An empty list is passed as null so the query runs with no bindings.
        val args = mutableListOf<Any?>()
        if (!fromDate.isNullOrEmpty() && !toDate.isNullOrEmpty()) {
            args += fromDate
            args += toDate
        }
        if (factorNumber.isNotEmpty()) args += "%$factorNumber%"
        val simpleSQLiteQuery = SimpleSQLiteQuery(sql, if (args.isEmpty()) null else args.toTypedArray())
        return invoiceDbDAO.getInvoice(simpleSQLiteQuery).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Returns one page of invoices with totals and received amounts. The filters and the ORDER BY
     * are applied inside factor_data together with LIMIT/OFFSET, so the per-invoice sums are
     * computed only for the page. For example, from = 40 and limit = 20 gives the 41st to 60th
     * invoices in the chosen order. ALLINVOICE adds no status filter, PREINVOICE keeps isInvoice =
     * 1, and any other type keeps finished invoices whose pay_status equals its statue.
     */
    fun findInvoices( searchWord: String, customerID: Long?,
                      isSellInvoice: Boolean, invoiceStatus: InvoiceVM.Companion.InvoiceTypes,
                      orderByDate: Boolean, from : Int ,limit : Int) : Flow<List<InvoiceWithRemain>> {
        // receive_data LEFT JOINs receipts, so an invoice with none gets a NULL sum, which the
        // final COALESCE turns into 0. Ordering by CAST(factor_number AS INTEGER) sorts numbers
        // numerically rather than as text.
        val query = """
WITH factor_data AS (
    SELECT  f.id AS invoice_id, * FROM  tb_factor f
    LEFT JOIN  tb_customer c ON f.customer_id = c.c_id
    LEFT JOIN   tb_customer visitor ON f.visitor_id = visitor.c_id
    WHERE  f.isSell_factor = ${if (isSellInvoice) "1" else "0"} 
    ${if (customerID != null) " AND f.customer_id=${customerID}" else ""}
    ${when (invoiceStatus){
                InvoiceVM.Companion.InvoiceTypes.ALLINVOICE ->" "
                InvoiceVM.Companion.InvoiceTypes.PREINVOICE -> " AND isInvoice=1 "
                else -> " AND isInvoice=0 AND pay_status=${invoiceStatus.statue} "
            }
}
    ${  if (searchWord.isNotBlank())
                    " AND (f.customer_name LIKE ?  OR c.name LIKE ? " +
            "OR c.showName LIKE ?  OR c.shopName LIKE ? " +
            "  OR c.tel1  LIKE ? OR c.tel2  LIKE ? " +
            " OR f.desc LIKE ? OR f.factor_number LIKE ? )"
                else " "
            }
    ORDER BY ${if (orderByDate) "date DESC, time DESC"
            else "  CAST(factor_number AS INTEGER) DESC,date DESC"
            }
    LIMIT $limit OFFSET $from
  ),sum_data AS (
    SELECT  
        fd.invoice_id,
        SUM(
            IFNULL((SELECT SUM(fr.equivalentOrgUnit * fr.vahed_price_w_takhfif) 
                    FROM tb_factor_row fr 
                    WHERE fr.factor_id = fd.invoice_id), 0) 
            - IFNULL(fd.discount, 0) 
            + IFNULL(fd.transportCost, 0) 
            + IFNULL(fd.Maliat, 0)
        ) AS sum
    FROM  factor_data fd
    GROUP BY  fd.invoice_id
),
receive_data AS (
    SELECT 
        fd.invoice_id,
        SUM(r.rcv_price) AS receive
    FROM  factor_data fd
    LEFT JOIN tb_revice r ON r.rcv_invoice_id = fd.invoice_id
    GROUP BY fd.invoice_id
)
SELECT 
        fd.factor_number, 
        fd.invoice_id, 
        fd.customer_id, 
        fd.visitor_id, 
        sd.sum,
        COALESCE(rd.receive, 0) AS receive
FROM  
    factor_data fd
LEFT JOIN 
    sum_data sd ON fd.invoice_id = sd.invoice_id
LEFT JOIN 
    receive_data rd ON fd.invoice_id = rd.invoice_id
"""
        // The invoice number is matched after converting Persian/Arabic digits to Latin ones
        val searchArgs = if (searchWord.isNotBlank())
            // Seven copies of the raw pattern plus one converted pattern give the eight values for
            // the eight LIKE placeholders, with factor_number last.
            Array(7) { "%$searchWord%" } + "%${Extra.FaArNum2EnNum(searchWord)}%"
        else null
        return   invoiceDbDAO.getInvoice(SimpleSQLiteQuery(query, searchArgs)).flowOn(Dispatchers.IO).conflate()
    }



    /**
     * Computes the profit of each sell invoice. The inner query makes one row per invoice row,
     * with quantity negated when Is_returned is 1 and unit prices taken as absolute values.
     * avgBuyPrice is the average of price_price minus price_def_discount over the product's BUY
     * price records, and avgBuyPriceWdscnt is the average of price_price. The outer query sums the
     * rows per invoice. For example, vahed_price 120, avgBuyPrice 100 and quantity 3 give 60, or
     * -60 for a returned row. The invoice discount is subtracted once from the second figure.
     * Products with p_type 0 are kept even when price_price is 0.
     */
    fun findInvoiceProfit(fromDate: String? ,toDate: String? , customersId: String?, visitorId: Long? ) : Flow<List<InvoiceProfit>> {
        val query ="""
            SELECT f_id,f_num,f_date 
                ,sum((vahed_price-avgBuyPrice)*equivalentOrgUnit) as f_profit
                ,sum((vahed_price_w_takhfif-avgBuyPriceWdscnt)*equivalentOrgUnit)-discount as f_profit_with_discount
                from(
                select tb_factor.id  as f_id,date,tb_factor.date as f_date,tb_factor.discount,tb_factor.factor_number as f_num,
                (case when Is_returned==1 then -equivalentOrgUnit else equivalentOrgUnit end ) as equivalentOrgUnit
                ,abs(vahed_price) as vahed_price,abs(vahed_price_w_takhfif) as vahed_price_w_takhfif,
                avg(price_price-price_def_discount) as avgBuyPrice ,
                avg(price_price) as avgBuyPriceWdscnt 
                from tb_factor inner join tb_factor_row ON factor_id=tb_factor.id
                inner join tb_prd_price ON price_prd_id=product_id
                inner join tb_product ON tb_product.id = product_id
                 WHERE  (  tb_product.p_type = 0 OR   price_price <> 0) AND price_type='BUY' 
                 ${if (fromDate.isNullOrEmpty()) "" else " AND tb_factor.date >=?"}
                 ${if (toDate.isNullOrEmpty()) "" else " AND tb_factor.date <=?"}
                ${if (customersId.isNullOrEmpty()) "" else " AND customer_id in ($customersId) "}
                ${if (visitorId == null) "" else " AND visitor_id = $visitorId "}
                AND tb_factor.isSell_factor=1 group by tb_factor_row.id order by f_date 
                )group by f_id
        """.trimIndent().replace("\\s+".toRegex()," ").trim()
        // Each date bound is independent, so either one alone adds one value, in the same order as
        // its placeholder.
        val args = mutableListOf<Any?>()
        if (!fromDate.isNullOrEmpty()) args += fromDate
        if (!toDate.isNullOrEmpty()) args += toDate
        return invoiceDbDAO.findInvoiceProfit(SimpleSQLiteQuery(query, args.toTypedArray())).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Builds one ordered timeline for the given customers. Invoice headers (excluding isInvoice =
     * 1) and tb_revice entries are joined by UNION ALL under shared column names, with mdate as
     * the sort key and rowType telling them apart. An invoice with isInvoice = 2 is labeled
     * "cancel|factor", and any other remaining invoice "factor". An entry with rcv_is_recive = 0
     * is labeled "pay", and any other "rec".
     */
    fun findAllCustomerInvoicesWithReceive(customers: String?,
                                           fromDate: String?, toDate: String?): Flow<List<ReportCustomerInvoiceReceives>> {
        val where = "${
            if (customers.isNullOrEmpty()) ""
            else " AND c_id IN ($customers) "
        }" +
                "${if (fromDate == null) "" else " AND mdate >= ?"}" +
                "${if (toDate == null) "" else " AND mdate <= ?"}"
        // The date filters test only for null, so an empty string is still bound as a value.
        val whereArgs = mutableListOf<Any?>()
        if (fromDate != null) whereArgs += fromDate
        if (toDate != null) whereArgs += toDate
        val query = "Select * from (" +
                "                    SELECT date as mdate,id,isSell_factor as type,null as price,-1 as status,(CASE WHEN isInvoice==1  THEN \"per|\" ELSE (CASE WHEN isInvoice==2  THEN \"cancel|\" ELSE \"\" END) END)||\"factor\" as rowType,desc,factor_number,customer_id as c_id\n" +
                "                    FROM tb_factor  WHERE isInvoice != 1   $where" +
                "                    UNION ALL\n" +
                "                    SELECT rcv_added_date as mdate,rcv_id as id,rcv_type as type,rcv_price as price,rcv_status  as status,(CASE WHEN rcv_is_recive==0  THEN \"pay\" ELSE \"rec\" END) as rowType,rcv_desc as desc,null as factor_number,rcv_customer_id as c_id\n" +
                "                    FROM tb_revice  WHERE 1 $where" +
                "                    )"
        // The same where fragment appears in both halves of the union, so the values are bound
        // twice. With both dates given, the bindings are [from, to, from, to].
        return invoiceDbDAO.findAllCustomerFactorsWithReceive(SimpleSQLiteQuery("$query ORDER BY mdate", (whereArgs + whereArgs).toTypedArray())).flowOn(Dispatchers.IO).conflate()
    }
    /**
     * The caller's condition is appended verbatim and must be a complete WHERE expression. The
     * total is returned as the text column rcvs, and SUM gives NULL when no rows match.
     */
    fun sumReceives(where: String) : Flow<Long> {
        val sql = "SELECT  cast(sum(ifnull(rcv_price,0))as text)  as rcvs " +
                "FROM tb_revice WHERE $where"
        return invoiceDbDAO.sumRecive(SimpleSQLiteQuery(sql)).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Adds up the per-invoice totals of invoices matching the caller's condition, optionally minus
     * their receipts. For example, rows worth 500, discount 50, transportCost 20, Maliat 30 and
     * receipts 200 give 500 − 50 + 20 + 30 − 200 = 300.
     */
    fun sumBedehakr(where: String, calcRecives: Boolean): Flow<Long> {
        val queryStr = """
            select sum(ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0)
                ${
            if (calcRecives)
                "-ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0)"
            else ""
        }
                ) remain from tb_factor f where $where
        """.trimIndent()

        val sql = SimpleSQLiteQuery(queryStr)
        return invoiceDbDAO.sumBedehakr(sql).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Same total as sumBedehakr with calcRecives false, returned in the costs column.
     */
    fun sumTotalInvoice( where : String) : Flow<Long> {
        val queryStr = """
            select sum(ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0)) costs
            from tb_factor f where $where
        """.trimIndent()

        val sql = SimpleSQLiteQuery(queryStr)

        return invoiceDbDAO.sumTotalInvoice(sql).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Sums the three header charges separately. Unlike the invoice-total expression, there is no
     * ifnull here, so NULL values are simply skipped by SUM.
     */
    fun sumInvoiceCosts(where: String): Flow<InvoiceCosts> {
        val s ="SELECT sum(transportCost) as transport" +
                ",sum(Maliat) as tax" +
                ",sum(discount) as dscnt" +
                " FROM tb_factor" +
                " WHERE $where"
        return invoiceDbDAO.sumInvoiceCosts(SimpleSQLiteQuery(s)).flowOn(Dispatchers.IO).conflate()

    }

    /**
     * Sums tb_revice amounts for receipts or payments, as chosen by isReceive. When checkType is
     * 2158, the status test excludes statuses 3 and 4; otherwise it accepts status 2 or
     * Receive.STATUS_KHARJ_SHODE. With no dates, a Receive.CHECK entry counts only if it passes
     * the status test, and any other entry only if its type is Receive.NAGHD. With dates, NAGHD
     * entries are filtered on rcv_added_date, and all others on the status test and
     * rcv_rec_check_date.
     */
    fun calcSumFindsInvoice(isReceive: Boolean, customerID: String?,
                            checkType: Int, fromDate: String?,
                            toDate: String?): Flow<Long> {
        val vReturned = if (checkType == 2158) {
            "  rcv_status != 4" +
                    " AND rcv_status != 3"
        } else {
            " (rcv_status =2" +
                    " OR rcv_status=${Receive.STATUS_KHARJ_SHODE})"
        }
        val sql = """
            SELECT  cast(sum(ifnull(rcv_price,0))as text)  as rec FROM tb_revice WHERE rcv_is_recive=${
            if (isReceive) "1" else "0"
        }
            ${if (customerID.isNullOrEmpty()) " "
        else " AND rcv_customer_id=? "}
            ${
            if (fromDate.isNullOrEmpty() && toDate.isNullOrEmpty()) " AND CASE WHEN rcv_type== " +
                    "${Receive.CHECK} THEN  $vReturned ELSE rcv_type==${Receive.NAGHD} END"
            else " AND (CASE WHEN rcv_type==${Receive.NAGHD} THEN rcv_added_date BETWEEN" +
                    " ? AND ? ELSE $vReturned" +
                    " AND  rcv_rec_check_date BETWEEN ? AND ? END)"
        }
        """.trimIndent().replace("//s+".toRegex()," ").trim()

        // The customer id is bound first because its placeholder comes first. The date pair is
        // then added twice: once for the rcv_added_date range and once for the rcv_rec_check_date
        // range in the other CASE branch.
        val args = mutableListOf<Any?>()
        if (!customerID.isNullOrEmpty()) args += customerID
        if (!(fromDate.isNullOrEmpty() && toDate.isNullOrEmpty())) {
            args += fromDate.toString()
            args += toDate.toString()
            args += fromDate.toString()
            args += toDate.toString()
        }
        return invoiceDbDAO.sumRecive(SimpleSQLiteQuery(sql, args.toTypedArray())).flowOn(Dispatchers.IO).conflate()
    }

    /**
     * Deletes all invoice rows and headers for the customer in two DAO calls, rows first, then
     * logs one invoice removal event.
     */
    suspend fun deleteInvoiceByCustomerID(customer: Customer){
        invoiceDbDAO.deleteInvoiceRowsByCustomerID(customer.id)
        invoiceDbDAO.deleteInvoiceByCustomerID(customer.id)
        TraceFireBase.rmvInvoice(context)
    }

    /**
     * Receipts tied to the invoice are deleted, and logged, only when dltRcv is true. The header
     * and then its rows are deleted afterwards, followed by one invoice removal event.
     */
    suspend fun deleteInvoiceByInvoiceID(invoiceId: Int, dltRcv: Boolean){
        if (dltRcv) {
            receiveDbDAO.deleteReceiveByInvoiceId(invoiceId)
            TraceFireBase.rmvRecive(context)
        }
        invoiceDbDAO.deleteInvoiceById(invoiceId)
        invoiceDbDAO.deleteInvoiceRowsByInvoiceID(invoiceId)
        TraceFireBase.rmvInvoice(context)
    }

    /**
     * Points invoice rows that reference product oldID at newID and returns the DAO's Int result
     * unchanged.
     */
    suspend fun updateRowProductIDByProductID(newID: Long, oldID: Long): Int {
        return invoiceDbDAO.updateRowProductIDByProductID(newID,oldID)
    }


}
