/*
 * Tests the in-game shop: buying a locked bird, refusing when coins are short, selecting an
 * unlocked bird, closing with back, and keeping progress across a restart. Each test seeds coins
 * in CommonPreference before launch, starts a round, taps the shop icon and works on the shop
 * fragment's RecyclerView. It then reads the results from the preferences, the list rows and the
 * game's private fields through GameScreen.field.
 */
package com.fenravo.happy.chicken.game;

import static com.fenravo.happy.chicken.game.GameScreen.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravo.happy.chicken.game.game.MainCountDown;
import com.fenravo.happy.chicken.game.game.sprites.BigChicken2;
import com.fenravo.happy.chicken.game.game.sprites.BigDuck;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private GameScreen screen;

    @After
    public void tearDown() {
        if (screen != null) screen.close();
    }

    /**
     * Coins are stored before launch so the game reads them as it starts.
     */
    private GameScreen playWithCoins(int coins) throws Exception {
        CommonPreference.putInt(context, "key_game_coin", coins);
        screen = GameScreen.launch();
        screen.startRound();
        return screen;
    }

    private RecyclerView openShop() throws Exception {
        // The shop icon is 70dp wide with a 12dp right margin and sits 16dp below the status bar;
        // the tap lands a third of the way down it.
        int size = SizeUtil.dp2px(70);
        screen.tap(screen.display.width() - SizeUtil.dp2px(12) - size / 2,
                SizeUtil.dp2px(16) + SizeUtil.getStatusBarHeight(screen.activity) + size / 3);
        // Runs the fragment transaction posted by the tap, so the shop fragment exists before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View shop = screen.activity.getSupportFragmentManager().findFragmentByTag("shop").requireView();
        return shop.findViewById(R.id.list);
    }

    private View item(RecyclerView list, int position) {
        // The row must already have a view holder; otherwise findViewHolderForAdapterPosition
        // returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapItem(RecyclerView list, int position) {
        item(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(RecyclerView list, int position, int id) {
        return item(list, position).findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void closeShop(RecyclerView list) throws Exception {
        ((View) list.getParent()).findViewById(R.id.icon_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the game to handle the events from closing the shop before its sprites are
        // checked.
        screen.settle();
    }

    private Object role() {
        return field(screen.director(), "spriteMainRole");
    }

    @Test
    public void buyingALockedBirdPaysUnlocksAndSwapsIt() throws Exception {
        playWithCoins(1000);
        RecyclerView list = openShop();
        // Opening the shop pauses the game.
        assertTrue((Boolean) field(screen.director(), "isGamePause"));
        // Eight birds: row 0 is the current bird and row 1 is locked at a price of 600.
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(shown(list, 0, R.id.item_checked));
        assertTrue(shown(list, 1, R.id.item_price_container));
        assertEquals("600", ((android.widget.TextView) item(list, 1).findViewById(R.id.item_coin)).getText().toString());

        tapItem(list, 1);
        // 1000 − 600 leaves 400 coins; the bird is stored as unlocked under its tag plus "-unlock"
        // and becomes the current role.
        assertEquals(400, CommonPreference.getInt(context, "key_game_coin", 0));
        assertTrue(CommonPreference.getBoolean(context, "big_chicken_2-unlock", false));
        assertEquals("big_chicken_2", CommonPreference.getString(context, "current_role", null));
        assertTrue(shown(list, 1, R.id.item_checked));
        assertFalse(shown(list, 0, R.id.item_checked));
        // The on-screen coin counter shows the same 400 as the stored value.
        assertEquals(400, screen.coinCounter());

        closeShop(list);
        assertTrue(role() instanceof BigChicken2);
        // The tap at (60, 300) lays an egg, and with the new bird the first egg is worth 2 coins.
        screen.tap(60, 300);
        screen.settle();
        assertEquals(2, screen.eggs().get(0).coin);
    }

    @Test
    public void tooFewCoinsBuysNothing() throws Exception {
        // 599 is one coin short of the 600 price.
        playWithCoins(599);
        RecyclerView list = openShop();
        tapItem(list, 1);

        assertEquals(context.getString(R.string.coin_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals(599, CommonPreference.getInt(context, "key_game_coin", 0));
        assertFalse(CommonPreference.contains(context, "big_chicken_2-unlock"));
        // Neither the unlock flag nor the role key is written, not even as false or empty.
        assertFalse(CommonPreference.contains(context, "current_role"));
        assertTrue(shown(list, 1, R.id.item_price_container));
    }

    @Test
    public void tappingAnUnlockedBirdSelectsIt() throws Exception {
        // Marks big_duck as unlocked before launch, so row 2 shows no price.
        CommonPreference.putBoolean(context, "big_duck-unlock", true);
        playWithCoins(50);
        RecyclerView list = openShop();
        assertFalse(shown(list, 2, R.id.item_price_container));

        tapItem(list, 2);
        assertEquals("big_duck", CommonPreference.getString(context, "current_role", null));
        // Selecting an unlocked bird costs nothing, so the 50 coins stay.
        assertEquals(50, CommonPreference.getInt(context, "key_game_coin", 0));
        assertTrue(shown(list, 2, R.id.item_checked));

        closeShop(list);
        assertTrue(role() instanceof BigDuck);
    }

    @Test
    public void backClosesTheShopAndTheGameResumes() throws Exception {
        playWithCoins(0);
        // This tap before opening the shop sets the countdown running, so its pause and resume can
        // be checked.
        screen.tap(60, 300);
        screen.settle();
        openShop();
        MainCountDown countDown = field(screen.director(), "spriteMainCountDown");
        assertTrue(countDown.isPause);

        // The back key reaches the activity, which removes the shop and keeps running, as the last
        // assertion checks.
        screen.back();
        screen.settle();
        assertNull(screen.activity.getSupportFragmentManager().findFragmentByTag("shop"));
        assertFalse(countDown.isPause);
        assertTrue(countDown.isStart);
        assertTrue(screen.view.isPlaying());
        assertFalse(screen.activity.isFinishing());
    }

    @Test
    public void progressIsThereAfterARestart() throws Exception {
        playWithCoins(1000);
        RecyclerView list = openShop();
        tapItem(list, 1);
        closeShop(list);
        // Closing destroys the activity, so the next launch must rebuild the role and coins from
        // stored state alone.
        screen.close();

        screen = GameScreen.launch();
        // The bought bird is already the role before startRound.
        assertTrue(role() instanceof BigChicken2);
        assertEquals(400, screen.coinCounter());
        screen.startRound();
        list = openShop();
        assertTrue(shown(list, 1, R.id.item_checked));
        assertFalse(shown(list, 1, R.id.item_price_container));
    }
}
