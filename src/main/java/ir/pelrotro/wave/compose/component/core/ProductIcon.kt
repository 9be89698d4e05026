/*
 * Draws a product's picture from a local JPEG named after its id, or a tinted vector icon when
 * that file is absent. Both composables build the path from Extra.getProductImgAdrs and check it
 * with File.exists during composition. They pass the path to Coil's rememberAsyncImagePainter only
 * when the file exists. ProductIcon clips to a circle of a fixed size, while ProductIconSquare
 * fills its parent without clipping.
 */
package ir.pelrotro.wave.compose.component.core

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.GroupWork
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.Other.Extra
import java.io.File

@Composable
fun ProductIcon(
    context: Context,
    productId: Long,
    modifier: Modifier = Modifier,
    iconSize: Dp = 36.dp,
    tint: Color = MaterialTheme.colorScheme.primary
) {
    // For productId 42, the path is the directory string followed directly by prd_42.jpg, with no
    // separator added here.
    val productImage =
        Extra.getProductImgAdrs(context) + "prd_" + productId + ".jpg"
    println("image path : $productImage")
    // The check repeats on every recomposition, and the painter is created only when it passes, so
    // Coil never receives a path for a missing file.
    if (File(productImage).exists()) {
        Image(
            painter = rememberAsyncImagePainter(productImage),
            contentDescription = "product",
            modifier = modifier
                .clip(CircleShape)
                .size(iconSize),
            contentScale = ContentScale.Crop,
        )
    } else {
        // The caller's modifier gets the same circle clip and size as the image branch, so both
        // cases take up the same space.
        Icon(
            imageVector = Icons.Rounded.GroupWork,
            contentDescription = "product",
            modifier = modifier
                .clip(CircleShape)
                .size(iconSize),
            tint = tint
        )
    }
}

@Composable
fun ProductIconSquare(
    context: Context,
    productId: Long,
    tint: Color = MaterialTheme.colorScheme.primary
) {
    // Here a slash goes before prd_, so productId 7 gives the directory string followed by
    // /prd_7.jpg.
    val productImage = Extra.getProductImgAdrs(context) + "/prd_" + productId + ".jpg"

    if (File(productImage).exists()) {
        // fillMaxSize lets the parent's bounds set the size, and Crop scales the image to cover
        // those bounds while keeping its aspect ratio.
        Image(
            painter = rememberAsyncImagePainter(productImage),
            contentDescription = "product",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    } else {
        Icon(
            imageVector = Icons.Rounded.GroupWork,
            contentDescription = "product",
            modifier = Modifier.fillMaxSize(),
            tint = tint
        )
    }
}
