/*
 * Shows the print settings page: shop details as text fields, switches for what the invoice and
 * receipt show, and bounded numbers for sizes, margins and the signature mode. Each row writes its
 * value to the setting object at once.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.datastore.SettingVM

/** The printed invoice (A4) and receipt (fish) layouts, and the shop details printed on them. */
@Composable
fun PrintSettingPage(navController: NavController) {
    val vm = SettingVM.getInstance(LocalContext.current)
    val setting = vm.setting
    SettingPage("تنظیمات چاپ", navController, Docs.Urls.PrintA4Invoice) {
        TextItem("نام فروشگاه", vm.shopName) { setting.setShopName(it) }
        TextItem("آدرس", vm.shopAdrs) { setting.setShopAdrs(it) }
        TextItem("تلفن", vm.shopTel) { setting.setShopTel(it) }
        SwitchItem("نمایش اطلاعات من در فاکتور", vm.normalPrintShowMyInfo) { setting.normalPrintShowMyInfo = it }
        // The minus and plus buttons step by one and ignore any step that would leave 8..30. For
        // example, at 30 the plus button does nothing.
        NumberItem("اندازه قلم فاکتور", vm.printSize, 8..30) { setting.printSize = it }
        NumberItem("حاشیه فاکتور", vm.printMargin, 0..30) { setting.printMargin = it }
        // Three modes, stored as 0, 1 or 2.
        NumberItem("امضا (۰ پنهان، ۱ نمایش، ۲ با نام و سمت)", vm.showSignInFactorPrint, 0..2) { setting.showSignInFactorPrint = it }
        SwitchItem("نمایش اطلاعات من در فیش", vm.fishShowMyInfo) { setting.fishShowMyInfo = it }
        SwitchItem("ستون فی در فیش", vm.fishShowFeeClmn) { setting.fishShowFeeClmn = it }
        SwitchItem("محل امضا در فیش", vm.fishShowSignPlace) { setting.fishShowSignPlace = it }
        // The receipt size is kept within 20..80.
        NumberItem("اندازه فیش", vm.fishPrintSize, 20..80) { setting.fishPrintSize = it }
    }
}
