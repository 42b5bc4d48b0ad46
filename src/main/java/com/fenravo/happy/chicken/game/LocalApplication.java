package com.fenravo.happy.chicken.game;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's Application: keeps the application context for the game's helpers and sets up
 * the premium helper.
 */
public class LocalApplication extends Application {
    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        GlobalContext.init(this);
        PhUtilsKt.INSTANCE.initialize(this);
    }
}
