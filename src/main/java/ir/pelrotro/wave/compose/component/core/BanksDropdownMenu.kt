/*
 * Shows a read-only bank picker: the text field displays the current bankName, and tapping it
 * opens a dropdown of bank names, each with an icon and a tint taken from Extra for that name.
 * Choosing an entry closes the menu and passes the name to onChanged. The field keeps no selection
 * of its own, so the caller must feed the chosen value back in as bankName. The open or closed
 * flag is the only local state.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.theme.combineColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BanksDropdownMenu(
    bankName: String?, importBankNameListDefault: List<String>? = emptyList(),
    onChanged: (String) -> Unit,
) {

    // Remembered across recompositions; the box callback flips it, while dismissing or picking an
    // item sets it to false.
    var expanded by remember { mutableStateOf(false) }

    // A non-empty caller list wins; a null or empty list, including the emptyList() default, falls
    // back to the R.array.banksName string resource.
    val items =
        if (!importBankNameListDefault.isNullOrEmpty()) importBankNameListDefault
        else LocalContext.current.resources.getStringArray(R.array.banksName).asList()

    // The callback ignores the value it is given and just negates expanded.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = {
        expanded = !expanded
    }) {
        // corrects a misspelled bank name before showing it
        WaveTextField(value = if (!bankName.isNullOrEmpty()) bankName.replace(
            "پاسارگارد",
            "پاسارگاد"
        ) else "انتخاب نشده", onValueChange = {},
            leadingIcon = {
                Icon(
                    painter = rememberAsyncImagePainter(
                        Extra.getImageBank(bankName, R.drawable.ic_round_account_balance_24, true)
                    ),
                    contentDescription = "بانک",
                    modifier = Modifier.size(24.dp),
                    tint = combineColor(Color(Extra.getColorBank(bankName, LocalContext.current)), Color.Black)
                )
            },
            readOnly = true,
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded)
            },
            modifier = Modifier.fillMaxWidth().menuAnchor()
        )
        // Dismissing, for example by tapping outside, only closes the menu and never calls
        // onChanged.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Rows follow the list order; duplicate names become separate rows that report the
            // same value.
            items.forEach {
                // The row text gets the same spelling replacement as the field, but onClick passes
                // the raw list string, so onChanged receives the unreplaced name.
                DropdownMenuItem(text = {
                    Text(
                        (it
                            ?: "").replace("پاسارگارد", "پاسارگاد"), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Right
                    )
                }, onClick = {
                    expanded = false;onChanged(it ?: "")
                }, trailingIcon = {
                    Icon(
                        painter = rememberAsyncImagePainter(
                            Extra.getImageBank(it, R.drawable.ic_round_account_balance_24, true)
                        ),
                        contentDescription = "بانک",
                        modifier = Modifier.size(24.dp),
                        tint = combineColor(Color(Extra.getColorBank(it, LocalContext.current)), Color.Black)
                    )
                })
            }
        }
    }

}
