/*
 * The second chicken's hatchling. Its shake, crack, hatch and run-off timeline, sounds and
 * left-edge kill all come from SmallChicken; only the tag and pictures differ.
 */
package com.fenravo.happy.chicken.game.game.sprites;

import android.content.Context;

import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.game.SoundHelper;

/**
 * Hatching chick that BigChicken2 lays: a SmallChicken with the second chicken's pictures.
 */
public class SmallChicken2 extends SmallChicken {

    public static final String TAG = "small_chicken_2";

    public SmallChicken2(Context context, SoundHelper soundHelper, int positionX, int positionY) {
        // The drawables are passed in the order egg, broken egg, body, left leg, right leg.
        super(context, soundHelper, positionX, positionY, TAG, R.drawable.chicken2_egg, R.drawable.chicken2_egg_broke,
                R.drawable.chicken2_main, R.drawable.chicken2_left, R.drawable.chicken2_right);
    }
}
