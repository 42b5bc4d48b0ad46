/*
 * Carries one flag telling listeners whether the game is paused.
 */
package com.fenravo.happy.chicken.game.game.event;

public class GameLifeCycleEvent {
    public boolean pause;
    public GameLifeCycleEvent(boolean paused) {
        pause = paused;
    }
}
