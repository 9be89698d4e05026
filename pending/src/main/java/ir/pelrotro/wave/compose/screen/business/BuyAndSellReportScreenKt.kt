package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.FloatingActionButton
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
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.StackedLineChart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.draw.alpha
import ir.pelrotro.wave.Other.Extra.seRaghmBandi

// Search card of the buy and sell report screen, with its filters, date range and ordering options.
@Composable
fun SearchBuyAndSellCard(
    navController: NavController,
    vm: BuyAndSellReportVM = hiltViewModel(),
) {

    BottomCard(
        title = {},
        onDismiss = { vm.isShowFactorSearchCad.value = false },
        fabButtons = {
            FloatingActionButton(onClick = { vm.search(); vm.isShowFactorSearchCad.value = false }, content = buyAndSellReportLambda3)
        },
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
                title = "ریز خرید و فروش",
                onClick = {vm.displayType.value = "detail"}
            )
            WaveRadioButton(
                modifier = modifier1,
                selected = vm.displayType.value == "sum",
                title = "جمع هر محصول",
                onClick = {vm.displayType.value = "sum"}
            )
        }

        ProductsSelector(
            selected = vm.productSelected,
            onProductsChanged = { newList ->
                vm.productSelected.clear(); vm.productSelected.addAll(newList)
                vm.search()
            },
        )

        PersonsSelector(
            selected = vm.customers,
            enableMultiSelection = true,
            navController = navController,
            onPersonsChanged = { newList ->
                vm.customers.clear(); vm.customers.addAll(newList)
                vm.search()
            },
        )

        VisitorSelector(
            selectedVisitor = vm.selectedVisitors
        )

        InvoiceTypeSelector(
            selected = vm.factorSaleBuyType,
            checkBoxStatus = vm.isContainInOutPrd.value,
            changeCheckBoxStatus = {
                vm.isContainInOutPrd.value = it
                vm.search()
            }
        )

        WaveCheckbox(
            modifier = Modifier.padding(7.dp),
            title = "فقط کالاهای مرجوعی",
            checked = vm.isOnlyReturnProducts.value,
            onCheckedChange = {
                vm.isOnlyReturnProducts.value = it
                vm.search()
            }
        )

        WaveCheckbox(
            modifier = Modifier.padding(7.dp),
            title = "شامل ورود و خروج کالا",
            checked = vm.isContainInOutPrd.value,
            onCheckedChange = {
                vm.isContainInOutPrd.value = it
                vm.search()
            }
        )

        WaveCheckbox(
            modifier = Modifier.padding(7.dp),
            title = "شامل پیش فاکتورها",
            checked = vm.isContainPreInvoice.value,
            onCheckedChange = {
                vm.isContainPreInvoice.value = it
                vm.search()
            }
        )

        Text(text = "بازه زمانی:")
        DatePickerFromTo(
            fromDate = vm.fromDate.value,
            toDate = vm.toDate.value,
            onFromDateChange = {
                vm.fromDate.value = it
                vm.search()
            },
            onToDateChange = {
                vm.toDate.value = it
                vm.search()
            },
            defaultDates = DefaultDate.Infinite,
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
                    title = "از جدیدترین",
                    onClick = {
                        vm.orderBy.value = "new"
                        vm.search()
                    }
                )
                WaveRadioButton(
                    modifier = modifier3,
                    selected = vm.orderBy.value == "old",
                    title = "از قدیمی ترین",
                    onClick = {
                        vm.orderBy.value = "old"
                        vm.search()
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
                    title = "از بیشترین تعداد/مقدار",
                    onClick = {
                        vm.orderBy.value = "new"
                        vm.search()
                    }
                )
                WaveRadioButton(
                    modifier = modifier3,
                    selected = vm.orderBy.value == "old",
                    title = "از پرفروش ترین",
                    onClick = {
                        vm.orderBy.value = "old"
                        vm.search()
                    }
                )
            }
        }
    }
}

@Composable
internal fun Desc() {
    WaveShadowCard(modifier = Modifier.padding(8.dp)) {
        // Raw string is trimmed of its common indent so the source indentation does not reach the
        // screen.
        Text(
            text =
                """
                        تنظیمات گزارش خروجی:
                        وقتی قابلیت ارسال به تلگرام فعال باشد گزارش مورد نظر یک فایل اکسل به شما ارسال میکند. در غیر این صورت گزارش خلاصه ای از تراکنش ها هست که از روی صفحه نمایش برایتان قابل مشاهده میباشد.
                        """.trimIndent(),
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            style = TextStyle(
                lineHeight = 26.sp
            )
        )
    }
}

@Composable
internal fun ReportInfo(vm: BuyAndSellReportVM) {
    val context = LocalContext.current
    // Settings are read on every recomposition of this card, so a changed shop name shows up the
    // next time the card recomposes.
    val shopName = Setting(context).shopName

    WaveShadowCard(modifier = Modifier.padding(8.dp)) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A blank shop name hides the header row entirely rather than leaving an empty padded
            // line.
            if (shopName.isNotBlank())
                Text(
                    text = shopName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center
                )
            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // Both texts share the row at weight 1f each, so a long customer list wraps within
                // half the width instead of pushing the date aside.
                Text(
                    text = if (vm.customers.isEmpty()) "همه طرف حساب ها" else vm.customers.map { it?.showName }
                        .joinToString(),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Right
                )
                Text(
                    text = "تنظیم گزارش: " + Extra.Milady2Persian(true, true),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Left
                )
            }

            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Same rule as the customer label: an empty product selection shows the
                // all-products text, and null entries render as "null".
                Text(
                    text = if (vm.productSelected.isEmpty()) "همه محصولات" else vm.productSelected.map { it?.name }
                        .joinToString()
                )
            }
        }
    }
}

