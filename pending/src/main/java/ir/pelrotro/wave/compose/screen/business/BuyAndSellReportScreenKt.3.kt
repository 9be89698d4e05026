package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.StackedLineChart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.pelrotro.wave.Other.Extra.seRaghmBandi
import ir.pelrotro.wave.compose.component.core.WaveShadowCard

// Summary of the buy and sell report screen: the price and amount cards, and the
// stock, value and buy/sell worth rows shown when exactly one product is selected.
@Composable
private fun Summary(vm:BuyAndSellReportVM) {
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
