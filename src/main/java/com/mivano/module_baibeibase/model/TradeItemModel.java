/*
 * Models a menu entry for the trade screens: an int id drawn from the constants, a label, and a
 * resource int. Equality and hashing depend only on id, so two entries with the same id count as
 * the same item whatever their name or resource.
 */
package com.mivano.module_baibeibase.model;

/**
 * item
 */

public class TradeItemModel {

    /**
     * The ids are not in screen order: ID_TICKET is 2 and ID_HOLD is 3.
     */
    public static final int ID_BUY = 0;// buy
    public static final int ID_SELL = 1;// sell
    public static final int ID_HOLD = 3;// hold;
    public static final int ID_TICKET = 2;// 入场券
    public static final int ID_TRANSACTION_RECODE = 4;// 交易记录
    public static final int ID_PICK_UP_RECODE = 5;
    public static final int ID_EXCHANGE_RECODE = 6;
    public static final int ID_EXCHANGE_LIST = 7;
    public static final int ID_AUTO_BUY = 8;// 隔天自动挂买单
    public static final int ID_TICKET_PICK_UP_RECODE = 9;
    public static final int ID_TICKET_MANAGER = 10;
    public static final int ID_CURRENT_TRANSFER = 11;
    public static final int ID_MARKET_TRADE_RECODE = 12;

    public int id;
    public String name;
    /**
     * Holds a background or a text colour resource, depending on the entry.
     */
    public int res;// 有的有背景有的有字体颜色

    public TradeItemModel(int id, String name, int res) {
        this.id = id;
        this.name = name;
        this.res = res;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a base instance.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TradeItemModel model = (TradeItemModel) obj;
        return id == model.id;
    }

    @Override
    public int hashCode() {
        // Returns id itself, which matches equals: equal ids always give equal hashes.
        return id;
    }
}
