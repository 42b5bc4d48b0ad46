// Stand-in for the ad SDK's native ad: nothing loads one here; a test makes one with its texts,
// loaded or not. Registering views makes each of them answer a tap with a logged ad click, until
// the ad is unregistered.
package com.facebook.ads;

import android.util.Log;
import android.view.View;

import java.util.List;

public class NativeAd {
    private final String advertiserName;
    private final String adBodyText;
    private final String adCallToAction;
    private final boolean adLoaded;
    private List<View> registeredViews;

    public NativeAd(String advertiserName, String adBodyText, String adCallToAction, boolean adLoaded) {
        this.advertiserName = advertiserName;
        this.adBodyText = adBodyText;
        this.adCallToAction = adCallToAction;
        this.adLoaded = adLoaded;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return adBodyText;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registeredViews = clickableViews;
        for (View view : clickableViews) {
            view.setOnClickListener(v -> Log.i("NativeAd", "ad clicked: " + advertiserName));
        }
    }

    public void unregisterView() {
        if (registeredViews == null) return;
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews = null;
    }
}
