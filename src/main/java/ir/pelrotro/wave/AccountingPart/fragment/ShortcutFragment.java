package ir.pelrotro.wave.AccountingPart.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.OnlineItemsAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.SlctdShortcutAdapter;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.Other.ConnectedToInternet;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.MyJavaScriptInterface;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

public class ShortcutFragment extends Fragment {
    View rootview;
    private SlctdShortcutAdapter shrtAdapter;
    Setting setting;
    DBAdapter db;
    TextView evntTitle;
    RecyclerView rc_shortcuts, rc_onlineItems;
    OnlineItemsAdapter onlineAdapter;
    View ic_unread_msg;
    View rl_notif, shrtcutClicked;
    private NetworkChangedReceiver networkChange;

    public class NetworkChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean con = ConnectedToInternet.is(context, false);
            if (con) {

                if (getActivity() == null) return;
                if (getView() == null) return;

                initHdrImg();
                getOnlineItems();
                getNotif();
                getChatUnreadMsg();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_shortcut, container, false);
        setting = new Setting(getActivity());
        db = new DBAdapter(getActivity());

        rl_notif = rootview.findViewById(R.id.rl_notif);
        rc_onlineItems = rootview.findViewById(R.id.rc_onlineItems);
        evntTitle = rootview.findViewById(R.id.evntTitle);
        ic_unread_msg = rootview.findViewById(R.id.ic_unread_msg);
        chkShowChangeLogIcon();

        ViewAnimator
                .animate(rootview.findViewById(R.id.img_setting))
                .rotation(0f, 360f)
                .duration(5000)
                .repeatCount(ValueAnimator.INFINITE)
                .interpolator(new LinearInterpolator())
                .start();

        RecyclerView rc_shortcuts = rootview.findViewById(R.id.rc_shortcuts);

        rc_shortcuts.setAdapter(shrtAdapter = new SlctdShortcutAdapter(rc_shortcuts, onShortctRslt));

