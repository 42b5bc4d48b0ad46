// Stand-in for the ad library's manager that holds the native ad for the notify dialog: nothing
// loads an ad here; a test may hand it one.
package i;

import com.facebook.ads.NativeAd;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public NativeAd nativeAd;
    public boolean notifyAdShown;

    public static AdManager getInstance() {
        return INSTANCE;
    }
}
