package ir.pelrotro.wave.compose.navigation

import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.AccountingPart.activity.EditLoanActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddInstallmentActivity

fun NavGraphBuilder.loanRoutes(navController: NavHostController) {
    composable("AddLoan") {
        OldScreenRoute(navController) { oldScreen(it, "adds.AddLoanActivity") }
    }
    composable("EditLoan/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toLongOrNull() ?: -1L
        OldScreenRoute(navController) { Intent(it, EditLoanActivity::class.java).putExtra("loan_id", id) }
    }
    composable("AllLoan/{cid}/{cardId}") { entry ->
        val cid = entry.arguments?.getString("cid")?.toIntOrNull()
        val cardId = entry.arguments?.getString("cardId")?.toIntOrNull() ?: -1
        OldScreenRoute(navController) {
            oldScreen(it, "showAlls.AllLoanActivity").putExtra("card_id", cardId)
                .apply { if (cid != null) putExtra("customerID", cid) }
        }
    }
    composable("EditInstallment/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toLongOrNull() ?: -1L
        OldScreenRoute(navController) { Intent(it, AddInstallmentActivity::class.java).putExtra("installment_key", id) }
    }
}