        return rootview;
    }

    private void unreadSmsCount() {
        db.open();
        int count = db.CountSmsBank();
        db.close();
        TextView smstxt = rootview.findViewById(R.id.txt_smss);
        TextView smscnt = rootview.findViewById(R.id.txtsmscnt);
        smstxt.setSelected(true);
        rootview.findViewById(R.id.rl_crcl_smsCnt).setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        smscnt.setText(count > 99 ? "+99" : count + "");
    }

    private void initWebView() {
        final WebView short_webview = new WebView(getContext());
        ((FrameLayout) rootview.findViewById(R.id.fl_webview)).addView(short_webview);
        ViewGroup.LayoutParams params = short_webview.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        short_webview.setLayoutParams(params);
        short_webview.loadUrl("http://helpdesk.example" + "/api/wave_firstpage");
        MyJavaScriptInterface jsInterface = new MyJavaScriptInterface(getActivity(), short_webview);
        short_webview.addJavascriptInterface(jsInterface, "AndroidFunction");
        short_webview.getSettings().setJavaScriptEnabled(true);
        short_webview.getSettings().setAllowContentAccess(true);
        short_webview.getSettings().setAllowFileAccess(true);
        short_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                short_webview.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
                super.onReceivedError(view, request, e);
                short_webview.setVisibility(View.GONE);
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();

        rfrshEventsCount();
        unreadSmsCount();
        getChatUnreadMsg();
        chkDaysLeft();

        if (networkChange == null)
        {
            networkChange = new NetworkChangedReceiver();
            getActivity().registerReceiver(networkChange, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getActivity() != null && networkChange != null)
            getActivity().unregisterReceiver(networkChange);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            rfrshEventsCount();
            unreadSmsCount();
        }
    }

    public void chkDaysLeft() {
        if (rootview == null) return;
        View rl = rootview.findViewById(R.id.rl_daysLeft);
        ImageView bg = rootview.findViewById(R.id.bg_daysLeft);
        TextView txt = rootview.findViewById(R.id.txtDaysLeft);
        long d = Extra.DaysLeftUntilExpire(rootview.getContext());

        if (d == -1) {

            if (db == null) return;

            db.open();
            int count = db.CountAllFactors();
            db.close();
            rl.setVisibility(count > setting.getMaxFreeModeFactor() ? View.VISIBLE : View.GONE);
            if (count > setting.getMaxFreeModeFactor()) {
                bg.setImageResource(R.drawable.byzi_red);
                txt.setText("اشتراک رایگان");
            }
        } else {
            rl.setVisibility(d != -1 ? View.VISIBLE : View.GONE);
            txt.setText(d == 0 ? "امروز" : d == 1 ? "فردا" : d + " روز");
            bg.setImageResource(d > 15 ? R.drawable.byzi_green : d > 7 ? R.drawable.byzi_orange : R.drawable.byzi_red);
        }

    }

    private void chkShowChangeLogIcon() {
        SharedPreferences pref = getActivity().getSharedPreferences("showchangelog", Context.MODE_PRIVATE);
        boolean show = pref.getBoolean(149 + "", true);
        rootview.findViewById(R.id.changelogIcon).setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    public void getNotif() {

        rl_notif.setVisibility(View.GONE);

        Ion.with(this)
                .load("http://notifier.example/wave_api.php?getNotif" + "&pkg=" + getActivity().getPackageName() + "&appvrs=" + 149 + "&market=" + 0)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null) {
                            initNotif(result);
                        } else {
                            ShortcutFragment.this.rl_notif.setVisibility(View.GONE);
                        }
                    }

                    private void initNotif(JsonObject result) {
                        final int notifID = result.get("id").getAsInt();

                        if (setting.getNotifShowd(notifID)) return;

                        ShortcutFragment.this.rl_notif.setVisibility(View.VISIBLE);
                        ImageView notif_image = ShortcutFragment.this.rl_notif.findViewById(R.id.notif_image);
                        ImageView notif_close = ShortcutFragment.this.rl_notif.findViewById(R.id.notif_close);
                        TextView notif_text = ShortcutFragment.this.rl_notif.findViewById(R.id.notif_title);

                        notif_text.setText(Html.fromHtml(result.get("text").getAsString()));

                        if (result.has("img"))
                            Glide.with(ShortcutFragment.this.getActivity())
                                    .load(result.get("img").getAsString())
                                    .apply(new RequestOptions().error(R.mipmap.notification))
                                    .into(notif_image);

                        if (result.has("bg_color"))
                            ShortcutFragment.this.rl_notif.setBackgroundColor(Color.parseColor(result.get("bg_color").getAsString()));

                        final boolean dismissable = result.get("dismissable").getAsBoolean();
                        final boolean goneonclick = result.get("goneOnClick").getAsBoolean();
                        final String notifType = result.get("notifType").getAsString();

                        notif_close.setVisibility(!dismissable ? View.GONE : View.VISIBLE);

                        rl_notif.setOnClickListener((v) -> {

                            String info = " *SDK: " + Build.VERSION.SDK_INT + " *DEVICE: " + Build.DEVICE + " *APPversion" + 149 + " *MODEL: " + Build.MODEL;

                            notif_close.performClick();

                            if (notifType.trim().equals("update")) Extra.AppInMarket(v, "ir.pelrotro.waveacc");
                            else if (notifType.trim().equals("dialog")) {
                                MaterialDialog alrtdlg = new MaterialDialog.Builder(ShortcutFragment.this.getActivity())
                                        .customView(R.layout.alrt_notif, false)
                                        .show();
                                alrtdlg.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                                ImageView notif_alrt_image = (ImageView) alrtdlg.findViewById(R.id.notif_alrt_image);
                                TextView notif_alrt_txt = (TextView) alrtdlg.findViewById(R.id.notif_alrt_txt);
                                TextView notif_alrt_title = (TextView) alrtdlg.findViewById(R.id.notif_alrt_title);
                                Button notif_alrt_btn = (Button) alrtdlg.findViewById(R.id.notif_alrt_btn);
                                JsonObject dialogDtls = result.getAsJsonObject("dialogDtls");
                                if (dialogDtls.has("img")) {
                                    Glide.with(ShortcutFragment.this.getActivity())
                                            .load(dialogDtls.get("img").getAsString())
                                            .into(notif_alrt_image);
                                }
                                if (dialogDtls.has("text"))
                                    notif_alrt_txt.setText(Html.fromHtml(dialogDtls.get("text").getAsString()));

                                if (dialogDtls.has("title"))
                                    notif_alrt_title.setText(Html.fromHtml(dialogDtls.get("title").getAsString()));

                                if (dialogDtls.has("btnTxt")) {
                                    notif_alrt_btn.setText(Html.fromHtml(dialogDtls.get("btnTxt").getAsString()));
                                    String btnLink = dialogDtls.get("btnLink").getAsString();
                                    notif_alrt_btn.setOnClickListener((view) -> {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btnLink));
                                        startActivity(intent);
                                        Ion.with(ShortcutFragment.this.getActivity())
                                                .load("http://notifier.example/wave_api.php?alrtNotifClick")
                                                .setBodyParameter("notifID", "" + notifID)
                                                .setBodyParameter("info", "" + info)
                                                .setBodyParameter("pkg", "" + ShortcutFragment.this.getActivity().getPackageName())
                                                .setBodyParameter("appvrs", 149 + "")
                                                .asString().setCallback((ee, s) -> {
                                            Log.d("s", s + "");
                                        });
                                    });
                                } else {
                                    notif_alrt_btn.setVisibility(View.GONE);
                                }

                            } else if (notifType.trim().equals("link")) {
                                String link = result.get("link").getAsString();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                startActivity(intent);
                            }

                            Ion.with(ShortcutFragment.this.getActivity())
                                    .load("http://notifier.example/wave_api.php?addNotifClick")
                                    .setBodyParameter("notifID", "" + notifID)
                                    .setBodyParameter("info", "" + info)
                                    .setBodyParameter("pkg", "" + ShortcutFragment.this.getActivity().getPackageName())
                                    .setBodyParameter("appvrs", 149 + "")
                                    .asString().setCallback((ee, s) -> Log.d("s", s + ""));
                        });

                        notif_close.setOnClickListener((v) -> {
                            ShortcutFragment.this.rl_notif.setVisibility(View.GONE);
                            if (goneonclick) setting.setNotifShowd(notifID);
                        });

                    }
                });
    }

    public void getChatUnreadMsg() {

        if (setting.getUserServerId() == null) return;

        Ion.with(this)
                .load("http://helpdesk.example/auth/unread/" + setting.getUserServerId() + "&pkg=" + getActivity().getPackageName() + "&appvrs=" + 149 + "&market=" + 0)
                .asJsonObject()
                .setCallback((e, result) -> {

                    if (ic_unread_msg == null) return;

                    if (e == null) ic_unread_msg.setVisibility(result.get("unread").getAsInt() > 0 ? View.VISIBLE : View.GONE);
                    else ic_unread_msg.setVisibility(View.GONE);
                });
    }

    private JsonArray feeds;

    private void initHdrImg() {
        final ImageView hdrimg = rootview.findViewById(R.id.hdrimg);
        Ion.with(this)
                .load("http://notifier.example/wave_api.php?getHdrImage" + "&pkg=" + getActivity().getPackageName() + "&appvrs=" + 149 + "&market=" + 0 + "&getFeeds")
                .asJsonObject()
                .setCallback((e, result) -> {

                    TextView hdrtxt = rootview.findViewById(R.id.Hdrtitle);
                    TextView hdrdesc = rootview.findViewById(R.id.Hdrdesc);
                    if (e == null) {

                        hdrtxt.setText(result.get("title").getAsString());
                        hdrtxt.setTextColor(Color.parseColor(result.get("titleColor").getAsString()));

                        hdrdesc.setText(result.get("desc").getAsString());
                        hdrdesc.setTextColor(Color.parseColor(result.get("descColor").getAsString()));

                        final String url = result.has("url") ? result.get("url").getAsString() : "";
                        final boolean OpenInApp = result.has("OpenInApp") && result.get("OpenInApp").getAsBoolean();
                        Glide.with(getActivity())
                                .load(result.get("imgAdrs").getAsString())
                                .listener(new HdrImageRequestListener(this, hdrimg, url, OpenInApp))
                                .into(hdrimg);

                        feeds = result.get("feeds").getAsJsonArray();
                        if (onlineAdapter != null) onlineAdapter.setFeeds(feeds);

                    } else {
                        hdrimg.setImageResource(R.drawable.bg_dshbrd_curvd);
                    }

                });
    }

    private void getOnlineItems() {
        Ion.with(this)
                .load("http://helpdesk.example/api/waveOnlineItems?pkg=" + getActivity().getPackageName() + "&appvrs=" + 149 + "&market=" + 0)
                .asJsonObject()
                .setCallback((e, result) -> {

                    if (rootview == null) return;

                    if (e == null) {

                        rootview.findViewById(R.id.netNeedOnlineItms).setVisibility(View.GONE);
                        JsonArray items = result.get("items").getAsJsonArray();
                        onlineAdapter = new OnlineItemsAdapter(items, feeds);
                        rc_onlineItems.setAdapter(onlineAdapter);
                        if (result.getAsJsonObject("config").get("c_show_webview").getAsInt() == 1) initWebView();
                    }
                });
    }

    private void rfrshEventsCount() {

        if (db == null) return;

        String[] strings = Extra.getFromToNextMonth(new CivilDate());
        db.open();
        long count = db.CountPeriodicNotif(strings[0], strings[1]);
        evntTitle.setText(count > 0 ? ((count > 99 ? "+99" : count) + " رویداد") : "بدون رویداد");
        db.close();

    }

    ActivityResultLauncher<Intent> onShortctRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                setting.addShortCut(intent.getExtras().getString("sh_type"));
                shrtAdapter.rfrsh(true);
            }
        }
    });

    public void showHelp(View view) {
        // The add-document step is only present when the activity is attached; later steps shift by one.
        int offset = getActivity() == null ? 0 : 1;
        Intro.obj_intro[] arr = new Intro.obj_intro[getActivity() == null ? 9 : 10];

        arr[0] = new Intro.obj_intro(
                getView().findViewById(R.id.Personalcard),
                "امور شخصی",
                "اگه می خوای به حساب کتابهای شخصیت برسی مثلا تراکشنها، چکها یا وامهات رو مدیریت کنی، اینجا بزن"
        );

        arr[1] = new Intro.obj_intro(
                getView().findViewById(R.id.Businesscard),
                "امور تجاری",
                "اگه می خوای به حساب های محل کارت برسی مثلا فاکتورها،طرف حسابها یا محصولاتت رو مدیریت کنی،اینجا بزن"
        );

        arr[2] = new Intro.obj_intro(
                getView().findViewById(R.id.Calendarcard),
                "تقویم کاری",
                "هرچی که تو موج ثبت میکنی به صورت یکجا در روز مربوط به خودش  تو تقویم کاری نشون داده میشه. چی از این بهتر؟ :)"
        );

        arr[3] = new Intro.obj_intro(
                getView().findViewById(R.id.evntTitle),
                "رویدادها",
                "هرچیزی که مربوط به ۳۰ روز آینده هست رو اینجا جمع کردیم. مثلا موعد چک، بازگشت قرض یا پرداخت قسطت. میتونید خودتون هم یادداشتی برای روز خاص در اینجا ثبت کنی. "
        );
        if (getActivity() != null) arr[4] = new Intro.obj_intro(
                getActivity().findViewById(R.id.fab),
                "افزودن سند",
                "برای ثبت سند جدید (تراکنش، فاکتور، قرض، وام، چک، بودجه بندی، یادداشت و...) اینجا کلیک کن."
        );
        arr[offset + 4] = new Intro.obj_intro(
                getView().findViewById(R.id.ll_sms),
                "پیامک بانک",
                "اگه از بانک پیامکی بیاد، موج، داخل اعلانات گوشیتون درخواست ثبت اون تراکنش رو میده ولی اگه ثبتش نکنی بعدا میتونید از اینجا بهشون دسترسی داشته باشی."
        );
        arr[offset + 5] = new Intro.obj_intro(
                getView().findViewById(R.id.ll_short1),
                "عملیات سریع",
                "مواردی که بیشتر باهاش کارداری رو میتونی بیاری اینجا تا دم دستت باشه. مثلا اگه مغازه دارید، گزینه ثبت فاکتور رو بیار اینجا."
        );
        arr[offset + 6] = new Intro.obj_intro(
                getView().findViewById(R.id.rl_support),
                "پشتیبانی آنلاین",
                "اگه در استفاده از برنامه به مشکل یا سوالی برخورد کردی یا پیشنهادی داری، اینجا کلیک کن تا با پشتیبانی گفتگو کنید."
        );
        arr[offset + 7] = new Intro.obj_intro(
                getView().findViewById(R.id.almas),
                "خرید اشتراک",
                "ببخشید پرحرفی کردم، در آخر اگه از برنامه خوشت اومد می تونید با مراجعه به این بخش، اشتراک بگیرید و بی نهایت فاکتور ثبت کنید."
        );
        arr[offset + 8] = new Intro.obj_intro(
                getView().findViewById(R.id.almas),
                "خرید اشتراک",
                "البته اگه فقط از بخش امور شخصی می خواید استفاده کنید نیازی به تهیه اشتراک ندارید و همه مواردش رایگانه."
        );

        new Intro(getActivity()).showArray(arr);
    }

}
