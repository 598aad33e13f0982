package com.mivano.module_baibeibase_biz.biz;

import com.syritix.guess.sdk.utils.BigDecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Fee helpers for amounts passed as strings; any parse failure gives a zero fee.
 */
public class AmountHelper {

    public static String getFee(String rateStr,String minFeeStr,String amountStr){
        return getFee2(rateStr, minFeeStr, amountStr).toPlainString();
    }

    /**
     * Fee is rate × amount, cut down to 2 decimals, but never below minFeeStr. An amount of zero or
     * less means no fee, minimum included. Example: 0.0015 × 1234.5 = 1.85175, cut to 1.85; with
     * minimum "2" the result is 2.
     */
    public static BigDecimal getFee2(String rateStr,String minFeeStr,String amountStr){
        try{
            BigDecimal fee = new BigDecimal("0");
            BigDecimal amount = new BigDecimal(amountStr);
            BigDecimal b = new BigDecimal("0");
            int comp = b.compareTo(amount);
            if (comp >= 0) {
                return fee;
            }
            BigDecimal rate = new BigDecimal(rateStr + "");
            BigDecimal res = BigDecimalUtil.multiply(rate, amount);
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
