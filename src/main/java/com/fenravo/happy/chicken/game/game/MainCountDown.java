/*
 * Draws a 60-second timer as mm:ss at the top center, and a start tip near mid-screen while the
 * timer is not running. startCountDown records a start timestamp, and each logic call works out
 * the remaining seconds from the whole seconds elapsed since then. Pausing keeps the remaining
 * seconds as the new total and resuming takes a fresh timestamp, so paused time is not counted.
 * The callback receives true when time reaches zero and false when the countdown is stopped.
 */
package com.fenravo.happy.chicken.game.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.fenravo.happy.chicken.game.Action1;
import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.SizeUtil;

public class MainCountDown extends ISprite {
    public static final String TAG = "main_countdown";
    private static final int TIME = 60;//秒
    private final int mPositionX;
    private final int mPositionY;
    private final int mPositionYTip;
    public boolean isStart = false; //首次点击下蛋时，计时开始
    public boolean isPause = false;
    private long totalTime = TIME;
    private Action1<Boolean> onFinishCallBack;
    private String tipText;
    private long current = TIME;
    private final Paint mTimePaint;
    private long startTimeStamp = 0L;

    public MainCountDown(Context context, Action1<Boolean> callback) {
        super(TAG);
        onFinishCallBack = callback;
        mPositionX = SizeUtil.getScreenWidth() / 2;
        mPositionY = SizeUtil.dp2px(45) + SizeUtil.getStatusBarHeight(context);
        mPositionYTip = SizeUtil.getScreenHeight() / 2;
        tipText = context.getString(R.string.start_tips);

        mTimePaint = new Paint();
        mTimePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void startCountDown() {
        totalTime = TIME;
        current = TIME;
        isStart = true;
        startTimeStamp = System.currentTimeMillis();
    }

    public void pauseCountDown() {
        // Keeps the remaining whole seconds as the new total. Pausing 12.7 s into a fresh
        // countdown keeps 48, and after resume the count starts again from 48.
        totalTime = current;
        isPause = true;
    }

    public void resumeCountDown() {
        startTimeStamp = System.currentTimeMillis();
        isPause = false;
    }

    public void stopCountDown() {
        current = TIME;
        isStart = false;
        onFinishCallBack.call(false);
    }

    @Override
    public void logic() {
        if (isStart && !isPause) {
            // Elapsed time is cut down to whole seconds. With totalTime 60 and 12.7 s elapsed this
            // gives 60 − 12 = 48, and max keeps the result from going below 0.
            current = Math.max(0L, totalTime - (System.currentTimeMillis() - startTimeStamp) / 1000);
            if (current == 0) {
                // isStart is cleared before the callback, so later logic calls skip this block and
                // the callback fires only once per run.
                isStart = false;
                onFinishCallBack.call(true);
            }
        }
    }

    public String formatTime() {
        // Zero-pads each part to two digits. For example, 75 gives "01:15" and 5 gives "00:05".
        String minutes = current / 60 + "";
        String minutesText = (minutes.length() < 2) ? "0" + minutes : minutes;
        String seconds = (current % 60) + "";
        String secondsText = (seconds.length() < 2) ? "0" + seconds : seconds;
        return minutesText + ":" + secondsText;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(mPositionX, mPositionY);
        mTimePaint.setColor(Color.BLACK);
        mTimePaint.setTextSize(SizeUtil.dp2px(28));
        mTimePaint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(formatTime(), 0, 0, mTimePaint);
        if (!isStart) {
            mTimePaint.setColor(Color.WHITE);
            mTimePaint.setTextSize(SizeUtil.dp2px(20));
            // This translation adds to the timer's own offset, so the tip sits at the timer's y
            // plus half the screen height.
            canvas.translate(0, mPositionYTip);
            canvas.drawText(tipText, 0, 0, mTimePaint);
        }
        canvas.restore();
    }
}
