/*
 * Product route names; the two add routes get ?id={id} appended where ProductRoutesKt registers
 * them.
 */
package ir.pelrotro.wave.compose.navigation

object ProductRoutes {
    const val InputOutputProduct = "input_output_goods"
    const val AddEntryExitProduct = "add_entry_exit_prod"
    const val AllProducts = "all_products"
    const val AddNewProduct = "add_new_product"
    const val ProductUnit = "product_unit"
}
