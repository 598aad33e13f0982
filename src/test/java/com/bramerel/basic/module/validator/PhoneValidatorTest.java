/*
 * Checks PhoneValidator.isMobile against one valid number and three invalid inputs.
 */
package com.bramerel.basic.module.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The address form's mobile rule: 11 digits, starting 13 to 19.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneValidatorTest {

    @Test
    public void mobileNumbers() {
        PhoneValidator validator = new PhoneValidator();
        assertTrue(validator.isMobile("13812345678"));
        // The second digit is 2, outside 3 to 9, so an otherwise well-formed 11-digit number is
        // rejected.
        assertFalse(validator.isMobile("12812345678"));
        // This input has ten digits, one short of eleven.
        assertFalse(validator.isMobile("1381234567"));
        // null must give false rather than throw.
        assertFalse(validator.isMobile(null));
    }
}
