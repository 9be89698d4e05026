package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icon composable for BarCodeTextField.
 * Contains a QR code scanner icon.
 */
@Composable
fun BarCodeTextFieldIcon() {
    // The content description is read by screen readers as "barcode scanner", so keep it in
    // Persian with the rest of the UI.
    Icon(
        imageVector = Icons.Rounded.QrCodeScanner,
        contentDescription = "بار کد اسکنر"
    )
}
