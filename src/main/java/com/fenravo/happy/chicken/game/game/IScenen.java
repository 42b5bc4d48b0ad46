/*
 * Contract for a scene painted onto each frame's canvas before the sprites.
 */
package com.fenravo.happy.chicken.game.game;

import android.graphics.Canvas;

public interface IScenen {
    void draw(Canvas canvas);
}
