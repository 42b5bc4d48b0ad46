/*
 * Robolectric tests of CommonPreference's static helpers. They cover round trips for each value
 * type, removal falling back to the caller's default, the notify setting read from default shared
 * preferences, and the usage-fetch gate built from a flag and a use counter.
 */
package com.fenravo.happy.chicken.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonPreferenceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesReadsAndRemovesValues() {
        CommonPreference.putInt(context, "i", 7);
        CommonPreference.putLong(context, "l", 8L);
        CommonPreference.putString(context, "s", "x");
        CommonPreference.putBoolean(context, "b", true);
        assertEquals(7, CommonPreference.getInt(context, "i", 0));
        assertEquals(8L, CommonPreference.getLong(context, "l", 0L));
        assertEquals("x", CommonPreference.getString(context, "s", null));
        assertTrue(CommonPreference.getBoolean(context, "b", false));

        CommonPreference.remove(context, "i");
        assertFalse(CommonPreference.contains(context, "i"));
        // After removal, the key is absent and the supplied default comes back.
        assertEquals(3, CommonPreference.getInt(context, "i", 3));
        assertTrue(CommonPreference.contains(context, "s"));

        // The notify setting reads true when never written. It follows the "receive_notify" key in
        // the default shared preferences, which the test writes directly.
        assertTrue(CommonPreference.isReceiveNotify(context));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("receive_notify", false).apply();
        assertFalse(CommonPreference.isReceiveNotify(context));
    }

    @Test
    public void usageGetNeedsTheFlagAndFewerThanThreeUses() {
        // With nothing stored, the gate is closed.
        assertFalse(CommonPreference.canExecUsageGet(context));
        CommonPreference.putBoolean(context, CommonPreference.KEY_ACCESSI_CAN_SAFE_OPEN_USAGE, true);
        CommonPreference.putInt(context, CommonPreference.KEY_ACCESSI_OPEN_USAGE_TIME, 2);
        // The gate opens only when the flag is set and the count is below three: 2 passes and 3
        // fails.
        assertTrue(CommonPreference.canExecUsageGet(context));
        CommonPreference.putInt(context, CommonPreference.KEY_ACCESSI_OPEN_USAGE_TIME, 3);
        assertFalse(CommonPreference.canExecUsageGet(context));
    }
}
