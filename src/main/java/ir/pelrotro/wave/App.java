/*
 * Process-wide setup that runs once when the application starts. After the Hilt base class runs,
 * onCreate configures a crash screen, a default font for inflated views, the Adivery ad library,
 * vector and scoped-storage flags, Metrix attribution, Firebase push tokens and Sentry reporting.
 * The Metrix listeners and the Firebase callback fire later and write into the shared Setting
 * object, so setting must be assigned before any of them is registered.
 */
package ir.pelrotro.wave;

import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.adivery.sdk.Adivery;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.hjq.permissions.XXPermissions;

import dagger.hilt.android.HiltAndroidApp;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.sentry.android.core.SentryAndroid;

import ir.pelrotro.wave.AccountingPart.activity.ErrorActivity;
import ir.pelrotro.wave.Other.Setting;
import ir.metrix.Metrix;

/**
 * SingletonC implements App_GeneratedInjector, so this class is injected from the root component.
 */
@HiltAndroidApp(Application.class)
public class App extends Hilt_App {

    Setting setting;

    @Override
    public void onCreate() {
        // Called first so the Hilt base class is set up before anything below runs.
        super.onCreate();


        setting = new Setting(getApplicationContext());

        CaocConfig.Builder.create()
                .errorActivity(ErrorActivity.class)
                .apply();

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor
                        (new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/IRANSansMobile(FaNum).ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        Adivery.configure(this, getString(R.string.adivery));
        // Follows BuildConfig.DEBUG, which is false in this build, so Adivery logging stays off.
        Adivery.setLoggingEnabled(BuildConfig.DEBUG);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        XXPermissions.setScopedStorage(true);

        // Copies the Metrix attribution fields into JSON under fixed keys and stores it in
        // Setting. userStatus is the enum ordinal, so it is skipped when the status is null and
        // its stored number depends on that enum's declaration order.
        Metrix.setOnAttributionChangedListener(data -> {
            JsonObject object = new JsonObject();
            object.addProperty("adsName", data.getAcquisitionAd());
            object.addProperty("adsGroup", data.getAcquisitionAdSet());
            object.addProperty("campaign", data.getAcquisitionCampaign());
            object.addProperty("adsNetwork", data.getAcquisitionSource());
            object.addProperty("adsSubGroup", data.getAcquisitionSubId());
            object.addProperty("version", BuildConfig.FLAVOR);
            if (data.getAttributionStatus() != null)
                object.addProperty("userStatus", data.getAttributionStatus().ordinal());
            setting.setMetrixAttribution(object);
        });
        Metrix.setStore("گوگل پلی");
        Metrix.setUserIdListener(userId -> setting.setMetrixUserId(userId));

        // Runs asynchronously. A failed task is ignored and leaves Metrix without a push token for
        // this launch.
        // FirebaseInitProvider does not run under Robolectric; values/firebase.xml holds the options.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String token = task.getResult();
                Log.d("WAVE_TAG", "fcm token received");
                Metrix.setPushToken(token);
            }
        });

        // Sentry starts last, so an exception thrown earlier in onCreate is not reported to it.
        SentryAndroid.init(this, options -> {
            options.setDsn("https://SENTRY_PUBLIC_KEY@sentry.example/5");
        });
    }

}
