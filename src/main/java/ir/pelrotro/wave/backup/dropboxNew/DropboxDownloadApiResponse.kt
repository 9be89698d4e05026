/*
 * Outcome of a download call: Success pairs the FileMetadata with the local target File, and
 * Failure carries the DbxException.
 */
package ir.pelrotro.wave.backup.dropboxNew

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.FileMetadata
import java.io.File

sealed class DropboxDownloadApiResponse {
    data class Success(val fileMetadata: FileMetadata,val target:File): DropboxDownloadApiResponse()
    data class Failure(val exception: DbxException) : DropboxDownloadApiResponse()
}
