package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.InvoiceTypeSelector
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.ProductsSelector
import ir.pelrotro.wave.compose.component.core.VisitorSelector
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveRadioButton

// Search card of the buy and sell report screen, with its filters, date range and ordering options.
@Composable
fun SearchBuyAndSellCard(
    navController: NavController,
    vm: BuyAndSellReportVM = hiltViewModel(),
) {

    BottomCard(
        title = {},
        onDismiss = { vm.isShowFactorSearchCad.value = false },
    ){
        Text(
            text = "جستجو",
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )
        Text(text = "نمایش به صورت:")
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top,
        ) {
            // Giving both options weight(1f) splits the row evenly between them. The same modifier
            // value is reused for both buttons.
            val modifier1 = Modifier
                .weight(1f)
                .padding(start = 5.dp, end = 5.dp)
            // The "detail" and "sum" strings must match the values checked elsewhere for
            // displayType, including the sort branch below. Renaming one side alone leaves no
            // option selected.
            WaveRadioButton(
                modifier = modifier1,
                selected = vm.displayType.value == "detail",
                label = "ریز خرید و فروش",
                onSelected = {vm.displayType.value = "detail"}
            )
            WaveRadioButton(
                modifier = modifier1,
                selected = vm.displayType.value == "sum",
                label = "جمع هر محصول",
                onSelected = {vm.displayType.value = "sum"}
            )
        }

        ProductsSelector(
            selected = vm.productSelected,
            onProductsChanged = { newList ->
                vm.productSelected = newList
                vm.startSearching()
            },
        )

        PersonsSelector(
            selected = vm.customers,
            enableMultiSelection = true,
            navController = navController,
            onPersonsChanged = { newList ->
                vm.customers = newList
                vm.startSearching()
            },
        )

        VisitorSelector(
            selected = vm.selectedVisitors
        )

        InvoiceTypeSelector(
            selected = vm.factorSaleBuyType,
            checkBoxStatus = vm.isContainInOutPrd.value,
            changeCheckBoxStatus = {
                vm.isContainInOutPrd.value = it
                vm.startSearching()
            }
        )

        WaveCheckbox(
            modifier = Modifier.padding(7.dp),
            label = "فقط کالاهای مرجوعی",
            status = vm.isOnlyReturnProducts.value,
            changeStatus = {
                vm.isOnlyReturnProducts.value = it
                vm.startSearching()
            }
        )

        WaveCheckbox(
            modifier = Modifier.padding(7.dp),
            label = "شامل ورود و خروج کالا",
            status = vm.isContainInOutPrd.value,
            changeStatus = {
                vm.isContainInOutPrd.value = it
                vm.startSearching()
            }
        )

        WaveCheckbox(
            modifier = Modifier.padding(7.dp),
            label = "شامل پیش فاکتورها",
            status = vm.isContainPreInvoice.value,
            changeStatus = {
                vm.isContainPreInvoice.value = it
                vm.startSearching()
            }
        )

        Text(text = "بازه زمانی:")
        DatePickerFromTo(
            fromDate = vm.fromDate.value,
            toDate = vm.toDate.value,
            onFromDateChange = {
                vm.fromDate.value = it
                vm.startSearching()
            },
            onToDateChange = {
                vm.toDate.value = it
                vm.startSearching()
            },
            defaultDate = DefaultDate.Infinite,
        )

        Text(text = "مرتب سازی")
        // Both branches write the same two orderBy codes, "new" and "old". In the "sum" view they
        // are only relabeled, as most quantity and best selling, so whatever reads orderBy has to
        // interpret each code according to displayType.
        if (vm.displayType.value == "detail") {
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
            ) {
                val modifier3 = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
                WaveRadioButton(
                    modifier = modifier3,
                    selected = vm.orderBy.value == "new",
                    label = "از جدیدترین",
                    onSelected = {
                        vm.orderBy.value = "new"
                        vm.startSearching()
                    }
                )
                WaveRadioButton(
                    modifier = modifier3,
                    selected = vm.orderBy.value == "old",
                    label = "از قدیمی ترین",
                    onSelected = {
                        vm.orderBy.value = "old"
                        vm.startSearching()
                    }
                )
            }
        } else {
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
            ) {
                val modifier3 = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
                // The selected check still compares against "new", so switching between views
                // keeps the same radio position selected without resetting orderBy.
                WaveRadioButton(
                    modifier = modifier3,
                    selected = vm.orderBy.value == "new",
                    label = "از بیشترین تعداد/مقدار",
                    onSelected = {
                        vm.orderBy.value = "new"
                        vm.startSearching()
                    }
                )
                WaveRadioButton(
                    modifier = modifier3,
                    selected = vm.orderBy.value == "old",
                    label = "از پرفروش ترین",
                    onSelected = {
                        vm.orderBy.value = "old"
                        vm.startSearching()
                    }
                )
            }
        }
    }
}
