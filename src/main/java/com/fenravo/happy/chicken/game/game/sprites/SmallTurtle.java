/*
 * Runs a turtle hatchling sprite through clock-driven stages. An egg waits, wobbles from 6000 to
 * 6800 ms, and is drawn cracked after 7000 ms. It turns into a turtle with stepping legs at 7600
 * ms and moves off to the left after 7700 ms. logic() updates the leg offsets, the wobble angle
 * and the leftward offset from elapsed time, and plays the crack and arrival sounds a single time
 * each. draw() uses those fields along with the clock to choose what to paint. It kills the sprite
 * once the turtle has run past the left screen edge.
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

public class SmallTurtle extends ISprite {
    public static final String TAG = "small_turtle";
    private final long mStartTime;
    private final int mWidth;
    private final int mHeight;
    private final int mScreenWidth;
    private final Drawable mBody;
    private final Drawable mLeftLeg;
    private final Drawable mRightLeg;
    private final Drawable mEggNormal;
    private final Drawable mEggBroke;
    /**
     * Maximum leg lift in pixels, one fourteenth of the body width.
     */
    private final int mLegMaxTranslateY;
    private final int mBodyPositionX;
    private final int mBodyPositionY;
    /**
     * Fractions of body height (Y) and width (X) giving the top-left point of each leg relative to
     * the body.
     */
    private final float mLeftLegPositinY = 0.78f;
    private final float mLeftLegPositinX = 0.29f;
    private final float mRightLegPositinY = 0.74f;
    private final float mRightLegPositinX = 0.51f;

    private int mLeftLegTransY;
    private int mRightLegTransY;
    private final static int mLegDuration = 1000;
    /**
     * Times in milliseconds from mStartTime. The wobble lasts 800 ms, the crack follows at 7000,
     * the hatch at 7600 and the run at 7700.
     */
    private final static long mShakeTime = 6000;
    private final static long mShakeDuration = 800; // A shake's time.
    private final static long mBrokeTime = 7000;
    private final static long mBirthTime = 7600; // The first bird born
    private final static long mRunTime = 7700; // The first bird run out
    /**
     * Duration in milliseconds for a full screen width of leftward travel.
     */
    private final static int SLIDE_SPEED_FACTOR = 3900; // The time to pass whole screen
    private final int mShakeDegrees = 60;
    private int mRotation;
    private int mRunX;
    private final SoundHelper mSoundHelper;
    private boolean isBrokeSoundPlayed;
    private boolean isLitterBarkPlayed;

    public SmallTurtle(Context applicationContext, SoundHelper soundHelper, int x, int y) {
        // Init sprite
        super(TAG);

        // Init sound
        mSoundHelper = soundHelper;

        // Init time
        mStartTime = System.currentTimeMillis();

        // Init size
        mWidth = SizeUtil.dp2px(80);
        // The turtle body is 80 dp wide and 70 dp tall.
        mHeight = SizeUtil.dp2px(70);
        mScreenWidth = SizeUtil.getScreenWidth();

        // Init Egg
        mEggNormal = ContextCompat.getDrawable(applicationContext, R.drawable.turtle_egg);
        mEggBroke = ContextCompat.getDrawable(applicationContext, R.drawable.turtle_egg_broke);
        // Shared bounds for both egg images, 0.6 x 0.8 of the width. The rotation pivot in draw()
        // is read from mEggNormal.
        mEggNormal.setBounds(new Rect(0, 0, (int) (mWidth * 0.6F), (int) (mWidth * 0.8F)));
        mEggBroke.setBounds(new Rect(0, 0, (int) (mWidth * 0.6F), (int) (mWidth * 0.8F)));

        // Init drawable
        mBody = ContextCompat.getDrawable(applicationContext, R.drawable.turtle_main);
        mLeftLeg = ContextCompat.getDrawable(applicationContext, R.drawable.turtle_left);
        mRightLeg = ContextCompat.getDrawable(applicationContext, R.drawable.turtle_right);

        // Init bounds for all
        mBody.setBounds(new Rect(0, 0, mWidth, mHeight));
        // Legs are squares one quarter of the body width.
        float legWidth = mWidth * 1.0f / 4.0f;
        mLeftLeg.setBounds(new Rect(0, 0, (int) (legWidth), (int) (legWidth)));
        mRightLeg.setBounds(new Rect(0, 0, (int) (legWidth), (int) (legWidth)));

        // Init the leg's max move y
        mLegMaxTranslateY = (int) (mWidth * 1.0f / 14.0f);

        // Init the body's location
        mBodyPositionX = x;
        mBodyPositionY = y;

        // Init sprite status
        enable();
    }

    public void logic() {
        // Logic of move legs
        long timeInterval = System.currentTimeMillis() % mLegDuration;
        // A sawtooth-free triangle wave with a 1000 ms period. Example with max 20: t=400 gives
        // -16, t=600 gives -(400/500 x 20) = -16, t=999 gives 0.
        if (timeInterval < mLegDuration / 2) {
            mLeftLegTransY = (int) -(timeInterval * 1.0f / (mLegDuration / 2) * mLegMaxTranslateY);
            // The right offset is derived from the left one, so the pair always totals
            // -mLegMaxTranslateY and the legs alternate.
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        } else {
            mLeftLegTransY = (int) -((mLegDuration - timeInterval) * 1.0f / (mLegDuration / 2) * mLegMaxTranslateY);
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        }

        long runTime = System.currentTimeMillis() - mStartTime;
        if (runTime > mShakeTime && runTime < mShakeTime + mShakeDuration) {
            // Three sine periods inside 800 ms, peaking at ±30 degrees. Example: runTime 6067
            // gives about 0.5π, so the rotation is close to +30.
            mRotation = (int) (mShakeDegrees / 2 * Math.sin((runTime - mShakeTime) * 1.0f / mShakeDuration * 6 * Math.PI));
        } else {
            // Stand
            mRotation = 0;
        }

        // Stays 0 until 7700 ms. Example: 390 ms later on a 1080 px screen gives -(390/3900 x
        // 1080) = -108.
        if (runTime > mRunTime) {
            // Run out to the left
            mRunX = - (int) ((runTime - mRunTime) * 1.0f/ SLIDE_SPEED_FACTOR * mScreenWidth);
        }

        // The flags guarantee one playback per sound across the many logic() calls.
        if (!isBrokeSoundPlayed && runTime > mBrokeTime) {
            // Broke sound play when turtle's egg is broke.
            isBrokeSoundPlayed = true;
            mSoundHelper.playSound(SoundHelper.mEggBroke);
        }

        if (!isLitterBarkPlayed && runTime > mRunTime) {
            // Bark!!! When the first turtle comes.
            isLitterBarkPlayed = true;
            mSoundHelper.playSound(SoundHelper.mLitter);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        long runTime = System.currentTimeMillis() - mStartTime;
        int bodyLeft = mBodyPositionX + mRunX;
        int bodyTop = mBodyPositionY;

        // The clock decides the stage, while mRotation and mRunX are whatever logic() last stored.
        if (runTime < mBirthTime) {
            // Egg stage
            canvas.translate(bodyLeft, bodyTop);
            // Turning about the egg centre keeps the wobble on the spot.
            canvas.rotate(mRotation, mEggNormal.getBounds().width() / 2, mEggNormal.getBounds().height() / 2);
            if (runTime < mBrokeTime) {
                // Normal egg
                mEggNormal.draw(canvas);
            } else {
                // Broke egg
                mEggBroke.draw(canvas);
            }
            canvas.translate(-bodyLeft, -bodyLeft);
        } else {
            // Body stage

            // Draw left leg
            float leftLegX = bodyLeft + mWidth * mLeftLegPositinX;
            // The leg's vertical anchor is raised by the current animated offset.
            float leftLegY = bodyTop + mHeight * mLeftLegPositinY + mLeftLegTransY;
            canvas.translate(leftLegX, leftLegY);
            mLeftLeg.draw(canvas);
            canvas.translate(-leftLegX, -leftLegY);

            // Draw right leg
            float rightLegX = bodyLeft + mWidth * mRightLegPositinX;
            float rightLegY = bodyTop + mHeight * mRightLegPositinY + mRightLegTransY;
            canvas.translate(rightLegX, rightLegY);
            mRightLeg.draw(canvas);
            canvas.translate(-rightLegX, -rightLegY);

            // Draw body
            canvas.translate(bodyLeft, bodyTop);
            mBody.draw(canvas);
            canvas.translate(-bodyLeft, -bodyTop);
        }

        // Discards the egg rotation and any translations applied since save().
        canvas.restore();
        // Killed when bodyLeft + mWidth < 0, meaning no part of the body is visible. This is only
        // evaluated when draw() is called.
        if (bodyLeft < -mWidth) {
            // Run out of screen, kill
            kill();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmallTurtle that = (SmallTurtle) o;
        // Equality uses the creation time and the spawn x and y.
        return mStartTime == that.mStartTime &&
                mBodyPositionX == that.mBodyPositionX &&
                mBodyPositionY == that.mBodyPositionY;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal sprites hash alike.
        return Objects.hash(mStartTime, mBodyPositionX, mBodyPositionY);
    }
}