// Summary of the buy and sell report screen: the price and amount cards, and the
// stock, value and buy/sell worth rows shown when exactly one product is selected.
@Composable
internal fun Summary(vm:BuyAndSellReportVM) {
    // The price and amount cards always show; the single-product block below is added only when
    // one product is selected.
    Column (modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                // Both cards take weight 1f, so they split the row's width evenly whatever the
                // lengths of their numbers.
                WaveShadowCard(modifier = Modifier
                    .padding(8.dp)
                    .weight(1f)) {
                    // Box with TopEnd alignment draws the Icon over the column's top end corner
                    // instead of beside it, so the text keeps the full card width.
                    Box(
                        modifier = Modifier.padding(12.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {


                        Column (modifier = Modifier
                            .padding(8.dp)
                            .fillMaxWidth()){
                            Text(text = "مبلغ خرید", modifier = Modifier.alpha(0.8f))
                            // The buy card reads the second element of each pair; the sell card
                            // below reads the first. Swapping these pairs in the view model would
                            // swap both cards.
                            Text(
                                text = seRaghmBandi(vm.sellBuyPrice.value.second),
                                fontWeight = FontWeight.W600
                            )
                            Text(text = "مقدار خرید", modifier = Modifier.alpha(0.8f))
                            // Amounts go through vm.df before seRaghmBandi, so fractional
                            // quantities keep their decimal format before digit grouping. Prices
                            // are passed to seRaghmBandi without that step.
                            Text(
                                text = seRaghmBandi(
                                    vm.df.format(
                                        vm.sellBuyAmount.value.second
                                    )
                                ), fontWeight = FontWeight.W600
                            )
                        }
                        // The buy card takes the down arrow in the error color, and the sell card
                        // the up arrow in the secondary color.
                        Icon(imageVector = Icons.Rounded.KeyboardArrowDown, contentDescription =null , tint = MaterialTheme.colorScheme.error)
                    }
                }
                WaveShadowCard(modifier = Modifier
                    .padding(8.dp)
                    .weight(1f)) {
                    Box(
                        modifier = Modifier
                            .padding(8.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        Column (modifier = Modifier
                            .padding(12.dp)
                            .fillMaxWidth()){
                            Text(text = "مبلغ فروش", modifier = Modifier.alpha(0.8f))
                            Text(
                                text = seRaghmBandi(
                                    vm.sellBuyPrice.value.first
                                ), fontWeight = FontWeight.W600
                            )
                            Text(text = "مقدار فروش", modifier = Modifier.alpha(0.8f))
                            Text(
                                text = seRaghmBandi(
                                    vm.df.format(
                                        vm.sellBuyAmount.value.first
                                    )
                                ), fontWeight = FontWeight.W600
                            )
                        }
                        Icon(imageVector = Icons.Rounded.KeyboardArrowUp, contentDescription =null , tint = MaterialTheme.colorScheme.secondary)
                    }
                }
            }
        // sumValues is read only here, so its entries never show for zero or several selected
        // products, even if they are filled.
        if(vm.productSelected.size==1){
            WaveShadowCard(modifier = Modifier.padding(8.dp)) {

                Box(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Column (modifier = Modifier){
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each value in sumValues is optional. A missing key drops both its
                            // label and its number, and the two columns can end up with different
                            // heights.
                            Column (modifier = Modifier.weight(1f)){
                                vm.sumValues["stock"]?.let {
                                    Text(text = "موجودی فعلی", modifier = Modifier.alpha(0.8f))
                                    // Stock is shown as stored, without seRaghmBandi, unlike the
                                    // other sums.
                                    Text(
                                        text = it,
                                        fontWeight = FontWeight.W600
                                    )
                                }

                                vm.sumValues["value"]?.let {
                                    Text(text = "سود فروش موجودی:", modifier = Modifier.alpha(0.8f))
                                Text(text = seRaghmBandi(it), fontWeight = FontWeight.W600)
                                }
                            }
                            Column (modifier = Modifier.weight(1f)){
                                vm.sumValues["buy"]?.let {
                                    Text(text = "ارزش فروش", modifier = Modifier.alpha(0.8f))
                                    Text(text = seRaghmBandi(it),
                                        fontWeight = FontWeight.W600)
                                }
                                vm.sumValues["sell"]?.let {
                                    Text(text = "ارزش خرید", modifier = Modifier.alpha(0.8f))
                                    Text(text = seRaghmBandi(it),
                                        fontWeight = FontWeight.W600)
                                }
                            }
                        }
                        // The footnote applies to every figure in this card, since they are all
                        // computed from the product's first price.
                        Text(text = "* محاسبات بر اساس قیمت اول محصول هست.", fontSize = 12.sp)
                    }
                    Icon(imageVector = Icons.Rounded.StackedLineChart, contentDescription =null , tint = MaterialTheme.colorScheme.primary)
                }

            }
        }


    }
}
