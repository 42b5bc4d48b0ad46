/*
 * Runs a frame loop on its own thread. About every 15 ms, each frame applies at most one queued
 * game event, then paints the background scene and every live sprite onto the SurfaceHolder's
 * canvas. Play, stop, lay-egg and role-change requests from touches, the back key and EventBus are
 * only queued in a concurrent queue, and the render thread applies them. initAssets must run
 * before any frame is processed, because the loop and onTouch ignore everything until assets are
 * ready. startGame starts the thread and destroy ends it. Eggs laid in a round pile up in a list
 * that collectEggs turns into coins, and that the countdown's finish callback passes to the
 * caller.
 */
package com.fenravo.happy.chicken.game.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.fenravo.happy.chicken.game.Action2;
import com.fenravo.happy.chicken.game.CommonPreference;
import com.fenravo.happy.chicken.game.GameView;
import com.fenravo.happy.chicken.game.GlobalContext;
import com.fenravo.happy.chicken.game.PhUtilsKt;
import com.fenravo.happy.chicken.game.game.event.GameLifeCycleEvent;
import com.fenravo.happy.chicken.game.game.event.SwitchGameRoleEvent;
import com.fenravo.happy.chicken.game.game.gameEvents.EventChangeRole;
import com.fenravo.happy.chicken.game.game.gameEvents.EventLayEgg;
import com.fenravo.happy.chicken.game.game.gameEvents.EventPlay;
import com.fenravo.happy.chicken.game.game.gameEvents.EventStop;
import com.fenravo.happy.chicken.game.game.gameEvents.GameEvent;
import com.fenravo.happy.chicken.game.game.model.EggModel;
import com.fenravo.happy.chicken.game.game.sprites.MainRole;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 游戏导演
 * 游戏内所有对象的创建与绘制；
 * 游戏内所有事件的触发与处理；
 * 游戏内所有声音的播放与管理；
 */
public class Director implements Runnable {
    /**
     * Target frame length in milliseconds. run() sleeps only for what is left of it since the last
     * processed frame, so a frame that finished 5 ms ago leads to a 10 ms sleep.
     */
    private static final long FPS_DURATION = 15L;
    //屏幕上最大的对象数量（除中心小鸡和底部按钮外）
    private static final int MAX_COUNT_OF_SMALL_SPRITES = 100;

    private final SurfaceHolder mHolder;

    private MainScene mScene;
    /**
     * Iterates in insertion order, so the fixed sprites are drawn first and each later sprite,
     * such as a laid egg, is painted over the earlier ones.
     */
    private final LinkedHashSet<ISprite> setSprites = new LinkedHashSet<>();
    /**
     * A concurrent queue, so the UI and EventBus threads can push while the render thread iterates
     * and removes, without locking.
     */
    private final Queue<GameEvent> queueGameEvents = new ConcurrentLinkedQueue<>();
    /**
     * Eggs laid since the last collect or stop. collectEggs sums their coin values and
     * handleEventStop drops them without paying.
     */
    private final List<EggModel> mEggs = new ArrayList<>();
    private MainRole spriteMainRole; //主角
    private MainIconStart spriteMainIconStart;
    private MainIconEgg spriteMainIconEgg;
    private MainCountDown spriteMainCountDown;
    private MainIconCoin spriteMainIconCoin;
    private MainIconShop spriteMainIconShop;
    private MainIconSettings spriteMainIconSettings;
    private PremiumIcon spritePremiumIcon;
    private int countOfMainSprites = 0; //固定的主对象数量
    private long mLastDrawTime; //上一次绘制的时间，用于控制帧率
    private volatile boolean isGameStart; //游戏是否开始
    private volatile boolean isGamePause; //游戏是否暂停
    private volatile boolean isSurfaceValid; //surface是否可用
    private Handler mUIHandler;
    private boolean isAssetsReady;
    private GameView.IGameEvent mGameEventHandler;
    private Action2<Boolean, List<EggModel>> onTimeEndOut;
    /**
     * False only while processGame is running. run() skips a frame whenever it sees false.
     */
    private boolean lastProcessFinished = true;
    private SoundHelper mSoundHelper;

