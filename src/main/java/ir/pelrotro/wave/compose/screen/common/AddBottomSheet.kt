/*
 * Builds the bottom-sheet menu of creation shortcuts, shown as a navigation destination that
 * closes itself by popping the back stack. AddTransSheet hands Content to
 * BottomCardForNavController as its body, and Content lays out three Folder groups of Shortcut
 * entries. Each Folder draws a tinted tab over a tinted body holding a three-column grid of icon
 * buttons. Shortcuts either start AddInvoiceActivity with intent extras or call
 * navController.navigate with a route string, using the NavController that AddTransSheet received.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.IncompleteCircle
import androidx.compose.material.icons.rounded.MoveDown
import androidx.compose.material.icons.rounded.NoteAdd
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.Person4
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat.startActivity
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController

@Composable
fun AddTransSheet(navController: NavController) {
    // Both the sheet's dismiss request and the system back press below pop the same back-stack
    // entry, so either one closes the sheet.
    BottomCardForNavController(
        contents = {
            Content(navController)
        },
        onDismissRequest = {
            navController.popBackStack()
        },
        getScreenTitle = {
            "قابلیت جدید اضافه کنید :"
        }
    )
    // Registered after the sheet so that system back returns to the previous destination through
    // popBackStack.
    BackHandler {
        navController.popBackStack()
    }
}

@Composable
fun Content(
    navController: NavController
) {
    // The column scrolls because the folders, at 24dp spacing, can be taller than the sheet.
    val scrollState = rememberScrollState()
    // The context is read once during composition and captured by every invoice lambda below,
    // where startActivity needs it to build and launch the intent.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The first folder's invoice shortcuts pass issellfactor = 1, and its third shortcut
        // navigates with is_receive=true, unlike the second folder.
        Folder(
            title = "فروش",
            bgColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            shortcuts = listOf(
                Shortcut(
                    title = "فاکتور فروش",
                    icon = Icons.Rounded.ReceiptLong
                ) {
                    // ContextCompat.startActivity is called with a null options bundle, so the
                    // activity starts with default options. isnew = true is passed on every
                    // invoice intent in this file.
                    val intent = Intent(context, AddInvoiceActivity::class.java)
                    intent.putExtra("issellfactor", 1)
                    intent.putExtra("isnew", true)
                    startActivity(context, intent, null)
                },
                Shortcut(
                    title = "پیش فاکتور فروش",
                    icon = Icons.Rounded.NoteAdd,
                ) {
                    // Same intent as the shortcut above plus ispreinvoice = true, so these two
                    // shortcuts differ only in that one extra.
                    val intent = Intent(context, AddInvoiceActivity::class.java)
                    intent.putExtra("issellfactor", 1)
                    intent.putExtra("isnew", true)
                    intent.putExtra("ispreinvoice", true)
                    startActivity(context, intent, null)
                },
                Shortcut(
                    title = "دریافتی/ درآمد",
                    icon = Icons.Rounded.Payments,
                ) {
                    // The route carries the path argument true and the query argument
                    // is_receive=true; the second folder's counterpart changes only is_receive to
                    // false.
                    navController.navigate("AddEditReceive/true?is_receive=true")
                }
            )
        )
        // Mirrors the first folder with issellfactor = 0 and is_receive=false, coloured from the
        // secondary scheme pair.
        Folder(
            title = "خرید",
            bgColor = MaterialTheme.colorScheme.secondary,
            contentColor = MaterialTheme.colorScheme.onSecondary,
            shortcuts = listOf(
                Shortcut(
                    title = "فاکتور خرید",
                    icon = Icons.Rounded.ReceiptLong
                ) {
                    val intent = Intent(context, AddInvoiceActivity::class.java)
                    intent.putExtra("issellfactor", 0)
                    intent.putExtra("isnew", true)
                    startActivity(context, intent, null)
                },
                Shortcut(
                    title = "پیش فاکتور خرید",
                    icon = Icons.Rounded.NoteAdd,
                    onClick = {
                        val intent = Intent(context, AddInvoiceActivity::class.java)
                        intent.putExtra("issellfactor", 0)
                        intent.putExtra("isnew", true)
                        intent.putExtra("ispreinvoice", true)
                        startActivity(context, intent, null)
                    }
                ),
                Shortcut(
                    title = "پرداختی/ هزینه",
                    icon = Icons.Rounded.Payments,
                ) {
                    navController.navigate("AddEditReceive/true?is_receive=false")
                }
            )
        )
        // This folder uses onBackground as its fill and background as its icon colour, so its
        // buttons invert the sheet's colours. Its six shortcuts fill two full rows of three.
        Folder(
            title = "شخصی",
            bgColor = MaterialTheme.colorScheme.onBackground,
            contentColor = MaterialTheme.colorScheme.background,
            shortcuts = listOf(
                Shortcut(
                    title = "تراکنش شخصی",
                    icon = Icons.Rounded.AddCircle
                ) {
                    navController.navigate("AddTransaction")
                },
                Shortcut(
                    title = "انتقال وجه",
                    icon = Icons.Rounded.MoveDown
                ) {
                    navController.navigate("AddTransferMoney")
                },
                Shortcut(title = "ثبت وام", icon = Icons.Rounded.AccountBalance) {
                    navController.navigate("AddLoan")
                },
                Shortcut(title = "ثبت قرض", icon = Icons.Rounded.Person4) {
                    navController.navigate("AddPLoan")
                },
                Shortcut(title = "بودجه جدید", icon = Icons.Rounded.IncompleteCircle) {
                    navController.navigate("AddBudget")
                },
                Shortcut(title = "یادداشت جدید", icon = Icons.Rounded.EditNote) {
                    navController.navigate("AddNote")
                }
            )
        )
    }
}

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in. The tab and the body share one faded colour, so
 * together they read as a single folder shape.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Folder(
    title: String,
    bgColor: Color,
    contentColor: Color,
    shortcuts: List<Shortcut>
) {
    // At 20% alpha the fill tint and the title text both derive from bgColor. The title uses the
    // full-strength colour so it stays readable on the tint.
    val faded = bgColor.copy(alpha = 0.2f)
    Column(
        modifier = Modifier
    ) {
        // The title is centred over the whole tab, which is 60dp of box plus 45dp of canvas, 105dp
        // wide and 40dp tall.
        Box(contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier
                    .height(40.dp)
            ) {
                // Only the top-start corner is rounded; the bottom edge meets the body below with
                // no gap.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(60.dp)
                        .background(
                            faded,
                            shape = RoundedCornerShape(topStart = 24.dp)
                        )
                )
                // Slanted right edge of the folder tab
                Canvas(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(45.dp)
                ) {
                    // The closed fill runs from the top midpoint to the top-right, down to the
                    // bottom-right, then to the bottom-left. The left edge therefore slopes, and
                    // the top-left triangle stays unpainted; at 45dp wide, that gap is 22.5dp
                    // across at the top.
                    val path = Path()
                    val height = this.size.height
                    val width = this.size.width
                    path.moveTo(width / 2, 0f)
                    path.lineTo(width, 0f)
                    path.lineTo(width, height)
                    path.lineTo(0f, height)
                    drawPath(
                        path,
                        color = faded
                    )
                }
            }
            // Padding keeps the text 7dp clear of the tab's edges when it is centred.
            Text(
                text = title,
                modifier = Modifier.padding(7.dp),
                color = bgColor
            )
        }
        // The top-start corner is left square so the body joins flush under the tab. The other
        // three corners are rounded at 24dp.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    faded,
                    shape = RoundedCornerShape(
                        topEnd = 24.dp,
                        bottomStart = 24.dp,
                        bottomEnd = 24.dp
                    )
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = 3
        ) {
            // Every cell takes weight 1f, and with maxItemsInEachRow = 3 each full row is split
            // into three equal columns.
            shortcuts.forEach { shortcut ->
                Column(
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 12.dp)
                        .weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The button's onClick is the shortcut's own lambda, so whatever it launches
                    // or navigates to runs directly on tap.
                    FilledIconButton(
                        onClick = shortcut.onClick,
                        modifier = Modifier.size(55.dp),
                        shape = RoundedCornerShape(18.dp),
                        colors = IconButtonDefaults.filledIconButtonColors(
                            containerColor = bgColor,
                            contentColor = contentColor
                        )
                    ) {
                        // The shortcut title doubles as the icon's content description for
                        // accessibility.
                        Icon(
                            imageVector = shortcut.icon,
                            contentDescription = shortcut.title,
                            modifier = Modifier.size(25.dp)
                        )
                    }
                    Text(
                        text = shortcut.title,
                        modifier = Modifier.padding(top = 12.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // A weighted spacer fills out a last row that has fewer than three shortcuts. For the
            // three- and six-item lists here, size % 3 is 0, so no spacer is added. With five
            // items, 5 % 3 = 2 and the spacer gets weight 5 % 4 = 1.
            if (shortcuts.size % 3 > 0)
                Spacer(Modifier.weight((shortcuts.size % 4).toFloat()))
        }
    }
}
