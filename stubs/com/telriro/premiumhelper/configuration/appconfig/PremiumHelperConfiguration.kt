// Stand-in for the premium helper SDK's app configuration (see Premium.kt in stubs/): the builder
// keeps what it is given.
package com.telriro.premiumhelper.configuration.appconfig

import android.app.Activity
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.ui.rate.RateDialogConfiguration

class PremiumHelperConfiguration private constructor(val debug: Boolean) {
    var mainActivityClass: Class<out Activity>? = null; private set
    var introActivityClass: Class<out Activity>? = null; private set
    var mainOfferSku: String? = null; private set
    var startLikeProActivityLayout = 0; private set
    var relaunchPremiumActivityLayout = 0; private set
    var relaunchOneTimeActivityLayout = 0; private set
    var rateDialogConfiguration: RateDialogConfiguration? = null; private set
    var adManagerConfiguration: AdManagerConfiguration? = null; private set
    var interstitialCappingSeconds = 0L; private set
    var happyMomentCappingSeconds = 0L; private set
    var useTestAds = false; private set
    var preventAdFraud = false; private set
    var showExitConfirmationAds = false; private set
    var termsAndConditionsUrl: String? = null; private set
    var privacyPolicyUrl: String? = null; private set

    class Builder(debug: Boolean) {
        private val config = PremiumHelperConfiguration(debug)

        fun mainActivityClass(value: Class<out Activity>) = apply { config.mainActivityClass = value }
        fun configureMainOffer(sku: String) = apply { config.mainOfferSku = sku }
        fun startLikeProActivityLayout(layout: Int) = apply { config.startLikeProActivityLayout = layout }
        fun relaunchPremiumActivityLayout(layout: Int) = apply { config.relaunchPremiumActivityLayout = layout }
        fun relaunchOneTimeActivityLayout(layout: Int) = apply { config.relaunchOneTimeActivityLayout = layout }
        fun rateDialogConfiguration(value: RateDialogConfiguration) = apply { config.rateDialogConfiguration = value }
        fun adManagerConfiguration(value: AdManagerConfiguration) = apply { config.adManagerConfiguration = value }
        fun setInterstitialCapping(intervalInSeconds: Long) = apply { config.interstitialCappingSeconds = intervalInSeconds }
        fun setHappyMomentCapping(intervalInSeconds: Long) = apply { config.happyMomentCappingSeconds = intervalInSeconds }
        fun useTestAds(value: Boolean) = apply { config.useTestAds = value }
        fun preventAdFraud(value: Boolean) = apply { config.preventAdFraud = value }
        fun showExitConfirmationAds(value: Boolean) = apply { config.showExitConfirmationAds = value }
        fun termsAndConditionsUrl(url: String) = apply { config.termsAndConditionsUrl = url }
        fun privacyPolicyUrl(url: String) = apply { config.privacyPolicyUrl = url }
        fun build() = config
    }
}
