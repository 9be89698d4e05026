/*
 * Merges four kinds of pending items into one date-keyed event list using raw SQL: check rows from
 * tb_revice, unreturned personal loans, notes not done, and unpaid installments. getEvents builds
 * a UNION ALL subquery in which each row has tdate, title, type and id, then filters it by date.
 * countEvents runs a reduced union that only counts dates. Both hand a SimpleSQLiteQuery to
 * EventDbDAO, run on Dispatchers.IO and conflate, so a slow collector sees only the latest result.
 */
package ir.pelrotro.wave.compose.roomRepository

import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.database.EventDbDAO
import ir.pelrotro.wave.compose.model.common.Event
import ir.pelrotro.wave.compose.model.common.EventType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class EventRepository  @Inject constructor(private val eventDbDAO: EventDbDAO)
{

    fun getEvents( fromDate: String?,toDate: String?,  todo:Boolean=false
    ): Flow<List<Event>> {

        val querySb = StringBuilder()

        // The outer select wraps the whole union, so the date filter, ordering and limit apply
        // across all four sources at once.
        querySb.append("Select * from (\n")


        //chack revice
        querySb.append(
            """
            SELECT rcv_rec_check_date as tdate,"${if (todo)"پاس کردن چک"else "چک"} "   
 ||(CASE WHEN rcv_is_recive==1 THEN "دریافتی" ELSE "پرداختی"  END)
 || " به مبلغ " || rcv_price || " به شماره" || rcv_check_number
 ||(CASE WHEN rcv_customer_id==-1 THEN " " ELSE  " در وجه "|| tb_customer.showName END)  as title, "${EventType.CHK.name}" as type,rcv_id as id
FROM  tb_revice LEFT OUTER JOIN tb_customer ON tb_revice.rcv_customer_id = tb_customer.c_id where tb_revice.rcv_type =2 and rcv_status in (0,1)
""".trimIndent()

        )


        // The amount prefix is shown only when ploan_type is "money". The counterparty is the
        // customer's showName when ploan_from_type is 1; otherwise the raw ploan_from_to text is
        // used.
        querySb.append(
            """

UNION ALL
SELECT ploan_return_date as tdate,
"${if (todo)"بازگشت قرض"else "موعد بازگشت قرض"} "||
(CASE WHEN ploan_type=="money"  THEN " به مبلغ "|| ploan_value ELSE ploan_value END) || " - "||
(CASE WHEN ploan_from_type==1  THEN tb_customer.showName ELSE ploan_from_to END)  as title
,"${EventType.PLOAN.name}" as type,ploan_id as id
FROM tb_personal_loan LEFT OUTER JOIN tb_customer ON ploan_from_to = tb_customer.c_id WHERE ploan_return_status =0
""".trimIndent()
        )


        querySb.append(
            """

UNION ALL
SELECT n_showdate as tdate,"${if (todo)"انجام " else ""}"||n_title||
  (CASE WHEN n_customer_id==-1 or n_customer_id is null THEN ""  ELSE " در ارتباط "||tb_customer.showName END)
  as title,"${EventType.NOTE.name}" as type,n_id as id from tb_notes 
   LEFT OUTER JOIN tb_customer ON n_customer_id = tb_customer.c_id  WHERE n_isdone=0 
   
   """.trimIndent()
        )


        // This part ends with the ")" that closes the subquery opened first, so it must stay the
        // last union part appended.
        querySb.append(
            """

   UNION ALL
SELECT Installment_maturityDate as tdate,"${if (todo)"پرداخت قسط " else "قسط "}"||installment_number||" از "|| loan_type  as title,"${EventType.INSTALLMENT.name}" as type,Installment_id as id
FROM tb_installment INNER JOIN tb_loan tb_loan ON loan_id=Installment_loadID WHERE Installment_paystatus=0) 
""".trimIndent()

        )


        val args = mutableListOf<Any?>()
        // Dates are bound as ? arguments in placeholder order. For example, only fromDate gives "
        // where tdate >= ? " with one argument, and neither date adds no filter at all.
        if( (fromDate!=null||toDate!=null) ) {
            if (fromDate != null && toDate != null){
                querySb.append(" where tdate between ? and ? ")
                args.add(fromDate)
                args.add(toDate)
            }
            else if(fromDate!=null){
                querySb.append(" where tdate >= ? ")
                args.add(fromDate)
            }
            else{
                querySb.append(" where tdate <= ? ")
                args.add(toDate)
            }

        }

        // Results are capped at 200 rows, earliest tdate first.
        querySb.append("ORDER BY tdate Limit 200 ")

        return eventDbDAO.getEvents(SimpleSQLiteQuery(querySb.toString(), args.toTypedArray()))
            .flowOn(Dispatchers.IO)
            .conflate()

    }

    // count pending events between the two dates
    fun countEvents(fromDate: String?, toDate: String?): Flow<Long> {

        // Unlike getEvents, both bounds are always applied here. There are no customer joins
        // because only dates are counted.
        val query = "Select count(tdate) as cnt from (\n" +
                "SELECT rcv_rec_check_date as tdate FROM  tb_revice where tb_revice.rcv_type =2 and rcv_status !=2 \n" +
                "UNION ALL\n" +
                "SELECT ploan_return_date as tdate FROM tb_personal_loan where ploan_return_status =0 \n" +
                "UNION ALL\n" +
                "SELECT n_showdate as tdate from tb_notes WHERE n_isdone=0\n" +
                "UNION ALL\n" +
                "SELECT Installment_maturityDate as tdate FROM tb_installment WHERE Installment_paystatus=0) " +
                "where tdate between ? and ? ORDER BY tdate"

        // The argument order matches the two placeholders: start first, then end.
        val args = arrayOf<Any?>(fromDate.toString(), toDate.toString())

        return eventDbDAO.countEvents(SimpleSQLiteQuery(query, args)).flowOn(Dispatchers.IO)
            .conflate()
    }

}
