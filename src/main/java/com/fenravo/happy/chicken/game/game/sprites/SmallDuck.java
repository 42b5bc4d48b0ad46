/*
 * Plays the same timed sequence as its egg counterpart with duck images: an egg shakes from 6000
 * ms, cracks at 7000 ms, hatches at 7600 ms and walks off left from 7700 ms. logic() derives
 * rotation, leg lift and run offset from elapsed wall-clock time and fires the crack and hatch
 * sounds once each. draw() renders from that state and kills the sprite once it has left the
 * screen. Movement only advances when logic() runs, since draw() merely reads the stored offsets.
 */
package com.fenravo.happy.chicken.game.game.sprites;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenravo.happy.chicken.game.R;
import com.fenravo.happy.chicken.game.SizeUtil;
import com.fenravo.happy.chicken.game.game.ISprite;
import com.fenravo.happy.chicken.game.game.SoundHelper;

import java.util.Objects;

public class SmallDuck extends ISprite {

    public static final String TAG = "small_duck";

    /**
     * Epoch milliseconds at construction; all phase constants are elapsed times measured from
     * here.
     */
    private final long mStartTime;
    private final static long mShakeDuration = 800;
    private final static long mShakeTime = 6000;
    private final int mShakeDegrees = 60;
    private final static long mRunTime = 7700; // duck starts running off the screen
    private final static long mBirthTime = 7600; // duck hatches and is drawn with legs
    private final static int mLegDuration = 1000; // duck leg walk duration
    /**
     * Time in milliseconds to cross one screen width once running; larger values mean a slower
     * exit.
     */
    private final static int SLIDE_SPEED_FACTOR = 3900;
    private final static long mBrokeTime = 7000;

    /**
     * Leg anchors as fractions of body width (X) and height (Y) from the body's top-left corner.
     */
    private final float mLeftLegPositinY = 0.78f;
    private final float mLeftLegPositinX = 0.29f ;

    private final float mRightLegPositinY = 0.74f;
    private final float mRightLegPositinX = 0.51f;
    private final int mWidth;
    private final int mHeight;
    private final int mScreenWidth;
    private final Drawable mEggNormal;
    private final Drawable mEggBroke;
    private final Drawable mBody;
    private final Drawable mLeftLeg;
    private final Drawable mRightLeg;
    /**
     * Maximum leg lift in pixels, width / 14.
     */
    private final int mLegMaxTranslateY;
    private int mRotation;
    private final int mBodyPositionX;
    private final int mBodyPositionY;
    /**
     * Stays zero until running starts, then becomes more negative every logic() call.
     */
    private int mRunX;

    private int mLeftLegTransY;
    private int mRightLegTransY;

    /**
     * One-shot flags so each sound plays once despite repeated logic() calls.
     */
    private boolean isBrokeSoundPlayed;
    private boolean isLitterBarkPlayed;

    private final SoundHelper mSoundHelper;

    public SmallDuck(Context context, SoundHelper soundHelper, int positionX, int positionY) {
        super(TAG);
        this.mSoundHelper = soundHelper;
        this.mStartTime = System.currentTimeMillis();
        int width = SizeUtil.dp2px(80f);
        mWidth = width;
        mHeight = SizeUtil.dp2px(70f);
        mScreenWidth = SizeUtil.getScreenWidth();



        mEggNormal = ContextCompat.getDrawable(context, R.drawable.duck_egg);

        mEggBroke = ContextCompat.getDrawable(context, R.drawable.duck_egg_broke);

        // Both egg images get identical bounds, 0.6 × 0.8 of the body width, so cracking swaps
        // images without moving them.
        mEggNormal.setBounds(new Rect(0, 0, (int)(mWidth*0.6f), (int)(mWidth*0.8f)));
        mEggBroke.setBounds(new Rect(0, 0, (int)(mWidth*0.6f), (int)(mWidth*0.8f)));


        mBody = ContextCompat.getDrawable(context, R.drawable.duck_main);
        mLeftLeg = ContextCompat.getDrawable(context, R.drawable.duck_left);
        mRightLeg = ContextCompat.getDrawable(context, R.drawable.duck_right);
        Rect rect = new Rect(0, 0, width, mHeight);
        mBody.setBounds(rect);

        // Legs are squares a quarter of the body width wide.
        rect = new Rect(0, 0, (int)(width * 1f / 4f), (int)(width * 1f / 4f));
        mLeftLeg.setBounds(rect);
        rect = new Rect(0, 0, (int)(width * 1f / 4f), (int)(width * 1f / 4f));
        mRightLeg.setBounds(rect);

        mLegMaxTranslateY = (int)(width * 1f / 14);

        this.mBodyPositionX = positionX;
        this.mBodyPositionY = positionY;

        enable();
    }


