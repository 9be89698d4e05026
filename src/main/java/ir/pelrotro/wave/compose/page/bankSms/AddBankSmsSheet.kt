package ir.pelrotro.wave.compose.page.bankSms

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ir.pelrotro.wave.AccountingPart.activity.adds.SumbitSmsActivity
import ir.pelrotro.wave.compose.navigation.ActivityRoute

/**
 * Saving one bank SMS (as a transaction, installment, personal-loan installment or receipt) is
 * SumbitSmsActivity's job; both the sheet and the full-screen route open it for [smsId].
 */
@Composable
fun AddBankSmsSheet(smsId: Long, navController: NavHostController, isSheet: Boolean) {
    ActivityRoute(navController) { c -> Intent(c, SumbitSmsActivity::class.java).putExtra("SMSID", smsId.toInt()) }
}
