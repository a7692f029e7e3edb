/*
 * Checks DateUtils on fixed inputs: text and digit strings parsed by convertToDate and printed
 * back by formatDate or formatDateTime, blank, unknown and null input, and shifting a Timestamp or
 * Date from one time zone's wall clock to another's.
 */
package com.nornerex.utils.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.sql.Timestamp;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilsTest {

    /**
     * Eight hours in milliseconds, 8 × 3600 × 1000 = 28,800,000, which still fits in an int. It is
     * the gap between the GMT+8 and GMT zones used below.
     */
    private static final int EIGHT_HOURS = 8 * 3600 * 1000;

    @Test
    public void readsTheFiveTextFormsAndEpochMilliseconds() {
        Date dateTime = DateUtils.convertToDate("2020-01-02 10:20:30");
        assertEquals("2020-01-02 10:20:30", DateUtils.formatDateTime(dateTime));
        // A trailing ".0" fraction, as Timestamp.toString writes it, parses to the same instant.
        assertEquals(dateTime, DateUtils.convertToDate("2020-01-02 10:20:30.0"));
        assertEquals("2020-01-02 10:20:00", DateUtils.formatDateTime(DateUtils.convertToDate("2020-01-02 10:20")));
        assertEquals("2020-01-02", DateUtils.formatDate(DateUtils.convertToDate("2020-01-02")));
        // A year-month string resolves to the first day of that month at midnight.
        assertEquals("2020-01-01 00:00:00", DateUtils.formatDateTime(DateUtils.convertToDate("2020-01")));
        // A string of digits alone is read as milliseconds since the epoch.
        assertEquals(new Date(1577960430000L), DateUtils.convertToDate("1577960430000"));
    }

    @Test
    public void unknownOrBlankTextGivesNull() {
        // Slash-separated dates are not an accepted form, so they give null.
        assertNull(DateUtils.convertToDate("2020/01/02"));
        assertNull(DateUtils.convertToDate(" "));
        assertNull(DateUtils.formatDate(null));
        assertNull(DateUtils.formatDateTime(null));
    }

    @Test
    public void shiftsBetweenTimeZones() {
        TimeZone shanghai = TimeZone.getTimeZone("GMT+8");
        TimeZone utc = TimeZone.getTimeZone("GMT");
        Timestamp timestamp = new Timestamp(1577960430000L);
        // Moving from GMT+8 to GMT subtracts the eight-hour gap. Moving the other way, below, adds
        // it.
        assertEquals(new Timestamp(1577960430000L - EIGHT_HOURS), DateUtils.converTimestamp(timestamp, shanghai, utc));
        // When both zones are equal, or the target zone is null, the very same instance comes
        // back.
        assertSame(timestamp, DateUtils.converTimestamp(timestamp, utc, utc));
        assertSame(timestamp, DateUtils.converTimestamp(timestamp, utc, null));
        Date date = new Date(1577960430000L);
        assertEquals(new Date(1577960430000L + EIGHT_HOURS), DateUtils.converDate(date, utc, shanghai));
        assertSame(date, DateUtils.converDate(date, shanghai, shanghai));
        assertNull(DateUtils.converDate(null, utc, shanghai));
    }
}
