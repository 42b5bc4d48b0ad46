/*
 * Loads a fixed set of sound effects into one SoundPool and plays them scaled to the current music
 * volume. loadRes() stores the returned sound ids in static fields, so callers pass those fields
 * to playSound(). destroy() releases the pool and clears it, after which playSound() does nothing.
 */
package com.fenravo.happy.chicken.game.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fenravo.happy.chicken.game.LocalApplication;
import com.fenravo.happy.chicken.game.R;

public class SoundHelper {
    private SoundPool mSoundPool;
    /**
     * Static, so the ids from the most recent loadRes() call are visible through the class; each
     * stays 0 until loaded.
     */
    public static int mBig;
    public static int mDownEgg;
    public static int mEggBroke;
    public static int mGold;
    public static int mLitter;

    public SoundHelper() {
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    }

    public void loadRes(Context context) {
        mBig = mSoundPool.load(context, R.raw.big,1);
        mDownEgg = mSoundPool.load(context, R.raw.down_egg,1);
        mEggBroke = mSoundPool.load(context, R.raw.egg_broke,1);
        mLitter = mSoundPool.load(context, R.raw.litter,1);
        mGold = mSoundPool.load(context, R.raw.gold,1);
    }

    public void playSound(int soundId) {
        if (mSoundPool == null) {
            return;
        }
        // Skips ids of zero or less, such as a field read before loadRes() has run.
        if (soundId>0) {
            AudioManager mgr = (AudioManager) LocalApplication.sContext.getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Matches the device's music volume; for example, a level of 7 out of a maximum of 15
            // plays at about 0.47.
            float volume = streamVolumeCurrent / streamVolumeMax;
            try {
                // Priority 1, no looping, normal playback rate.
                mSoundPool.play(soundId, volume, volume, 1, 0, 1);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void destroy() {
        mSoundPool.release();
        mSoundPool = null;
    }

}
