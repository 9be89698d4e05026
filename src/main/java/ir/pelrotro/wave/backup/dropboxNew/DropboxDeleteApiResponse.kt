/*
 * Outcome of a delete call: Success carries a FileMetadata, and Failure carries the DbxException
 * instead.
 */
package ir.pelrotro.wave.backup.dropboxNew

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.FileMetadata

sealed class DropboxDeleteApiResponse {
    data class Success(val fileMetadata: FileMetadata) : DropboxDeleteApiResponse()
    data class Failure(val exception: DbxException) : DropboxDeleteApiResponse()
}
