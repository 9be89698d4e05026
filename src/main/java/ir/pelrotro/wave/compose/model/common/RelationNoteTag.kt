package ir.pelrotro.wave.compose.model.common

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The composite key on tag and note ids means one note cannot carry the same tag twice; deleting
 * either a tag or a note cascades to remove its links.
 */
@Entity(tableName = "note_tag_relation",
    primaryKeys = ["rlnt_tag_id","rlnt_note_id"],
    foreignKeys = [
        ForeignKey(entity = Tag::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("rlnt_tag_id"),
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(entity = Note::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("rlnt_note_id"),
            onDelete = ForeignKey.CASCADE
        )]
)
data class RelationNoteTag(
    @PrimaryKey(autoGenerate = true)
    val rlnt_id: Long? = null,
    @ColumnInfo(name = "rlnt_tag_id")
    val rlnt_tag_id: Long,
    @ColumnInfo(name = "rlnt_note_id")
    val rlnt_note_id: Long
)
