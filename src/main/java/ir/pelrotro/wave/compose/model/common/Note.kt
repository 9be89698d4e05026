package ir.pelrotro.wave.compose.model.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A note may name a customer in n_customer_id; there is no foreign key, so the repositories remove
 * a customer's notes themselves.
 */
@Entity(tableName = "tb_notes")
/**
 * Id stays null until Room inserts the row and autogenerates it; showdate, adddate and customer_id
 * have no defaults, so every construction must pass them, even as null.
 */
data class Note(@ColumnInfo(name = "n_id") @PrimaryKey(autoGenerate = true) var id:Long?=null,
                @ColumnInfo(name = "n_icon_color") var icon_color:Int? = Color.Black.toArgb(),
                @ColumnInfo(name = "n_isdone") var isdone:Int? = 0,
                @ColumnInfo(name = "n_title") var title:String="",
                @ColumnInfo(name = "n_txt") var description:String? = "",
                @ColumnInfo(name = "n_showdate") var showdate:String?,
                @ColumnInfo(name = "n_adddate") var adddate:String?,
                @ColumnInfo(name = "n_icon_name") var icon_name:String? = "cat_ic_3_1122",
                @ColumnInfo(name = "n_customer_id") var customer_id:Long?)
