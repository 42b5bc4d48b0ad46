/*
 * Runs as an IntentService that polls the chosen permission on its worker thread and, once it is
 * granted, launches the follow-up intent passed in by PermissionHelper. It checks up to 100 times
 * with an 800 ms sleep after each miss, so it gives up silently after roughly 80 seconds.
 */
package com.quaravia.ui.guide.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaravia.ui.guide.PermissionHelper;
import com.quaravia.ui.guide.ui.PermissionGuideDialog;

import common.LogBuilder;

public class PermissionListenService extends IntentService {
    private static final String EXTRA_PENDING_INTENT = "extra_intent";
    private static final String EXTRA_PENDING_PERMISSION = "extra_permission";
    private static final String EXTRA_OPEN_CLASS = "extra_class";

    /**
     * These fields keep the previous intent's values, which are reused when onHandleIntent gets a
     * null intent.
     */
    public Intent pendingIntent;
    public String permission;
    public Class serviceClass;

    public PermissionListenService() {
        super("PermissionListenService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The fields are filled here on the worker thread, one intent at a time, so a later start
        // cannot change them while this one polls. An empty permission ends the work at once.
        if (intent != null) {
            permission = intent.getStringExtra(EXTRA_PENDING_PERMISSION);
            pendingIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT);
            serviceClass = (Class) intent.getSerializableExtra(EXTRA_OPEN_CLASS);
        }
        LogBuilder.newBuilder("onHandleIntent: permission to listen:").append(permission).toString();
        if (TextUtils.isEmpty(permission)) return;

        // If the permission is granted during the fourth check, for example, three 800 ms sleeps
        // have passed, about 2.4 s in all.
        for (int i = 0; i < 100; i++) {
            boolean hasPermission = false;

            switch (permission) {
                case PermissionGuideDialog.KEY_NOTIFICATION_PERMISSION:
                    hasPermission = PermissionHelper.isNotificationCenterEnabled(getBaseContext());
                    break;
                case PermissionGuideDialog.KEY_ACCESSIBILITY_PERMISSION:
                    hasPermission = PermissionHelper.isAccessibilityEnabled(getBaseContext(), serviceClass);
                    break;
                default:
                    // Only the two keys from PermissionGuideDialog are handled; any other
                    // non-empty value throws on the first check.
                    throw new RuntimeException("不支持");
            }
            if (!hasPermission) {
                LogBuilder.newBuilder("onHandleIntent: hasPermission ? false ").append(pendingIntent).toString();
                try {
                    // An interrupt cuts one wait short but does not end the loop.
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                }
            } else {
                LogBuilder.newBuilder("onHandleIntent: hasPermission ? true ").append(pendingIntent).toString();
                //获取到权限
                LogBuilder.concat("onPermissionGet: ", permission);
                if (pendingIntent != null) {
                    // startIntent adds FLAG_ACTIVITY_NEW_TASK because the service context is not
                    // an Activity.
                    PermissionHelper.startIntent(getBaseContext(), pendingIntent);
                }
                break;
            }
        }
    }

    /**
     * The service class extra is added only when non-null, so the notification path carries none.
     */
    public static void startPermissionListen(Context context, String permission, Intent pendingIntent, Class serviceClass) {
        Intent intent = new Intent(context, PermissionListenService.class);
        intent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
        intent.putExtra(EXTRA_PENDING_PERMISSION, permission);
        if (serviceClass != null) intent.putExtra(EXTRA_OPEN_CLASS, serviceClass);
        context.startService(intent);
    }

}
