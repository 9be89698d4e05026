package ir.pelrotro.wave.compose.model.personal

import ir.pelrotro.wave.AccountingPart.obj_adapter.Category

/**
type is T_MONEY or T_OBJECT

type is money?
    value is a number
type is object?
    value is a text
*/
data class PersonalLoan(var id: Long?, var giveLoan: Int, var type: String, var value: String, var image: String? = null,
    var fromType: Int = FROM_OTHER, var from: String, var date: String,
    var returnDate: String?,
    var returnState: Int?,
    var desc: String?, var calculateAsTrans: Int = 0,
    var categoryId: Int = Category.NOCATID,
    var payedCardId: Int = -1
){
    /**
     * T_MONEY means value holds a number fed to the calculator; T_OBJECT means value is free text.
     */
    companion object{
        const val T_MONEY = "money"
        const val T_OBJECT = "object"


        //Static int from...
        var FROM_OTHER = 0
        /**
         * These are var, so they can be reassigned at runtime, unlike the type constants.
         */
        var FROM_CUSTOMER = 1

        //Static Int Status...
        var S_NO_RETURN = 0
        /**
         * returnState may be null, which getLeftPrice treats as not returned.
         */
        var S_RETUREND = 1
    }
}
