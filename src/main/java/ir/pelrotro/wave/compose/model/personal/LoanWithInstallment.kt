/*
 * Holds one loan loaded by Room with its installments and the related customer, card and category
 * rows, and derives repayment summaries from them. Each property is recomputed on every read from
 * the installments list, so results follow the list order and the current clock. Counts split
 * installments by paystatus: 1 counts as paid and 0 as unpaid. Amount totals are built as
 * '+'-joined formula strings and passed to Extra.CalculatorString. Date properties split
 * maturityDate on '-' into the year, month and day fields of a Calendar.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.Embedded
import androidx.room.Relation
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import java.util.Calendar
import kotlin.math.abs

/**
 * Room loads the loan plus its installments by installment_loadID, the customer whose c_id is
 * loan_lender, and the card and category rows.
 */
data class LoanWithInstallment(
    @Embedded val loan: Loan,
    @Relation(entity = Installment::class,parentColumn = "loan_id",entityColumn = "installment_loadID")
    val installments: List<Installment>,

    @Relation(entity = Customer::class,entityColumn = "c_id",parentColumn = "loan_lender")
    val customer: Customer?,
    @Relation(entity = Card::class,entityColumn = "id",parentColumn = "loan_card_id")
    val card: Card?,

    @Relation(entity = Category::class,entityColumn = "category_id",parentColumn = "loan_cat_id")
    val category: Category?,
        ){

    /**
     * Counts only installments whose paystatus is exactly 1.
     */
    val paydStlmnt
        get():Int
        {
            var paidSettlement=0
            installments.forEach{
                if(it.paystatus==1)
                    paidSettlement++
            }
            return paidSettlement
        }
    val paydStlmntPrice
        get():String
        {
            var formula=""
            installments.forEach{
                if(it.paystatus==1)
                    formula+="+${it.amount}"
            }
            // The formula is built as '+a+b', so the leading '+' is removed first; for example,
            // paid amounts 100 and 250 give '100+250'.
            return Extra.CalculatorString(formula.replaceFirst(("\\"+"+").toRegex(),""))
        }


    val totalStlmnt
        get()= installments.size
    val totalStlmntPrice
        get():String
        {
            var formula=""
            installments.forEach{
                formula+="+${it.amount}"
            }
            // Uses the same formula scheme as paydStlmntPrice, but over every installment whatever
            // its status.
            return Extra.CalculatorString(formula.replaceFirst(("\\"+"+").toRegex(),""))
        }


    val delayedStlmnt
        get():Int
        {
            val now = Calendar.getInstance()
            // One Calendar is reused for all installments. Setting the date keeps the time of day
            // from when it was created, which is just after now, so an installment due today is
            // never counted as before now.
            val stlmntDate = Calendar.getInstance()
            var delayedSettlement=0
            installments.forEach{
                if(it.paystatus==0){
                    val sdates = it.maturityDate.split("-").toTypedArray()
                    stlmntDate[
                            sdates[0].toInt(), sdates[1].toInt()] = sdates[2].toInt()

                    if(stlmntDate.before(now))
                        delayedSettlement++

                }
            }
            return delayedSettlement
        }
    val delayedStlmntPrice
        get():String
        {
            val now = Calendar.getInstance()
            val stlmntDate = Calendar.getInstance()
            var formula=""
            installments.forEach{
                if(it.paystatus==0){
                    val sdates = it.maturityDate.split("-").toTypedArray()
                    stlmntDate[sdates[0].toInt(), sdates[1].toInt()] = sdates[2].toInt()

                    if(stlmntDate.before(now))
                        formula+="+${it.amount}"

                }
            }
            return Extra.CalculatorString(formula.replaceFirst(("\\"+"+").toRegex(),""))
        }

    val leftStlmnt
        get():Int
        {
            // Everything not paid counts as left, including any status other than 0 or 1.
            return totalStlmnt-paydStlmnt
        }
    val leftStlmntPrice
        get():String
        {

            // Joins the two results into a new 'total-paid' formula; for example, results 600 and
            // 100 give '600-100'.
            return Extra.CalculatorString("$totalStlmntPrice-$paydStlmntPrice")
        }

    val nextStlmnt
        get():Array<String>
        {
            var res : Array<String> = arrayOf("","")
            for(stlmnt in installments){
                if(stlmnt.paystatus==0) {
                    try {
                        val sdates = stlmnt.maturityDate.split("-").toTypedArray()
                        val stlmntCalendar = Calendar.getInstance()
                        stlmntCalendar[sdates[0].toInt(), sdates[1].toInt()] = sdates[2].toInt()
                        val now = Calendar.getInstance()

                        // Integer division truncates toward zero. A due time 30 hours ahead gives
                        // 1, and one 20 hours past gives 0, which shows the today label.
                        val days=(stlmntCalendar.timeInMillis-now.timeInMillis)/(1000 * 60 * 60 * 24);


                        res=arrayOf("","")
                        res[0]="قسط ${stlmnt.number}"
                        res[1]=if(days==(0).toLong())"امروز"
                        else if(days>0)
                            "$days روز دیگه"
                        else
                            "${abs(days)} روز پیش"

                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        res = arrayOf("خطا", "خطا")
                    }
                    // Returns at the first unpaid installment in list order, not the earliest due
                    // date. Any parsing failure puts the error label in both slots.
                    return res
                }
            }
            // Reached only when no installment has paystatus 0, so the second slot holds the
            // completion label.
            return arrayOf("","تکمیل شده")

        }

    val lastStlmntDate
        get():Array<String>
        {
            // Takes the last installment in list order. An empty list gives two empty strings;
            // otherwise slot 0 holds the raw date and slot 1 its Extra.Milady2Persian result.
            val lastD2 = installments.getOrNull(installments.size-1)?.maturityDate
            return if(lastD2==null){
                arrayOf("","")

            }else{
                arrayOf(lastD2,"").apply {
                    this[1]=Extra.Milady2Persian(lastD2)
                }
            }

        }

    val lender
        get(): LoanLender {
            var lndr: String
            // The image stays null for customer lenders and unknown types. Other lenders get a
            // fixed loan icon, and banks get Extra.getImageBank's result for the lender name.
            var img: Int?=null
            if(loan.lenderTyp == Loan.LENDER_TYPE_OTHER){
                lndr   = loan.lender
                img =  R.drawable.ic_loan


            }else if(loan.lenderTyp == Loan.LENDER_TYPE_CUSTOMER){

                lndr = customer?.showName ?: "err5821"

            }else if(loan.lenderTyp == Loan.LENDER_TYPE_BANK){
                lndr   = loan.lender
                img =  Extra.getImageBank(lndr, R.drawable.creditcard,true)
            }
            else
                lndr = ""


            // The joined customer is passed for every lender type, not only for customer lenders.
            return LoanLender(lndr,img,customer)
        }


}
