/*
 * Streams the listing for an empty path into DropboxFolderCollector and suspends until the flow
 * completes.
 */
package ir.pelrotro.wave.backup.dropboxNew

internal suspend fun loadDropboxFolder(api: DropboxApi, activity: DropBoxActivity) {
    api.getFilesForFolderFlow("")
        .collect(DropboxFolderCollector(activity))
}
