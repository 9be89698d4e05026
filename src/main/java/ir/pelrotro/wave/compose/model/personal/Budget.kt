package ir.pelrotro.wave.compose.model.personal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.pelrotro.wave.compose.model.common.Category

/**
 * A spending limit for a category (and optionally a card, -1 for all) over a date range.
 */
@Entity(tableName = "tb_budget")
data class Budget(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "bdgt_id") var id: Long? = null,
    @ColumnInfo(name = "bdgt_cat_id", defaultValue = "1") var catId: Int = Category.NOCATID,
    @ColumnInfo(name = "bdgt_card_id", defaultValue = "-1") var cardId: Int = -1,
    @ColumnInfo(name = "bdgt_amount", defaultValue = "0") var amount: String = "0",
    @ColumnInfo(name = "bdgt_mode") var mode: Int,
    @ColumnInfo(name = "bdgt_desc") var desc: String? = null,
    @ColumnInfo(name = "bdgt_from_date") var fromDate: String? = null,
    @ColumnInfo(name = "bdgt_to_date") var toDate: String? = null,
    @ColumnInfo(name = "bdgt_is_archive", defaultValue = "0") var isArchive: Int = 0,
    @ColumnInfo(name = "bdgt_is_fav", defaultValue = "0") var isFav: Int = 0
)
