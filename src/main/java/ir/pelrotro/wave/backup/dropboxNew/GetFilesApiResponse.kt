/*
 * Outcome of a folder listing: Success wraps the raw ListFolderResult, and Failure wraps the
 * DbxException.
 */
package ir.pelrotro.wave.backup.dropboxNew

import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.ListFolderResult

sealed class GetFilesApiResponse{
    data class Success(val result:ListFolderResult):GetFilesApiResponse()
    data class Failure(val exception: DbxException):GetFilesApiResponse()
}
