// Stand-in for the premium helper SDK's relaunch offer screen (see Premium.kt in stubs/).
package com.telriro.premiumhelper.ui.relaunch

import androidx.appcompat.app.AppCompatActivity

open class RelaunchPremiumActivity : AppCompatActivity()
