/*
 * Robolectric tests of the notification ad dialog. Each test primes the shared AdManager singleton
 * with a native ad and the shown flag, builds the activity, then checks the bound views, the
 * analytics log and which paths finish the activity.
 */
package com.dorroro.ad.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.happy.tezeni.chick.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import i.AdManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyAdDialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clearing the singleton's ad keeps one test's ad from reaching the next. notifyAdShown is
        // set again by open() in every case.
        AdManager.getInstance().nativeAd = null;
    }

    private NotifyAdDialogActivity open(NativeAd ad) {
        AdManager.getInstance().nativeAd = ad;
        // The flag is set to true before launch so the tests can see the activity clear it.
        AdManager.getInstance().notifyAdShown = true;
        return Robolectric.buildActivity(NotifyAdDialogActivity.class).setup().get();
    }

    @Test
    public void showsTheLoadedAdAndClosesOnTheNotifyClick() {
        NotifyAdDialogActivity activity = open(new NativeAd("Advertiser", "Body text", "", true));
        assertFalse(activity.isFinishing());
        assertFalse(AdManager.getInstance().notifyAdShown);
        assertEquals("Advertiser", activity.titleView.getText().toString());
        assertEquals("Body text", activity.summaryView.getText().toString());
        // An ad with an empty call-to-action text shows the install string resource instead.
        assertEquals(activity.getString(R.string.notify_ad_btn_install), activity.installButton.getText().toString());
        for (View view : Arrays.asList(activity.titleView, activity.summaryView, activity.installButton,
                activity.adChoiceView, activity.mediaView, activity.iconView)) {
            assertTrue(view.hasOnClickListeners());
        }
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) events.add(item.msg);
        // Events are read back, in order, from log lines under the "Analytics" tag. The third
        // entry is a numeric id.
        assertEquals(Arrays.asList("notice_ad_cl", "ad_notice_window_show", "12137"), events);

        // The activity closes on this broadcast action. Idling the main looper delivers the
        // broadcast before the check.
        app.sendBroadcast(new Intent("com.quaravia.cleaner.ad.notify-click"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutALoadedAdOrOnTheCloseButton() {
        // With no loaded ad, the activity finishes at once and still clears the shown flag.
        assertTrue(open(null).isFinishing());
        assertFalse(AdManager.getInstance().notifyAdShown);
        // An ad whose last constructor argument is false also makes the activity close
        // immediately.
        assertTrue(open(new NativeAd("Advertiser", "Body text", "Open", false)).isFinishing());

        NotifyAdDialogActivity activity = open(new NativeAd("Advertiser", "Body text", "Open", true));
        // A non-empty call-to-action text is shown as given.
        assertEquals("Open", activity.installButton.getText().toString());
        activity.findViewById(R.id.imageView_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
