// Stand-in for the premium helper SDK's settings screen configuration (see Premium.kt in stubs/).
package com.telriro.premiumhelper.ui.settings

object Settings {
    data class Config(val supportEmail: String, val supportEmailVip: String) {
        class Builder(private val supportEmail: String, private val supportEmailVip: String) {
            fun build() = Config(supportEmail, supportEmailVip)
        }
    }
}
