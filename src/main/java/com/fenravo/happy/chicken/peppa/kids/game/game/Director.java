/*
 * Runs the game scene: it owns the sprite list, a render thread that updates and draws the sprites
 * on the surface, the sound effects and the coins earned in a round. setup must run first, because
 * the loop, touch handling and sprite lookups depend on the sprites it creates and on the ready
 * flag. The render thread walks the sprites while the UI thread and EventBus subscribers add,
 * remove or hide them, so every pass over the list holds its lock. A round starts with a tap on
 * the start icon, and the first egg starts a countdown of 60. resetGame returns the scene to the
 * start screen, and collectCoins banks the round's egg coins.
 */
package com.fenravo.happy.chicken.peppa.kids.game.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.annotation.Keep;

import com.happy.tezeni.chick.R;
import com.fenravo.happy.chicken.peppa.kids.game.GameView;

import i.AppUtils;
import i.BackgroundPaint;
import i.Callback;
import i.CoinIconSprite;
import i.CoinInfo;
import i.CountdownSprite;
import i.EggCounterSprite;
import i.GameEvents;
import i.GameFragment;
import i.InterstitialHelper;
import i.InterstitialManager;
import i.MainRoleSprite;
import i.PauseEvent;
import i.RoleEvent;
import i.ShopIconSprite;
import i.SoundHelper;
import i.Sprite;
import i.StartIconSprite;
import i.ValueListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 *     游戏场景调度管理器
 * </pre>
 */
public class Director implements Runnable {

    public Context context;
    public GameView.EventHandler eventHandler;
    public SoundHelper soundHelper;
    public Handler mainHandler;

    public BackgroundPaint backgroundPaint;

    /**
     * Draw order: earlier entries are drawn first and so appear beneath later ones. Every access
     * goes through this list's own monitor.
     */
    public final List<Sprite> sprites = new ArrayList<>();
    /**
     * Coins earned by eggs in the current round; collectCoins and resetGame empty it.
     */
    public final List<CoinInfo> coins = new ArrayList<>();
    public final SurfaceHolder surfaceHolder;
    /**
     * These are volatile because the UI thread sets them while the render thread reads them in its
     * loop.
     */
    public volatile boolean paused, running;
    public Callback<Boolean, List<CoinInfo>> callback;
    /**
     * Set at the end of setup, so the loop and handleTouch ignore the scene until all sprites
     * exist.
     */
    public boolean ready;


    public Director(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        // The matching unregister call is in release().
        EventBus.getDefault().register(this);
    }

    /**
     * 场景初始化入口
     */
    public void setup(Context context, Callback<Boolean, List<CoinInfo>> callback) {
        this.context = context;
        this.callback = callback;
        this.soundHelper = new SoundHelper();

        // load sound effects
        SoundHelper.bigSound = soundHelper.soundPool.load(context, R.raw.big, 1);
        // Each load returns a sound ID that is kept in a static SoundHelper field, so a later
        // setup overwrites the earlier IDs.
        SoundHelper.downEggSound = soundHelper.soundPool.load(context, R.raw.down_egg, 1);
        SoundHelper.eggBrokeSound = soundHelper.soundPool.load(context, R.raw.egg_broke, 1);
        SoundHelper.litterSound = soundHelper.soundPool.load(context, R.raw.litter, 1);
        SoundHelper.goldSound = soundHelper.soundPool.load(context, R.raw.gold, 1);

        // set background
        backgroundPaint = new BackgroundPaint(Color.parseColor("#2DB5FD"));

        // set main chick
        SharedPreferences preferences = AppUtils.appContext.getSharedPreferences("global-conf", Context.MODE_PRIVATE);
        // The saved role name chooses which main sprite is built, defaulting to big_chicken when
        // none is saved.
        String role = preferences.getString("current_role", "big_chicken");
        sprites.add(MainRoleSprite.create(context, soundHelper, role));

        // set start icon
        sprites.add(new StartIconSprite(context));

        // set eggs count Icon
        sprites.add(new EggCounterSprite(context));

        // set Countdown icon
        sprites.add(new CountdownSprite(context, new ValueListener<Boolean>() {
            @Override
            public void onValueChanged(Boolean value) {
                // When the countdown reports, the result and the pending coins go to the view's
                // callback.
                Director.this.callback.onResult(value, Director.this.coins);
            }
        }));
        sprites.add(new CoinIconSprite(context));
        sprites.add(new ShopIconSprite(context));
        
        mainHandler = new Handler(Looper.getMainLooper());
        ready = true;
    }

