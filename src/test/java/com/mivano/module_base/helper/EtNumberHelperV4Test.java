package com.mivano.module_base.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The listing price rule of the trade screen: the price stays between the limit-down and the
 * limit-up price, moves in 0.01 steps and keeps at most two decimals.
 */
@RunWith(RobolectricTestRunner.class)
public class EtNumberHelperV4Test {

    private EditText mEt;
    private View mPlus;
    private View mSub;

    @Before
    public void setUp() {
        mEt = new EditText(RuntimeEnvironment.getApplication());
        mPlus = new View(RuntimeEnvironment.getApplication());
        mSub = new View(RuntimeEnvironment.getApplication());
        EtNumberHelperV4 helper = new EtNumberHelperV4();
        helper.withView(mEt, mPlus, mSub);
        helper.addFilter(new EtDecimalLimitFilter());
        mEt.setText("10.99");
        helper.setLimit("11.00", "9.00", 0.01f);
    }

    @Test
    public void priceStopsAtTheLimitUpPrice() {
        mPlus.performClick();
        assertEquals("11.00", mEt.getText().toString());
        assertFalse(mPlus.isEnabled());
        assertTrue(mSub.isEnabled());

        // Typed input is cut to two decimals first, then down to the limit.
        mEt.setText("12.345");
        assertEquals("11", mEt.getText().toString());
    }

    @Test
    public void priceBelowTheLimitDownIsRaisedWhenTheFieldIsLeft() {
        mEt.setText("8.5");
        assertEquals("8.5", mEt.getText().toString());
        mEt.getOnFocusChangeListener().onFocusChange(mEt, false);
        assertEquals("9", mEt.getText().toString());
        assertFalse(mSub.isEnabled());
    }
}
