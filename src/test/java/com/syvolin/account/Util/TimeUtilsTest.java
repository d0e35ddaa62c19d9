/*
 * Pins the character positions in TimeUtils' strings that callers cut with substring, comparing
 * them against today's date formatted as yyyyMMdd.
 */
package com.syvolin.account.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The formats callers cut by index. */
public class TimeUtilsTest {

    @Test
    public void formatsCutByIndex() {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String id = TimeUtils.createID();
        assertEquals(today, id.substring(0, 8));
        // Seventeen digits: the yyyyMMdd date, then nine more; two calls in a row must differ.
        assertTrue(id.matches("\\d{17}"));
        assertNotEquals(id, TimeUtils.createID());

        // getDay: [0,8) month key, [5,8) "MM月", [10,11) "日"; AccountFragment compares it with getCurrentDay.
        String day = TimeUtils.getDay();
        // yyyy, 年, MM and 月 make the first 4 + 1 + 2 + 1 = 8 characters.
        assertEquals(today.substring(0, 4) + "年" + today.substring(4, 6) + "月", day.substring(0, 8));
        assertEquals(today.substring(4, 6) + "月", day.substring(5, 8));
        assertEquals("日", day.substring(10, 11));
        assertEquals(day.substring(0, 11), TimeUtils.getCurrentDay().substring(0, 11));

        String four = TimeUtils.getTimeFour().substring(0, 10);
        // getTimeFour holds the year at 0 to 4, the month at 5 to 7 and the day at 8 to 10; the
        // separators at 4 and 7 are not checked.
        assertEquals(today, four.substring(0, 4) + four.substring(5, 7) + four.substring(8, 10));
    }
}