    public void release() {
        // Clearing running ends the render loop after its current pass. The sound pool is released
        // and nulled, so soundHelper cannot play afterwards.
        paused = true;
        running = false;
        soundHelper.soundPool.release();
        soundHelper.soundPool = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理生命周期变化,进入前后台
     */
    @Keep
    @Subscribe
    public void lifeCycle(PauseEvent event) {
        if (event.paused) {
            pause();
        } else {
            resume();
        }
    }

    /**
     * 每帧最短间隔(毫秒)
     */
    private final long MIN_FRAME_INTERVAL = 15;
    /**
     * 用于帧率控制
     */
    public long lastFrameTime;

    @Override
    public void run() {
        while (running) {
            // Example: last frame at 1000 ms and now 1006 ms gives a wait of 9 ms, which caps the
            // rate near 66 frames per second; a frame already older than 15 ms draws at once.
            long waitTime = MIN_FRAME_INTERVAL - (System.currentTimeMillis() - lastFrameTime);
            if (waitTime > 0L) {
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (ready && !paused) {
                lastFrameTime = System.currentTimeMillis();
                updateSprites();
                drawFrame();
            }
        }
    }

    /**
     * 切换母鸡角色
     */
    @Keep
    @Subscribe
    public void switchMainRole(RoleEvent event) {
        // With no thread mode set, EventBus runs this on whichever thread posted the RoleEvent.
        Context context = AppUtils.appContext;
        // 创建一个新元素
        Sprite mainRole = MainRoleSprite.create(context, soundHelper, event.role);

        // The new sprite is built before the lock is taken, so the render thread is not held up
        // while it loads.
        synchronized (sprites) {
            // 找到原来的元素干掉
            for (Iterator<Sprite> iter = sprites.iterator(); iter.hasNext(); ) {
                Sprite sprite = iter.next();
                if (sprite instanceof MainRoleSprite) {
                    iter.remove();
                    break;
                }
            }

            // 把新的元素添加进去
            mainRole.visible = true;
            // Appending places the new role last, so it is drawn above every other sprite.
            sprites.add(sprites.size(), mainRole);
        }
        // 刷新coin icon
        CoinIconSprite coinIcon = findSprite("icon_coin");
        coinIcon.refresh();
    }

    public MainRoleSprite getMainRole() {
        synchronized (sprites) {
            for (Sprite sprite : sprites) {
                if (sprite instanceof MainRoleSprite) {
                    return (MainRoleSprite) sprite;
                }
            }
        }
        return null;
    }

    public SoundHelper getSoundHelper() {
        return soundHelper;
    }

    public void setEventHandler(GameView.EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Sums the pending coins and adds the total to the coin icon. For example, eggs worth 3 and 5
     * give 8, or 16 when doubled. It then empties the list and zeroes the egg counter. Removing
     * the pending update first means rapid calls schedule a single icon refresh 500 ms after the
     * last call.
     */
    public void collectCoins(boolean doubled) {
        int totalCoins = 0;
        for (CoinInfo coin : coins) {
            totalCoins += coin.value;
        }
        coins.clear();

        CoinIconSprite coinIcon = findSprite("icon_coin");
        coinIcon.coinCount += doubled ? totalCoins * 2 : totalCoins;
        // delayed for updating icon
        coinIcon.handler.removeCallbacks(coinIcon.updateRunnable);
        coinIcon.handler.postDelayed(coinIcon.updateRunnable, 500L);
        EggCounterSprite eggCounterSprite = findSprite("icon_egg");
        eggCounterSprite.eggCount = 0;
        soundHelper.play(SoundHelper.goldSound);
    }

    public boolean isPlaying() {
        // The game counts as playing whenever the start icon is hidden.
        StartIconSprite startIconSprite = findSprite("icon_start");
        return !startIconSprite.visible;
    }

    public void startThread() {
        paused = false;
        // At most one render thread is started while running is true; later calls only clear
        // paused.
        if (!running) {
            running = true;
            new Thread(this).start();
        }
    }

    public final void updateSprites() {
        synchronized (sprites) {
            // Removal goes through the iterator, since removing from the list directly inside this
            // loop would throw ConcurrentModificationException.
            for (Iterator<Sprite> iter = sprites.iterator(); iter.hasNext(); ) {
                Sprite sprite = iter.next();
                if (sprite.shouldRemove()) {
                    iter.remove();
                }
                sprite.update();
            }
        }
    }

    public final void drawFrame() {
        // lockCanvas returns null while the surface is not available, for example before creation
        // or after destruction, and then the frame is skipped.
        Canvas c = surfaceHolder.lockCanvas();
        if (c == null) {
            return;
        }

        if (backgroundPaint != null) {
            c.drawColor(backgroundPaint.color);
        }
        synchronized (sprites) {
            for (Sprite sprite : sprites) {
                if (sprite.visible) {
                    sprite.draw(c);
                }
            }
        }
        // Each successful lockCanvas must be paired with this call, which also shows the frame.
        surfaceHolder.unlockCanvasAndPost(c);
    }

    /**
     * Returns the first sprite with the given id, or null when there is none. The cast is
     * unchecked, so a caller expecting the wrong sprite type gets a ClassCastException where the
     * result is assigned.
     */
    public <T extends Sprite> T findSprite(String id) {
        synchronized (sprites) {
            for (Sprite sprite : sprites) {
                if (sprite.id.equals(id)) {
                    return (T) sprite;
                }
            }
        }
        return null;
    }

    public void handleTouch(int touchX, int touchY) {
        // Touches are ignored before setup, while paused and after release.
        if (!running || paused || !ready) {
            return;
        }

        MainRoleSprite mainRole = getMainRole();
        StartIconSprite startIconSprite = findSprite("icon_start");
        ShopIconSprite shopIconSprite = findSprite("icon_shop");

        // The checks run in priority order: the shop icon's bounds, then any visible main role,
        // then the start icon. Bounds are exclusive, so a tap exactly on an edge misses. resetGame
        // hides the main role, which is what lets a later tap reach the start icon.
        if (shopIconSprite.visible && touchX > shopIconSprite.x && touchX < shopIconSprite.x + shopIconSprite.width
                && touchY > shopIconSprite.y && touchY < shopIconSprite.y + shopIconSprite.height) {
            // shop button clicked
            // eventHandler must be a GameFragment.GameFragmentListener, otherwise the cast fails.
            ((GameFragment.GameFragmentListener) eventHandler).onShopClick();
        } else if (mainRole != null && mainRole.visible) {
            // create an egg
            Sprite egg = mainRole.spawnEgg(touchX, touchY);
            synchronized (sprites) {
                // Index 0 makes each new egg draw beneath all other sprites.
                sprites.add(0, egg);
            }
            EggCounterSprite eggCounterSprite = findSprite("icon_egg");
            if (eggCounterSprite != null) {
                eggCounterSprite.eggCount++;
                // collect coin
                coins.add(new CoinInfo(eggCounterSprite.id, mainRole.getEggValue()));
            }
            CountdownSprite countdownSprite = findSprite("main_countdown");
            // Only resetGame clears started, so later eggs in the same round leave the countdown
            // alone.
            if (!countdownSprite.started) {
                // start countdown the first time egg created
                countdownSprite.remaining = 60L;
                countdownSprite.duration = 60L;
                countdownSprite.started = true;
                countdownSprite.startTime = System.currentTimeMillis();
                // Posted to the main looper, so the ads are shown after this touch handling
                // returns.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 精确游戏开始时展示全屏
                        InterstitialManager.getInstance().show(Director.this.context, false);
                        InterstitialHelper.get("game").show(Director.this.context, false);
                    }
                });
            }
            ((GameFragment.GameFragmentListener) eventHandler).fragment.onEggCollected();
        } else if (startIconSprite.visible && touchX > startIconSprite.x && touchX < startIconSprite.x + startIconSprite.width
                && touchY > startIconSprite.y && touchY < startIconSprite.y + startIconSprite.height) {
            // tap the first time to start game
            startGame();
        }
    }

