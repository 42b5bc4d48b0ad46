/*
 * Base for the big sprites that lay eggs. A static factory turns a string id into the matching
 * subclass, each with the given Context and SoundHelper. Subclasses report how much an egg is
 * worth and create the sprite that a laid egg becomes.
 */
package com.fenravo.happy.chicken.game.game.sprites;

import android.content.Context;

import com.fenravo.happy.chicken.game.game.ISprite;
import com.fenravo.happy.chicken.game.game.SoundHelper;

public abstract class MainRole extends ISprite {

    /**
     * Matches the id exactly. BigTurtle uses its TAG constant, and the other ids are string
     * literals.
     */
    public static MainRole createWithId(Context context, SoundHelper soundHelper, String id) {
        switch (id) {
            case "big_chicken":
                return new BigChicken(context, soundHelper);
            case "big_chicken_2":
                return new BigChicken2(context, soundHelper);
            case "big_ostrich":
                return new BigOstrich(context, soundHelper);
            case "big_dino":
                return new BigDino(context, soundHelper);
            case "big_duck":
                return new BigDuck(context, soundHelper);
            case "big_penguin":
                return new BigPenguin(context, soundHelper);
            case "big_alien":
                return new BigAlien(context, soundHelper);
            case BigTurtle.TAG:
                return new BigTurtle(context, soundHelper);
        }
        // Any id the switch does not list ends here with an unchecked exception.
        throw new RuntimeException("未实现");
    }

    public MainRole(String id) {
        super(id);
    }

    public abstract int getEggWorth();

    public abstract ISprite layEgg(int x, int y);
}
