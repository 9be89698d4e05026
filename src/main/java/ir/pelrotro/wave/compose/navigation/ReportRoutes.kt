package ir.pelrotro.wave.compose.navigation

/**
 * Route names for report destinations; navigation compares them as exact strings, so changing a
 * value changes which screen a caller reaches.
 */
object ReportRoutes {
    const val invoiceList = "invoiceList"
    const val moeenReport = "MoeenReport"
    const val buyAndSellReport = "buyAndSellReport"
    const val otherReport = "otherReport"
    const val periodReport = "periodReport"
    const val factorReport = "factorReport"
    const val factorProfit = "factorProfit"
    const val warehouseValueReport = "warehouseValueReport"
    const val bedBesReport = "bedBesReport"

}
