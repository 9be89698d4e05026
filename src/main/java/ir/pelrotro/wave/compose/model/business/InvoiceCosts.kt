package ir.pelrotro.wave.compose.model.business

/**
 * Sums of invoices' transport costs, tax (Maliat) and discounts.
 */
data class InvoiceCosts(val transport: String?, val tax: String?, val dscnt: String?)
