/*
 * Callback that opens a menu by setting the shared showMenu state true.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState

class ShowMenuAction(private val showMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showMenu.value = true
    }
}
