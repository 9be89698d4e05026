package ir.pelrotro.wave.compose.database

/**
 * Sums received (rec) and paid (pay), e.g. over view_all_trans.
 */
data class SumCategory(val rec: Long, val pay: Long)
