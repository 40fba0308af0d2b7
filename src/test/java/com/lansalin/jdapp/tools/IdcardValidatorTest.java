package com.lansalin.jdapp.tools;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The ID number check of the register and buyer forms. */
public class IdcardValidatorTest {

    @Test
    public void idNumbers() {
        assertTrue(IdcardValidator.isValidatedAllIdcard("610102199001011231"));
        // check character X, either case
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002X"));
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002x"));
        // a leap day
        assertTrue(IdcardValidator.isValidatedAllIdcard("610102200002290012"));
        // the old 15 digits: no check character, 19yy
        assertTrue(IdcardValidator.isValidatedAllIdcard("610102900101123"));

        assertFalse(IdcardValidator.isValidatedAllIdcard("610102199001011232"));
        // each with a right check character: no such day, no such month, no such province, a future birth
        assertFalse(IdcardValidator.isValidatedAllIdcard("610102199002290017"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("610102199013011239"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("990102199001011237"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("610102300001011235"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("6101021990010112311"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("610102900230123"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("61010290010112X"));
        assertFalse(IdcardValidator.isValidatedAllIdcard(""));
        assertFalse(IdcardValidator.isValidatedAllIdcard(null));
    }
}
