package ir.pelrotro.wave.compose.screen.business

/** The kinds of the "other" customer report whose Excel sheet adds count, amount or sum columns. */
enum class SearchOtherReportTypes {
    NotPayfactor, MaxCountReturn, MaxAmountReturn, MaxBuy
}
