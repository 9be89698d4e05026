package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.page.receive.AddReceivePage
import ir.pelrotro.wave.compose.page.receive.EditReceivePage
import ir.pelrotro.wave.compose.screen.common.ReceivesScreen
import ir.pelrotro.wave.compose.screen.common.SearchReceive

/**
 * Registers the receive list, add/edit, edit-by-id and search destinations; each route string is
 * the key callers must match exactly.
 */
fun NavGraphBuilder.receiveRoutes(navController: NavHostController) {
    composable("AllReceive") { ReceivesScreen(navController) }
    composable(
        route = "AddEditReceive" +
                "/{isNew}?sms_ids={smsIds}&invoice_id={invoiceId}&notif_code={notifCode}&is_receive={isReceive}&obj_receives={objectReceives}&customerId={customerId}"
    ) { backStackEntry ->
        val isNew = backStackEntry.arguments?.getString("isNew")?.toBoolean() ?: true
        // A missing or non-numeric invoice_id falls back to Receive.invoice_NONESET rather than
        // null, so the page always gets an Int.
        val invoiceId = backStackEntry.arguments?.getString("invoiceId")?.toIntOrNull() ?: Receive.invoice_NONESET
        val notifCode = backStackEntry.arguments?.getString("notifCode")?.toIntOrNull()
        // Kotlin's String?.toBoolean() yields false for null, so an absent is_receive means false,
        // unlike isNew which defaults to true.
        val isReceive = backStackEntry.arguments?.getString("isReceive").toBoolean()
        val customerId = backStackEntry.arguments?.getString("customerId")?.toLongOrNull()
        val typeObjectReceives = backStackEntry.arguments?.getString("objectReceives")
        val listType = object : TypeToken<List<Receive>>() {}.type
        // Convert the JSON string back to a List of Receive objects if it's not null
        val objectReceives = typeObjectReceives?.let {
            Gson().fromJson<List<Receive>>(it, listType)
        } ?: emptyList() // Handle the case where it's null


        val typeSmsIds = backStackEntry.arguments?.getString("smsIds")
        // Convert the encoded string back into a List
        val smsIds = typeSmsIds?.removeSurrounding("[", "]")?.split(",")?.map { it.trim().toLong() }
        print("smsIds: $smsIds")
        AddReceivePage(
            isAdd = isNew,
            invoiceId = invoiceId,
            notificationCode = notifCode,
            isReceive = isReceive,
            customerId = customerId,
            objectReceives= objectReceives,
            nav = navController,
            smsReqIds = smsIds
        )
    }

    composable(
        route = "EditReceiveById" + "/{id}"
    ) { backStackEntry ->
        backStackEntry.arguments?.getString("id")?.toIntOrNull()?.let {
            EditReceivePage(id = it, nav = navController)
        }
    }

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

        SearchReceive(
            nav = navController,
            category = category,
            denomination = typeCard,
            typeReceive = typeReceive,
            customer = customer,
            fromDate = fromDate,
            toDate = toDate
        )
    }

}
