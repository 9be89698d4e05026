/*
 * Carries one invoice's number, date and profit, both with and without discount.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.Other.Extra

data class InvoiceProfit(
    var fID: Int,
    var fNum: Int,
    var fDate: String,
    var fProfit: Long,
    var fProfitWithDiscount: Long,
) {
    /**
     * Converted from fDate again on every read.
     */
    val persianDate: String
        get() = Extra.Milady2Persian(fDate)
}
