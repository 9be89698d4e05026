/*
 * Shows a lock screen that lets the user in only after they enter the stored four-digit PIN or
 * pass a biometric check. chkStartPin starts the screen when the pin-screen setting is on. The
 * hidden pincode field is the single source of input: on-screen keys append to it or delete from
 * it. A TextWatcher mirrors its length into four circle indicators and, at four characters,
 * compares it with the stored password after a short delay. A PIN match or a biometric success
 * both end in gotoNext, while the back button closes the whole task instead of revealing the
 * screen underneath.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.viewanimator.ViewAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.chkNowPassword;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.concurrent.Executor;

public class PinActivity extends AppCompatActivity {

    ImageView logo;
    ImageView ic_up;
    TextView circle1, circle2, circle3, circle4;
    EditText pincode;
    TextView txt_help;
    Setting setting;
    View numbPad;
    View n_1, n_2, n_3, n_4, n_5, n_6, n_7, n_8, n_9, n_0, ic_dlte;
    /**
     * Shadow colour for GlowAnim; as an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
     */
    int ShadowColor = -1;
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;
    public static final String DEFAULT_KEY_NAME = "default_key";
    private static final String KEY_NAME_NOT_INVALIDATED = "key_not_invalidated";
    private static final String DIALOG_FRAGMENT_TAG = "myFragment";


    /**
     * Reads the pin-screen setting fresh on each call and returns true only when it actually
     * launched the lock, so the caller can tell whether a lock is now showing.
     */
    public static boolean chkStartPin(Context context) {
        if (new Setting(context).getActivePinScreen()) {
            context.startActivity(new Intent(context, PinActivity.class));
            return true;
        } else
            return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);

        setting = new Setting(this);

        // Biometrics are only offered on Android M and above; on older versions, or when
        // canAuthenticate reports anything but success, the fingerprint row is hidden and
        // initFinger never runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android m or higher
            BiometricManager biometricManager = BiometricManager.from(this);
            switch (biometricManager.canAuthenticate()) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    // initFinger both builds the prompt and shows it immediately, so a capable
                    // device opens the biometric dialog as soon as the screen is created.
                    initFinger();
                    break;

                default:
                    findViewById(R.id.ll_fingerPrint).setVisibility(View.GONE);
                    break;
            }

        } else {
            findViewById(R.id.ll_fingerPrint).setVisibility(View.GONE);
        }


        logo = findViewById(R.id.logo);
        ic_up = findViewById(R.id.ic_up);
        pincode = findViewById(R.id.pincode);
        txt_help = findViewById(R.id.txt_help);
        circle1 = findViewById(R.id.c1);
        circle2 = findViewById(R.id.c2);
        circle3 = findViewById(R.id.c3);
        circle4 = findViewById(R.id.c4);

        // A blank hint for a user-chosen PIN; the else branch handles a stored PIN still equal to
        // the built-in default by guiding the user to the zero key.
        if (!this.setting.getPass().equals("0000")) {
            pincode.setHint("");
        } else {

            new Intro(this)
                    .show(new Intro.obj_intro(findViewById(R.id.n_0), "راهنما", "رمز ورود پیشفرض برنامه چهارتا صفر هست، می تونید اون رو از بخش تنظیمات عوض یا غیرفعال کنید."), "intro_pin_def");

            pincode.setHint("4 تا صفر بزن");
        }
        // The watcher fires on every change, including the programmatic setText calls in the
        // mismatch branch and in RmvLastChar, so the circles stay in sync after deletions too.
        pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Length zero means the field was cleared, so every indicator goes back to empty.
                if (pincode.getText().length() == 0) {
                    circle1.setText("○");
                    circle2.setText("○");
                    circle3.setText("○");
                    circle4.setText("○");
                } else if (pincode.getText().length() == 4) {
                    circle1.setText("●");
                    circle2.setText("●");
                    circle3.setText("●");
                    circle4.setText("●");

                    // Only the fourth circle glows here, because the first three glowed on the
                    // earlier keystrokes.
                    GlowAnim(circle4);

                    // short delay so the last filled circle is shown before checking
                    new java.util.Timer()
                            .schedule(new java.util.TimerTask() {
                                          @Override
                                          public void run() {
                                              PinActivity.this.runOnUiThread(() -> {
                                                  // The Timer runs its task on a background thread, so
                                                  // the comparison and all view changes are posted
                                                  // back to the UI thread; the text is read again at
                                                  // that point rather than captured when the fourth
                                                  // digit arrived.
                                                  if (PinActivity.this.setting.getPass().equals(pincode.getText().toString()))
                                                      gotoNext();

                                                  else {
                                                      circle1.setText("○");
                                                      circle2.setText("○");
                                                      circle3.setText("○");
                                                      circle4.setText("○");
                                                      // Clearing the field re-enters onTextChanged with
                                                      // length zero, so the circles are reset a second
                                                      // time by the watcher itself.
                                                      pincode.setText("");
                                                      Animation shake = AnimationUtils.loadAnimation(PinActivity.this, R.anim.shake);
                                                      findViewById(R.id.ll_circles).startAnimation(shake);

                                                      Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                                      v.vibrate(500);
                                                  }
                                              });
                                          }
                                      },
                                    200);
                } else {
                    // These are separate ifs, not else-ifs, so they run in order and the last one
                    // that applies wins; for length 2 the first block fills one circle and glows
                    // circle1, then the second fills two and glows circle2.
                    if (pincode.getText().length() > 0) {
                        circle1.setText("●");
                        circle2.setText("○");
                        circle3.setText("○");
                        circle4.setText("○");

                        GlowAnim(circle1);
                    }
                    if (pincode.getText().length() > 1) {
                        circle1.setText("●");
                        circle2.setText("●");
                        circle3.setText("○");
                        circle4.setText("○");

                        GlowAnim(circle2);
                    }
                    if (pincode.getText().length() > 2) {
                        circle1.setText("●");
                        circle2.setText("●");
                        circle3.setText("●");
                        circle4.setText("○");

                        GlowAnim(circle3);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The logo is fetched from the address that Extra provides, with "logo.png" appended
        // directly, so that address has to end with a separator. The disk and memory caches are
        // both skipped, so every launch reloads it, and any load failure falls back to the bundled
        // drawable.
        if (!Extra.isExpire(this) && Extra.getLogoImgAdrs(this) != null)
            Glide.with(this)
                    .load(Extra.getLogoImgAdrs(this) + "logo.png")
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.logo_large_new))
                    .into(logo);

        // Must come after the findViewById calls above, because the animation uses logo, ic_up and
        // txt_help from those fields.
        startAnim();
    }

    private void startAnim() {

        numbPad = findViewById(R.id.numbPad);
        n_1 = findViewById(R.id.n_1);
        n_2 = findViewById(R.id.n_2);
        n_3 = findViewById(R.id.n_3);
        n_4 = findViewById(R.id.n_4);
        n_5 = findViewById(R.id.n_5);
        n_6 = findViewById(R.id.n_6);
        n_7 = findViewById(R.id.n_7);
        n_8 = findViewById(R.id.n_8);
        n_9 = findViewById(R.id.n_9);
        n_0 = findViewById(R.id.n_0);
        ic_dlte = findViewById(R.id.ic_dlte);


        // Every animated view starts fully transparent so it stays hidden until its own delayed
        // animation starts.
        numbPad.setAlpha(0);
        n_1.setAlpha(0);
        n_2.setAlpha(0);
        n_3.setAlpha(0);
        n_4.setAlpha(0);
        n_5.setAlpha(0);
        n_6.setAlpha(0);
        n_7.setAlpha(0);
        n_8.setAlpha(0);
        n_9.setAlpha(0);
        n_0.setAlpha(0);
        ic_dlte.setAlpha(0);
        ic_up.setAlpha(0);
        logo.setAlpha(0);
        txt_help.setAlpha(0);
        findViewById(R.id.ll_circles).setAlpha(0);

        // The timeline is: logo, help text and circles at 600 ms, the pad background at 650 ms,
        // digit keys staggered from 900 to 1200 ms so they rise in a diagonal sweep, and the
        // bottom row at 1300 ms.
        ViewAnimator
                .animate(numbPad)
                .slideBottomIn()
                .duration(250)
                .startDelay(650)
                .start();

        ViewAnimator
                .animate(n_1)
                .slideBottomIn()
                .duration(100)
                .startDelay(900)
                .start();
        ViewAnimator
                .animate(n_2)
                .slideBottomIn()
                .duration(100)
                .startDelay(950)
                .start();
        ViewAnimator
                .animate(n_4)
                .slideBottomIn()
                .duration(100)
                .startDelay(950)
                .start();

        ViewAnimator
                .animate(n_5)
                .slideBottomIn()
                .duration(100)
                .startDelay(1050)
                .start();

        ViewAnimator
                .animate(n_3)
                .slideBottomIn()
                .duration(100)
                .startDelay(1100)
                .start();
        ViewAnimator
                .animate(n_7)
                .slideBottomIn()
                .duration(100)
                .startDelay(1100)
                .start();
        ViewAnimator
                .animate(n_6)
                .slideBottomIn()
                .duration(100)
                .startDelay(1150)
                .start();
        ViewAnimator
                .animate(n_8)
                .slideBottomIn()
                .duration(100)
                .startDelay(1150)
                .start();
        ViewAnimator
                .animate(n_9)
                .slideBottomIn()
                .duration(100)
                .startDelay(1200)
                .start();

        // The zero, delete and up icons fade in together over 200 ms instead of sliding.
        ViewAnimator
                .animate(n_0)
                .alpha(1)
                .andAnimate(ic_dlte)
                .alpha(1)
                .andAnimate(ic_up)
                .alpha(1)
                .duration(200)
                .startDelay(1300)
                .start();

        ViewAnimator
                .animate(logo)
                .rollIn()
                .duration(300)
                .startDelay(600)
                .start();


        ViewAnimator
                .animate(txt_help)
                .fadeIn()
                .andAnimate(findViewById(R.id.ll_circles))
                .fadeIn()
                .duration(300)
                .startDelay(600)
                .start();

    }

    /**
     * Both the PIN path and the biometric path end here; finishing only removes this screen,
     * returning to whatever activity lies beneath it in the task.
     */
    private void gotoNext() {

        finish();
    }

    /**
     * Animates the shadow radius from 1 to 10 over 300 ms, then reverses once back to 1, about 600
     * ms in total. The zero offsets keep the glow centred on the character.
     */
    private void GlowAnim(TextView txt) {
        ValueAnimator colorAnimation = ValueAnimator.ofInt(1, 10);
        colorAnimation.setDuration(300);
        colorAnimation.addUpdateListener(animator -> txt.setShadowLayer((Integer) animator.getAnimatedValue(),
                0, 0, ShadowColor));
        colorAnimation.setRepeatCount(1);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();
    }

    /**
     * Wrapping the base context here, before setContentView runs, routes this activity's layout
     * inflation through ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Takes a View so it can serve as a layout click handler. Shows the user's saved hint, or a
     * fixed message about the default PIN when the hint is empty or only whitespace.
     */
    public void showHelp(View v) {

        String str_hint = setting.getHintPass().trim().equals("") ?
                "رمز اولیه برنامه،۴ عدد صفر (۰۰۰۰) می باشد." : setting.getHintPass();

        Window w = new MaterialDialog.Builder(this)
                .title("فراموشی کلمه عبور")
                .content(str_hint)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .show()
                .getWindow();
        // The window exists only once show() has returned the dialog, so its background is swapped
        // for the rounded drawable afterwards.
        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    /**
     * Closes this activity and every activity below it in the task, so backing out of the lock
     * never exposes the screens it covers.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    private void initFinger() {
        // Callbacks run on the main executor, so they can touch views and show toasts directly.
        Executor executor = ContextCompat.getMainExecutor(this);

        biometricPrompt = new BiometricPrompt(this,
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                // Missing hardware hides the fingerprint row. Tapping the negative button or
                // cancelling is treated as a silent choice to use the PIN, and any other error is
                // shown as a toast.
                if (errorCode == BiometricPrompt.ERROR_HW_NOT_PRESENT) {
                    //not support
                    findViewById(R.id.ll_fingerPrint).setVisibility(View.GONE);
                } else if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON && errorCode != BiometricPrompt.ERROR_USER_CANCELED) {
                    Toast.makeText(getApplicationContext(),
                            "خطای زیر رخ داد: \n" + errString, Toast.LENGTH_SHORT)
                            .show();
                }


            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                gotoNext();
            }

            // Called for a biometric that was read but did not match; the prompt stays open, so
            // this only informs the user.
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Toast.makeText(getApplicationContext(), "تایید هویت انجام نشد",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        });

        // The negative button is the route back to PIN entry; pressing it arrives as
        // ERROR_NEGATIVE_BUTTON, which the error handler above deliberately ignores.
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("ورود بیومتریک به")
                .setSubtitle("حسابداری موج")
                .setNegativeButtonText("ورود با رمز")
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Appends the pressed key's trimmed label, so each number key's text must be exactly its
     * digit; the append triggers the watcher.
     */
    public void onNumperClick(View v) {

        pincode.append(((TextView) v).getText().toString().trim());
    }

    /**
     * Does nothing on an empty field; otherwise it drops one character, and the watcher redraws
     * the circles.
     */
    public void RmvLastChar(View v) {
        String tmp = pincode.getText().toString();
        if (tmp.length() > 0)
            pincode.setText(tmp.substring(0, tmp.length() - 1));
    }

    /**
     * Offers two ways out: opening the support screen, or disabling the lock after chkNowPassword
     * is satisfied.
     */
    public void onProblem(View v) {
        Window w = new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("موارد خاص")
                .content("در صورتیکه در اجرای برنامه به مشکل خورده اید، برای مثال با وارد کردن رمز مجدد وارد همین صفحه می شوید، می توانید قفل را غیرفعال یا با ما در تماس باشید.")
                .positiveText("صفحه پشتیبانی")
                .negativeText("غیرفعال کردن قفل")
                .onPositive((dialog, which) -> startActivity(new Intent(this, AboutActivity.class)))
                .onNegative((dialog1, which) -> {

                    new chkNowPassword(true, PinActivity.this) {
                        @Override
                        public void onDone() {
                            // Only the setting is switched off here; this activity is not
                            // finished, so the user stays on the lock screen until the app starts
                            // again.
                            setting.setActivePinScreen(false);
                            Toast.makeText(PinActivity.this, "قفل حذف شد. برنامه را مجددا اجرا نمایید.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCansel() {

                        }

                        @Override
                        public void onMistake() {

                        }
                    };
                })
                .show()
                .getWindow();
        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Re-opens the biometric dialog using the promptInfo that initFinger built.
     */
    public void onFingerPrint(View v) {
        biometricPrompt.authenticate(promptInfo);
    }
}
