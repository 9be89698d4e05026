package ir.pelrotro.wave.compose.model.common

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Notes link to tags only through tb_rl_note_tag.
 */
@Entity(tableName = "tb_note_tags")
data class Tag (
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "nt_id") var id: Long? = null,
    @ColumnInfo(name = "nt_name") var name:String,
    @ColumnInfo(name = "nt_icon") var icon:String? = null,
    @ColumnInfo(name = "nt_color") var color:Int? = null
)