    public void pause() {
        // remaining is set back to duration. For example, with duration 60 and 20 left, a pause
        // sets remaining to 60.
        paused = true;
        CountdownSprite countdownSprite = findSprite("main_countdown");
        countdownSprite.remaining = countdownSprite.duration;
        countdownSprite.stopped = true;
    }

    public void resume() {
        paused = false;
        CountdownSprite countdownSprite = findSprite("main_countdown");
        countdownSprite.resume();
    }

    /**
     * Shows every sprite and then hides only the start icon, so the scene switches from the start
     * screen to play in one step. It then posts the two state events.
     */
    public void startGame() {
        synchronized (sprites) {
            for (Sprite sprite : sprites) {
                sprite.visible = true;
            }
        }
        findSprite("icon_start").visible = false;
        EventBus.getDefault().post(new GameEvents.StateEvent(2));
        EventBus.getDefault().post(new GameEvents.StateEvent(4, true));
    }

    // 游戏结束重置所有动画
    public void resetGame() {
        EventBus.getDefault().post(new GameEvents.StateEvent(4, false));
        coins.clear();
        synchronized (sprites) {
            for (Sprite sprite : sprites) {
                sprite.visible = false;
            }
        }
        findSprite("icon_start").visible = true;
        // reset countdown sprite
        CountdownSprite countdownSprite = findSprite("main_countdown");
        countdownSprite.duration = 60L;
        countdownSprite.started = false;
        // By now coins has been cleared, so this reaches the view's callback with false and an
        // empty list, and the callback ignores that combination.
        countdownSprite.listener.onValueChanged(false);
        synchronized (sprites) {
            for (Iterator<Sprite> iter = sprites.iterator(); iter.hasNext(); ) {
                Sprite sprite = iter.next();
                if (sprite.id.startsWith("small_")) {
                    iter.remove();
                }
            }
        }
        EventBus.getDefault().post(new GameEvents.StateEvent(3));
    }

    /**
     * stop the game if game is in progress
     */
    public boolean stopIfPlaying() {
        // Uses the start icon's visibility as the in-progress test, the same test isPlaying uses.
        StartIconSprite sprite = findSprite("icon_start");
        if (!sprite.visible) {
            resetGame();
            return true;
        } else {
            return false;
        }
    }
}
