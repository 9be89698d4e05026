package ir.pelrotro.wave.compose.model.business

/**
 * A null id leaves the unit without an assigned identifier; isdef is an Int flag defaulting to 0.
 */
data class ProductUnit(
    var id: Int? = null,
    var sort: Int = 0,
    var name: String = "",
    var isdef: Int = 0,
    var extra: String? = null
) {
    companion object {

    }
}
