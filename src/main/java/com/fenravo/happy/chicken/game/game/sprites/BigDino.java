/*
 * Animates a large dinosaur sprite built from a body and two leg drawables that stamp in place
 * and, on each egg laid, hop from a point and bark once. logic() turns wall-clock time into leg
 * offsets and jump offsets stored in fields, and draw() paints at the base position plus those
 * offsets, so logic() must run before each draw(). toPositionAndBark(), reached through layEgg(),
 * moves the base position and restarts the jump and bark clocks that logic() reads.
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

public class BigDino extends MainRole{
    public static final String TAG = "big_dino" ;

    private static final int mBlinkDuration = 4000;
    private static final int mLegDuration = 1000;
    private static final long mRunDuration = 1000;
    // 叫声触发的时间窗口
    private static final long mBarTime = 600;
    // 开始跳跃后到大恐龙叫的等待时间
    private static final long mBarkDelayTime = 1000;
    private final SoundHelper mSoundHelper;
    private final int mWidth;
    private final int mHeight;
    // 大恐龙绘图
    private final Drawable mBody;
    private final Drawable mLeftLeg;
    private final Drawable mRightLeg;

    private final int mLegMaxTranslateY;
    private int mBodyPositionX;
    private int mBodyPositionY;

    private int mLeftLegTransY;
    private int mRightLegTransY;

    private final float mLeftLegPositinY = 0.76f;
    private final float mLeftLegPositinX = 0.25f;
    private final float mRightLegPositinY = 0.75f;
    private final float mRightLegPositinX = 0.48f;
    private int mRunX;
    private int mRunY;
    private long mStartRunTime;
    private long mWaitForBarkTime;
    public static final int sEggWorth = 7;

    private boolean isBarked;
    /**
     * Legs are squares one third of the body width, and may lift by at most width/14; the start
     * position of 300,600 is in raw pixels, unlike the dp-based sizes.
     */
    public BigDino(Context context, SoundHelper soundHelper){
        super(TAG);
        mSoundHelper = soundHelper;
        mWidth = SizeUtil.dp2px(120);
        mHeight = SizeUtil.dp2px(110);

        mBody = ContextCompat.getDrawable(context, R.drawable.dino_main);
        mLeftLeg = ContextCompat.getDrawable(context, R.drawable.dino_left);
        mRightLeg = ContextCompat.getDrawable(context, R.drawable.dino_right);

        mBody.setBounds(new Rect(0, 0, mWidth, mHeight));
        mLeftLeg.setBounds(new Rect(0, 0, (int)(1f * mWidth/3), (int)(1f * mWidth/3)));
        mRightLeg.setBounds(new Rect(0, 0, (int)(1f * mWidth/3), (int)(1f * mWidth/3)));
        mLegMaxTranslateY = (int)(1f * mWidth /14);

        mBodyPositionX = 300;
        mBodyPositionY = 600;


    }

    @Override
    public void logic() {
        // The leg cycle repeats every 1000 ms: in the first half the left leg lifts linearly from
        // 0 to the maximum while the right lowers, so both offsets always add up to the maximum.
        // At 250 ms each leg is lifted by half the maximum.
        long duration = System.currentTimeMillis() % mLegDuration;
        if (duration < mLegDuration / 2){
                mLeftLegTransY = (int)(-1 * (1f * duration / (mLegDuration / 2) *  mLegMaxTranslateY));
                mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        } else {
            mLeftLegTransY = (int)(-1 * (1f *  (mLegDuration - duration)  / (mLegDuration / 2) * mLegMaxTranslateY));
            mRightLegTransY = -mLegMaxTranslateY - mLeftLegTransY;
        }

        long blinkEyesDuration = System.currentTimeMillis() % mBlinkDuration;

        // 跳跃分段：先上升，再横移，最后落下，超出奔跑时间后保持不动
        long runDuration = System.currentTimeMillis() - mStartRunTime;
        // For the first 250 ms after the restart nothing moves. At 375 ms mRunY is
        // -(125/250)*0.6*height, so the body has risen by 0.3 of its height.
        if (runDuration < mRunDuration / 4) {

        }
        else if (runDuration < mRunDuration / 2){
            mRunY = (int)-(1f * (runDuration -  mRunDuration / 4) /(mRunDuration / 4) * mHeight * 0.6f);

        } else if (runDuration < mRunDuration * 0.75){
            mRunX = (int)(1f *  (runDuration -  mRunDuration / 2)/(mRunDuration / 4) * mWidth * 0.7f);
        }  else if (runDuration < mRunDuration) {
            mRunY = (int) -(1f * ( mRunDuration - runDuration)/(mRunDuration / 4) * mHeight * 0.6f);
        }

        // Before the first restart mWaitForBarkTime is 0, so the gap is far beyond the window and
        // no bark plays. The sound plays only if some logic() call falls between 1000 and 1600 ms
        // after the restart.
        long barkDuration = System.currentTimeMillis() - mWaitForBarkTime;
        if (!isBarked && barkDuration > mBarkDelayTime && barkDuration < mBarkDelayTime + mBarTime){
            isBarked = true;
            mSoundHelper.playSound(SoundHelper.mBig);
        }
    }

    @Override
    public void draw(Canvas canvas) {

        // Legs are painted before the body so that it covers their tops. Each translate is undone
        // straight after its draw, so every part is placed from the canvas origin.
        canvas.save();
        int x = mBodyPositionX + mRunX ;
        int y = mBodyPositionY + mRunY;


        canvas.translate(x + mWidth * mLeftLegPositinX, y + mHeight * mLeftLegPositinY + mLeftLegTransY);
        mLeftLeg.draw(canvas);
        canvas.translate(-(x + mWidth * mLeftLegPositinX), -(y + mHeight * mLeftLegPositinY + mLeftLegTransY));



        canvas.translate(x + mWidth * mRightLegPositinX, y + mHeight * mRightLegPositinY + mRightLegTransY );
        mRightLeg.draw(canvas);
        canvas.translate(-(x + mWidth * mRightLegPositinX), -(y + mHeight * mRightLegPositinY + mRightLegTransY));

        canvas.translate(x, y);


        mBody.draw(canvas);
        canvas.translate(-x, -y);
        canvas.restore();
    }


    /**
     * Takes the point as the centre of the body, clears the jump offsets and the bark flag, and
     * plays the egg sound at once; the bark follows later from logic().
     */
    public void toPositionAndBark(int x, int y){
        mBodyPositionX = x - mWidth /2;
        mBodyPositionY = y - mHeight /2;

        mRunX = 0;
        mRunY = 0;
        isBarked = false;

        mStartRunTime = System.currentTimeMillis();
        mWaitForBarkTime = System.currentTimeMillis();
        mSoundHelper.playSound(SoundHelper.mDownEgg);
    }

    @Override
    public ISprite layEgg(int x, int y) {
        // 先跳过去
        toPositionAndBark(x, y);
        // 返回需要产出的小恐龙
        return new SmallDino(GlobalContext.getContext(), mSoundHelper, x, y);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BigDino bigDino = (BigDino) o;
        // sEggWorth is a static constant, so any two BigDino instances compare equal, and
        // hashCode() agrees with this.
        return sEggWorth == bigDino.getEggWorth();
    }

    @Override
    public int hashCode() {
        return Objects.hash(sEggWorth);
    }

    @Override
    public int getEggWorth() {
        return sEggWorth;
    }
}
