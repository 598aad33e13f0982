package com.mivano.module_baibeibase.model;

/**
 * 交易商品
 */

public class ResTradeProductModel {
}
