package ir.pelrotro.wave.compose.navigation

import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.AccountingPart.activity.adds.AddPInstallmentActivity

fun NavGraphBuilder.pLoanRoutes(navController: NavHostController) {
    composable("AddPLoan") {
        OldScreenRoute(navController) { oldScreen(it, "adds.AddPLoanActivity") }
    }
    composable("EditPLoan/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toIntOrNull() ?: -1
        OldScreenRoute(navController) { oldScreen(it, "adds.AddPLoanActivity").putExtra("personalID", id) }
    }
    composable("AllPLoan/{cid}") { entry ->
        val cid = entry.arguments?.getString("cid")?.toIntOrNull()
        OldScreenRoute(navController) {
            oldScreen(it, "showAlls.AllP_LoanActivity").apply { if (cid != null) putExtra("customerID", cid) }
        }
    }
    composable("AddPInstallment/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toIntOrNull() ?: -1
        OldScreenRoute(navController) { Intent(it, AddPInstallmentActivity::class.java).putExtra("personalID", id) }
    }
    composable("EditPInstallment/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toIntOrNull() ?: -1
        OldScreenRoute(navController) { Intent(it, AddPInstallmentActivity::class.java).putExtra("p_installment_key", id) }
    }
}
