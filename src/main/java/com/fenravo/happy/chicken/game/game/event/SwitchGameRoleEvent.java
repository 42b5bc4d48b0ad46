package com.fenravo.happy.chicken.game.game.event;

/**
 * Carries a single string id, set once when the event is created.
 */
public class SwitchGameRoleEvent {
    public String id;
    public SwitchGameRoleEvent(String id) {
        this.id = id;
    }
}
