/*
 * Shows a modal dialog for moving the selected items to another category. The dialog keeps no
 * state of its own: the current choice comes in as category, and a pick in CategorySelector goes
 * back up through onCategoryChange as a nullable id. The caller must pass the new value back in
 * for the selector to show it. Confirm and dismiss only call their callbacks, so closing the
 * dialog and doing the move are both left to the caller.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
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
import ir.pelrotro.wave.compose.model.common.Category

@Composable
fun TransactionChangeCatDialog(
        onCloseClick: () -> Unit,
        category: Category?,
        onCategoryChange: (Int?) -> Unit,
        onConfirmClick: () -> Unit
) {

    // The dismiss request, raised by a tap outside the dialog or by the back action, goes only to
    // onCloseClick, so dismissing never counts as confirming.
    AlertDialog(
            onDismissRequest = { onCloseClick() },
            confirmButton = {
                Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                ) {
                    // A click calls onConfirmClick with no check on category, even when it is
                    // null, so the caller decides what a missing selection means.
                    IconButton(
                            onClick = { onConfirmClick() }
                    ) {
                        // The contentDescription gives screen readers a label, because the button
                        // has an icon and no text.
                        Icon(
                                Icons.Rounded.Check,
                                contentDescription = "confirm move category"
                        )
                    }


                }

            },
            icon = {
                Icon(
                        Icons.Filled.Info,
                        contentDescription = "information"
                )
            },
            title = {
                Text(text = "هشدار")
            },
            text = {
                Column(
                        modifier = Modifier.padding(5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                ) {
                    // TextAlign.End together with the column's Alignment.End keeps each wrapped
                    // line flush with the end edge, both in each text block and in the column.
                    Text(
                            text = "تراکنشها،چکها، اقساط و وامهای انتخاب شده به دسته بندی زیر منتقل شوند:",
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.End
                    )
                    // This bold label heads the selector directly below it.
                    Text(
                            text = "انتخاب دسته مقصد:",
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                    )

                    // catType and catMode are fixed here, not taken from the selected items. The
                    // note below tells the user why the destination choice is narrowed, so change
                    // the values and the note together.
                    CategorySelector(
                            category = category,
                            catType = 21,
                            catMode = 1443,
                            onCategorySelect = { onCategoryChange(it) }
                    )
                    // This note gives the reason for the fixed catType and catMode passed to
                    // CategorySelector above, so it has to stay consistent with those values.
                    Text(
                            text = "* از آنجاییکه ممکن است موارد انتخاب شده هم از نوع دریافتی و هم از نوع هزینه باشند، صرفا میتوانید موارد انتخاب شده را به دسته هایی که از نوع ؛دریافتی و هزینه؛ هستند منتقل نمایید.",
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.End
                    )

                }
            }
    )
}
