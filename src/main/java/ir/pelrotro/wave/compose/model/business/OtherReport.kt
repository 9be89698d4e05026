package ir.pelrotro.wave.compose.model.business

/**
 * Every field is nullable with a null default, so a report row can be built from any subset of
 * columns; callers must handle missing values.
 */
data class OtherReport(
    var showName: String? = null,
    var price: String? = null,
    var tel1: String? = null,
    var tel2: String? = null,
    var count: Long? = null,
    var amount: Long? = null
)
