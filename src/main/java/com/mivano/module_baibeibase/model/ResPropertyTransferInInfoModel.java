package com.mivano.module_baibeibase.model;

/**
 * 划拨转入信息
 */

public class ResPropertyTransferInInfoModel {

    public String title;        // 收款账户户名 string Y 1
    public String receiptAccount; //  收款金融机构 string Y 2
    public String bankName; //  收款金融机构 string Y
    public String bankAccount;
    // 收款金融机构
    public String acctName; // 转账金融机构 string Y
    public String bankCode; // 收款账户行号 string Y
    public String receiptAccountNumber; // 收款账号 string Y
    public String remarks; // 美丽说明 string Y

    /**
     * Kept as a raw string; no date parsing happens in this class.
     */
    public String transactionTime;
}
