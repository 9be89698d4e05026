/*
 * Serves as the data layer for receive records on top of ReceiveDbDAO. Single-row reads and writes
 * pass straight to the DAO, and each write also reports an event through TraceFireBase. List and
 * total queries are built as raw SQL text by queryMaker and sent to the DAO as a
 * SimpleSQLiteQuery. The resulting Flow runs on Dispatchers.IO and is conflated, so a slow
 * collector only gets the newest result.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import android.util.Log

import androidx.sqlite.db.SimpleSQLiteQuery

import dagger.hilt.android.qualifiers.ApplicationContext

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.ReceiveDbDAO
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class ReceiveRepository @Inject constructor(
    @ApplicationContext val context: Context, private val receiveDbDAO: ReceiveDbDAO,
) {

    fun getReceiveById(id:Int): ReceiveWithCardAndCat? {
        return receiveDbDAO.getReceiveById(id)
    }

    suspend fun addReceive(
        receive: Receive, catName: String?
    ): Long {
        // The event is reported before the insert, so it is still recorded if the insert throws.
        // Update and delete report only after the DAO call returns.
        TraceFireBase.addRecive(context, catName)
        return receiveDbDAO.insertReceive(receive)
    }

    suspend fun updateReceive(receive: Receive) {
        receiveDbDAO.updateReceive(receive)
        TraceFireBase.updateRecive(context)
    }

    suspend fun deleteReceive(receive: Receive) {
        receiveDbDAO.deleteReceive(receive)
        TraceFireBase.rmvRecive(context)
    }

    suspend fun deleteReceiveById(id: Int) {
        receiveDbDAO.deleteReceiveById(id)
        TraceFireBase.rmvRecive(context)
    }

    fun lastChequeNumber(cardId: Long): String? {
        return receiveDbDAO.lastChequeNumber(cardId)
    }

    /**
     * cardID and catIds are comma-separated id strings. Null leaves that filter out, as do the -1
     * and CHECKandNAGHD defaults.
     */
    fun getAllReceives(
        txt: String = "", factoRef: Int = -1,
        isRec: Int? = null,
        rcv_type: Int = Receive.CHECKandNAGHD,
        rcv_statuss: String? = null,
        customerId: Int? = null,
        catIds: String? = null,
        cardID: String? = null,
        minPrice: String? = null,
        maxPrice: String? = null,
        fromDate: String? = null,
        toDate: String? = null,
        chequeCalcCreatedDateMode : Boolean = false
    ): Flow<List<ReceiveWithCardAndCat>> =
        receiveDbDAO.getReceive(
            SimpleSQLiteQuery(
                queryMaker(
                    txt, factoRef, isRec, rcv_type, rcv_statuss, customerId, catIds, cardID,
                    minPrice, maxPrice, fromDate, toDate, chequeCalcCreatedDateMode = chequeCalcCreatedDateMode
                )
            )
        ).flowOn(Dispatchers.IO)
            .conflate()

    /**
     * The select list is replaced by a constant "sum" title and the total of rcv_price. Ordering
     * is turned off because the aggregate returns a single row. cardID is turned into text so it
     * can reuse queryMaker's list filter.
     */
    fun sumReceive(
        txt: String = "", factoRef: Int = -1,
        isRec: Int? = null,
        rcv_type: Int = Receive.CHECKandNAGHD,
        rcv_statuss: String,
        customerId: Int? = null,
        catIds: String? = null,
        cardID: Int? = null,
        minPrice: String? = null,
        maxPrice: String? = null,
        fromDate: String? = null,
        toDate: String? = null,
        chequeCalcCreatedDateMode : Boolean = false
    ): Flow<Map<String, String>> =
        receiveDbDAO.sumReceive(
            SimpleSQLiteQuery(
                queryMaker(
                    txt, factoRef, isRec, rcv_type, rcv_statuss, customerId, catIds,  cardID?.toString(),
                    minPrice, maxPrice, fromDate, toDate, "\"sum\" as title,sum(rcv_price) as sum",chequeCalcCreatedDateMode = chequeCalcCreatedDateMode, oderBy = ""
                )
            )
        ).flowOn(Dispatchers.IO)
        .conflate()

    private fun queryMaker(
        txt: String = "", factoRef: Int = -1,
        isRec: Int? = null,
        rcv_type: Int,
        rcv_statuses: String? = null,
        customerId: Int?,
        catIds: String? = null,
        cardID: String? = null,
        minPrice: String? = null,
        maxPrice: String? = null,
        fromDate: String?=null,
        toDate: String?=null,
        select: String="*",
        chequeCalcCreatedDateMode : Boolean = false,
        oderBy : String = " ORDER BY ordrdDate DESC, rcv_id DESC "
    ): String {
        // Double quotes in the search text would close the SQL string literal
        val safeTxt = txt.replace("\"", "\"\"")
        // The ordrdDate and priceVal aliases are always selected, even after a custom select,
        // because the date and price filters refer to them. ordrdDate is the added date in
        // created-date mode or for NAGHD rows, and rcv_rec_check_date otherwise. A blank search
        // gives "WHERE 1", so every later clause can start with AND. The cheque number search uses
        // the text after Extra.FaArNum2EnNum.
        var q = "SELECT "+select+","+
                (if(chequeCalcCreatedDateMode)"  rcv_added_date as  ordrdDate, "
                else{"  (CASE WHEN rcv_type==${Receive.NAGHD} then rcv_added_date " +
                        "else rcv_rec_check_date end) as  ordrdDate,"
                })+" CAST(rcv_price as integer) as priceVal " +
                "FROM tb_revice LEFT OUTER JOIN tb_customer ON " +
                "tb_revice.rcv_customer_id = tb_customer.c_id " +
                "LEFT JOIN tb_cat ON tb_cat.category_id==tb_revice.rcv_cat_id " +
                " WHERE" + if(txt.isNotBlank()) " (tb_revice.rcv_desc LIKE \"%$safeTxt%\" OR tb_customer.showName LIKE \"%$safeTxt%\" OR tb_revice.rcv_check_number like \"%${Extra.FaArNum2EnNum(safeTxt)}%\") " else " 1  "
        // -1 is the "any invoice" value.
        if (factoRef != -1) q = "$q AND rcv_invoice_id =$factoRef"
        if (isRec != null) q = "$q AND rcv_is_recive =$isRec"
        if (rcv_type != Receive.CHECKandNAGHD) q = "$q AND rcv_type =$rcv_type"
        if (rcv_statuses != null && rcv_statuses.isNotBlank()) {
            val statusList = sqlList(rcv_statuses)
            // -1 is always part of the list. For example, "2,5" becomes IN (-1,'2','5'), and ", ,"
            // becomes IN (-1).
            q = if (statusList.isEmpty()) "$q AND rcv_status IN (-1)" else "$q AND rcv_status IN (-1,$statusList)"
        }
        // For example, "3, 7" becomes rcv_card_id IN ('3','7').
        if(cardID!=null)q = "$q AND rcv_card_id IN (${sqlList(cardID)})"
        if(catIds!=null)q = "$q AND category_id in (${sqlList(catIds)})"
        if(minPrice!=null)q="$q AND priceVal  >= ${sqlLiteral(minPrice)} "
        if(maxPrice!=null)q="$q AND priceVal  <= ${sqlLiteral(maxPrice)} "
        if (customerId != null) q = "$q AND tb_customer.c_id= ${customerId} "

        // Both bounds are needed. A single bound is ignored, and BETWEEN includes both ends.
        if (fromDate!=null&&toDate!=null)q="$q AND  ordrdDate between ${sqlLiteral(fromDate)} and ${sqlLiteral(toDate)}  "
        // This comes last because ORDER BY must follow WHERE. By default, rows with the same
        // ordrdDate are ordered newest id first.
        q+=oderBy

       Log.d("rcvQuery", q)
        return q
    }

    /**
     * Single quotes are doubled so the value stays inside the literal. For example, O'Neil becomes
     * 'O''Neil'.
     */
    private fun sqlLiteral(value: String): String = "'" + value.replace("'", "''") + "'"

    /**
     * Entries are trimmed and empty ones are dropped. For example, " 1, ,2" becomes '1','2'.
     */
    private fun sqlList(values: String): String =
        values.split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(",") { sqlLiteral(it) }

    companion object{
         // Maps the cheque calculation setting to the receive statuses it covers
         fun userSettingReceiveStatus(chequeCalculateType: Int?): String {
         // Any other value, including null, gives an empty string. queryMaker treats that as no
         // status filter.
         return   when (chequeCalculateType){
             2158->"0,1,2,5"
             8512->"2,5"
                else -> "" }}
    }

}
