/*
 * A main role that follows taps. Each layEgg call centres the body on the tap, plays the drop
 * sound, restarts the hop and cluck timers and returns a new hatchling sprite. logic() is meant to
 * run before each draw(): it recomputes the leg offsets from the wall clock and the hop offsets
 * from the time of the last lay. draw() only reads those offsets. Subclasses pass their own tag
 * and drawables to the protected constructor and override layEgg and getEggWorth.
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

/**
 * The first main role, worth 1 per egg; each egg it lays spawns a SmallChicken. BigChicken2 and
 * BigAlien are drawn and move the same way with their own pictures.
 */
public class BigChicken extends MainRole {
    public static final String TAG = "big_chicken";
    protected final SoundHelper mSoundHelper;
    private final Drawable mBody;
    private final Drawable mLeftLeg, mRightLeg;
    private final int mWidth, mHeight;

    /**
     * Leg anchors are fractions of the body size: the left leg sits 29% across, the right leg 55%
     * across, and both sit 78% down.
     */
    private final float mLeftLegPositinX = 0.29f, mLeftLegPositinY = 0.78f;
    private final float mRightLegPositinX = 0.55f, mRightLegPositinY = 0.78f;
    /**
     * The largest lift of a leg is width/14. For example, a 360 px wide body gives 25 px.
     */
    private final int mLegMaxTranslateY;
    private int mLeftLegTransY, mRightLegTransY;
    private final static int mLegDuration = 1000;

    private static final long mBarTime = 600;
    private static final long mBarkDelayTime = 1000;
    /**
     * This holds the time of the last lay. Because it starts at 0, before any lay the elapsed time
     * is far past the 1000–1600 ms window, so no cluck plays.
     */
    private long mWaitForBarkTime;

    private boolean isBarked;

    /**
     * This is the body's top-left corner in pixels. It stays at 300, 600 until the first lay moves
     * it.
     */
    private int mBodyPositionX, mBodyPositionY;
    private final static long mRunDuration = 1000;
    /**
     * This starts at 0, so before the first lay the elapsed time exceeds 1000 ms and no hop branch
     * changes mRunX or mRunY.
     */
    private long mStartRunTime;
    private int mRunX, mRunY;

    public final static int sEggWorth = 1;

    public BigChicken(Context context, SoundHelper soundHelper) {
        this(context, soundHelper, TAG, R.drawable.main, R.drawable.left, R.drawable.right);
    }

    protected BigChicken(Context context, SoundHelper soundHelper, String tag, int body, int leftLeg, int rightLeg) {
        super(tag);
        mSoundHelper = soundHelper;
        mWidth = SizeUtil.dp2px(120);
        mHeight = SizeUtil.dp2px(110);

        mBody = ContextCompat.getDrawable(context, body);
        mLeftLeg = ContextCompat.getDrawable(context, leftLeg);
        mRightLeg = ContextCompat.getDrawable(context, rightLeg);

        mBody.setBounds(new Rect(0, 0, mWidth, mHeight));
        // Each leg is a square whose side is a quarter of the body width.
        mLeftLeg.setBounds(new Rect(0, 0, (int)(mWidth *1.f / 4), (int)(mWidth *1.f / 4)));
        mRightLeg.setBounds(new Rect(0, 0, (int)(mWidth *1.f / 4), (int)(mWidth *1.f / 4)));
        mLegMaxTranslateY = (int)(mWidth * 1.f / 14);
        mBodyPositionX = 300;
        mBodyPositionY = 600;
    }

