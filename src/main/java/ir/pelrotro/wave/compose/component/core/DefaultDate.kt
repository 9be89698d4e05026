/*
 * Lists the preset ranges, each with a one-based level number.
 */
package ir.pelrotro.wave.compose.component.core

enum class DefaultDate {
    Today,
    Month,
    Year,
    Infinite,
    ;
    val level get() = ordinal+1
}
