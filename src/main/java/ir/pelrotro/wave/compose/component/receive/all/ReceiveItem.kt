/*
 * Draws one receipt or payment as a card. Tapping the card toggles an expanded state, which
 * reveals a details section and, on non-cash entries, swaps the date for the account name.
 * ReceiveItem owns that expanded flag and a status-dialog flag and passes both to the action row.
 * While the status flag is set it shows ChangeStatusDialog and hands the chosen status up to the
 * caller. MoreMenu is a dropdown with print, status, edit and remove entries. Remove goes through
 * ReceiveRemoveDialog, whose wording depends on whether the entry is incoming or outgoing, and
 * onRemove runs only after the user confirms there.
 */
package ir.pelrotro.wave.compose.component.receive.all

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LibraryBooks
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.receive.ChangeStatusDialog
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

/**
 * The composable keeps only UI flags of its own. Status changes, removal and edit taps all go back
 * to the caller through the three callbacks.
 */
@Composable
fun ReceiveItem(
    modifier: Modifier=Modifier,
    receive: ReceiveWithCardAndCat,
    onStatusChanged:(status:Int)->Unit,
    onRemove:()->Unit,
    onEditClick:()->Unit
) {

    // rememberSaveable keeps the expanded state when the activity is recreated, for example on
    // rotation, so an open card stays open.
    val isExpanded= rememberSaveable {
        mutableStateOf(false)
    }

    // Passed as mutable state to ReceiveItemActions. Whenever it is true, the ChangeStatusDialog
    // at the end of this function is drawn, and that dialog also survives recreation.
    val showStatusDialog= rememberSaveable {
        mutableStateOf(false)
    }

    // A dedicated interaction source together with the null indication below makes the whole card
    // clickable without any ripple or press highlight.
    val source = remember {
        MutableInteractionSource()
    }

    WaveShadowCard(
        modifier = modifier.clickable(
            interactionSource = source,
            indication = null,
            onClick = {isExpanded.value=!isExpanded.value}
        )
    ) {
        Column(
            modifier=Modifier.padding(7.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The customer icon appears only when a customer is linked. The name text falls
                // back to a fixed label, so the row never renders a null.
                if(receive.customer!=null){
                    CustomerIconWithPersonSelector(
                        customer = receive.customer
                    )
                }
                Text(receive.customer?.showName?:"بدون طرف حساب")
                // The weighted spacer takes all free width and pushes the date or account text to
                // the far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // Cash entries always show the date. Every other type animates between the date
                // (collapsed, state 0L) and the account name (expanded, state 1L), so tapping a
                // check card flips that corner.
                if(receive.receive.recType==Receive.NAGHD)
                    Text(Extra.Milady2Persian(receive.receive.addedDate))
                else
                    WaveAnimatedContent(
                        targetState = if(isExpanded.value) 1L else 0L,
                        usePadding = true
                    ) {
                        when(it) {
                            0L -> {
                                Text(Extra.Milady2Persian(receive.receive.addedDate))
                            }
                            else -> {
                                // The receipt's account (its bank); none shows as an empty line
                                Text(receive.card?.name?:"")
                            }
                        }
                    }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The check number and its icon appear only for CHECK entries. For any other type,
                // this row holds only the amount at its far end.
                if(receive.receive.recType==Receive.CHECK) {
                    Icon(
                        Icons.Rounded.Edit,
                        "شماره چک"
                    )
                    Text(receive.receive.checkNumber)
                }
                Spacer(modifier = Modifier.weight(1f))
                // The amount is formatted by Extra.seRaghmBandi. An isRecive value of 0 draws it
                // in the theme's error color, and any other value uses onSurface.
                val txt=Extra.seRaghmBandi(receive.receive.price)
                val color=if(receive.receive.isRecive==0) {
                    MaterialTheme.colorScheme.error
                }else {
                    MaterialTheme.colorScheme.onSurface
                }
                Text(
                    text = txt,
                    color = color,
                    fontWeight = FontWeight.W600
                )
            }
            // The details section slides in and out with the same flag that drives the animated
            // date and account swap above.
            AnimatedVisibility(visible = isExpanded.value) {
                ReceiveItemDetails(receive)
            }
            // Forces left-to-right layout for the action row, whatever direction the surrounding
            // layout uses.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                ReceiveItemActions(
                    receive,
                    onEditClick,onRemove,showStatusDialog,
                    isExpanded
                )
            }
        }
    }
    // The flag is cleared before the status is forwarded, so the dialog closes even if the
    // caller's handler does nothing with the state.
    if(showStatusDialog.value)
        ChangeStatusDialog(
            receive = receive.receive,
            onClose = {showStatusDialog.value=false},
            onStatusChanged = {
                showStatusDialog.value=false
                onStatusChanged(it)
            }
        )
}

