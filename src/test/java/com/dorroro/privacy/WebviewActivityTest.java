/*
 * Robolectric tests of the web page screen. start() builds a NEW_TASK intent, and the activity
 * loads the URL with JavaScript enabled. It shows the passed title until a finished page supplies
 * its own. Back walks the WebView history before closing. Missing parameters or an empty URL close
 * the activity at once.
 */
package com.dorroro.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.quaravia.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import i.WebParams;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private WebviewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageWithItsTitleAndBackWalksTheHistory() {
        WebviewActivity.start(app, new WebParams("https://example.com/privacy", "Privacy"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // NEW_TASK is required because the test starts the activity from the application context
        // rather than from an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        WebviewActivity activity = open(intent);
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://example.com/privacy", web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals("Privacy", activity.titleView.getText().toString());

        // ShadowWebView does not call the client by itself, so the test invokes onPageFinished
        // directly. The title view then shows the WebView's title.
        web.getWebViewClient().onPageFinished(activity.webView, web.getLastLoadedUrl());
        assertEquals(activity.webView.getTitle(), activity.titleView.getText().toString());

        web.setCanGoBack(true);
        // With history available, the back key goes back in the WebView and leaves the activity
        // open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        // With no history left, the back view finishes the activity.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutParamsOrUrl() {
        Intent plain = new Intent(app, WebviewActivity.class);
        assertTrue(open(plain).isFinishing());
        assertTrue(open(new Intent(plain).putExtra("other", 1)).isFinishing());
        // Parameters are read from the "WEBKIT_PARAMS" extra. An empty URL closes the activity
        // just as a missing extra does.
        assertTrue(open(new Intent(plain).putExtra("WEBKIT_PARAMS", new WebParams("", "Privacy"))).isFinishing());
    }
}
