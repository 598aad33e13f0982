package com.mivano.module_baibeibase_biz.biz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fee rule that the exchange and trade screens show: rate × amount cut to 2 decimals, never
 * below the minimum, and no fee at all for an amount of zero or a value that does not parse.
 * Arguments are (rate, minimum fee, amount), the order the callers pass.
 */
@RunWith(RobolectricTestRunner.class)
public class AmountHelperTest {

    @Test
    public void feeIsCutDownToTwoDecimalsAndKeepsTheMinimum() {
        assertEquals("1.85", AmountHelper.getFee("0.0015", "0.01", "1234.5"));
        assertEquals("2", AmountHelper.getFee("0.0015", "2", "1234.5"));
    }

    @Test
    public void zeroAmountOrBadInputMeansNoFee() {
        assertEquals("0", AmountHelper.getFee("0.0015", "2", "0"));
        assertEquals("0", AmountHelper.getFee("abc", "2", "0.01"));
    }
}
