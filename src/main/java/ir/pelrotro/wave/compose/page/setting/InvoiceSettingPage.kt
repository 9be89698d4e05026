/*
 * Shows the invoice settings page. Each row edits one value, either through a setter or property
 * of the setting object or through one slot of the factorPrefs int array. The factorPrefs switches
 * go through the pref lambda, which stores 1 for on and 0 for off at a fixed index and writes the
 * whole array back. The view model states are only shown here, and SwitchItem and TextItem keep
 * them in step.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Invoice options: fixed descriptions, stock and price checks, and the invoice's optional rows. */
@Composable
fun InvoiceSettingPage(navController: NavController) {
    val vm = SettingVM.getInstance(LocalContext.current)
    val setting = vm.setting
    // Writes one flag of the ten factorPrefs, keeping the others.
    val pref = { i: Int, on: Boolean -> setting.putFactorPrefs(setting.factorPrefs.also { it[i] = if (on) 1 else 0 }) }
    SettingPage("تنظیمات فاکتور", navController, Docs.Urls.AddInvoice) {
        SwitchItem("توضیح ثابت فاکتور", vm.showFixDescInvoice) { setting.showFixDescInvoice = it }
        // The boolean picks the invoice kind: true for sell here and false for buy on the next
        // row.
        TextItem("توضیح فاکتور فروش", vm.fixDescSellInvoice) { setting.setInvoiceFixDesc(true, it) }
        TextItem("توضیح فاکتور خرید", vm.fixDescBuyInvoice) { setting.setInvoiceFixDesc(false, it) }
        SwitchItem("بررسی موجودی کالا", vm.chkInventory) { setting.chkInventory = it }
        SwitchItem("هشدار تغییر قیمت", vm.chkChangePrice) { setting.chkChangePrice = it }
        SwitchItem("نمایش جزئیات دریافت", vm.showRcvDtlInvoice) { setting.showRcvDtlInvoice = it }
        SwitchItem("نمایش هر دو قیمت کالا", vm.showBothPrdPrice) { setting.showBothPrdPrice = it }
        SwitchItem("ذخیره خودکار فاکتور", vm.autoSaveBackFactor) { setting.autoSaveBackFactor = it }
        // Index 0 of factorPrefs. Turning it on turns [0,1,0,…] into [1,1,0,…].
        SwitchItem("هزینه حمل", vm.activeTransportCost) { pref(0, it) }
        // The title is saved even while the transport cost switch is off, because the field is
        // always shown.
        TextItem("عنوان هزینه حمل", vm.transportTitle) { setting.setTransportTitle(it) }
        SwitchItem("مالیات", vm.activeTax) { pref(1, it) }
        TextItem("عنوان مالیات", vm.taxTitle) { setting.setTaxTitle(it) }
        SwitchItem("تخفیف کلی", vm.activeGeneralDiscount) { pref(2, it) }
        TextItem("عنوان تخفیف کلی", vm.generalDiscountTitle) { setting.setGeneralDiscountTitle(it) }
        SwitchItem("مانده فاکتور", vm.activeInvoiceLeft) { pref(3, it) }
        SwitchItem("تخفیف ردیف (مبلغ)", vm.activeDiscountRowPrice) { pref(4, it) }
        SwitchItem("تخفیف ردیف (درصد)", vm.activeDiscountRowPercent) { pref(5, it) }
        SwitchItem("کد کالا", vm.activeProductCode) { pref(6, it) }
        SwitchItem("جمع تعداد کالاها", vm.activeSumProductCounts) { pref(7, it) }
        SwitchItem("بازاریاب", vm.activeVisitor) { pref(8, it) }
        // Indices 0 through 9 are each bound to exactly one switch on this page, so a new flag
        // needs an index none of them use.
        SwitchItem("جمع کل", vm.activeTotalSum) { pref(9, it) }
    }
}
