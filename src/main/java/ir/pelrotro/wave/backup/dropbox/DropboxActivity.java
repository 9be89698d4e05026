/*
 * Base activity for screens that need a Dropbox client. On each resume it takes an access token,
 * either stored in Setting or just returned by the OAuth2 flow, initializes the shared
 * DropboxClientFactory with it, and then calls the subclass's loadData. The static startDropBoxAct
 * is the entry point from other screens. With a stored token it opens FilesActivity. Otherwise it
 * shows a dialog that either starts Dropbox authentication or opens SettingActivity.
 * Authentication ends when the user comes back, so the check in onResume is what stores the new
 * token.
 */
package ir.pelrotro.wave.backup.dropbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dropbox.core.android.Auth;

import ir.pelrotro.wave.AccountingPart.activity.SettingActivity;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

public abstract class DropboxActivity extends AppCompatActivity {
    /**
     * Checks only that a token is stored, not that Dropbox still accepts it.
     */
    public static boolean hasToken(Context context) {
        Setting setting = new Setting(context);
        return setting.getDropBoxToken() != null;
    }

    /**
     * init runs before loadData, so getClient works inside loadData. init keeps any client it
     * already built, so a later different token is not applied.
     */
    private void initAndLoadData(String accessToken) {
        DropboxClientFactory.init(accessToken);
        loadData();
    }

    /**
     * Created lazily in onResume and reused on later resumes.
     */
    Setting setting;

    protected abstract void loadData();


    @Override
    protected void onResume() {
        super.onResume();
        if (setting == null)
            setting = new Setting(this);
        String accessToken = setting.getDropBoxToken();
        // Auth.getOAuth2Token returns a token only after an authentication flow has just finished.
        // On an ordinary resume with no stored token it is null, and loadData is not called.
        if (accessToken == null) {
            accessToken = Auth.getOAuth2Token(); //retrieve Access Token from the auth flow
            if (accessToken != null) {
                // Storing the token lets later resumes and hasToken find it without authenticating
                // again.
                setting.setDropBoxToken(accessToken);
                //Initialize and load data
                initAndLoadData(accessToken);
            }
        } else {
            initAndLoadData(accessToken);
        }

        // Auth.getUid is null unless a flow has just finished. The stored user id is overwritten
        // only when it differs.
        String uid = Auth.getUid();
        String storedUid = setting.getDropBoxUserID();
        if (uid != null && !uid.equals(storedUid)) {
            setting.setDropBoxUserID(uid);
        }
    }

    /**
     * Returns true only when FilesActivity was started; the dialog and toast paths all return
     * false. backup is passed on to FilesActivity, and firstTime picks which dialog is shown.
     */
    public static boolean startDropBoxAct(Activity activity, boolean backup, boolean firstTime) {
        // Dropbox access is offered only on API level 19 and above; older devices get only a
        // toast.
        if (Build.VERSION.SDK_INT >= 19) {
            if (DropboxActivity.hasToken(activity)) {
                activity.startActivity(FilesActivity.getIntent(activity, "", backup));
                return true;
            } else {
                if (firstTime) {
                    new MaterialDialog.Builder(activity).title("نکته مهم").content("برنامه " +
                            "فقط به پوشه \"Apps\\موج - حسابداری شخصی\" دسترسی دارد. به هیچ فایل دیگری در دراپ باکس شما دسترسی ندارد.\n" +
                            " ** ابتدا برای امنیت بیشتر به یک مرورگر برای لاگین شدن در دراپ باکس منتقل می شوید بعد" +
                            " از لاگین موفق و بازگشت به برنامه مجدد برروی دکمه " +
                            " پشتیبان گیری کلیک کنید\n" +
                            "(اینکه برای لاگین شدن شما رو به یه مرورگر منتقل می کنیم واسه اینه که خیالتون راحت باشه ما به نام کاربری و کلمه عبور شما دسترسی نداریم.)")
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .positiveText("خواندم").onPositive((dialog, which) -> {
                                // Runs when the user confirms. The token from this flow is read
                                // and saved by DropboxActivity.onResume, not here.
                                Auth.startOAuth2Authentication(activity,
                                        activity.getString(R.string.dropbpx_app_key));
                            }).show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                } else {
                    // When firstTime is false, the dialog sends the user to the settings screen
                    // instead of starting authentication.
                    new MaterialDialog.Builder(activity).title("نکته").content("برای فعال سازی پشتیبان گیری دراپ باکس، ابتدا باید از\n بخش تنظیمات > نسخه پشتیبان و بازنشانی > پشتیبان گیری دراپ باکس،\n این مورد را فعال نمایید.")
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .neutralText("برو به تنظیمات").onNeutral((dialog, which) -> {
                                activity.startActivity(new Intent(activity, SettingActivity.class));
                            })
                            .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                }
            }
        } else {
            Toast.makeText(activity, "با عرض پوزش، این امکان برای اندروید 4.4 (کیت کت) به بالا امکان پذیر است.",
                    Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
