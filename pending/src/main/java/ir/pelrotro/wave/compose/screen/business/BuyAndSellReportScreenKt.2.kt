package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.WaveShadowCard

@Composable
private fun Desc() {
    WaveShadowCard(modifier = Modifier.padding(8.dp)) {
        // Raw string is trimmed of its common indent so the source indentation does not reach the
        // screen.
        Text(
            text =
                """
                        تنظیمات گزارش خروجی:
                        وقتی قابلیت ارسال به تلگرام فعال باشد گزارش مورد نظر یک فایل اکسل به شما ارسال میکند. در غیر این صورت گزارش خلاصه ای از تراکنش ها هست که از روی صفحه نمایش برایتان قابل مشاهده میباشد.
                        """.trimIndent(),
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            style = TextStyle(
                lineHeight = 26.sp
            )
        )
    }
}

@Composable
private fun ReportInfo(vm: BuyAndSellReportVM) {
    val context = LocalContext.current
    // Settings are read on every recomposition of this card, so a changed shop name shows up the
    // next time the card recomposes.
    val shopName = Setting(context).shopName

    WaveShadowCard(modifier = Modifier.padding(8.dp)) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A blank shop name hides the header row entirely rather than leaving an empty padded
            // line.
            if (shopName.isNotBlank())
                Text(
                    text = shopName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center
                )
            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // Both texts share the row at weight 1f each, so a long customer list wraps within
                // half the width instead of pushing the date aside.
                Text(
                    text = if (vm.customers.isEmpty()) "همه طرف حساب ها" else vm.customers.map { it?.showName }
                        .joinToString(),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Right
                )
                Text(
                    text = "تنظیم گزارش: " + Extra.Milady2Persian(true, true),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Left
                )
            }

            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Same rule as the customer label: an empty product selection shows the
                // all-products text, and null entries render as "null".
                Text(
                    text = if (vm.productSelected.isEmpty()) "همه محصولات" else vm.productSelected.map { it?.name }
                        .joinToString()
                )
            }
        }
    }
}
