package ir.pelrotro.wave.compose.datastore

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R

/**
 * Holds one Compose state holder per app setting, each seeded once from a Setting read at
 * construction; later changes made directly to that Setting do not reach these holders unless a
 * caller reassigns their values.
 */
class SettingVM(context: Context) : ViewModel() {
    val setting = Setting(context)

    var activePinScreen: MutableState<Boolean> = mutableStateOf(setting.activePinScreen)
    var activeBiometric: MutableState<Boolean> = mutableStateOf(setting.activeBiometric)
    var darkMode: MutableIntState = mutableIntStateOf(setting.darkMode)
    var dynamicColor: MutableState<Boolean> = mutableStateOf(setting.dynamicColor)


    var activeHideSharj: MutableState<Boolean> = mutableStateOf(setting.activeHideSharj)


    var moneyUnit: MutableIntState = mutableIntStateOf(setting.moneyUnit)
    /**
     * Holds "-" only until the init block below replaces it with the label for moneyUnit.
     */
    var moneyUnitText: MutableState<String> = mutableStateOf("-")

    /**
     * Indexes the monetary_unit string array by the current moneyUnit, so a moneyUnit of 2 yields
     * the array's third entry. An index at or beyond the array length throws. Callers must call
     * this again after changing moneyUnit, because nothing here keeps the two in step.
     */
    fun updateMoneyUnitText(context: Context) {
        moneyUnitText.value = context.resources.getStringArray(R.array.monetary_unit)[moneyUnit.value]
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below moneyUnit and moneyUnitText. Above them, both would still be unset when read.
     */
    init {
        updateMoneyUnitText(context)
    }

    var activeTomorrowAlarm: MutableState<Boolean> = mutableStateOf(setting.activeTomorrowAlarm)
    /**
     * Joins the first two elements as hour:minute without zero padding, so [9, 5] becomes "9:5",
     * not "09:05". It needs at least two elements.
     */
    var tomorrowAlarmTime: MutableState<String> = mutableStateOf(
        setting.tomorrowAlarmTime[0].toString() + ":" +
                setting.tomorrowAlarmTime[1].toString()
    )

    var activeBackupAlarm: MutableState<Boolean> = mutableStateOf(setting.activeBackupAlarm)
    /**
     * Builds the same unpadded hour:minute text as tomorrowAlarmTime, here from backupAlarmTime.
     */
    var backupAlarmTime: MutableState<String> = mutableStateOf(
        setting.backupAlarmTime[0].toString() + ":" +
                setting.backupAlarmTime[1].toString()
    )

    var normalPrintShowMyInfo: MutableState<Boolean> = mutableStateOf(setting.normalPrintShowMyInfo)
    var printSize: MutableIntState = mutableIntStateOf(setting.printSize)
    var showSignInFactorPrint: MutableIntState = mutableIntStateOf(setting.showSignInFactorPrint)
    var printMargin: MutableIntState = mutableIntStateOf(setting.printMargin)
    var printFontName: MutableState<String> = mutableStateOf(setting.printFontName)

    var fishShowMyInfo: MutableState<Boolean> = mutableStateOf(setting.fishShowMyInfo)
    var fishShowFeeClmn: MutableState<Boolean> = mutableStateOf(setting.fishShowFeeClmn)


    var fishShowSignPlace: MutableState<Boolean> = mutableStateOf(setting.fishShowSignPlace)
    var fishPrintSize: MutableIntState = mutableIntStateOf(setting.fishPrintSize)


    var activeHadith: MutableState<Boolean> = mutableStateOf(setting.activeHadith)

    var showFixDescInvoice: MutableState<Boolean> = mutableStateOf(setting.showFixDescInvoice)
    /**
     * Reads the fixed invoice description twice, with true for the sell text and false for the buy
     * text.
     */
    var fixDescSellInvoice: MutableState<String> = mutableStateOf(setting.getInvoiceFixDesc(true))
    var fixDescBuyInvoice: MutableState<String> = mutableStateOf(setting.getInvoiceFixDesc(false))

    var chkInventory: MutableState<Boolean> = mutableStateOf(setting.chkInventory)

    var showRcvDtlInvoice: MutableState<Boolean> = mutableStateOf(setting.showRcvDtlInvoice)

    var showBothPrdPrice: MutableState<Boolean> = mutableStateOf(setting.showBothPrdPrice)

    var chkChangePrice: MutableState<Boolean> = mutableStateOf(setting.chkChangePrice)

    var autoSaveBackFactor: MutableState<Boolean> = mutableStateOf(setting.autoSaveBackFactor)

    /**
     * Each flag from here down reads one slot of factorPrefs and is true only when that slot
     * equals exactly 1, so a stored 0 or 2 both give false. Slots 0 through 9 are read, so
     * factorPrefs needs at least ten entries.
     */
    var activeTransportCost: MutableState<Boolean> = mutableStateOf(setting.factorPrefs[0] == 1)
    var transportTitle: MutableState<String> = mutableStateOf(setting.getTransportTitle(false))

    var activeTax: MutableState<Boolean> = mutableStateOf(setting.factorPrefs[1] == 1)
    var taxTitle: MutableState<String> = mutableStateOf(setting.getTaxTitle(false))

    var activeGeneralDiscount: MutableState<Boolean> = mutableStateOf(setting.factorPrefs[2] == 1)
    var generalDiscountTitle: MutableState<String> = mutableStateOf(setting.getGeneralDiscountTitle(false))

    var activeInvoiceLeft: MutableState<Boolean> = mutableStateOf(setting.factorPrefs[3] == 1)

    var activeDiscountRowPrice: MutableState<Boolean> = mutableStateOf(setting.factorPrefs[4] == 1)

    var activeDiscountRowPercent: MutableState<Boolean> = mutableStateOf(setting.factorPrefs[5] == 1)

    var activeProductCode: MutableState<Boolean> = mutableStateOf(setting.factorPrefs[6] == 1)

    var activeSumProductCounts: MutableState<Boolean> = mutableStateOf(setting.factorPrefs[7] == 1)

    var activeVisitor: MutableState<Boolean> = mutableStateOf(setting.factorPrefs[8] == 1)

    var activeTotalSum: MutableState<Boolean> = mutableStateOf(setting.factorPrefs[9] == 1)

    var cardAccountId: MutableIntState = mutableIntStateOf(setting.cardAccountID)


    var cardAccountReportsID: MutableIntState = mutableIntStateOf(setting.cardAccountReportsID)


    var activeTorchOnBarcodeScanner: MutableState<Boolean> = mutableStateOf(setting.activeTorchOnBarcodeScanner)

    var shopName: MutableState<String> = mutableStateOf(setting.shopName)

    var shopAdrs: MutableState<String> = mutableStateOf(setting.shopAdrs)

    var shopTel: MutableState<String> = mutableStateOf(setting.shopTel)

    var invoiceColor: MutableIntState = mutableIntStateOf(setting.invoiceColor)

    /**
     * Keeps one SettingVM in a static field, so it outlives any single screen rather than being
     * scoped by a ViewModel owner.
     */
    companion object {
        private var instance: SettingVM? = null
        // Only the first call's context is used to build the instance and its Setting. Contexts
        // passed to later calls are ignored.
        fun getInstance(context: Context): SettingVM {
            if (instance == null)
                instance = SettingVM(context)

            // The !! succeeds on this path because instance was assigned just above whenever it
            // was null.
            return instance!!
        }
    }

}
