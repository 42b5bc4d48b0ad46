/*
 * Shows the coin balance with a gold icon at the top left, below the status bar. The balance is
 * read from the "key_game_coin" preference when the sprite is built. addCoin raises it in memory
 * and schedules a write-back on the main looper. updateCoin reloads the stored value.
 */
package com.fenravo.happy.chicken.game.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.fenravo.happy.chicken.game.CommonPreference;
import com.fenravo.happy.chicken.game.GlobalContext;
import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.SizeUtil;

public class MainIconCoin extends ISprite {
    public static final String TAG = "icon_coin";
    private final int mWidth;
    private final int mHeight;
    private final int mPositionX;
    private final int mPositionY;
    private final Paint mCoinNumPaint;
    private final Drawable mDrawable;
    private int mCoin = 0;
    private Handler mHandler;

    public MainIconCoin(Context context) {
        super(TAG);
        mWidth = SizeUtil.dp2px(32);
        mHeight = SizeUtil.dp2px(32);
        mPositionX = SizeUtil.dp2px(16);
        mPositionY = SizeUtil.dp2px(18) + SizeUtil.getStatusBarHeight(context);
        mCoinNumPaint = new Paint();
        mCoinNumPaint.setColor(Color.WHITE);
        mCoinNumPaint.setTextSize(SizeUtil.dp2px(26));
        mCoinNumPaint.setTextAlign(Paint.Align.LEFT);

        mDrawable = ContextCompat.getDrawable(context, R.drawable.mainpg_gold);
        mDrawable.setBounds(new Rect(0, 0, mWidth, mHeight));
        mCoin = CommonPreference.getInt(context, "key_game_coin", 0);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs on the main looper and writes whatever mCoin holds at that moment, not the amount that
     * scheduled it.
     */
    private final Runnable saveCoinTask = new Runnable() {
        @Override
        public void run() {
            CommonPreference.putInt(GlobalContext.getContext(), "key_game_coin", mCoin);
        }
    };

    public void addCoin(int coin) {
        mCoin += coin;
        // Debounces the save. Each add cancels the pending write and schedules a new one, so three
        // adds within 500 ms lead to a single write of the final total.
        mHandler.removeCallbacks(saveCoinTask);
        mHandler.postDelayed(saveCoinTask, 500);
    }

    public void updateCoin() {
        // Replaces the in-memory balance with the stored one.
        mCoin = CommonPreference.getInt(GlobalContext.getContext(), "key_game_coin", 0);
    }

    @Override
    public void logic() {

    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(mPositionX, mPositionY);
        mDrawable.draw(canvas);
        // x is measured inside the translated canvas, so on screen the text starts at twice
        // mPositionX plus 70% of the icon width. The baseline is at 80% of the icon height.
        canvas.drawText(String.valueOf(mCoin), mPositionX + (int) (mWidth * 0.7f), mHeight * 0.8f, mCoinNumPaint);
        canvas.restore();
    }

}
