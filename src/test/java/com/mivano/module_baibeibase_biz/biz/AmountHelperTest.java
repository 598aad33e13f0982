package com.mivano.module_baibeibase_biz.biz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fee rule that the exchange and trade screens show: amount × rate cut to 2 decimals, never
 * below the minimum, and no fee at all for a rate of zero or a value that does not parse.
 */
@RunWith(RobolectricTestRunner.class)
public class AmountHelperTest {

    @Test
    public void feeIsCutDownToTwoDecimalsAndKeepsTheMinimum() {
        assertEquals("1.85", AmountHelper.getFee("1234.5", "0.01", "0.0015"));
        assertEquals("2", AmountHelper.getFee("1234.5", "2", "0.0015"));
    }

    @Test
    public void zeroRateOrBadInputMeansNoFee() {
        assertEquals("0", AmountHelper.getFee("1234.5", "2", "0"));
        assertEquals("0", AmountHelper.getFee("abc", "2", "0.01"));
    }
}
