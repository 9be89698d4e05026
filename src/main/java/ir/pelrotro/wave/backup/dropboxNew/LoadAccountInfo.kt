/*
 * Fetches the Dropbox account info once and shows it on the Dropbox screen. A failure shows a
 * toast and the exception's class and message, and a success loads the profile photo into the
 * account image with Glide.
 */
package ir.pelrotro.wave.backup.dropboxNew

import android.widget.Toast
import com.bumptech.glide.Glide

internal suspend fun loadAccountInfo(api: DropboxApi, activity: DropBoxActivity) {
    when (val response = api.getAccountInfo()) {
        is DropboxAccountInfoResponse.Failure -> {
            Toast.makeText(
                activity,
                "Error getting account info!",
                Toast.LENGTH_SHORT
            ).show()
            // Uses the same exception text format as the folder collector.
            activity.binding.exceptionText.text =
                "type: ${response.exception.javaClass} + ${response.exception.localizedMessage}"
        }
        is DropboxAccountInfoResponse.Success -> {
            Glide.with(activity)
                .load(response.accountInfo.profilePhotoUrl)
                .into(activity.binding.accountPhoto)
        }
    }
}
