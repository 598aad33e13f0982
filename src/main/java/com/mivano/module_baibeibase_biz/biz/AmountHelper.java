package com.mivano.module_baibeibase_biz.biz;

import com.syritix.guess.sdk.utils.BigDecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Fee helpers for amounts passed as strings; any parse failure gives a zero fee.
 */
public class AmountHelper {

    public static String getFee(String num,String minFeeStr,String ratePerStr){
        return getFee2(num, minFeeStr, ratePerStr).toPlainString();
    }

    /**
     * Fee is num × rate, cut down to 2 decimals, but never below minFeeStr. A rate of zero or less
     * means no fee, minimum included. Example: 1234.5 × 0.0015 = 1.85175, cut to 1.85; with
     * minimum "2" the result is 2.
     */
    public static BigDecimal getFee2(String num,String minFeeStr,String ratePerStr){
        try{
            BigDecimal fee = new BigDecimal("0");
            BigDecimal rate = new BigDecimal(ratePerStr);
            BigDecimal b = new BigDecimal("0");
            int comp = b.compareTo(rate);
            if (comp >= 0) {
                return fee;
            }
            BigDecimal ib = new BigDecimal(num + "");
            BigDecimal res = BigDecimalUtil.multiply(ib, rate);
            String str = res.toString();
            BigDecimal result = BigDecimalUtil.round(str, 2, RoundingMode.DOWN);
            BigDecimal minFee = new BigDecimal(minFeeStr);
            return result.max(minFee);
        }catch (Exception e){
            e.printStackTrace();
            return new BigDecimal("0");
        }
    }

}
