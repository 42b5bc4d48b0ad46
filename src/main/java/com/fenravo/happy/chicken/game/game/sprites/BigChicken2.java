/*
 * A second main role with BigChicken's motion, sounds and drawing but the second chicken's
 * pictures. Only the hatchling type and the egg worth differ.
 */
package com.fenravo.happy.chicken.game.game.sprites;

import android.content.Context;

import com.fenravo.happy.chicken.game.GlobalContext;
import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.game.ISprite;
import com.fenravo.happy.chicken.game.game.SoundHelper;

/**
 * The second chicken, worth 2 per egg; each egg it lays spawns a SmallChicken2.
 */
public class BigChicken2 extends BigChicken {
    public static final String TAG = "big_chicken_2";
    public final static int sEggWorth = 2;

    public BigChicken2(Context context, SoundHelper soundHelper) {
        super(context, soundHelper, TAG, R.drawable.chicken2_main, R.drawable.chicken2_left, R.drawable.chicken2_right);
    }

    @Override
    public ISprite layEgg(int x, int y) {
        // Timers restart and the body moves first, then the hatchling spawns at the tap point.
        toPositionAndBark(x, y);
        return new SmallChicken2(GlobalContext.getContext(), mSoundHelper, x, y);
    }

    /**
     * Without this override, the inherited method would return BigChicken's worth of 1 instead of
     * 2.
     */
    @Override
    public int getEggWorth() {
        return sEggWorth;
    }
}
