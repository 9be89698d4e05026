/*
 * Overloads with other parameter names that forward to the core composables. Each one only renames
 * arguments and passes them on, except WavePriceTextField, which also wraps unit in a Text suffix.
 * Because some overloads differ from another only in parameter names, named arguments decide which
 * one a call reaches.
 */
package ir.pelrotro.wave.compose.component.core

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.model.common.Category

/*
 * The forms in which the transaction list and its search card call the core composables.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTopBar(title: String, actions: @Composable RowScope.() -> Unit = {}, doc: Docs.Urls? = null, onBackClicked: () -> Unit) =
    SimpleTopBar(title = title, actions = actions, docsUrl = doc, onBackClick = onBackClicked)

/**
 * unit is shown as a Text suffix after the number; title becomes the label.
 */
@Composable
fun WavePriceTextField(
    modifier: Modifier = Modifier,
    price: String,
    title: @Composable () -> Unit,
    unit: String,
    onValueChanged: (String) -> Unit,
    isFocused: Boolean = false,
    navController: NavController? = null,
) = WavePriceTextField(value = price, onValueChange = onValueChanged, modifier = modifier, label = title, suffix = { Text(unit) }, navController = navController)

/**
 * checked is passed as selected, text as title, and isSecondary as isDanger.
 */
@Composable
fun WaveRadioButton(modifier: Modifier = Modifier, checked: Boolean, text: String, isSecondary: Boolean = false, onClick: () -> Unit = {}) =
    WaveRadioButton(modifier = modifier, selected = checked, title = text, isDanger = isSecondary, onClick = onClick)

/**
 * Either date may be null and is passed through unchanged.
 */
@Composable
fun DatePickerFromTo(from: String?, to: String?, onFromDateChanges: (String?) -> Unit, onToDateChanges: (String?) -> Unit) =
    DatePickerFromTo(fromDate = from, toDate = to, onFromDateChange = onFromDateChanges, onToDateChange = onToDateChanges)

/**
 * selectedItems goes to categories, category to catType and categoryId to catMode; the default is
 * passed unchanged.
 */
@Composable
fun CategoryMultiSelector(selectedItems: List<Category>?, category: Int, categoryId: Int = 5523, onSelect: (String?) -> Unit) =
    CategoryMultiSelector(categories = selectedItems, catType = category, catMode = categoryId, onCategorySelect = onSelect)

/* The forms in which the receipts search calls them. */

@Composable
fun SimpleTopBarNew(title: String, extraAction: @Composable RowScope.() -> Unit = {}, goButton: () -> Unit) =
    SimpleTopBarNew(title = title, actions = extraAction, onBackClick = goButton)

/**
 * Its positional parameter types match the overload above once the optional isSecondary is left
 * out, so callers must name selected or checked to choose between the two.
 */
@Composable
fun WaveRadioButton(modifier: Modifier = Modifier, selected: Boolean, text: String, onClick: () -> Unit = {}) =
    WaveRadioButton(modifier = modifier, selected = selected, title = text, onClick = onClick)

/**
 * text becomes the title.
 */
@Composable
fun NotFound(text: String) = NotFound(title = text)

/**
 * Keys of options identify the items; selectedValues holds preselected keys, and onSelected
 * receives the chosen keys as a List<Int>.
 */
@Composable
fun WaveDialogSelector(title: String, options: Map<Int, String>, selectedValues: List<Int>, okText: String, icon: ImageVector, onSelected: (List<Int>) -> Unit, onDismiss: () -> Unit) =
    WaveDialogSelector(title = title, items = options, selectedItems = selectedValues, confirm = okText, icon = icon, onConfirmClick = onSelected, onCloseClick = onDismiss)

/**
 * The callback receives the title, a Uri that may be null, and whether to open the file after
 * saving.
 */
@Composable
fun WaveFilePickerDialog(onDismiss: () -> Unit, onFileSelected: (title: String, uri: Uri?, openAfterSave: Boolean) -> Unit) =
    WaveFilePickerDialog(onCloseClick = onDismiss, onConfirmClick = onFileSelected)

/**
 * onSelectedChange receives the index of the chosen item in items.
 */
@Composable
fun SegmentButton(items: List<String>, selectedIndex: Int, onSelectedChange: (Int) -> Unit) =
    SegmentButton(values = items, selectedIndex = selectedIndex, onSelected = onSelectedChange)
