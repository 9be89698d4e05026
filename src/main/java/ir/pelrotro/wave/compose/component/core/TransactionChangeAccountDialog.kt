/*
 * Shows a Material 3 alert dialog with an icon, a centered title, a prompt and a card dropdown,
 * plus a single confirm button. The dialog holds no state of its own. The current card comes in as
 * a parameter, and each pick in the dropdown is passed up through onCardChange. Dismissing or
 * confirming only invokes the caller's callbacks, so the caller must store the chosen card and
 * pass it back for the dropdown to show it.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.model.common.Card

/*-------------------------------------
       Transaction Account Dialog
-------------------------------------*/

private val transactionChangeAccountDialogLambda1 = @Composable {
    // Rounded check icon with a Persian content description.
    Icon(
        Icons.Rounded.Check,
        "تایید",
    )
}

/**
 * The nullable card is handed unchanged to the dropdown. The onConfirmClick callback receives no
 * card, so the caller must already hold the last card sent through onCardChange when it runs.
 */
@Composable
fun TransactionChangeAccountDialog(
    onCloseClick: () -> Unit,
    card: Card?,
    cardList: List<Card>,
    navController: NavController,
    onCardChange: (card: Card) -> Unit,
    onConfirmClick: () -> Unit
) {
    // onDismissRequest fires on a back press or a tap outside the dialog, and it routes both to
    // onCloseClick.
    AlertDialog(
        onDismissRequest = {
            onCloseClick()
        },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // This is the dialog's only button, and no dismissButton is supplied, so leaving
                // without confirming relies on onDismissRequest.
                IconButton(
                    onClick = {
                        onConfirmClick()
                    },
                    content = {
                        Icon(
                            CoreIcons.CheckIcon,
                            modifier = Modifier.size(24.dp),
                            contentDescription = null
                        )
                    }
                )
            }
        },
        icon = {
            Icon(
                CoreIcons.Transactions,
                modifier = Modifier.size(24.dp),
                contentDescription = null
            )
        },
        title = {
            Text(
                FaStrings.TRANSACTION_CHANGE_ACCOUNT_DIALOG_TITLE,
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        },
        text = {
            Column(
                modifier = Modifier.padding(5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // End alignment follows the layout direction, so the side this text sits on
                // depends on whether the locale reads left-to-right or right-to-left.
                Text(
                    "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0647\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0628\u0647 \u0686\u0647 \u062d\u0633\u0627\u0628\u06cc \u0645\u0646\u062a\u0642\u0644 \u0634\u0648\u0646\u062f\u061f",
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End
                )
                // The navController is passed through untouched, and every selection is forwarded
                // to onCardChange.
                CardsDropdownMenu(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    card = card,
                    cardList = cardList,
                    navController = navController,
                    onCardChange = {
                        onCardChange(it)
                    })
            }
        },
    )
}
