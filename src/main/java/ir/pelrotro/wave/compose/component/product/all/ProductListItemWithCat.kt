/*
 * Renders one product either as a list row or as a catalogue grid card, showing its picture, name,
 * stock or lowest-level sell price, and basket counters backed by AllProductsScreenVM. Each card
 * keeps its own showMenu flag in remembered state. A tap on the card sets that flag, and OnClick
 * shows a dialog while it is true; both dialog buttons navigate to ProductRoutes.AddNewProduct
 * with the product id. Counter reads and changes basket quantities through the view model, for the
 * main unit or, when asked, the secondary unit. The grid card wraps itself in Capturable, so its
 * share button can turn the rendered card into a bitmap that is passed to ExtraMthd.shareImage.
 */
package ir.pelrotro.wave.compose.component.product.all

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.IconButton
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.compose.component.core.ProductIcon
import ir.pelrotro.wave.compose.component.core.ProductIconSquare
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.navigation.ProductRoutes
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM

/**
 * Lays out a list row: the icon and a name/stock column on the left, the price on the right, and
 * below them a main-unit counter plus a secondary-unit counter when the product has one. With
 * enableMenu false, no click handler is attached, so the dialog can never open.
 */
@Composable
fun ProductListItemWithCat(
    modifier: Modifier = Modifier,
    navController: NavController,
    prod: ProductWithCatAndPrice,
    isPrimary: Boolean,
    enableMenu: Boolean = true,
) {

    val context = LocalContext.current
    var showMenu by remember {
        mutableStateOf(false)
    }
    // lowest-level sell price, "0" when there is none
    val pricePrice =
        prod.prices?.filter { it.price_type == "SELL" }
            ?.minByOrNull {
                // Example: SELL at level 2 with "5000", SELL at level 1 with "4500" and BUY at
                // level 0 gives "4500", because the BUY row is filtered out and the lower level
                // wins. A null list, or one with no SELL row, falls through to "0".
                it.price_level
            }?.price_price ?: "0"
    // A tap only opens the menu here; it is closed again by the onDismissRequest callback passed
    // to OnClick.
    val clickModifier =
        if (enableMenu) modifier.clickable { showMenu = true } else modifier
    WaveCard(
        modifier = clickModifier,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon is tinted with the primary colour for primary items and the
                    // secondary colour otherwise.
                    ProductIcon(
                        context = context,
                        productId = prod.product.id,
                        tint = if (isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary,
                        iconSize = 64.dp
                    )
                }
                Spacer(modifier = Modifier.width(7.dp))
                // Weights 4 and 1 split the width left after the icon and spacer 4:1 between this
                // text column and the price text.
                Column(
                    modifier = Modifier.weight(4f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Example: shortcode "A7" and name "Tea" give "A7: Tea". A null or empty
                    // shortcode shows just "Tea".
                    Text(
                        "${prod.product.shortcode.isNullOrEmpty().let { if (!it) "${prod.product.shortcode}: " else "" }}${prod.product.name}"
                    )
                    // Example: stock 12, unit "kg", secondary unit "box", equivalent 6. This
                    // builds the expression "12÷6" for Extra.CalculatorString and appends its
                    // result plus "box" in parentheses. The parenthetical is omitted when the
                    // secondary unit is null or blank.
                    Text(
                        "${Extra.seRaghmBandi(prod.stock)} ${prod.product.unit}${
                            prod.product.secondaryUnit.isNullOrBlank().let {
                                if (!it) " (${Extra.CalculatorString("${prod.stock}÷${prod.product.secUnitEquivalentOrgUnit}")} ${prod.product.secondaryUnit})" else ""
                            }
                        }",
                        modifier = Modifier.alpha(.5f)
                    )
                }
                Text(
                    text = Extra.seRaghmBandi(pricePrice),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
        Row(
            modifier = Modifier.padding(6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The two colours are swapped relative to isPrimary, so the main-unit and
            // secondary-unit counters always get opposite theme colours.
            val disableColor =
                if (isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
            val enableColor =
                if (!isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
            Counter(
                prod, disableColor, Modifier.width(100.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
            // This counter is built with secUnit true, so the view model adds, removes and counts
            // in the secondary unit separately from the main-unit counter.
            if (prod.product.secondaryUnit != null)
                Counter(prod, enableColor, Modifier.width(100.dp), true)
        }
    }
    // The dialog is composed beside the card rather than inside it. Dismissing it resets showMenu
    // so it disappears on the next recomposition.
    OnClick(
        showMenu = showMenu,
        navController = navController,
        price = prod
    ) { showMenu = false }
}

/**
 * Builds a bordered catalogue card. Its content is drawn by GridItemCardContent inside a
 * Capturable, so the share button can snapshot the whole card. Unlike the list row, a tap toggles
 * the menu flag.
 */
@Composable
fun ProductGridItemWithCat(
    modifier: Modifier = Modifier,
    navController: NavController,
    prod: ProductWithCatAndPrice,
    isPrimary: Boolean,
    enableMenu: Boolean = true,
) {

    val context = LocalContext.current
    var showMenu by remember {
        mutableStateOf(false)
    }
    // Passed to the card content; while it is false, the counter and share button are drawn as
    // part of the card.
    var shareMode by remember {
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()
    val captureController = rememberCaptureController()
    // capture() on the controller renders this block to an image and delivers it here; only a
    // non-null bitmap is converted to an Android bitmap and shared.
    Capturable(
        controller = captureController,
        onCaptured = { bitmap, e ->
            bitmap?.let {
                ExtraMthd.shareImage(it.asAndroidBitmap(), context)
            }
        },
    ) {
        val clickModifier = if (enableMenu) {
            modifier.clickable {
                // Toggles rather than only opening, so a second tap on the card while the flag is
                // set clears it.
                showMenu = !showMenu
            }
        } else modifier

        WaveCard(
            modifier = clickModifier,
            border = BorderStroke(
                1.dp,
                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f)
            ),
        ) {
            GridItemCardContent(
                context,
                prod,
                isPrimary,
                coroutineScope,
                captureController,
                shareMode
            )


        }
        OnClick(
            showMenu = showMenu,
            navController = navController,
            price = prod
        ) {
            showMenu = false
        }
    }
}

/**
 * Shows a pill with add and remove icons around the current basket count and unit name. The
 * default hiltViewModel() supplies the view model from the nearest owner, so counters under the
 * same owner share one basket state.
 */
@Composable
internal fun Counter(
    price: ProductWithCatAndPrice,
    tint: Color,
    modifier: Modifier = Modifier,
    secUnit: Boolean = false,
    vm: AllProductsScreenVM = hiltViewModel()
) {
    // An Int argument to RoundedCornerShape is a percentage, so 100 rounds the ends fully into a
    // pill.
    Row(
        modifier = modifier
            .background(color = tint, shape = RoundedCornerShape(100))
            .padding(1.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = "add",
            modifier = modifier
                .clickable {
                    // The secUnit flag tells the view model which unit the added quantity is in.
                    vm.addToBasket(
                        price,
                        secUnit
                    )
                }
                .padding(3.dp)
                .weight(1f),
            tint = MaterialTheme.colorScheme.onPrimary
        )
        // The count is re-read from the view model on each recomposition and handed to
        // WaveAnimatedContent as its target state.
        WaveAnimatedContent(targetState = vm.countPrdInBasket(productWithCatAndPrice = price, secUnit)) {
            Text(
                "$it ${if (secUnit) price.product.secondaryUnit else price.product.unit}",
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .weight(1f),
                color = MaterialTheme.colorScheme.onPrimary,
            )
        }
        Icon(
            imageVector = Icons.Rounded.Remove,
            contentDescription = "min",
            modifier = Modifier
                .clickable {
                    // This is the mirror of the add handler: the same product and unit flag are
                    // passed to the removal call.
                    vm.removeFromBasket(
                        price,
                        secUnit
                    )
                }
                .padding(3.dp)
                .weight(1f),
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}

/**
 * Composes nothing while showMenu is false. Otherwise it shows a dialog with the product name, a
 * square picture and an optional description, plus two buttons that navigate to the AddNewProduct
 * route with the product id as an "id" query argument.
 */
@Composable
private fun OnClick(
    showMenu: Boolean,
    navController: NavController,
    price: ProductWithCatAndPrice,
    onDismissRequest: () -> Unit,
) {
    if (showMenu) {
        val context = LocalContext.current
        // Both outside taps and back presses go to onDismissRequest, which is the caller's way of
        // clearing its flag.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(onClick = {
                    val id = price.product.id
                    navController.navigate(ProductRoutes.AddNewProduct + "?id=$id")
                }) {
                    Text("ویرایش")
                }
            },

            dismissButton = {
                    TextButton(onClick = {
                        navController.navigate(ProductRoutes.AddNewProduct + "?id=${price.product.id}")
                    }) {
                        Text("قیمت گذاری")
                    }
            },
            title = { Text(text = price.product.name, modifier = Modifier.fillMaxWidth()) },
            text = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // fillMaxWidth plus aspectRatio(1f) gives the picture a square area as wide as
                    // the dialog content.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        ProductIconSquare(context, price.product.id)
                    }

                    // If the description is null or blank, the divider and text are both skipped,
                    // leaving only the picture.
                    if (price.product.desc?.isNotBlank() == true) {
                        Divider()

                        Text(
                            price.product.desc.toString(),
                            modifier = Modifier.padding(4.dp),
                            textAlign = TextAlign.Right
                        )
                    }

                }

            },

            )

    }
}

/** A catalogue card's body: picture, name, sell price, the counter and (outside share mode) sharing the card as a picture. */
@Composable
private fun GridItemCardContent(
    context: Context,
    prod: ProductWithCatAndPrice,
    isPrimary: Boolean,
    scope: CoroutineScope,
    captureController: CaptureController,
    shareMode: Boolean
) {
    // The price line applies the same rule as pricePrice in the list row: the lowest-level SELL
    // price, or "0" when there is none.
    Column(Modifier.padding(6.dp), Arrangement.spacedBy(4.dp), Alignment.CenterHorizontally) {
        ProductIconSquare(context, prod.product.id)
        Text(prod.product.name, style = MaterialTheme.typography.titleSmall)
        Text(Extra.seRaghmBandi(prod.prices?.filter { it.price_type == "SELL" }?.minByOrNull { it.price_level }?.price_price ?: "0"))
        if (!shareMode) {
            Counter(prod, if (isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary, Modifier.fillMaxWidth())
            // Capture is started in the remembered coroutine scope; the resulting image arrives in
            // the onCaptured callback of the enclosing Capturable, not here.
            IconButton({ scope.launch { captureController.capture() } }) { Icon(Icons.Rounded.Share, "اشتراک") }
        }
    }
}
