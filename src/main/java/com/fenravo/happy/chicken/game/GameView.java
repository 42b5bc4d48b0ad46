/*
 * SurfaceView that owns a Director and forwards surface state, touch-down coordinates, pause,
 * resume, destroy and back-key handling to it. Construction creates the Director on the surface
 * holder, loads assets with the onTimeEnd callback and starts the game before the surface exists;
 * surfaceCreated then marks the surface valid and starts the game again. When the Director reports
 * that time has ended with an exchange requested and eggs left, an ExchangeDialog is shown on the
 * UI thread. The dialog's button runs onCollectEggs, which calls the fragment's delegate and then
 * Director.collectEggs.
 */
package com.fenravo.happy.chicken.game;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.fenravo.happy.chicken.game.game.Director;
import com.fenravo.happy.chicken.game.game.SoundHelper;
import com.fenravo.happy.chicken.game.game.model.EggModel;

import java.util.List;

public class GameView extends SurfaceView implements View.OnTouchListener, SurfaceHolder.Callback {

    private static final String TAG = "GameView";
    private Director mGame;
    public GameFragment.ExchangeClickDelegate exchangeClickDelegate;

    /**
     * Posts to the view's message queue so the dialog is built on the UI thread, whatever thread
     * calls this; nothing is shown when toExchange is false or the list is empty.
     */
    public Action2<Boolean,List<EggModel>> onTimeEnd = new Action2<Boolean, List<EggModel>>() {
        @Override
        public void call(Boolean toExchange, final List<EggModel> eggs) {
            if(toExchange && eggs.size()>0){
                post(new Runnable() {
                    @Override
                    public void run() {
                        ExchangeDialog dialog = new ExchangeDialog(getContext(), eggs);
                        // Casts the context to Activity, so this view has to be inflated with an
                        // Activity context.
                        dialog.setOwnerActivity((Activity) getContext());
                        dialog.setOnCollectCallBack(onCollectEggs);
                        DialogUtils.showDialog(dialog);
                    }
                });

            }
        }
    };

    public Action1<Boolean> onCollectEggs = new Action1<Boolean>() {
        @Override
        public void call(Boolean result) {
            // The delegate runs first and then the Director receives the result; a null delegate
            // is skipped.
            if (exchangeClickDelegate != null) {
                exchangeClickDelegate.onCollectClicked();
            }
            mGame.collectEggs(result);
        }
    };


    public GameView(Context context) {
        super(context);
        init(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Shared by all three constructors; the Director is created and started here, so it exists
     * before any surface callback or touch reaches this view.
     */
    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        setOnTouchListener(this);
        setFocusableInTouchMode(true);
        getHolder().addCallback(this);
        mGame = new Director(getHolder());
        mGame.initAssets(context, onTimeEnd);
        mGame.startGame();
    }

    public boolean isPlaying() {
        return mGame.isPlaying();
    }

    public boolean onBackPress() {
        return mGame.backPress();
    }

    public SoundHelper getSoundHelper() {
        return mGame.getSoundHelper();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is forwarded, as integer pixel coordinates. Returning false leaves the
        // event to the view's own click handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.d(TAG, "onTouch: " + event.getX() + "," + event.getY());
            if (mGame != null) {
                mGame.onTouch((int) event.getX(), (int) event.getY());
            }
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mGame.setSurfaceValid(true);
        mGame.startGame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A size change only marks the surface valid again; the width and height are not passed
        // on.
        mGame.setSurfaceValid(true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Marks the surface invalid first and then pauses the Director.
        mGame.setSurfaceValid(false);
        mGame.onPause();
    }

    public void resume() {
        mGame.resume();
    }

    public void pause() {
        mGame.onPause();
    }

    public void destroy() {
        // Clears the surface flag before Director.destroy, in the same order surfaceDestroyed uses
        // before onPause.
        mGame.setSurfaceValid(false);
        mGame.destroy();
    }

    public void setEventHandler(IGameEvent eventHandler) {
        this.mGame.setEventHandler(eventHandler);
    }

    public void hidePremiumButton() {
        this.mGame.hidePremiumButton();
    }

    /**
     * Callbacks that GameFragment supplies through setEventHandler, which hands them to the
     * Director.
     */
    public interface IGameEvent {
        void onTapGame();
        void onShopClick();
        void onSettingsClick();
        void onPremiumClicked();
    }
}
