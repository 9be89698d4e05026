/*
 * Listing outcome as a plain Metadata list on Success, or the DbxException on Failure.
 */
package ir.pelrotro.wave.backup.dropboxNew

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.Metadata

sealed class GetFilesResponse{
    data class Success(val result:List<Metadata>):GetFilesResponse()
    data class Failure(val exception: DbxException):GetFilesResponse()
}