/**
 * Overflow menu for one entry; print currently does nothing, status and edit call their callbacks,
 * and remove asks for confirmation first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreMenu(
    modifier: Modifier=Modifier,
    receive: Receive,
    onEditClick: () -> Unit,
    onRemove: () -> Unit,
    onStatusClick:()->Unit
) {
    // Plain remember is used here, so an open menu or a pending remove dialog is reset when the
    // activity is recreated.
    val expanded= remember {
        mutableStateOf(false)
    }
    val showRemoveDialog= remember {
        mutableStateOf(false)
    }
    val context= LocalContext.current
    val adapter= DBAdapter(context)
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {expanded.value=!expanded.value},
        modifier = modifier
    ) {
        // menuAnchor anchors the dropdown to this icon button. Tapping the button only opens the
        // menu, while onExpandedChange above toggles it.
        IconButton(
            onClick = {
                expanded.value=true
            },
            modifier = Modifier.menuAnchor()
        ) {
            Icon(Icons.Rounded.MoreVert,"more")
        }
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value=false
            },
            modifier = Modifier.defaultMinSize(minWidth = 200.dp)
        ) {
            DropdownMenuItem(
                text = {
                    Text(stringResource(R.string.print))
                },
                leadingIcon = {
                    Icon(Icons.Default.Print,"print")
                },
                onClick = {

                }
            )
            // The status item closes the menu after calling its callback. The edit item below
            // calls onEditClick but leaves expanded as it is.
            DropdownMenuItem(
                text = {
                    Text(stringResource(R.string.change_status))
                },
                leadingIcon = {
                    Icon(Icons.Default.LibraryBooks,"change")
                },
                onClick = {
                    onStatusClick()
                    expanded.value=false
                }
            )
            DropdownMenuItem(
                text = {
                    Text(stringResource(R.string.edit))
                },
                leadingIcon = {
                    Icon(Icons.Default.Edit,"menu")
                },
                onClick = {
                    onEditClick()
                }
            )
            // Remove does not delete anything directly. It only raises the flag that shows the
            // confirmation dialog below.
            DropdownMenuItem(
                text = {
                    Text(stringResource(R.string.remove))
                },
                leadingIcon = {
                    Icon(Icons.Default.Delete,"menu")
                },
                onClick = {
                    showRemoveDialog.value=true
                }
            )
        }
    }
    // The dialog is drawn outside ExposedDropdownMenuBox, so it does not depend on the menu
    // staying open. Confirming runs onRemove before hiding the dialog, and closing only hides it.
    if(showRemoveDialog.value)
        ReceiveRemoveDialog(
            receive = receive,
            onRemove = {
                onRemove()
                showRemoveDialog.value=false
            },
            onClose = {showRemoveDialog.value=false},
        )
}

@Composable
private fun ReceiveRemoveDialog(receive:Receive,onRemove:()->Unit,onClose: () -> Unit) {
    // An isRecive value of exactly 1 picks the first noun and any other value picks the second.
    // Both the title and the question text insert that noun, so they always agree.
    val recReceive=if(receive.isRecive==1) "دریافتی" else "پرداختی"
    RemoveDialog(
        title = "حذف $recReceive",
        text = "از حذف این $recReceive مطمئنید؟",
        onCloseClick = onClose,
        onConfirmClick = { onRemove() }
    )
}
