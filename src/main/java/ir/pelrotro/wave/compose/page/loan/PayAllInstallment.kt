/*
 * A Compose screen that marks a run of a loan's unpaid installments as paid in one step.
 * PayAllInstallment checks the loan id, passes it to the view model, and shows Content inside a
 * bottom card whose button runs onSaveClick. Content and ToInstallment write the user's choices
 * into the view model's state fields: pay date, description, card, category, the expense flag and
 * the last installment. onSaveClick reads those same fields back when saving. Content takes its
 * view model from hiltViewModel() rather than as a parameter, so it gets the instance held by the
 * current view model store owner, the same one the outer screen uses.
 */
package ir.pelrotro.wave.compose.page.loan

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Installment

@Composable
fun PayAllInstallment(
    navController: NavController,
    loanId: Long?,
    vm: PayAllInstallmentPageVM = hiltViewModel(),
) {
    // With no id there is nothing to pay, so the screen pops itself, and the return stops the rest
    // from composing.
    if (loanId == null) {
        navController.popBackStack()
        return
    }

    val context = LocalContext.current

    // Keyed on loanId, so this runs on first composition and again only if the id changes. The
    // elvis binds tighter than !=, so with no loan loaded the id is compared with -1. For example,
    // with id 7 and nothing loaded, 7 != -1 and setLoan(7) runs. With loan 7 already loaded, the
    // call is skipped.
    LaunchedEffect(loanId) {
        // do not re-set the id if it is already set
        if (loanId != vm.loan.value?.loan?.id ?: -1L) vm.setLoan(loanId)
    }

    val onClose: () -> Unit = { navController.popBackStack() }

    // The done button saves through onSaveClick. Success pops the screen, and a validation message
    // is shown as a short toast.
    BottomCardForNavController(update = {
        FloatingActionButton(
            onClick = {
                onSaveClick(
                    vm,
                    onDone = { onClose() },
                    onError = { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                )
            },
            content = {
                Icon(
                    painterResource(id = R.drawable.done),
                    null,
                    Modifier.size(32.dp),
                    tint = Color.White
                )
            })
    },
        onClose = onClose,
        content = { Content(navController) }
    )
}

@Composable
private fun Content(navController: NavController, vm: PayAllInstallmentPageVM = hiltViewModel()) {

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(rememberScrollState())
    ) {
        WaveCard {
            ToInstallment(vm)
        }

        WaveCard {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
            ) {
                // The flag shows or hides the card and category pickers below, and onSaveClick
                // stores it on each installment as 1 or 0.
                WaveCheckbox(
                    modifier = Modifier.fillMaxWidth(),
                    title = "محاسبه به عنوان هزینه",
                    checked = vm.calcAsTrans.value,
                    onCheckedChange = { vm.calcAsTrans.value = it })

                AnimatedVisibility(visible = vm.calcAsTrans.value) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(7.dp),
                    ) {
                        CardsDropdownMenu(
                            card = vm.card.value,
                            cardList = vm.cardList.collectAsState().value,
                            navController = navController,
                            onCardChange = { vm.card.value = it }
                        )

                        CategorySelector(
                            category = vm.category.value,
                            catType = 22,
                            onCategorySelect = { vm.setCategory(it) },
                        )
                    }
                }
            }
        }

        WaveCard {
            DatePickerButton(
                title = "تاریخ پرداخت",
                date = vm.payDate.value,
                modifier = Modifier.fillMaxWidth(),
                onChangedDate = { vm.payDate.value = it }
            )
        }

        WaveCard {
            WaveTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
                    .height(110.dp),
                hint = "توضیحات",
                label = { Text(text = "توضیحات") },
                value = vm.desc.value,
                onValueChange = { vm.desc.value = it },
            )
        }

    }
}

@Composable
private fun ToInstallment(vm: PayAllInstallmentPageVM) {
    // Nothing is drawn until both the loan and its installment list are present. The list size is
    // the highest number the dropdown offers.
    val loan = vm.loan.value ?: return
    val count = loan.installments?.size ?: return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The starting installment is fixed to the first unpaid one. firstNotPayedInstallment is a
        // 1-based number, as onSaveClick subtracts one to index the list.
        Text(
            text = " پرداخت از قسط ${vm.firstNotPayedInstallment.intValue} تا قسط ",
        )

        var expanded by remember { mutableStateOf(false) }


        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.TopStart)
        ) {
            TextButton(onClick = { expanded = true }) {
                Icon(Icons.Default.ArrowDropDown, contentDescription = "Localized description")
                Text(text = vm.toInstallment.intValue.toString())
            }

            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // The options run from one past the first unpaid installment to the last. If
                // installment 3 of 10 is the first unpaid, the options are 4 to 10. If the first
                // unpaid is also the last, the range is empty and the menu has no items.
                for (i in (vm.firstNotPayedInstallment.intValue + 1)..count) {
                    DropdownMenuItem(
                        text = { Text(text = "قسط $i") },
                        onClick = {
                            vm.toInstallment.intValue = i
                            expanded = false
                        },
                        leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) }
                    )
                }
            }


        }

    }
}

/**
 * Validates the form, then marks and saves each installment in the chosen range. onDone runs only
 * after every update has been requested.
 */
internal fun onSaveClick(
    pageVM: PayAllInstallmentPageVM,
    onDone: () -> Unit,
    onError: (String) -> Unit
) {
    // If the loan or its installments are not loaded, the function returns without calling onDone
    // or onError.
    val loan = pageVM.loan.value ?: return
    val installments: List<Installment> = loan.installments ?: return

    // verify inputs
    var errMSGs = ""

    // The pay date is the only required field. Its missing-field name is gathered into errMSGs,
    // which becomes a single "please specify" message.
    if (pageVM.payDate.value.isNullOrBlank()) errMSGs += "تاریخ پرداخت "

    if (errMSGs.length > 0) {
        onError("${errMSGs.replace(",$", "")} را مشخص نمایید.")
        return
    }

    // Turns the 1-based numbers into 0-based list indices, with the end exclusive. With first
    // unpaid 3 and toInstallment 5, the indices are 2, 3 and 4, which are installments 3 through
    // 5. toInstallment must not exceed the list size.
    for (i in (pageVM.firstNotPayedInstallment.intValue - 1)..<pageVM.toInstallment.intValue) {
        val inst = installments[i]
        // Installments already paid inside the range are left as they are. Only those with
        // paystatus 0 get the new values.
        if (inst.paystatus == 0) {
            inst.paystatus = 1
            inst.calculateAstrans = if (pageVM.calcAsTrans.value) 1 else 0
            // With no card chosen the id is stored as -1, and with no category it is stored as
            // Category.NOCATID.
            inst.payedCard_id = (pageVM.card.value?.id ?: -1).toInt()
            inst.catID = (pageVM.category.value?.id ?: Category.NOCATID).toInt()
            inst.desc = pageVM.desc.value
            inst.payDate = pageVM.payDate.value
            // Each installment is changed in place and then handed to the view model one by one,
            // so every paid installment gets its own update call.
            pageVM.updateInstallment(inst)
        }
    }

    onDone()
}
