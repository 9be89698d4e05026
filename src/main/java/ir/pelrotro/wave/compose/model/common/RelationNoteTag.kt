package ir.pelrotro.wave.compose.model.common

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One link between a note and a tag; there are no foreign keys, so deleting a note or tag leaves
 * its links to the caller (NoteDbDAO.deleteRelationNoteTag).
 */
@Entity(tableName = "tb_rl_note_tag")
data class RelationNoteTag(
    @PrimaryKey(autoGenerate = true)
    val rlnt_id: Long? = null,
    @ColumnInfo(name = "rlnt_tag_id")
    val rlnt_tag_id: Long,
    @ColumnInfo(name = "rlnt_note_id")
    val rlnt_note_id: Long
)
