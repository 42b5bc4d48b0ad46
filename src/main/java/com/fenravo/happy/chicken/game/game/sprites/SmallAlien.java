/*
 * Plays an alien egg that hatches and then walks away. Every stage is timed from the moment of
 * construction. The egg sits still until 6000 ms, shakes for 800 ms, and cracks at 7000 ms, when
 * the image changes and a sound plays. At 7600 ms it is drawn as a body with walking legs, and
 * from 7700 ms it slides left while a second sound plays once. logic() computes the leg, rotation
 * and slide values, draw() reads them, and draw() calls kill() once the sprite is fully past the
 * left edge.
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

public class SmallAlien extends ISprite {

    private final Drawable mEggNormal;
    private final Drawable mEggBroke;
    private final Drawable mBody;
    private final Drawable mLeftLeg;
    private final Drawable mRightLeg;

    private final long mStartTime;
    private final int mWidth;
    private final int mHeight;

    /**
     * All the stage times below are ms after mStartTime. The egg is still drawn from 7000 to 7600
     * ms, cracked, and the body stands still from 7600 to 7700 ms before it slides.
     */
    private static final long mShakeTime = 6000;
    private static final long mBrokeTime = 7000;
    private static final long mRunTime = 7700;
    private static final long mBirthTime = 7600;
    private static final int mLegDuration = 1000;
    private static final int mShakeDegrees = 60;
    private static final long mShakeDuration = 800;
    /**
     * The divisor in the slide formula: the sprite moves one screen width every 3900 ms.
     */
    private static final int SLIDE_SPEED_FACTOR = 3900;

    private final int mScreenWidth;

    private final int mLegMaxTranslateY;
    private final int mBodyPositionX;

    private final int mBodyPositionY;
    private int mLeftLegTransY;
    private int mRightLegTransY;

    private final float mLeftLegPositinY = 0.78f;
    private final float mLeftLegPositinX = 0.29f;
    private final float mRightLegPositinY = 0.74f;
    private final float mRightLegPositinX = 0.51f;

    private int mRotation;
    private boolean isBrokeSoundPlayed;

    private boolean isLitterBarkPlayed;

    private final SoundHelper mSoundHelper;

    public static final String TAG = "small_alien";

    private int mRunX;

    public SmallAlien(Context context, SoundHelper soundHelper, int x, int y) {
        super(TAG);
        mSoundHelper = soundHelper;
        mStartTime = System.currentTimeMillis();
        mWidth = SizeUtil.dp2px(80);
        mHeight = SizeUtil.dp2px(70);
        mScreenWidth = SizeUtil.getScreenWidth();

        mEggNormal = ContextCompat.getDrawable(context, R.drawable.alien_egg);
        mEggBroke = ContextCompat.getDrawable(context, R.drawable.alien_egg_broke);
        mEggNormal.setBounds(new Rect(0, 0, (int) (mWidth * 0.6f), (int) (mWidth * 0.8f)));
        mEggBroke.setBounds(new Rect(0, 0, (int) (mWidth * 0.6f), (int) (mWidth * 0.8f)));

        mBody = ContextCompat.getDrawable(context, R.drawable.alien_main);
        mLeftLeg = ContextCompat.getDrawable(context, R.drawable.alien_left);
        mRightLeg = ContextCompat.getDrawable(context, R.drawable.alien_right);
        mBody.setBounds(new Rect(0, 0, mWidth, mHeight));
        mLeftLeg.setBounds(new Rect(0, 0, (int) (mWidth * 1.0f / 4), (int) (mWidth * 1.0f / 4)));
        mRightLeg.setBounds(new Rect(0, 0, (int) (mWidth * 1.0f / 4), (int) (mWidth * 1.0f / 4)));
        mLegMaxTranslateY = (int) (mWidth * 1.0f / 14);
        mBodyPositionX = x;
        mBodyPositionY = y;
        // The sprite is active as soon as it is built, and it stays so until draw() calls kill().
        enable();
    }

    @Override
    public void logic() {
        // Same leg cycle as the big sprites: the two lifts always add up to about
        // -mLegMaxTranslateY, so the legs move in turn each second.
        long t = System.currentTimeMillis() % mLegDuration;
        if (t < mLegDuration / 2) {
            mLeftLegTransY = (int) (-mLegMaxTranslateY * (t * 1.0f / (mLegDuration / 2)));
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        } else {
            mLeftLegTransY = (int) (-mLegMaxTranslateY * ((mLegDuration - t) * 1.0f / (mLegDuration / 2)));
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        }

        t = System.currentTimeMillis() - mStartTime;
        if (t > mShakeTime && t < (mShakeTime + mShakeDuration)) {
            // Amplitude of 30 degrees and 6π radians over 800 ms, which gives three full swings.
            // Example: 200 ms into the shake the progress is 0.25, sin(1.5π) = -1, and the
            // rotation is -30 degrees.
            mRotation = (int) ((mShakeDegrees / 2) * Math.sin((t - mShakeTime) * 1.0f / mShakeDuration * 6 * Math.PI));
        } else {
            mRotation = 0;
        }

        if (t > mRunTime) {
            // Example: at t=9650, (9650-7700)/3900 = 0.5, so mRunX is minus half the screen width.
            mRunX = -(int) ((t - mRunTime) * 1.0f / SLIDE_SPEED_FACTOR * mScreenWidth);
        }

        // Each sound has only a lower time bound and a flag, so it plays once, on the first
        // logic() call after its threshold, however late that call comes.
        if (!isBrokeSoundPlayed && t > mBrokeTime) {
            isBrokeSoundPlayed = true;
            mSoundHelper.playSound(SoundHelper.mEggBroke);
        }

        if (!isLitterBarkPlayed && t > mRunTime) {
            isLitterBarkPlayed = true;
            mSoundHelper.playSound(SoundHelper.mLitter);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        // draw() reads the clock separately from logic(), so the egg-or-body choice follows the
        // draw time, not the time logic() last used.
        long t = System.currentTimeMillis() - mStartTime;
        int tempTransX = mBodyPositionX + mRunX;
        int tempTransY = mBodyPositionY;

        if (t < mBirthTime) {
            canvas.translate(tempTransX, tempTransY);
            // The pivot is the middle of the egg's bounds (0.6w by 0.8w). The canvas has already
            // been moved to the egg's corner, so the egg spins about its own centre.
            canvas.rotate(mRotation, mEggNormal.getBounds().width() / 2, mEggNormal.getBounds().height() / 2);
            if (t < mBrokeTime) {
                mEggNormal.draw(canvas);
            } else {
                mEggBroke.draw(canvas);
            }
            canvas.translate(-tempTransX, -tempTransX);
        } else {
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
        }


        canvas.restore();

        // The test runs after drawing, so the last frame is still painted. tempTransX < -mWidth
        // means the whole body width lies left of x = 0.
        if (tempTransX < -mWidth) {
            kill();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SmallAlien alien = (SmallAlien) obj;
        // Two eggs are equal only if they were built in the same millisecond at the same start
        // position. hashCode() uses the same three fields.
        if (this.mStartTime != alien.mStartTime || this.mBodyPositionX != alien.mBodyPositionX || this.mBodyPositionY != alien.mBodyPositionY) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mStartTime, this.mBodyPositionX, this.mBodyPositionY);
    }
}
