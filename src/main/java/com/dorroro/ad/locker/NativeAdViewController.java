/*
 * Shows the lock-screen native ad inside a container view supplied by the host. The host sets the
 * container, the loader and the locker listener, then calls onCreate. onCreate reads the layout
 * style from the listener, registers this object as the loader's callback, passes a ViewBinder
 * through setExtra(128) and starts a load. When an ad arrives, onAdLoaded posts renderAd to the
 * container. renderAd picks a layout by ad type and style, binds the text and images, registers
 * the views for clicks, adjusts side padding and logs a show event. The other lifecycle and
 * listener callbacks do nothing here.
 */
package com.dorroro.ad.locker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.quaravia.libs.locker.ads.LockerApi;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.happy.tezeni.chick.R;
import com.mopub.nativeads.ViewBinder;
import com.umeng.analytics.MobclickAgent;

import core.Ad;
import core.AdListener;
import core.AdLoader;
import core.AppUtils;
import core.ImageLoader;
import core.LayoutStyleListener;
import core.LockerAdView;

import java.util.ArrayList;
import java.util.List;

public class NativeAdViewController implements LockerAdView, AdListener {

    /**
     * Only 1 and 2 select a layout in renderAd; any other value renders nothing.
     */
    public int layoutStyle; // 1 大 2 小
    public ViewGroup adsContainer;

    public AdLoader adsLoader;
    public LockerApi.LockerListener lockerCallBack;

    @Keep
    public NativeAdViewController() {

    }

