/*
 * Holds one row of a product usage report and turns its raw fields into display text. The row type
 * picks a Persian title, the invoice flag adds words around that title, and helpers format the
 * amount in a secondary unit and convert the stored date.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.Other.Extra
import okhttp3.internal.toLongOrDefault

data class ReportProductUsed(
    var id: Long,
    var amount: String,
    var unit: String?,
    var secondaryUnit: String?,
    var secondaryUnitEquivalent: String?,
    var rowType: String,
    var date: String,
    var productID: Long?,
    var isInvoice: Int?,
    var factorNumber: Long?,
    var factorID: Int?,
    var customerName: String?,
    var title: String?,
    var name: String?,
    var customerID: Long?,
    var visitorID: Long?,
    var callInInventory: Int,
    var sellExit: Int,
    var price: String,
    var fee: String,
    var totalAmount: Double,
    var totalPrice: Long
) {
    /**
     * Possible rowType values. getTitleDetail matches rowType against these, and any other value
     * gives an empty title.
     */
    companion object {
        const val T_IN = "input"
        const val T_OUT = "output"
        const val T_SELL_F = "sellfactor"
        const val T_RTN_SELL_F = "rtn_sellfactor"
        const val T_RTN_BUY_F = "rtn_buyfactor"
        const val T_BUY_F = "buyfactor"
    }

    fun isCalcInvoice() = isInvoice == 1

    /**
     * With amount "12" and equivalent "4", this passes "12÷4" to Extra.CalculatorString and
     * appends a space and secondaryUnit. A non-numeric amount becomes 0, and the result is empty
     * if either secondary field is null.
     */
    fun calcSecUnit() =
        if (secondaryUnit != null && secondaryUnitEquivalent != null) Extra.CalculatorString(
            amount.toLongOrDefault(0L).toString() + "÷" + secondaryUnitEquivalent
        ) + " " + secondaryUnit
        else ""

    fun getTitleDetail(): String {
        // An isInvoice value of 1 adds a prefix word and 2 adds a suffix word, while null or any
        // other value adds neither. Return types put their own label before the prefix.
        val pish = if (isInvoice?.toInt() == 1) "پیش " else ""
        val forosh = if (isInvoice?.toInt() == 2) " فسخی " else ""
        return when (rowType) {
            T_IN -> "ورود"
            T_OUT -> "خروج"
            T_BUY_F -> pish + "ف.خرید" + forosh + " ${factorNumber} - $customerName"
            T_SELL_F -> pish + "ف.فروش" + forosh + " ${factorNumber} - $customerName"
            T_RTN_BUY_F -> "مرجوعی $pish" + "ف.خرید" + forosh + " ${factorNumber} - $customerName"
            T_RTN_SELL_F -> "مرجوعی $pish" + "ف.فروش" + forosh + " ${factorNumber} - $customerName"
            else -> ""
        }
    }

    fun getDatePersian(): String {
        return Extra.Milady2Persian(date)
    }
}
