/*
 * Builds raw SQL for the transaction view `view_all_trans` and hands it to `AnyTransactionDbDAO`,
 * then returns the DAO's flows, count map or nothing. Read queries combine a date range, category,
 * card, price, description and type filters with the shared check-status clause from
 * `checksModeQuery`. `getTransactionsSearch` binds its filter values as `?` arguments through
 * `bindList` and `sqlValue`, and the other builders write their values straight into the SQL text.
 * The delete and update methods choose a table from the `type` string and run statements on the
 * `SupportSQLiteDatabase` the caller passes in.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.database.AnyTransactionDbDAO
import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.CategoryReport

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state besides the injected DAO, so each call builds its query afresh.
 */
class AnyTransactionRepository @Inject constructor(
    private val anyTransactionDbDAO: AnyTransactionDbDAO
){

    /**
     * The category filter also matches child categories, because it accepts rows whose
     * `category_fatherCatID` equals `catId`.
     */
    fun getTransactions(
        catId: Long? = null,
        cardId: Long? = null,
        fromDate: String,
        toDate: String,
        chkCalculatetype: Int,
        includeNotPayInstallments: Boolean = false
    ): Flow<List<AnyTransactionWithCardAndCat>> {
        // With `includeNotPayInstallments` the range is tested against a computed `date` column
        // instead of `t_final_date`. That column falls back to `t_start_date` when `t_final_date`
        // is SQL NULL or the text 'NULL'.
        val queryString: SimpleSQLiteQuery = SimpleSQLiteQuery(
            if (!includeNotPayInstallments)
                " select view_all_trans.* from view_all_trans" +
                        " inner join tb_cat on t_cat_id = category_id" +
                        " where  t_final_date BETWEEN \"$fromDate\" AND \"$toDate\" ${checksModeQuery(chkCalculatetype)}" +
                        (if (catId != null) "  AND ( t_cat_id = $catId or category_fatherCatID = $catId) " else "") +
                        (if (cardId != null) " AND t_card_id =$cardId " else "")
            else
                " select view_all_trans.*," +
                        "(CASE WHEN t_final_date !=  'NULL'  THEN t_final_date ELSE  t_start_date END)   as date" +
                        " from view_all_trans"+
                        " inner join tb_cat on t_cat_id = category_id" +
                        "   where  date BETWEEN \"$fromDate\" AND \"$toDate\" ${checksModeQuery(chkCalculatetype)}"+
                        (if (catId != null) "  AND ( t_cat_id = $catId or category_fatherCatID = $catId) " else "") +
                        (if (cardId != null) " AND t_card_id =$cardId " else "")
        )
        // `flowOn` moves the DAO's upstream work to the IO dispatcher, and `conflate` lets a slow
        // collector skip straight to the latest list.
        return anyTransactionDbDAO.getTransactions(queryString).flowOn(Dispatchers.IO).conflate()

    }

    /**
     * `catsId` and `cardIDs` are comma-separated id lists. A null or blank filter adds no clause,
     * and a `transactionType` of "-+" adds none either.
     */
    fun getTransactionsSearch(
        catsId: String? = null,
        cardIDs: String? = null,
        fromDate: String?,
        toDate: String?,
        desc: String? = null,
        fromPrice: String? = null,
        toPrice: String? = null,
        transactionType: String? = null,
        onlyPersonal: Boolean = false

    ): Flow<List<AnyTransactionWithCardAndCat>> {

        // the filter values are bound as parameters instead of being written into the SQL
        val args: MutableList<Any?> = mutableListOf()
        // The clauses below are concatenated in this same order, so each value must be added to
        // `args` in the order its `?` appears in the SQL.
        val dateClause: String = if (fromDate!=null && toDate !=null) {
            args.add(fromDate)
            args.add(toDate)
            " AND t_final_date BETWEEN ? AND ? "
        } else ""
        val catClause: String = if (catsId != null) {
            // The same ids are bound twice, once per `IN` list. For "3, 5", `args` gains 3, 5, 3,
            // 5 and both lists become "?,?".
            val catPlaceholders = bindList(catsId, args)
            val fatherPlaceholders = bindList(catsId, args)
            "  AND ( t_cat_id IN ($catPlaceholders) or category_fatherCatID IN ($fatherPlaceholders)) "
        } else ""
        val cardClause: String = if (cardIDs != null) {
            " AND t_card_id IN (${bindList(cardIDs, args)}) "
        } else ""
        val fromPriceClause: String = if (!fromPrice.isNullOrBlank()) {
            // `priceVal` is `t_price` cast to integer, so a numeric bound compares as a number
            // rather than as text.
            args.add(sqlValue(fromPrice))
            " AND priceVal>= ?"
        } else ""
        val toPriceClause: String = if (!toPrice.isNullOrBlank()) {
            args.add(sqlValue(toPrice))
            " AND priceVal<= ?"
        } else ""
        val descClause: String = if (!desc.isNullOrBlank()) {
            args.add("%$desc%")
            " AND t_desc LIKE ?"
        } else ""
        val typeClause: String = if (transactionType!=null && transactionType!="-+") {
            // The leading `%` makes this a suffix match on `t_type`. For example "+" selects every
            // type ending in "+".
            args.add("%$transactionType")
            " AND t_type LIKE ?"
        } else ""
        // "where 1" is always true, which lets every optional clause start with AND. The ORDER BY
        // strips the dashes from the date before sorting it newest first.
        val queryString: SimpleSQLiteQuery = SimpleSQLiteQuery(
            " select view_all_trans.*,CAST(t_price as integer) as priceVal from view_all_trans" +
                    " inner join tb_cat on t_cat_id = category_id" +
                    " where 1 "+
                    dateClause +
                    catClause +
                    cardClause +
                    fromPriceClause +
                    toPriceClause +
                    descClause +
                    typeClause +
                    (if (onlyPersonal) " AND t_type NOT LIKE \"rcv%\" " else "")+
                    " ORDER BY    REPLACE(t_final_date, '-', '') DESC",
            args.toTypedArray()
        )
        System.out.println(queryString.sql)
        return anyTransactionDbDAO.getTransactions(queryString).flowOn(Dispatchers.IO).conflate()

    }

    /**
     * Counts four kinds of records for one day: invoices, notes, transactions and customers whose
     * birthday falls on that day. The DAO turns the count rows into a map.
     */
    fun countDateAllThings(cDate: CivilDate, chkCalculatetype: Int):Map<String,Long>{
        val date :String = cDate.getString(true, splitter = "-")
        // The month is shifted down by one before padding. A `month` of 11 gives "10", and a
        // `month` of 3 gives "02". A `dayOfMonth` of 7 gives "07".
        val month :Int = cDate.month - 1
        val monthStr :String = if (month>9) month.toString() else "0"+month
        val dayStr :String = if (cDate.dayOfMonth>9) cDate.dayOfMonth.toString() else "0"+cDate.dayOfMonth
        val queryString: SimpleSQLiteQuery = SimpleSQLiteQuery(
            "select  cnt,type,date " +
                    " from (\n" +
                    "SELECT count(id) as cnt,'invoice'  as type,date from tb_factor where date like \""+date+"\"" +
                    "UNION ALL\n" +
                    "Select count(n_id) as cnt,'note'  as type,n_showdate as date  from tb_notes " +
                    "   where n_showdate like \""+date+"\"" +
                    "  UNION ALL\n" +
                    "Select count(t_id) as cnt,'transaction'  as type," +
                    "(CASE WHEN t_final_date !=  'NULL'  THEN t_final_date ELSE  t_start_date END)   as date" +
                    " from view_all_trans " +
                    " where date like \""+date+"\"" +"   ${checksModeQuery(chkCalculatetype)}" +
                    "UNION ALL\n" +
                    "Select count(c_id) as cnt,'birthday'  as type,birthDate as date from tb_customer where " +
                    "substr(birthDate,6,2) =\""+monthStr+"\"  And substr(birthDate,9,2) =\""+dayStr+"\" " +
                    ")"
        )

        return anyTransactionDbDAO.countDateAllThings(queryString)

    }

    /**
     * `rec` sums prices whose type ends in "+", and `pay` sums those ending in "-". Each sum is 0
     * when nothing matches and is returned as text.
     */
    fun sumTransactions(
        catId: Long? = null,
        cardId: Long? = null,
        fromDate: String?,
        toDate: String?,
        chkCalculatetype: Int
    ): Flow<SumCategory> {

        // The inner join on `tb_creditcard` keeps only transactions whose `t_card_id` matches an
        // existing card.
        return anyTransactionDbDAO.sumTransActions(SimpleSQLiteQuery(
            " select CAST(ifnull(sum(CASE WHEN t_type LIKE \"%+\" THEN t_price END),0)as TEXT) as rec, CAST(ifnull(sum(CASE WHEN t_type LIKE \"%-\" THEN t_price END),0)as TEXT) as pay " +
                    "from view_all_trans " +
                    " inner join tb_creditcard on t_card_id = tb_creditcard.id " +
                    " inner join tb_cat on t_cat_id = category_id" +
                    " where 1 " +
                    (if (!fromDate.isNullOrBlank() && !toDate.isNullOrBlank()) " AND t_final_date BETWEEN \"$fromDate\" AND \"$toDate\" " else "") +
                    checksModeQuery(chkCalculatetype) +
                    (if (catId != null) "  AND ( t_cat_id = $catId or category_fatherCatID = $catId) " else "") +
                    (if (cardId != null && cardId!=-1L) " AND t_card_id =$cardId " else "")

        ))
    }

    /**
     * Produces one row per category with its received and paid totals. `catIds` is written into
     * the IN list exactly as passed.
     */
    fun sumCatsTransactions(
        catIds: String?=null,
        cardId: Long? = null,
        fromDate: String?,
        toDate: String?,
        chkCalculatetype: Int
    ): Flow<List<CategoryReport>> {

        return anyTransactionDbDAO.sumCatsTransactions(SimpleSQLiteQuery(
            " select tb_cat.*," +
                    "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%+\" THEN t_price END),0)as TEXT) as Rec, " +
                    "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%-\" THEN t_price END),0)as TEXT) as Pay, " +
                    " CASE WHEN  (category_fatherCatID =0) THEN category_id ELSE category_fatherCatID END as sortId  " +
                    "from view_all_trans " +
                    " inner join tb_cat on t_cat_id = category_id" +
                    " where 1 AND " +
                    (if (!fromDate.isNullOrBlank() && !toDate.isNullOrBlank()) " t_final_date BETWEEN \"$fromDate\" AND \"$toDate\" " else " 1 ") +
                    checksModeQuery(chkCalculatetype) +"" +
                    (if (cardId != null) " AND t_card_id =$cardId " else "")+""+
                    (if (catIds != null) "AND  t_cat_id IN ($catIds)" else "") +
                    " group by category_id  order by sortId ,category_id ")
        )
    }

    /**
     * Removes a record of the given kind and, for some kinds, its image files on disk. The files
     * are deleted before the rows. An unmatched `type` does nothing.
     */
    fun deleteTransactionRepository( db: SupportSQLiteDatabase, context: Context,  type: String, id: Long){
        val query: String? = when {
            // Branches are tested in order, and the first match wins. "trans" and "rcv" match
            // anywhere in the type, while the others match only at its start.
            type.contains("trans") -> {
                File(Extra.getDocImgAdrs(context,"trans",id)).deleteRecursively()
                "DELETE FROM tb_transaction WHERE id=$id"
            }
            type.contains("rcv") -> {
                File(Extra.getDocImgAdrs(context,"rcv",id)).deleteRecursively()

                "DELETE FROM tb_revice WHERE rcv_id=$id"
            }
            // The installments are deleted before their loan, so no installment is left pointing
            // at a removed `loan_id`.
            type.startsWith("loan") -> {
                "DELETE FROM tb_installment WHERE Installment_loadID = $id ; " +"" +
                        "DELETE FROM tb_loan WHERE loan_id=$id"
            }
            type.startsWith("ploan") -> {
                File(Extra.getPersonalLoanImgAdrs(context)+"Ploan_$id.png").deleteRecursively()
                "DELETE FROM tb_ploan_installment WHERE  PInstallment_ploanID = $id;" +
                        " DELETE FROM tb_personal_loan WHERE ploan_id=$id"
            }
            type.startsWith("pinstallment") -> {
                "DELETE FROM tb_ploan_installment WHERE PInstallment_id=$id"
            }

            else -> null
        }
        // execSQL runs a single statement, so each one is executed on its own
        query?.split(";")?.forEach { statement -> db.execSQL(statement) }


    }

    /**
     * Uses the same type dispatch as the delete method, plus an "installment" branch. A
     * "pinstallment" type does not start with "installment", so it reaches its own branch.
     */
    fun updateCategoryIdAnyTranction( db: SupportSQLiteDatabase,  type: String, id: Long, catId: Long){
        val query: String? = when {
            type.contains("trans") -> {
                "UPDATE tb_transaction SET cat_id=$catId WHERE id=$id"
            }
            type.contains("rcv") -> {
                "UPDATE tb_revice SET rcv_cat_id=$catId WHERE rcv_id=$id"
            }
            type.startsWith("installment") -> {
                "UPDATE tb_installment SET Installment_catID=$catId WHERE Installment_id=$id"
            }
            type.startsWith("loan") -> {
                "UPDATE tb_loan SET loan_cat_id=$catId WHERE loan_id=$id"
            }
            type.startsWith("ploan") -> {
                "UPDATE tb_personal_loan SET ploan_catID=$catId WHERE ploan_id=$id"
            }
            type.startsWith("pinstallment") -> {
                "UPDATE tb_ploan_installment SET PInstallment_catID=$catId WHERE PInstallment_id=$id"
            }

            else -> null

        }
        // Each branch produces one statement, so it can be executed directly without splitting.
        query?.let {   db.execSQL(query) }
    }

    /**
     * Moves a record of the given kind to another card. Installment and loan kinds update their
     * paid-card column, and an unknown `type` leaves the database unchanged.
     */
    fun updateCardIdAnyTranction( db: SupportSQLiteDatabase,  type: String, id: Long, cardID: Long){
        val query: String? = when {
            type.contains("trans") -> {
                "UPDATE tb_transaction SET card_id=$cardID WHERE id=$id"
            }
            type.contains("rcv") -> {
                "UPDATE tb_revice SET rcv_card_id=$cardID WHERE rcv_id=$id"
            }
            type.startsWith("installment") -> {
                "UPDATE tb_installment SET Installment_payedCard_id=$cardID WHERE Installment_id=$id"
            }
            type.startsWith("loan") -> {
                "UPDATE tb_loan SET loan_card_id=$cardID WHERE loan_id=$id"
            }
            type.startsWith("ploan") -> {
                "UPDATE tb_personal_loan SET ploan_payedCard_id=$cardID WHERE ploan_id=$id"
            }
            type.startsWith("pinstallment") -> {
                "UPDATE tb_ploan_installment SET PInstallment_payedCard_id=$cardID WHERE PInstallment_id=$id"
            }

            else -> null

        }
        query?.let {   db.execSQL(query) }
    }

    /**
     * Exposes the whole transaction view as a flow on the IO dispatcher, keeping only the latest
     * emission for slow collectors.
     */
    fun getAllTrans(): Flow<AnyTransaction> {
        return anyTransactionDbDAO.getViewAllTrans().flowOn(Dispatchers.IO).conflate()
    }

    fun addDebugTrans() {
    }

    /**
     * Tries Long first, then Double, and otherwise keeps the trimmed text. " 12 " becomes 12L,
     * "12.5" becomes 12.5 and "abc" stays "abc", so SQLite compares numbers as numbers.
     */
    private fun sqlValue(value: String): Any {
        val v = value.trim()
        return v.toLongOrNull() ?: v.toDoubleOrNull() ?: v
    }

    /**
     * Empty pieces are dropped, so "3,,5" binds 3 and 5 and returns "?,?". The values are appended
     * to `args`, which is shared with the caller.
     */
    private fun bindList(values: String, args: MutableList<Any?>): String {
        val items = values.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        items.forEach { args.add(sqlValue(it)) }
        return items.joinToString(",") { "?" }
    }

    companion object{
        /**
         * Returns an AND clause that lets through every row whose type does not start with "rcv"
         * plus `Receive.CHECK`. Check receipts pass only by status: when `chkCalculatetype` is
         * 2158, any status except 3 and 4; otherwise only status 2 or 5.
         */
        fun checksModeQuery(chkCalculatetype : Int):String{
            return " AND ( t_type not like 'rcv${Receive.CHECK}%'  OR " +
                    "${ if(chkCalculatetype == 2158) "  (t_revice_status != 4 AND t_revice_status != 3) " else
                        "  (t_revice_status ==  2 OR t_revice_status ==  5)"})"
        }

    }

}
