/*
 * Renders the results of a folder-listing flow on the Dropbox screen. Each emitted response first
 * hides the progress indicator. A failure then shows a toast and the exception's class and
 * message, and a success hands the received list to the activity's adapter.
 */
package ir.pelrotro.wave.backup.dropboxNew

import android.view.View
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

internal class DropboxFolderCollector(private val activity: DropBoxActivity) : FlowCollector<GetFilesResponse> {
    override suspend fun emit(value: GetFilesResponse) {
        // Hidden before the branch so the spinner stops on both outcomes.
        activity.binding.progress.visibility = View.GONE
        when (value) {
            is GetFilesResponse.Failure -> {
                Toast.makeText(activity, "خطا در دریافت فایلها!", Toast.LENGTH_SHORT).show()
                activity.binding.exceptionText.text =
                    "type: ${value.exception.javaClass} + ${value.exception.localizedMessage}"
            }
            is GetFilesResponse.Success -> {
                activity.adapter.submitList(value.result)
            }
        }
    }

}
