/*
 * Checks the format validators for postcodes, country calling codes, identity card numbers,
 * calendar dates, numbers, money amounts and phone numbers, each with accepted and rejected sample
 * strings.
 */
package com.nornerex.utils.dataformat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PatternUtilsTest {

    @Test
    public void checksPostCodesAndCountryNumbers() {
        // A postcode must be exactly six digits. Seven digits, or a letter, fail.
        assertTrue(AreaPatternUtils.patternChinaPost("100000"));
        assertFalse(AreaPatternUtils.patternChinaPost("1000000"));
        assertFalse(AreaPatternUtils.patternChinaPost("10a"));
        assertTrue(AreaPatternUtils.patternCountryNumber("86"));
        assertFalse(AreaPatternUtils.patternCountryNumber("123456"));
    }

    @Test
    public void checksIdCardCheckCharacterAndBirthDate() {
        // The final check character of an eighteen-character number may be X in either case. A
        // wrong check digit, as in the ...0021 variant, is rejected.
        assertTrue(AreaPatternUtils.patternChinaIdCard("11010519491231002X"));
        assertTrue(AreaPatternUtils.patternChinaIdCard("11010519491231002x"));
        assertFalse(AreaPatternUtils.patternChinaIdCard("110105194912310021"));
        // The older fifteen-digit form, with a two-digit year, is also accepted.
        assertTrue(AreaPatternUtils.patternChinaIdCard("110105491231002"));
        // The embedded birth date is validated: 19800229 passes as a leap day, 19810229 does not,
        // and the year 2130 is refused.
        assertTrue(AreaPatternUtils.patternChinaIdCard("110105198002291235"));
        assertFalse(AreaPatternUtils.patternChinaIdCard("110105198102291235"));
        assertFalse(AreaPatternUtils.patternChinaIdCard("110105213001011235"));
        assertFalse(AreaPatternUtils.patternChinaIdCard("11010519491231"));
        assertFalse(AreaPatternUtils.patternChinaIdCard("1101051949123100AX"));
        assertFalse(AreaPatternUtils.patternChinaIdCard(" "));
    }

    @Test
    public void checksDateParts() {
        // Dates must be zero-padded yyyy-MM-dd and must exist, so February 29 passes only in a
        // leap year.
        assertTrue(DatePatternUtils.pattern("2020-02-29"));
        assertFalse(DatePatternUtils.pattern("2021-02-29"));
        assertFalse(DatePatternUtils.pattern("2021-2-1"));
        assertTrue(DatePatternUtils.patterNumberMonth("12"));
        assertFalse(DatePatternUtils.patterNumberMonth("13"));
        assertTrue(DatePatternUtils.patterNumberDay("31"));
        assertFalse(DatePatternUtils.patterNumberDay("00"));
    }

    @Test
    public void checksNumbersAndMoney() {
        // isNumeric accepts leading zeros but no decimal point. isMoneyNumber accepts a single
        // point only with digits on both sides.
        assertTrue(NumberPatternUtils.isNumeric("0123"));
        assertFalse(NumberPatternUtils.isNumeric("1.5"));
        assertTrue(NumberPatternUtils.isMoneyNumber("1.5"));
        assertTrue(NumberPatternUtils.isMoneyNumber("15"));
        assertFalse(NumberPatternUtils.isMoneyNumber(".5"));
        assertFalse(NumberPatternUtils.isMoneyNumber("1."));
    }

    @Test
    public void checksMobileAndPhoneNumbers() {
        assertTrue(TelPatternUtils.patternChinaMobile("13812345678"));
        assertTrue(TelPatternUtils.patternChinaMobile("18512345678"));
        // The leading digits after 1 are checked, so 154 fails where 138 and 185 pass. Ten digits
        // are too few.
        assertFalse(TelPatternUtils.patternChinaMobile("15412345678"));
        assertFalse(TelPatternUtils.patternChinaMobile("1381234567"));
        assertTrue(TelPatternUtils.patternChinaPhoneNumber("87654321"));
        assertFalse(TelPatternUtils.patternChinaPhoneNumber("8765-4321"));
        // The automatic form accepts an optional +86 prefix, a hyphenated area code and an
        // extension. It also accepts the area code and number run together.
        assertTrue(TelPatternUtils.autoPatternChinaPhone("+86-010-87654321-123"));
        assertTrue(TelPatternUtils.autoPatternChinaPhone("01087654321"));
        assertTrue(TelPatternUtils.patternPhoneNumberForCity("010-87654321"));
        // The city form requires a hyphen between area code and number.
        assertFalse(TelPatternUtils.patternPhoneNumberForCity("01087654321"));
        assertTrue(TelPatternUtils.patternPhoneByCounty("+86-010-87654321"));
        assertTrue(TelPatternUtils.patternMobileByCounty("+86-13812345678"));
        // The country forms require the leading +86-, so a bare mobile number or a bare city phone
        // number is refused.
        assertFalse(TelPatternUtils.patternMobileByCounty("13812345678"));
        assertTrue(TelPatternUtils.autoPatternMobile("13812345678"));
        assertTrue(TelPatternUtils.patternPhoneOrMobile("+86-13812345678"));
        assertTrue(TelPatternUtils.patternPhoneOrMobile("+86-010-87654321"));
        assertFalse(TelPatternUtils.patternPhoneOrMobile("010-87654321"));
    }
}
