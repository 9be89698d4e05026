/*
 * Builds the optional transaction-search bottom sheet. Every field reads from and writes straight
 * back to the injected TransactionScreenVM state: description, price range, transaction type,
 * personal-only flag, categories, accounts and date range. Nothing is filtered while the user
 * edits. The filter values only take effect when the floating button in FabButtons calls
 * vm.search(), which then hides the sheet through showSearchCard.
 */
package ir.pelrotro.wave.compose.component.transaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.CategoryMultiSelector
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM

/**
 * Renders the search sheet. Each control holds no local state, so the view model is the single
 * source of truth across recompositions. The caller is expected to show this only while
 * vm.showSearchCard is true, because both dismissing and searching set that flag to false.
 */
@Composable
fun TransitionSearchCard(
    navController: NavController,
    vm: TransactionScreenVM = hiltViewModel(),
) {

    // Dismissing only hides the sheet and keeps the entered filters in the view model, so
    // reopening it shows the previous values.
    BottomCard(
        title = { Text(text = "(دلخواه) جستجوی تراکنش:") },
        onDismissRequest = { vm.showSearchCard.value = false },
        fabButtons = { FabButtons(vm) },
        content = {
            Text(text = "توضیحات:")
            WaveTextField(
                modifier = Modifier.fillMaxWidth(),
                value = vm.description.value,
                placeholder = "توضیحات ...",
                onValueChange = { str ->
                    vm.description.value = str
                }
            )
            Text(text = "مبلغ تراکنش:")
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // ---------------- Price range
                WavePriceTextField(
                    modifier = Modifier.weight(4f),
                    price = vm.priceFrom.value,
                    title = { Text(text = "از:") },
                    unit = "ریال",
                    onValueChanged = { str -> vm.priceFrom.value = str },
                    isFocused = true,
                    navController = navController,
                )
                // A weight of 1 between two fields weighted 4 splits the row 4:1:4. For example, a
                // 360dp row gives two 160dp fields with a 40dp gap.
                Spacer(modifier = Modifier.weight(1f))
                // Upper bound of the price range, stored as the raw string from the field; it is
                // not checked against priceFrom here.
                WavePriceTextField(
                    modifier = Modifier.weight(4f),
                    price = vm.priceTo.value,
                    title = { Text(text = "تا:") },
                    unit = "ریال",
                    onValueChanged = { str -> vm.priceTo.value = str },
                    isFocused = true,
                    navController = navController,
                )
            }

            Text(text = "نوع تراکنش:")
            Row(
                modifier = Modifier
                    .selectableGroup()
                    .padding(7.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The same weighted modifier on all three buttons gives them equal widths.
                val modifier = Modifier.weight(1f)
                // Selection is derived by comparing transactionType with the three literals "-+",
                // "-" and "+". Exactly one button is checked while the value is one of these, and
                // none is checked for any other value.
                WaveRadioButton(
                    modifier = modifier,
                    checked = vm.transactionType.value == "-+",
                    text = "همه"
                ) {
                    vm.transactionType.value = "-+"
                }

                WaveRadioButton(
                    modifier = modifier,
                    checked = vm.transactionType.value == "-",
                    text = "هزینه/پرداختی",
                    isSecondary = true
                ) {
                    vm.transactionType.value = "-"
                }

                WaveRadioButton(
                    modifier = modifier,
                    checked = vm.transactionType.value == "+",
                    text = "دریافتی"
                ) {
                    vm.transactionType.value = "+"
                }
            }

            Text(text = "ماهیت:")
            Row(
                modifier = Modifier
                    .selectableGroup()
                    .padding(7.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The same weighted modifier gives the two buttons equal widths.
                val modifier = Modifier.weight(1f)
                // The two buttons are complementary views of one boolean, so exactly one of them
                // is always checked.
                WaveRadioButton(
                    modifier = modifier,
                    checked = vm.onlyPersonal.value.not(),
                    text = "همه تراکنش\u200cها"
                ) {
                    vm.onlyPersonal.value = false
                }

                WaveRadioButton(
                    modifier = modifier,
                    checked = vm.onlyPersonal.value,
                    text = "فقط امور شخصی",
                    isSecondary = true
                ) {
                    vm.onlyPersonal.value = true
                }
            }

            // ------------------ Category
            Text(text = "دسته بندی ها:")
            CategoryMultiSelector(
                selectedItems = vm.selectedCats.collectAsState().value,
                category = 12,
                categoryId = 5523,
            ) { selectedCats ->
                vm.setCategories(selectedCats)
            }

            //Card
            Text(text = "حساب:")
            WaveButton(
                text = if (vm.selectedCards.isEmpty()) "انتخاب حساب"
                else getSelectNamesCard(vm.selectedCards.toList()),
                onClick = {
                    vm.showDialogAccount.value = true
                },
                textAlign = TextAlign.Start
            )

            Text(text = "تاریخ:")
            DatePickerFromTo(
                from = vm.fromDate.value,
                to = vm.toDate.value,
                onFromDateChanges = { date -> vm.fromDate.value = date },
                onToDateChanges = { date -> vm.toDate.value = date },
            )
        }
    )
}

/**
 * Joins the card names for the account button label. Each name is appended followed by " ,", then
 * the last character is dropped. For names A and B this gives "A ,B ," (lastIndex 6), which
 * becomes "A ,B ". The list must be non-empty: an empty list leaves lastIndex at -1, and
 * substring(0, -1) throws.
 */
private fun getSelectNamesCard(
    pairs: List<Card>,
): String {
    var selected = ""
    pairs.forEach {
        selected += "${it.name} ,"
    }
    val s = selected.lastIndex
    return selected.substring(0, s)
}

/**
 * The order of onClick matters: search() runs with the filters currently held in the view model,
 * and only then is the sheet closed. The caller passes its own vm, so both composables share one
 * instance.
 */
@Composable
private fun FabButtons(
    vm: TransactionScreenVM = hiltViewModel(),
) {
    val ctx = LocalContext.current
    FloatingActionButton(
        content = {
            Text(text = "جستجو")
        },
        onClick = {
            vm.search()
            vm.showSearchCard.value = false

        }
    )
}
