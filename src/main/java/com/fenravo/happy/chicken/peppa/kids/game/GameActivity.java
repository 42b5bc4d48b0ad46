/*
 * Hosts the game in a fragment inside a window that may extend into the short-edge display cutout,
 * and decides what the back key does. If a fragment tagged shop is present, back shows an
 * interstitial and then leaves the shop. Failing that, when the game fragment's exit prompt allows
 * it, back exits through the prompt after an interstitial. Otherwise back asks for a second press
 * within 1.2 seconds before passing the key on.
 */
package com.fenravo.happy.chicken.peppa.kids.game;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.happy.tezeni.chick.R;
import com.savegame.SavesRestoring;

import i.BaseActivity;
import i.GameFragment;
import i.InterstitialHelper;

public class GameActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SavesRestoring.DoSmth(this);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 允许全屏幕显示
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(params);
        setContentView(R.layout.activity_game);

        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores the tagged fragment itself, and adding it again would stack a second game.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.root_view, new GameFragment(), "game");
            ft.commitAllowingStateLoss();
        }
    }



    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    public long lastBackPressTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Check if the shop is shown
            Fragment shopFragment = getSupportFragmentManager().findFragmentByTag("shop");
            if (shopFragment != null) {
                // Show an interstitial, then leave the shop
                InterstitialHelper.get("game").show(this, new Runnable() {
                    @Override
                    public void run() {
                        GameActivity.this.getSupportFragmentManager().popBackStack();
                    }
                });
                return true;
            }

            Fragment game = getSupportFragmentManager().findFragmentByTag("game");
            // The prompt's exit runs only when canExit() agrees, and only after the interstitial's
            // completion callback.
            if (game instanceof GameFragment && ((GameFragment) game).exitPrompt.canExit()) {
                InterstitialHelper.get("game").show(this, new Runnable() {
                    @Override
                    public void run() {
                        ((GameFragment) game).exitPrompt.exit();
                    }
                });
                return true;
            }

            // Example: a press at t shows the toast and stores t. A press at t+800 ms is within
            // 1200 ms, so it skips this branch and reaches super.onKeyDown. A press at t+1500 ms
            // shows the toast again and restarts the window.
            if (lastBackPressTime == 0L || System.currentTimeMillis() - lastBackPressTime > 1200L) {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, R.string.double_back_to_exit, Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
