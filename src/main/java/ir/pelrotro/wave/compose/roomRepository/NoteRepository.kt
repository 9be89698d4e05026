/*
 * Wraps the note DAO for notes, tags and the links between notes and tags. getAllNotes builds its
 * SQL from optional filters and returns a Flow that runs on IO and is conflated, and getAllTags
 * does the same. getNote and getInstallment-style lookups return plain objects on the caller's
 * thread. Only note add, update and delete report analytics events through TraceFireBase, while
 * tag and relation writes go straight to the DAO.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.NoteDbDAO
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class NoteRepository @Inject constructor(@ApplicationContext val context: Context,
                                         private val noteDatabaseDao: NoteDbDAO){

    /**
     * The event is sent before the insert, whereas update and delete send theirs after the DAO
     * call. The row id from insertNote is returned.
     */
    suspend fun addNote(note:Note):Long{
        TraceFireBase.addNote(context)
       return noteDatabaseDao.insertNote(note)
    }
    /**
     * This is neither suspend nor flowOn, so the lookup runs on whatever thread calls it.
     */
    fun getNote(noteId:Long):NoteWithCustomerAndTags{
        return noteDatabaseDao.getNoteById(noteId)
    }
    suspend fun updateNote(note:Note){
        noteDatabaseDao.updateNote(note)
        TraceFireBase.updateNote(context)
    }
    suspend fun deleteNote(note: Note){
        noteDatabaseDao.deleteNote(note)
        TraceFireBase.rmvNote(context)
    }

    /**
     * Every filter is optional, and an unset filter adds no SQL. The search pattern is always the
     * first bound argument.
     */
    fun getAllNotes(isDone:Boolean?,
                    srchTxt:String="",
                    customerId:Long?=null,
                    orderAddDate:Boolean=false,
                    fromDate:String?=null,
                    toDate:String?=null): Flow<List<NoteWithCustomerAndTags>>{

        val args = mutableListOf<Any>("%$srchTxt%")
        // A null isDone matches both states, while true or false filters on n_isdone being 1 or 0.
        val doneQ=if (isDone==null) "" else if (isDone) " AND n_isdone = 1" else " AND n_isdone = 0"
        val customerQ=if (customerId==null) "" else " AND n_customer_id = $customerId"
        // The filter is applied only when both bounds are given; if either is null, both are
        // dropped. Otherwise args becomes [pattern, fromDate, toDate], matching the placeholder
        // order, and BETWEEN includes both ends.
        val dateQ=if(fromDate==null||toDate==null) "" else { args.add(fromDate); args.add(toDate); " AND n_showdate BETWEEN ? AND ?  " }
        // Sorts newest first by n_adddate when orderAddDate is true, otherwise by n_showdate.
        return noteDatabaseDao.getNotes(SimpleSQLiteQuery("SELECT * from tb_notes where  n_title like ? $doneQ $customerQ $dateQ " +
                " order by ${ if(orderAddDate) " n_adddate " else " n_showdate "} DESC",args.toTypedArray())).flowOn(Dispatchers.IO).conflate()
    }
    fun getAllTags(): Flow<List<Tag>>{
        return noteDatabaseDao.getTags().flowOn(Dispatchers.IO).conflate()
    }
    suspend fun addTag(tag:Tag){
        noteDatabaseDao.insertTag(tag)
    }
    suspend fun updateTag(tag:Tag){
        noteDatabaseDao.updateTag(tag)
    }
    suspend fun deleteTag(tag:Tag){
        noteDatabaseDao.deleteTag(tag)
    }
    suspend fun addRelationNoteTag(rlNoteTag: RelationNoteTag){
        noteDatabaseDao.insertRelationNoteTag(rlNoteTag)
    }
    /**
     * Takes a note id rather than a RelationNoteTag, so it targets that note's links as a whole.
     */
    suspend fun deleteRelationNoteTag(noteId:Long){
        noteDatabaseDao.deleteRelationNoteTag(noteId)
    }
    suspend fun deleteNoteTagByCustomerID(id:Long?) {
        noteDatabaseDao.deleteNoteTagByCustomerID(id)
    }
    suspend fun deleteNoteByCustomerID(id:Long?) {
        noteDatabaseDao.deleteNoteByCustomerID(id)
    }
}
