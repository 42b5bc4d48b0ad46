/*
 * Static helpers that read and write typed values in the private SharedPreferences file
 * "global-conf", keyed by the string constants below. Writes go through apply(), so the new value
 * is visible to reads at once while the disk write finishes in the background. Only
 * isReceiveNotify reads the app's default preferences file instead. canExecUsageGet combines two
 * of the stored keys into a yes/no gate.
 */
package com.fenravo.happy.chicken.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class CommonPreference {
    private static final String FILE_NAME = "global-conf";

    /**
     * Looked up on every call; the platform keeps one instance per file name in a process, so
     * repeated lookups return the same object.
     */
    private static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //是否第一次打开app
    public static final String KEY_APP_FIRST_OPEN = "k.app.fir.op";

    //上次远程配置拉取结果
    public static final String KEY_LAST_REMOTE_CONFIG_FETCH_RES = "l.rm.conf.f.res";

    //上次远程配置拉取成功
    public static final String KEY_LAST_REMOTE_CONFIG_FETCH_SUCCESS = "l.rm.conf.f.s";

    //上次远程配置拉取失败
    public static final String KEY_LAST_REMOTE_CONFIG_FETCH_FAILED = "l.rm.conf.f.f";

    //已经同意隐私协议
    public static final String KEY_AGREE_PRIVACY = "k.ag.priv";

    //无障碍权限的覆盖安装，可安全开启usage 权限
    public static final String KEY_ACCESSI_CAN_SAFE_OPEN_USAGE = "k.acce.c.s.op";

    //无障碍APK覆盖安装里，打开usage 次数
    public static final String KEY_ACCESSI_OPEN_USAGE_TIME = "k.acce.op.us.t";

    /**
     * Returns default_ when the key is absent; a value stored under another type makes the
     * platform throw ClassCastException.
     */
    public static int getInt(Context context, String key, int default_) {
        return getPreference(context).getInt(key, default_);
    }

    public static boolean getBoolean(Context context, String key, boolean default_) {
        return getPreference(context).getBoolean(key, default_);
    }

    public static String getString(Context context, String key, String default_) {
        return getPreference(context).getString(key, default_);
    }

    /**
     * apply() returns before the disk write completes and reports no success or failure.
     */
    public static void putInt(Context context, String key, int value) {
        getPreference(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        getPreference(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long default_) {
        return getPreference(context).getLong(key, default_);
    }

    public static void putString(Context context, String key, String value) {
        getPreference(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreference(context).edit().putBoolean(key, value).apply();
    }

    public static boolean contains(Context context, String key) {
        return getPreference(context).contains(key);
    }

    /**
     * Removing a key that is not present changes nothing.
     */
    public static void remove(Context context, String key) {
        getPreference(context).edit().remove(key).apply();
    }

    /**
     * Reads "receive_notify" from the default preferences file, not "global-conf", and treats an
     * unset value as true.
     */
    public static boolean isReceiveNotify(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("receive_notify", true);
    }


    /**
     * Returns true only when the safe-open flag is set and the stored open count is below 3; for
     * example, a count of 2 gives true and a count of 3 gives false. The count is only read here,
     * so the limit depends on callers writing KEY_ACCESSI_OPEN_USAGE_TIME.
     */
    public static boolean canExecUsageGet(Context context) {

        // Stays 0 in the log line when the flag is unset, because the count is then never read.
        int times = 0;

        // 无障碍覆盖安全打开 usage
        if (getBoolean(context, KEY_ACCESSI_CAN_SAFE_OPEN_USAGE, false)) {
            // 限3次
            times = CommonPreference.getInt(context, KEY_ACCESSI_OPEN_USAGE_TIME, 0);
            if (times < 3) {
                return true;
            }

        }

        // Reached when the flag is false or the count is 3 or more; the flag is read a second time
        // just for the log.
        Log.i("Aloha", "canExecUsageGet: 未添加usage任务. cover="
                +CommonPreference.getBoolean(context, KEY_ACCESSI_CAN_SAFE_OPEN_USAGE, false)+" ,times="+times);

        return false;
    }


}
