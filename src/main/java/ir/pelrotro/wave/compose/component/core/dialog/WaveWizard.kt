/*
 * Holds a title and text with an optional image, given as a string or a resource id.
 */
package ir.pelrotro.wave.compose.component.core.dialog

data class WaveWizard(
    val title: String,
    val text: String,
    val img: String? = null,
    val imgResId: Int? = null
)
