package i;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorroro.privacy.WebviewActivity;

/**
 * Refreshes the screen's title once a page has finished loading, so the page's own title shows.
 */
public class WebViewClientImpl extends WebViewClient {
    private final WebviewActivity activity;

    public WebViewClientImpl(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.updateTitle();
    }
}
