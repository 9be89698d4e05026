/*
 * Shows a bottom sheet for creating or editing a product category. The title, icon name and color
 * are kept in saveable Compose state. The icon and color come back as extras from a picker
 * activity launched for a result. The check button checks the title, saves through the repository
 * and closes with true. In edit mode, the delete button counts the category's products on the IO
 * dispatcher; if any remain, a dialog to choose another category is shown, the products are
 * reassigned, and the delete is tried again.
 */
package ir.pelrotro.wave.compose.component.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.AccountingPart.activity.IconSlctorActivity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.product.all.ChangeCatSelectedItemsDialog
import ir.pelrotro.wave.compose.database.ProductDbDAO
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Create mode: a null category hides the delete button and the reassignment dialog, so the empty
 * list is never read.
 */
@Composable
fun AddCategoryBottomSheet(onClose: (Boolean)->Unit) {
    EditCategoryBottomSheet(null, emptyList(),onClose)
}

/**
 * onClose receives true after a save or a successful delete and false when the sheet is dismissed.
 */
@Composable
fun EditCategoryBottomSheet(cat: ProductCat?=null, allCats:List<ProductCat>,onClose: (Boolean)->Unit) {
    val context = LocalContext.current
    val scope: CoroutineScope = rememberCoroutineScope()
    // The DAO is used directly for deletes and reassignments, while saves go through the
    // repository built below from the same database.
    val productDBDAO: ProductDbDAO =
        AppModule.provideAppDatabase(context).productDBDAO()

    val repository = ProductRepository(
        context,
        productDBDAO,
        AppModule.provideAppDatabase(context).inoutDbDAO(),
        AppModule.provideAppDatabase(context).invoiceDbDAO()
    )

    val showChangeDialog = remember {
        mutableStateOf(false)
    }

    // Each field starts from the edited category when there is one, else from an empty title and a
    // default icon name and color.
    val newCategoryName = rememberSaveable {
        mutableStateOf(cat?.pcat_name?:"")
    }
    val newCategoryIcon = rememberSaveable {
        mutableStateOf(cat?.pcat_icon?:"cat_ic_3_1119")
    }
    val newCategoryColor  = rememberSaveable {
        mutableIntStateOf(cat?.pcat_color?:-11125120)

    }


    val intent = Intent(context, IconSlctorActivity::class.java)
    // The result only updates state when the picker returns RESULT_OK; a missing icon extra
    // becomes an empty string, and a missing color falls back to the same default used by
    // newCategoryColor.
    val selectIconLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = remember(newCategoryIcon,newCategoryColor){ onResult@{   actResult: ActivityResult ->
                if (actResult.resultCode != Activity.RESULT_OK) return@onResult
                actResult.data?.apply{
                    val iconName=this.getStringExtra("cat_icon_name")?:""
                    val iconColor=this.getIntExtra("cat_icon_color", -11125120)
                    newCategoryIcon.value=iconName
                    newCategoryColor.intValue=iconColor
                }

            }}
        )
    // Shown only in edit mode, after deleteCat has reported that products still use the category.
    if(showChangeDialog.value && cat!=null){
        ChangeCatSelectedItemsDialog(allCats,
            remember(showChangeDialog) {{showChangeDialog.value=false }},{slctdCat->
                showChangeDialog.value=false
                // Runs the reassignment and the retried delete off the main thread, passing the
                // chosen category's id and the edited category's id to updateProductsCategory. If
                // products still remain, the dialog is reopened; otherwise the sheet closes with
                // true.
                scope.launch(Dispatchers.IO) {
                    productDBDAO.updateProductsCategory(slctdCat.id,cat.id)
                    deleteCat(productDBDAO,cat,context,onResult = {r->  if (r) showChangeDialog.value=true else onClose(true) })
                }
            })
    }

    // Blocks the calling thread until the category is written and onClose has run.
    val onSumbit = {
        runBlocking {
            saveCategory(cat,newCategoryName,newCategoryIcon,newCategoryColor,repository, onClose )
        }
    }
    BottomCard(
        onFabButtons = {

            FloatingActionButton(
                onClick = onFabClick(newCategoryName,context,onSumbit)
            ){
                Icon(Icons.Filled.Check, "تایید")
            }
            cat?.apply {
                // Present only when editing; deleteCat reports true when products still use this
                // category, which opens the reassignment dialog instead of closing the sheet.
                FloatingActionButton(containerColor = MaterialTheme.colorScheme.tertiary, contentColor = MaterialTheme.colorScheme.onTertiary,

                    onClick = {
                        scope.launch(Dispatchers.IO) {
                            deleteCat(productDBDAO,this@apply,context,onResult = {r->  if (r) showChangeDialog.value=true else onClose(true) })
                        }
                    }
                ) {
                    Icon(painterResource(id = R.drawable.ic_delete_24), "حذف")
                }
            }

        },
        onDismiss = remember(onClose) { {onClose(false)} },
        content = {
            Row(modifier = Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically) {

                // The drawable is looked up by the stored icon name, and tapping it opens the
                // picker. When the color equals the default value, the ambient content color is
                // used instead of a custom tint.
                Icon(
                    painterResource(LocalContext.current.resources.getIdentifier(newCategoryIcon.value, "drawable", "ir.pelrotro.waveacc")),
                    "نمادک",
                    Modifier.clickable(onClick = { selectIconLauncher.launch(intent) }),
                    if(newCategoryColor.intValue!=-11125120) Color(newCategoryColor.intValue) else LocalContentColor.current
                )
                Spacer(Modifier.width(7.dp))
                // The lambda is remembered and keyed on the state holder, so the text field keeps
                // the same callback across recompositions.
                WaveTextField(value = newCategoryName.value, onValueChange = remember(newCategoryName) { { newCategoryName.value = it } }, hint = "عنوان...", singleLine = true)

            }
        }
    )







}

