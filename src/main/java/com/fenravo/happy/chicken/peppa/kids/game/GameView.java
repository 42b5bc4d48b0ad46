/*
 * Draws the game on a SurfaceView and hands the game work to a Director, which owns the sprites
 * and the render thread. Construction creates the Director, sets it up and starts its thread.
 * Surface callbacks resume or pause it, and touch-down positions are passed on to it. Earned coins
 * come back through callback, which posts work to the UI thread, and reach collectCoins through
 * coinListener.
 */
package com.fenravo.happy.chicken.peppa.kids.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.fenravo.happy.chicken.peppa.kids.game.game.Director;

import i.Callback;
import i.CoinInfo;
import i.CoinRunnable;
import i.LogBuilder;
import i.SoundHelper;
import i.ValueListener;

import java.util.List;

public class GameView extends SurfaceView implements View.OnTouchListener, SurfaceHolder.Callback {

    public Director director;

    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameView(Context context) {
        super(context);
        init(context);
    }

    /**
     * All three constructors route here. The Director's thread starts at once, before the surface
     * exists, and it draws nothing until lockCanvas returns a canvas.
     */
    public final void init(Context context) {
        setClickable(true);
        setOnTouchListener(this);
        setFocusableInTouchMode(true);
        getHolder().addCallback(this);

        director = new Director(getHolder());
        director.setup(context, callback);
        director.startThread();
    }

    public boolean isPlaying() {
        return director.isPlaying();
    }

    public boolean stopIfPlaying() {
        return director.stopIfPlaying();
    }

    public void pause() {
        director.pause();
    }

    public void resume() {
        director.resume();
    }

    /**
     * Receives the countdown's result with the Director's pending coin list. Only a success with
     * at least one coin posts a CoinRunnable to the UI thread, so resetGame's call with false and
     * an empty list does nothing here.
     */
    public Callback<Boolean, List<CoinInfo>> callback = new Callback<Boolean, List<CoinInfo>>() {
        @Override
        public void onResult(Boolean success, List<CoinInfo> data) {
            if (success && data.size() > 0) {
                post(new CoinRunnable(this, data));
            }
        }
    };

    /**
     * A value of true collects the pending coins at double value; false collects them at face
     * value.
     */
    public ValueListener<Boolean> coinListener = new ValueListener<Boolean>() {
        @Override
        public void onValueChanged(Boolean value) {
            director.collectCoins(value);
        }
    };

    public SoundHelper getSoundHelper() {
        return director.getSoundHelper();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The thread is normally already running from init, so this mainly clears paused. A new
        // thread starts only if the loop has stopped.
        director.startThread();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Pausing stops frames while the surface is gone and also refills the countdown, as
        // Director.pause shows.
        director.pause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only presses are handled; moves and releases are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogBuilder.start("onTouch: ")
                    .append(event.getX())
                    .append(",")
                    .append(event.getY())
                    .toString();

            if (director != null) {
                director.handleTouch((int) event.getX(), (int) event.getY());
            }
        }

        // Returning false leaves the event to the view's normal touch handling.
        return false;
    }

    public void setEventHandler(EventHandler eventHandler) {
        director.setEventHandler(eventHandler);
    }

    public interface EventHandler {
    }

    /**
     * Ends the render loop and frees the sound pool, so no effect can play after this call.
     */
    public void release() {
        director.release();
    }
}
