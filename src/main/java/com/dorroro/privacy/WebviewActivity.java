/*
 * Shows a single web page, described by a serialized WebParams, in a WebView under a simple title
 * bar. start() packs the params into the intent, and onCreate reads them back, finishing when they
 * or their URL are missing. Otherwise onCreate sets the title and loads the URL with JavaScript
 * enabled. The back button and back key step through the WebView's history before leaving the
 * activity. finish() clears and destroys the WebView and nulls the field, so onDestroy only
 * destroys a WebView that finish() did not reach.
 */
package com.dorroro.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaravia.base.R;

import i.AppUtils;
import i.WebParams;
import i.WebViewClientImpl;

public class WebviewActivity extends Activity implements View.OnClickListener {
    public static final String TAG = WebviewActivity.class.getSimpleName();

    public TextView titleView;
    public TextView rightTextView;
    public ImageButton backButton;

    public WebView webView;
    public WebViewClient webViewClient;
    public WebParams params;

    /**
     * Callers must pass a WebParams with a non-empty url, or the activity closes right away.
     */
    public static void start(Context context, WebParams params) {
        Intent intent = new Intent(context, WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("WEBKIT_PARAMS", params);
        intent.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application or service.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this call comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setProgressBarVisibility(false);
        setContentView(R.layout.activity_main_web);
        // titlebar
        titleView = findViewById(R.id.title);
        titleView.setText("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.title_bar).setElevation(AppUtils.dp(1.5f));
        }
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        rightTextView = findViewById(R.id.right_txt);
        rightTextView.setOnClickListener(this);

        // Webview
        webView = findViewById(R.id.webview);
        Intent intent = getIntent();
        // With no extras there is nothing to show. The return right after finish() skips the
        // WebView setup below.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        params = (WebParams) bundle.getSerializable("WEBKIT_PARAMS");
        if (params == null || TextUtils.isEmpty(params.url)) {
            finish();
            return;
        }

        // This runs before loadUrl, while the WebView usually has no page title yet, so the title
        // normally comes from params.title.
        updateTitle();

        webView.clearView();
        webView.clearHistory();
        if (webViewClient == null) {
            webViewClient = new WebViewClientImpl(this);
            webView.setWebViewClient(webViewClient);
        }
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(params.url);
        // Color 0 is fully transparent.
        webView.setBackgroundColor(0);
    }

    /**
     * Prefers the loaded page's title and falls back to params.title. When both are empty, the
     * title view keeps its current text and visibility. It reads params without a null check, so
     * it must only run after onCreate has loaded them.
     */
    public final void updateTitle() {
        if (titleView == null) {
            return;
        }

        if (webView == null) {
            return;
        }

        String title = webView.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = params.title;
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    public void onDestroy() {
        // finish() has already torn the WebView down; a destroy without it, as on a configuration
        // change, releases it here.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // Goes back through pages inside the WebView first. Only when there is no history does
            // the activity handle back and close.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Tearing down here clears the cache, including disk files through clearCache(true), and
        // the form data as soon as the activity starts finishing. Any error during teardown is
        // swallowed.
        super.finish();
        try {
            if (webView != null) {
                webView.clearAnimation();
                webView.clearChildFocus(webView);
                webView.clearDisappearingChildren();
                webView.clearFocus();
                webView.clearFormData();
                webView.clearHistory();
                webView.clearMatches();
                webView.clearSslPreferences();
                webView.clearView();
                webView.clearCache(true);
                webView.onPause();
                webView.destroy();
                webView = null;
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and routes it to onBackPressed, so the key and the title-bar
        // button share the history-first behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
