package com.fenravo.happy.chicken.game;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README), not part of the test run: starts the game under Robolectric as Android does,
 * lets it draw some frames on the stand-in display and writes the frame to a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        GameScreen screen = GameScreen.launch();
        screen.display.awaitFrames(30);
        File png = new File("target/first-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.display.snapshot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.close();
        System.out.println("First screen: " + png);
    }
}
