package com.fenravo.happy.chicken.game.game.gameEvents;

/**
 * Abstract base type for the game events; it holds no state.
 */
public abstract class GameEvent {
    public GameEvent() {}
}
