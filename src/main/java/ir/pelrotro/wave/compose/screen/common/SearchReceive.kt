/*
 * Runs a filtered search over receive and payment records and shows the results, with every
 * composable reading and writing one shared ReceivesScreenVM. Navigation arguments are copied into
 * the view model once, and a first search runs before the Scaffold shows the results list, the top
 * bar action and the bottom bar. The bottom bar opens a bottom card whose fields write straight
 * into the view model's state holders. The card's search button runs the search and closes the
 * card. The dialogs for check status, account choice and Excel export appear while their
 * view-model flags are true, and each clears its own flag when dismissed or confirmed.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.CategoryMultiSelector
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveDialogSelector
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.page.receive.ReceivesPageVM
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.R

/**
 * Entry screen. Each argument is optional, and hiltViewModel() gives this call and the child
 * composables the same view model within this navigation entry, so state set here is seen by the
 * card, list and dialogs.
 */
@Composable
fun SearchReceive(
    navController: NavController,
    categories: String?,
    cards: String?,
    typePayment: Int?,
    customerId: Int?,
    fromDate: String?,
    toDate: String?,
    screenVM: ReceivesScreenVM = hiltViewModel()
) {
    // LaunchedEffect(Unit) runs once when the screen enters composition, so recompositions do not
    // overwrite filters the user later edits. The filters are assigned before search() so the
    // first search already uses them. categorys and card are assigned even when null, but the
    // other filters change only when their argument is non-null, so otherwise they keep their
    // view-model defaults.
    LaunchedEffect(Unit) {
        screenVM.categorys = categories
        screenVM.card = cards
        typePayment?.let { screenVM.typePayment.intValue = it }
        customerId?.let { screenVM.setCustomer(it) }
        fromDate?.let { screenVM.fromDate.value = it }
        toDate?.let { screenVM.toDate.value = it }

        screenVM.search()
    }
    Scaffold(
        topBar = {
            SimpleTopBarNew(
                title = "جستجوی دریافتی/پرداختی",
                extraAction = {
                    SearchReceiveTopBarAction(screenVM)
                },
                goButton = {
                    navController.popBackStack()
                },
            )
        },
        content = {
            Content1(
                it,
                navController
                )
        },
        bottomBar = {
            ReceiveBottomBar(screenVM)
        }
    )
    // Each flag is read during composition, so setting it true or false elsewhere adds or removes
    // the overlay on the next recomposition. The overlays are composed after the Scaffold.
    if (screenVM.showSearchCard.value) SearchReceiveCard(navController=navController)
    if (screenVM.showCheckCategoryDialog.value) CheckTypeSelectDialog(context = LocalContext.current)
    if (screenVM.showDialogAccount.value) AccountSelector()
    if(screenVM.isShowExcelReportdialog.value){
        ExportExcel()
    }

}
//-----------------------------------------------------------<<<SearchReceiveCard>>>>>
@Composable
fun SearchReceiveCard(navController: NavController,viewModel: ReceivesScreenVM = hiltViewModel(),) {
    // The context is taken here because searchReceiveCardContent below needs it and is not itself
    // composable-scoped for LocalContext.
    val context= LocalContext.current
    // This remembered plain list survives recomposition, but changing it does not trigger one. The
    // same instance is handed to searchReceiveCardContent each time.
    val names = remember { mutableListOf<String>() }
    // The first positional argument supplies the search FAB. onExpandedChanged ignores the new
    // value and always closes the card, so any collapse hides the whole card.
    BottomCard(
        { FabButtons() },
        onExpandedChanged = {
            viewModel.showSearchCard.value = false
        },
        cardContent = {
            Text(text = "شماره چک/توضیحات:")
            WaveTextField(
                value = viewModel.description.value,
                onValueChange = { viewModel.description.value = it },
                placeholder = "توضیحات ...",
                modifier = Modifier.fillMaxWidth()
            )

            Text(text = "مبلغ تراکنش:")
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // The two price fields have weight 4 and the spacer between them has weight 1, so
                // each field gets 4/9 of the row width and the gap gets 1/9.
                WavePriceTextField(
                    value = viewModel.priceFrom.value,
                    placeholder = "ریال",
                    onValueChange = { viewModel.priceFrom.value = it },
                    modifier = Modifier.weight(4f),
                    separator = true,
                    navController = navController,
                    suffix = { Text(text = "از") }
                )
                Spacer(modifier = Modifier.weight(1f))
                WavePriceTextField(
                    value = viewModel.priceTo.value,
                    placeholder = "ریال",
                    onValueChange = { viewModel.priceTo.value = it },
                    modifier = Modifier.weight(4f),
                    separator = true,
                    navController = navController,
                    suffix = { Text(text = "تا") }
                )
            }
            PersonSelector (viewModel.customer.value, navController = navController){
                // The selected person replaces the customer filter directly. The search does not
                // run until the FAB is pressed.
                viewModel.customer.value=it
            }

            Text(text = "نوع:")
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // typeAccount holds one of the strings "all", "payment" or "income". A radio is
                // selected only on an exact match, so any other value leaves all three unselected.
                WaveRadioButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected = viewModel.typeAccount.value== "all",
                    text = "همه",
                    onClick =  { viewModel.typeAccount.value = "all" }
                )
                WaveRadioButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected =viewModel.typeAccount.value == "payment",
                    text = "پرداختی",
                    onClick = {  viewModel.typeAccount.value = "payment"  }
                )
                WaveRadioButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected =viewModel.typeAccount.value == "income" ,
                    text = "دریافتی" ,
                    onClick = {  viewModel.typeAccount.value = "income" }
                )
            }
            Text(text = "دسته بندی ها:")
            CategoryMultiSelector(viewModel.categories.collectAsState().value, 12, 5523, onSelect = {list->
                viewModel.setCategorys(list)
            }
            )
            Text(text = "حساب:")
            val text=if(viewModel.cards.size==0){"انتخاب حساب"}else{viewModel.cards.toList().map { it.name }.joinToString(",")}
            WaveButton(
                text = text,
                onClick = { viewModel.showDialogAccount.value = true },
                textAlign = TextAlign.Start
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // typePayment holds one of Receive.CHECKandNAGHD, Receive.NAGHD or Receive.CHECK.
                // A value from the arguments that matches none of them shows no selected radio.
                WaveRadioButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected = viewModel.typePayment.intValue== Receive.CHECKandNAGHD,
                    text = "چک و نقد",
                    onClick =  {
                        viewModel.typePayment.intValue = Receive.CHECKandNAGHD
                    }
                )
                WaveRadioButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected = viewModel.typePayment.intValue == Receive.NAGHD,
                    text = "نقد",
                    onClick = {
                        viewModel.typePayment.intValue = Receive.NAGHD
                    }
                )
                WaveRadioButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected = viewModel.typePayment.intValue== Receive.CHECK ,
                    text = "چک" ,
                    onClick = {
                        viewModel.typePayment.intValue = Receive.CHECK
                    }
                )
            }
            AnimatedVisibility(visible = viewModel.typePayment.intValue != Receive.NAGHD) {
                // The bordered block is visible for CHECKandNAGHD and CHECK and hidden only for
                // NAGHD. It animates in and out as the radio changes.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(2.dp, MaterialTheme.colorScheme.onSecondaryContainer, RoundedCornerShape(15.dp)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // searchReceiveCardContent returns a function that is invoked immediately with
                    // the AnimatedVisibility scope as its receiver, so its content is drawn inside
                    // this Column.
                    searchReceiveCardContent(viewModel, context, names)(this@AnimatedVisibility)
                    }
                }
            Text(text = "تاریخ:")
            DatePickerFromTo(fromDate = viewModel.fromDate.value, toDate = viewModel.toDate.value, onFromDateChange = {
                viewModel.fromDate.value=it
            }, onToDateChange  = {
                viewModel.toDate.value=it
            }
            )

        }
    )
}
//---------------------------------------------------------------------<<<<<FabButtons>>>>>>------------------------
@Composable
internal fun FabButtons(viewModel: ReceivesScreenVM = hiltViewModel() ) {
    // search() is called before the card is hidden. The results list then updates behind the
    // closing card through receiveList.
    FloatingActionButton(
        onClick = {
           viewModel.search()
            viewModel.showSearchCard.value=false
        }
    ) {
        Icon(Icons.Default.Search, "جستجو")
    }
}
/**
 * Shows the search results. The list collects screenVM.receiveList, while pageVM is handed to each
 * row.
 */
