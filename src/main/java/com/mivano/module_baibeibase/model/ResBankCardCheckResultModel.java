/*
 * Bank card check result, with every field kept as a string.
 */
package com.mivano.module_baibeibase.model;

public class ResBankCardCheckResultModel {
//   银行卡检测结果信息
    public String validated;
    public String cardType;
    public String stat;
    public String key;
    public String bank;
    public String cashCardFlag;

    /**
     * Only cashCardFlag decides, and it must be exactly "true"; validated is not consulted.
     */
    public boolean isValidCard(){
        return "true".equals(cashCardFlag);
    }

}
