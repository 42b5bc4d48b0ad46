package com.fenravo.happy.chicken.game;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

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
