/*
 * Suspends while the API revokes the Dropbox authorization, and returns or shows nothing.
 */
package ir.pelrotro.wave.backup.dropboxNew

internal suspend fun revokeAuthorization(api: DropboxApi) {
    api.revokeDropboxAuthorization()
}
