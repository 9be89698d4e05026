/*
 * Models one report row, which is a prior balance, a factor, a pay or a rec entry, told apart by
 * rowType. Derived getters split price into the two columns bedehi and bestandan, so a row fills
 * at most one of them, and also build the row's display date and title. What type means depends on
 * rowType: factor rows compare it with the companion's buy and sell codes, and pay and rec rows
 * compare it with Receive.NAGHD.
 */
package ir.pelrotro.wave.compose.model.business

import android.util.Log
import ir.pelrotro.wave.Other.Extra
import kotlin.math.abs

data class ReportCustomerInvoiceReceives(
    var id: Int? = null,
    var c_id: Int? = null,
    var type: Int? = null,
    var mdate: String? = null,
    var desc: String? = null,
    var factor_number: String? = null,
    var rowType: String? = null,
    var status: Int? = null,
    var price: Long,
    var unitPrice: Long? = null,
    var dtlTitle: String? = null,
    var isDtlFactor:Boolean?=null
    ) {

    val bedehi:Long
        get(){
            // Example: a perBalance row with price -500 gives bedehi 500 and bestandan 0, and a
            // price of 0 gives 0 in both columns.
            val p= if ((rowType== R_PER_BALANCE && price<0))
                abs(price)
            else if (rowType?.endsWith("factor") == true && type== SELL_FACTOR) price
               else if (rowType== R_PAY) price else 0
            Log.d("calcSumAll"," $rowType $p ")
            return p
        }
    val bestandan:Long
        get(){
            // A factor row whose type is neither 0 nor 1 lands in neither column.
            val p=if ((rowType== R_PER_BALANCE && price>0))
                abs(price)
            else if (rowType?.endsWith("factor") == true && type== Buy_FACTOR) price
                else if (rowType== R_RECIVE) price else 0
            return p
        }

    val date:String
        get() = if (rowType== R_PER_BALANCE) "    " else Extra.Milady2Persian(mdate)

    /**
     * The factor prefix is picked by exact rowType, and any type other than SELL_FACTOR reads as
     * buy. Pay and rec rows that are not cash append a status label, which is empty for unknown
     * statuses.
     */
    val title:String? get(){
            return  if (rowType== R_PER_BALANCE) "مانده از قبل"
            else if(isDtlFactor==true){
                dtlTitle
            } else if (rowType?.endsWith("factor") == true) {
                "${if (rowType =="per|factor") "پ. فاکتور" else if (rowType =="cancel|factor") "ف.فسخ شده" else if (rowType =="factor") "فاکتور" else "فاکتور نوع نامعلوم "}${if (type== SELL_FACTOR) "فروش" else "خرید"} $factor_number"

    } else{
                "${if (rowType== R_PAY)"پرداخت " else "دریافت "}${if (type== Receive.NAGHD) "نقد" else "چک"}${
                    if (type == Receive.NAGHD) "" else " ${
                        when (status) {
                            Receive.STATUS_KHARJ_SHODE -> "خرج شده"
                            0 -> " در جریان"
                            1 -> "کلر شده"
                            2 -> "پاس شده"
                            3 -> "برگشتی"
                            4 -> "مسترد شده"
                            else -> ""
                        }
                    }"
                }"            }

    }
     companion object {
         const val R_RECIVE="rec"
         const val R_PAY="pay"
         const val R_FACTOR="factor"
         const val R_PER_BALANCE="perBalance"
        const val Buy_FACTOR=0
        const val SELL_FACTOR=1
    }
}
