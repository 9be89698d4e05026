/*
 * Deletes one Dropbox path on a background thread and reports the result to a Callback on the UI
 * thread. doInBackground stores any DbxException in mException, and onPostExecute checks that
 * field first, then a null result, to choose between onError and onComplete.
 */
package ir.pelrotro.wave.backup.dropbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.Metadata;

class DeleteFileTask extends AsyncTask<String, Void, Metadata> {

    private final DbxClientV2 mDbxClient;
    private final Callback mCallback;

    /**
     * Set only by doInBackground when the delete call fails. AsyncTask makes it visible to
     * onPostExecute, where a non-null value wins over any result.
     */
    @Nullable
    private Exception mException;

    public interface Callback {
        void onComplete(@Nullable Metadata metadata);
        void onError(@Nullable Exception e);
    }

    private final String dropboxPath;
    @SuppressLint("StaticFieldLeak")
    private final Context mContext;

    DeleteFileTask(Context context,String dropboxPath, DbxClientV2 dbxClient, Callback callback) {
        mContext = context;
        mDbxClient = dbxClient;
        mCallback = callback;
        this.dropboxPath = dropboxPath;
    }


    @Override
    protected void onPostExecute(Metadata metadata) {
        super.onPostExecute(metadata);
        if (mException != null) {
            mCallback.onError(mException);
        } else if (metadata == null) {
            mCallback.onError(null);
        } else {
            mCallback.onComplete(metadata);
        }
    }

    @Override
    protected Metadata doInBackground(String... params) {
        try {
            // The path comes from the constructor. deleteV2 returns a result whose metadata
            // describes the entry that was removed.
            return mDbxClient.files().deleteV2(dropboxPath).getMetadata();
        } catch (DbxException e) {
            mException = e;
        }

        return null;
    }





}
