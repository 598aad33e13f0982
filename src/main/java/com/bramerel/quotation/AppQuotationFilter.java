/*
 * Holds string constants for one registration type and three message action names. The class has
 * no behaviour.
 */
package com.bramerel.quotation;

public final class AppQuotationFilter {
    public static final String TYPE_REGISTER_MATCH = "registerMatch";

    /** 获奖用户信息 */
    public static final String ACTION_WIN = "toUser";
    /** 游戏开奖结果 */
    public static final String ACTION_LOTTERY = "winning";
    /** 游戏中奖 */
    public static final String ACTION_GAME = "game";
}