@Composable
fun Content1(
    paddingValues: PaddingValues,
    navController: NavController,
    screenVM: ReceivesScreenVM = hiltViewModel(),
    pageVM : ReceivesPageVM = hiltViewModel()
) {
    val context= LocalContext.current
    // The repository is created only when pageVM has none yet, using the DAO from AppModule's
    // database. Because this check runs during composition, it repeats on each recomposition until
    // the field is set.
    if(pageVM.receiveRepository==null)pageVM.receiveRepository=ReceiveRepository(context,AppModule.provideAppDatabase(context).reciveDbDAO())
    // Rows launch activities through this launcher. The search reruns whenever the activity
    // returns, whatever its result code, so edits made there show up in the list.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            screenVM.search()
        }
    )
    // collectAsState makes this composable recompose whenever the view model publishes a new list.
    val items= screenVM.receiveList.collectAsState().value
    // An empty list, including before the first search completes, shows the not-found message
    // instead of the list.
    if (items.isEmpty()){
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.mowjBg(true)),
            contentAlignment = Alignment.Center
        ) {
            NotFound(text = "چیزی پیدا نشد!")
        }
    }else {
        // The fixed top padding of 60.dp and bottom padding of 80.dp are applied inside the
        // background, so the background still fills the whole screen.
        Box(
            modifier = Modifier
                .background(MaterialTheme.mowjBg(true))
                .fillMaxSize()
                .padding(
                    top = 60.dp,
                    bottom = 80.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // One list state is shared by the LazyColumn and the scroll-to-top button, so the
            // button can both read the position and scroll the list.
            val listState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The header occupies index 0, so the results start at index 1.
                item { SearchReceiveItemHeader(screenVM) }
                // Each key is receive.id!!, so a record with a null id throws a
                // NullPointerException here. LazyColumn also rejects duplicate keys, so ids must
                // be unique within the list.
                items(
                    items,
                    key = { it.receive.id!! }
                ) { receive ->
                    ReceiveItem(
                        receive = receive,
                        context =context,
                        newFileLauncher = launcher,
                        vm = pageVM,
                        svm = screenVM,
                        navController = navController
                    )
                }
            }
            // derivedStateOf makes showFabUp change only when the comparison flips, not on every
            // scroll pixel. For example, index 0 (the header) gives false and index 1 gives true,
            // so the button appears once the header scrolls off.
            val showFabUp = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
            ScrollToTopButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                showFabUp = showFabUp.value,
                listState=listState
            )

        }
    }
}

