/*
 * Builds a lambda that runs inside an animated-visibility block and draws a column with two
 * Persian labels, a full-width outlined button and a two-item segment control. The button's click
 * handler and content come from helper functions that take the view model. The segment shows and
 * changes which date the cheque calculations use, through vm.chequeCalcCreatedDateMode.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.core.SegmentButton

/**
 * Returns the UI as a lambda instead of drawing it, so vm state is read each time the lambda runs.
 */
internal fun searchReceiveCardContent(
    vm : ReceivesScreenVM,
    context: Context,
    names : List<String>
): @Composable() (AnimatedVisibilityScope.() -> Unit) = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("وضعیت چکها:")
        OutlinedButton(
            onClick = receiveButtonOnClick(vm),
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            content = receiveButtonContent(context, names, vm)
        )
        Text("محاسبه تاریخ چک‌ها بر اساس:")

        // The item order must match the index mapping: true selects index 1 (registration date),
        // false selects index 0 (due date).
        SegmentButton(
            items = listOf("تاریخ سررسید", "تاریخ ثبت"),
            selectedIndex = if (vm.chequeCalcCreatedDateMode.value) 1 else 0,
            onSelectedChange = receiveSegmentOnChange(vm)
        )
    }
}
