/*
 * Full-screen host activity that adds one GameFragment under the tag "game" and routes the back
 * key through three layers. An open shop is closed first, then a running game handles back itself,
 * and otherwise a second press within 1200 ms is needed to exit. GameFragment adds the shop with
 * the tag "shop" on the back stack, and that tag is what the first check looks for.
 */
package com.fenravo.happy.chicken.game;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class GameActivity extends AppCompatActivity {

    private long mBackTimeStamp;
    private static final long mDoubleBackExitDuration = 1200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Short-edges cutout mode only exists from Android P; on older versions the attributes are
        // written back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(params);
        setContentView(R.layout.activity_game);
        // Runs only on a first launch; after recreation the fragment manager restores the existing
        // "game" fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.root_view,new GameFragment(),"game").commitAllowingStateLoss();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(getSupportFragmentManager().findFragmentByTag("shop")!=null){
                // Pops the shop transaction and consumes the key, so the game underneath stays
                // open.
                getSupportFragmentManager().popBackStack();
                PhUtilsKt.INSTANCE.onHappyMoment(this, 500);
                return true;
            }
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("game");
            if(fragment instanceof GameFragment){
                GameFragment gameFragment = (GameFragment) fragment;
                if(gameFragment.isPlaying()){
                    gameFragment.onBackPress();
                    return true;
                }
            }
            // A second press inside the window falls through to the default back handling, which
            // finishes the activity; for example, presses at 10000 and 11100 ms are 1100 ms apart,
            // which is within 1200. A zero stamp means there was no earlier press.
            if(mBackTimeStamp!=0 && System.currentTimeMillis() - mBackTimeStamp <= mDoubleBackExitDuration){
                return super.onKeyDown(keyCode, event);
            }
            // Otherwise this press is recorded, the hint is shown and the key is consumed.
            mBackTimeStamp = System.currentTimeMillis();
            Toast.makeText(this,R.string.double_back_to_exit,Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
