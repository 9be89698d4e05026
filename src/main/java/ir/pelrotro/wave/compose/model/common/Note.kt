package ir.pelrotro.wave.compose.model.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a customer cascades to delete all of that customer's notes.
 */
@Entity(foreignKeys = [ForeignKey(entity = Customer::class,
    parentColumns = arrayOf("cutm_id"),
    childColumns = arrayOf("customer_id"),
    onDelete = ForeignKey.CASCADE)],
    tableName = "note",
    indices = [Index(value = ["customer_id"], unique = false), Index(value = ["id"], unique = false)])
/**
 * Id stays null until Room inserts the row and autogenerates it; showdate, adddate and customer_id
 * have no defaults, so every construction must pass them, even as null.
 */
data class Note(@ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id:Long?=null,
                @ColumnInfo(name = "icon_color") var icon_color:Int? = Color.Black.toArgb(),
                @ColumnInfo(name = "isdone") var isdone:Int? = 0,
                @ColumnInfo(name = "title") var title:String="",
                @ColumnInfo(name = "description") var description:String? = "",
                @ColumnInfo(name = "showdate") var showdate:String?,
                @ColumnInfo(name = "adddate") var adddate:String?,
                @ColumnInfo(name = "icon_name") var icon_name:String? = "cat_ic_3_1122",
                @ColumnInfo(name = "customer_id") var customer_id:Long?)
