/*
 * Names the two SMS panel kinds, advertising and text, as enum constants.
 */
package ir.pelrotro.wave.compose.component.core.dialog

enum class PanelSmsType {
    ADS_SMS_PANEL,
    TEXT_SMS_PANEL
}
