package ir.pelrotro.wave.regex.model

/** What the patterns found in one SMS; each field holds a pattern's first group, or null. */
data class ExportDataModel(
    var price: String? = null,
    var balance: String? = null,
    var time: String? = null,
    var year: String? = null,
    var month: String? = null,
    var day: String? = null,
    var is_income: String? = null,
    var is_cost: String? = null,
    var account: String? = null,
)
