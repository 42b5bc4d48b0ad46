// Stand-in for the ad or billing SDK's screen of this name: the premium helper's checks tell it
// by class; it shows nothing.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}
