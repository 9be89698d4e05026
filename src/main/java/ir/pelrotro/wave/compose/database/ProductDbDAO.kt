/*
 * Manages products, their categories and their price rows, and answers questions about stock and
 * codes. Product lists and warehouse value come from caller-built SQL that observes the product,
 * price, stock and invoice tables. The COUNT queries give totals for a category, a short code or a
 * barcode, and two bulk updates move products between categories.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceRow
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductCodeStatus
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.model.business.WareHouseValue
import kotlinx.coroutines.flow.Flow

/**
 * Products with categories, prices and warehouse values; the raw queries observe the product,
 * price, stock and invoice tables.
 */
@Dao
interface ProductDbDAO {
    @Transaction
    @RawQuery(observedEntities = [Product::class, ProductCat::class, ProductPrice::class, InOutProduct::class, Invoice::class, InvoiceRow::class])
    fun findProductsWithCatAndPrice(simpleSQLiteQuery: SimpleSQLiteQuery): Flow<List<ProductWithCatAndPrice>>

    /**
     * No tables are observed. The Int is read from the first column of the first result row of the
     * caller's statement.
     */
    @RawQuery
    suspend fun updateGroupPrices(simpleSQLiteQuery: SimpleSQLiteQuery): Int

    /**
     * This call issues no update on tb_product. updateProductsCategory is the method that moves
     * products between categories.
     */
    @Delete
    suspend fun deleteProductCat(cat: ProductCat)

    @Query("SELECT * FROM tb_product_cat where pcat_id = :id")
    fun getProductCategoryByID(id: Long): Flow<ProductCat>


    /**
     * A blocking read of every price row of one product.
     */
    @Query("SELECT * FROM tb_prd_price where price_prd_id = :prodID")
    fun findProductPricesByProductId(prodID: Long): List<ProductPrice>

    @RawQuery(observedEntities = [Product::class, ProductPrice::class, InOutProduct::class, Invoice::class, InvoiceRow::class])
    fun findWarehouseValue(simpleSQLiteQuery: SimpleSQLiteQuery): Flow<List<WareHouseValue>>


    @Insert
    suspend fun addNewProduct(product: Product): Long


    @Query("SELECT * FROM tb_product where id = :productID")
    fun getProductById(productID: Long): Flow<Product>

    /**
     * Returns the number of rows updated, which is 0 when no product has that key.
     */
    @Update
    suspend fun updateProduct(product: Product): Int

    @Query("SELECT * FROM tb_product_cat")
    fun findAllProductCategories(): Flow<List<ProductCat>>

    /**
     * A plain insert with the default ABORT strategy. It returns the new rowid, and a category
     * whose key already exists makes it throw.
     */
    @Insert
    suspend fun addUpdateNewCategory(productCat: ProductCat): Long


    /**
     * Moves every product in oldCatdId to newCatID in one statement.
     */
    @Query("Update tb_product set pcat_id = :newCatID Where pcat_id = :oldCatdId")
    suspend fun updateProductsCategory(newCatID: Long, oldCatdId: Long)

    @Query("UPDATE tb_product Set pcat_id = :catID WHERE id=:productID")
    suspend fun updateCategoryByProductID(catID: Long, productID: Long)

    /**
     * A blocking count of the products in one category. For example, 0 means no product uses the
     * category.
     */
    @Query("SELECT COUNT(*) FROM tb_product WHERE pcat_id= :catId")
    fun countProductWithCategoryId(catId: Long): Long

    /**
     * A null shortCode counts 0, because shortcode = NULL is never true. The barcode count below
     * works the same way.
     */
    @Query("SELECT COUNT(*) FROM tb_product WHERE shortcode= :shortCode")
    fun countProductShortCode(shortCode: String?): Long

    @Query("SELECT COUNT(*) FROM tb_product WHERE barcode= :barcode")
    fun countProductBarCode(barcode: String?): Long

    @Delete
    suspend fun deleteProduct(product: Product)

    @Query("SELECT COUNT(*) FROM tb_product")
    fun countProducts():Long

    /**
     * The last product's short code and the highest and lowest short codes, "0" when none.
     */
    @Query("SELECT ifnull((SELECT shortcode FROM tb_product ORDER BY id DESC LIMIT 1),'0') as lastProductCode, ifnull(MAX(CAST(shortcode AS INTEGER)),0) as lastCode, ifnull(MIN(CAST(shortcode AS INTEGER)),0) as firstCode FROM tb_product")
    fun findCodeStatus():Flow<ProductCodeStatus>

    @Insert
    suspend fun addNewProductPrice(productPrice: ProductPrice): Long

    /**
     * Returns how many price rows were removed, which is 0 when the product had none.
     */
    @Query("DELETE FROM tb_prd_price WHERE price_prd_id= :prodID")
    suspend fun deleteProductPricesByProdID(prodID: Long):Int

}
