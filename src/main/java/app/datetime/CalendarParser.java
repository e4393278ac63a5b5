package app.datetime;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * # % m: minute
 * # % s: second
 * # % h: hour
 * # % D: day in month
 * # % M: month
 * # % Y: year
 * # % z: [+/-]hh:mm or Z
 */
public final class CalendarParser extends PatternParser {
    public static GregorianCalendar parseCalendar(String pattern, String value) {
        CalendarParser p = new CalendarParser(pattern, value);
        p.parse();
        return p.calendar;
    }

    public final GregorianCalendar calendar =
            new GregorianCalendar(0, 0, 0);

    public CalendarParser(String pattern, String value) {
        super(pattern, value);
        // The constructor set these fields; clearing them leaves the date unset unless parsed,
        // while the time fields stay 0.
        calendar.clear(GregorianCalendar.YEAR);
        calendar.clear(GregorianCalendar.MONTH);
        calendar.clear(GregorianCalendar.DATE);
    }

    @Override
    public void setTimeZone(TimeZone timeZone) {
        // UNSPECIFIED is passed to the calendar unchanged.
        calendar.setTimeZone(timeZone);
    }

    @Override
    public void setFraction() {

        // The first three digits become MILLISECOND, scaled by how many were read (".5" is 500),
        // and any further digits are discarded.
        int start = position;
        int milli = readInt(1, 3);
        for (int digits = position - start; digits < 3; digits++) {
            milli *= 10;
        }
        skipDigits();

        calendar.set(Calendar.MILLISECOND, milli);
    }

    @Override
    public void setSecond(int second) {
        calendar.set(Calendar.SECOND, second);
    }

    @Override
    public void setDay(int day) {
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    @Override
    public void setMinute(int minute) {
        calendar.set(Calendar.MINUTE, minute);
    }

    @Override
    public void setHour(int hour) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
    }

    @Override
    public void setMonth(int month) {
        // Pattern months are one-based and Calendar months zero-based, e.g. "03" becomes 2.
        calendar.set(Calendar.MONTH, month - 1);
    }

    @Override
    public void setYear(int year) {
        calendar.set(Calendar.YEAR, year);
    }
}
