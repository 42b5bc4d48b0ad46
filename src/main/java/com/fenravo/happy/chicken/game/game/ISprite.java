/*
 * Base for every sprite the director draws. Each has a tag, a dead flag and an enabled flag, and
 * both flags start false. logic runs every frame, draw runs only while the sprite is enabled, kill
 * marks it for removal, and hitTest reports no hit by default.
 */
package com.fenravo.happy.chicken.game.game;

import android.graphics.Canvas;

public abstract class ISprite {
    public String tag;
    public boolean isDead;
    public boolean isEnable;

    public ISprite(String tag) {
        this.isDead = false;
        this.isEnable = false;
        this.tag = tag;
    }

    protected abstract void logic();

    protected abstract void draw(Canvas canvas);

    public boolean hitTest(int x, int y) {
        return false;
    }

    public void kill() {
        this.isDead = true;
        this.isEnable = false;
    }

    public boolean isDead() {
        return isDead;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void disable() {
        isEnable = false;
    }

    public void enable() {
        isEnable = true;
    }
}
