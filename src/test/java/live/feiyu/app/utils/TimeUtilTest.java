package live.feiyu.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class TimeUtilTest {

    private static Date date(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTime();
    }

    @Test
    public void dateToStringFormatsWithThePattern() {
        Date d = date(2021, 1, 5, 8, 3, 9);
        assertEquals("2021-01-05 08:03:09", TimeUtil.dateToString(d, "yyyy-MM-dd HH:mm:ss"));
        assertEquals("2021年01月05日", TimeUtil.dateToString(d, "yyyy年MM月dd日"));
        assertEquals("08:03", TimeUtil.dateToString(d, "HH:mm"));
        assertEquals("20:30", TimeUtil.dateToString(date(2021, 12, 31, 20, 30, 0), "HH:mm"));
    }

    @Test
    public void nowIsInMillisecondsAndGetTimeIsItsText() {
        long before = System.currentTimeMillis();
        long now = TimeUtil.now();
        String text = TimeUtil.getTime();
        long after = System.currentTimeMillis();
        assertTrue(now >= before && now <= after);
        long parsed = Long.parseLong(text);
        assertTrue(parsed >= now && parsed <= after);
    }
}
