/*
 * Registers the receive destinations and bridges them to the older activity-based screens. The
 * add/edit route unpacks its path and query arguments, including a JSON list of receives and a
 * bracketed list of SMS ids. It then hands the first of each to AddReciveActivity as extras
 * through OldScreenRoute. Edit-by-id loads the record through DBAdapter. oldReceive copies a
 * Receive into the obj_recive form that the activity takes, loading its category and customer from
 * the database. The search route passes its filters straight to a composable.
 */
package ir.pelrotro.wave.compose.navigation

import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllRecivesActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.screen.common.SearchReceive

object ReceiveRoutes {
    const val AllReceive = "AllReceive"
    const val AddEditReceive = "AddEditReceive"
    const val EditReceiveById = "EditReceiveById"
    const val SearchReceive = "SearchReceive"
}

fun NavGraphBuilder.receiveRoutes(navController: NavHostController) {
    composable("AllReceive") { ActivityRoute(navController) { Intent(it, AllRecivesActivity::class.java) } }
    composable(
        route = "AddEditReceive" +
                "/{isNew}?sms_ids={smsIds}&invoice_id={invoiceId}&notif_code={notifCode}&is_receive={isReceive}&obj_receives={objectReceives}&customerId={customerId}"
    ) { backStackEntry ->
        val isNew = backStackEntry.arguments?.getString("isNew")?.toBoolean() ?: true
        // A missing or non-numeric invoice_id falls back to Receive.Invoice_NONESET rather than
        // null, so the page always gets an Int.
        val invoiceId = backStackEntry.arguments?.getString("invoiceId")?.toIntOrNull() ?: Receive.Invoice_NONESET
        val notifCode = backStackEntry.arguments?.getString("notifCode")?.toIntOrNull()
        // isReceive has no default: toBoolean on a nullable string gives false both for a missing
        // value and for any text other than true.
        val isReceive = backStackEntry.arguments?.getString("isReceive").toBoolean()
        val customerId = backStackEntry.arguments?.getString("customerId")?.toLongOrNull()
        val typeObjectReceives = backStackEntry.arguments?.getString("objectReceives")
        // The TypeToken keeps the List<Receive> element type at runtime, so Gson builds Receive
        // objects rather than generic maps.
        val listType = object : TypeToken<List<Receive>>() {}.type
        // Convert the JSON string back to a List of Receive objects if it's not null
        val objectReceives = typeObjectReceives?.let {
            Gson().fromJson<List<Receive>>(it, listType)
        } ?: emptyList() // Handle the case where it's null


        val typeSmsIds = backStackEntry.arguments?.getString("smsIds")
        // Convert the encoded string back into a List
        val smsIds = typeSmsIds?.removeSurrounding("[", "]")?.split(",")?.map { it.trim().toLong() }
        print("smsIds: $smsIds")
        // The old add screen does this job: the draft, the invoice and the customer go as its extras.
        OldScreenRoute(navController) { c ->
            Intent(c, AddReciveActivity::class.java).putExtra("isnew", isNew).putExtra("isDaryafti", isReceive)
                .putExtra("FactoRef", invoiceId)
                .apply { if (customerId != null) putExtra("customerId", customerId) }
                .apply { if (notifCode != null) putExtra("NotifCode", notifCode) }
                .apply { smsIds?.firstOrNull()?.let { putExtra("SMSID", it.toInt()) } }
                .apply { objectReceives.firstOrNull()?.let { putExtra("objrcv", oldReceive(c, it)) } }
        }
    }

    composable(
        route = "EditReceiveById" + "/{id}"
    ) { backStackEntry ->
        backStackEntry.arguments?.getString("id")?.toIntOrNull()?.let {
            OldScreenRoute(navController) { c ->
                Intent(c, AddReciveActivity::class.java).putExtra("isnew", false)
                    .putExtra("objrcv", DBAdapter(c).run { open(); getRecive(it).also { close() } })
            }
        }
    }

    // Every filter is optional; category, card and the dates stay as text, while receiveType and
    // customer become an Int, or null when absent or non-numeric.
    composable(
        route = "SearchReceive" +
                "?category={category}&card={card}&receiveType={receiveType}&customer={customer}&fromDate={fromDate}&toDate={toDate}"
    ) { backStackEntry ->
        val category = backStackEntry.arguments?.getString("category")
        val typeCard = backStackEntry.arguments?.getString("card")
        val typeReceive = backStackEntry.arguments?.getString("receiveType")?.toIntOrNull()
        val customer = backStackEntry.arguments?.getString("customer")?.toIntOrNull()
        val fromDate = backStackEntry.arguments?.getString("fromDate")
        val toDate = backStackEntry.arguments?.getString("toDate")

        SearchReceive(navController, category, typeCard, typeReceive, customer, fromDate, toDate)
    }

}

/** A receive handed over as an object (e.g. a draft from a bank SMS) in the old screen's form. */
private fun oldReceive(c: android.content.Context, r: Receive) = obj_recive().apply {
    // A Receive without an id is given 0 in the old form.
    id = r.id ?: 0
    recType = r.recType
    isDaryafti = r.isRecive
    ststus = r.status
    FactorRef = r.invoiceId
    CheckNo = r.checkNumber
    AddedDate = r.addedDate
    RecCheckDate = r.recCheckDate
    Comment = r.desc
    setAmount(r.price)
    card = Card(r.cardId)
    // Each call opens the database to load the category by catId and the customer. customerId is
    // held as text and narrowed to Int, so a null or non-numeric value leaves customer unset.
    DBAdapter(c).run { open(); category = getCat(r.catId); r.customerId?.toIntOrNull()?.let { customer = getCustomer(it) }; close() }
}
