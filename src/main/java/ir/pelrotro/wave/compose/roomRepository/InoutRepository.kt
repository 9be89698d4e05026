/*
 * Provides stock in/out records (tb_inout_prd) and product usage reports through InoutDbDAO. Most
 * read methods assemble raw SQL, bind dates and search text as ? arguments, and return the DAO's
 * Flow. Insert, update and delete are suspend pass-throughs to the DAO. findUsedProducts combines
 * manual in/out rows with invoice rows into one signed-amount stream, then filters, optionally
 * groups by product, and sorts it.
 */
package ir.pelrotro.wave.compose.roomRepository

import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.database.InoutDbDAO
import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.InOutProductWithProduct
import ir.pelrotro.wave.compose.model.business.InOutProductWithSum
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class InoutRepository @Inject constructor(private val inoutDbDAO: InoutDbDAO) {

    fun findProductById(id: Long): Flow<Product> {
        // The DAO lookup takes the id as a String, so the Long is converted first.
        return inoutDbDAO.findProductByID(id.toString())
    }
    fun findProductsById(listID: List<Long>): Flow<List<Product>> {



        // Each id is converted to a String to match the DAO's array parameter.
        return inoutDbDAO.findProductsByID(listID.map { it.toString() }.toTypedArray())
    }

    /**
     * An isSell of -1 and a visitor of null or -1 mean no filter. customerId is a comma-separated
     * id list; entries that do not parse as numbers are dropped. An empty productListId means all
     * products.
     */
    fun findUsedProducts(
        isGroup: Boolean,
        isOnlyReturned: Boolean,
        isContainInOutPrd: Boolean,
        containPreInvoices: Boolean,
        isOrderDescAmount: Boolean,
        isSell: Int,
        startDate: String?,
        endDate: String?,
        visitor: Long?,
        customerId: String?,
        productListId: List<Long>
    ): Flow<List<ReportProductUsed>> {

        // Amounts are signed as stock movement. Manual outputs are negative and inputs positive.
        // Invoice rows are positive for a non-returned buy or a returned sale, and negative
        // otherwise. For example, a non-returned sale of 3 units gives amount -3, Fee equal to the
        // discounted unit price, and Price equal to that price times 3, stored as text. Manual
        // rows appear only when isContainInOutPrd is true and isOnlyReturned is false. When
        // grouped, TotalAmount sums only rows with cal_in_Inventory 1.
        var queryStr = """
            Select * ${if (isGroup) {
            ",sum(CASE  WHEN cal_in_Inventory==1 THEN amount ELSE 0 END) as TotalAmount,sum(Price) as TotalPrice,product.vahed as vahed,product.secondaryUnit as secondary_unit,product.secUnitEquivalentOrgUnit as secondary_unit_equivalent"
        } else {
            ""
        }}
             from (
             ${
            if (isContainInOutPrd && !isOnlyReturned) {

                """SELECT inout_id as id,(CASE WHEN inout_is_input==0  THEN -inout_amount ELSE inout_amount END) as amount
             ,(CASE WHEN inout_is_input==0  THEN "output" ELSE "input" END) as rowType,NULL AS title,inout_date as date,inout_prd_id as prdID,null  as isInvoice,null as f_number,null as f_id,null as cusName,null as cusID,null AS visitor_id,1 as cal_in_Inventory
             ,(CASE WHEN inout_is_input==0  THEN 1 ELSE 0 END) as sell_exit, "0" as Price,0 as Fee 
              FROM  tb_inout_prd UNION ALL"""
            } else ""
        }
              SELECT tb_factor_row.id as id,
                            (CASE WHEN (tb_factor.isSell_factor==0 AND tb_factor_row.Is_returned==0) OR (tb_factor.isSell_factor==1 AND tb_factor_row.Is_returned==1)   THEN equivalentOrgUnit ELSE -equivalentOrgUnit END) as amount
                            , (CASE WHEN tb_factor_row.Is_returned==0  THEN "" ELSE "rtn_" END)||(CASE WHEN tb_factor.isSell_factor==0  THEN "buyfactor" ELSE "sellfactor" END) as rowType,tb_factor_row.title AS title,tb_factor.date as date 
                            ,product_id as prdID,tb_factor.isInvoice as isInvoice,tb_factor.factor_number as f_number,tb_factor.id as f_id,tb_customer.showName as cusName,tb_customer.c_id as cusID,tb_factor.visitor_id AS visitor_id,cal_in_Inventory as cal_in_Inventory,tb_factor.isSell_factor as sell_exit
                            ,CAST((CASE WHEN tb_factor.isSell_factor==1 THEN vahed_price_w_takhfif ELSE -vahed_price_w_takhfif END)*equivalentOrgUnit as TEXT) as Price
                            ,CAST((CASE WHEN tb_factor.isSell_factor==1 THEN vahed_price_w_takhfif ELSE -vahed_price_w_takhfif END) as TEXT) as Fee
                            FROM tb_factor_row INNER JOIN tb_factor ON tb_factor_row.factor_id==tb_factor.id inner join tb_customer ON tb_factor.customer_id=tb_customer.c_id  WHERE 1 
                            ${if (isOnlyReturned) " AND Is_returned==1" else ""}
                            ${if (!containPreInvoices) " AND isInvoice!=1 " else ""}
                            ORDER BY tb_factor_row.id ASC)
                            LEFT JOIN tb_product product ON product.id=prdID
                            WHERE 1 
                            ${if (!startDate.isNullOrEmpty()) " AND date >=?" else ""}
                            ${if (!endDate.isNullOrEmpty()) " AND date <=?" else ""}
                            ${if (visitor != null && visitor != -1L) " AND visitor_id=$visitor" else ""}
                            ${if (productListId.isNotEmpty()) " AND prdID IN (" + productListId.joinToString() + ")" else ""}
                            ${if (!customerId.isNullOrEmpty()) " AND cusID in (" + customerId.split(",").mapNotNull { it.trim().toLongOrNull() }.joinToString() + ")" else ""}
                            ${if (isSell != -1) " AND sell_exit=$isSell" else ""}
				${if (isGroup) {
            " GROUP BY prdID,vahed,secondary_unit,secondary_unit_equivalent "
        } else {
            ""
        }}                             
                 ORDER BY ${
            if (isGroup && isOrderDescAmount) "TotalAmount DESC" else if (isGroup && !isOrderDescAmount) {
                "TotalPrice DESC"
            } else if (!isGroup && isOrderDescAmount) {
                "date DESC"
            } else "date ASC"
        }
        """.trimIndent().trim()
        // Every whitespace run, including newlines from the template, collapses to one space, so
        // the query becomes a single line.
        queryStr = queryStr.replace("\\s+".toRegex()," ")

        // Date arguments are added under the same conditions and in the same order as their ?
        // placeholders, so the two counts always match.
        val args = mutableListOf<Any?>()
        if (!startDate.isNullOrEmpty()) args.add(startDate)
        if (!endDate.isNullOrEmpty()) args.add(endDate)

        return inoutDbDAO.findUsedProducts(SimpleSQLiteQuery(queryStr, args.toTypedArray())).flowOn(Dispatchers.IO)
            .conflate()


    }

    fun findProductsByDate(
        searchTxt: String?,
        selecedProductID: Long?,
        fromDate: String?,
        toDate: String?
    ): Flow<List<InOutProductWithProduct>> {
        // fromDate is inclusive and toDate exclusive. Rows are sorted newest first by date, then
        // by time.
        val query = """
            SELECT * from tb_inout_prd Left JOIN tb_product ON tb_inout_prd.inout_prd_id = tb_product.id 
            WHERE 1
            ${
            if (!searchTxt.isNullOrEmpty()) " AND (tb_product.name like ? OR tb_inout_prd.inout_desc like ?) "
            else ""
        }
            AND tb_inout_prd.inout_date>= ? AND tb_inout_prd.inout_date<?
            ${if (selecedProductID != null) " AND tb_inout_prd.inout_prd_id=$selecedProductID " else ""}
            ORDER BY inout_date DESC,inout_time DESC
        """.trimIndent()
        // the search text is passed as bound arguments for the two LIKE placeholders
        val argList = mutableListOf<Any?>()
        // The search text is wrapped in % for a substring match and added twice, once for the
        // product name and once for the description. These must precede the date arguments because
        // their placeholders come first in the query.
        if (!searchTxt.isNullOrEmpty()) {
            argList.add("%$searchTxt%")
            argList.add("%$searchTxt%")
        }
        argList.add(fromDate.toString())
        argList.add(toDate.toString())
        val args: Array<Any?>? = argList.toTypedArray()
        return inoutDbDAO.findInputOutputProducts((SimpleSQLiteQuery(query, args)))
    }

    suspend fun insertNewInOutProduct(inOutProduct: InOutProduct) {
        inoutDbDAO.insertInputOutput(inOutProduct)
    }

    suspend fun updateInOutProduct(inOutProduct: InOutProduct) {
        inoutDbDAO.updateInputOutput(inOutProduct)
    }

    suspend fun deleteInputOutput(inOutProduct: InOutProduct) {
        inoutDbDAO.deleteInputOutput(inOutProduct)
    }

    fun findInOutWithProductById(id: Long): Flow<InOutProductWithProduct> {
        // The id is a Long, so interpolating it puts only a number into the query.
        val query = """
            SELECT * from tb_inout_prd Left JOIN tb_product ON tb_inout_prd.inout_prd_id = tb_product.id
            WHERE tb_inout_prd.inout_id=$id
        """.trimIndent()
        return inoutDbDAO.findInputOutputProduct(SimpleSQLiteQuery(query))
    }

    fun findFavInputOut(fromDate: String?,toDate: String?, limit: Int = 4): Flow<List<InOutProductWithSum>> {
        // The lim subquery picks the `limit` product ids with the most rows over all dates. The
        // "lim.count is not null" condition keeps only those products. The date range is applied
        // afterwards, so fewer than `limit` products can appear. Per product, inputs add and
        // outputs subtract; the sum is rounded to 2 decimals and returned as text.
        val query = """
            select 
            tb_inout_prd.*,
            CAST(round(sum(case when inout_is_input=1 then inout_amount when  inout_is_input=0 then (inout_amount*-1) END),2)as TEXT) as sum 
            from tb_inout_prd 
            LEFT JOIN  (select inout_prd_id as product_id,count(*) as count from tb_inout_prd group by inout_prd_id order by count DESC  limit $limit) as lim ON lim.product_id = inout_prd_id
            where lim.count is not null AND tb_inout_prd.inout_date>= ? AND tb_inout_prd.inout_date<?
             group by inout_prd_id
             order by sum DESC
        """.trimIndent()
        // The start and end dates are bound in placeholder order for the >= and < comparisons.
        val args = arrayOf<Any?>(fromDate.toString(), toDate.toString())
        return inoutDbDAO.findLastFavInputOut(SimpleSQLiteQuery(query, args)).flowOn(Dispatchers.IO)
    }
    fun findYears(): Flow<List<String>> {
        return inoutDbDAO.findYears()
    }
    /**
     * Returns the DAO's Int result for the delete of every in/out row tied to the product.
     */
    suspend fun deleteInPutOutputByProductID(productID: Long): Int {
        return inoutDbDAO.deleteInPutOutputByProductID(productID)
    }
}
