/*
 * Hosts a GameView and connects its callbacks to the app. Collecting eggs shows an interstitial
 * through PhUtilsKt, and the shop, settings and premium events open a ShopFragment, the settings
 * screen or the premium offer. The fragment lifecycle drives the view: onResume resumes the game
 * and hides the premium button when a purchase is active, onPause pauses it, and onDestroy
 * destroys it. GameActivity calls isPlaying and onBackPress to decide how to handle the back key.
 */
package com.fenravo.happy.chicken.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenravo.happy.chicken.game.game.event.GameLifeCycleEvent;
import com.telriro.premiumhelper.ui.settings.Settings;

import org.greenrobot.eventbus.EventBus;

public class GameFragment extends Fragment {

    private GameView mGameView;
    private Handler mHandler;

    /**
     * Implemented below and stored in GameView.exchangeClickDelegate; GameView calls it when the
     * exchange dialog's button is tapped.
     */
    interface ExchangeClickDelegate{
        // 观看广告
        void onCollectClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the root of fragment_game are not
        // turned into layout params here.
        View view = inflater.inflate(R.layout.fragment_game,null);
        mGameView = view.findViewById(R.id.surface);
        // Set before any eggs can be collected; GameView skips the delegate whenever it is null.
        mGameView.exchangeClickDelegate = new ExchangeClickDelegate() {
            @Override
            public void onCollectClicked() {
                PhUtilsKt.INSTANCE.showInterstitialAd(requireActivity());
            }
        };

        mGameView.setEventHandler(new GameView.IGameEvent() {
            @Override
            public void onShopClick() {
                // Posts a GameLifeCycleEvent carrying true to EventBus subscribers before the shop
                // opens.
                EventBus.getDefault().post(new GameLifeCycleEvent(true));
                GameActivity activity = (GameActivity) getActivity();
                // The fragment may already be detached, which leaves the activity null. The shop
                // is added with the tag "shop" and put on the back stack so that GameActivity's
                // back handling can find it and pop it.
                if (activity != null) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(com.happy.tezeni.chick.R.anim.slide_right_in, com.happy.tezeni.chick.R.anim.slide_right_out)
                            .add(R.id.root_view, new ShopFragment(), "shop")
                            .addToBackStack("shop")
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onSettingsClick() {
                Settings.Config config = new Settings.Config.Builder(getString(R.string.ph_support_email), getString(R.string.ph_support_email_vip))
                        .build();
                PhUtilsKt.INSTANCE.openSettings(requireContext(), config);
            }

            @Override
            public void onPremiumClicked() {
                PhUtilsKt.INSTANCE.showPremiumOffering(requireActivity(), "game_screen");
            }

            @Override
            public void onTapGame() {

            }
        });
        // Main-thread handler; any callbacks still pending on it are cleared in onStop and in
        // onDestroy.
        mHandler = new Handler(Looper.getMainLooper());
        return view;
    }

    public boolean onBackPress() {
        return mGameView.onBackPress();
    }

    public boolean isPlaying() {
        return mGameView.isPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        mGameView.resume();
        // Checked on every resume, so a purchase made on another screen hides the button once the
        // player returns.
        if (PhUtilsKt.INSTANCE.hasActivePurchase()) {
            mGameView.hidePremiumButton();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mGameView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Clears pending callbacks and destroys the game before calling the superclass.
        mHandler.removeCallbacksAndMessages(null);
        mGameView.destroy();
        super.onDestroy();
    }
}
