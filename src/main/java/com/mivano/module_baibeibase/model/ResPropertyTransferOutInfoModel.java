/*
 * Holds withdrawal (transfer-out) settings: account and bank details, fee, fee rate and time
 * window. getFeeRate turns the rate string into a float.
 */
package com.mivano.module_baibeibase.model;

import com.mivano.module_base.utils.Logger;

/**
 * 划拨转出
 */

public class ResPropertyTransferOutInfoModel {

    public String acctName;
    public String bankName;
    public String branchName;
    public String relatedAcctId;
    public String withdrawEndTime;
    public float withdrawFee;
    public String withdrawFeeRate;
    public String withdrawScopeTime;
    public String withdrawStartTime;
    public String withdrawTimeStr;

    /**
     * 手续费率
     * @return
     */
    public float getFeeRate() {
        // Stays 0 when parsing fails.
        float feeRate = 0;
        try {
            // A null rate throws NullPointerException and text such as "abc" throws
            // NumberFormatException; both are caught, logged, and give 0. "0.006" parses to
            // 0.006f.
            feeRate = Float.parseFloat(withdrawFeeRate);
        } catch (Exception e) {
            Logger.e("config", "获取手续费率转换异常");
        }
        return feeRate;
    }

}
