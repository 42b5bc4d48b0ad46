// Stand-in for the premium helper SDK (its entry points Premium and PremiumHelper): it shows no
// screen, loads no ad and bills nothing. Each screen, ad and helper call writes one log line
// (tag "PremiumHelper") naming itself and its arguments. Nothing here counts as purchased.
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.telriro.ads.PhFullScreenContentCallback
import com.telriro.ads.PhOnUserEarnedRewardListener
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.ui.settings.Settings

internal fun standInLog(call: String, vararg args: Any?) {
    val text = args.joinToString(", ") { if (it is Context) it.javaClass.simpleName else it.toString() }
    Log.i("PremiumHelper", "$call($text)")
}

class PremiumHelper private constructor(val configuration: Configuration) {
    val rateHelper = RateHelper()

    companion object {
        private var instance: PremiumHelper? = null

        @JvmStatic
        fun initialize(application: Application, appConfig: PremiumHelperConfiguration) {
            standInLog("PremiumHelper.initialize", application, appConfig)
            instance = PremiumHelper(Configuration(appConfig))
        }

        @JvmStatic
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper.initialize() was not called")
    }
}

object Premium {
    /** No billing here: false unless a test's own call sets it. */
    @Volatile
    var activePurchase = false

    fun hasActivePurchase(): Boolean = activePurchase

    fun showPremiumOffering(activity: Activity, source: String) = standInLog("showPremiumOffering", activity, source)

    fun onHappyMoment(activity: AppCompatActivity, requestCode: Int, delay: Int) =
        standInLog("onHappyMoment", activity, requestCode, delay)

    fun showHappyMomentOnNextActivity(activity: AppCompatActivity, delay: Int) =
        standInLog("showHappyMomentOnNextActivity", activity, delay)

    fun showTermsAndConditions(activity: AppCompatActivity) = standInLog("showTermsAndConditions", activity)

    fun showPrivacyPolicy(activity: Activity) = standInLog("showPrivacyPolicy", activity)

    fun showRateDialog(fm: FragmentManager) = standInLog("showRateDialog", fm)

    fun ignoreNextAppStart() = standInLog("ignoreNextAppStart")

    /** Shows no exit screen, so the back press is left to the activity. */
    fun onMainActivityBackPressed(activity: Activity): Boolean {
        standInLog("onMainActivityBackPressed", activity)
        return false
    }

    fun getSettingsApi() = SettingsApi

    object SettingsApi {
        fun openSettingActivity(context: Context, config: Settings.Config) =
            standInLog("openSettingActivity", context, config)
    }

    object Utils {
        fun setDayMode() = standInLog("setDayMode")

        fun sendEmail(activity: Activity, email: String, emailVip: String) =
            standInLog("sendEmail", activity, email, emailVip)

        fun shareMyApp(activity: Activity) = standInLog("shareMyApp", activity)
    }

    object Ads {
        fun showInterstitialAd(activity: Activity, callback: PhFullScreenContentCallback?) =
            standInLog("showInterstitialAd", activity, callback)

        fun showInterstitialAdOnNextActivity(activity: Activity) =
            standInLog("showInterstitialAdOnNextActivity", activity)

        fun showRewardedAd(
            activity: Activity,
            rewardedAdCallback: PhOnUserEarnedRewardListener,
            fullScreenContentCallback: PhFullScreenContentCallback?
        ) = standInLog("showRewardedAd", activity, rewardedAdCallback, fullScreenContentCallback)
    }
}
