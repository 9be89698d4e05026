/*
 * Declares three constants, BEDEHKAR, BESTANKAR and ALL, with no extra fields.
 */
package ir.pelrotro.wave.compose.component.core

enum class BedBesType {
    BEDEHKAR,
    BESTANKAR,
    ALL
}
