/*
 * Plays a large turtle that walks in place and, when asked to lay an egg, jumps to a point, hops
 * up, across and down, then makes a sound. Each frame, logic() reads the wall clock and works out
 * the leg lift and hop offsets, and draw() paints the sprite using those offsets. Call logic()
 * before draw() each frame, or draw() paints the previous frame's pose. layEgg() resets the hop
 * and the sound timers through toPositionAndBark() and returns a new SmallTurtle at the same
 * point.
 */
package com.fenravo.happy.chicken.game.game.sprites;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenravo.happy.chicken.game.GlobalContext;
import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.SizeUtil;
import com.fenravo.happy.chicken.game.game.ISprite;
import com.fenravo.happy.chicken.game.game.SoundHelper;

import java.util.Objects;

public class BigTurtle extends MainRole {

    public static final String TAG = "big_turtle";

    /**
     * Returned by getEggWorth(), and the only value equals() compares, so any two BigTurtle
     * instances are equal and share one hash code.
     */
    public static final int sEggWorth = 4;

    private static final int mBlinkDuration = 4000;
    private static final int mLegDuration = 1000;
    /**
     * logic() splits the hop into four 250 ms quarters: it waits, rises, moves across, then falls.
     */
    private static final long mRunDuration = 1000;
    /**
     * The bark sound can only start within this many ms after mBarkDelayTime has passed, so it is
     * skipped if logic() is not called in that window.
     */
    private static final long mBarTime = 600;

    private final int mWidth;
    private final int mHeight;
    private final Drawable mBody;
    private final Drawable mLeftLeg;
    private final Drawable mRightLeg;
    private final int mLegMaxTranslateY;
    private final float mLeftLegPositinY = 0.78f;
    private final float mLeftLegPositinX = 0.29f;
    private final float mRightLegPositinY = 0.78f;
    private final float mRightLegPositinX = 0.55f;

    private int mBodyPositionX;
    private int mBodyPositionY;
    private int mLeftLegTransY;
    private int mRightLegTransY;

    private long mStartRunTime;
    private int mRunY;
    private int mRunX;
    private boolean isBarked;

    private final SoundHelper mSoundHelper;

    public BigTurtle(Context context, SoundHelper soundHelper) {
        super(TAG);
        mSoundHelper = soundHelper;
        mWidth = SizeUtil.dp2px(120);
        mHeight = SizeUtil.dp2px(110);
        mBody = ContextCompat.getDrawable(context, R.drawable.turtle_main);
        mLeftLeg = ContextCompat.getDrawable(context, R.drawable.turtle_left);
        mRightLeg = ContextCompat.getDrawable(context, R.drawable.turtle_right);
        mBody.setBounds(new Rect(0, 0, mWidth, mHeight));
        mLeftLeg.setBounds(new Rect(0, 0, (int) (mWidth * 1.0f / 4), (int) (mWidth * 1.0f / 4)));
        mRightLeg.setBounds(new Rect(0, 0, (int) (mWidth * 1.0f / 4), (int) (mWidth * 1.0f / 4)));
        // Largest leg lift, width/14 pixels; the two legs share this amount between them.
        mLegMaxTranslateY = (int) (mWidth * 1.0f / 14);
        mBodyPositionX = 300;
        mBodyPositionY = 600;
    }

