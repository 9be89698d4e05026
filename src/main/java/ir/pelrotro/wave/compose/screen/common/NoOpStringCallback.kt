/*
 * A string callback that ignores its argument, for places that require a handler but need no
 * action.
 */
package ir.pelrotro.wave.compose.screen.common

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(text: String) {
        //Do Nothing
    }
}
