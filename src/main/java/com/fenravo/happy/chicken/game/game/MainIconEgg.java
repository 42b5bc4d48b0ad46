/*
 * Draws an egg icon under the coin icon, followed by the number of eggs laid. Director increments
 * the count for each egg laid and resets it when eggs are collected. The count is kept only in
 * memory.
 */
package com.fenravo.happy.chicken.game.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.SizeUtil;

public class MainIconEgg extends ISprite {
    public static final String TAG = "icon_egg";
    private final int mWidth;
    private final int mHeight;
    private int mPositionX;
    private int mPositionY;
    private Paint mEggNumPaint;
    private Drawable mEgg;
    private int mEggNum;

    public MainIconEgg(Context context) {
        super(TAG);
        mWidth = SizeUtil.dp2px(32);
        mHeight = SizeUtil.dp2px(40);
        mPositionX = SizeUtil.dp2px(16);
        // 74 dp down places this icon below the coin icon, which starts at 18 dp and is 32 dp
        // tall.
        mPositionY = SizeUtil.dp2px(74) + SizeUtil.getStatusBarHeight(context);
        mEggNumPaint = new Paint();
        mEggNumPaint.setColor(Color.WHITE);
        mEggNumPaint.setTextSize(SizeUtil.dp2px(26));
        mEggNumPaint.setTextAlign(Paint.Align.LEFT);
        mEgg = ContextCompat.getDrawable(context, R.drawable.egg);
        mEgg.setBounds(new Rect(0, 0, mWidth, mHeight));
    }

    public void addEgg() {
        this.mEggNum++;
    }

    public void resetEgg() {
        this.mEggNum = 0;
    }

    @Override
    public void logic() {

    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(mPositionX, mPositionY);
        mEgg.draw(canvas);
        // As with the coin count, x is offset inside the translated canvas, so the number starts
        // at twice mPositionX plus 70% of the icon width.
        canvas.drawText(String.valueOf(mEggNum), mPositionX + (int) (mWidth * 0.7f), mHeight * 0.8f, mEggNumPaint);
        canvas.restore();
    }
}
