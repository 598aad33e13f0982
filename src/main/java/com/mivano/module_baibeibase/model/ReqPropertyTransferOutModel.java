package com.mivano.module_baibeibase.model;

import java.math.BigDecimal;

public class ReqPropertyTransferOutModel {
    public String receiveAccount; // 收款账户
    public String accountName; // 户名
    public String bankName; // 开户银行
    public String orderAmt; // 转账数量
    public String balance; // 余额
    /**
     * The fee is a BigDecimal while every other amount here is a string.
     */
    public BigDecimal fee; // 手续费
    public String password; // 密码
}
