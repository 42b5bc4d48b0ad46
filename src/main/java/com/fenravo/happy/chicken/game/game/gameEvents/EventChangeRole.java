package com.fenravo.happy.chicken.game.game.gameEvents;

/**
 * Game event carrying a string id that is fixed at construction and read back through getId().
 */
public class EventChangeRole extends GameEvent {
    private final String id;

    public EventChangeRole(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }



}