    public Director(SurfaceHolder holder) {
        this.mHolder = holder;
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化各类资源
     */
    public void initAssets(Context context, Action2<Boolean, List<EggModel>> callback) {
        // Stored before the sprites are built, because the countdown's finish lambda forwards to
        // this callback.
        this.onTimeEndOut = callback;
        //加载音频资源
        mSoundHelper = new SoundHelper();
        mSoundHelper.loadRes(context);
        mScene = new MainScene(Color.parseColor("#2DB5FD"));
        initMainSprites(context);
        mUIHandler = new Handler(Looper.getMainLooper());

        // Set last. The loop and onTouch stay idle until this is true, so no frame touches a
        // sprite before all of them exist.
        isAssetsReady = true;
    }

    /**
     * 推送事件
     *
     * @param event 事件实例
     */
    private void pushEvent(GameEvent event) {
        queueGameEvents.add(event);
    }

    /**
     * 创建主对象
     *
     * @param context 上下文
     */
    private void initMainSprites(Context context) {
        // The main role is picked from the saved "current_role" preference, and is "big_chicken"
        // when nothing is stored.
        String id = CommonPreference.getString(GlobalContext.getContext(), "current_role", "big_chicken");
        spriteMainRole = MainRole.createWithId(context, mSoundHelper, id);
        setSprites.add(spriteMainRole);

        spriteMainIconStart = new MainIconStart(context);
        setSprites.add(spriteMainIconStart);

        spriteMainIconEgg = new MainIconEgg(context);
        setSprites.add(spriteMainIconEgg);

        spriteMainCountDown = new MainCountDown(context, (isFinished) -> onTimeEndOut.call(isFinished, mEggs));
        setSprites.add(spriteMainCountDown);

        spriteMainIconCoin = new MainIconCoin(context);
        setSprites.add(spriteMainIconCoin);

        spriteMainIconShop = new MainIconShop(context);
        setSprites.add(spriteMainIconShop);

        spriteMainIconSettings = new MainIconSettings(context);
        setSprites.add(spriteMainIconSettings);

        // The premium icon is created only when there is no active purchase. hidePremiumButton can
        // remove it later.
        if (!PhUtilsKt.INSTANCE.hasActivePurchase()) {
            spritePremiumIcon = new PremiumIcon(context);
            setSprites.add(spritePremiumIcon);
        }
        // Snapshot of the fixed sprites. Anything added later, such as each sprite returned by
        // layEgg, counts toward MAX_COUNT_OF_SMALL_SPRITES in handleEventLayEgg.
        countOfMainSprites = setSprites.size();
    }

    /**
     * 设置相关事件的监听
     *
     * @param eventHandler 事件监听实例
     */
    public void setEventHandler(GameView.IGameEvent eventHandler) {
        this.mGameEventHandler = eventHandler;
    }

    /**
     * 开始游戏（允许对象绘制）
     */
    public void startGame() {
        isGamePause = false;
        // The flag stops a second call from starting a second loop thread. Every call still clears
        // the pause.
        if (!isGameStart) {
            isGameStart = true;
            new Thread(this).start();
        }
    }

    /**
     * 开始玩耍
     */
    public void startPlay() {
        // Only queues the request. The round actually starts when the render thread handles
        // EventPlay.
        pushEvent(new EventPlay());
    }

    /**
     * 停止玩耍
     */
    public void stopPlay() {
        pushEvent(new EventStop());
    }

    /**
     * 收集所有蛋
     */
    public void collectEggs(boolean isWatchAd) {
        // Coins are summed before clearing. For example, three eggs worth 5 give 15, or 30 when
        // isWatchAd doubles it.
        int sum = 0;
        for (EggModel model : mEggs) {
            sum += model.coin;
        }
        mEggs.clear();
        if (spriteMainIconCoin != null) {
            spriteMainIconCoin.addCoin((isWatchAd) ? 2 * sum : sum);
        }
        if (spriteMainIconEgg != null) {
            spriteMainIconEgg.resetEgg();
        }
        mSoundHelper.playSound(SoundHelper.mGold);
    }

    public SoundHelper getSoundHelper() {
        return mSoundHelper;
    }

    // 游戏生命周期相关函数
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 切换主角（当前的主角会消失，创建新的主角）
     */
    @Subscribe
    public void switchMainRole(SwitchGameRoleEvent event) {
        // The role swap is deferred to the render thread. The coin display is reloaded from the
        // stored preference value at once.
        pushEvent(new EventChangeRole(event.id));
        if (spriteMainIconCoin != null) {
            spriteMainIconCoin.updateCoin();
        }
    }

    //监听生命周期事件
    @Subscribe
    public void lifeCycle(GameLifeCycleEvent event) {
        if (event.pause) onPause();
        else resume();
    }

    /**
     * 游戏暂停
     */
    public void onPause() {
        isGamePause = true;
        if (spriteMainCountDown != null) spriteMainCountDown.pauseCountDown();
    }

    /**
     * 游戏恢复
     */
    public void resume() {
        isGamePause = false;
        if (spriteMainCountDown != null) spriteMainCountDown.resumeCountDown();
    }

    /**
     * 游戏销毁（同时结束绘制线程）
     */
    public void destroy() {
        // Clearing isGameStart ends run()'s loop after its current pass. The pause flag makes a
        // frame already in progress return before locking the canvas.
        isGamePause = true;
        isGameStart = false;
        mSoundHelper.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置Surface是否有效
     *
     * @param isSurfaceValid 是否有效
     */
    public void setSurfaceValid(boolean isSurfaceValid) {
        this.isSurfaceValid = isSurfaceValid;
    }

    /**
     * 响应用户触摸
     */
    public void onTouch(int positionX, int positionY) {
        // Touches are ignored until the game is started, unpaused and its assets are ready.
        if (!isGameStart || isGamePause || !isAssetsReady) return;
        // The order sets the priority. The shop, settings and premium buttons are hit-tested
        // first. While the role is enabled (during a round), any other touch lays an egg at the
        // touch point. The start icon is checked only when the role is not enabled.
        if (spriteMainIconShop != null && spriteMainIconShop.isEnable() && spriteMainIconShop.hitTest(positionX, positionY)) { //进入商店
            mGameEventHandler.onShopClick();
        } else if (spriteMainIconSettings != null && spriteMainIconSettings.isEnable() && spriteMainIconSettings.hitTest(positionX, positionY)) { //进入settings界面
            mGameEventHandler.onSettingsClick();
        } else if (spritePremiumIcon != null && spritePremiumIcon.isEnable() && spritePremiumIcon.hitTest(positionX, positionY)) { //进入购买界面
            mGameEventHandler.onPremiumClicked();
        } else if (spriteMainRole != null && spriteMainRole.isEnable()) { //生成鸡蛋
            pushEvent(new EventLayEgg(positionX, positionY));
            // The first egg of a round starts the countdown. isStart then stays true until the
            // time runs out or the round is stopped.
            if (spriteMainCountDown != null && !spriteMainCountDown.isStart) {
                spriteMainCountDown.startCountDown();
                mUIHandler.post(() -> {
                });
            }
            mGameEventHandler.onTapGame();
        } else if (spriteMainIconStart != null && spriteMainIconStart.isEnable() && spriteMainIconStart.hitTest(positionX, positionY)) {
            startPlay();
        }
    }

    /**
     * handleEventPlay disables the start icon and handleEventStop re-enables it, so a disabled
     * icon means a round is in progress.
     */
    public boolean isPlaying() {
        return spriteMainIconStart != null && !spriteMainIconStart.isEnable();
    }

    /**
     * Returns true when the back press is consumed by queuing a stop, and false when no round is
     * running.
     */
    public boolean backPress() {
        if (spriteMainIconStart != null && !spriteMainIconStart.isEnable()) {
            stopPlay();
            return true;
        } else {
            return false;
        }

    }

    // 游戏绘制相关函数
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 绘制逻辑
     */
    @Override
    public void run() {
        while (isGameStart) {
            // mLastDrawTime starts at 0, so the first wait is negative and the first pass does not
            // sleep.
            long waitTime = FPS_DURATION - (System.currentTimeMillis() - mLastDrawTime); //计算距离下一帧的等待时间
            if (waitTime > 0) {
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            //图片准备好，游戏没有暂停,surface可用
            if (!isAssetsReady || isGamePause || !isSurfaceValid) continue;
            // Guards against starting a frame while the previous one has not reset the flag.
            if (!lastProcessFinished) continue;
            processGame();
            // Taken after processing, so each 15 ms budget is counted from the end of the previous
            // frame.
            mLastDrawTime = System.currentTimeMillis();
        }
    }

    /**
     * 执行游戏必要的逻辑（处理所有的事件、业务）
     */
    private void processGame() {
        lastProcessFinished = false;
        // The loop breaks after the first event, so only one event is applied per frame. Three
        // quick taps lay their eggs over three consecutive frames.
        Iterator<GameEvent> iterator = queueGameEvents.iterator();
        while (iterator.hasNext()) {
            GameEvent next = iterator.next();
            if (next instanceof EventLayEgg) {
                handleEventLayEgg((EventLayEgg) next);
            } else if (next instanceof EventPlay) {
                handleEventPlay();
            } else if (next instanceof EventStop) {
                handleEventStop();
            } else if (next instanceof EventChangeRole) {
                handleEventChangeRole((EventChangeRole) next);
            }
            // The event is removed after handling, including a type that matches none of the
            // branches above.
            iterator.remove();
            break;
        }
        if (!isGameStart || !isSurfaceValid || isGamePause) { //直接中断,吃进事件
            lastProcessFinished = true;
            return;
        }
        Canvas canvas = null;
        try {
            canvas = mHolder.lockCanvas();
            // Returning here still runs the finally block, which resets lastProcessFinished.
            if (canvas == null) return;

            if (mScene != null) mScene.draw(canvas); //绘制背景

            Iterator<ISprite> spriteIterator = setSprites.iterator();
            while (spriteIterator.hasNext()) {
                ISprite sprite = spriteIterator.next();
                // Dead sprites are dropped through the iterator, so killed sprites vanish on the
                // next frame. logic() runs for every live sprite whether it is enabled or not;
                // only drawing depends on isEnable.
                if (sprite.isDead()) {
                    spriteIterator.remove();
                    continue;
                }
                sprite.logic();
                if (sprite.isEnable()) sprite.draw(canvas);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (canvas != null) {
                try {
                    mHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            lastProcessFinished = true;
        }
    }

    /**
     * 处理主角变化事件
     *
     * @param evt 事件实例
     */
    private void handleEventChangeRole(EventChangeRole evt) {
        // The new role is enabled straight away and appended at the end of the set, so it is drawn
        // after the existing eggs.
        setSprites.remove(spriteMainRole);
        spriteMainRole = MainRole.createWithId(GlobalContext.getContext(), mSoundHelper, evt.getId());
        spriteMainRole.enable();
        setSprites.add(spriteMainRole);
    }

    /**
     * 处理游戏停止事件
     */
    private void handleEventStop() {
        // Uncollected eggs are discarded without coins. Every sprite is disabled, and the ones
        // tagged "small_" are removed.
        mEggs.clear();
        Iterator<ISprite> iterator = setSprites.iterator();
        while (iterator.hasNext()) {
            ISprite next = iterator.next();
            next.disable();
            if (next.tag.startsWith("small_")) {
                iterator.remove();
            }
        }
        if (spriteMainIconStart != null) spriteMainIconStart.enable();
        // stopCountDown calls the finish callback with false, which reaches onTimeEndOut with the
        // egg list that was just emptied.
        if (spriteMainCountDown != null) spriteMainCountDown.stopCountDown();
    }

    /**
     * 处理游戏开始事件
     */
    private void handleEventPlay() {
        // Enables every sprite, the role included, so that taps lay eggs. The start icon is then
        // disabled again, because the loop also enabled it.
        for (ISprite next : setSprites) {
            next.enable();
        }
        if (spriteMainIconStart != null) spriteMainIconStart.disable();
    }

    /**
     * 处理下蛋事件
     *
     * @param evt 事件实例
     */
    private void handleEventLayEgg(EventLayEgg evt) {
        // When the set exceeds the cap, the oldest live "small_" sprite is removed before the new
        // egg is added. With 8 fixed sprites the cap is 108. At 109 sprites one is removed,
        // leaving 108, and the new egg brings the set back to 109, so it never grows past that.
        if (setSprites.size() > countOfMainSprites + MAX_COUNT_OF_SMALL_SPRITES) {
            Iterator<ISprite> iterator = setSprites.iterator();
            while (iterator.hasNext()) {
                ISprite next = iterator.next();
                if (!next.tag.startsWith("small_")) continue;
                if (next.isDead()) continue;
                next.disable();
                iterator.remove();
                break;
            }
        }
        //更新显示的蛋
        setSprites.add(spriteMainRole.layEgg(evt.getPositionX(), evt.getPositionY()));
        if (spriteMainIconEgg != null) {
            spriteMainIconEgg.addEgg();
            // Each model records the egg icon's tag and the role's egg worth at the moment of
            // laying, so a later role change does not alter eggs already laid.
            mEggs.add(new EggModel(spriteMainIconEgg.tag, spriteMainRole.getEggWorth()));
        }
    }

    public void hidePremiumButton() {
        if (spritePremiumIcon != null) {
            // countOfMainSprites is reduced as well, so the egg cap stays measured from the fixed
            // sprites that remain.
            spritePremiumIcon.disable();
            setSprites.remove(spritePremiumIcon);
            countOfMainSprites--;
            spritePremiumIcon = null;
        }
    }
}
