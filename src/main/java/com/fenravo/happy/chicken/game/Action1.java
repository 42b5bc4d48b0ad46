/*
 * Generic one-argument callback; GameView hands one to ExchangeDialog for its button.
 */
package com.fenravo.happy.chicken.game;

public interface Action1<T> {
    void call(T t);
}