    @Override
    public void onCreate() {
        // Without a container nothing can be shown, so no load is started.
        if (adsContainer == null) {
            return;
        }

        if (lockerCallBack != null) {
            // The listener must also implement LayoutStyleListener, or this cast throws
            // ClassCastException.
            layoutStyle = ((LayoutStyleListener) lockerCallBack).getLayoutStyle();
        }
        if (adsLoader != null) {
            adsLoader.setAdCallback(this);
            // The binder maps the view ids of ad_banner_layout; the loader stores it as its
            // manager's extra, and it is passed before loadAd starts the request.
            adsLoader.setExtra(128, new ViewBinder.Builder(R.layout.ad_banner_layout).iconImageId(R.id.native_ad_icon).mainImageId(R.id.native_ad_media).titleId(R.id.ad_title).textId(R.id.ad_summery).callToActionId(R.id.ad_action).privacyInformationIconImageId(R.id.ad_choice).build());
            // With false, the loader starts no request while one is already running.
            adsLoader.loadAd(adsContainer.getContext(), false);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setAdsContainer(ViewGroup container) {
        this.adsContainer = container;
    }

    @Override
    public void setAdsLoader(AdLoader loader) {
        this.adsLoader = loader;
    }

    @Override
    public void setLockerCallBack(LockerApi.LockerListener callBack) {
        this.lockerCallBack = callBack;
    }

    /**
     * Searches the whole container, so after removeAllViews it finds only views of the newly
     * inflated layout; it returns null when no container is set.
     */
    public final View findAdView(int id) {
        return adsContainer != null ? adsContainer.findViewById(id) : null;
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        if (adsContainer == null) {
            return;
        }
        // Posting to the container runs the rendering on the UI thread that owns its views, where
        // view changes must happen.
        adsContainer.post(new Runnable() {
            @Override
            public void run() {
                renderAd(ad);
            }
        });
    }

    public final void renderAd(Ad ad) {
        boolean needSendEvent = false;
        if (ad == null || adsContainer == null) {
            return;
        }

        // With neither style 1 nor style 2, no layout is inflated, the padding is left alone and
        // no event is sent.
        final boolean legacy = layoutStyle == 1;
        final boolean small = layoutStyle == 2;

        Context appContext = adsContainer.getContext();

        if (ad.getType() == 16) {

            int layoutId = 0;

            if (legacy) {
                layoutId = R.layout.ad_banner_layout_admob;
            } else if (small) {
                layoutId = R.layout.ad_banner_layout_small_admob;
            }

            if (layoutId != 0) {
                adsContainer.removeAllViews();
                // Inflated without attaching, so the returned root is the UnifiedNativeAdView
                // itself; it is then added by hand.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(appContext).inflate(layoutId, adsContainer, false);
                adsContainer.addView(adView);
                adView.setPadding(0, 0, 0, 0);

                Button actionButton = (Button) findAdView(R.id.ad_action);
                ImageView iconImage = (ImageView) findAdView(R.id.native_ad_icon);
                TextView title = (TextView) findAdView(R.id.ad_title);
                TextView body = (TextView) findAdView(R.id.ad_summery);
                AdChoicesView choice = (AdChoicesView) findAdView(R.id.ad_choice);
                MediaView media = (MediaView) findAdView(R.id.native_ad_media);
                View shadow = findAdView(R.id.shadow);
                if (shadow != null) {
                    shadow.setVisibility(View.GONE);
                }

                // Each asset view is handed to the native ad view before registerView ties the
                // loaded content to it.
                adView.setMediaView(media);
                adView.setHeadlineView(title);
                if (body != null) {
                    adView.setBodyView(body);
                }
                if (iconImage != null) {
                    adView.setIconView(iconImage);
                }
                adView.setAdChoicesView(choice);
                adView.setCallToActionView(actionButton);

                ad.getContent().registerView(adView);
                needSendEvent = true;
            }
        } else if (ad.getType() == 4) {

            int layoutId = 0;

            if (legacy) {
                layoutId = R.layout.ad_banner_layout_fb;
            } else if (small) {
                layoutId = R.layout.ad_banner_layout_small_fb;
            }

            if (layoutId != 0) {
                adsContainer.removeAllViews();
                // When a root is given, View.inflate attaches the layout and returns the
                // container, so adView here is adsContainer and the padding reset applies to the
                // container.
                View adView = View.inflate(appContext, layoutId, adsContainer);
                adView.setPadding(0, 0, 0, 0);

                Button actionButton = (Button) findAdView(R.id.ad_action);
                com.facebook.ads.MediaView media = (com.facebook.ads.MediaView) findAdView(R.id.native_ad_media);
                com.facebook.ads.MediaView icon = (com.facebook.ads.MediaView) findAdView(R.id.native_ad_icon);
                TextView title = (TextView) findAdView(R.id.ad_title);
                TextView body = (TextView) findAdView(R.id.ad_summery);
                ImageView privacy = (ImageView) findAdView(R.id.ad_choice);
                View shadow = findAdView(R.id.shadow);
                if (shadow != null) {
                    shadow.setVisibility(View.GONE);
                }

                // Keeps the media area at least 160 dp tall.
                media.setMinimumHeight(AppUtils.dpToPx(adsContainer.getContext(), 160f));

                String titleText = ad.getContent().getTitle();
                if (title != null) {
                    title.setText(titleText);
                }

                String bodyText = ad.getContent().getBody();
                if (body != null) {
                    body.setText(bodyText);
                }

                String cta = ad.getContent().getCallToAction();
                if (actionButton != null) {
                    actionButton.setText(cta);
                }

                ImageLoader imageLoader = ImageLoader.get(adsContainer.getContext());
                if (ad.getContent().getAdChoiceIcon() != null) {
                    imageLoader.displayImage(privacy, ad.getContent().getAdChoiceIcon());
                }

                // Collects the views that should respond to clicks on the ad; the body and icon
                // are added only when the layout has them.
                List<View> useHereAsClickable = new ArrayList<>();
                useHereAsClickable.add(actionButton);
                useHereAsClickable.add(privacy);
                useHereAsClickable.add(title);
                if (body != null) {
                    useHereAsClickable.add(body);
                }
                useHereAsClickable.add(media);
                if (icon != null) {
                    useHereAsClickable.add(icon);
                }

                // Hands the container, icon, media and clickable views to the content, then
                // reports that rendering is done.
                ad.getContent().registerViews(adView, icon, media, useHereAsClickable);
                ad.getContent().notifyRendered();
                needSendEvent = true;
            }

        } else {
            int layoutId = 0;

            if (legacy) {
                layoutId = R.layout.ad_banner_layout;
            } else if (small) {
                layoutId = R.layout.ad_banner_layout_small;
            }

            if (layoutId != 0) {
                adsContainer.removeAllViews();
                // As with the type 4 branch, the returned view is the container itself.
                ViewGroup adView = (ViewGroup) View.inflate(appContext, layoutId, adsContainer);
                adView.setPadding(0, 0, 0, 0);

                Button actionButton = (Button) findAdView(R.id.ad_action);
                ImageView mainImage = (ImageView) findAdView(R.id.native_ad_media);
                ImageView iconImage = (ImageView) findAdView(R.id.native_ad_icon);
                TextView title = (TextView) findAdView(R.id.ad_title);
                TextView text = (TextView) findAdView(R.id.ad_summery);
                ImageView privacy = (ImageView) findAdView(R.id.ad_choice);
                View shadow = findAdView(R.id.shadow);
                shadow.setVisibility(View.GONE);
                mainImage.setMinimumHeight(AppUtils.dpToPx(adsContainer.getContext(), 160f));

                // Type 128 content draws itself into the inflated view; other types are bound
                // field by field below.
                if (ad.getType() == 128) {
                    ad.getContent().renderInto(appContext, adView);
                } else {
                    String titleText = ad.getContent().getTitle();
                    if (title != null) {
                        title.setText(titleText);
                    }

                    String bodyText = ad.getContent().getBody();
                    if (text != null) {
                        text.setText(bodyText);
                    }

                    String cta = ad.getContent().getCallToAction();
                    if (actionButton != null) {
                        actionButton.setText(cta);
                    }

                    ImageLoader imageLoader = ImageLoader.get(adsContainer.getContext());
                    if (ad.getContent().getAdChoiceIcon() != null) {
                        imageLoader.displayImage(privacy, ad.getContent().getAdChoiceIcon());
                    }
                    imageLoader.displayImage(mainImage, ad.getContent().getMainImage());
                    if (iconImage != null) {
                        imageLoader.displayImage(iconImage, ad.getContent().getIconImage());
                    }

                    List<View> useHereAsClickable = new ArrayList<>();
                    useHereAsClickable.add(actionButton);
                    useHereAsClickable.add(privacy);
                    useHereAsClickable.add(title);

                    if (text != null) {
                        useHereAsClickable.add(text);
                    }

                    useHereAsClickable.add(mainImage);
                    if (iconImage != null) {
                        useHereAsClickable.add(iconImage);
                    }

                    // Registers the container as the ad view, with no separate icon or media view.
                    ad.getContent().registerViews(adsContainer, null, null, useHereAsClickable);
                    ad.getContent().notifyRendered();
                }
                needSendEvent = true;
            }
        }

        // Side padding is scaled by AppUtils.density(1f): if that returns 3, style 1 gets 75 px
        // and style 2 gets 48 px on each side, while top and bottom keep their current values.
        final float density = AppUtils.density(1f);
        if (legacy) {
            adsContainer.setPadding((int) (25f * density), adsContainer.getPaddingTop(), (int) (25f * density), adsContainer.getPaddingBottom());
        } else if (small) {
            adsContainer.setPadding((int) (16f * density), adsContainer.getPaddingTop(), (int) (16f * density), adsContainer.getPaddingBottom());
        }

        // The event is logged only when a layout was rendered.
        if (needSendEvent) {
            MobclickAgent.onEvent(adsContainer.getContext(), "sp_lightscreen_adshow");
        }
    }

    /**
     * The loader's internal callback stores the impression time before forwarding; this controller
     * takes no action on impressions, failures, clicks or closes.
     */
    @Override
    public void onImpression() {

    }

    @Override
    public void onAdLoadFailed(int code, final String msg) {
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClose() {

    }
}
