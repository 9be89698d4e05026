/*
 * Wraps the close callback in a no-argument function object, forwarding each invocation unchanged.
 */
package ir.pelrotro.wave.compose.component.core.dialog

private class SmsPanelCloseClick(
    private val onCloseClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onCloseClick()
    }
}
