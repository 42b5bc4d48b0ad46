package com.fenravo.happy.chicken.game.game.model;

/**
 * Pairs a string id with an integer coin value; only coin is readable outside.
 */
public class EggModel {
    private String id;// id
    public int coin;// 价钱/个

    public EggModel(String id, int coin) {
        this.id = id;
        this.coin = coin;
    }

}
