/*
 * Draws circular icons for categories and product categories from drawable names stored on the
 * models. CategoryIcon and ProductCategoryIcon look up a drawable id by name at run time, load it
 * through Coil's async painter and tint it. CategoryBadgeIcon builds on CategoryIcon, stacking a
 * white disc, a tinted icon and a small direction badge inside a 40dp box.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.SwapVert
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.google.firebase.perf.metrics.resource.ResourceType
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.common.Category

/**
 * Icon for a Category, sized by size, with a tint chosen from the tint argument, then the
 * category's iconColor, then the ambient content color.
 */
@Composable
fun CategoryIcon(
    modifier: Modifier = Modifier,
    size: Dp = InputChipDefaults.AvatarSize,
    @ResourceType defIcon: Int = R.drawable.cat_ic_3_1248,
    tint: Color? = null,
    slctdCat: Category?
) {
    val context = LocalContext.current
    // The drawable is looked up by its name in the given package. defIcon is used only when
    // slctdCat or its iconName is null.
    val id = slctdCat?.iconName?.let {
        context.resources.getIdentifier(
            it, "drawable", "ir.pelrotro.waveacc"
        )
    } ?: defIcon
    val painter = rememberAsyncImagePainter(
        id
    )
    // With tint null and iconColor set, the result is Color(iconColor). When both are null it
    // falls back to LocalContentColor.
    val c = tint ?: slctdCat?.iconColor?.let { Color(it) } ?: LocalContentColor.current
    Icon(
        modifier = modifier.size(size),
        painter = painter,
        tint = c,
        contentDescription = "دسته"
    )
}

@Composable
fun CategoryBadgeIcon(slctdCat: Category) {
    Box(
        modifier = Modifier.size(40.dp), contentAlignment = Alignment.BottomEnd
    ) {
        // The white disc is drawn first, so the icon's 30% alpha background shows over white
        // instead of whatever lies behind the box.
        Box(
            modifier = Modifier
                .background(Color.White, CircleShape)
                .align(Alignment.TopStart)
                .size(40.dp)
        )

        // The background is the category's iconColor, or primaryContainer when that is null, at
        // 0.3 alpha. The 10dp padding leaves a margin of that color around the glyph.
        CategoryIcon(
            modifier = Modifier
                .align(Alignment.TopStart)
                .background((slctdCat.iconColor?.let { Color(it) }
                    ?: MaterialTheme.colorScheme.primaryContainer).copy(alpha = 0.3f), CircleShape)
                .padding(10.dp),
            slctdCat = slctdCat
        )

        // typeColor is called with false for the badge container and true for the arrow tint.
        Badge(
            containerColor = slctdCat.typeColor(false),
            modifier = Modifier.size(20.dp)
        ) {
            // If both flags are 1, a swap icon is shown. If forCosts is 1 alone, an up arrow is
            // shown. Any other case, including both flags 0, gives a down arrow.
            Icon(
                imageVector = when {
                    (slctdCat.forCosts == 1 && slctdCat.forIncoms == 1) -> Icons.Rounded.SwapVert
                    slctdCat.forCosts == 1 -> Icons.Rounded.KeyboardArrowUp
                    else -> Icons.Rounded.KeyboardArrowDown
                }, contentDescription = "", tint = slctdCat.typeColor(true)
            )
        }

    }
}

/**
 * Works like CategoryIcon but reads pcat_icon and pcat_color from a ProductCat and takes no tint
 * override.
 */
@Composable
fun ProductCategoryIcon(
    modifier: Modifier = Modifier,
    cat: ProductCat?,
    size: Dp = InputChipDefaults.AvatarSize,
    @ResourceType defIcon: Int = R.drawable.cat_ic_3_1248,
) {
    val context = LocalContext.current
    // defIcon is used only when cat or its pcat_icon is null.
    val id = cat?.pcat_icon?.run {
        context.resources.getIdentifier(
            this, "drawable", "ir.pelrotro.waveacc"
        )
    } ?: defIcon
    val painter = rememberAsyncImagePainter(
        id
    )
    val c = cat?.pcat_color?.let { Color(it) } ?: LocalContentColor.current
    Icon(
        modifier = modifier.size(size),
        painter = painter,
        tint = c,
        contentDescription = "دسته"
    )
}
