/*
 * Routes a pressed key label: "rmv" calls onRmvPass, "?" calls onShowHelp, and any other label,
 * including an empty one, is passed unchanged to onEnterPass.
 */
package ir.pelrotro.wave.compose.screen.common

class NumberKeyHandler(
    private val onRmvPass: () -> Unit,
    private val onShowHelp: () -> Unit,
    private val onEnterPass: (number: String) -> Unit
) : (String) -> Unit {
    override fun invoke(num: String) {
        when (num) {
            "rmv" -> onRmvPass()
            "?" -> onShowHelp()
            else -> onEnterPass(num)
        }
    }
}
