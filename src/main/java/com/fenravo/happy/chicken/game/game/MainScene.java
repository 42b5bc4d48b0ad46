package com.fenravo.happy.chicken.game.game;

import android.graphics.Canvas;

/**
 * The game's background: one colour over the whole canvas.
 */
public class MainScene implements IScenen {
    private final int mColor;

    public MainScene(int color) {
        mColor = color;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(mColor);
    }
}
