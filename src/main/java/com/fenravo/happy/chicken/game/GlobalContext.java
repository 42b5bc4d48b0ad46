/*
 * Static holder for a Context and its application context, set by init; both getters return null
 * until init has run.
 */
package com.fenravo.happy.chicken.game;

import android.content.Context;

public class GlobalContext {
    private static Context sContext;
    private static Context application;
    public static void init(Context context){
        sContext = context;
        application = context.getApplicationContext();
    }

    public static Context getContext(){
        return sContext;
    }


    public static Context getApplication() {
        return application;
    }

}
