/*
 * Draws a fixed square settings icon near the top-right of the screen and reports whether a touch
 * lands on it. Its position and bounds are computed once in the constructor from the screen width
 * and status bar height. As a result, logic() does nothing, and draw() only shifts the canvas to
 * that corner before drawing.
 */
package com.fenravo.happy.chicken.game.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.SizeUtil;

public class MainIconSettings extends ISprite {

    public static final String TAG = "icon_settings";
    private final int mSize;
    private int mPositionX;
    private int mPositionY;
    private Drawable mDrawable;


    public MainIconSettings(Context context) {
        super(TAG);
        mSize = SizeUtil.dp2px(46);

        mPositionX = SizeUtil.getScreenWidth() - SizeUtil.dp2px(22) - mSize;
        // Sits a 70dp block plus a 10dp gap below the 16dp top margin under the status bar.
        mPositionY = SizeUtil.dp2px(16) + SizeUtil.getStatusBarHeight(context)
                + SizeUtil.dp2px(70) + SizeUtil.dp2px(10);
        mDrawable = ContextCompat.getDrawable(context, R.drawable.ic_settings_image);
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
