/*
 * Paints one chick sprite whose life is timed from the moment it is built. logic() turns elapsed
 * wall-clock time into a shake angle, a leftward slide offset, two leg offsets and one-off sounds,
 * and draw() reads those fields to paint either the egg or the walking chick. Both methods read
 * the clock themselves, so draw() picks egg or chick by its own elapsed time, while the angle and
 * slide come from the last logic() call. The sprite ends itself from draw() once it has slid far
 * enough left, which needs logic() to have been moving it.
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

/**
 * Hatching chick that BigChicken lays. The egg shakes 6000 to 6800 ms after creation, shows
 * cracked from 7000, hatches at 7600 and slides left from 7700. It kills itself once it is fully
 * off screen. SmallChicken2 is the same with its own pictures.
 */
public class SmallChicken extends ISprite {

    public static final String TAG = "small_chicken";

    /**
     * Creation time in wall-clock ms; every phase threshold is measured from it, and equals and
     * hashCode use it.
     */
    private final long mStartTime;
    private final static long mShakeDuration = 800;
    private final static long mShakeTime = 6000;
    private final int mShakeDegrees = 60;
    private final static long mRunTime = 7700; // chick starts running off the screen
    private final static long mBirthTime = 7600; // chick hatches and is drawn with legs
    private final static int mLegDuration = 1000; // chick leg walk duration
    private final static int SLIDE_SPEED_FACTOR = 3900;
    private final static long mBrokeTime = 7000;

    /**
     * Leg anchors as fractions of the body box: the left leg's top-left sits at 0.29 of the width
     * and 0.78 of the height, and the right one sits further right and a little higher, before the
     * bounce offsets are added.
     */
    private final float mLeftLegPositinY = 0.78f;
    private final float mLeftLegPositinX = 0.29f;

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
    private final int mLegMaxTranslateY;
    private int mRotation;
    private final int mBodyPositionX;
    private final int mBodyPositionY;
    private int mRunX;

    private int mLeftLegTransY;
    private int mRightLegTransY;

    private boolean isBrokeSoundPlayed;
    private boolean isLitterBarkPlayed;

    private final SoundHelper mSoundHelper;

    public SmallChicken(Context context, SoundHelper soundHelper, int positionX, int positionY) {
        this(context, soundHelper, positionX, positionY, TAG,
                R.drawable.egg, R.drawable.egg_broke, R.drawable.main, R.drawable.left, R.drawable.right);
    }

    /**
     * Lets a subclass reuse the timeline with its own tag and five drawable ids, in the order egg,
     * cracked egg, body, left leg, right leg.
     */
    protected SmallChicken(Context context, SoundHelper soundHelper, int positionX, int positionY, String tag,
                           int egg, int eggBroke, int body, int leftLeg, int rightLeg) {
        super(tag);
        this.mSoundHelper = soundHelper;
        this.mStartTime = System.currentTimeMillis();
        mWidth = SizeUtil.dp2px(80f);
        mHeight = SizeUtil.dp2px(70f);
        mScreenWidth = SizeUtil.getScreenWidth();

        mEggNormal = ContextCompat.getDrawable(context, egg);
        mEggBroke = ContextCompat.getDrawable(context, eggBroke);
        // Egg bounds are 0.6 × 0.8 of the sprite width.
        mEggNormal.setBounds(new Rect(0, 0, (int)(mWidth*0.6f), (int)(mWidth*0.8f)));
        mEggBroke.setBounds(new Rect(0, 0, (int)(mWidth*0.6f), (int)(mWidth*0.8f)));

        mBody = ContextCompat.getDrawable(context, body);
        mLeftLeg = ContextCompat.getDrawable(context, leftLeg);
        mRightLeg = ContextCompat.getDrawable(context, rightLeg);
        mBody.setBounds(new Rect(0, 0, mWidth, mHeight));
        mLeftLeg.setBounds(new Rect(0, 0, (int)(mWidth * 1f / 4f), (int)(mWidth * 1f / 4f)));
        mRightLeg.setBounds(new Rect(0, 0, (int)(mWidth * 1f / 4f), (int)(mWidth * 1f / 4f)));
        // A fourteenth of the sprite width, truncated: for a width of 280 px it is 20, so each leg
        // lifts at most 20 px.
        mLegMaxTranslateY = (int)(mWidth * 1f / 14);

        this.mBodyPositionX = positionX;
        this.mBodyPositionY = positionY;

        enable();
    }

