// Stands in for XXPermissions (com.hjq.permissions), which no registry serves: hands the request on
// to the platform's runtime-permission request and reports the result to the callback.
package com.hjq.permissions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class XXPermissions private constructor(private val activity: Activity) {
    private val permissions = ArrayList<String>()

    fun permission(permission: String) = apply { permissions += permission }

    fun request(callback: OnPermissionCallback) {
        fun granted(p: String) = ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED
        if (permissions.all(::granted)) return callback.onGranted(permissions, true)
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            "XXPermissions#" + nextKey++, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val (yes, no) = permissions.partition { result[it] ?: granted(it) }
            if (yes.isNotEmpty()) callback.onGranted(yes, no.isEmpty())
            // never: the platform will not ask again (no rationale is due after a refusal)
            if (no.isNotEmpty()) callback.onDenied(no, no.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
        }
        launcher.launch(permissions.filterNot(::granted).toTypedArray())
    }

    companion object {
        private var nextKey = 0

        @JvmStatic fun with(activity: Activity) = XXPermissions(activity)

        /** Opens the app's settings page, where the user grants permissions by hand. */
        @JvmStatic @JvmOverloads
        fun startPermissionActivity(activity: Activity, permissions: List<String>? = null) = activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )

        /** The stand-in makes no storage checks of its own, so this changes nothing. */
        @JvmStatic fun setScopedStorage(scopedStorage: Boolean) {}
    }
}

object Permission {
    const val RECEIVE_SMS = Manifest.permission.RECEIVE_SMS
    const val WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
}

interface OnPermissionCallback {
    fun onGranted(permissions: List<String>, all: Boolean)
    fun onDenied(permissions: List<String>, never: Boolean)
}
