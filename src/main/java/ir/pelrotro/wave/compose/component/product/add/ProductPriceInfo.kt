/*
 * Renders the editable unit price rows of a product, one row per entry in the sell or buy list
 * that AddNewProductVM holds. Each row pairs a price field and a discount field. An edit replaces
 * the entry at its index with a modified copy. The first row has a button that appends a new
 * entry, and every later row has a button that deletes its own entry. The heading label reads its
 * currency text from SettingVM.
 */
package ir.pelrotro.wave.compose.component.product.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.screen.business.AddNewProductVM
import kotlin.random.Random

@Composable
fun ProductPriceInfo(
    isSell:Boolean,
    navController: NavController,
    vm: AddNewProductVM = hiltViewModel()
) {
    val context = LocalContext.current
    val settingVM = SettingVM.getInstance(context)
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalArrangement =
    Arrangement.spacedBy
        (12.dp), horizontalAlignment = Alignment.Start) {
        // Sell and buy prices are edited through the same UI, on their own lists
        val priceList = if (isSell) vm.priceSellList else vm.priceBuyList
        // The heading shows the sell or buy word, chosen by isSell, followed by the current
        // moneyUnitText value from settingVM.
        Text("قیمت واحد ${if (isSell)"فروش" else "خرید"} *:(${settingVM.moneyUnitText.value})")
        priceList.forEachIndexed { index, it ->
            Row( verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {

                // getOrNull makes the field show empty text when the index is no longer in the
                // list, instead of throwing. Random.nextInt() draws a fresh id on every
                // recomposition.
                WavePriceTextField(id = Random.nextInt(), value = priceList.getOrNull(index)?.price?:"",
                    onValueChange = {
                        priceList.getOrNull(index)?.let {part->
                            priceList.removeAt(index)
                            // Removing the entry and inserting a copy at the same index keeps the
                            // row order. It also changes the list itself rather than mutating the
                            // entry in place. For example, typing into row 2 replaces element 1
                            // with part.copy(price = it).
                            priceList.add(index,
                                part.copy(price = it))
                        }

                    },
                    modifier = Modifier.weight(1f),
                    label = {
                        Text("قیمت واحد ${index + 1}")
                    }, navController = navController)
                Spacer(Modifier.width(7.dp))
                // The discount value is read with a direct index rather than getOrNull, so this
                // row expects its index to still exist. The update below uses the same
                // remove-then-insert replacement as the price field.
                WaveTextField(priceList[index].off,
                    {priceList.getOrNull(index)?.let {part->
                        priceList.removeAt(index)
                        priceList.add(index,
                            part.copy(off = it))
                    }},
                    Modifier.weight(1f),
                    label = { Text("تخفیف واحد ${index + 1}") },
                    isSuffix = true, keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ))
                // Only row 0 gets the add button, so the first entry cannot be removed from this
                // screen.
                if (index == 0){
                    FilledIconButton({
                        // The new entry is appended at the end, so its row appears last.
                        priceList.add(AddNewProductVM.Companion.PriceUnit(0))
                    }, colors = IconButtonDefaults.filledIconButtonColors(
                        MaterialTheme.colorScheme.secondaryContainer,
                        MaterialTheme.colorScheme.onSecondaryContainer))
                    {
                        Icon(imageVector = Icons.Filled.Add, null)
                    }
                }else if (index>0){
                    FilledIconButton({
                        // This removes by value, not by index. It takes out the first entry equal
                        // to this row's entry, which can be an earlier row if two entries are
                        // equal.
                        priceList.remove(it)
                    }, colors = IconButtonDefaults.filledIconButtonColors(
                        MaterialTheme.colorScheme.errorContainer,
                        MaterialTheme.colorScheme.onErrorContainer))
                    {
                        Icon(imageVector = Icons.Filled.Remove, null)
                    }
                }
            }
        }
    }
}
