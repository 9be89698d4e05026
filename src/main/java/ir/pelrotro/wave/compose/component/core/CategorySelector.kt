/*
 * Three composables let the user pick categories: a single-category selector, a multi-category
 * selector, and the button both of them draw. Each selector builds an Intent for
 * AllCategoriesActivity carrying the mode and type extras, launches it for a result, and passes
 * the returned id or id string to onCategorySelect. The button's remove icon calls
 * onCategorySelect with null. When a NavController is given, the single selector navigates to a
 * route instead of starting the activity.
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
import android.content.Intent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.model.common.Category

@Composable
fun CategorySelector(
    modifier: Modifier = Modifier,
    category: Category?,
    catType: Int,
    catMode: Int = 1442,
    navController: NavController? = null,
    onCategorySelect: (catId: Int?) -> Unit,
) {
    val context = LocalContext.current

    val intent = Intent(context, AllCategoriesActivity::class.java).apply {
        putExtra("getMode", catMode)
        putExtra(KEYS.getType, catType)
    }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { actRes ->
        if (actRes.resultCode == Activity.RESULT_OK) {
            actRes?.data?.let { intent ->
                val catId = intent.getIntExtra("catID", -1)
                // getIntExtra returns -1 when "catID" is missing, so a result with no id does not
                // trigger onCategorySelect.
                if (catId != -1) {
                    onCategorySelect(catId)
                }
            }
        }
    }
    // When no category is set, a fixed label is shown, and the remove icon is hidden.
    val catName = category?.name ?: "\u0628\u062f\u0648\u0646 \u062f\u0633\u062a\u0647"
    CategoryButton(
        name = catName,
        categoryForIcon = category,
        modifier = modifier,
        showRemoveIcon = category != null,
        onRemove = {
            onCategorySelect(null)
        },
        onClick = {
            if (navController != null) {
                // The mode and type travel as query arguments here, while the activity path
                // receives them as Intent extras.
                navController.navigate("AllTransactionCategory?mode=$catMode&type=$catType")
                // the category screen hands the chosen id back through the saved state handle
                navController.addOnDestinationChangedListener { controller, _, _ ->
                    controller.currentBackStackEntry?.savedStateHandle
                        ?.getStateFlow<Long?>("catId", null)
                        ?.value?.let { catId ->
                            onCategorySelect.invoke(catId.toInt())
                        }
                }
            } else {
                // Without a NavController, the screen is opened as an activity and the result
                // callback above handles the returned id.
                launcher.launch(intent)
            }
        }
    )

}

@Composable
fun CategoryMultiSelector(
    categories: List<Category>?,
    catType: Int,
    catMode: Int = 5523,
    modifier: Modifier = Modifier,
    onCategorySelect: (String?) -> Unit,
) {

    val context = LocalContext.current

    val intent = Intent(context, AllCategoriesActivity::class.java).apply {
        putExtra("getMode", catMode)
        putExtra(KEYS.getType, catType)
    }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { actRes: ActivityResult ->
        if (actRes.resultCode == Activity.RESULT_OK) {
            actRes.data?.let { intent ->
                intent.getStringExtra("slctdNames")
                // The selected ids come back as a single string. onCategorySelect receives that
                // string unchanged, and only if it is neither null nor blank.
                val catIds = intent.getStringExtra("slctdIds")
                if (catIds.isNullOrBlank().not()) {
                    onCategorySelect(catIds)
                }
            }
        }
    }
    var catName = ""
    if (categories.isNullOrEmpty().not()) {
        categories?.forEach {
            catName = catName.plus(it.name).plus(",")
        }
        // Each name is followed by a comma, so cutting at the last comma drops only the trailing
        // one. For example, names A and B build "A,B," and become "A,B".
        catName = catName.substring(0, catName.lastIndexOf(","))
    } else {
        catName = "\u0647\u0645\u0647 \u062f\u0633\u062a\u0647 \u0647\u0627"
    }

    CategoryButton(
        name = catName,
        categoryForIcon = categories?.getOrNull(0),
        modifier = modifier,
        showRemoveIcon = categories.isNullOrEmpty().not(),
        onRemove = {
            onCategorySelect(null)
        },
        onClick = {
            launcher.launch(intent)
        }
    )
}

@Composable
fun CategoryButton(
    name: String,
    categoryForIcon: Category?,
    modifier: Modifier = Modifier,
    showRemoveIcon: Boolean,
    onRemove: () -> Unit,
    onClick: () -> Unit,
) {

    WaveButton(
        modifier = modifier,
        text = if (name.length > 25) name.take(30).plus(" ...") else name,
        leadingIcon = {
            CategoryIcon(
                slctdCat = categoryForIcon
            )
        },
        trailingIcon = {
            WaveAnimatedContentScale(targetState = showRemoveIcon)
            {
                // The content lambda receives showRemoveIcon as `it`, so the close icon is drawn
                // only while a selection exists.
                if (it)
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "\u062d\u0630\u0641",
                        modifier = Modifier.clickable {
                            // Tapping the close icon runs only onRemove and does not open the
                            // category picker.
                            onRemove()
                        }
                    )
            }
        },
        onClick = {
            onClick()
        }
    )

}
