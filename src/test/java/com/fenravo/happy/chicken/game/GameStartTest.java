/*
 * Launches the game as the launcher would and checks two things about its first state: the opening
 * frame shows only the background colour outside a centred start button, and recreating the
 * activity still leaves exactly one fragment.
 */
package com.fenravo.happy.chicken.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    private GameScreen screen;

    @After
    public void tearDown() {
        if (screen != null) screen.close();
    }

    @Test
    public void firstScreenShowsOnlyTheStartButtonOnTheBackground() throws Exception {
        screen = GameScreen.launch();
        assertTrue(screen.activity.getSupportFragmentManager().findFragmentByTag("game") instanceof GameFragment);

        Bitmap frame = screen.display.snapshot();
        int background = Color.parseColor("#2DB5FD");
        int cx = frame.getWidth() / 2, cy = frame.getHeight() / 2;
        // Half the button's width and height in pixels, each widened by one so the button's border
        // pixels are not checked against the background.
        int halfW = SizeUtil.dp2px(150) / 2 + 1, halfH = SizeUtil.dp2px(141.93793f) / 2 + 1;
        // The centre pixel must differ from the background, so the loop below cannot pass on a
        // frame where nothing was drawn.
        assertNotEquals(background, frame.getPixel(cx, cy));
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                boolean inButton = Math.abs(x - cx) <= halfW && Math.abs(y - cy) <= halfH;
                if (!inButton) assertEquals("pixel " + x + "," + y, background, frame.getPixel(x, y));
            }
        }
    }

    @Test
    public void recreatedActivityKeepsOneGame() throws Exception {
        screen = GameScreen.launch();
        // A count of one after the rebuild means the restored game fragment is not joined by a
        // second, new one.
        screen.controller.recreate();
        assertEquals(1, screen.controller.get().getSupportFragmentManager().getFragments().size());
    }
}
