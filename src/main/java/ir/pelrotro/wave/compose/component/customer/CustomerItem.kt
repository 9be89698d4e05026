/*
 * Renders customer rows for Compose lists and wires a few contact actions to them. The first
 * CustomerItem is a plain ListItem row that passes the tapped customer back to its caller. The
 * second takes a grouped-list entry as a Triple of optional section character, customer and
 * optional subtitle, draws a section header where one applies and hands the row to
 * CustomerListItem. IconItem and the deprecated CustomerOptions build a row of small action
 * buttons that navigate, open the map activity, share text or dial, and callPhoneNumber is the
 * dial helper they share.
 */
package ir.pelrotro.wave.compose.component.customer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material.icons.rounded.Place
import androidx.compose.material.icons.rounded.ShowChart
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Divider
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.Activity.CustomersOnMapActivity
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM
import java.io.Serializable

@Composable
fun CustomerItem(customer: Customer, onItemClick: (Customer) -> Unit = {}) {
    // The whole column, divider included, is the click target, and the callback receives the same
    // customer this row was built from.
    Column(modifier = Modifier.clickable { onItemClick.invoke(customer) }) {
        ListItem(
            headlineContent = { Text(customer.showName.toString()) },
            overlineContent = {
                if (!customer.subscriptCode.isNullOrBlank())
                    Text(customer.subscriptCode.toString())
            },
            supportingContent = {
                Text(customer.tel1 ?: "")
            },
            leadingContent = {
                CustomerIconWithPersonSelector(
                    customer,
                    {},
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        )

        // At 10% alpha the divider only faintly separates stacked rows.
        Divider(
            modifier = Modifier.alpha(0.1F)
        )
    }
}
@Composable
fun CustomerItem(index: Int, customer: Triple<Char?, Customer, String?>, searchMode:Boolean, selected:Boolean = false, onItemClick: () -> Unit) {

    Column (verticalArrangement = Arrangement.Center) {
        // The header appears only for entries that carry a section character, and never in search
        // mode, so filtered results show as a flat list.
        if (customer.first != null && !searchMode) {
            // A star character marks the favourites group and is drawn as a star icon; any other
            // character, such as 'A', is shown as bold text.
            if(customer.first!! != '*')
                Text(customer.first.toString(), color = MaterialTheme.colorScheme.secondary, fontWeight = FontWeight.Bold)
            else
                Icon(Icons.Rounded.Star, "fav_customer", tint = MaterialTheme.colorScheme.secondary)

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                thickness = 0.8.dp,
                color = MaterialTheme.colorScheme.secondary.copy(alpha = 0.3F)
            )
        }
        // Only the row below reacts to clicks; the header above it does not.
        CustomerListItem(customer, index, selected = selected, onClick = onItemClick)
    }

}

@Composable
private fun CustomerListItem(customer: Triple<Char?, Customer, String?>, index: Int, selected:Boolean = false, onClick: () -> Unit) {
    // The prefix falls back from subscriptCode to economicnumbers; for example, a blank
    // subscriptCode with economicnumbers "123" gives the title "123: " followed by the name, and
    // null is used when both are blank.
    val subscriptCode = if (!customer.second.subscriptCode.isNullOrBlank())
        customer.second.subscriptCode
    else if (!customer.second.economicnumbers.isNullOrBlank())
        customer.second.economicnumbers
    else null

    // The clickable comes before the background, and a selected row gets a rounded
    // primaryContainer fill while other rows stay transparent.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .background(color = if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent, shape = RoundedCornerShape(14.dp)),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FilledIconButton(
            onClick = {  },
            modifier = Modifier.size(50.dp),
            colors = if (index % 2 == 0)
                IconButtonDefaults.filledIconButtonColors(
                    containerColor = MaterialTheme.colorScheme.secondary
                )
            else IconButtonDefaults.filledIconButtonColors()
        ) {
            CustomerIconWithPersonSelector(customer.second, {}, iconSize = 50.dp, tint = MaterialTheme.colorScheme.onPrimary)
        }
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            // The name is always shown and the code prefix with its colon only when a code was
            // found above.
            Text((if (!subscriptCode.isNullOrBlank()) "$subscriptCode: " else "") + customer.second.showName, color = MaterialTheme.colorScheme.onSurface)
            // The third Triple value is an optional subtitle drawn at 60% alpha, and a null value
            // omits the line.
            customer.third?.let {
                Text(it, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6F))
            }
        }
    }
}

