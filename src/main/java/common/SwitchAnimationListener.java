package common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quaravia.ui.guide.view.GuidePanel;

/**
 * Once the guide's switch has moved, plays the guide again after a short pause, unless the panel
 * was stopped meanwhile.
 */
public class SwitchAnimationListener extends AnimatorListenerAdapter {
    private static final long REPLAY_DELAY = 1000;
    private final GuidePanel panel;

    public SwitchAnimationListener(GuidePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (panel.stopped) {
            return;
        }
        panel.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!panel.stopped) {
                    panel.playGuideAnimation();
                }
            }
        }, REPLAY_DELAY);
    }
}
