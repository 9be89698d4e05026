package ir.pelrotro.wave.compose.screen.business

/**
 * The products screen's state holder; so far only its price-kind choice, which the bulk price
 * change of ProductRepository takes.
 */
class AllProductsScreenVM {
    companion object {
        /** Which prices a bulk change touches; the names are the stored price_type values. */
        enum class BuySaleType { SELL, BUY, SALE_BUY }
    }
}