@Composable
private fun IconItem(
    vector: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = modifier,
    isSecondary: Boolean = false,
    onClick: () -> Unit
) {
    // Because iconModifier defaults to modifier, a caller's modifier is applied to both the 30dp
    // button and the 20dp icon inside it unless a separate icon modifier is given.
    FilledIconButton(
        onClick = onClick,
        modifier = modifier.size(30.dp),
        colors = if (isSecondary)
            IconButtonDefaults.filledIconButtonColors(
                containerColor = MaterialTheme.colorScheme.secondary
            )
        else IconButtonDefaults.filledIconButtonColors()

    ) {
        Icon(vector, title, modifier = iconModifier.size(20.dp))
    }
}


@Deprecated("not need")
@Composable
private fun CustomerOptions(
    navController: NavController,
    customer: Customer,
    screenVM: AllCustomersScreenVM = hiltViewModel()
) {
    // The context is captured during composition so the click lambdas below can start activities
    // and show toasts.
    val context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        IconItem(
            Icons.Rounded.ShowChart,
            title = "گ.عملکرد", isSecondary = false
        ) { navController.navigate("periodReport?customer=${customer.id}") }
        IconItem(
            Icons.Rounded.Note,
            title = "یادداشت", isSecondary = true
        ) { navController.navigate("AllNote/${customer.id}") }
        IconItem(Icons.Rounded.Place, title = "نقشه", isSecondary = false) {
            // The map activity receives showMode and the customer id, but it is started only when
            // at least one of loc1 or loc2 is non-empty; otherwise a toast is shown instead.
            val intent = Intent(context, CustomersOnMapActivity::class.java)
            intent.putExtra("showMode", true)
            // The cast makes putExtra pick its Serializable overload for the id.
            intent.putExtra("customerID", customer.id as Serializable?)
            if (customer.loc1.isNullOrEmpty() && customer.loc2.isNullOrEmpty())
                Toast.makeText(context, "مشخصات نقشه برای این طرف حساب تعریف نشده", Toast.LENGTH_LONG).show()
            else
                context.startActivity(intent)
        }
        IconItem(Icons.Rounded.Sms, title = "پیامک", isSecondary = false) {
            // ACTION_SEND wrapped in a chooser lets the user pick the app that handles the
            // plain-text share, and the phone number is attached only when tel1 has a value.
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            if (!customer.tel1.isNullOrEmpty()) {
                i.putExtra("address", customer.tel1)
            }
            i.putExtra(Intent.EXTRA_SUBJECT, "")
            context.startActivity(Intent.createChooser(i, "اشتراک گذاری"))
        }
        IconItem(Icons.Rounded.Call, title = "تماس", isSecondary = true) {

            // With two numbers the view model's flag is set so a dialog can let the user choose;
            // with one, that number is dialled directly; with none, a toast is shown.
            if (!customer.tel1.isNullOrEmpty() && !customer.tel2.isNullOrEmpty())
                screenVM.isShowPhoneNumberDialog.value = true
            else if (!customer.tel1.isNullOrEmpty()) {
                callPhoneNumber(context, customer.tel1)
            } else if (!customer.tel2.isNullOrEmpty())
                callPhoneNumber(context, customer.tel2)
            else Toast.makeText(context, "شماره تماسی وجود ندارد", Toast.LENGTH_LONG).show()

        }
    }
}

fun callPhoneNumber(context: Context, phoneNumber: String?) {
    // opens the dialer with the number filled in
    val callIntent = Intent(Intent.ACTION_VIEW)
    // Uri.encode percent-encodes the number so characters such as '#' or spaces survive in the tel
    // URI; the callers here only pass non-empty numbers.
    callIntent.data = Uri.parse("tel:" + Uri.encode(phoneNumber))
    //add new flag to start new Activity
    callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // ACTION_VIEW on a tel URI opens the dialer rather than placing the call, so no call
    // permission is needed.
    context.startActivity(callIntent)
}
