/*
 * Models one row of a customer's account statement (a factor, a payment, a receipt or a
 * carried-over balance) and derives from it two amount columns, a display title, a short date and
 * whether the row counts in totals. rowType picks the branch in each computation, type refines it
 * (sell or buy, cash or check) and status matters only for check rows. The derived members
 * recompute from the mutable fields on every call, so setting price, rowType or type changes their
 * results at once.
 */
package ir.pelrotro.wave.compose.model.business

import io.sentry.Sentry

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import kotlin.math.abs

data class CustomerDetailInvoice(
    var createDate: String? = null,
    var rturned: Int? = 0,
    var id: Int? = null,
    var type: Int? = null,
    var price: String? = null,
    var unitPrice: String? = null,
    var status: Int? = null,
    var rowType: String? = null,
    var desc: String? = null,
    var rowDesc: String? = null,
    var factorNumber: String? = null,
    var customerId: String? = null,
    var mandah: Long? = null
) {

    /**
     * Non-zero only for perBalance rows with a negative price, factor rows of SELL_FACTOR type and
     * "pay" rows, with the price truncated to whole units ("-250.9" on perBalance gives 250); any
     * other row or a parse failure gives 0, failures being reported to Sentry.
     */
    val bedehi: Long
        get() {
            var price = price
            // A trailing minus such as "300-" strips every "-" and parses as 300, so that
            // perBalance row counts in bestandan rather than here.
            if (price != null && price.endsWith("-")) {
                price = price.replace("-", "")
            }
            try {
                if (rowType == R_PER_BALANCE && (price?.toDouble()?.toLong() ?: 0L) < 0L) return abs(price?.toDouble()?.toLong() ?: 0L)
                // Matches "factor" and any rowType ending in it, such as "per|factor" or
                // "cancel|factor".
                if (rowType != null && rowType!!.endsWith(R_FACTOR)) {
                    if (type == SELL_FACTOR && price != null) return price.toDouble().toLong()
                } else {
                    if (rowType == R_PAY && price != null) return price.toDouble().toLong()
                }
            } catch (e: Exception) {
                Sentry.captureException(e)
            }
            return 0L
        }

    /**
     * Mirror of bedehi: positive perBalance, Buy_FACTOR factor rows and "rec" rows; a parse
     * failure yields 0.
     */
    val bestandan: Long
        get() {
            var price = price
            if (price != null && price.endsWith("-")) {
                price = price.replace("-", "")
            }
            try {
                if (rowType == R_PER_BALANCE && (price?.toDouble()?.toLong() ?: 0L) > 0L) return abs(price?.toDouble()?.toLong() ?: 0L)
                if (rowType != null && rowType!!.endsWith(R_FACTOR)) {
                    if (type == Buy_FACTOR && price != null) return price.toDouble().toLong()
                } else {
                    if (rowType == R_RECIVE && price != null) return price.toDouble().toLong()
                }
            } catch (e: Exception) {
            }
            return 0L
        }

    fun getTitle(isDetailReport: Boolean, setting: Setting): String? {
        return if (rowType == R_PER_BALANCE) "مانده از قبل" else if (rowType!!.endsWith(R_FACTOR)) {
            if (isDetailReport) {
                // Detail reports keep desc but swap its fixed placeholder for the tax, discount
                // and transport titles taken from setting.
                desc?.replace(
                    "مالیات،تخفیف و...",

                    setting.getTaxTitle(false) + "," + setting.getGeneralDiscountTitle(false) + "," + setting.getTransportTitle(false) + " و...",
                    false
                )
            } else {
                ((if (rowType == "per|factor") "پ. فاکتور" else if (rowType == "cancel|factor") "ف.فسخ شده" else if (rowType == "factor") "فاکتور" else "فاکتور نوع نامعلوم ") + if (type == SELL_FACTOR) "فروش" else "خرید") + " " + factorNumber

            }
        } else {
            // Any non-factor row other than "pay" is labelled as a receipt; the factor number is
            // added in parentheses only when type is not Receive.NAGHD.
            val title = if (rowType == R_PAY) "پرداخت " else "دریافت "
            (title + (if (type == Receive.NAGHD) "نقد" else "چک")) + (if (type == Receive.NAGHD) "" else " ") + (if (status == Receive.STATUS_KHARJ_SHODE) "خرج شده" else {
                if (status == 0) {
                    " در جریان"
                } else if (status == 1) {
                    "کلر شده"
                } else if (status == 2) {
                    "پاس شده"
                } else if (status == 3) {
                    "برگشتی"
                } else if (status == 4) {
                    "مسترد شده"
                } else ""
            }) + if (type == Receive.NAGHD) "" else "($factorNumber)"
        }
    }

    fun getDate(): String {
        return if (createDate != null) {
            val date: String = Extra.Milady2Persian(createDate)
            // Drops the first two characters of the converted date.
            date.substring(2)
        } else ""
    }

    /**
     * Non-check rows always count. For check rows, chkCtype 2158 excludes statuses 3 and 4; any
     * other chkCtype counts only statuses 2 and 5, so status 0 gives true under 2158 and false
     * otherwise.
     */
    fun mustCalc(chkCtype: Int): Boolean {
        if (type != null && type == Receive.CHECK) {
            if (chkCtype == 2158) {
                if (status == 3 || status == 4) return false
            } else {
                if (status != null && status == 2) return true
                if (status != null && status == 5) return true
                return false
            }
        }
        return true
    }

    companion object {
        const val Buy_FACTOR = 0

        /**
         * رکورد فاکتور
         */
        const val R_FACTOR = "factor"

        /**
         * رکورد پرداخت
         */
        const val R_PAY = "pay"

        /**
         * در قسمت فاکتور: مانده از قبل
         */
        const val R_PER_BALANCE = "perBalance"

        /**
         * رکورد دریافت
         */
        const val R_RECIVE = "rec"
        const val SELL_FACTOR = 1
    }
}
