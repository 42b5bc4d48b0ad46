/*
 * Holds four implementation classes that init registers in static fields, and turns the listener
 * class into a fresh instance on request through reflection. Nothing is created until
 * getLockerListener is called, and before init every field is null.
 */
package com.quaravia.libs.locker.ads;

import androidx.annotation.Keep;

import common.AdBridge;
import common.AdCallback;
import common.AdLoader;

public class LockerApi {

    public interface LockerListener {
    }

    public static Class< ? extends LockerListener> lockerListenerClass;
    public static Class< ? extends AdBridge> adBridgeClass;
    public static Class<? extends AdCallback> adCallbackClass;
    public static Class<? extends AdLoader> adLoaderClass;

    /**
     * Each call makes a new instance through the no-argument constructor. Null comes back when
     * init has not run or instantiation throws, the latter after printing the stack trace.
     */
    public static LockerListener getLockerListener() {
        if (lockerListenerClass != null) {
            try {
                Class<?> clz = Class.forName(lockerListenerClass.getName());
                if (clz != null) {
                    LockerListener listener = (LockerListener) clz.newInstance();
                    if (listener != null) {
                        return listener;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Keep
    public static void init(Class<? extends LockerListener> lockerListener,
                            Class<? extends AdBridge> adBridge,
                            Class<? extends AdCallback> adCallback,
                            Class<? extends AdLoader> adLoader) {
        lockerListenerClass = lockerListener;
        adBridgeClass = adBridge;
        adCallbackClass = adCallback;
        adLoaderClass = adLoader;
    }
}
