/*
 * Wraps one DbxClientV2. Each method moves its blocking SDK call onto Dispatchers.IO and maps the
 * outcome to a sealed Success or Failure type, so callers branch with is instead of catching. Only
 * DbxException becomes a Failure; any other exception reaches the caller. DropBoxActivity builds a
 * new instance for each call, so no state is kept between calls.
 */
package ir.pelrotro.wave.backup.dropboxNew

import com.dropbox.core.DbxException
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.WriteMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * The Dropbox calls of the backup screen, run on the IO dispatcher; each answers the call's
 * result or the DbxException that stopped it.
 */
class DropboxApi(private val client: DbxClientV2) {

    suspend fun getAccountInfo(): DropboxAccountInfoResponse = withContext(Dispatchers.IO) {
        try {
            DropboxAccountInfoResponse.Success(client.users().currentAccount)
        } catch (e: DbxException) {
            DropboxAccountInfoResponse.Failure(e)
        }
    }

    /**
     * A cold flow: listFolder runs each time the flow is collected, and each collection emits
     * exactly one value. The value holds only the entries of that one listFolder result; no
     * continuation is requested.
     */
    fun getFilesForFolderFlow(folderPath: String): Flow<GetFilesResponse> = flow {
        emit(
            try {
                GetFilesResponse.Success(client.files().listFolder(folderPath).entries)
            } catch (e: DbxException) {
                GetFilesResponse.Failure(e)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Writes to the root of the app folder under the local file name; OVERWRITE replaces an
     * existing file of that name instead of failing. For example, a local file named b.zip becomes
     * /b.zip. use closes the input stream on both paths.
     */
    suspend fun uploadFile(file: File): DropboxUploadApiResponse = withContext(Dispatchers.IO) {
        try {
            FileInputStream(file).use {
                DropboxUploadApiResponse.Success(
                    client.files().uploadBuilder("/" + file.name).withMode(WriteMode.OVERWRITE).uploadAndFinish(it)
                )
            }
        } catch (e: DbxException) {
            DropboxUploadApiResponse.Failure(e)
        }
    }

    /**
     * FileOutputStream creates or truncates target before the download begins. Success carries
     * target so the caller knows where the bytes were written.
     */
    suspend fun downloadFile(path: String, target: File): DropboxDownloadApiResponse = withContext(Dispatchers.IO) {
        try {
            FileOutputStream(target).use {
                DropboxDownloadApiResponse.Success(client.files().download(path).download(it), target)
            }
        } catch (e: DbxException) {
            DropboxDownloadApiResponse.Failure(e)
        }
    }

    /**
     * The deleted entry's metadata is returned as FileMetadata.
     */
    suspend fun deleteFile(path: String): DropboxDeleteApiResponse = withContext(Dispatchers.IO) {
        try {
            DropboxDeleteApiResponse.Success(client.files().deleteV2(path).metadata as com.dropbox.core.v2.files.FileMetadata)
        } catch (e: DbxException) {
            DropboxDeleteApiResponse.Failure(e)
        }
    }

    /**
     * Any DbxException is swallowed, so sign-out goes on whether or not the server accepts the
     * revoke.
     */
    suspend fun revokeDropboxAuthorization() = withContext(Dispatchers.IO) {
        try {
            client.auth().tokenRevoke()
        } catch (e: DbxException) {
        }
    }
}
