/*
 * Sends each personal-loan route to its older activity. Adding and editing share one activity for
 * loans and one for their installments, and the extra key decides which case applies.
 */
package ir.pelrotro.wave.compose.navigation

import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.AccountingPart.activity.adds.AddPInstallmentActivity
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllP_LoanActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddPLoanActivity

fun NavGraphBuilder.pLoanRoutes(navController: NavHostController) {
    composable("AddPLoan") {
        OldScreenRoute(navController) { Intent(it, AddPLoanActivity::class.java) }
    }
    composable("EditPLoan/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toIntOrNull() ?: -1
        // "personalID" here is the loan to edit; without the extra, the same activity adds a new
        // loan.
        OldScreenRoute(navController) { Intent(it, AddPLoanActivity::class.java).putExtra("personalID", id) }
    }
    // A cid that is missing or not a number sends no customerID extra, unlike the notes route,
    // which uses -1 as its marker.
    composable("AllPLoan/{cid}") { entry ->
        val cid = entry.arguments?.getString("cid")?.toIntOrNull()
        OldScreenRoute(navController) {
            Intent(it, AllP_LoanActivity::class.java).apply { if (cid != null) putExtra("customerID", cid) }
        }
    }
    // For a new installment, "personalID" names its parent loan; -1 is sent when the id cannot be
    // parsed.
    composable("AddPInstallment/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toIntOrNull() ?: -1
        OldScreenRoute(navController) { Intent(it, AddPInstallmentActivity::class.java).putExtra("personalID", id) }
    }
    composable("EditPInstallment/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toIntOrNull() ?: -1
        // Editing puts the installment's own id under "p_installment_key" instead of the loan id.
        OldScreenRoute(navController) { Intent(it, AddPInstallmentActivity::class.java).putExtra("p_installment_key", id) }
    }
}
