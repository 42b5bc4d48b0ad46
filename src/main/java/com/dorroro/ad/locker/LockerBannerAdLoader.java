/*
 * Keeps one shared loader for the lock-screen banner ad and hands each ad to one listener, taken
 * either from a local cache or from a new AdManager request. loadAd first releases the ad being
 * shown, then tries the cache, then checks config gates before it asks adManager to load. The
 * gates are an enable flag, a minimum gap since the last impression and a version range. Results
 * come back through internalCallback, which forwards the first ad of a load as loadedAd and stores
 * later ones in adCache for the next call. The loading flag, loadedAd and adCache are shared
 * between these paths.
 */
package com.dorroro.ad.locker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorroro.LocalApplication;

import core.Ad;
import core.AdConfigProvider;
import core.AdListener;
import core.AdLoader;
import core.AdManager;
import core.AdRequest;
import core.AppUtils;
import core.ConfigManager;
import core.LogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 解锁屏广告加载
 */
public class LockerBannerAdLoader implements AdLoader {
    public static LockerBannerAdLoader instance;

    /**
     * Creates the instance on the first call; being synchronized, concurrent first calls get the
     * same object.
     */
    @Keep
    public static synchronized LockerBannerAdLoader getInstance() {
        if (instance == null) {
            instance = new LockerBannerAdLoader();
        }
        return instance;
    }

    /**
     * Receives the forwarded results and is set through setAdCallback; internalCallback checks it
     * for null before each forward.
     */
    public AdListener adCallback;
    /**
     * Holds ads that arrived while loadedAd was already set; loadAd uses them in insertion order
     * and locks on this list when removing.
     */
    public final List<Ad> adCache = new ArrayList<>();

