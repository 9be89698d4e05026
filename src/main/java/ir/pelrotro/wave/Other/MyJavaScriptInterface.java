/*
 * Bridges a WebView page to the app: page script calls the @JavascriptInterface methods to read
 * settings and device details, store login data, open screens, share content or log out. The
 * constructor keeps the host activity and WebView that these methods act on. It also turns on
 * forced dark rendering when the system is in night mode. Results reach the page as return values,
 * or as activity results delivered to the host activity. The FCM token comes back differently, by
 * running a setFcmToken script in the same WebView.
 */
package ir.pelrotro.wave.Other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.firebase.messaging.FirebaseMessaging;

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity;
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.R;

import org.json.JSONObject;

public class MyJavaScriptInterface {
    Activity act;
    WebView webView;

    public MyJavaScriptInterface(Activity context, WebView webView) {
        this.act = context;
        this.webView = webView;

        // Masks uiMode down to its night bits; forced dark is applied only when a WebView was
        // given and the WebView implementation reports the feature as supported.
        int nightMode = this.act.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            if (webView != null && WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettings setting = webView.getSettings();
                WebSettingsCompat.setForceDark(setting, WebSettingsCompat.FORCE_DARK_ON);
            }
        }
    }

    /**
     * Static so logout can run without a bridge instance. clearCache is posted to the view's
     * thread because bridge methods are called on a background thread. Cookies are then removed
     * and flushed to storage, TinyDB.logOut is called, and the activity is finished.
     */
    public static void logUotWebView(Context act, WebView webView) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.clearCache(true);
            }
        });
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        TinyDB tds = new TinyDB(act);
        tds.logOut();
        if (act instanceof Activity) ((Activity) act).finish();
    }

    @JavascriptInterface
    public void closeWindow() {
        // The field's type already guarantees an Activity, so this check only skips a null
        // reference.
        if (act instanceof Activity) ((Activity) act).finish();
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(act, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void setuId(String uId) {
        new Setting(act).setUserServerId(uId);
    }

    @JavascriptInterface
    public void getFcmToken() {

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("WAVE_TAG", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    String token = task.getResult();
                    Log.d("WAVE_TAG", "fcm token received");
                    if (webView != null) {
                        webView.loadUrl("javascript:setFcmToken('" + token
                                + "','" + "ir.pelrotro.waveacc" + "')");
                    }
                });
    }

    @JavascriptInterface
    public Long getDaysLeftUntilExpire() {
        return Extra.DaysLeftUntilExpire(act);
    }

    @JavascriptInterface
    public String getFirstOpenAppDate() {
        return new Setting(act).getFirstOpenAppDate();
    }

    @JavascriptInterface
    public void openActivity(String ActName) {
        try {
            // ActName must be a fully qualified class name; an unknown name shows the stack trace
            // in a toast instead of starting anything.
            Class c = Class.forName(ActName);
            Intent intent = new Intent(act, c);
            act.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Toast.makeText(act, Log.getStackTraceString(e), Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void openUrlInApp(String url) {
        Intent intent = new Intent(act, WebViewActivity.class);
        intent.putExtra("webadrs", url);
        act.startActivity(intent);
    }

    @JavascriptInterface
    public String getMarketName() {
        Log.d("user-info", "called");
        return act.getResources().getString(R.string.market);
    }

    @JavascriptInterface
    public String getPackageName() {
        return "ir.pelrotro.waveacc";
    }

    @JavascriptInterface
    public String getDeviceName() {
        return Build.BRAND + " " + Build.MODEL;
    }

    @JavascriptInterface
    public String getAppVersion(boolean isCode) {
        // Returns hard-coded values: the version code when isCode is true, otherwise the version
        // name.
        return isCode ? "259" : "22.4.0";
    }

    @JavascriptInterface
    public void shareApp(String referralCode) {
        String shareBody = "برای داشتن راه حلی ساده و جذاب در مدیریت امور مالی شخصی و ثبت فاکتورهای محل کارتون، موج رو رایگان  رو گوشیت نصب کن." + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n" + "کد معرف شما:" + referralCode;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "حسابداری شخصی موج ");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        act.startActivity(Intent.createChooser(sharingIntent, "معرفی به دوستان"));
    }

    @JavascriptInterface
    public void openInBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        act.startActivity(browserIntent);
    }

    @JavascriptInterface
    public void logOut() {
        logUotWebView(act, webView);
    }

    @JavascriptInterface
    public String getSmsContents() {
        // Builds JSON from the launching intent's extras, adding the body and numbers keys only
        // when their extras exist; with neither present the page receives {}.
        JSONObject object = new JSONObject();
        try {
            if (act.getIntent().hasExtra("smsBody"))
                object.put("body", act.getIntent().getExtras().getString("smsBody"));
            if (act.getIntent().hasExtra("smsNumber"))
                object.put("numbers", act.getIntent().getExtras().getString("smsNumber"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @JavascriptInterface
    public void getContacts() {
        Intent i = new Intent(act, AllCustomersActivity.class);
        i.putExtra("getcustomers", true);
        // The pick returns to the host activity's onActivityResult with request code 2246;
        // getContact uses 2235 and a different boolean extra, so the host can tell the two replies
        // apart.
        act.startActivityForResult(i, 2246);
    }


    @JavascriptInterface
    public void getContact() {
        Intent i = new Intent(act, AllCustomersActivity.class);
        i.putExtra("getcustomer", true);
        act.startActivityForResult(i, 2235);
    }

    @JavascriptInterface
    public void setLoginToken(String token, String mobile) {
        TinyDB tinyDB = new TinyDB(act);
        tinyDB.login(token, mobile);
    }

    @JavascriptInterface
    public String getMetrixAttribution() {
        return new Setting(act).getMetrixAttribution();
    }

    @JavascriptInterface
    public String getMetrixUserId() {
        return new Setting(act).getMetrixUserId();
    }
}
