// Stand-in for the premium helper SDK's ad callbacks (see Premium.kt in stubs/): no ad runs here,
// so none is ever called.
package com.telriro.ads

interface PhOnUserEarnedRewardListener

open class PhFullScreenContentCallback
