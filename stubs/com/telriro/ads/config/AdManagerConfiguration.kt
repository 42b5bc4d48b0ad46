// Stand-in for the premium helper SDK's ad unit settings (see Premium.kt in stubs/): the builder
// keeps what it is given; nothing loads an ad.
package com.telriro.ads.config

class AdManagerConfiguration private constructor() {
    var bannerAd: String? = null; private set
    var interstitialAd: String? = null; private set
    var rewardedAd: String? = null; private set
    var nativeAd: String? = null; private set
    var exitBannerAd: String? = null; private set
    var exitNativeAd: String? = null; private set

    class Builder {
        private val config = AdManagerConfiguration()

        fun bannerAd(id: String) = apply { config.bannerAd = id }
        fun interstitialAd(id: String) = apply { config.interstitialAd = id }
        fun rewardedAd(id: String) = apply { config.rewardedAd = id }
        fun nativeAd(id: String) = apply { config.nativeAd = id }
        fun exitBannerAd(id: String) = apply { config.exitBannerAd = id }
        fun exitNativeAd(id: String) = apply { config.exitNativeAd = id }
        fun build() = config
    }
}
