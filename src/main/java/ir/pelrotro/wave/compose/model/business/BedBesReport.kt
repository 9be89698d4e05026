/*
 * Holds one customer report row: phone numbers, amounts kept as text, and a numeric total.
 */
package ir.pelrotro.wave.compose.model.business

data class BedBesReport(
        var showName: String?,
        var customerID: String?,
        var customerName: String?,
        var tel1: String?,
        var tel2: String?,
        var sumAll: Long,
        var recAmount: String?,
        var payAmount: String?,
        var remainBuyFac: String?,
        var firstCache:String?){
        /**
         * Declared in the body, so it starts at 0 and is left out of equals, hashCode and copy.
         */
        var sumAllAbs: Long?=0

}
