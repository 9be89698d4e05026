/*
 * Button handlers for the customers' bottom bar. The first two raise flags on AllCustomersScreenVM
 * for its dialogs, and the third flips the list order and saves it in Setting.
 */
package ir.pelrotro.wave.compose.component.customer

import android.content.Context
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM.Companion.SortBy

/* CustomerBottomBar's buttons: the filter and history dialogs, and the order toggled between name and code. */

fun customerBottomBarAction1(vm: AllCustomersScreenVM) {
	vm.isShowFilterDialog.value = true
}

fun customerBottomBarAction2(vm: AllCustomersScreenVM) {
	vm.isShowHistoryDialog.value = true
}

fun customerBottomBarAction3(vm: AllCustomersScreenVM, context: Context) {
	// Any order but CODE switches to CODE, and CODE switches back to NAME. Setting stores 3 for
	// code and 0 for name.
	val byCode = vm.sortListCustomer.value != SortBy.CODE
	vm.sortListCustomer.value = if (byCode) SortBy.CODE else SortBy.NAME
	Setting(context).orderCustomer = if (byCode) 3 else 0
}
