package ir.pelrotro.wave.compose.model.personal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.pelrotro.wave.compose.model.common.Category

/**
type is T_MONEY or T_OBJECT

type is money?
    value is a number
type is object?
    value is a text
*/
@Entity(tableName = "tb_personal_loan")
data class PersonalLoan(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ploan_id") var id: Long?, @ColumnInfo(name = "ploan_give_loan") var giveLoan: Int, @ColumnInfo(name = "ploan_type") var type: String, @ColumnInfo(name = "ploan_value") var value: String, @ColumnInfo(name = "ploan_img_adrs") var image: String? = null,
    @ColumnInfo(name = "ploan_from_type", defaultValue = "0") var fromType: Int = FROM_OTHER, @ColumnInfo(name = "ploan_from_to") var from: String, @ColumnInfo(name = "ploan_date") var date: String,
    @ColumnInfo(name = "ploan_return_date") var returnDate: String?,
    @ColumnInfo(name = "ploan_return_status") var returnState: Int?,
    @ColumnInfo(name = "ploan_desc") var desc: String?, @ColumnInfo(name = "ploan_calculateAstrans", defaultValue = "0") var calculateAsTrans: Int = 0,
    @ColumnInfo(name = "ploan_catID", defaultValue = "1") var categoryId: Int = Category.NOCATID,
    @ColumnInfo(name = "ploan_payedCard_id", defaultValue = "-1") var payedCardId: Int = -1
){
    companion object{
        /**
         * Stored in ploan_type; only T_MONEY loans get a computed remainder in getLeftPrice.
         */
        const val T_MONEY = "money"
        const val T_OBJECT = "object"


        //Static int from...
        var FROM_OTHER = 0
        /**
         * Any fromType other than FROM_OTHER makes getLender take its name from the joined
         * customer.
         */
        var FROM_CUSTOMER = 1

        //Static Int Status...
        var S_NO_RETURN = 0
        /**
         * When returnState equals this, getLeftPrice reports "0" by default.
         */
        var S_RETUREND = 1
    }
}
