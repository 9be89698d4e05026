/*
 * Shows a modal dialog where the user picks one printer type from a radio list and may toggle two
 * boolean print options, then reports the three choices through a callback. The three choices live
 * in saveable Compose state inside the composable. Radio buttons and checkboxes write to that
 * state, and the confirm icon reads it. Nothing is returned to the caller until the confirm icon
 * is tapped. Dismissing the dialog only calls the close callback.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.component.core.WaveText

/**
 * The dialog does not hide itself on confirm or dismiss. The caller must stop composing it in
 * response to onCloseClick or onConfirmClick if it should disappear.
 */
@Composable
fun PrinterDialog(
    onCloseClick: () -> Unit,
    onConfirmClick: (PrinterType, Boolean, Boolean) -> Unit,
    isShowDescInInvoice: Boolean = true
) {

    // rememberSaveable keeps the selection across recomposition and configuration changes such as
    // rotation. A freshly shown dialog therefore starts with PDF selected.
    val selectedItem: MutableState<PrinterType> = rememberSaveable { mutableStateOf(PrinterType.PDF) }
    // Both flags start as true. When isShowDescInInvoice is false their checkboxes are never
    // drawn, so confirm always reports true for both.
    val isContainDesc: MutableState<Boolean> = rememberSaveable { mutableStateOf(true) }
    val isShowAddressCustomer: MutableState<Boolean> = rememberSaveable { mutableStateOf(true) }


    // Tapping outside the dialog or pressing back goes to onCloseClick and discards the current
    // selections. There is no separate dismiss button.
    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The callback receives the values held at tap time, in the order printer type,
                // description flag, then address flag. Picking BIXOLON and unchecking the address
                // box, for example, yields (BIXOLON, true, false).
                IconButton(
                    onClick = { onConfirmClick.invoke(selectedItem.value, isContainDesc.value, isShowAddressCustomer.value) },
                ){
                    Icon(
                        modifier = Modifier.size(40.dp),
                        painter = painterResource(id = R.drawable.ic_printer),
                        contentDescription = null,
                        tint = Color(0xFF00999d),
                    )
                }
            }
        },
        icon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_printer),
                contentDescription = null,
                modifier = Modifier.size(45.dp),
                tint = Color(0xFF00999d)
            )
        },
        title = {
            WaveText(
                text = "انتخاب نوع پرینتر",
                modifier = Modifier.padding(5.dp),
                textStyle = MaterialTheme.typography.titleLarge
            )
        },
        text = {
            Column(
                modifier = Modifier
                    .padding(5.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This flag only controls visibility of the two checkboxes and the divider. The
                // printer list below is always shown.
                if (isShowDescInInvoice) {
                    // The handler ignores the value passed by the checkbox and flips the stored
                    // flag instead. The checkbox and the state stay consistent only because each
                    // change toggles exactly once.
                    WaveRtlCheckbox(
                        title = "نمایش توضیحات ثبت شده در فاکتور و پرداختها",
                        checked = isContainDesc.value,
                        onCheckedChange = {
                            isContainDesc.value = !isContainDesc.value
                        }
                    )

                    WaveRtlCheckbox(
                        title = "نمایش آدرس طرف حساب",
                        checked = isShowAddressCustomer.value,
                        onCheckedChange = {
                            isShowAddressCustomer.value = !isShowAddressCustomer.value
                        }
                    )

                    Divider()
                }

                // All five radio buttons share the single selectedItem state, so setting one value
                // deselects the others. This keeps exactly one printer type selected at all times.
                WaveRadioButton(
                    selected = selectedItem.value == PrinterType.PDF,
                    title = "PDF / چاپگرهای معمولی",
                    onClick = {
                        selectedItem.value = PrinterType.PDF
                    }
                )

                WaveRadioButton(
                    selected = selectedItem.value == PrinterType.All_MOBILE_PRINTERS,
                    title = "همه مدل های بلوتوثی",
                    onClick = {
                        selectedItem.value = PrinterType.All_MOBILE_PRINTERS
                    }
                )


                WaveRadioButton(
                    selected = selectedItem.value == PrinterType.BIXOLON,
                    title = "چاپگرهای بیکسولون",
                    onClick = {
                        selectedItem.value = PrinterType.BIXOLON
                    }
                )


                WaveRadioButton(
                    selected = selectedItem.value == PrinterType.UROVO,
                    title = "چاپگرهای یوروو",
                    onClick = {
                        selectedItem.value = PrinterType.UROVO
                    }
                )


                // This is the last of the five options. Adding a new printer type requires another
                // button built the same way, comparing against and assigning the new value.
                WaveRadioButton(
                    selected = selectedItem.value == PrinterType.WIFI_MOBILE_PRINTERS,
                    title = "رابط وای فای",
                    onClick = {
                        selectedItem.value = PrinterType.WIFI_MOBILE_PRINTERS
                    }
                )
            }
        }
    )
}
