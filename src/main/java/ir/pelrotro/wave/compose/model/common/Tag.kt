package ir.pelrotro.wave.compose.model.common

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Notes link to tags only through note_tag_relation, whose rows are removed when a tag is deleted.
 */
@Entity(tableName = "tag",
    indices = [Index(value = ["id"])])
data class Tag (
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "name") var name:String,
    @ColumnInfo(name = "icon") var icon:String? = null,
    @ColumnInfo(name = "color") var color:Int? = null
)
