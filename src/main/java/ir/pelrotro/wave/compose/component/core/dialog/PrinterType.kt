/*
 * Lists the printer targets, including PDF output, as selectable enum constants.
 */
package ir.pelrotro.wave.compose.component.core.dialog

enum class PrinterType {
    CHINI,
    BIXOLON,
    PDF,
    WIFI_MOBILE_PRINTERS,
    UROVO,
    All_MOBILE_PRINTERS
}
