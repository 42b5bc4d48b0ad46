/*
 * Gives the game's render thread a canvas to draw on: each SurfaceView gets one Display holder,
 * created on the first getHolder() and tied to the view's attach state. lockCanvas hands out a
 * Canvas over a screen-sized bitmap while holding a lock, and unlockCanvasAndPost releases it and
 * counts the frame. Tests wait on that count or copy the bitmap under the same lock, so snapshot
 * never reads a frame still being drawn.
 */
package com.fenravo.happy.chicken.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Test-side stand-in display for the game (Robolectric's SurfaceView gives no canvas): the holder's
 * canvas draws into a bitmap of the screen's size, and its callbacks are called as a device calls
 * them, created and changed when the view is attached to its window, destroyed when detached.
 * Registered for every test in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
    private Display display;

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        // Created lazily so the view and displayOf both get the same holder, and the attach
        // listener is added only once.
        if (display == null) {
            display = new Display();
            realView.addOnAttachStateChangeListener(display);
        }
        return display;
    }

    public static Display displayOf(SurfaceView view) {
        // The cast holds because this shadow is registered for SurfaceView and getHolder only ever
        // returns a Display.
        return (Display) ((ShadowGameSurface) Shadow.extract(view)).getHolder();
    }

    public static class Display implements SurfaceHolder, View.OnAttachStateChangeListener {
        /**
         * Copy-on-write lets the attach and detach loops run while a callback adds or removes
         * callbacks, without a ConcurrentModificationException.
         */
        private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
        /**
         * Held from lockCanvas until unlockCanvasAndPost, so the thread that locks the canvas must
         * be the one that posts it; otherwise unlock throws IllegalMonitorStateException.
         */
        private final ReentrantLock lock = new ReentrantLock();
        private final Bitmap bitmap;
        /**
         * Posted-frame count, read and written only inside synchronized (this).
         */
        private int frames;
        /** How many coming lockCanvas() calls give no canvas, as a device does while its surface is not ready. */
        public volatile int framesToRefuse;

        Display() {
            // Sized from the system display metrics, so width() and height() match the screen the
            // test runs with.
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        }

        /** Waits until the game has posted this many more frames. */
        public void awaitFrames(int count) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10_000;
            synchronized (this) {
                // The target counts from the value at entry, so earlier frames don't count;
                // awaitFrames(2) at a count of 5 waits for 7.
                int target = frames + count;
                while (frames < target) {
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) throw new AssertionError("the game drew no frames");
                    // wait can return early, so each pass recomputes the time left and fails once
                    // the 10-second deadline has passed.
                    wait(left);
                }
            }
        }

        public int width() {
            return bitmap.getWidth();
        }

        public int height() {
            return bitmap.getHeight();
        }

        /** A copy of the last posted frame. */
        public Bitmap snapshot() {
            lock.lock();
            try {
                return bitmap.copy(Bitmap.Config.ARGB_8888, false);
            } finally {
                lock.unlock();
            }
        }

        @Override
        public Canvas lockCanvas() {
            // A refused frame returns null without taking the lock, so callers must not post after
            // a null canvas.
            if (framesToRefuse > 0) {
                framesToRefuse--;
                return null;
            }
            lock.lock();
            return new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // Unlocking first means a frame is only counted once the bitmap is free for snapshot.
            lock.unlock();
            synchronized (this) {
                frames++;
                notifyAll();
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // Each callback gets surfaceCreated and then surfaceChanged with the bitmap size; a
            // callback added after attach receives neither call.
            for (Callback callback : callbacks) {
                callback.surfaceCreated(this);
                callback.surfaceChanged(this, PixelFormat.RGBA_8888, bitmap.getWidth(), bitmap.getHeight());
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            for (Callback callback : callbacks) {
                callback.surfaceDestroyed(this);
            }
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        public Surface getSurface() {
            // No real Surface exists; drawing goes only through lockCanvas.
            return null;
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }
    }
}
