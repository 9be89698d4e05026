/*
 * Turns a confirm callback taking a PanelSmsType into a no-argument click handler that always
 * passes the text panel type.
 */
package ir.pelrotro.wave.compose.component.core.dialog

private class SmsPanelTextConfirmClick(
    private val onConfirmClick: (PanelSmsType) -> Unit
) : () -> Unit {

    override fun invoke() {
        onConfirmClick(PanelSmsType.TEXT_SMS_PANEL)
    }
}