//--------------------------------------------------------BottomBar----------------------------------
@Composable
fun ReceiveBottomBar(screenVM: ReceivesScreenVM = hiltViewModel(),) {
    // The bottom bar has no actions. Its only button opens the search card.
    BottomAppBar(
        actions = {
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    screenVM.showSearchCard.value=true
                }
            ) {
                Icon(Icons.Filled.Add, "جستجو ")
            }
        }
    )
}
@Composable
fun CheckTypeSelectDialog(context: Context,screenVM: ReceivesScreenVM = hiltViewModel()){
    // Options map each position in the chk_status string array to its text. For example, a
    // three-entry array gives keys 0, 1 and 2, and these indices are what selectedChkStatuses
    // stores.
    val itemArray= context.resources.getStringArray(R.array.chk_status)
    val options = itemArray.mapIndexed { index, value ->
        index to value
    }.toMap()
    // On confirm, the selection replaces selectedChkStatuses wholesale through clear then addAll,
    // and the dialog then closes. Dismissing leaves the previous selection untouched.
    WaveDialogSelector(
        title = "دسته بندی",
        options = options,
        selectedValues = screenVM.selectedChkStatuses,
        okText = "تایید",
        icon = Icons.Rounded.AccountBalance,
        onSelected = {
            screenVM.selectedChkStatuses.clear()
            screenVM.selectedChkStatuses.addAll(it)
            screenVM.showCheckCategoryDialog.value=false
            },
        onDismiss = { screenVM.showCheckCategoryDialog.value=false }
    )
}
@Composable
private fun AccountSelector(viewModel:ReceivesScreenVM = hiltViewModel()) {
    // Collecting cardList keeps the options current if the account list changes while the dialog
    // is open.
    val cards = viewModel.cardList.collectAsState()
    WaveDialogSelector(
        title = "انتخاب حساب",
        options = cards.value.associate { it.id.toInt() to it.name },
        selectedValues =viewModel.cards.map{it.id.toInt()},
        okText = "تایید",
        icon = Icons.Rounded.AccountBalance,
        onSelected = { selectedCards ->
            viewModel.cards.clear()
            viewModel.cardList.value.forEach {
                // The selection is rebuilt by walking cardList, so cards keep cardList order. An
                // id missing from cardList is dropped.
                if (it.id.toInt() in selectedCards){
                    viewModel.cards.add(it)
                }
            }
            viewModel.showDialogAccount.value=false
        },
        onDismiss = { viewModel.showDialogAccount.value=false }
    )
}
@Composable
private fun ExportExcel(viewModel:ReceivesScreenVM= hiltViewModel()){
    // The export writes the receiveList that is current when a file is chosen, which is the last
    // search result, not the filters as they stand in the card.
    val context= LocalContext.current
        // The success toast is shown once the export call returns. The file is opened only when a
        // uri was given and the user asked to go to it, and the dialog flag is cleared last.
        WaveFilePickerDialog(
            onDismiss = { viewModel.isShowExcelReportdialog.value=false },
            onFileSelected = { fileName, uri, goToFile ->
                ExcelExport.Report2ExcelReciveAndPayment(
                    context,
                    viewModel.fromDate.toString()+"-"+viewModel.toDate.toString()+"-mowj",
                    viewModel.receiveList.value,
                    uri
                )
                Toast.makeText(context, "فایل با موفقیت ذخیره شد", Toast.LENGTH_LONG).show()
                if(uri!=null&&goToFile) openExcelFile(context,uri)
                viewModel.isShowExcelReportdialog.value = false
            }
        )
}
