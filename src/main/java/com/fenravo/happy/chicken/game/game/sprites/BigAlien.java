/*
 * A third main role that reuses BigChicken's drawing, leg animation, hop and sounds with alien
 * pictures. It changes only which hatchling a lay produces and how much each egg is worth.
 */
package com.fenravo.happy.chicken.game.game.sprites;

import android.content.Context;

import com.fenravo.happy.chicken.game.GlobalContext;
import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.game.ISprite;
import com.fenravo.happy.chicken.game.game.SoundHelper;

/**
 * The dearest main role, worth 8 per egg; each egg it lays spawns a SmallAlien.
 */
public class BigAlien extends BigChicken {
    public static final String TAG = "big_alien";
    public final static int sEggWorth = 8;

    public BigAlien(Context context, SoundHelper soundHelper) {
        super(context, soundHelper, TAG, R.drawable.alien_main, R.drawable.alien_left, R.drawable.alien_right);
    }

    @Override
    public ISprite layEgg(int x, int y) {
        // As in the base class, the body is centred on the tap and its timers restart first. The
        // new hatchling is then placed at the raw tap point.
        toPositionAndBark(x, y);
        return new SmallAlien(GlobalContext.getContext(), mSoundHelper, x, y);
    }

    @Override
    public int getEggWorth() {
        return sEggWorth;
    }
}
