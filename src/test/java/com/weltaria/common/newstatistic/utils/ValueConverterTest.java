/*
 * Checks ValueConverter on a fixed afternoon moment: converting a Calendar keeps the same instant,
 * and formatting follows the pattern's own fields.
 */
package com.weltaria.common.newstatistic.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class ValueConverterTest {

    private static Calendar afternoon() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so two calls yield equal Dates.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, 14, 7, 9);
        return calendar;
    }

    @Test
    public void calendarKeepsItsDayAndAfternoonTime() {
        assertEquals(afternoon().getTime(), ValueConverter.parseCalendar(afternoon()));
    }

    @Test
    public void patternIsFormattedWithItsOwnFields() {
        // In the pattern, hh is the 12-hour field, so 14:07 formats as 02:07, with no AM/PM
        // marker.
        assertEquals("2024-03-05 02:07", ValueConverter.DateFormatHelper.formatWithPattern(afternoon().getTime(), "yyyy-MM-dd hh:mm"));
    }
}
