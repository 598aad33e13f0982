package com.mivano.module_baibeibase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The real-name check: an 18-character resident ID whose last character is the check code of the
 * first 17 digits (weights 7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2, codes 1 0 X 9 8 7 6 5 4 3 2).
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityUtilsTest {

    @Test
    public void validNumberPasses() {
        assertEquals("", IdentityUtils.checkIDCardValidate("11010519491231002X"));
        assertEquals("", IdentityUtils.checkIDCardValidate("440304199001011233"));
    }

    @Test
    public void wrongCheckCodeOrLengthFails() {
        assertFalse(IdentityUtils.checkIDCardValidate("110105194912310021").isEmpty());
        assertFalse(IdentityUtils.checkIDCardValidate("11010519491231002").isEmpty());
    }
}
