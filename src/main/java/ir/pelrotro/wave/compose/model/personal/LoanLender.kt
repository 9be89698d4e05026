package ir.pelrotro.wave.compose.model.personal

import ir.pelrotro.wave.compose.model.common.Customer

/**
 * Who lent: the shown name, and either the customer or an icon for a lender that is no customer.
 */
data class LoanLender(val name: String, val noCustomerIcon: Int?, val customer: Customer?)
