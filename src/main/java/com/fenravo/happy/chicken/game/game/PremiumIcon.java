/*
 * Draws a fixed square crown icon on the right side of the screen and reports whether a touch
 * lands on it. Position and bounds are set once in the constructor, so logic() is empty. draw()
 * shifts the canvas to that spot before drawing.
 */
package com.fenravo.happy.chicken.game.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.SizeUtil;

public class PremiumIcon  extends ISprite {

    public static final String TAG = "icon_premium";
    private final int mSize;
    private int mPositionX;
    private int mPositionY;
    private Drawable mDrawable;


    public PremiumIcon(Context context) {
        super(TAG);
        mSize = SizeUtil.dp2px(46);

        mPositionX = SizeUtil.getScreenWidth() - SizeUtil.dp2px(21) - mSize;
        // This is one icon size plus 10dp lower than the settings icon's 16dp + status bar + 70dp
        // + 10dp, so it sits just below that icon.
        mPositionY = SizeUtil.dp2px(16) + SizeUtil.getStatusBarHeight(context)
                + SizeUtil.dp2px(70)
        + mSize+SizeUtil.dp2px(20);
        mDrawable = ContextCompat.getDrawable(context, R.drawable.ic_crown);
        mDrawable.setBounds(new Rect(0, 0, mSize, mSize));
    }

    @Override
    public void logic() {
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
        // The comparisons are strict, so edge pixels don't count as hits.
        return x > mPositionX && x < mPositionX + mSize && y > mPositionY
                && y < mPositionY + mSize;
    }

}
