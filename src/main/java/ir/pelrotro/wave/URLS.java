/*
 * Server endpoint strings built by concatenation from two roots, SUPPORT_URL and API_URL.
 * SUPPORT_URL is computed at class load, so field order matters: a dependent field initialised
 * before it would see null.
 */
package ir.pelrotro.wave;

import android.os.Build;

public class URLS {
    /**
     * Android 9 (API 28) and later get https, earlier releases http; from API 28 the platform
     * blocks cleartext traffic by default.
     */
    public static final String SUPPORT_URL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? "https://support.ledgerapp.example/" : "http://support.ledgerapp.example/";
    @Deprecated
    public static final String SUPPORT_UNREAD_MSG = SUPPORT_URL + "auth/unread/";
    @Deprecated
    public static final String SUPPORT_USER_PROMO_CODE = SUPPORT_URL + "user/scores";
    @Deprecated
    public static final String SUPPORT_SHORTCUT_PAGE = SUPPORT_URL + "api/wave_firstpage";
    @Deprecated
    public static final String SUPPORT_PROFILE = SUPPORT_URL + "user/profile";
    @Deprecated
    public static final String SUPPORT_EDIT_PROFILE = SUPPORT_PROFILE + "/edit";
    @Deprecated
    public static final String SUPPORT_API_ONLINE_ITEMS = SUPPORT_URL + "api/waveOnlineItems";
    public static final String SUPPORT_KAVENEGAR = SUPPORT_URL + "kave/";
    @Deprecated
    public static final String API_URL = "http://api.ledgerapp.example/";

    public static final String SUPPORT_KAVENEGAR_SEND = SUPPORT_KAVENEGAR + "sendsms";
    public static final String SUPPORT_API_GET_PLANS = SUPPORT_URL + "api/get_plans";
    public static final String SUPPORT_API_ADD_PURCHASE = SUPPORT_URL + "api/addInAppPurchase";

}
