/*
 * Generic two-argument callback; GameView passes one, taking a flag and eggs, to
 * Director.initAssets.
 */
package com.fenravo.happy.chicken.game;

public interface Action2<T,V> {
    void call(T t,V v);
}
