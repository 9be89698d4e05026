/*
 * Stores notes, the tags attached to them, and the links between them in tb_rl_note_tag. Links are
 * inserted one at a time and removed per note. Removing a customer's notes needs
 * deleteNoteTagByCustomerID to run before deleteNoteByCustomerID.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag
import kotlinx.coroutines.flow.Flow

/**
 * Notes, tags and the note-tag link table.
 */
@Dao
interface NoteDbDAO {

    /**
     * The flow re-emits when notes, tags, their links or customers change.
     */
    @Transaction
    @RawQuery(observedEntities = [Note::class, Tag::class, RelationNoteTag::class, Customer::class])
    fun getNotes(query: SimpleSQLiteQuery ): Flow<List<NoteWithCustomerAndTags>>
    @Transaction
    @Query("select * from tb_notes where n_id = :id")
    fun getNoteById(id: Long): NoteWithCustomerAndTags

    @Query("select * from tb_note_tags order by nt_id asc")
    fun getTags(): Flow<List<Tag>>
    /**
     * Returns the new note's rowid.
     */
    @Insert
    suspend fun insertNote(note: Note): Long
    @Insert
    suspend fun insertRelationNoteTag(rlNoteTag: RelationNoteTag)
    @Insert
    suspend fun insertTag(tag: Tag)

    @Update
    suspend fun updateNote(note: Note)
    @Query("DELETE FROM tb_rl_note_tag WHERE rlnt_note_id = :noteId")
    suspend fun deleteRelationNoteTag(noteId: Long)

    /**
     * This call issues no delete on tb_rl_note_tag.
     */
    @Delete
    suspend fun deleteNote(note: Note)

    /**
     * Run this before deleteNoteByCustomerID, because the subquery finds the links through the
     * customer's notes.
     */
    @Query("DELETE FROM tb_rl_note_tag WHERE rlnt_note_id IN (SELECT n_id FROM tb_notes WHERE n_customer_id = :id)" )
    suspend fun deleteNoteTagByCustomerID(id: Long?)

    @Delete
    suspend fun deleteTag(tag: Tag)
    @Query("DELETE FROM tb_notes WHERE n_customer_id = :id")
    suspend fun deleteNoteByCustomerID(id: Long?)

    @Update
    suspend fun updateTag(tag: Tag)

    /**
     * Runs the caller's statement with no observed tables. Room reads the Long from the first
     * column of the first result row.
     */
    @RawQuery()
    suspend fun deleteNoteByCustomerID(query: SimpleSQLiteQuery): Long
}
