/*
 * Draws a large duck from a body drawable and two leg drawables, animated from the wall clock
 * instead of a frame counter. Each logic() call works out the leg bob, the hop offsets and the
 * delayed sound from System.currentTimeMillis() and stores them in fields; draw() then reads those
 * fields to place the three drawables. toPositionAndBark(), also reached through layEgg(),
 * recentres the duck, restarts the hop and sound timers and plays the egg-drop sound. layEgg()
 * then returns a new SmallDuck at the given point.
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

public class BigDuck extends MainRole {
    public static final String TAG = "big_duck";
    private final SoundHelper mSoundHelper;
    private final Drawable mBody;
    private final Drawable mLeftLeg, mRightLeg;
    private final int mWidth, mHeight;

    /**
     * Leg anchors are fractions of body width and height, measured from the body's top-left
     * corner; for a 120-px-wide body the left leg starts 0.29 × 120 ≈ 35 px in.
     */
    private final float mLeftLegPositinX = 0.29f, mLeftLegPositinY = 0.78f;
    private final float mRightLegPositinX = 0.55f, mRightLegPositinY = 0.78f;
    private final int mLegMaxTranslateY;
    private int mLeftLegTransY, mRightLegTransY;
    private final static int mLegDuration = 1000;

    /**
     * The big sound plays only if a logic() call lands more than 1000 ms and less than 1600 ms
     * after toPositionAndBark(); a frame gap that spans the whole window skips it.
     */
    private static final long mBarTime = 600;
    private static final long mBarkDelayTime = 1000;
    private long mWaitForBarkTime;

    private boolean isBarked;

    private final static int mBlinkDuration = 4000;

    private int mBodyPositionX, mBodyPositionY;
    private final static long mRunDuration = 1000;
    private long mStartRunTime;
    private int mRunX, mRunY;

    public final static int sEggWorth = 3;

    public BigDuck(Context context, SoundHelper soundHelper) {
        super(TAG);
        mSoundHelper = soundHelper;
        mWidth = SizeUtil.dp2px(120);
        mHeight = SizeUtil.dp2px(110);

        mBody = ContextCompat.getDrawable(context, R.drawable.duck_main);
        mLeftLeg = ContextCompat.getDrawable(context, R.drawable.duck_left);
        mRightLeg = ContextCompat.getDrawable(context, R.drawable.duck_right);

        mBody.setBounds(new Rect(0, 0, mWidth, mHeight));
        // Both legs get square bounds whose side is a quarter of the body width.
        mLeftLeg.setBounds(new Rect(0, 0, (int)(mWidth *1.f / 4), (int)(mWidth *1.f / 4)));
        mRightLeg.setBounds(new Rect(0, 0, (int)(mWidth *1.f / 4), (int)(mWidth *1.f / 4)));
        mLegMaxTranslateY = (int)(mWidth * 1.f / 14);
        // Pixel start position, kept until toPositionAndBark() recentres the duck.
        mBodyPositionX = 300;
        mBodyPositionY = 600;
    }


    @Override
    public void logic() {
        long currentTime = System.currentTimeMillis();
        // Legs cycle every 1000 ms; with a max of 10, left is 0 at 0 ms, -5 at 250 ms and -10 at
        // 500 ms, then returns to 0.
        long legTime = currentTime % mLegDuration;
        if (legTime < mLegDuration / 2) {
            // up
            mLeftLegTransY =(int) -( legTime * 1.f / (mLegDuration / 2) * mLegMaxTranslateY);
            // Right is computed from the already-truncated left, so the two always sum to -max and
            // bob in opposite phase: right is -10 at 0 ms and 0 at 500 ms.
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        } else {
            // down
            mLeftLegTransY =(int) -( (mLegDuration - legTime) * 1.f / (mLegDuration / 2) * mLegMaxTranslateY);
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        }
        currentTime = System.currentTimeMillis();
        currentTime %= mBlinkDuration;

        // Before the first toPositionAndBark() mStartRunTime is 0, so t is huge, no branch fires
        // and the offsets stay 0; after 1000 ms the offsets keep whatever the last in-window frame
        // set.
        long t = System.currentTimeMillis() - mStartRunTime;
        // hop up, move right, then drop back down
        if (t < mRunDuration / 4) {
        } else if (t < mRunDuration / 2) {
            // Rises to 0.6 × height above the start between 250 and 500 ms; negative Y is up on
            // the canvas.
            mRunY = -(int) ((t - (mRunDuration / 4)) * 1.f / (mRunDuration / 4) * mHeight * 0.6f);
        } else if (t < mRunDuration * 3 / 4) {
            // At 625 ms mRunX is 0.35 × width, reaching about 0.7 × width by 750 ms.
            mRunX = (int) ((t - (mRunDuration / 2)) * 1.f / (mRunDuration / 4) * mWidth * 0.7f);
        } else if (t < mRunDuration) {
            // Falls back toward the start height; at 875 ms mRunY is -0.3 × height.
            mRunY = -(int) ((mRunDuration - t) * 1.f / (mRunDuration / 4) * mHeight * 0.6f);
        }
        t = System.currentTimeMillis() - mWaitForBarkTime;
        // isBarked limits the sound to one play per toPositionAndBark().
        if (!isBarked && t > mBarkDelayTime && t < mBarkDelayTime + mBarTime) {
            isBarked = true;
            mSoundHelper.playSound(SoundHelper.mBig);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The legs are drawn first so the body drawn afterwards covers their tops; each translate
        // is undone by its negative so every part is placed from the same origin.
        canvas.save();
        int translateBodyX = mBodyPositionX + mRunX;
        int translateBodyY = mBodyPositionY + mRunY;
        canvas.translate(translateBodyX + mWidth * mLeftLegPositinX, translateBodyY + mHeight * mLeftLegPositinY + mLeftLegTransY);
        mLeftLeg.draw(canvas);
        canvas.translate(-(translateBodyX + mWidth * mLeftLegPositinX), -(translateBodyY + mHeight * mLeftLegPositinY+ mLeftLegTransY));
        canvas.translate(translateBodyX + mWidth * mRightLegPositinX, translateBodyY + mHeight * mRightLegPositinY + mRightLegTransY);
        mRightLeg.draw(canvas);
        canvas.translate(-(translateBodyX + mWidth * mRightLegPositinX), -(translateBodyY + mHeight * mRightLegPositinY+ mRightLegTransY));

        canvas.translate(translateBodyX, translateBodyY);
        mBody.draw(canvas);
        canvas.translate(-translateBodyX, -translateBodyY);

        canvas.restore();
    }

    public void toPositionAndBark(int x, int y) {
        // Centres the body on (x, y): with x = 500 and a 300-px width, mBodyPositionX becomes 350.
        mBodyPositionX = x - mWidth / 2;
        mBodyPositionY = y - mHeight / 2;
        mRunX = 0;
        mRunY = 0;
        isBarked = false;
        // Both timers restart together, so the hop starts now and the big sound follows about a
        // second later.
        mStartRunTime = System.currentTimeMillis();
        mWaitForBarkTime = System.currentTimeMillis();
        mSoundHelper.playSound(SoundHelper.mDownEgg);
    }

    @Override
    public ISprite layEgg(int x, int y) {
        toPositionAndBark(x, y);
        // SmallDuck receives the raw (x, y), not the centred body corner.
        return new SmallDuck(GlobalContext.getContext(), mSoundHelper, x, y);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BigDuck duck = (BigDuck) o;
        // Both sides are BigDuck and sEggWorth is constant, so any two BigDuck instances are
        // equal; hashCode() agrees because it hashes that same constant.
        return sEggWorth == duck.getEggWorth();
    }

    @Override
    public int hashCode() {
        return Objects.hash(sEggWorth);
    }

    @Override
    public int getEggWorth() {
        // Returns 3, against 5 for BigOstrich and 6 for BigPenguin.
        return sEggWorth;
    }
}
