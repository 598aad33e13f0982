/*
 * Trade configuration held as private fields behind plain getters and setters, with no validation
 * or conversion. Only tradeFrozenDay is numeric. Every other setting, fee rates and on/off rules
 * included, stays as the string it was given.
 */
package com.mivano.module_baibeibase.model;

public class ResAppTradeConfigModel {

    /**
     * An int that defaults to 0 when never set, unlike exchangeFrozenDay, which stays null until
     * set.
     */
    private int tradeFrozenDay; // 委托订单冻结交易天数
    private String exchangeFrozenDay; // 挂卖冻结交易天数
    private String closingPriceCalculation; // 收盘价是否按照比赛全品种成交价计算
    /**
     * Buy and sell rates are raw strings; turning them into numbers, and coping with null or
     * malformed text, falls to the caller.
     */
    private String buyFee; // 委托交易买入手续费率
    private String sellFee; // 委托交易卖出手续费率
    /**
     * Rule flags here are strings rather than booleans, so each one is tested by comparing text.
     */
    private String bestPriceDeal; // 是否开通最优价成交规则
    private String marketAreaShow; // 行情区域显示规则
    private String quotationAreaShow; // 行情区域显示规则（对应品种显示价格）
    private String tradeTimeFlag; // 交易时间控制标识

    /**
     * Returns the stored day count as is; 0 cannot be told apart from an unset value.
     */
    public int getTradeFrozenDay() {
        return tradeFrozenDay;
    }

    public void setTradeFrozenDay(int tradeFrozenDay) {
        this.tradeFrozenDay = tradeFrozenDay;
    }

    public String getExchangeFrozenDay() {
        return exchangeFrozenDay;
    }

    public void setExchangeFrozenDay(String exchangeFrozenDay) {
        this.exchangeFrozenDay = exchangeFrozenDay;
    }

    public String getClosingPriceCalculation() {
        return closingPriceCalculation;
    }

    public void setClosingPriceCalculation(String closingPriceCalculation) {
        this.closingPriceCalculation = closingPriceCalculation;
    }

    public String getBuyFee() {
        return buyFee;
    }

    public void setBuyFee(String buyFee) {
        this.buyFee = buyFee;
    }

    public String getSellFee() {
        return sellFee;
    }

    public void setSellFee(String sellFee) {
        this.sellFee = sellFee;
    }

    public String getBestPriceDeal() {
        return bestPriceDeal;
    }

    public void setBestPriceDeal(String bestPriceDeal) {
        this.bestPriceDeal = bestPriceDeal;
    }

    public String getMarketAreaShow() {
        return marketAreaShow;
    }

    public void setMarketAreaShow(String marketAreaShow) {
        this.marketAreaShow = marketAreaShow;
    }

    public String getQuotationAreaShow() {
        return quotationAreaShow;
    }

    public void setQuotationAreaShow(String quotationAreaShow) {
        this.quotationAreaShow = quotationAreaShow;
    }

    public String getTradeTimeFlag() {
        return tradeTimeFlag;
    }

    public void setTradeTimeFlag(String tradeTimeFlag) {
        this.tradeTimeFlag = tradeTimeFlag;
    }
}
