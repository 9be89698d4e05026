package ir.pelrotro.wave.compose.model.business

/**
 * amount is kept as text; isInput is an Int flag, 1 by default.
 */
data class InOutProduct(
    var id: Long = 0,
    var productId: Long = -1,
    var amount: String = "",
    var isInput: Int = 1,
    var desc: String? = null,
    var date: String = "",
    var time: String = ""
)
