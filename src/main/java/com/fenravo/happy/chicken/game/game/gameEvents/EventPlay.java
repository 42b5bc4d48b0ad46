package com.fenravo.happy.chicken.game.game.gameEvents;

/**
 * Game event with no data; its type alone carries the meaning.
 */
public class EventPlay extends GameEvent {
    public EventPlay() {}
}
