/*
 * Supplies four title/value pairs (name, type, price, count), which TradeDialog turns into list
 * rows in that order.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

/**
 * 交易/贷款细节 相关dialog
 */
public interface ITradeDialogModel {

    String getNameTitle();

    String getTypeTitle();

    String getPriceTitle();

    String getCountTitle();


    String getNameValue();

    String getTypeValue();

    String getPriceValue();

    String getCountValue();

}