    @Override
    public void logic() {
        // The legs step in opposite phase over each 1000 ms cycle.
        long legTime = System.currentTimeMillis() % mLegDuration;
        if (legTime < mLegDuration / 2) {
            // The left leg follows a triangle wave from 0 down to -max and back. At legTime 250 it
            // is -max/2; at 500 it is -max; near 1000 it returns to 0.
            mLeftLegTransY =(int) -( legTime * 1.f / (mLegDuration / 2) * mLegMaxTranslateY);
        } else {
            mLeftLegTransY =(int) -( (mLegDuration - legTime) * 1.f / (mLegDuration / 2) * mLegMaxTranslateY);
        }
        // The right leg mirrors the left, and the two offsets always sum to -max. When the left
        // leg is at 0 the right is fully raised, so they alternate.
        mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;

        // hop up, move right, then drop back down
        long t = System.currentTimeMillis() - mStartRunTime;
        // For the first 250 ms the body waits in place. From 250 to 500 ms it rises to 0.6 of its
        // height; at t = 375, mRunY is -0.3 × height. From 500 to 750 ms it moves right up to 0.7
        // of its width. From 750 to 1000 ms it drops back. After 1000 ms no branch runs, so the
        // offsets keep their last values until the next lay.
        if (t < mRunDuration / 4) {
        } else if (t < mRunDuration / 2) {
            mRunY = -(int) ((t - (mRunDuration / 4)) * 1.f / (mRunDuration / 4) * mHeight * 0.6f);
        } else if (t < mRunDuration * 3 / 4) {
            mRunX = (int) ((t - (mRunDuration / 2)) * 1.f / (mRunDuration / 4) * mWidth * 0.7f);
        } else if (t < mRunDuration) {
            mRunY = -(int) ((mRunDuration - t) * 1.f / (mRunDuration / 4) * mHeight * 0.6f);
        }
        // one cluck per lay, on the first frame 1000 to 1600 ms after it
        t = System.currentTimeMillis() - mWaitForBarkTime;
        // The cluck plays only if a frame runs in this 600 ms window; a frame that lands later
        // does not play it for this lay.
        if (!isBarked && t > mBarkDelayTime && t < mBarkDelayTime + mBarTime) {
            isBarked = true;
            mSoundHelper.playSound(SoundHelper.mBig);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Legs are drawn first so the body covers their tops.
        canvas.save();
        int translateBodyX = mBodyPositionX + mRunX;
        int translateBodyY = mBodyPositionY + mRunY;
        // Each translate is undone by its exact negative, so the next leg and the body start again
        // from the saved origin. save/restore brackets the whole sequence.
        canvas.translate(translateBodyX + mWidth * mLeftLegPositinX, translateBodyY + mHeight * mLeftLegPositinY + mLeftLegTransY);
        mLeftLeg.draw(canvas);
        canvas.translate(-(translateBodyX + mWidth * mLeftLegPositinX), -(translateBodyY + mHeight * mLeftLegPositinY+ mLeftLegTransY));
        canvas.translate(translateBodyX + mWidth * mRightLegPositinX, translateBodyY + mHeight * mRightLegPositinY + mRightLegTransY);
        mRightLeg.draw(canvas);
        canvas.translate(-(translateBodyX + mWidth * mRightLegPositinX), -(translateBodyY + mHeight * mRightLegPositinY+ mRightLegTransY));

        canvas.translate(translateBodyX, translateBodyY);
        mBody.draw(canvas);
        canvas.restore();
    }

    public void toPositionAndBark(int x, int y) {
        // Centres the body on (x, y) and restarts the hop and the cluck.
        mBodyPositionX = x - mWidth / 2;
        mBodyPositionY = y - mHeight / 2;
        mRunX = 0;
        mRunY = 0;
        isBarked = false;
        // Both timers start at the same instant: the hop runs 0–1000 ms after the lay and the
        // cluck is due 1000–1600 ms after it.
        mStartRunTime = System.currentTimeMillis();
        mWaitForBarkTime = System.currentTimeMillis();
        // The drop sound plays at once on the lay, while the cluck comes later from logic().
        mSoundHelper.playSound(SoundHelper.mDownEgg);
    }

    @Override
    public ISprite layEgg(int x, int y) {
        // The hatchling gets the raw tap point, not the body's top-left corner.
        toPositionAndBark(x, y);
        return new SmallChicken(GlobalContext.getContext(), mSoundHelper, x, y);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The worth is fixed per class, so two roles of one class are equal.
        return getEggWorth() == ((BigChicken) o).getEggWorth();
    }

    @Override
    public int hashCode() {
        // The hash uses only the egg worth, so it agrees with equals: roles of the same class
        // share one hash.
        return Objects.hash(getEggWorth());
    }

    @Override
    public int getEggWorth() {
        // Static fields are not overridden. Each subclass must therefore override this method to
        // report its own constant.
        return sEggWorth;
    }
}
