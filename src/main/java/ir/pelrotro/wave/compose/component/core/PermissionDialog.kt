/*
 * Shows a dialog asking for one runtime permission, unless the permission is already granted, in
 * which case it calls onGenerated and draws nothing. The Accompanist permission state picks the
 * message and what the accept button does. If the status is Denied with shouldShowRationale true,
 * accept opens the app's system details page. Otherwise accept launches the system permission
 * request, and reject calls onCloseClick.
 */
package ir.pelrotro.wave.compose.component.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Key
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionDialog(
    title: String,
    permission: String,
    icon: ImageVector = Icons.Rounded.Key,
    onCloseClick: () -> Unit,
    onGenerated: () -> Unit = {}
) {
    val context: Context = LocalContext.current
    val permissionState = rememberPermissionState(
        permission,
    )
    // The text branch below sets this during composition, and both the button label and onAccept
    // read it, so that branch must run before WaveDialog is built.
    var secondStepNeeded = false
    if (permissionState.status == PermissionStatus.Granted) {
        // This is called during composition, so it runs again on each recomposition while the
        // permission stays granted.
        onGenerated()
    } else {
        // Denied with rationale picks the longer message and the settings step; Denied without
        // rationale picks the short message; any other status leaves the text empty.
        val text = if ((permissionState.status as? PermissionStatus.Denied)?.shouldShowRationale == true) {
            secondStepNeeded = true
            "این دسترسی برای برنامه الزامی هست. لطفا دسترسی را فعال نمایید.\nاز بخش تنظیمات دستگاه > برنامه ها > حسابداری موج> دسترسی ها"
        } else if ((permissionState.status as? PermissionStatus.Denied)?.shouldShowRationale == false) {
            "این دسترسی برای برنامه الزامی هست. لطفا دسترسی را فعال نمایید."
        } else {
            ""
        }


        WaveDialog(
            title = title,
            icon = icon,
            text = text,
            action1Txt = if (!secondStepNeeded) "درخواست" else "تنظیمات",
            action2Txt = "انصراف",
            onReject = onCloseClick,
            onAccept = {
                if (!secondStepNeeded) {
                    // After the user answers the system prompt, the permission state changes and
                    // recomposition reevaluates the branches above.
                    permissionState.launchPermissionRequest()
                } else {
                    // Permission was denied before; send the user to the app's system settings page
                    val appSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                        Uri.parse("package:" + context.packageName)
                    )
                    ContextCompat.startActivity(context, appSettingsIntent, null)
                }
            }
        )
    }
}
