/*
 * Tests a permission guide. PermissionHelper's checks read the secure system settings, and its
 * show methods open the matching settings screen and start PermissionListenService. The service
 * waits until the permission is on and then starts the pending intent, while PermissionGuideDialog
 * shows the tip and an animated guide panel. Dialog timers are driven with the main looper's
 * idleFor, and the service's results are awaited in real time through awaitStartedActivity.
 */
package com.quaravia.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.example.permission.R;
import com.quaravia.ui.guide.service.PermissionListenService;
import com.quaravia.ui.guide.ui.PermissionGuideDialog;
import com.quaravia.ui.guide.view.GuidePanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    /**
     * Writes a colon-separated list of two listener components, one from another package and one
     * for packageName, into the notification-listener setting.
     */
    private void grantNotifications(String packageName) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "com.other/com.other.Listener:" + packageName + "/" + packageName + ".Listener");
    }

    /**
     * Polls every 50 ms for the next started activity until one appears or the time runs out,
     * returning null on timeout, so it also checks that nothing started.
     */
    private Intent awaitStartedActivity(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        Intent started;
        while ((started = shadowApp.getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        return started;
    }

    @Test
    public void permissionChecksReadTheSystemSettings() {
        String service = app.getPackageName() + "/" + PermissionListenService.class.getName();
        // The service is listed, but the global accessibility switch is off, so the check stays
        // false until ACCESSIBILITY_ENABLED is 1.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "a/b.C:" + service);
        assertFalse(PermissionHelper.isAccessibilityEnabled(app, PermissionListenService.class));
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        assertTrue(PermissionHelper.isAccessibilityEnabled(app, PermissionListenService.class));
        // A component in the short "/.class" form is not accepted; only the full package/class
        // entry counts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/.service.PermissionListenService");
        assertFalse(PermissionHelper.isAccessibilityEnabled(app, PermissionListenService.class));

        assertFalse(PermissionHelper.isNotificationCenterEnabled(app));
        grantNotifications("com.other2");
        // Another package's listener does not count; only an entry for this app's package turns
        // the check on.
        assertFalse(PermissionHelper.isNotificationCenterEnabled(app));
        grantNotifications(app.getPackageName());
        assertTrue(PermissionHelper.isNotificationCenterEnabled(app));
    }

    @Test
    public void notifyGuideOpensSettingsListensAndShowsTheDialog() {
        Intent pending = new Intent("pending.action");
        // Starts the settings screen and the listening service at once, and posts the guide dialog
        // on the main looper.
        PermissionHelper.showNotifyPermissionGuide(app, pending);

        Intent settings = shadowApp.getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());
        // NEW_TASK is required because the activity is started from the application context rather
        // than an activity.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent listen = shadowApp.getNextStartedService();
        assertEquals(PermissionListenService.class.getName(), listen.getComponent().getClassName());
        assertEquals(PermissionGuideDialog.KEY_NOTIFICATION_PERMISSION, listen.getStringExtra("extra_permission"));
        assertEquals("pending.action", ((Intent) listen.getParcelableExtra("extra_intent")).getAction());

        // The dialog is posted with a delay between 700 and 800 ms: nothing has started after 700
        // ms, and it has after another 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNull(shadowApp.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent guide = shadowApp.getNextStartedActivity();
        assertEquals(PermissionGuideDialog.class.getName(), guide.getComponent().getClassName());

        ActivityController<PermissionGuideDialog> controller = Robolectric.buildActivity(PermissionGuideDialog.class, guide).setup();
        PermissionGuideDialog dialog = controller.get();
        assertEquals(app.getString(R.string.notify_permission_guide_txt, app.getString(R.string.app_name)),
                ((TextView) dialog.findViewById(R.id.guide_text_tips)).getText().toString());

        // the guide has played: the switch is on; each replay scrolls the list back to its top
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        GuidePanel panel = dialog.guidePanel;
        // After one play the knob sits at 35 × density / 2 pixels, so a density of 2 gives 35.
        assertEquals(35 * panel.density / 2, panel.switchCirclePoint.getTranslationX(), 0.01f);
        panel.scrollView.scrollTo(0, 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertEquals(0, panel.scrollView.getScrollY());

        // Once the know button finishes the dialog, the panel stops replaying, so a later scroll
        // to 30 stays at 30.
        dialog.findViewById(R.id.know_btn).performClick();
        assertTrue(dialog.isFinishing());
        panel.scrollView.scrollTo(0, 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertEquals(30, panel.scrollView.getScrollY());
    }

    @Test
    public void dialogShowsTheGivenTipAndClosesOnBackdropOrPause() {
        Intent intent = new Intent(app, PermissionGuideDialog.class)
                .putExtra(PermissionGuideDialog.KEY_MONITOR_TIP_CONTENT, "Switch it on");
        PermissionGuideDialog dialog = Robolectric.buildActivity(PermissionGuideDialog.class, intent).setup().get();
        assertEquals("Switch it on", ((TextView) dialog.findViewById(R.id.guide_text_tips)).getText().toString());
        // A click on the backdrop container finishes the dialog.
        dialog.findViewById(R.id.content_container).performClick();
        assertTrue(dialog.isFinishing());

        ActivityController<PermissionGuideDialog> other = Robolectric.buildActivity(PermissionGuideDialog.class, intent).setup();
        // Pausing also finishes the dialog and stops the guide panel.
        other.pause();
        assertTrue(other.get().isFinishing());
        assertTrue(other.get().guidePanel.stopped);
    }

    @Test
    public void accessibilityGuideListensForTheGivenService() {
        PermissionHelper.showAccessibilityPermissionGuide(app, new Intent("pending.action"), PermissionListenService.class);
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowApp.getNextStartedActivity().getAction());
        Intent listen = shadowApp.getNextStartedService();
        assertEquals(PermissionGuideDialog.KEY_ACCESSIBILITY_PERMISSION, listen.getStringExtra("extra_permission"));
        // The class to check is passed as a Serializable extra, so the service knows which
        // accessibility service to look for.
        assertEquals(PermissionListenService.class, listen.getSerializableExtra("extra_class"));
    }

    @Test
    public void serviceStartsThePendingIntentOnceGranted() throws Exception {
        Intent start = new Intent(app, PermissionListenService.class)
                .putExtra("extra_permission", PermissionGuideDialog.KEY_NOTIFICATION_PERMISSION)
                .putExtra("extra_intent", new Intent("pending.action"));
        // create() and startCommand(0, 1) deliver the first request with start id 1.
        ServiceController<PermissionListenService> controller =
                Robolectric.buildService(PermissionListenService.class, start).create().startCommand(0, 1);

        // Nothing has been granted yet, so no activity starts within a second.
        assertNull(awaitStartedActivity(1000));
        // a second request while the first still polls waits its turn
        controller.withIntent(new Intent(app, PermissionListenService.class)
                .putExtra("extra_permission", PermissionGuideDialog.KEY_ACCESSIBILITY_PERMISSION)
                .putExtra("extra_intent", new Intent("second.action"))
                .putExtra("extra_class", PermissionListenService.class)).startCommand(0, 2);
        // Granting notifications lets the first request finish, and its pending intent starts with
        // NEW_TASK.
        grantNotifications(app.getPackageName());
        Intent started = awaitStartedActivity(3000);
        assertEquals("pending.action", started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Both the global switch and the full component entry are needed before the second,
        // accessibility request is satisfied.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + PermissionListenService.class.getName());
        assertEquals("second.action", awaitStartedActivity(3000).getAction());
    }

    @Test
    public void serviceRefusesAnUnknownPermission() {
        PermissionListenService service = Robolectric.buildService(PermissionListenService.class).create().get();
        // An unknown permission key makes onHandleIntent throw; a null intent is enough because
        // the permission is set directly on the service.
        service.permission = "unknown";
        assertThrows(RuntimeException.class, () -> service.onHandleIntent(null));
    }
}
