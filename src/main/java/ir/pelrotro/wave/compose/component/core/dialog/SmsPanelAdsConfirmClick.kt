/*
 * Turns a confirm callback taking a PanelSmsType into a no-argument click handler that always
 * passes the ads panel type.
 */
package ir.pelrotro.wave.compose.component.core.dialog

private class SmsPanelAdsConfirmClick(
    private val onConfirmClick: (PanelSmsType) -> Unit
) : () -> Unit {

    override fun invoke() {
        onConfirmClick(PanelSmsType.ADS_SMS_PANEL)
    }
}
