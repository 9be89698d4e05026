/*
 * Keeps the user's subscription plans in TinyDB and turns them into a Persian status message. get
 * posts the token stored under "twk23n" and the app package name to the plans endpoint with Ion.
 * On success it writes the parsed list with putListUserPlans, the same list initUserPlans reads
 * with getListUserPlans. Each request reports its outcome through userPlanCallback, and an
 * is_success of 2 or a "jwt expired" message logs the user out. getUser is an older static variant
 * that fetches and stores the user object instead.
 */
package ir.pelrotro.wave.PayWebPart;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;

import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_user_Plan;

import java.util.ArrayList;

public class UserPlans {
    public interface userPlanCallback{
        void onCompleted(boolean status);
    }

    @NonNull
    public static String initUserPlans(@NonNull Context c) {
        String actu;
        ArrayList<obj_user_Plan> usrPlans = new TinyDB(c).getListUserPlans();

        if (usrPlans.size() > 0)
        {
            String pNames = "";
            for (obj_user_Plan up : usrPlans) {
                pNames += up.plan.p_name + " ";
                pNames += "(" + up.getStartPersianDate() + " - " + up.getExpirePersianDate() + ")";
                pNames += "\n";
            }
            // Cuts the newline after the last plan. The size check above guarantees at least one
            // newline, so lastIndexOf never returns -1; with two plans "A (s1 - e1)\nB (s2 -
            // e2)\n" becomes "A (s1 - e1)\nB (s2 - e2)".
            pNames = pNames.substring(0, pNames.lastIndexOf("\n"));
            // The wording changes only for exactly one plan; any larger count takes the plural
            // form.
            actu = "شما از" + (usrPlans.size() == 1 ? " طرح " : "طرح های ") + " '" + pNames + "' استفاده می کنید.";
        }
        else
            actu = "شما از طرح 'رایگان' استفاده می کنید.";
        return  actu;
    }

    /**
     * autoExit decides whether a lost session also shows a toast and closes act; the request is
     * asynchronous, so this returns before callback runs.
     */
    public void get(@NonNull Activity act, boolean autoExit, userPlanCallback callback){
        TinyDB db = new TinyDB(act);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token",db.getString("twk23n"));
        jsonObject.addProperty("pkg_name",act.getPackageName());
        Ion.with(act)
                .load(URLS.GET_USER_PLANS)
                .setJsonObjectBody(jsonObject)
                .asJsonObject()
                .setCallback((e, result) -> {
                    // A network or parse failure reports false and leaves the stored plans
                    // untouched.
                    if (e !=null) {
                        callback.onCompleted(false);
                        return ;
                    }

                    if (result.get("is_success").getAsInt() == 1)
                    {
                        Log.d("userpln", result.toString());

                        JsonArray planJar = result.get("entity").getAsJsonArray();
                        // An empty entity array removes the "buditms" key instead of storing an
                        // empty list; otherwise the whole stored list is replaced, not merged.
                        if(planJar.size() == 0)
                            db.remove("buditms");
                        else {
                            ArrayList<obj_user_Plan> userPlans = new ArrayList<>();
                            for (int i = 0; i < planJar.size(); i++)
                                userPlans.add(new Gson().fromJson(planJar.get(i), obj_user_Plan.class));

                            db.putListUserPlans(userPlans);
                        }
                        callback.onCompleted(true);
                        return;
                    }
                    else {
                        // is_success == 2 or an expired token means the session is no longer valid
                        if (result.get("is_success").getAsInt() == 2 || result.get("message").getAsString().contains("jwt expired")) {
                            db.logOut();
                            if (autoExit) {
                                Toast.makeText(act, "\uD83D\uDEAAاحتمالا در دستگاه دیگری وارد حسابتان شده اید.", Toast.LENGTH_SHORT).show();
                                act.finish();
                            }
                        }
                        else
                            Toast.makeText(act, result.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                    // Every non-success branch ends here, so each response triggers the callback
                    // exactly once, including after logOut and finish.
                    callback.onCompleted(false);
                });
    }

    /**
     * Unlike get, this stores the "user" object under "jUser", never closes anything or shows a
     * logout toast, and toasts only the other error messages.
     */
    @Deprecated
    public static void getUser(@NonNull Context act, userPlanCallback callback) {
        TinyDB db = new TinyDB(act);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", db.getString("twk23n"));
        jsonObject.addProperty("pkg_name", act.getPackageName());
        Ion.with(act)
                .load(URLS.GET_USER_INFO)
                .setJsonObjectBody(jsonObject)
                .asJsonObject()
                .setCallback((e, result) -> {
                    if (e != null) {
                        callback.onCompleted(false);
                        return;
                    }

                    if (result.get("is_success").getAsInt() == 1) {
                        db.putObject("jUser", result.get("user").getAsJsonObject());
                        callback.onCompleted(true);
                        return;
                    } else if (result.get("is_success").getAsInt() == 2 || result.get("message").getAsString().contains("jwt expired")) {
                        db.logOut();
                    } else {
                        Toast.makeText(act, result.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                    callback.onCompleted(false);
                });
    }
}
