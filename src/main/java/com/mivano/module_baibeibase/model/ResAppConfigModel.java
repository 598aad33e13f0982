/*
 * App-wide configuration flags and withdrawal fee values, reached only through plain getters and
 * setters that store values as given.
 */
package com.mivano.module_baibeibase.model;

public class ResAppConfigModel {

    /**
     * Kept as text, so callers test it by string comparison rather than as a boolean.
     */
    private String isShowBuySell;
    private String minDeliveryCount;
    /**
     * The fee is a float that defaults to 0, while the fee rate beside it is a string, so the two
     * need different parsing.
     */
    private float withdrawFee;
    private String withdrawFeeRate;
    private String personalOrEnterprise;
    private boolean isOpenCasuallyCall;

    public String getIsShowBuySell() {
        return isShowBuySell;
    }

    public void setIsShowBuySell(String isShowBuySell) {
        this.isShowBuySell = isShowBuySell;
    }

    public float getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(float withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public String getMinDeliveryCount() {
        return minDeliveryCount;
    }

    public void setMinDeliveryCount(String minDeliveryCount) {
        this.minDeliveryCount = minDeliveryCount;
    }

    public String getWithdrawFeeRate() {
        return withdrawFeeRate;
    }

    public void setWithdrawFeeRate(String withdrawFeeRate) {
        this.withdrawFeeRate = withdrawFeeRate;
    }

    public String getPersonalOrEnterprise() {
        return personalOrEnterprise;
    }

    public void setPersonalOrEnterprise(String personalOrEnterprise) {
        this.personalOrEnterprise = personalOrEnterprise;
    }

    public boolean isOpenCasuallyCall() {
        return isOpenCasuallyCall;
    }

    /**
     * The setter name drops the is prefix, while the getter keeps it as isOpenCasuallyCall.
     */
    public void setOpenCasuallyCall(boolean openCasuallyCall) {
        isOpenCasuallyCall = openCasuallyCall;
    }
}
