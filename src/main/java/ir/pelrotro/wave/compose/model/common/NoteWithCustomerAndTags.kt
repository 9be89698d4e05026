/*
 * Room result joining one note with its customer (n_customer_id to c_id) and its tags via
 * tb_rl_note_tag links.
 */
package ir.pelrotro.wave.compose.model.common

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * customer is null when no customer row matches n_customer_id.
 */
data class NoteWithCustomerAndTags(
    @Relation(
        parentColumn = "n_customer_id",
        entityColumn = "c_id"
    )
    val customer: Customer?,
    @Relation(
        parentColumn = "n_id",
        entityColumn = "nt_id",
        associateBy = Junction(RelationNoteTag::class,
            entityColumn = "rlnt_tag_id",
            parentColumn = "rlnt_note_id")
    )
    val tags: List<Tag>,
    @Embedded val note: Note
)
