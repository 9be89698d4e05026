package ir.pelrotro.wave.PayWebPart;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_user_Plan;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Typed values in the app's default shared preferences: the sign-in token ("twk23n"), the user's
 * plans ("buditms") as the server sent them, string lists and JSON objects.
 */
public class TinyDB {
    public static final String TOKEN = "twk23n";
    public static final String MOBILE = "mbl23n";
    public static final String USER_PLANS = "buditms";
    public static final String USER = "jUser";
    private static final String LIST_SEPARATOR = "‚‗‚";
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** @return the stored text, or "" when there is none */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }


    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public ArrayList<String> getListString(String key) {
        String joined = preferences.getString(key, "");
        return joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(LIST_SEPARATOR, -1)));
    }

    public void putListString(String key, ArrayList<String> list) {
        preferences.edit().putString(key, String.join(LIST_SEPARATOR, list)).apply();
    }

    public void putObject(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    /** The plans last fetched from the server; empty when there are none (the free tier). */
    public ArrayList<obj_user_Plan> getListUserPlans() {
        ArrayList<obj_user_Plan> plans = null;
        try {
            plans = new Gson().fromJson(getString(USER_PLANS), new TypeToken<ArrayList<obj_user_Plan>>() {
            }.getType());
        } catch (RuntimeException ignored) {
        }
        return plans == null ? new ArrayList<>() : plans;
    }

    public void putListUserPlans(ArrayList<obj_user_Plan> plans) {
        putObject(USER_PLANS, plans);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void login(String token, String mobile) {
        preferences.edit().putString(TOKEN, token).putString(MOBILE, mobile).apply();
    }

    /** Drops the token, the user and the plans, so the app is on the free tier again. */
    public void logOut() {
        preferences.edit().remove(TOKEN).remove(MOBILE).remove(USER).remove(USER_PLANS).apply();
    }
}
