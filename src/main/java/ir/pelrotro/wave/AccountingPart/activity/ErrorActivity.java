/*
 * Shown after the app crashes: it reads the crash details that CustomActivityOnCrash put into the
 * launching intent and matches known message fragments. A match leads to a specific hint, a
 * database-upgrade call or a downgrade warning; otherwise a swing animation plays on the image.
 * Whatever the crash, it also asks the server for a banner text, lets the user view and share the
 * full error text, and sends the back button to the main compose screen. The views and errMsg are
 * set in onCreate and read later by the click handlers and the network callback, so those must
 * only run after onCreate.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import static ir.pelrotro.wave.URLS.API_URL;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.viewanimator.ViewAnimator;
import com.koushikdutta.ion.Ion;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;

import java.util.Objects;

public class ErrorActivity extends AppCompatActivity {


    ProgressBar progressBar;
    TextView err_bar;
    TextView title, desc;
    ImageView img;
    String errMsg;
    /**
     * Cleared by the database-upgrade branches so the update image stays still; every other path
     * leaves it true and the image animates.
     */
    Boolean showAnim = true;

    /**
     * Blocking warning for a crash raised when the stored database version is newer than the
     * installed code expects. cancelable, canceledOnTouchOutside and autoDismiss are all false, so
     * the dialog stays on screen even after its only button opens the store page.
     */
    public static void alertErrorDowngradeDb(Activity act) {
        // The shown dialog's window goes through requireNonNull before the rounded white
        // background is set on its decor view, so a null window throws here.
        Objects.requireNonNull(new MaterialDialog.Builder(act)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("هشدار مهم")
                .titleColor(Color.RED)
                .contentColor(Color.RED)
                .content("شما نسخه ای قدیمی تر را برروی نسخه ای جدیدتر نصب کرده اید. اینکار به دلیل تغییرات پایگاه داده ممکن است موجب پاک شدن اطلاعات شما شود. لطفا آخرین نسخه نرم افزار را نصب نمایید.")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .positiveText("بروزرسانی از بازار")
                .onPositive((dialog, which) -> {
                    // With setPackage pinning the target app, startActivity throws when that app
                    // is not installed; the catch turns this into a short toast instead of a
                    // second crash.
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("bazaar://details?id=" + act.getPackageName()));
                        i.setPackage("com.farsitel.bazaar");
                        act.startActivity(i);
                    } catch (Exception e) {
                        Toast.makeText(act, "بازار نصب نیست!!!", Toast.LENGTH_SHORT).show();

                    }

                }).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        progressBar = findViewById(R.id.progressBar);
        err_bar = findViewById(R.id.err_bar);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        img = findViewById(R.id.img);
        // Full crash report from the intent; every branch below only does substring matches on it.
        errMsg = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
        findViewById(R.id.err_click).setOnClickListener(this::ErrorClick);
        findViewById(R.id.develop_click).setOnClickListener(view -> {
            startActivity(new Intent(ErrorActivity.this, SettingActivity.class));
        });

        // Branches are tested top to bottom and only the first match runs, so order decides
        // overlapping cases. For example, a message holding both ' no such table: tb_revice (code
        // 1 ' and 'SQLiteException: no such table:' takes the 41 path, not the 42 one. An
        // unmatched message keeps the layout's default texts.
        if (errMsg.contains("SQLiteException: Can't downgrade database")) {
            alertErrorDowngradeDb(this);
        } else if (errMsg.contains("No space left on device")) {
            desc.setText("فضای داخلی گوشی شما کم است. لطفا حافظه خالی گوشی خود را افزایش دهید.");
        } else if (errMsg.contains("Error inflating class android.webkit.WebView")) {
            desc.setText("از داخل گوگل پلی نرم افزار WebView را بروزرسانی نمایید.");
        } else if (errMsg.contains(" no such table: tb_revice (code 1 ")) {
            // Runs the version 41 upgrade right away, passing false, then asks the user to
            // restart; the image becomes the update icon and the animation is skipped.
            SplashScreenActivity.migrateDb(41, false, this);
            title.setText("ارتقای دیتابیس ۴۱");
            desc.setText("بروزرسانی دیتابیس انجام شد، برنامه را مجددا اجرا نمایید.");
            img.setImageResource(R.mipmap.update_db);
            showAnim = false;
        } else if (errMsg.contains("Room cannot verify the data integrity. Looks like you've changed schema but forgot to")
                || errMsg.contains("Pre-packaged database has an invalid schema:")
                || errMsg.contains("Migration didn't properly handle:")
                || errMsg.contains("SQLiteException: no such table:")) {

            SplashScreenActivity.migrateDb(42, false, this);
            title.setText("ارتقای دیتابیس ۴۲");
            desc.setText("بروزرسانی دیتابیس انجام شد، برنامه را مجددا اجرا نمایید.");
            img.setImageResource(R.mipmap.update_db);
            showAnim = false;
        } else if (errMsg.contains("Migration didn't properly handle: tb_banksms(ir.pelrotro.wave.compose.model.common.BankSms)")) {

            SplashScreenActivity.migrateDb(45, false, this);
            title.setText("ارتقای دیتابیس ۴۵");
            desc.setText("بروزرسانی دیتابیس انجام شد، برنامه را مجددا اجرا نمایید.");
            img.setImageResource(R.mipmap.update_db);
            showAnim = false;
        }

        // Started whatever the crash type; its result only affects err_bar.
        chkUpdate();
        if (showAnim) {
            // Alpha 0 hides the image until slideTopIn brings it in over 400 ms after a 500 ms
            // delay. It then swings to 220, 135, 210, 145 and 190 degrees, each swing smaller and
            // shorter, and settles at 180.
            img.setAlpha(0);
            ViewAnimator.animate(img)
                    .slideTopIn()
                    .duration(400)
                    .startDelay(500)
                    .andAnimate(img)
                    .rotation(220f)
                    .startDelay(1000)
                    .duration(220)
                    .thenAnimate(img)
                    .rotation(135)
                    .duration(200)
                    .thenAnimate(img)
                    .rotation(210)
                    .duration(200)
                    .thenAnimate(img)
                    .rotation(145)
                    .duration(200)
                    .thenAnimate(img)
                    .rotation(190)
                    .duration(180)
                    .thenAnimate(img)
                    .rotation(180)
                    .duration(160)
                    .start();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to every view this
        // activity inflates; this runs before onCreate and so before setContentView.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Shows errMsg unabridged; the positive button shares it as text/plain with the app name as
     * subject, through a chooser so the user picks the target.
     */
    public void ErrorClick(View v) {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(ErrorActivity.this);
        mDialog.setTitle("متن خطا");
        mDialog.setMessage(errMsg);
        mDialog.setPositiveButton("اشتراک خطا", (di, i) -> {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, errMsg);
            startActivity(Intent.createChooser(shareIntent, "اشتراک متن خطا با"));
        });
        mDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then opens the main compose screen, so back replaces the default back
        // behaviour with a jump to that screen.
        finish();
        startActivity(new Intent(ErrorActivity.this, MainComposeActivity.class));
    }

    public void chkUpdate() {
        // Hidden through alpha rather than visibility so both callback paths can fade it back in.
        err_bar.setAlpha(0);
        Ion.with(this).load(API_URL + "wave_api.php?chkUpdate" + "&pkg=" + getPackageName() + "&appvrs=259" + "&market=0").asJsonObject().setCallback((e, object) -> {
            // On success the server's showTxt flag decides: true shows its txt with a 300 ms fade,
            // false removes the bar from the layout. On any request error the bar fades in after
            // 1200 ms with the text the layout gave it.
            if (e == null) {

                if (object.get("showTxt").getAsBoolean()) {
                    err_bar.setText(object.get("txt").getAsString());

                    ViewAnimator.animate(err_bar)
                            .fadeIn()
                            .duration(300)
                            .start();
                } else {
                    err_bar.setVisibility(View.GONE);
                }

            } else {
                ViewAnimator.animate(err_bar).fadeIn().duration(300).startDelay(1200).start();
            }
        });
    }

    public void onErrBarClick(View view) {
        // Opens the market page for the package id given here through the Extra helper, passing
        // the clicked view.
        Extra.AppInMarket(view, "ir.pelrotro.waveacc");
    }
}
