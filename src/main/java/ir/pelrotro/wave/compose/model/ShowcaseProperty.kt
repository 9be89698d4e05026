/*
 * Bundles one indexed showcase entry: the layout coordinates it points at, its title texts, and
 * optional colors that default to null.
 */
package ir.pelrotro.wave.compose.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates

data class ShowcaseProperty (
     val index:Int,
     val coordinates: LayoutCoordinates,
     val title:String,
     val subTitle:String,
     val outerCircleColor: Color?=null,
     val titleColor: Color?=null,
     val subTitleColor: Color?=null
)
