/*
 * Checks whether this app's accessibility service or notification listener is switched on by
 * reading secure settings, and opens the matching system settings screen. The show methods open
 * settings and hand the caller's follow-up intent to PermissionListenService, which launches it
 * once the permission appears. 800 ms later they put the PermissionGuideDialog animation on top.
 * Every launch from a non-Activity context adds FLAG_ACTIVITY_NEW_TASK, since Android requires it
 * there.
 */
package com.quaravia.ui.guide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.quaravia.ui.guide.service.PermissionListenService;
import com.quaravia.ui.guide.ui.PermissionGuideDialog;

public class PermissionHelper {
    public static final String TAG = "PermissionHelper";

    /**
     * Same string as the private extra key PermissionListenService uses for the follow-up intent.
     */
    public static final String EXTRA_PENDING_INTENT = "extra_intent";

    /**
     * Builds the id as package/fully-qualified class name and matches it, ignoring case, against
     * each colon-separated entry of the enabled services list. The list is read only when the
     * master switch is 1, and a missing setting leaves it at 0, so the result is false.
     */
    public static boolean isAccessibilityEnabled(Context context, Class serviceClass) {
        int accessibilityEnabled = 0;
        final String service = context.getPackageName() + "/" + serviceClass.getName();
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
        }
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                colonSplitter.setString(settingValue);
                while (colonSplitter.hasNext()) {
                    String accessibilityService = colonSplitter.next();
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Any enabled listener whose component belongs to this package counts, whatever its class.
     * Entries that do not parse as a component are skipped, and a null or empty setting gives
     * false.
     */
    public static boolean isNotificationCenterEnabled(Context context) {
        Context ctx = context.getApplicationContext();
        String pkgName = ctx.getPackageName();
        String flat = Settings.Secure.getString(ctx.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * If startActivity throws, for example when no screen handles the action, false is returned
     * and no listening starts. A null intent opens settings without starting the service.
     */
    public static boolean openAccessiblityPermission(Context context, Intent intent, Class serviceClass) {
        try {
            Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            if (!(context instanceof Activity)) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
            if (intent != null) {
                PermissionListenService.startPermissionListen(context, PermissionGuideDialog.KEY_ACCESSIBILITY_PERMISSION, intent, serviceClass);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean openNotificationPermission(Context context, Intent intent) {
        try {
            Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            if (!(context instanceof Activity)) {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
            if (intent != null) {
                PermissionListenService.startPermissionListen(context, PermissionGuideDialog.KEY_NOTIFICATION_PERMISSION, intent, null);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds the flag to the caller's own intent object, and returns false for a null intent or any
     * launch exception.
     */
    public static boolean startIntent(Context context, Intent intent) {
        if (intent != null) {
            try {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static void showAccessibilityPermissionGuide(final Context context, Intent pendingIntent, Class serviceClass) {
        openAccessiblityPermission(context, pendingIntent, serviceClass);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The guide is posted whether or not settings opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startGuideActivity(context);
            }
        }, 800);
    }

    public static void showNotifyPermissionGuide(final Context context, Intent pendingIntent) {
        openNotificationPermission(context, pendingIntent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startGuideActivity(context);
            }
        }, 800);
    }

    /**
     * From a non-Activity context, CLEAR_TASK also clears the task the dialog starts in. Launch
     * failures are ignored.
     */
    public static void startGuideActivity(final Context context) {
        try {
            Intent intent = new Intent(context, PermissionGuideDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

}
