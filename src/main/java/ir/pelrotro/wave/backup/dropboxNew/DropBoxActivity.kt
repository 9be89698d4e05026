/*
 * Lists the Dropbox app folder in FilesAdapter, whose rows call downloadFIle and deleteFIle; each
 * action runs in lifecycleScope, so it stops when the activity is destroyed. The api getter builds
 * a fresh DropboxApi from DropboxClientFactory on every read, so each call uses the client the
 * factory holds at that moment. binding is set in onCreate and must exist before loadData or a row
 * action touches the progress view. The backup flag is consumed once: loadData removes it from the
 * intent before uploading, so a later loadData only lists.
 */
package ir.pelrotro.wave.backup.dropboxNew

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dropbox.core.v2.files.FileMetadata
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.BackupAndRestore
import ir.pelrotro.wave.backup.dropbox.DropboxActivity
import ir.pelrotro.wave.backup.dropbox.DropboxClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The one Dropbox backup screen: lists the app folder's files, downloads one to restore it,
 * deletes one, and with EXTRA_BACKUP uploads a fresh backup first. The token comes from
 * DropboxActivity's onResume, which then calls loadData.
 */
class DropBoxActivity : DropboxActivity() {

    /**
     * The lookups run when Binding is constructed, so an instance is only valid after
     * setContentView; !! turns a missing view into an immediate exception here rather than a null
     * later.
     */
    inner class Binding {
        val progress: View = findViewById(R.id.progress)!!
        val exceptionText: TextView = findViewById(R.id.exceptionText)!!
        val accountPhoto: ImageView = findViewById(R.id.accountPhoto)!!
    }

    lateinit var binding: Binding
    /**
     * Built with the activity when the activity is constructed; onCreate hands this same instance
     * to the RecyclerView.
     */
    val adapter = FilesAdapter(this)
    /**
     * A getter with no backing field: no DropboxApi is kept between calls.
     */
    private val api get() = DropboxApi(DropboxClientFactory.getClient())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drop_box)
        binding = Binding()
        findViewById<RecyclerView>(R.id.rc)!!.apply {
            layoutManager = LinearLayoutManager(this@DropBoxActivity)
            this.adapter = this@DropBoxActivity.adapter
        }
        // The stored token is cleared only after the revoke call returns, then the screen closes,
        // so startDropBoxAct no longer finds a token.
        findViewById<View>(R.id.signOut)!!.setOnClickListener {
            lifecycleScope.launch {
                revokeAuthorization(api)
                ir.pelrotro.wave.Other.Setting(this@DropBoxActivity).dropBoxToken = null
                finish()
            }
        }
    }

    override fun loadData() {
        lifecycleScope.launch {
            // The extra is removed before uploading, so a repeated loadData on the same intent
            // does not upload the backup a second time.
            if (intent.getBooleanExtra(EXTRA_BACKUP, false)) {
                intent.removeExtra(EXTRA_BACKUP)
                uploadBackup()
            }
            // Runs after uploadBackup returns, so a freshly uploaded backup is already in the
            // folder when it is listed.
            loadAccountInfo(api, this@DropBoxActivity)
            loadDropboxFolder(api, this@DropBoxActivity)
        }
    }

    private suspend fun uploadBackup() {
        binding.progress.visibility = View.VISIBLE
        val name = BackupAndRestore.makeBackuapName(false)
        // made is the value of the last call in the block, the zip step; the database copy before
        // it must finish first so the zip contains the current data.
        val made = withContext(Dispatchers.IO) {
            val bar = BackupAndRestore(this@DropBoxActivity)
            BackupAndRestore.copyDb(bar.DB_AppPATH, bar.DB_ExtrnalPATH, this@DropBoxActivity, false)
            BackupAndRestore.AddFilesWithStandardZipEncryption(cacheDir.path, null, this@DropBoxActivity, name)
        }
        // This path must match what the zip step wrote: cacheDir, then name, then Backup_Ex.
        val file = File(cacheDir, name + BackupAndRestore.Backup_Ex)
        // The && short-circuits: when the zip step returns false, no upload is attempted and ok is
        // false.
        val ok = made && api.uploadFile(file) is DropboxUploadApiResponse.Success
        // The cached zip is deleted after both outcomes, so only the Dropbox copy remains.
        file.delete()
        Toast.makeText(this, if (ok) "اطلاعات با موفقیت پشتیبان گیری شد" else "خطایی رخ داد", Toast.LENGTH_SHORT).show()
    }

    fun downloadFIle(file: FileMetadata) {
        binding.progress.visibility = View.VISIBLE
        lifecycleScope.launch {
            // pathLower names the entry on Dropbox; the bytes land in cacheDir under the entry's
            // display name.
            val response = api.downloadFile(file.pathLower, File(cacheDir, file.name))
            // The progress view is hidden before the restore starts or the error toast is shown.
            binding.progress.visibility = View.GONE
            if (response is DropboxDownloadApiResponse.Success)
                // Restores from response.target, which is the same cache file passed to
                // downloadFile.
                BackupAndRestore(this@DropBoxActivity).Restore(response.target.path, null, true)
            else
                Toast.makeText(this@DropBoxActivity, "خطا در دریافت فایل!", Toast.LENGTH_SHORT).show()
        }
    }

    fun deleteFIle(file: FileMetadata) {
        lifecycleScope.launch {
            // Only a Failure shows a toast; the list reloads after both outcomes, so it matches
            // what the server now holds.
            if (api.deleteFile(file.pathLower) is DropboxDeleteApiResponse.Failure)
                Toast.makeText(this@DropBoxActivity, "خطا در حذف فایل!", Toast.LENGTH_SHORT).show()
            loadDropboxFolder(api, this@DropBoxActivity)
        }
    }

    companion object {
        /**
         * The same key is read by loadData and set by FilesActivity's intent.
         */
        const val EXTRA_BACKUP = "backup"

        /** Opens this screen when a token is stored; else DropboxActivity's notice. */
        fun startDropBoxAct(activity: Activity, backup: Boolean): Boolean =
            DropboxActivity.startDropBoxAct(activity, backup, false)
    }
}
