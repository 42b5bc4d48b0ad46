// Stand-in for the premium helper SDK's rate dialog settings and helper (see Premium.kt in
// stubs/): the builders keep what they are given; no rate dialog is ever shown.
package com.telriro.premiumhelper.ui.rate

import androidx.appcompat.app.AppCompatActivity
import com.telriro.premiumhelper.configuration.Configuration

class RateDialogConfiguration private constructor() {
    var dialogType: Configuration.RateDialogType? = null; private set
    var dialogMode: RateHelper.RateMode? = null; private set
    var dialogStyle: RateBarDialogStyle? = null; private set
    var rateSessionStart = 0; private set
    var supportEmail: String? = null; private set
    var supportEmailVip: String? = null; private set

    class Builder {
        private val config = RateDialogConfiguration()

        fun dialogType(value: Configuration.RateDialogType) = apply { config.dialogType = value }
        fun dialogMode(value: RateHelper.RateMode) = apply { config.dialogMode = value }
        fun dialogStyle(value: RateBarDialogStyle) = apply { config.dialogStyle = value }
        fun rateSessionStart(value: Int) = apply { config.rateSessionStart = value }
        fun supportEmail(value: String) = apply { config.supportEmail = value }
        fun supportEmailVip(value: String) = apply { config.supportEmailVip = value }
        fun build() = config
    }

    class RateBarDialogStyle(val buttonColor: Int) {
        class Builder {
            private var buttonColor = 0
            fun buttonColor(color: Int) = apply { buttonColor = color }
            fun build() = RateBarDialogStyle(buttonColor)
        }
    }
}

class RateHelper {
    enum class RateMode { VALIDATE_INTENT }

    /** The stand-in shows no rate dialog. */
    fun isShowing(activity: AppCompatActivity) = false
}