    @Override
    public void logic() {
        // The wall clock keeps all sprites' legs in the same phase.
        long lessThanSecond = System.currentTimeMillis() % mLegDuration;
        // Gives a triangle wave over each 1000 ms: the left leg rises linearly to full lift at 500
        // ms and falls back by 1000. With a 20 px bounce, both 250 ms and 750 ms give -10.
        if (lessThanSecond < mLegDuration / 2) {
            mLeftLegTransY = (int) -(lessThanSecond * 1f / (mLegDuration / 2) * mLegMaxTranslateY);
        } else {
            mLeftLegTransY = (int) -((mLegDuration - lessThanSecond) * 1f /
                    (mLegDuration / 2) * mLegMaxTranslateY);
        }
        // The right leg mirrors the left, so the two offsets always sum to minus the bounce: left
        // 0 puts the right at full lift, and left -20 puts it at 0.
        mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;

        long current = System.currentTimeMillis() - mStartTime;
        // The strict bounds keep the angle at zero at exactly 6000 and 6800 ms. At 6200 ms, a
        // quarter of the shake, the sine's argument is 1.5π, so the angle is -30.
        if (current > mShakeTime && current <  mShakeTime + mShakeDuration) {
            // three swings of 30 degrees that end at zero
            mRotation = (int)(mShakeDegrees / 2 * Math.sin(
                    (current - mShakeTime) * 1f / mShakeDuration * 2 * 3 * Math.PI));
        } else {
            mRotation = 0;
        }

        // mRunX stays 0 until 7700 ms. On a 1080 px screen, 9650 ms (1950 ms later) gives -540,
        // half the screen to the left.
        if (current > mRunTime) {
            // one screen width per 3900 ms
            mRunX = -(int)((current - mRunTime) * 1f / SLIDE_SPEED_FACTOR * mScreenWidth);
        }

        // Each flag is set on the first logic() call past its threshold, so that sound fires once.
        // The crack plays at 7000 ms, when draw() switches to the cracked egg.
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
        // Restore undoes the egg's translate and rotate, and also the body's final translate,
        // which has no matching negative.
        canvas.save();
        long current = System.currentTimeMillis() - mStartTime;
        final int transX = mBodyPositionX + mRunX;
        final int transY = mBodyPositionY;
        // The egg phase ends at 7600 ms, before the slide begins at 7700, so transX is still the
        // starting X here and the egg never moves sideways.
        if (current < mBirthTime) {
            canvas.translate(transX, transY);
            // Rotates about the egg's center.
            canvas.rotate(mRotation, this.mEggNormal.getBounds().width() / 2,
                    this.mEggNormal.getBounds().height() / 2);
            if (current < mBrokeTime) {
                mEggNormal.draw(canvas);
            } else {
                mEggBroke.draw(canvas);
            }
        } else {
            // Legs are drawn before the body, so the body covers their tops. Each translate is
            // undone by its exact negative, so the next piece starts from the saved origin.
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
        }
        canvas.restore();

        // Tested on the slid X after restore: the body is mWidth wide, so below -mWidth it is
        // wholly off the left edge. A chick placed left of -mWidth ends on its first draw.
        if (transX < -mWidth) {
            kill();
        }
    }

    /**
     * Two chicks are equal only if they are of the same class and were made in the same
     * millisecond at the same point, so a hash-based set keeps one of such twins. A subclass
     * instance never equals a SmallChicken.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmallChicken that = (SmallChicken) o;
        return mStartTime == that.mStartTime
                && mBodyPositionX == that.mBodyPositionX
                && mBodyPositionY == that.mBodyPositionY;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mStartTime, mBodyPositionX, mBodyPositionY);
    }
}