    /**
     * Listener given to adManager; it updates this loader's state before passing each event on.
     */
    public AdListener internalCallback = new AdListener() {
        @Override
        public void onAdLoadFailed(int code, final String msg) {
            // Clearing the flag lets the next loadAd start a request without doNow.
            loading = false;
            if (adCallback != null) {
                adCallback.onAdLoadFailed(code, msg);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            LogBuilder.create("onAdLoaded: 广告加载成功").append(String.valueOf(ad.getType())).toString();
            // The time stamped here is what loadAd compares with the lock_m_ad_exp hours when it
            // takes the ad from the cache.
            ad.setLoadTime(System.currentTimeMillis());
            // Once an ad is set, later ads are cached, except type 16, which always replaces
            // loadedAd and is forwarded at once; the ad that is kept ends the loading state.
            if (loadedAd != null && ad.getType() != 16) {
                adCache.add(ad);
            } else {
                loading = false;
                loadedAd = ad;
                if (adCallback != null) {
                    adCallback.onAdLoaded(ad);
                }
            }
        }

        @Override
        public void onImpression() {
            // Records the last impression time; loadAd starts no new request until the configured
            // interval has passed since it.
            AppUtils.putLong(LocalApplication.context, time_interval_key, System.currentTimeMillis());
            if (adCallback != null) {
                adCallback.onImpression();
            }
        }

        @Override
        public void onAdClick() {
            if (adCallback != null) {
                adCallback.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (adCallback != null) {
                adCallback.onAdClose();
            }
        }
    };

    /**
     * The ad currently handed to the listener; loadAd releases and clears it before choosing the
     * next one.
     */
    public Ad loadedAd;
    private static final String time_interval_key = "";
    //当前有没有正在加载的广告
    public boolean loading = false;
    public AdManager adManager;

    /**
     * Field initializers run before this body, so internalCallback already exists when it is
     * attached to the manager.
     */
    public LockerBannerAdLoader() {
        adManager = AdManager.forKey("key_locker");
        adManager.adListener = internalCallback;
    }

    public AdRequest buildAdRequest() {
        AdRequest adRequest = new AdRequest();
        adRequest.verifyAdId = (int) AdConfigProvider.getInstance().getLong("main_verify_du_ad_id");
        adRequest.channelKey = AdConfigProvider.getInstance().getString("");
        adRequest.appKey = AppUtils.getString("");
        adRequest.admobAdId = AppUtils.getString("lock_m_admob_ad_id");
        adRequest.secondaryAdId = AppUtils.getString("");
        adRequest.tertiaryAdId = AppUtils.getString("");
        return adRequest;
    }

    @Override
    public void loadAd(Context context, boolean doNow) {
        // Releasing first means each call drops the shown ad, even if no new ad is found.
        if (loadedAd != null) {
            loadedAd.release();
            loadedAd = null;
        }

        // 优先使用缓存中第一个未过期的广告，取过的都移出缓存
        if (adCache.size() > 0) {
            // Collects every ad examined, expired or chosen, so all of them leave the cache; they
            // are removed after the loop because the list can't be changed while it is being
            // iterated.
            List<Ad> usedAds = new ArrayList<>();
            for (Ad cachedAd : adCache) {
                usedAds.add(cachedAd);
                float adExpiredHour = ConfigManager.getInstance().getFloat("lock_m_ad_exp", 1.0F);
                // An hour is 3.6E06 ms, so with the default of 1.0 an ad loaded 61 minutes ago is
                // expired; a load time of 0 never expires.
                boolean expired = cachedAd.getLoadTime() != 0L
                        && System.currentTimeMillis() - cachedAd.getLoadTime() > adExpiredHour * 3.6E06F;
                if (!expired) {
                    loadedAd = cachedAd;
                    adCallback.onAdLoaded(cachedAd);
                    break;
                }
                cachedAd.release();
            }
            synchronized (adCache) {
                adCache.removeAll(usedAds);
                if (loadedAd != null) {
                    return;
                }
            }
        }

        boolean needLoad = false;
        if (ConfigManager.getInstance().getBoolean("")) {
            float intervalHour = ConfigManager.getInstance().getFloat("", 1.0F);
            // Goes on only when at least intervalHour hours have passed since the stored
            // impression time; with no stored time the default of 0 lets it pass.
            if (!(System.currentTimeMillis() - AppUtils.getLong(LocalApplication.context, time_interval_key, 0L) < intervalHour * 3.6E06F)) {
                // 目标版本范围，格式为 "最小-最大"
                String targetVersion = ConfigManager.getInstance().getString("lock_ad_target_vc");
                if (!TextUtils.isEmpty(targetVersion)) {
                    String[] range = targetVersion.split("-");
                    if (range.length == 2) {
                        int minVersion = 0;
                        int maxVersion;
                        try {
                            minVersion = Integer.parseInt(range[0]);
                            maxVersion = Integer.parseInt(range[1]);
                        } catch (Exception e) {
                            maxVersion = 0;
                        }
                        // The value 1 must lie in the range: "0-3" passes and "2-5" does not; a
                        // parse failure sets maxVersion to 0, so the check fails.
                        if (1 >= minVersion && 1 <= maxVersion) {
                            needLoad = true;
                        }
                    }
                }
            }
        }
        if (!needLoad) {
            return;
        }

        // doNow starts a new request even while one is already running.
        if (!loading || doNow) {
            loading = true;
            AdRequest adRequest = buildAdRequest();

            int toSet = 0;
            String adOrder = ConfigManager.getInstance().getString("");

            if (!TextUtils.isEmpty(adOrder)) {
                // Each '|'-separated integer is ORed into toSet, so "4|16" gives 20; parts that
                // don't parse are skipped, and an empty order leaves 0.
                String[] ids = adOrder.split("\\|");
                for (String s : ids) {
                    try {
                        toSet = (toSet | Integer.parseInt(s));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            adManager.load(context, adRequest, toSet);
        }
    }

    @Override
    public void setExtra(int type, Object object) {
        // Only type 128 is kept, as the manager's extra object; other types are ignored.
        if (type == 128) {
            adManager.extra = object;
        }
    }

    @Override
    public void setAdCallback(AdListener callback) {
        this.adCallback = callback;
    }
}
