/*
 * Draws a customer's avatar in Compose. With no customer, it shows a person-add icon; if a
 * selection callback is given, clicking it opens the customer list activity for a result and
 * passes the chosen id to that callback. With a customer, CustomerIconWithPersonSelector builds an
 * optional click modifier and delegates to CustomerIcon. CustomerIcon shows the stored image when
 * the file exists, otherwise a person icon.
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PersonRemove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Customer
import java.io.File

@Composable
fun CustomerIconWithPersonSelector(
    customer: Customer?,
    onPersonSelect: ((id: Long) -> Unit)? = null,
    onShowCustomerMnuClick : (() -> Unit)? = null,
    showRemoveIcon : Boolean = false,
    iconSize : Dp = 36.dp,
    tint : Color = MaterialTheme.colorScheme.primary,
) {
    when (customer) {
        null -> {
            // because the icon is clickable one has to pass onPersonSelect for onClick
            if (onPersonSelect != null) {
                val ctx = LocalContext.current
                val customerIntent = Intent(ctx, AllCustomersActivity::class.java).apply {
                    putExtra("getcustomer", true)
                }
                // The result lambda is remembered with onPersonSelect as its key, so it is only
                // rebuilt when the callback changes. The launcher is registered only while there
                // is no customer and a callback exists.
                val customerSelector = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.StartActivityForResult(),
                    onResult = remember(onPersonSelect) {
                        { actResult ->
                            if (
                                actResult.resultCode == Activity.RESULT_OK
                                // actResult.data -> custmer id
                            ) {
                                // A result with no data Intent is dropped silently. A missing
                                // "customerID" extra reads as -1 and reaches onPersonSelect as
                                // -1L.
                                actResult.data?.let {
                                    onPersonSelect.invoke(
                                        it.getIntExtra("customerID", -1).toLong()
                                    )
                                }
                            }
                        }
                    }
                )
                Icon(
                    imageVector = Icons.Rounded.PersonAdd,
                    contentDescription = "",
                    modifier = Modifier
                        .clickable{
                            // The intent is rebuilt on every composition but only read here, at
                            // click time.
                            customerSelector.launch(customerIntent)
                        }
                )
            } else {
                // Without onPersonSelect the icon is drawn but does nothing when tapped.
                Icon(
                    imageVector = Icons.Rounded.PersonAdd,
                    contentDescription = ""
                )
            }
        }
        else -> {
            // Modifier.then(Modifier) changes nothing, so without onShowCustomerMnuClick the
            // avatar is not clickable.
            val modifier = Modifier
                .then(
                    if (onShowCustomerMnuClick != null){
                        // Keying remember on the callback keeps the same click lambda across
                        // recompositions until the callback itself changes.
                        val cb = remember (onShowCustomerMnuClick){{ onShowCustomerMnuClick() }}
                        Modifier
                            .clickable(onClick = cb)
                    } else Modifier
                )
            // A customer whose id is null looks up its image path with -1L.
            CustomerIcon(
                imgPath = Extra.getCustomerImgAdrs(LocalContext.current,false,customer.id ?: -1L),
                modifier =modifier,
                iconSize = iconSize,
                showRemoveIcon = showRemoveIcon,
                tint = tint
            )
        }
    }
}

@Composable
fun CustomerIcon(
    imgPath : String,
    modifier: Modifier = Modifier,
    iconSize : Dp,
    showRemoveIcon : Boolean = false,
    tint : Color,
) {
    when {
        // The file check runs on every composition. A path that does not exist falls through to
        // the fallback icon.
        File(imgPath).exists() -> {
            // The image is clipped to a circle and cropped to fill an iconSize square. The tint is
            // not applied here.
            Image(
                painter = rememberAsyncImagePainter(imgPath),
                contentDescription = "تصویر کاربر",
                modifier = modifier
                    .clip(CircleShape)
                    .size(iconSize),
                contentScale = ContentScale.Crop
            )
        }
        else -> {
            // This branch does not use iconSize, so the icon keeps its default size.
            // showRemoveIcon chooses the remove variant instead of the plain person icon.
            Icon(
                imageVector = if (showRemoveIcon) Icons.Rounded.PersonRemove else Icons.Rounded.Person,
                contentDescription = "تصویر مخاطب",
                modifier = modifier,
                tint = tint
            )
        }
    }
}
