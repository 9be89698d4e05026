package ir.pelrotro.wave.AccountingPart.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page whose address comes in the "webadrs" extra, with the optional "titles" extra as
 * the screen title; links open inside the same view.
 */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        if (getIntent().hasExtra("titles"))
            setTitle(getIntent().getStringExtra("titles"));
        webView.loadUrl(getIntent().getStringExtra("webadrs"));
    }
}
