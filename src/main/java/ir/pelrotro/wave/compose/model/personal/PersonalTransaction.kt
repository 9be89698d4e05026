/*
 * Maps a row of tb_transaction for Room, keeping price as a string and using trans_type to mark
 * its direction.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.pelrotro.wave.compose.model.common.Category

@Entity(tableName = "tb_transaction")
data class PersonalTransaction(@PrimaryKey(autoGenerate = true) var id: Int? = null, var card_id: Int = 0,
                               @ColumnInfo(defaultValue = "1") var cat_id: Int = Category.NOCATID, var price: String,
                               var desc: String? = null, var trans_type: String,
                               var date: String, var time: String = "00:00")
{
    companion object{
        /**
         * trans_type holds one of these markers.
         */
        const val INCOME_TYPE = "+"
        const val COST_TYPE = "-"
        const val TRANSFER_FROM_TYPE = "FROM:"
        const val TRANSFER_TO_TYPE = "TO:"
        /**
         * Holds both the COST_TYPE and INCOME_TYPE signs.
         */
        const val All_TYPE = "-+"
    }
}
