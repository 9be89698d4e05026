/*
 * Sends each loan route to its older activity, turning path arguments into the intent extras that
 * activity reads.
 */
package ir.pelrotro.wave.compose.navigation

import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.AccountingPart.activity.EditLoanActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddInstallmentActivity
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllLoanActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddLoanActivity

fun NavGraphBuilder.loanRoutes(navController: NavHostController) {
    composable("AddLoan") {
        OldScreenRoute(navController) { Intent(it, AddLoanActivity::class.java) }
    }
    // A missing or non-numeric id becomes -1L. It is put as a Long, so the activity must read
    // "loan_id" as a Long.
    composable("EditLoan/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toLongOrNull() ?: -1L
        OldScreenRoute(navController) { Intent(it, EditLoanActivity::class.java).putExtra("loan_id", id) }
    }
    // For example, "AllLoan/7/x" sends card_id -1 and customerID 7. A non-numeric cid sends no
    // customerID extra at all.
    composable("AllLoan/{cid}/{cardId}") { entry ->
        val cid = entry.arguments?.getString("cid")?.toIntOrNull()
        val cardId = entry.arguments?.getString("cardId")?.toIntOrNull() ?: -1
        OldScreenRoute(navController) {
            Intent(it, AllLoanActivity::class.java).putExtra("card_id", cardId)
                .apply { if (cid != null) putExtra("customerID", cid) }
        }
    }
    // Editing an installment reuses AddInstallmentActivity; the id goes as a Long under
    // "installment_key", and -1L is used when it cannot be parsed.
    composable("EditInstallment/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toLongOrNull() ?: -1L
        OldScreenRoute(navController) { Intent(it, AddInstallmentActivity::class.java).putExtra("installment_key", id) }
    }
}
