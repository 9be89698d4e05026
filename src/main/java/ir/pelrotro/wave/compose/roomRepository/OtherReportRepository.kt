/*
 * Builds the customer report queries over tb_customer, tb_factor and tb_factor_row as raw SQL with
 * optional date bounds, and runs each through the single OtherReportDAO.getReport call. Every
 * query aliases its columns to show_name, price, tel_1, tel_2, count and amount, so the
 * differently shaped results all map onto OtherReport rows. A date condition is added only for a
 * non-empty bound, and dateArgs supplies the matching values in the same from-then-to order. Each
 * result is a Flow whose upstream runs on Dispatchers.IO and is conflated, so a slow collector
 * sees only the latest list.
 */
package ir.pelrotro.wave.compose.roomRepository

import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.database.OtherReportDAO
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.OtherReport
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class OtherReportRepository @Inject constructor(
    private val otherReportDAO: OtherReportDAO,
) {

    // Bind values for the optional date filters, in the order they appear in the query
    private fun dateArgs(fromDate: String?, toDate: String?): Array<Any?> =
        listOfNotNull(
            fromDate?.takeIf { it.isNotEmpty() },
            toDate?.takeIf { it.isNotEmpty() },
        ).toTypedArray<Any?>()

    /**
     * Lists customers that have no invoice inside the date range, with price, count and amount
     * left null. A customer whose invoices all fall outside the range is still listed. For
     * example, fromDate "" and toDate "X" add only "AND tb_factor.date <=?" and bind just X.
     */
    fun findCustomersNoInvoice(fromDate: String?, toDate: String?): Flow<List<OtherReport>> {
        // The placeholders use the same emptiness test as dateArgs, so the number of ? always
        // equals the number of bound values. Changing one test without the other breaks binding.
        // The final replace collapses all whitespace, including newlines, into single spaces.
        val query =
            """
            SELECT c.showName as show_name,null as price,c.tel1 as tel_1,c.tel2 as tel_2,null as count,null as amount 
            from tb_customer c WHERE NOT EXISTS (
            SELECT 1 from tb_factor WHERE  customer_id = c.c_id 
            ${if (!fromDate.isNullOrEmpty()) " AND tb_factor.date >=?" else ""}
            ${if (!toDate.isNullOrEmpty()) " AND tb_factor.date <=?" else ""})
        """.trimIndent().trim().replace("\\s+".toRegex(), " ")
        val sQuery = SimpleSQLiteQuery(query, dateArgs(fromDate, toDate))
        return otherReportDAO.getReport(sQuery)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * isBuy switches between EXISTS and NOT EXISTS. A null productID drops the product condition,
     * so any invoice row counts. A non-null productID is written into the SQL as a number literal
     * rather than bound. For example, isBuy=false with productID=7 lists customers with no row for
     * product 7 in the range.
     */
    fun findCustomerBuyOrNoProduct(
        isBuy: Boolean,
        productID: Long?,
        fromDate: String?,
        toDate: String?,
    ): Flow<List<OtherReport>> {
        val query =
            """
            SELECT c.showName as show_name,null as price,c.tel1 as tel_1,c.tel2 as tel_2,null as count,null as amount from tb_customer c WHERE ${if (isBuy) "" else "NOT"} EXISTS (
            SELECT 1 from tb_factor_row INNER JOIN tb_factor ON tb_factor.id = tb_factor_row.factor_id
            WHERE  ${if (productID != null) " product_id=${productID} AND" else ""} customer_id = c.c_id
            ${if (!fromDate.isNullOrEmpty()) " AND tb_factor.date >=?" else ""}
            ${if (!toDate.isNullOrEmpty()) " AND tb_factor.date <=?" else ""})
        """.trimIndent().trim().replace("\\s+".toRegex(), " ")
        val sQuery = SimpleSQLiteQuery(query, dateArgs(fromDate, toDate))
        return otherReportDAO.getReport(sQuery)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * Counts, per customer, the invoices whose pay_status equals Invoice.BEDEHKAR or
     * Invoice.BESTANKAR, most first. The inner join means customers with no such invoice do not
     * appear at all.
     */
    fun findCustomerNotPayInvoice(fromDate: String?, toDate: String?): Flow<List<OtherReport>> {
        val query =
            """
            SELECT showName as show_name,tel1 as tel_1,tel2 as tel_2,null as price,count(id) as count,null as amount 
            from tb_factor INNER JOIN tb_customer ON 
            tb_factor.customer_id = tb_customer.c_id 
            WHERE (pay_status=${Invoice.BEDEHKAR} OR pay_status=${Invoice.BESTANKAR})
            ${if (!fromDate.isNullOrEmpty()) " AND tb_factor.date >=?" else ""}
            ${if (!toDate.isNullOrEmpty()) " AND tb_factor.date <=?" else ""}
            GROUP BY customer_id ORDER BY count DESC
        """.trimIndent().trim().replace("\\s+".toRegex(), " ")
        val sQuery = SimpleSQLiteQuery(query, dateArgs(fromDate, toDate))
        return otherReportDAO.getReport(sQuery)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * Groups returned rows (Is_returned=1) per customer, summing metraj into amount and counting
     * rows into count. Results are in ascending order of count, since ORDER BY has no DESC.
     */
    fun findCustomerMaxCountReturn(fromDate: String?, toDate: String?): Flow<List<OtherReport>> {
        val query =
            """
            SELECT showName as show_name,tel1 as tel_1,tel2 as tel_2,null as price,sum(metraj) as amount,
            count(tb_factor_row.id) as count from tb_factor_row INNER JOIN tb_factor ON
            tb_factor.id = tb_factor_row.factor_id INNER JOIN tb_customer ON
            tb_factor.customer_id = tb_customer.c_id
            WHERE Is_returned=1 
            ${if (!fromDate.isNullOrEmpty()) " AND tb_factor.date >=?" else ""}
            ${if (!toDate.isNullOrEmpty()) " AND tb_factor.date <=?" else ""}
            GROUP BY customer_id ORDER BY count
        """.trimIndent().trim().replace("\\s+".toRegex(), " ")
        val sQuery = SimpleSQLiteQuery(query, dateArgs(fromDate, toDate))
        return otherReportDAO.getReport(sQuery)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * Same grouping as findCustomerMaxCountReturn; only the ordering differs, which is by amount
     * in ascending order.
     */
    fun findCustomerMaxAmountReturn(fromDate: String?, toDate: String?): Flow<List<OtherReport>> {
        val query =
            """
            SELECT showName as show_name,tel1 as tel_1,tel2 as tel_2,null as price,sum(metraj) as amount,
            count(tb_factor_row.id) as count from tb_factor_row INNER JOIN tb_factor ON
            tb_factor.id = tb_factor_row.factor_id INNER JOIN tb_customer ON
            tb_factor.customer_id = tb_customer.c_id
            WHERE Is_returned=1
            ${if (!fromDate.isNullOrEmpty()) " AND tb_factor.date >=?" else ""}
            ${if (!toDate.isNullOrEmpty()) " AND tb_factor.date <=?" else ""}
            GROUP BY customer_id ORDER BY amount
        """.trimIndent().trim().replace("\\s+".toRegex(), " ")
        val sQuery = SimpleSQLiteQuery(query, dateArgs(fromDate, toDate))
        return otherReportDAO.getReport(sQuery)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * Totals vahed_price_w_takhfif times equivalentOrgUnit per customer over rows with
     * isSell_factor=1, Is_returned=0 and isInvoice=0. price carries the sum as TEXT, and price2
     * casts it numerically so the DESC sort is by value: as text "900" would sort above "1000",
     * but price2 puts 1000 first.
     */
    fun findCustomerMaxBuy(fromDate: String?, toDate: String?): Flow<List<OtherReport>> {
        val query =
            """
            SELECT CAST(sum(vahed_price_w_takhfif * equivalentOrgUnit) as TEXT) as price,
            CAST(sum(vahed_price_w_takhfif * equivalentOrgUnit) as LONG) as price2,
            showName as show_name,
            tel1 as tel_1,tel2 as tel_2,null as amount,null as count
            FROM tb_factor_row
            INNER join tb_factor ON  factor_id = tb_factor.id
            INNER join tb_customer ON  customer_id = tb_customer.c_id
            WHERE isSell_factor=1  AND Is_returned=0 AND isInvoice=0
            ${if (!fromDate.isNullOrEmpty()) " AND tb_factor.date >=?" else ""}
            ${if (!toDate.isNullOrEmpty()) " AND tb_factor.date <=?" else ""}
            GROUP by customer_id ORDER BY price2 DESC
        """.trimIndent().trim().replace("\\s+".toRegex(), " ")
        val sQuery = SimpleSQLiteQuery(query, dateArgs(fromDate, toDate))
        return otherReportDAO.getReport(sQuery)
            .flowOn(Dispatchers.IO)
            .conflate()
    }
}
