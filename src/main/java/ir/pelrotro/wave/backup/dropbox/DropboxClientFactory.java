/*
 * Holds one process-wide DbxClientV2 that init creates on its first call and getClient returns, so
 * init must run before getClient.
 */
package ir.pelrotro.wave.backup.dropbox;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;

public class DropboxClientFactory {
    private static DbxClientV2 sDbxClient;
    public static void init(String accessToken) {
        // Later calls do nothing, even with another token, so the first token is used for the life
        // of the process.
        if (sDbxClient == null) {
            // Requests go through OkHttp's default client. The string is the client identifier
            // sent with each request.
            DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder("examples-v2-demo")
                    .withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient()))
                    .build();
            sDbxClient = new DbxClientV2(requestConfig, accessToken);
        }
    }
    public static DbxClientV2 getClient() {
        if (sDbxClient == null) {
            // Thrown if getClient runs before any init call.
            throw new IllegalStateException("Client not initialized.");
        }
        return sDbxClient;
    }
}
