/*
 * Picks text colors for market figures from the sign of a change value, and formats amounts with a
 * leading plus when positive. The sign checks read the string's first characters, while the
 * two-argument getColor and handleUpDownDate compare numerically with BigDecimal.
 */
package com.mivano.module_baibeibase_biz.ui.helper;

import android.graphics.Color;
import android.text.TextUtils;

import com.syritix.guess.sdk.utils.BigDecimalUtil;
import com.mivano.module_baibeibase.utils.FormatUtils;

import java.math.BigDecimal;

public class MarketTxtColorHelper {

    public static final String COLOR_NORMALE = "#4a4a4a";

    public static final String COLOR_RISE = "#EA625A";

    public static final String COLOR_DROW = "#38C751";

    public static int getColor1(String changeRate){
        return getColor(changeRate, COLOR_NORMALE, COLOR_RISE, COLOR_DROW);
    }

    public static int getColor2(String changeRate){
        return getColor(changeRate, "#ffffff", "#ffb0b0", "#d0ffb0");
    }

    /**
     * Any color string Color.parseColor rejects falls back to its matching default. A leading "+"
     * means rise, a leading "-" not followed by another "-" means drop, and anything else,
     * including an empty string, gets the normal color.
     */
    public static int getColor(String changeRate, String defo, String color1, String color2){
        int color_defo = handleColor(defo, COLOR_NORMALE);
        int color_rise = handleColor(color1, COLOR_RISE);
        int color_down = handleColor(color2, COLOR_DROW);

        if(isRise(changeRate)){
            return color_rise;
        }else if(isDrop(changeRate)){
            return color_down;
        }
        return color_defo;
    }

    public static int getColor(String str, String baseValue){
        // compareTo returns only -1, 0 or 1, so these tests mean greater and less. Example: "1.2"
        // against "1" gives the rise color, and "1.00" against "1" gives normal, since compareTo
        // ignores scale.
        BigDecimal aDouble = BigDecimalUtil.getBigDecimal(baseValue,"0");
        BigDecimal surplusNotFree= BigDecimalUtil.getBigDecimal(str,aDouble.toPlainString());
        if (surplusNotFree.compareTo(aDouble)>=1){
            return Color.parseColor(COLOR_RISE);
        }else if (surplusNotFree.compareTo(aDouble)<=-1){
            return Color.parseColor(COLOR_DROW);
        }else{
            return Color.parseColor(COLOR_NORMALE);
        }
    }

    /**
     * Strips the first and last characters and checks that the rest is numerically zero, so
     * "+0.00%" gives "0.00" and true. Strings shorter than three characters count as unchanged,
     * and a middle that does not parse prints the exception and returns true.
     */
    public static boolean isNotChange(String changeRate){
        if(TextUtils.isEmpty(changeRate)){
            return true;
        }
        if(changeRate.length() < 3){
            return true;
        }
        boolean check = true;
        try {
            String changeRate1 = changeRate.substring(1, changeRate.length() - 1);
            check = 0 ==  new BigDecimal(0).compareTo(new BigDecimal(changeRate1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return check;
    }

    public static boolean isRise(String changeRate){
        return !TextUtils.isEmpty(changeRate) && changeRate.startsWith("+");
    }

    public static boolean isDrop(String changeRate){
        // Strings starting with "--" are excluded so they are not read as a drop.
        return !TextUtils.isEmpty(changeRate) && changeRate.startsWith("-") && !changeRate.startsWith("--");
    }

    /**
     * Any failure to parse colorStr, including null, yields the parsed default instead; a bad
     * default throws out of the catch.
     */
    public static int handleColor(String colorStr, String defo){
        int color = 0;
        try {
            color = Color.parseColor(colorStr);
        }catch (Exception e){
            color = Color.parseColor(defo);
        }
        return color;
    }

    /**
     * Positive values get "+" before FormatUtils' formatted amount, negatives are formatted
     * without a prefix, and zero or unparsable text comes back unchanged.
     */
    public static String handleUpDownDate(String para){
        if (TextUtils.isEmpty(para)){
            return para;
        }
        BigDecimal bigDecimal= new BigDecimal(0);
        try{
            BigDecimal amount=new BigDecimal(para);
            if (amount.compareTo(bigDecimal)>=1){
                return  "+" + FormatUtils.formatAmount(para);
            }else if (amount.compareTo(bigDecimal)<=-1){
                return  FormatUtils.formatAmount(para);
            }else{
                return para;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            return para;

        }

    }

    public static String handleUpDownDate(float para){
        String formatAmount = FormatUtils.formatAmount("" + para);
        // Zero, negatives and NaN get no prefix, since !(para > 0) is true for NaN.
        if(!(para > 0)){
            return formatAmount;
        }
        return "+" + formatAmount;
    }
}
