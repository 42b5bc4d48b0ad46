/*
 * Shows the guide screen over the settings screen. It reads an optional tip text from the intent,
 * fades the content in, and plays the GuidePanel animation once the panel is laid out. Tapping the
 * content, the button or back stops the panel and closes the screen, and any pause closes it too.
 */
package com.quaravia.ui.guide.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.quaravia.ui.guide.view.GuidePanel;
import com.example.permission.R;

/**
 * 输入
 * KEY_MONITOR_PERMISSION：监听的权限类型
 * KEY_MONITOR_TIP_CONTENT：引导提示文案
 * <p>
 * 提供方法：
 * onBackPressed 取消
 */

public class PermissionGuideDialog extends Activity implements View.OnClickListener {
    public static final String KEY_MONITOR_PERMISSION = "extra_monitor_permission";
    public static final String KEY_MONITOR_TIP_CONTENT = "extra_monitor_tip_content";
    private static final String KEY_MONITOR_OUTSIDE = "extra_monitor_outside";

    /**
     * These values are also the permission keys passed to PermissionListenService and matched in
     * its switch, so they must stay distinct.
     */
    public static final String KEY_NOTIFICATION_PERMISSION = "c_notification_p";
    public static final String KEY_ACCESSIBILITY_PERMISSION = "c_accessibility_p";

    public String tipContent;

    public boolean monitorOutside;

    public GuidePanel guidePanel;

    public void initViews() {
        guidePanel = findViewById(R.id.guide_list_item_view);

        findViewById(R.id.know_btn).setOnClickListener(this);
        findViewById(R.id.content_container).setOnClickListener(this);

        ((TextView) findViewById(R.id.guide_text_tips)).setText(tipContent);
    }


    /**
     * Stops the panel before the default handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        guidePanel.stop();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.content_container) {
            onBackPressed();
        } else if (id == R.id.know_btn) {
            onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_notification_activity);

        String permission = getIntent().getStringExtra(KEY_MONITOR_PERMISSION);
        if (!TextUtils.isEmpty(permission)) {

        }

        // The default text is the notify guide string formatted with the app name, and a non-empty
        // tip extra replaces it. initViews must run after this so the TextView gets the final
        // text.
        tipContent = getString(R.string.notify_permission_guide_txt, getString(R.string.app_name));
        String outside = getIntent().getStringExtra(KEY_MONITOR_TIP_CONTENT);
        if (!TextUtils.isEmpty(outside)) {
            tipContent = outside;
        }

        initViews();

        ObjectAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.content_container), "alpha", 0f, 1f);
        anim.setDuration(300);
        anim.start();

        // Waits for the first layout so the panel's measured sizes and width are known, then
        // removes itself so the animation plays only once.
        guidePanel.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        guidePanel.playGuideAnimation();
                        guidePanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        monitorOutside = getIntent().getBooleanExtra(KEY_MONITOR_OUTSIDE, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finishing on every pause closes the guide whenever another screen comes in front, so it is
     * never resumed later.
     */
    @Override
    public void onPause() {
        super.onPause();
        guidePanel.stop();
        finish();
    }
}
