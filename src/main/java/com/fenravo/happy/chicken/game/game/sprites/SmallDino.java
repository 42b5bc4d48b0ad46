/*
 * Animates one egg that shakes, cracks, hatches into a walking creature and runs off the left
 * edge, on a timeline measured in wall-clock milliseconds from construction. logic() turns the
 * elapsed time into shared state: egg rotation, leg offsets and a leftward run offset. It also
 * plays two one-shot sounds. draw() reads that state, picks the egg or the hatched body from the
 * elapsed time, and kills the sprite once it is past the left edge. logic() must run between
 * draws, since draw() only reads the offsets logic() last stored.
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

public class SmallDino extends ISprite {

    public static final String TAG = "small_dino";

    /**
     * Construction time in epoch milliseconds; every phase threshold below is compared against the
     * time elapsed since it.
     */
    private final long mStartTime;
    private final static long mShakeDuration = 800;
    /**
     * Shaking begins 6000 ms after construction and lasts mShakeDuration, so it ends at 6800 ms.
     */
    private final static long mShakeTime = 6000;
    private final int mShakeDegrees = 60;
    private final static long mRunTime = 7700; // dino starts running off the screen
    private final static long mBirthTime = 7600; // dino hatches and is drawn with legs
    private final static int mLegDuration = 1000; // dino leg walk duration
    /**
     * Milliseconds the creature takes to travel one full screen width to the left once running.
     */
    private final static int SLIDE_SPEED_FACTOR = 3900;
    /**
     * From this elapsed time the cracked egg image replaces the whole one, and the crack sound
     * plays once.
     */
    private final static long mBrokeTime = 7000;

    /**
     * Leg offsets are fractions of the body width (X) and height (Y), placing each leg relative to
     * the body's top-left corner.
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
     * Largest upward leg lift in pixels, a fourteenth of the body width.
     */
    private final int mLegMaxTranslateY;
    private int mRotation;
    private final int mBodyPositionX;
    private final int mBodyPositionY;
    /**
     * Leftward offset from the start position: zero until running begins, then increasingly
     * negative.
     */
    private int mRunX;

    private int mLeftLegTransY;
    private int mRightLegTransY;

    /**
     * Guards that make each sound play a single time even though logic() runs repeatedly.
     */
    private boolean isBrokeSoundPlayed;
    private boolean isLitterBarkPlayed;

    private final SoundHelper mSoundHelper;

    public SmallDino(Context context, SoundHelper soundHelper, int positionX, int positionY) {
        super(TAG);
        this.mSoundHelper = soundHelper;
        this.mStartTime = System.currentTimeMillis();
        int width = SizeUtil.dp2px(80f);
        mWidth = width;
        mHeight = SizeUtil.dp2px(70f);
        mScreenWidth = SizeUtil.getScreenWidth();



        mEggNormal = ContextCompat.getDrawable(context, R.drawable.dino_egg);

        mEggBroke = ContextCompat.getDrawable(context, R.drawable.dino_egg_broke);

        // The egg is 0.6 of the body width wide and 0.8 of it tall; both egg images share these
        // bounds so the swap at crack time does not shift the picture.
        mEggNormal.setBounds(new Rect(0, 0, (int)(mWidth*0.6f), (int)(mWidth*0.8f)));
        mEggBroke.setBounds(new Rect(0, 0, (int)(mWidth*0.6f), (int)(mWidth*0.8f)));


        mBody = ContextCompat.getDrawable(context, R.drawable.dino_main);
        mLeftLeg = ContextCompat.getDrawable(context, R.drawable.dino_left);
        mRightLeg = ContextCompat.getDrawable(context, R.drawable.dino_right);
        Rect rect = new Rect(0, 0, width, mHeight);
        mBody.setBounds(rect);

        // Each leg is a square a quarter of the body width on a side.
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

        // Leg phase comes from the wall clock, not from the start time, so it cycles every second
        // no matter when the sprite was made.
        long lessThanSecond = System.currentTimeMillis() % mLegDuration;
        // In the first half-second the left leg rises from 0 to -max; in the second it falls back,
        // a triangle wave. The right leg is the complement, so the two always sum to -max: with
        // max 20 and 250 ms into the cycle both sit at -10, at 0 ms left is 0 and right is -20.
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
        // A sine of amplitude 30 degrees (mShakeDegrees / 2 in integer math) runs three full
        // cycles in 800 ms. At 200 ms into the shake the phase is 0.25 × 6π, so sin is -1 and the
        // angle is -30 degrees. Outside the window the egg stands upright.
        if (current > mShakeTime && current <  mShakeTime + mShakeDuration) {
            mRotation = (int)(mShakeDegrees / 2 * Math.sin(
                    (current - mShakeTime) * 1f / mShakeDuration * 2 * 3 * Math.PI));
        }

        else {
            mRotation = 0;
        }

        if (current > mRunTime) {
            // The offset grows linearly: 1950 ms after running starts it equals minus half the
            // screen width.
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
        // Elapsed time is read again here, so the phase chosen can differ slightly from the one
        // logic() used.
        long current = System.currentTimeMillis() - mStartTime;
        final int transX = mBodyPositionX + mRunX;
        final int transY = mBodyPositionY;
        // Before birth only the egg is drawn, rotated about its own centre. Body and legs take
        // over from 7600 ms, 100 ms before running begins, so the creature stands briefly in
        // place.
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
            // Legs are drawn first so the body, drawn last, covers their tops. Each leg's vertical
            // position adds the lift computed in logic().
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

        // Restoring the saved state undoes the translations and rotation so they do not carry over
        // to whatever is drawn next on the canvas.
        canvas.restore();

        // Once the left edge is more than one body width past the screen's left edge the sprite is
        // entirely off screen and is killed.
        if (transX < -mWidth) {
            kill();
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmallDino smallDino = (SmallDino) o;
        return mStartTime == smallDino.mStartTime
                && mBodyPositionX == smallDino.mBodyPositionX
                && mBodyPositionY == smallDino.mBodyPositionY;

    }

    @Override
    public int hashCode() {
        return Objects.hash(mStartTime, mBodyPositionX, mBodyPositionY);
    }
}