    @Override
    public void logic() {

        // Leg phase uses the raw clock modulo one second, independent of when the sprite was
        // created.
        long lessThanSecond = System.currentTimeMillis() % mLegDuration;
        // Left leg ramps up to -max over 500 ms and back down over the next 500 ms. The right leg
        // mirrors it so their sum stays -max: at 100 ms with max 20, left is -4 and right is -16.
        if (lessThanSecond < mLegDuration / 2) {
            mLeftLegTransY = (int) -(lessThanSecond * 1f / (mLegDuration / 2) * mLegMaxTranslateY);
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        }

        else {
            mLeftLegTransY = (int) -((mLegDuration - lessThanSecond) * 1f /
                    (mLegDuration / 2) * mLegMaxTranslateY);
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        }

        long current = System.currentTimeMillis() - mStartTime;
        // Three sine cycles over 800 ms with amplitude 30 degrees; at 600 ms into the shake the
        // phase is 4.5π, so sin is 1 and the angle is +30. Rotation resets to zero outside the
        // window.
        if (current > mShakeTime && current <  mShakeTime + mShakeDuration) {
            mRotation = (int)(mShakeDegrees / 2 * Math.sin(
                    (current - mShakeTime) * 1f / mShakeDuration * 2 * 3 * Math.PI));
        }

        else {
            mRotation = 0;
        }

        if (current > mRunTime) {
            // Linear slide: after 3900 ms of running the offset equals one full screen width to
            // the left.
            mRunX = -(int)((current - mRunTime) * 1f / SLIDE_SPEED_FACTOR * mScreenWidth);
        }

        if (!isBrokeSoundPlayed && current > mBrokeTime) {
            isBrokeSoundPlayed = true;
            mSoundHelper.playSound(SoundHelper.mEggBroke);
        }

        if (!isLitterBarkPlayed && current > mRunTime) {
            isLitterBarkPlayed = true;
            mSoundHelper.playSound(SoundHelper.mLitter);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Elapsed time is re-read here rather than shared with logic(), so the two can straddle a
        // threshold by a frame.
        long current = System.currentTimeMillis() - mStartTime;
        final int transX = mBodyPositionX + mRunX;
        final int transY = mBodyPositionY;
        // Until hatching only the egg is drawn, rotated about its centre; from 7600 ms the body
        // and legs are drawn instead, standing still until running starts at 7700 ms.
        if (current < mBirthTime) {
            canvas.translate(transX, transY);
            canvas.rotate(mRotation, this.mEggNormal.getBounds().width() / 2,
                    this.mEggNormal.getBounds().height() / 2);
            if (current < mBrokeTime) {
                mEggNormal.draw(canvas);
            }
            else {
                mEggBroke.draw(canvas);
            }
            canvas.translate(-transX, -transX);
        }
        else {
            // Legs come first so the body painted afterwards overlaps them; each leg's Y includes
            // its current lift.
            canvas.translate(transX + mWidth * mLeftLegPositinX,
                    transY + mHeight * mLeftLegPositinY + mLeftLegTransY);
            mLeftLeg.draw(canvas);
            canvas.translate(-(transX + mWidth * mLeftLegPositinX),
                    -(transY + mHeight * mLeftLegPositinY + mLeftLegTransY));

            canvas.translate(transX + mWidth * mRightLegPositinX,
                    transY + mHeight * mRightLegPositinY + mRightLegTransY);
            mRightLeg.draw(canvas);
            canvas.translate(-(transX + mWidth * mRightLegPositinX),
                    -(transY + mHeight * mRightLegPositinY + mRightLegTransY));

            canvas.translate(transX, transY);
            mBody.draw(canvas);
            canvas.translate(-transX, -transY);
        }

        // Restoring the saved canvas state discards the translations and rotation made above.
        canvas.restore();

        // A left edge more than one body width left of zero means the sprite is fully off screen,
        // so it is killed.
        if (transX < -mWidth) {
            kill();
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmallDuck smallDuck = (SmallDuck) o;
        return mStartTime == smallDuck.mStartTime
                && mBodyPositionX == smallDuck.mBodyPositionX
                && mBodyPositionY == smallDuck.mBodyPositionY;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mStartTime, mBodyPositionX, mBodyPositionY);
    }
}
