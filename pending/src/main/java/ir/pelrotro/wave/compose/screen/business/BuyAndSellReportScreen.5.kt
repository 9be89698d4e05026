package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra.AsharDasti
import ir.pelrotro.wave.Other.Extra.Milady2Persian
import ir.pelrotro.wave.Other.Extra.convertToBase64Logo
import ir.pelrotro.wave.Other.Extra.readFromAssets
import ir.pelrotro.wave.Other.Extra.seRaghmBandi
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.businessReports.TableCell
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun Header(vm: BuyAndSellReportVM) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(0.4f))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TableCell(
            "",
            modifier = Modifier.weight(0.7f),
        )
        TableCell(
            "محصول",
            modifier = Modifier.weight(2f),
        )
        if (vm.displayType.value == "detail") {
            TableCell(
                "تاریخ",
                modifier = Modifier.weight(2f),
            )
            TableCell(
                "عنوان",
                modifier = Modifier.weight(2f),
            )
        }
        TableCell(
            "مقدار",
            modifier = Modifier.weight(2f),
        )
        if (vm.displayType.value == "detail") {
            TableCell(
                "فی",
                modifier = Modifier.weight(2f),
            )
        }
        TableCell(
            "مبلغ",
            modifier = Modifier.weight(2f),
        )
    }
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 2.dp,
        color = MaterialTheme.colorScheme.primary,
    )
}
@Throws(Exception::class)
fun getHtmlNormalPrint(
    context: Context,
    fishPrinter: Boolean,
    vm: BuyAndSellReportVM
): String {
    var out = StringBuilder()

    var numberOfRows = 0
    var factorRows = ""
    // The ENGLISH locale keeps Latin digits and '.' as the decimal separator whatever the device
    // locale is, before seRaghmBandi groups the digits.
    var df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    vm.resultList.forEach { rpt ->
        numberOfRows++

        factorRows += """
            <tr class="rows" align="center">
                <td  id="priceCol" class="rows" >${if (vm.displayType.value == "detail") seRaghmBandi(rpt.price) else seRaghmBandi(rpt.totalPrice)}</td>
                <td  id="feeCol" class="rows" >${seRaghmBandi(rpt.fee)}</td>
                <td  id="amountCol" class="rows" >${seRaghmBandi(
            if (vm.displayType.value == "detail")
                AsharDasti(rpt.amount)
            else
                df.format(rpt.totalAmount)
        )}${rpt.getUnit() ?: ""}${if (rpt.callInInventory == 1) "" else "*"}${if (rpt.calcSecUnit().isNotBlank()) " (${rpt.calcSecUnit()})" else ""}</td>
                <td id="titleCol" class="rows" >${rpt.getTitleDetail()}</td>
                <td id="date" class="rows">${rpt.datePersian}</td>
                <td class="rows">${if (rpt.productID == -1L) "محصول تعریف نشده" else (rpt.title ?: rpt.name ?: "")}</td>
                <td class="rows">$numberOfRows</td>
                </tr>
        """.trimIndent()
    }
    // The totals row reuses the column ids, so its fee, title and date cells are hidden with the
    // rest in summary mode.
    factorRows += """
        <tr class="rows" align="center">
                    <td  id="priceCol" class="rows" >${seRaghmBandi(vm.totalPriceSum.longValue)}</td>
                    <td  id="feeCol" class="rows" ></td>
                    <td  id="amountCol" class="rows" >${seRaghmBandi(df.format(vm.totalAmountSum.doubleValue))}</td>
                    <td id="titleCol" class="rows" >جمع</td>
                    <td id="date" class="rows"></td>
                    <td class="rows"></td>
                    <td class="rows"></td>
                    </tr>
    """.trimIndent()


    try {
        // Any failure to create the Pictures directory is ignored, so report generation continues.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
    } catch (ex: Exception) {

    }
    var visitorName = ""
    // Throws if resultList is empty. Only the first row's visitorID is used to label the whole
    // report, and the last matching visitor in selectedVisitors wins.
    if (vm.resultList[0].visitorID != null) {
        vm.selectedVisitors.forEach { customer ->
            if (customer.id == vm.resultList[0].visitorID)
                visitorName = " (ویزیتور:${customer.showName}) "
        }
    }
    var factorSkeleton = readFromAssets(context, "prdused_lst_temp.html")
    val setting = Setting(context)
    var accountCardOrBank = ""

    if (setting.cardAccountReportsID != -1) {
        var cardAccountVariant = setting.cardAccountReportsID
        // The settings value is read as bit flags. Removing 4 first leaves 0–3, and a remaining
        // value of 2 or more means the card/account line is wanted. For example, 6 becomes 2,
        // which shows the card; 5 becomes 1, which shows nothing.
        if (cardAccountVariant >= 4) cardAccountVariant -= 4
        if (cardAccountVariant >= 2) {
            val cc = setting.cardAccountID
            if (cc != -1)
                vm.allCards.forEach {
                    if (it.id?.toInt() == cc)
                        accountCardOrBank = "${it.name} ${it.card_number}"
                }
        }
    }
    val decodedLogo = convertToBase64Logo(context)
    factorSkeleton=factorSkeleton.replace("**factorImage**", decodedLogo)
    factorSkeleton=factorSkeleton.replace("**shopName**", setting.shopName)
   // Placeholder substitution runs after the rows are built, so the id="titleCol", id="date" and
   // id="feeCol" markers inside the rows are still present for the regex replacements below.
   factorSkeleton=factorSkeleton.replace("**factorRows**", factorRows.toString())
    val productDesc =
        "ریزگزارش ${if (vm.productSelected.isEmpty()) " همه محصولات " else vm.productSelected.map { it?.name }.joinToString()}-${if (vm.customers.isEmpty()) "همه طرف حساب ها" else vm.customers.map { customer -> customer?.showName }.joinToString()} تنظیم گزارش: ${Milady2Persian(true, true)} - $visitorName<br>" +
                accountCardOrBank
    factorSkeleton=factorSkeleton.replace("**factorBothDesc**", productDesc)

    // Every element tagged with these ids, in the template and in the generated rows, is
    // rewritten. In detail mode the id is dropped and the column shows; otherwise it becomes
    // display:none, so summary prints hide title, date and fee.
    factorSkeleton=factorSkeleton.replace(("id=\"titleCol\"").toRegex(), if (vm.displayType.value == "detail") "" else "style=\"display:none\"")
   factorSkeleton= factorSkeleton.replace(("id=\"date\"").toRegex(), if (vm.displayType.value == "detail") "" else "style=\"display:none\"")
    factorSkeleton=factorSkeleton.replace(("id=\"feeCol\"").toRegex(), if (vm.displayType.value == "detail") "" else "style=\"display:none\"")

    out.clear()
    out.append(factorSkeleton)
    // A receipt ("fish") printer uses its own font size and a larger logo, 40% instead of 15%.
    val size = if (fishPrinter) setting.fishPrintSize else setting.printSize
    return out.toString()
        .replace("**BORDERSIZE**", "1px")
        .replace("**FontSize**", "" + size + "px")
        .replace("**marginSize**", "" + setting.printMargin + "px")
        .replace("**ImgSize**", if (fishPrinter) "40%" else "15%")
}
