/*
 * Builds an about screen that fetches two link lists as JSON arrays with Ion and turns each
 * enabled entry into a square icon in one of two horizontal containers, with the image loaded by
 * Glide. Tapping an icon opens its URL either in WebViewActivity or through a system ACTION_VIEW
 * intent, depending on the entry's OpenInApp flag. onCreate binds the containers and expandable
 * sections before it starts both requests and the entrance animation, because the asynchronous
 * callbacks add views to those fields. onExpand keeps at most one of the two sections open.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.Other.ConnectedToInternet;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AboutActivity extends AppCompatActivity {
    /**
     * Containers that receive the icons, or a red error text, built in the two network callbacks.
     */
    LinearLayout ll_cntUs;
    LinearLayout ll_chnls;
    /**
     * Sections toggled by onExpand; each one has an arrow view that is rotated to match its state.
     */
    ExpandableLayout expand_cntUs_part;
    ExpandableLayout expand_chnls_part;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // These lookups must run before the requests below, because the callbacks add children to
        // ll_cntUs and ll_chnls.
        ll_cntUs = findViewById(R.id.ll_cntUs);
        ll_chnls = findViewById(R.id.ll_chnls);
        expand_cntUs_part = findViewById(R.id.expand_cntUs_part);
        expand_chnls_part = findViewById(R.id.expand_chnls_part);

        getContactUsLinks();
        getOurChannelsLinks();
        initStartAnim();
    }

    /**
     * Hides the header rows, dividers and section rows, then slides them in from the left in
     * staggered groups so they appear from top to bottom.
     */
    private void initStartAnim() {
        // Alpha starts at 0 so that no view flashes into sight before its delayed animation
        // begins.
        findViewById(R.id.rl4).setAlpha(0);
        findViewById(R.id.line1).setAlpha(0);
        findViewById(R.id.rl5).setAlpha(0);
        findViewById(R.id.line2).setAlpha(0);
        findViewById(R.id.rlContactUs).setAlpha(0);
        findViewById(R.id.line3).setAlpha(0);
        findViewById(R.id.rlChnls).setAlpha(0);

        // Dividers fade in only to alpha 0.2. The startDelay values grow in 150 ms steps across
        // the four calls: 150, 300, 450 and 600.
        ViewAnimator
                .animate(findViewById(R.id.rl4)).slideLeftIn()
                .duration(300)
                .andAnimate(findViewById(R.id.line1)).slideLeftIn().alpha(.2f)
                .duration(300).startDelay(150).start();

        ViewAnimator
                .animate(findViewById(R.id.rl5)).slideLeftIn()
                .duration(300)
                .andAnimate(findViewById(R.id.line2)).slideLeftIn().alpha(.2f)
                .duration(300).startDelay(300).start();

        ViewAnimator
                .animate(findViewById(R.id.rlContactUs)).slideLeftIn()
                .duration(300)
                .andAnimate(findViewById(R.id.line3)).slideLeftIn().alpha(.2f)
                .duration(300).startDelay(300 + 150).start();
        ViewAnimator
                .animate(findViewById(R.id.rlChnls)).slideLeftIn()
                .duration(300).startDelay(300 + 300).start();
    }

    /**
     * Requests the contact-us entries. Each array element needs a boolean enable, a string url and
     * a string img, while OpenInApp is optional.
     */
    private void getContactUsLinks() {
        // The query names the action and passes the package name plus fixed appvrs and market
        // values.
        String url = "https://api.sample-books.example/wave_api.php?"
                + "getContactUsLinks" + "&pkg=" + getPackageName()
                + "&appvrs=" + 149
                + "&market=" + 0;
        Ion.with(AboutActivity.this).load(url)
                .asJsonArray().setCallback((e, el) -> {
            int wh = Extra.convertDpToPixel(50, this);
            // e is null on success; otherwise el is not read, and a red message is added to the
            // same container instead.
            if (e == null) {
                for (JsonElement jsonElement : el) {
                    JsonObject object = jsonElement.getAsJsonObject();
                    // Entries whose enable is false are skipped and produce no icon.
                    if (object.get("enable").getAsBoolean()) {

                        final String url1 = object.get("url").getAsString();
                        // has() is checked first, so a missing OpenInApp key yields false and the
                        // entry opens externally.
                        final boolean openInApp = object.has("OpenInApp") && object.get("OpenInApp").getAsBoolean();
                        String img = object.get("img").getAsString();
                        ImageView iv = new ImageView(AboutActivity.this);
                        iv.setLayoutParams(new LinearLayout.LayoutParams(wh, wh));
                        // 5px of right padding separates icons, which are added in array order.
                        iv.setPadding(0, 0, 5, 0);
                        // The view is added before Glide loads the image, so the icon keeps its
                        // slot while the image is loading or if loading fails.
                        ll_cntUs.addView(iv);
                        Glide.with(AboutActivity.this).load(img).into(iv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent browserIntent;
                                // In-app entries go to WebViewActivity with the URL under webadrs
                                // and a title under titles; other entries go to whatever app
                                // handles the URL.
                                if (openInApp) {
                                    browserIntent = new Intent(AboutActivity.this, WebViewActivity.class);
                                    browserIntent.putExtra("webadrs", url1);
                                    browserIntent.putExtra("titles", "تماس با ما");
                                } else {
                                    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));

                                }
                                startActivity(browserIntent);
                            }
                        });
                    }
                }
            } else {
                TextView tv = new TextView(this);
                // Separates being offline from other failures: with a connection, the exception
                // message is appended to a generic error line; without one, only a
                // connection-required message is shown.
                tv.setText(ConnectedToInternet.is(this) ? "خطایی رخ داد\n" + e.getMessage() : "اتصال به اینترنت لازم است!");
                tv.setTextColor(Color.RED);
                ll_cntUs.addView(tv);
            }
        });
    }

    /**
     * Same flow as getContactUsLinks for the channels list, but it fills ll_chnls and gives the
     * in-app web view a different title.
     */
    private void getOurChannelsLinks() {
        String url = "https://api.sample-books.example/wave_api.php?"
                + "getOurChannelsLinks" + "&pkg=" + getPackageName()
                + "&appvrs=" + 149
                + "&market=" + 0;
        Ion.with(AboutActivity.this).load(url)
                .asJsonArray().setCallback((e, el) -> {
            int wh = Extra.convertDpToPixel(50, this);
            if (e == null) {
                for (JsonElement jsonElement : el) {
                    JsonObject object = jsonElement.getAsJsonObject();
                    if (object.get("enable").getAsBoolean()) {

                        final String url1 = object.get("url").getAsString();
                        final boolean openInApp = object.has("OpenInApp") && object.get("OpenInApp").getAsBoolean();
                        String img = object.get("img").getAsString();
                        ImageView iv = new ImageView(AboutActivity.this);
                        iv.setLayoutParams(new LinearLayout.LayoutParams(wh, wh));
                        iv.setPadding(0, 0, 5, 0);
                        ll_chnls.addView(iv);
                        Glide.with(AboutActivity.this).load(img).into(iv);
                        iv.setOnClickListener(v -> {
                            Intent browserIntent;
                            if (openInApp) {
                                browserIntent = new Intent(AboutActivity.this, WebViewActivity.class);
                                browserIntent.putExtra("webadrs", url1);
                                browserIntent.putExtra("titles", "کانال ما");
                            } else {
                                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));

                            }
                            startActivity(browserIntent);
                        });
                    }
                }
            } else {
                TextView tv = new TextView(this);
                tv.setText(ConnectedToInternet.is(this) ? "خطایی رخ داد\n" + e.getMessage() : "اتصال به اینترنت لازم است!");
                tv.setTextColor(Color.RED);
                ll_chnls.addView(tv);
            }
        });
    }

    /**
     * Wraps the base context with ViewPump so that view inflation in this activity goes through
     * its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Shows the changelog layout in a dialog with custom fonts. The rounded background is then set
     * on the decor view of the window belonging to the dialog that show() returns.
     */
    public void onCHange(View v) {
        new MaterialDialog.Builder(this)
                .customView(R.layout.changelog, false)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("تغییرات برنامه")
                .negativeText("بستن")
                .show().getWindow()
                .getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Opens the project site through an ACTION_VIEW intent, which the system hands to an app that
     * can handle the address.
     */
    public void onSite(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://sample-books.example/"));
        startActivity(browserIntent);
    }

    /**
     * Only shows a short credit toast.
     */
    public void onSanaClick(View v) {
        Toast.makeText(this, "توسعه با ❤️ توسط سینا کریمی", Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: tapping rlChnls while contact-us is open expands channels, rotates its arrow to
     * -90, and collapses contact-us with its arrow back at 0. Any view id other than rlChnls is
     * treated as the contact-us row.
     */
    public void onExpand(View v) {
        // Toggle the tapped section and collapse the other one if it is open
        ExpandableLayout expand = v.getId() == R.id.rlChnls ? expand_chnls_part : expand_cntUs_part;
        ExpandableLayout expand2 = v.getId() == R.id.rlChnls ? expand_cntUs_part : expand_chnls_part;
        expand.toggle();
        // isExpanded is read after toggle, so the arrow matches the new state: -90 when open, 0
        // when closed.
        int rotate = expand.isExpanded() ? -90 : 0;
        findViewById(v.getId() == R.id.rlChnls ? R.id.neshanChnls : R.id.neshanCntUs).animate().rotation(rotate)
                .setDuration(300)
                .start();
        if (expand2.isExpanded()) {
            expand2.collapse();
            findViewById(v.getId() == R.id.rlChnls ? R.id.neshanCntUs : R.id.neshanChnls).animate().rotation(0)
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * Delegates to the activity's back handling.
     */
    public void onBack(View v) {
        onBackPressed();
    }
}
