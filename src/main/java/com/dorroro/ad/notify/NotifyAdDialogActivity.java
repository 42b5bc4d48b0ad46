/*
 * Shows an already-loaded native ad from the shared AdManager as a dialog-style activity, and
 * closes itself when no loaded ad is available. onCreate binds the layout, fills the text views
 * from the ad and registers the views for ad interaction, and onDestroy releases that
 * registration. Besides the close button, a broadcast receiver registered in onCreate and removed
 * in onDestroy lets another component close the dialog by sending the notify-click action.
 */
package com.dorroro.ad.notify;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.happy.tezeni.chick.R;

import i.AdManager;
import i.Analytics;
import i.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifyAdDialogActivity extends Activity {

    public View rootView;
    public MediaView mediaView;
    public MediaView iconView;
    public TextView titleView;
    public TextView summaryView;
    public Button installButton;
    public ImageView adChoiceView;
    /**
     * The ad being displayed, or null when none was loaded; onDestroy checks it before
     * unregistering.
     */
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.logEvent("notice_ad_cl");
        Analytics.logEvent("ad_notice_window_show");

        setContentView(R.layout.notify_ads_layout);
        AdManager.getInstance().notifyAdShown = false;

        rootView = findViewById(R.id.root_view);
        mediaView = findViewById(R.id.native_ad_media);
        iconView = findViewById(R.id.native_ad_icon);
        titleView = findViewById(R.id.textview_title);
        summaryView = findViewById(R.id.textview_summary);
        installButton = findViewById(R.id.button_install);
        adChoiceView = findViewById(R.id.ad_choice);

        // Fill this dialog
        AdManager adManager = AdManager.getInstance();
        // The shared ad is used only when it exists and reports isAdLoaded(). An unloaded ad is
        // treated as missing, so the dialog finishes without filling any views.
        nativeAd = adManager.nativeAd != null && adManager.nativeAd.isAdLoaded() ? adManager.nativeAd : null;
        if (nativeAd == null) {
            // finish() does not leave onCreate, so the close button and receiver below are still
            // set up, and onDestroy still unregisters them.
            finish();
        } else {
            AppUtils.trackEvent(getApplicationContext(), 12137);

            titleView.setText(nativeAd.getAdvertiserName());
            summaryView.setText(nativeAd.getAdBodyText());
            // An empty or null call-to-action falls back to the app's install label, so the button
            // is never blank.
            if (TextUtils.isEmpty(nativeAd.getAdCallToAction())) {
                installButton.setText(getString(R.string.notify_ad_btn_install));
            } else {
                installButton.setText(nativeAd.getAdCallToAction());
            }

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(summaryView);
            clickableViews.add(installButton);
            clickableViews.add(adChoiceView);
            clickableViews.add(mediaView);
            clickableViews.add(iconView);
            // Binds the ad to these views so that taps on any listed view count as ad
            // interactions; unregisterView in onDestroy releases the binding.
            nativeAd.registerViewForInteraction(rootView, mediaView, iconView, clickableViews);
        }

        // Close Button
        findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A registration failure is only logged, which leaves the close button as the way out.
        try {
            registerReceiver(closeReceiver, new IntentFilter("com.quaravia.cleaner.ad.notify-click"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so the call is guarded.
        try {
            unregisterReceiver(closeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the notify-click action closes the dialog; any other or missing action is
            // ignored.
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.quaravia.cleaner.ad.notify-click":
                        finish();
                        break;
                }
            }
        }
    };
}
