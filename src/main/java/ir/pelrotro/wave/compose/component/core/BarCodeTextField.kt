/*
 * Shows a single-line barcode text field whose trailing icon button opens a ZXing scan activity.
 * Typed edits and scan results both go to the same onChange callback. The field displays only the
 * defValue the caller passes in, so the caller must hold the text state. When the button is
 * clicked, getIntentBarCode builds the scan intent.
 */
package ir.pelrotro.wave.compose.component.core

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import ir.pelrotro.wave.R

/**
 * The field keeps no text of its own, so unless the caller feeds onChange's value back as
 * defValue, neither typed nor scanned text will appear.
 */
@Composable
fun BarCodeTextField(
    defValue: String,
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit
) {
    WaveTextField(
        value = defValue,
        onValueChange = { onChange.invoke(it) },
        label = { Text("بارکد") },
        modifier = modifier.fillMaxWidth().padding(7.dp),
        keyboardOptions = KeyboardOptions.Default,
        trailingIcon = {
            BarcodeButton {
                // A scan replaces the whole current value instead of appending to it.
                onChange(it)
            }
        },
        singleLine = true
    )
}

@Composable
fun BarcodeButton(onChange: (String) -> Unit) {
    val context = LocalContext.current

    // The scanner activity's result is decoded with ZXing's ScanContract
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
            onResult = {
                val result = ScanContract().parseResult(it.resultCode, it.data)
                result?.let {
                    // A cancelled scan or an empty read gives null or empty contents, which are
                    // ignored and leave the current text as it was.
                    if (!result.contents.isNullOrEmpty()) {
                        onChange(result.contents)
                    }
                }
            })

    // Each click builds a new scan intent from the current context.
    IconButton(onClick = {
        launcher.launch(getIntentBarCode(context))
    }) {
        Icon(
            ImageVector.vectorResource(id = R.drawable.ic_barcode_scanner),
            null
        )
    }
}

/**
 * Only the prompt is set; every other ScanOptions setting keeps its library default.
 */
private fun getIntentBarCode(context: Context): Intent {
    val scanOptions = ScanOptions()
    scanOptions.setPrompt("دوربین را در مقابل بارکد کالا قرار دهید.")
    return scanOptions.createScanIntent(context)
}
