package com.fenravo.happy.chicken.game.game.gameEvents;

/**
 * A tap while playing: the main role lays an egg at this point.
 */
public class EventLayEgg extends GameEvent {
    private final int positionX;
    private final int positionY;

    public EventLayEgg(int positionX, int positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }
}
