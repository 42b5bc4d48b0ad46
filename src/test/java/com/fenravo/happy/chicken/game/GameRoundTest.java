/*
 * Drives whole rounds of the egg game through the GameScreen harness: starting, laying eggs by
 * tapping, hatchlings running off, the end-of-round exchange dialog, back handling, the hatchling
 * cap, pause, and a refused canvas frame. The sprites time themselves with
 * System.currentTimeMillis, so several tests sleep in real time and take seconds each. Private
 * state is read by field name through field().
 */
package com.fenravo.happy.chicken.game;

import static com.fenravo.happy.chicken.game.GameScreen.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.fenravo.happy.chicken.game.game.ISprite;
import com.fenravo.happy.chicken.game.game.MainCountDown;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {
    private GameScreen screen;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh screen, which tearDown closes.
        screen = GameScreen.launch();
    }

    @After
    public void tearDown() {
        screen.close();
    }

    private MainCountDown countDown() {
        return field(screen.director(), "spriteMainCountDown");
    }

    private int eggCounter() {
        // The egg icon's counter counts lays, not living hatchlings.
        return field(field(screen.director(), "spriteMainIconEgg"), "mEggNum");
    }

    private boolean played(int sound) {
        Object soundHelper = field(screen.director(), "mSoundHelper");
        // A sound counts as played when the director's SoundPool played that raw resource.
        return shadowOf((android.media.SoundPool) field(soundHelper, "mSoundPool")).wasResourcePlayed(sound);
    }

    @Test
    public void tapOnStartButtonStartsTheRound() throws Exception {
        screen.startRound();

        assertTrue(screen.view.isPlaying());
        // After start, the big chicken is the main role and the start icon is no longer listed.
        assertEquals(Arrays.asList("big_chicken", "icon_egg", "main_countdown", "icon_coin", "icon_shop",
                "icon_settings", "icon_premium"), screen.tags(true, ""));
        // The countdown shows a full minute but does not run until the first egg is laid.
        assertEquals("01:00", countDown().formatTime());
        assertFalse(countDown().isStart);
    }

    @Test
    public void eachTapLaysAnEggThatHatchesAndRunsOff() throws Exception {
        screen.startRound();
        screen.tap(60, 300);
        screen.settle();

        assertEquals(Arrays.asList("small_chicken"), screen.tags(true, "small_"));
        assertEquals(1, eggCounter());
        assertEquals(1, screen.eggs().size());
        // A BigChicken egg is worth 1 coin.
        assertEquals(1, screen.eggs().get(0).coin);
        assertTrue(countDown().isStart);
        assertTrue(played(R.raw.down_egg));

        // 10.5 s covers cracking at 7.0 s, hatching at 7.6 s, running from 7.7 s and sliding past
        // the left edge, after which the hatchling kills itself.
        Thread.sleep(10_500);
        assertEquals(new ArrayList<String>(), screen.tags(false, "small_"));
        assertTrue(played(R.raw.egg_broke));
        assertTrue(played(R.raw.litter));
        // The egg count stays at 1 after the hatchling is gone.
        assertEquals(1, eggCounter());
    }

    @Test
    public void endOfRoundTradesTheEggsForCoins() throws Exception {
        screen.startRound();
        screen.tap(60, 300);
        screen.tap(80, 320);
        screen.settle();

        // Waits up to 70 s of real time, just over the one-minute countdown. It keeps pumping the
        // main looper so the end-of-round dialog can be shown.
        long deadline = System.currentTimeMillis() + 70_000;
        Dialog dialog;
        while ((dialog = ShadowDialog.getLatestDialog()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(dialog instanceof ExchangeDialog && dialog.isShowing());
        Context context = screen.activity;
        // The text is formatted with the egg count and the coin total: two eggs worth 1 each give
        // 2 and 2.
        assertEquals(context.getString(R.string.exchange_tips, 2, 2),
                ((TextView) dialog.findViewById(R.id.popup_txt)).getText().toString());

        ShadowLog.clear();
        dialog.findViewById(R.id.popup_btn_common).performClick();
        // Confirming adds the coins, empties the egg counter and list, and requests an
        // interstitial.
        assertEquals(2, screen.coinCounter());
        assertEquals(0, eggCounter());
        assertTrue(screen.eggs().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("PremiumHelper").stream()
                .anyMatch(log -> log.msg.equals("showInterstitialAd(GameActivity, null)")));
        // The coin total is stored after a delay; 600 ms of looper time lets it reach
        // "key_game_coin".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, CommonPreference.getInt(context, "key_game_coin", 0));
    }

    @Test
    public void roundEndingWithNoEggsShowsNoDialog() {
        // Calling the end-of-time callback directly with an empty egg list must show no dialog.
        screen.view.onTimeEnd.call(true, new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backWhilePlayingStopsTheRound() throws Exception {
        screen.startRound();
        screen.tap(60, 300);
        screen.settle();

        // Back while playing resets the round instead of leaving: eggs, hatchlings and the
        // countdown are cleared and the start icon returns.
        screen.back();
        screen.settle();
        assertFalse(screen.view.isPlaying());
        assertTrue(screen.eggs().isEmpty());
        assertEquals(new ArrayList<String>(), screen.tags(false, "small_"));
        assertEquals(Arrays.asList("icon_start"), screen.tags(true, ""));
        assertFalse(countDown().isStart);
        assertEquals("01:00", countDown().formatTime());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.activity.isFinishing());
    }

    @Test
    public void backWhenIdleAsksAgainThenLeaves() {
        // The first back while idle only shows the toast; a second back exits.
        screen.back();
        assertEquals(screen.activity.getString(R.string.double_back_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.activity.isFinishing());

        screen.back();
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void pastOneHundredHatchlingsTheOldestIsDropped() throws Exception {
        screen.startRound();
        screen.tap(60, 300);
        screen.settle();
        ISprite first = screen.sprites().get(screen.sprites().size() - 1);
        // Together with the first tap, this makes 110 lays, spread across x positions 60 to 109.
        for (int i = 0; i < 109; i++) {
            screen.tap(60 + i % 50, 300);
        }
        screen.settle();

        assertEquals(110, eggCounter());
        // Past 100 hatchlings the oldest is dropped, so 101 remain while the egg counter still
        // counts all 110 lays.
        assertEquals(101, screen.tags(false, "small_").size());
        assertFalse(screen.sprites().contains(first));
    }

    @Test
    public void countDownDoesNotRunWhileTheGameIsPaused() throws Exception {
        screen.startRound();
        screen.tap(60, 300);
        screen.settle();

        screen.controller.pause();
        Thread.sleep(2_200);
        screen.controller.resume();
        screen.settle();
        // After a 2.2 s pause the clock still reads at least 00:59, so paused time was not
        // counted. The string comparison works because the format is fixed as MM:SS.
        assertTrue(countDown().formatTime(), countDown().formatTime().compareTo("00:59") >= 0);
    }

    @Test
    public void gameAnswersTapsAfterAFrameWithoutCanvas() throws Exception {
        // The display refuses one canvas frame; taps must still start a round afterwards.
        screen.display.framesToRefuse = 1;
        Thread.sleep(100);
        screen.startRound();
        assertTrue(screen.view.isPlaying());
    }
}
