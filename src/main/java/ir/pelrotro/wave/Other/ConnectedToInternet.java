package ir.pelrotro.wave.Other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.Toast;

public class ConnectedToInternet {
    public static boolean is(Context context) {
        return is(context, true);
    }

    /** @param showMessage when offline, tell the user with a toast */
    public static boolean is(Context context, boolean showMessage) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        boolean connected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (!connected && showMessage)
            Toast.makeText(context, "اتصال به اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
        return connected;
    }
}
