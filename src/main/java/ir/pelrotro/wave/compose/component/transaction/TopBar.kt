/*
 * Renders the transactions screen's top bar in one of two modes, chosen by whether the view
 * model's selectedResult is empty. With nothing selected, it shows a titled bar whose only action
 * is a report button, and that button appears only while the collected searchResult is non-empty.
 * With a selection, it shows delete, share and overflow buttons; apart from share, these only set
 * view-model flags for dialogs shown elsewhere. Share turns the selected transactions into plain
 * text and hands it to the system share chooser.
 */
package ir.pelrotro.wave.compose.component.transaction

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM

@Composable
fun TransactionTopBar(navController: NavController, vm: TransactionScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // Any non-empty selection swaps the whole bar, giving a blank title and no doc link, while
    // back still pops the navigation stack.
    if (vm.selectedResult.isEmpty()) {
        SimpleTopBar(title = "تراکنش ها", actions = {
            if (vm.searchResult.collectAsState().value.isNotEmpty())
                IconButton(onClick = { vm.isShowExcelReportdialog.value = true }) {
                    Row {
                        Icon(
                            painter = painterResource(id = R.drawable.excel_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .size(36.dp)
                                .padding(7.dp)
                        )
                    }
                }

        }, doc = Docs.Urls.ManagePersonalTransaction, onBackClicked = { navController.popBackStack() })
    } else
        SimpleTopBar(
            title = "", actions = {
                IconButton(onClick = { vm.showConfirmDeleteDialog.value = true }) {
                    // Nothing is deleted here; the button only raises showConfirmDeleteDialog so a
                    // confirmation can run first.
                    Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
                }
                IconButton(onClick = {
                    showShareTransaction(context, vm.selectedResult.toList())
                }) {
                    Icon(imageVector = Icons.Default.Share, contentDescription = null)
                }

                IconButton(onClick = {
                    vm.isShowDropMenu.value = true
                }) {
                    Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                }

                DropdownMenu(
                    expanded = vm.isShowDropMenu.value,
                    onDismissRequest = { vm.isShowDropMenu.value = false }) {
                    DropdownMenuItem(text = {
                        Text("تغییر گروه")
                    }, onClick = {
                        vm.isShowChangeGroup.value = true
                    })
                    DropdownMenuItem(text = {
                        Text("تغییر حساب")
                    }, onClick = {
                        vm.isShowChangeAccount.value = true
                    })
                }
            },
            onBackClicked = { navController.popBackStack() })
}


/**
 * Builds one text block per transaction. Each block holds the formatted amount and sign, the money
 * unit and a kind label, then the card (or wallet) and category, the optional description, the
 * time and the converted date. Blank lines separate the blocks, and the result goes out as an
 * ACTION_SEND text.
 */
private fun showShareTransaction(
    context: Context,
    anyTransactionWithCardAndCatList: List<AnyTransactionWithCardAndCat>
) {
    val builder = StringBuilder()
    // Only a matching branch reassigns title, so when no branch matches, the previous
    // transaction's label (or this initial one) is reused and no sign is appended.
    var title = "(تراکنش)"

    anyTransactionWithCardAndCatList.forEach {
        builder.append(Extra.seRaghmBandi(it.transaction.price))

        // Branches are tested in order, so any type containing "trans" is handled by the first
        // branch even if it would also match a later pattern.
        when {
            it.transaction.type.contains("trans") -> {
                // Stripping "trans" leaves the remainder. For example, "trans+" leaves "+" and
                // gets a plus sign, while a remainder containing "FROM:" counts as incoming (+)
                // and one containing "TO:" counts as outgoing (-).
                when (val type = it.transaction.type.replace("trans", "")) {
                    "+" -> {
                        builder.append("+")
                        title = "(تراکنش)"
                    }

                    "-" -> {
                        builder.append("-")
                        title = "(تراکنش)"
                    }

                    else -> {
                        if (type.contains("FROM:")) {
                            builder.append("+")
                            title = "(انتقال به کارت)"
                        } else if (type.contains("TO:")) {
                            builder.append("-")
                            title = "(انتقال از کارت)"
                        }
                    }
                }
            }

            it.transaction.type.startsWith("installment-") -> {
                builder.append("-")
                title = "(قسط)"
            }

            it.transaction.type.startsWith("loan+") -> {
                builder.append("+")
                title = "(وام)"
            }

            // The sign is "-" if the type contains any "-", otherwise "+". The label is the check
            // one only when the type contains Receive.CHECK's string form; any other type here
            // gets the cash label.
            it.transaction.type.contains("rcv") -> {
                builder.append(if (it.transaction.type.contains("-")) "-" else "+")
                title =
                    if (it.transaction.type.contains(Receive.CHECK.toString())) "(چک)" else "(نقد)"
            }

            // "pinstallment" and "ploan" cannot collide with the "installment-" and "loan+"
            // checks, because those use startsWith.
            it.transaction.type.startsWith("pinstallment") -> {
                builder.append(if (it.transaction.type.contains("+")) "+" else "-")
                title = "(قسط قرض)"
            }

            it.transaction.type.startsWith("ploan") -> {
                builder.append(if (it.transaction.type.contains("+")) "+" else "-")
                title = "(قرض)"
            }

        }
        // A new Setting is created for every transaction just to read moneyUnitText.
        builder.append(
            " ${Setting(context).moneyUnitText} $title \n"
        )
        // A transaction without a card is shown under the wallet label instead of a card name.
        builder.append("${it.card?.name ?: "کیف پول"} - ${it.category.name} \n")

        if (!it.transaction.desc.isNullOrBlank()) {
            builder.append("${it.transaction.desc} \n")
        }
        builder.append("${it.transaction.time} \n")
        builder.append("${Extra.Milady2Persian(it.transaction.f_date, false, true)} \n")
        builder.append(" \n \n ")
    }


    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, "حسابداری شخصی موج ")
        putExtra(Intent.EXTRA_TEXT, builder.toString())
    }
    // Wrapping in createChooser makes the system list matching apps on every share; the intent is
    // started with the composable's LocalContext.
    context.startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری تراکنشها"))

}