/**
 * Deletes a category only when no product refers to it, reporting true if the delete was refused
 * and false once it is done. Toasts are posted through a new MainScope because callers run this on
 * the IO dispatcher.
 */
internal suspend fun deleteCat(productDBDAO: ProductDbDAO, it: ProductCat, context: Context, onResult: (Boolean) -> Unit) {
    if(productDBDAO.countProductWithCategoryId(it.id)>0){
        MainScope().launch {
            Toast.makeText(
                context,
                "♻️ ابتدا محصولات داخل دسته را به دسته دیگر منتقل یا حذف نمایید!",
                Toast.LENGTH_SHORT
            ).show()
        }
        // The refusal is reported right away, without waiting for the toast coroutine.
        onResult(true)
        return
    }
    productDBDAO.deleteProductCat(it)
    MainScope().launch {
        Toast.makeText(
            context,
            "دسته ${it.pcat_name} حذف شد !",
            Toast.LENGTH_SHORT
        ).show()
    }
    onResult(false)


}

/** Adds the category, or replaces the edited one (same id), then closes the sheet with true. */
private suspend fun saveCategory(
    cat: ProductCat?, name: MutableState<String>, icon: MutableState<String>, color: MutableIntState,
    repository: ProductRepository, onClose: (Boolean) -> Unit
) {
    // The title is trimmed before saving, so surrounding spaces are not stored; a new category is
    // built with id 0.
    repository.addNewCategory(ProductCat(id = cat?.id ?: 0, pcat_name = name.value.trim(), pcat_icon = icon.value, pcat_color = color.intValue))
    onClose(true)
}

/** The check button: a blank title is refused with a toast, otherwise the category is saved. */
private fun onFabClick(name: MutableState<String>, context: Context, onSubmit: () -> Unit): () -> Unit = {
    if (name.value.isBlank()) Toast.makeText(context, "عنوان دسته را وارد کنید", Toast.LENGTH_SHORT).show() else onSubmit()
}