    @Override
    public void logic() {
        long t = System.currentTimeMillis() % mLegDuration;
        // Example with a 1000 ms cycle: at t=0 the left leg is at 0 and the right at -max; at
        // t=250 both are at -max/2; at t=500 the left is at -max and the right at 0. The lifts
        // always add up to about -max, so the legs move in turn.
        if (t < mLegDuration / 2) {
            mLeftLegTransY = (int) (-mLegMaxTranslateY * (t * 1.0f / (mLegDuration / 2)));
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        } else {
            mLeftLegTransY = (int) (-mLegMaxTranslateY * ((mLegDuration - t) * 1.0f / (mLegDuration / 2)));
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        }

        t = System.currentTimeMillis() % mBlinkDuration;

        // Before the first toPositionAndBark() mStartRunTime is 0, so runT is very large and no
        // hop offset is set.
        long runT = System.currentTimeMillis() - mStartRunTime;
        if (runT >= mRunDuration / 4 && runT <= mRunDuration) {
            // Quarter 0 (runT under 250) changes nothing. Quarter 1 lifts mRunY from 0 to
            // -0.6*height. Quarter 2 moves mRunX from 0 to 0.7*width. Quarter 3 brings mRunY back
            // to 0. At runT == 1000 the index is 4, which matches no case, so the last offsets
            // stay until the next reset.
            switch ((int) (runT / (mRunDuration / 4))) {
                case 1:
                    mRunY = -(int) ((runT - mRunDuration / 4) * 1.0f / (mRunDuration / 4) * mHeight * 0.6f);
                    break;
                case 2:
                    mRunX = (int) ((runT - 2 * (mRunDuration / 4)) * 1.0f / (mRunDuration / 4) * mWidth * 0.7f);
                    break;
                case 3:
                    mRunY = -(int) ((mRunDuration - runT) * 1.0f / (mRunDuration / 4) * mHeight * 0.6f);
                    break;
            }
        }

        // Example: with a 1000 ms delay and a 600 ms window, the sound plays once, on the first
        // logic() call between 1000 and 1600 ms after the reset. isBarked stops it from playing
        // again.
        t = System.currentTimeMillis() - mWaitForBarkTime;
        if (!isBarked && t > mBarkDelayTime && t < (mBarkDelayTime + mBarTime)) {
            isBarked = true;
            mSoundHelper.playSound(SoundHelper.mBig);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        // The hop offsets move the body and both legs together. Legs are drawn before the body, so
        // the body covers their tops.
        int tempTransX = mBodyPositionX + mRunX;
        int tempTransY = mBodyPositionY + mRunY;

        // left leg
        float x = tempTransX + mWidth * mLeftLegPositinX;
        float y = tempTransY + mHeight * mLeftLegPositinY + mLeftLegTransY;
        canvas.translate(x, y);
        mLeftLeg.draw(canvas);
        canvas.translate(-x, -y);

        // right leg
        x = tempTransX + mWidth * mRightLegPositinX;
        y = tempTransY + mHeight * mRightLegPositinY + mRightLegTransY;
        canvas.translate(x, y);
        mRightLeg.draw(canvas);
        canvas.translate(-x, -y);

        // body
        canvas.translate(tempTransX, tempTransY);
        mBody.draw(canvas);
        canvas.translate(-tempTransX, -tempTransY);

        canvas.restore();
    }

    /**
     * Subtracts half the size so that the body is centred on (x, y). It also clears the hop offset
     * left by the last hop and restarts both timers.
     */
    public void toPositionAndBark(int x, int y) {
        mBodyPositionX = x - mWidth / 2;
        mBodyPositionY = y - mHeight / 2;
        mRunX = 0;
        mRunY = 0;
        isBarked = false;

        mStartRunTime = System.currentTimeMillis();
        mWaitForBarkTime = System.currentTimeMillis();

        mSoundHelper.playSound(SoundHelper.mDownEgg);
    }

    /**
     * Stays 0 until toPositionAndBark() is called, so no bark happens before the first egg is
     * laid.
     */
    private long mWaitForBarkTime;


    private static final long mBarkDelayTime = 1000;

    @Override
    public int getEggWorth() {
        return sEggWorth;
    }

    @Override
    public ISprite layEgg(int x, int y) {
        toPositionAndBark(x, y);
        // The new sprite gets the raw touch point, not the centred body position.
        return new SmallTurtle(GlobalContext.getContext(), mSoundHelper, x, y);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        if (this.getEggWorth() != ((BigTurtle) obj).getEggWorth()) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        return Objects.hash(this.getEggWorth());
    }
}
