package com.fenravo.happy.chicken.game.game.model;

/**
 * Plain mutable record for a shop entry. The constructor sets the id, price, per-egg worth and
 * resource id, while unlock and select start false and must be set elsewhere.
 */
public class ShopItemModel {
    public String id;// id
    public boolean unlock= false;//是否已解锁
    public boolean select = false;//是否选中使用
    public int coin;//价钱
    public int eggWorth;//每个蛋值多少钱
    public int res;//资源id

    public ShopItemModel(String id, int coin, int eggWorth, int res) {
        this.id = id;
        this.coin = coin;
        this.eggWorth = eggWorth;
        this.res = res;
    }

}
