package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductCodeStatus
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.model.business.WareHouseValue
import kotlinx.coroutines.flow.Flow

/**
 * Products with categories, prices and warehouse values; raw queries here observe no table.
 */
@Dao
interface ProductDbDAO {
    @Transaction
    @RawQuery
    fun findProductsWithCatAndPrice(simpleSQLiteQuery: SimpleSQLiteQuery?): Flow<List<ProductWithCatAndPrice?>?>?

    @RawQuery
    suspend fun updateGroupPrices(simpleSQLiteQuery: SimpleSQLiteQuery?): Int

    @Delete
    suspend fun deleteProductCat(cat: ProductCat?)

    @Query("SELECT * FROM productCategoryTable where productCat_id = :id")
    fun getProductCategoryByID(id: Long): Flow<ProductCat?>?


    @Query("SELECT * FROM productPriceTable where product_pprice_product_id = :prodID")
    fun findProductPricesByProductId(prodID: Long): List<ProductPrice?>?

    @RawQuery
    fun findWarehouseValue(simpleSQLiteQuery: SimpleSQLiteQuery?): Flow<List<WareHouseValue?>?>?


    @Insert
    suspend fun addNewProduct(product: Product?): Long


    @Query("SELECT * FROM productTable where product_id = :productID")
    fun getProductById(productID: Long): Flow<Product>

    /**
     * Returns the number of rows updated, 0 when the product id is not stored.
     */
    @Update
    suspend fun updateProduct(product: Product?): Int

    @Query("SELECT * FROM productCategoryTable")
    fun findAllProductCategories(): Flow<List<ProductCat?>?>?

    @Insert
    suspend fun addUpdateNewCategory(productCat: ProductCat?): Long


    /**
     * Moves all products of one category to another, e.g. before the old category is deleted.
     */
    @Query("Update productTable set product_category = :newCatID Where product_category = :oldCatdId")
    suspend fun updateProductsCategory(newCatID: Long, oldCatdId: Long)

    @Query("UPDATE productTable Set product_category = :catID WHERE product_id=:productID")
    suspend fun updateCategoryByProductID(catID: Long, productID: Long)

    /**
     * A non-zero count shows the category is still in use.
     */
    @Query("SELECT COUNT(*) FROM productTable WHERE product_category= :catId")
    fun countProductWithCategoryId(catId: Long): Long

    /**
     * Used as a uniqueness check: 0 means the short code is free.
     */
    @Query("SELECT COUNT(*) FROM productTable WHERE product_short_code= :shortCode")
    fun countProductShortCode(shortCode: String?): Long

    @Query("SELECT COUNT(*) FROM productTable WHERE product_barcode= :barcode")
    fun countProductBarCode(barcode: String?): Long

    @Delete
    suspend fun deleteProduct(product: Product?)

    @Query("SELECT COUNT(*) FROM productTable")
    fun countProducts():Long

    /**
     * Only the first row is emitted, since the return type is a single object.
     */
    @Query("SELECT product_id as codeId, product_name as customeName FROM productTable")
    fun findCodeStatus():Flow<ProductCodeStatus>

    @Insert
    suspend fun addNewProductPrice(productPrice: ProductPrice?): Long

    /**
     * Returns how many price rows were removed, e.g. before the new prices are inserted.
     */
    @Query("DELETE FROM productPriceTable WHERE product_pprice_product_id= :prodID")
    suspend fun deleteProductPricesByProdID(prodID: Long):Int

}
