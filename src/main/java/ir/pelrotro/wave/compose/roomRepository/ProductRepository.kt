/*
 * Reads and writes products, categories and prices, mostly by passing calls straight to the DAOs.
 * The two report queries build raw SQL at runtime and compute each product's stock from opening
 * inventory, signed movements and signed factor rows. They hand that SQL to the DAO as a
 * SimpleSQLiteQuery and move the resulting Flow to the IO dispatcher. Deleting a product touches
 * all three DAOs and the image file. Group price changes run as one or two UPDATE statements that
 * share one filter.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.InoutDbDAO
import ir.pelrotro.wave.compose.database.InvoiceDbDAO
import ir.pelrotro.wave.compose.database.ProductDbDAO
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductCodeStatus
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.model.business.WareHouseValue
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM.Companion.BuySaleType
import java.io.File
import javax.inject.Inject
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class ProductRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val productDbDAO: ProductDbDAO,
    private val inoutDao: InoutDbDAO,
    private val invoiceDbDAO: InvoiceDbDAO
) {

    /**
     * Returns one row per product with its stock, valued at the first-level SELL and BUY prices.
     * For stock 10, sell price 5 and buy price 3, sell_value is 50, buy_value is 30 and value is
     * 20. Money columns are rounded to two places and cast to text. When both filters are given,
     * categoryID wins and productId is ignored.
     */
    fun findWarehouseValue(categoryID: Long? = null, productId: Long? = null): Flow<List<WareHouseValue>> {

        // Movements add inout_amount when inout_is_input is 1 and subtract it otherwise. Rows of
        // factors with isInvoice 0 and non-zero cal_in_Inventory add equivalentOrgUnit for
        // non-sell factors and subtract it for sell factors. Returned rows flip that sign. Missing
        // parts count as 0.
        val queryStr =
            """
     WITH calc as (
	 SELECT tb_product.id,CAST(Round(ifnull(inout.sum,0)+ifnull(row_invoice.sum,0)+ifnull(prod.sum,0),2) as TEXT) as sum from tb_product
		LEFT JOIN (SELECT tb_inout_prd.inout_prd_id,ifnull(sum( Case When inout_is_input = 1 Then inout_amount ELSE (- inout_amount) END),0) as sum from tb_inout_prd group by tb_inout_prd.inout_prd_id) as inout ON inout.inout_prd_id=tb_product.id
		LEFT JOIN (SELECT tb_factor_row.product_id,ifnull(sum(Case When tb_factor.isSell_factor=0 Then (Case When Is_returned=0 Then equivalentOrgUnit ELSE -equivalentOrgUnit END) ELSE(Case When Is_returned=0 Then -equivalentOrgUnit ELSE equivalentOrgUnit END) END ),0) as sum from tb_factor_row
		LEFT JOIN tb_factor ON tb_factor_row.factor_id = tb_factor.id
		WHERE tb_factor.isInvoice=0 AND cal_in_Inventory!=0 GROUP BY tb_factor_row.product_id) as row_invoice ON row_invoice.product_id=tb_product.id
		LEFT JOIN (SELECT id,ifnull(sum(tb_product.frst_Inventory),0) as sum FROM tb_product GROUP BY id) as prod ON prod.id=tb_product.id
	)
	SELECT 
    		 prod.id as id,
    		 ifnull(prod.name ,"--") as product_name,
    		 Round(calc.sum ,2) as stock,
    		 CAST(Round((sell.price_price*calc.sum),2) as TEXT) as sell_value, 
    		 CAST(Round((buy.price_price*calc.sum),2) as TEXT) as buy_value,
    		 CAST(Round(((sell.price_price*calc.sum) - (buy.price_price*calc.sum)),2) AS TEXT) as value
    FROM tb_product prod
    	left join (select price_prd_id,price_price from tb_prd_price where price_type='SELL' AND price_level=1 ORDER BY price_id ASC) sell ON sell.price_prd_id=prod.id
    	left join (select price_prd_id,price_price from tb_prd_price where price_type='BUY' AND price_level=1 ORDER BY price_id ASC) buy ON buy.price_prd_id=prod.id
    	left join calc on calc.id = prod.id
 where prod.id IS NOT NULL
 

    ${if (categoryID != null) "AND prod.pcat_id=" + categoryID else if (productId !=null) "AND prod.id="+productId else "" } 

         GROUP BY  prod.id    ORDER BY prod.name
        """.trimIndent()
        // No arguments are bound, because the optional filter id is already written into the SQL
        // text.
        val query=SimpleSQLiteQuery(queryStr)
        return productDbDAO.findWarehouseValue(query).flowOn(Dispatchers.IO)
    }

    suspend fun addNewCategory(productCat: ProductCat): Long {
        return productDbDAO.addUpdateNewCategory(productCat)
    }

    fun findAllProductCategories(): Flow<List<ProductCat>> {
        return productDbDAO.findAllProductCategories().flowOn(Dispatchers.IO)
    }

    fun findCodeStatus(): Flow<ProductCodeStatus> {
        return productDbDAO.findCodeStatus()
    }

    suspend fun addNewProduct(product: Product): Long {
        return productDbDAO.addNewProduct(product)
    }

    suspend fun updateProduct(product: Product): Int {
        return productDbDAO.updateProduct(product)
    }


    suspend fun addNewProductPrice(price: ProductPrice): Long {
        return productDbDAO.addNewProductPrice(price)
    }

    fun getProductById(id: Long): Flow<Product> {
        return productDbDAO.getProductById(id)
    }

    fun countProducts(): Long {
        return productDbDAO.countProducts()
    }

    fun countProductShortCode(shortCode: String): Long {
        return productDbDAO.countProductShortCode(shortCode)
    }

    fun countProductBarCode(barcode: String): Long {
        return productDbDAO.countProductBarCode(barcode)
    }

    fun getProductCategoryByID(id: Long): Flow<ProductCat> {
        return productDbDAO.getProductCategoryByID(id)
    }

    fun findProductPricesByProductId(productID: Long): List<ProductPrice> {
        return productDbDAO.findProductPricesByProductId(productID)
    }

    /**
     * Lists products with their category and computed stock. Optional filters are a substring
     * search word, a category, and positive stock only when showZero is false. Rows always sort by
     * category name first, then by the ordering chosen from orderByProduct. Any value other than
     * the three listed orders by id descending.
     */
    fun findAllProductsWithCatAndPrice(
        searchWord: String? = null,
        orderByProduct: Int = 5823,
        showZero: Boolean = true,
        catID: Long? = null
    ): Flow<List<ProductWithCatAndPrice>> {

        val orderBy = StringBuilder().append(
            when (orderByProduct) {
                // Casting shortcode to INTEGER sorts numeric codes by value, so 9 comes before 10
                // rather than after it as text would.
                4230 -> "CAST(prd.shortcode AS INTEGER) ASC,prd.name ASC"
                4232 -> "stock DESC,prd.name ASC"
                5823 -> "prd.name ASC,CAST(prd.shortcode AS INTEGER) ASC "
                else -> "prd.id DESC"
            }
        )

        // the search word is bound once for each of the four like-placeholders
        val searchArgs: Array<Any?> =
            if (searchWord.isNullOrEmpty()) emptyArray() else Array(4) { "%$searchWord%" }

        // WHERE 1 lets every optional filter start with AND. An empty or null search word adds no
        // placeholders, which matches the empty argument array.
        val queryStr =
            """
select prd.*,Round(calc.sum,2) as stock from tb_product prd
                LEFT JOIN (select tb_product.id,
                ifnull(inout.sum,0)+ifnull(row_invoice.sum,0)+ifnull(prod.sum,0) as sum 
                from tb_product
                LEFT  JOIN (SELECT tb_inout_prd.inout_prd_id,ifnull(sum( Case When inout_is_input = 1 Then inout_amount ELSE (- inout_amount) END),0) as sum from tb_inout_prd group by tb_inout_prd.inout_prd_id) as inout ON inout.inout_prd_id=tb_product.id
                LEFT  JOIN (SELECT tb_factor_row.product_id,ifnull(sum(Case When tb_factor.isSell_factor=0 Then (Case When Is_returned=0 Then equivalentOrgUnit ELSE -equivalentOrgUnit END) 
                ELSE(Case When Is_returned=0 Then -equivalentOrgUnit ELSE equivalentOrgUnit END) END ),0) as sum from tb_factor_row 
                LEFT JOIN tb_factor ON tb_factor_row.factor_id = tb_factor.id 
                WHERE tb_factor.isInvoice=0 AND cal_in_Inventory!=0 GROUP BY tb_factor_row.product_id) as row_invoice ON row_invoice.product_id=tb_product.id
                LEFT JOIN (SELECT id,ifnull(sum(tb_product.frst_Inventory),0) as sum FROM tb_product GROUP BY id) as prod ON prod.id=tb_product.id) as calc ON calc.id=prd.id             
                LEFT JOIN  tb_product_cat ON  prd.pcat_id= tb_product_cat.pcat_id
                WHERE 1 ${if (searchWord.isNullOrEmpty()) "" else "AND (prd.name like ? OR prd.`desc` like ? OR prd.shortcode like ? OR prd.barcode like ?) "} 
                ${if (catID != null) " AND prd.pcat_id = $catID" else ""} 
                ${if (!showZero) " AND calc.sum>0" else "" }
                ORDER BY pcat_name ASC,$orderBy
        """.trimIndent()

        return productDbDAO.findProductsWithCatAndPrice(SimpleSQLiteQuery(queryStr, searchArgs))
            .flowOn(Dispatchers.IO)

    }

    /**
     * Removes the product row and its prices, then calls TraceFireBase with the injected context.
     * Invoice rows, movements and the image are left as they are.
     */
    private suspend fun deleteCompleteProduct(product: Product) {
        productDbDAO.deleteProduct(product)
        deleteProductPricesByProdID(product.id)
        TraceFireBase.rmvProduct(context)
    }

    /**
     * After the private overload runs, invoice rows that pointed at this product get product id
     * -1. Then the image prd_<id>.jpg is deleted and the product's movement records are removed.
     * The context parameter shadows the injected one and is used only to locate the image folder.
     */
    suspend fun deleteCompleteProduct(product: Product,context: Context) {
        deleteCompleteProduct(product)
        invoiceDbDAO.updateRowProductIDByProductID(-1L, product.id)
        // delete picture anyway
        val mFile = File(Extra.getProductImgAdrs(context) + "prd_" + product.id + ".jpg")
        // The boolean result is ignored, so a missing image does not stop the movement deletion
        // below.
        mFile.delete()
        inoutDao.deleteInPutOutputByProductID(product.id)
    }

    /**
     * In "%" mode each price is multiplied by (100 ± percentAmount)/100 and cast to INT, so "+"
     * with 10 turns 200 into 220 and "-" with 10 turns 200 into 180. Any other typePercentAmount
     * adds or subtracts percentAmount directly. Any typeIncreaseReduction other than "+" means a
     * decrease.
     */
    suspend fun updateGroupPrices(
        typeIncreaseReduction: String,
        typePercentAmount: String,
        percentAmount: Int,
        typeSaleBuy: BuySaleType,
        roundCount: Int,
        category: ProductCat?
    ) {

        var query = "UPDATE tb_prd_price SET price_price"
        val increaseReductionPercent = if (typeIncreaseReduction == "+") {
            (100 + percentAmount).toFloat() / 100
        } else {
            (100 - percentAmount).toFloat() / 100
        }
        query = if (typePercentAmount == "%") {
            "$query = CAST((price_price * $increaseReductionPercent)AS INT)"
        } else {
            "$query = (price_price ${if (typeIncreaseReduction == "+") "+" else "-"} $percentAmount)"
        }
        // A category limits the update to prices of products in that category. Any typeSaleBuy
        // other than SALE_BUY limits price_type to the enum constant's name, so SALE_BUY updates
        // both price types.
        val whereClause = "WHERE 1 ${
            if (category == null) ""
            else " AND price_id in (select price_id from tb_prd_price\n" +
                    "        inner join tb_product ON price_prd_id=tb_product.id where pcat_id=${category.id})"
        } ${
            if (typeSaleBuy != BuySaleType.SALE_BUY) {
                " AND price_type = '${typeSaleBuy.name}'"
            } else ""
        }"
        query = "$query $whereClause"
        productDbDAO.updateGroupPrices(SimpleSQLiteQuery(query))

        // round
        if (roundCount > 0) {
            // This runs after the main update and uses the same whereClause, so it touches the
            // same rows. With roundCount 2, roundVal is 100, and a stored integer 1234 becomes
            // 1234/100*100 = 1200 through SQLite integer division.
            val roundVal = 10.0.pow(roundCount.toDouble()).toInt()
            val roundQuery = "UPDATE tb_prd_price SET price_price = (price_price / ${roundVal})*${roundVal} $whereClause"
            productDbDAO.updateGroupPrices(SimpleSQLiteQuery(roundQuery))
        }

    }

    suspend fun deleteProductPricesByProdID(productID: Long): Int {
        return productDbDAO.deleteProductPricesByProdID(productID)
    }

    suspend fun updateCategoryByProductID(catID: Long, productID: Long) {
        productDbDAO.updateCategoryByProductID(catID, productID)
    }

}
