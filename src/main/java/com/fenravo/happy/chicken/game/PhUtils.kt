/*
 * Wraps the Premium and PremiumHelper API in one app-side object. initialize builds a
 * PremiumHelperConfiguration from string, layout and color resources and hands it to
 * PremiumHelper, and the other methods forward single calls to Premium. The interstitial and
 * rewarded ad methods first log the activity name, then call hasActivePurchase and reach
 * Premium.Ads only when it returns false, so purchasers get no ad. The other methods forward
 * without that check, including the premium offering, happy-moment, policy, rate and settings
 * calls.
 */
package com.fenravo.happy.chicken.game

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.telriro.ads.PhFullScreenContentCallback
import com.telriro.ads.PhOnUserEarnedRewardListener
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.Premium
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.ui.rate.RateDialogConfiguration
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.ui.settings.Settings

import timber.log.Timber

object PhUtilsKt {

    fun initialize(application: Application) {
        // The builder sets GameActivity as the main activity and reads the main offer SKU and the
        // two legal URLs from strings. Its three layouts come from com.happy.tezeni.chick.R rather
        // than the app's own R. Interstitials are capped at 30 seconds and happy moments at 120
        // seconds.
        val config = PremiumHelperConfiguration
            .Builder(false)
            .mainActivityClass(GameActivity::class.java)
            .configureMainOffer(application.getString(R.string.ph_main_sku))
            .startLikeProActivityLayout(com.happy.tezeni.chick.R.layout.activity_start_like_pro_x_to_close)
            .relaunchPremiumActivityLayout(com.happy.tezeni.chick.R.layout.activity_relaunch_premium)
            .relaunchOneTimeActivityLayout(com.happy.tezeni.chick.R.layout.activity_relaunch_premium_one_time)
            .rateDialogConfiguration(getRateConfig(application))
            .adManagerConfiguration(getAdMobConfig(application))
            .setInterstitialCapping(intervalInSeconds = 30L)
            .useTestAds(false)
            .preventAdFraud(true)
            .showExitConfirmationAds(false)
            .setHappyMomentCapping(intervalInSeconds = 120L)
            .termsAndConditionsUrl(application.getString(R.string.ph_terms_link))
            .privacyPolicyUrl(application.getString(R.string.ph_privacy_policy_link))
            .build()

        PremiumHelper.initialize(application, config)

        // Day mode is set last, after PremiumHelper.initialize has received the config.
        Premium.Utils.setDayMode()
    }

    /**
     * Builds a star-type rate dialog in VALIDATE_INTENT mode with R.color.ph_main_color as its
     * button color and rateSessionStart set to 3. It reads the same two support addresses from
     * strings that sendEmail uses.
     */
    private fun getRateConfig(context: Context): RateDialogConfiguration {
        return RateDialogConfiguration
            .Builder()
            .dialogType(Configuration.RateDialogType.STARS)
            .dialogMode(RateHelper.RateMode.VALIDATE_INTENT)
            .dialogStyle(
                RateDialogConfiguration.RateBarDialogStyle.Builder().buttonColor(R.color.ph_main_color).build()
            )
            .rateSessionStart(3)
            .supportEmail(context.getString(R.string.ph_support_email))
            .supportEmailVip(context.getString(R.string.ph_support_email_vip))
            .build()
    }

    /**
     * Reads six ad unit ids from string resources, one each for banner, interstitial, rewarded,
     * native, exit banner and exit native ads.
     */
    private fun getAdMobConfig(context: Context): AdManagerConfiguration {
        return AdManagerConfiguration.Builder()
            .bannerAd(context.getString(R.string.ph_banner_ad_id))
            .interstitialAd(context.getString(R.string.ph_interstitial_ad_id))
            .rewardedAd(context.getString(R.string.ph_rewarded_ad_id))
            .nativeAd(context.getString(R.string.ph_native_ad_id))
            .exitBannerAd(context.getString(R.string.ph_exit_banner_ad_id))
            .exitNativeAd(context.getString(R.string.ph_exit_native_ad_id))
            .build()
    }

    fun hasActivePurchase(): Boolean {
        return Premium.hasActivePurchase()
    }

    fun showInterstitialAdOnNextActivity(activity: Activity) {
        Timber.d("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s", activity.javaClass.simpleName)
        // The log line runs before this check, so the message appears even when a purchase
        // suppresses the ad.
        if (!hasActivePurchase()) {
            Premium.Ads.showInterstitialAdOnNextActivity(activity)
        }
    }

    fun showInterstitialAd(activity: Activity) {
        Timber.d("InterstitialAd: showInterstitialAd(): Activity=%s", activity.javaClass.simpleName)
        if (!hasActivePurchase()) {
            // No callback is given here; null goes as the second argument.
            Premium.Ads.showInterstitialAd(activity, null)
        }
    }

    /**
     * source defaults to an empty string and is passed through unchanged, with no purchase check.
     */
    fun showPremiumOffering(
        activity: Activity,
        source: String = "",
    ) {
        Premium.showPremiumOffering(activity, source)
    }

    fun onHappyMoment(appCompatActivity: AppCompatActivity, delay: Int = 500) {
        Timber.d("onHappyMoment: Activity=%s", appCompatActivity.javaClass.simpleName)
        // The fixed -1 and the delay, 500 unless given, go straight through.
        Premium.onHappyMoment(appCompatActivity, -1, delay)
    }

    fun showHappyMomentOnNextActivity(appCompatActivity: AppCompatActivity, delay: Int = 500) {
        Premium.showHappyMomentOnNextActivity(appCompatActivity, delay)
    }

    fun showTermsAndConditions(appCompatActivity: AppCompatActivity) {
        Premium.showTermsAndConditions(appCompatActivity)
    }

    fun sendEmail(activity: Activity) {
        Premium.Utils.sendEmail(
            activity,
            activity.getString(R.string.ph_support_email),
            activity.getString(R.string.ph_support_email_vip)
        )
    }

    fun shareMyApp(activity: Activity) {
        Premium.Utils.shareMyApp(activity)
    }

    fun ignoreNextAppStart() {
        Premium.ignoreNextAppStart()
    }

    fun showPrivacyPolicy(activity: Activity) {
        Premium.showPrivacyPolicy(activity)
    }

    fun showRateDialog(fm: FragmentManager) {
        Premium.showRateDialog(fm)
    }

    fun onMainActivityBackPressed(activity: Activity): Boolean {
        return Premium.onMainActivityBackPressed(activity)
    }

    fun showRewardedAd(activity: Activity, rewardedAdCallback: PhOnUserEarnedRewardListener?, fullScreenContentCallback: PhFullScreenContentCallback?) {
        Timber.d("InterstitialAd: showRewardedAd(): Activity=%s", activity.javaClass.simpleName)
        if (!hasActivePurchase()) {
            // rewardedAdCallback must be non-null whenever there is no active purchase, because
            // the !! then throws NullPointerException for null. With a purchase this line is never
            // reached, so null is accepted.
            Premium.Ads.showRewardedAd(activity, rewardedAdCallback!!, fullScreenContentCallback)
        }
    }

    fun openSettings(context: Context, config: Settings.Config) {
        Premium.getSettingsApi().openSettingActivity(context, config)
    }
}
