package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.SwapHoriz
import androidx.compose.ui.graphics.vector.ImageVector

object CoreIcons {
    val CheckIcon: ImageVector = Icons.Rounded.Check
    val Transactions: ImageVector = Icons.Rounded.SwapHoriz
}

fun getIconHelpOutline(): ImageVector = Icons.AutoMirrored.Outlined.HelpOutline

object FaStrings {
    const val TRANSACTION_CHANGE_ACCOUNT_DIALOG_TITLE = "انتقال به حساب دیگر"
}

/** Invoice kind filter of the buy and sell report; the order is the report's filter code. */
enum class FactorAndKalaType { All, Sell, Buy }
