/*
 * Wraps the customer DAO for the rest of the app. Write methods call the DAO first and then record
 * a tracing event with the application context. Read methods either pass straight through to DAO
 * queries or build raw SQL text and hand it to the DAO as a SimpleSQLiteQuery. Most list reads
 * return Flows that run on Dispatchers.IO and are conflated, so a slow collector only sees the
 * latest emission. The report builders turn an optional customer id list and optional date bounds
 * into WHERE fragments, and the same fragment is spliced into several subqueries.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import android.util.Log

import androidx.sqlite.db.SimpleSQLiteQuery

import dagger.hilt.android.qualifiers.ApplicationContext

import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.CustomerDbDAO
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.model.business.CustomeCodeStatus
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.Customer

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

/**
 * Hilt supplies the application context, which is only handed to the tracing calls, and the DAO;
 * the class holds no other state.
 */
class CustomerRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val customerDbDao: CustomerDbDAO

) {


    /**
     * The DAO's insert result is returned unchanged through also, so tracing runs only after the
     * insert returns; if the insert throws, no event is recorded.
     */
    suspend fun addCustomer(customer: Customer): Long {
        return customerDbDao.insertCustomer(customer).also {
            TraceFireBase.addCustomer(context)
        }

    }

    /**
     * Tracing follows the DAO call, so a failed update records no event; deleteCustomer below
     * keeps the same order.
     */
    suspend fun updateCustomer(customer: Customer) {
        customerDbDao.updateCustomer(customer)
        TraceFireBase.updateCustomer(context)

    }

    suspend fun deleteCustomer(customer: Customer) {
        customerDbDao.deleteCustomer(customer)
        TraceFireBase.rmvCustomer(context)

    }

    /**
     * This is neither suspend nor a Flow, so the count runs on whatever thread calls it.
     */
    fun countCustomers(): Long {
        return customerDbDao.countCustomers()
    }


    /**
     * Reads characters 6–7 of birthDate as the month and 9–10 as the day, compared as text, so
     * values below 10 are zero-padded: fromMonth 3, fromDay 20 becomes "03" and "20". AND binds
     * tighter than OR, so 3/20 to 4/10 returns March days from 20 onward and April days up to 10.
     * Only the two boundary months are matched.
     */
    fun thisMonthBirth(
        fromMonth: Int,
        fromDay: Int,
        toMonth: Int,
        toDay: Int,
    ): Flow<List<Customer>> {
        val query = """
            Select * from tb_customer where  substr(birthDate,6,2) ="${if (fromMonth > 9) fromMonth else "0$fromMonth"}"  And substr(birthDate,9,2) >="${if (fromDay > 9) fromDay else "0$fromDay"}" 
            OR  substr(birthDate,6,2) ="${if (toMonth > 9) toMonth else "0$toMonth"}"  And substr(birthDate,9,2) <="${if (toDay > 9) toDay else "0$toDay"}" ORDER BY birthDate
        """.trimIndent()
        Log.e("query>>", query)
        return customerDbDao.fetchCustomerBirth(SimpleSQLiteQuery(query))
    }


    fun fetchUserLastCodeStatus(): Flow<List<CustomeCodeStatus>> {
        return customerDbDao.fetchCustomerLastStatus()
    }

    fun findCustomers(
        orderByName: Boolean = true,
        isBuyer: Boolean = true,
        isSeller: Boolean = true,
        isVisitor: Boolean = true,
    ): Flow<List<Customer>> {
        // Each enabled flag adds a clause, and " OR " is inserted only when an earlier flag is on.
        // For example, isSeller false with isBuyer and isVisitor true gives " isBuyer=1  OR
        // isVisitor=1 ".
        val where =
            ((if (isSeller) " isSeller=1 " else "")
                    + (if (isBuyer) (if (isSeller) " OR " else "") + " isBuyer=1 " else "")
                    + if (isVisitor) (if (isSeller || isBuyer) " OR " else "") + " isVisitor=1  "
            else ""
                    ).run {
                // When all three flags are false, the fragment is blank and no role filter is
                // applied, so every customer matches; otherwise the ORs are parenthesised so they
                // cannot escape the AND.
                if (isNotBlank())
                    " AND ($this)  "
                else
                    ""
            }


        // The code ordering puts rows whose subscriptCode is empty last, because the CASE yields 1
        // for them, and sorts the rest numerically via CAST rather than as text.
        val order =
            if (orderByName) " showName ASC " else " CASE WHEN subscriptCode = \"\" THEN 1 ELSE 0 END,CAST(subscriptCode AS INTEGER) "
        // "WHERE 1" is always true, which lets the role fragment begin with AND whether or not it
        // is empty.
        return customerDbDao.getCustomersByQuery(SimpleSQLiteQuery("select * from tb_customer WHERE 1  $where  ORDER BY $order")).flowOn(
            Dispatchers.IO
        ).conflate()

    }

    fun getCustomerById(id: Long): Customer {
        return customerDbDao.getCustomerById(id)
    }

    fun getCustomerByIdNullable(id: Long): Customer? {
        return customerDbDao.getCustomerByIdNullable(id)
    }


    fun getAllCustomers(): Flow<List<Customer>> {
        return customerDbDao.getCustomers().flowOn(Dispatchers.IO).conflate()
    }

    fun getListCustomersByListID(customersIDs: List<Long>): Flow<List<Customer>> {
        return customerDbDao.getListCustomersByListID(customersIDs).flowOn(Dispatchers.IO).conflate()
    }


    /**
     * Uses the same zero-padded text match on birthDate as thisMonthBirth, but for one exact day:
     * month 12, day 5 compares against "12" and "05".
     */
    fun findBirthdaysCustomer(
        month: Int,
        day: Int,
    ): Flow<List<Customer>> = customerDbDao.getCustomers(
        SimpleSQLiteQuery(
            "Select * from tb_customer where substr(birthDate,6,2) =\"${if (month > 9) month else "0$month"}\"  And substr(birthDate,9,2) =\"${if (day > 9) day else "0$day"}\"  ORDER BY birthDate"
        )
    ).flowOn(Dispatchers.IO).conflate()


    fun getAllVisitor(): Flow<List<Customer>> = customerDbDao.getAllVisitor().flowOn(
        Dispatchers.IO
    ).conflate()

    /**
     * customers is spliced in as comma-separated SQL list text, such as "3,8,12". When it is null
     * or blank, all three customer filters are dropped and the report covers every customer.
     */
    fun findBesDedReport(chkType: Int, customers: String?): Flow<List<BedBesReport>> {
        val conditionRec =
            if (customers?.isNotBlank() == true) "  rcv_customer_id IN ($customers) AND " else ""
        val conditionFactor =
            if (customers?.isNotBlank() == true) "  customer_id IN ($customers) AND" else ""
        val whereCustomer =
            if (customers?.isNotBlank() == true) " WHERE  c_id IN ($customers) " else ""


        // With chkType 2158, a receive counts unless its status is 3 or 4; any other chkType
        // counts only statuses 2 and 5. Rows whose type equals Receive.NAGHD count regardless of
        // status, because that test is ORed in.
        val receivedStatus = if (chkType == 2158) {
            " ( rcv_status != 4 AND rcv_status != 3 )"
        } else {
            "  (rcv_status ==  2 OR rcv_status ==  5)"
        }



        // sum_all is (pay_amount + remain_sell_factor) − (rec_amount + remain_buy_factor +
        // frst_cash), with each missing part read as 0. For example, pay 100, sell 500, received
        // 200, buy 0 and first cash 50 give 350. Each factor's total is the sum of its rows'
        // equivalentOrgUnit*vahed_price_w_takhfif, minus discount, plus transportCost and Maliat;
        // factors with isInvoice 1 are left out.
        val query = """
            SELECT tb_customer.showname as show_name,tb_customer.name as customer_name,tb_customer.c_id AS customer_id,tb_customer.tel1 as tel_1,tb_customer.tel2 as tel_2,(ifnull(pay_amount,0)+ifnull(remain_sell_factor,0))-(ifnull(rec_amount,0)+ifnull(remain_buy_factor,0)+ifnull(tb_customer.frst_cash,0))as sum_all,rec_amount,pay_amount,remain_buy_factor,tb_customer.frst_cash as first_cash FROM tb_customer 
left join (SELECT  rcv_customer_id as cus_id,sum(ifnull(rcv_price,0)) as rec_amount FROM tb_revice WHERE $conditionRec rcv_is_recive=1 AND (rcv_type=${Receive.NAGHD} OR $receivedStatus)  group by rcv_customer_id) as rec  ON  rec.cus_id=tb_customer.c_id
left join (SELECT  rcv_customer_id as cus_id,sum(ifnull(rcv_price,0)) as pay_amount FROM tb_revice WHERE $conditionRec rcv_is_recive=0  AND (rcv_type=${Receive.NAGHD} OR $receivedStatus)  group by rcv_customer_id) as pay  ON  pay.cus_id=tb_customer.c_id
left join (select customer_id as cus_id,sum( ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0) +ifnull(Maliat,0)) remain_buy_factor from tb_factor f where $conditionFactor isSell_factor =0 AND  isInvoice != 1 group by customer_id) as pay_factor  ON pay_factor.cus_id=tb_customer.c_id
left join (select customer_id as cus_id,sum( ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0) +ifnull(Maliat,0)) remain_sell_factor from tb_factor f where $conditionFactor isSell_factor =1 AND isInvoice != 1 group by customer_id) as sell_factor  ON sell_factor.cus_id=tb_customer.c_id
  $whereCustomer 
        """

        return customerDbDao.getBedBesReport(SimpleSQLiteQuery(query)).flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * Builds a dated ledger from three unioned branches: one row per factor row, one extra row per
     * factor for transport plus Maliat minus discount under a fixed label, and one row per
     * receive. When chequeCalcCreatedDateMode is true, receives are dated by rcv_added_date;
     * otherwise only Receive.NAGHD rows use that column and the rest use rcv_rec_check_date.
     */
    fun findAllDetailInvoiceReceive(
        customers: String?,
        fromDate: String?,
        toDate: String?,
        chequeCalcCreatedDateMode: Boolean = false,
    ): List<CustomerDetailInvoice> {
        val selectCustomer =
            if (customers.isNullOrEmpty()) "" else " AND c_id IN ($customers)"
        // Date bounds are compared as text and are inclusive at both ends; a null or empty bound
        // adds no condition, as does a null or empty customers value.
        val where = """ $selectCustomer
                ${if (fromDate.isNullOrEmpty()) "" else " AND date >='$fromDate'"}
                ${if (toDate.isNullOrEmpty()) "" else " AND date <='$toDate'"}"""

        // only the receive part is collapsed into a single line
        val query =
            """
            Select * from (
                SELECT date as date,Is_returned as is_returned,tb_factor.id as id,isSell_factor as type,CAST((equivalentOrgUnit*vahed_price_w_takhfif) AS TEXT) as price , vahed_price_w_takhfif as unit_price,-1 as status,(CASE WHEN isInvoice==1  THEN "per|" ELSE (CASE WHEN isInvoice==2  THEN "cancel|" ELSE "" END) END)||"factor" as row_type,
                title||" - "||metraj ||vahed as `desc`,factor_number,customer_id as c_id,  tb_factor_row.`desc` as rowDesc
                FROM tb_factor_row  INNER Join tb_factor ON tb_factor.id = factor_id WHERE  isInvoice != 1 $where
                UNION ALL
                SELECT date as mdate,0 as is_returned,id,isSell_factor as type,
                CAST(ifnull(transportCost,0)+ifnull(Maliat,0)-ifnull(discount,0) AS TEXT)  as price, 0 as unitPrice,
                -1 as status,(CASE WHEN isInvoice==1  THEN "per|" ELSE (CASE WHEN isInvoice==2  THEN "cancel|" ELSE "" END) END)||"factor" as rowType,
                "مالیات،تخفیف و..." as `desc`,factor_number,customer_id as c_id, ""  as rowDesc
                FROM tb_factor WHERE isInvoice != 1 $where
                UNION ALL ${
                if (chequeCalcCreatedDateMode) " SELECT rcv_added_date as  date " else
                    " SELECT (CASE WHEN rcv_type==${Receive.NAGHD} then rcv_added_date else rcv_rec_check_date end) as  date"
            }""" + """ ,0 as is_returned,rcv_id as id,rcv_type as type,CAST(rcv_price AS TEXT) as price,0  as unitPrice,
                rcv_status as status,(CASE WHEN rcv_is_recive==0  THEN "pay" ELSE "rec" END) as rowType,rcv_desc as `desc`,
                rcv_check_number as factor_number,rcv_customer_id as c_id, "" as rowDesc
                FROM tb_revice WHERE 1 $where
                ) ORDER BY date
        """.trimIndent().trim().replace("\\s+".toRegex(), " ")
        // trimIndent, trim and the whitespace regex are applied to the whole joined string, so the
        // logged and executed query is a single line. Every price is cast to TEXT so the union's
        // columns share one type.
        Log.d("query", query)
        // Returns a plain List rather than a Flow, so the query runs on the calling thread.
        return customerDbDao.findAddDetailCustomerInvoice(SimpleSQLiteQuery(query))
    }

    /**
     * A summary variant with the same customer, date and receive-date rules, but it lists each
     * factor once with a null price instead of one row per factor row. It also has fewer columns:
     * no unit price and no row description.
     */
    fun findAllInvoiceReceive(
        customers: String?,
        fromDate: String?,
        toDate: String?,
        chequeCalcCreatedDateMode: Boolean = false,
    ): List<CustomerDetailInvoice> {
        val selectCustomer = if (customers.isNullOrEmpty()) "" else " AND c_id IN ($customers)"

        val where = """ $selectCustomer
                ${if (fromDate.isNullOrEmpty()) "" else " AND date >='$fromDate'"}
                ${if (toDate.isNullOrEmpty()) "" else " AND date <='$toDate'"}"""

        val query =
            """
            Select * from (
                SELECT date as date,0 as is_returned,id,isSell_factor as type,null as price,
                -1 as status,(CASE WHEN isInvoice=1  THEN "per|" ELSE (CASE WHEN isInvoice=2  THEN "cancel|" ELSE "" END) END)||"factor" as row_type,
                `desc`,factor_number,customer_id as c_id
                FROM tb_factor  WHERE isInvoice != 1 $where
                 UNION ALL ${
                if (chequeCalcCreatedDateMode) "SELECT rcv_added_date as  date" else
                    "SELECT (CASE WHEN rcv_type=${Receive.NAGHD} then rcv_added_date else rcv_rec_check_date end) as  date"
            },0 as is_returned,rcv_id as id,rcv_type as type,CAST(rcv_price AS TEXT) as price,
                rcv_status  as status,(CASE WHEN rcv_is_recive=0  THEN "pay" ELSE "rec" END) as row_type,rcv_desc as `desc`,
                rcv_check_number as factor_number,rcv_customer_id as c_id
                FROM tb_revice WHERE 1  $where)
                ORDER BY date
        """
        // Unlike the detailed variant, this text is logged and run without whitespace collapsing.
        Log.d("query", query)
        return customerDbDao.findAddDetailCustomerInvoice(SimpleSQLiteQuery(query))
    }

    /**
     * Passes the id to the DAO and returns its Long result.
     */
    fun findInvoicePrice(id: Int): Long = customerDbDao.findInvoicePrice(id)

}
