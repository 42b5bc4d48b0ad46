package com.fenravo.happy.chicken.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fenravo.happy.chicken.game.game.ISprite;
import com.fenravo.happy.chicken.game.game.model.EggModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Queue;

/**
 * Starts the game as Android does (the manifest's Application, then the launcher intent) and
 * drives it through its own views: taps reach GameView.onTouch, frames draw on the stand-in
 * display.
 */
public class GameScreen {
    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;
    public final GameView view;
    public final ShadowGameSurface.Display display;

    public GameScreen(ActivityController<GameActivity> controller) throws InterruptedException {
        this.controller = controller;
        activity = controller.get();
        view = activity.findViewById(R.id.surface);
        display = ShadowGameSurface.displayOf(view);
        display.awaitFrames(2);
    }

    public static GameScreen launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (!GameActivity.class.getName().equals(launcher.getComponent().getClassName())) {
            throw new AssertionError("the launcher starts " + launcher.getComponent());
        }
        return new GameScreen(Robolectric.buildActivity(GameActivity.class, launcher).setup());
    }

    public void tap(int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public Object director() {
        return field(view, "mGame");
    }

    /** Taps the start button and waits until the round has started. */
    public void startRound() throws InterruptedException {
        tap(display.width() / 2, display.height() / 2);
        settle();
    }

    /** Waits until the game has handled every queued event and drawn a frame after that. */
    public void settle() throws InterruptedException {
        Queue<?> events = field(director(), "queueGameEvents");
        long deadline = System.currentTimeMillis() + 10_000;
        while (!events.isEmpty()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("the game handles no events");
            display.awaitFrames(1);
        }
        display.awaitFrames(2);
    }

    /** The sprites in the game's set, read while the render thread may change it. */
    public List<ISprite> sprites() {
        Collection<ISprite> set = field(director(), "setSprites");
        while (true) {
            try {
                return new ArrayList<>(set);
            } catch (ConcurrentModificationException e) {
                // the render thread changed the set: read again
            }
        }
    }

    public List<String> tags(boolean enabledOnly, String prefix) {
        List<String> tags = new ArrayList<>();
        for (ISprite sprite : sprites()) {
            if ((!enabledOnly || sprite.isEnable()) && sprite.tag.startsWith(prefix)) tags.add(sprite.tag);
        }
        return tags;
    }

    /** Presses and releases the back key on the activity, as a device delivers it. */
    public void back() {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public List<EggModel> eggs() {
        return field(director(), "mEggs");
    }

    public int coinCounter() {
        return field(field(director(), "spriteMainIconCoin"), "mCoin");
    }

    public void close() {
        controller.pause().stop().destroy();
    }

    /** Reads a private field of the game's own classes. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }
}
