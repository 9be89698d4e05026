package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Relation
import ir.pelrotro.wave.compose.model.common.Customer

/**
 * An invoice's total (sum) and its receipts (receive, negative) from view_invoice_with_remain;
 * remain is read when the query gives it, else it is sum + receive.
 */
@DatabaseView(viewName = "view_invoice_with_remain", value = "Select f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) sum, -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive from tb_factor f")
data class InvoiceWithRemain(
    @ColumnInfo(name = "customer_id") val customerId: Long,
    @ColumnInfo(name = "visitor_id") val visitorId: Long,
    @ColumnInfo(name = "invoice_id") val invoiceId: Long,
    val sum: Long,
    val receive: Long,
    @Relation(parentColumn = "invoice_id", entityColumn = "id") val invoice: Invoice,
    @Relation(parentColumn = "customer_id", entityColumn = "c_id") val customer: Customer?,
    @Relation(parentColumn = "visitor_id", entityColumn = "c_id") val visitor: Customer?
) {
    var remain: Long = sum + receive
}
