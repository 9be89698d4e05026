/*
 * Loads the current wizard's picture with Coil's AsyncImage into a 250 dp box whose padding is
 * driven by two animated float states.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

internal class WizardImageContent(private val wizards: List<WaveWizard>, private val anim: State<Float>, private val rvrsAnim: State<Float>, private val step: MutableIntState) {

    @Composable
    fun invoke(targetState: Boolean) {
        // anim pads the start and top edges and rvrsAnim pads the end and bottom, both read as dp
        // inside the fixed 250 dp size. With anim 10 and rvrsAnim 0, the image gets a 240 dp area
        // pushed toward the bottom end.
        val modifier = Modifier
            .size(250.dp)
            .padding(anim.value.dp, anim.value.dp, rvrsAnim.value.dp, rvrsAnim.value.dp)
        // A non-null imgResId wins, and img is used only when imgResId is null.
        if (wizards[step.intValue].imgResId != null) {
            AsyncImage(
                model = wizards[step.intValue].imgResId,
                contentDescription = "تصویر راهنما",
                modifier = modifier
            )
        } else {
            // Without a resource id the image is loaded from the bundled wizard assets
            AsyncImage(
                model = "file:///android_asset/wizard/${wizards[step.intValue].img}.png",
                contentDescription = "تصویر راهنما",
                modifier = modifier
            )
        }
    }
}
