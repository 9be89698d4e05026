package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.Invoice

/**
 * The invoice list's state holder; so far only its status filter, which InvoiceRepository.findInvoices
 * turns into SQL (statue is the stored pay_status).
 */
class InvoiceVM {
    companion object {
        enum class InvoiceTypes(val statue: Int) {
            ALLINVOICE(-1), PREINVOICE(Invoice.ISINVOICE),
            TASVIYESHODE(Invoice.TASVIYESHODE), BEDEHKAR(Invoice.BEDEHKAR), BESTANKAR(Invoice.BESTANKAR)
        }
    }
}
