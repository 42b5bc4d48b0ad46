// Stand-in for the premium helper SDK's configuration holder (see Premium.kt in stubs/).
package com.telriro.premiumhelper.configuration

import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

class Configuration(val appConfig: PremiumHelperConfiguration) {
    enum class RateDialogType { STARS }
}
