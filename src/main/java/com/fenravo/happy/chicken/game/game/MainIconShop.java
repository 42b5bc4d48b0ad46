/*
 * Draws the shop image at a fixed spot in the top-right corner and reports whether a touch lands
 * on it. Position and size are set once in the constructor, so logic() is empty. draw() shifts the
 * canvas to that spot before drawing.
 */
package com.fenravo.happy.chicken.game.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.SizeUtil;

public class MainIconShop extends ISprite{

    public static final String TAG = "icon_shop";
    private final int mWidth;
    private final int mHeight;
    private int mPositionX;
    private int mPositionY;
    private Drawable mDrawable;

    public MainIconShop(Context context) {
        super(TAG);
        mWidth = SizeUtil.dp2px(70);
        mHeight = SizeUtil.dp2px(60.763893f);
        // The right edge sits 12dp in from the screen edge.
        mPositionX = SizeUtil.getScreenWidth() - SizeUtil.dp2px(12)-mWidth;
        mPositionY = SizeUtil.dp2px(16)+ SizeUtil.getStatusBarHeight(context);
        mDrawable = ContextCompat.getDrawable(context, R.drawable.mainpg_shop);
        // Bounds start at the origin because draw() translates the canvas to the position first.
        mDrawable.setBounds(new Rect(0, 0, mWidth, mHeight));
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
        return x > mPositionX && x < mPositionX + mWidth && y > mPositionY
                && y < mPositionY + mHeight;
    }
}
