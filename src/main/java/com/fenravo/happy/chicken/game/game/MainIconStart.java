/*
 * Draws a start button centred on screen that pulses in size. Each logic() call recomputes the
 * scale from the wall clock, sets the drawable's bounds and recentres the button. draw() then
 * paints it at that spot, and hitTest() reads the same bounds, so logic() must run before the
 * other two give meaningful results.
 */
package com.fenravo.happy.chicken.game.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.SizeUtil;

public class MainIconStart extends ISprite {

    public static final String TAG = "icon_start";

    private int mPositionX;
    private int mPositionY;
    private Drawable mDrawable;
    int mWidth = SizeUtil.dp2px(150);
    int mHeight = SizeUtil.dp2px(141.93793f);

    /**
     * The length of one full pulse (shrink and grow) in milliseconds.
     */
    private static final int mDuration = 1000;

    public MainIconStart(Context context) {
        super(TAG);
        mDrawable = ContextCompat.getDrawable(context, R.drawable.start_button);
        enable();
    }

    @Override
    public void logic() {
        // Pulse the button between 80% and 100% of its size over each period
        long offset = System.currentTimeMillis() % mDuration;
        float scale = 0;
        if (offset < mDuration / 2f) {
            scale = 0.8f + 0.2f * offset / (mDuration / 2f);
        } else {
            // Falling half: offset 750 gives 0.8 + 0.2 * 250 / 500 = 0.9, mirroring offset 250 on
            // the rising half; 500 peaks at 1.0.
            scale = 0.8f + 0.2f * (mDuration - offset) / (mDuration / 2f);
        }

        float width = mWidth * scale;
        float height = mHeight * scale;

        // Recentring each frame makes the button grow and shrink around the screen centre rather
        // than its corner.
        mPositionX = (int) (SizeUtil.getScreenWidth() / 2 - width / 2F);
        mPositionY = (int) (SizeUtil.getScreenHeight() / 2 - height / 2F);
        mDrawable.setBounds(new Rect(0, 0, (int) width, (int) height));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(mPositionX, mPositionY);
        mDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean hitTest(int x, int y) {
        // Uses the current bounds, so the hit area matches the size last set by logic().
        Rect bounds = mDrawable.getBounds();
        return x > mPositionX && x < mPositionX + bounds.width() && y > mPositionY
                && y < mPositionY + bounds.height();
    }

}
