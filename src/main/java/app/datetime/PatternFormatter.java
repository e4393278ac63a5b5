/*
 * Renders a value as text by walking a pattern. Literal characters are copied, and each '%' plus
 * one letter goes to a subclass hook that appends that field. The subclass also supplies the
 * value's Calendar, which the final appendOffset uses to build the zone suffix, so '%z' output is
 * the same for every subclass.
 */
package app.datetime;

import static com.sun.msv.datatype.xsd.datetime.TimeZone.MISSING;
import static com.sun.msv.datatype.xsd.datetime.TimeZone.ZERO;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class PatternFormatter {

    /**
     * # % m: minute # % s: second # % h: hour # % D: day in month # % M: month # % Y: year # % z: [+/- ] hh :
     * mm or Z
     */
    public String format(String pattern, Object value) {

        int patternLength = pattern.length();

        StringBuffer result = new StringBuffer();

        for (int i = 0; i < patternLength; ) {

            char c = pattern.charAt(i++);

            if (c == '%') {

                // The character after '%' is read unchecked, so a pattern ending in '%' throws
                // StringIndexOutOfBoundsException.
                c = pattern.charAt(i++);

                switch (c) {
                case 'D':
                    appendDay(value, result);
                    break;
                case 'h':
                    appendHour(value, result);
                    break;
                case 'm':
                    appendMinute(value, result);
                    break;
                case 's':
                    appendSecond(value, result);
                    break;
                case 'z':
                    appendOffset(value, result);
                    break;
                case 'M':
                    appendMonth(value, result);
                    break;
                case 'Y':
                    appendYear(value, result);
                    break;
                default:
                    // Any other letter throws InternalError, so only D, h, m, s, z, M and Y may
                    // follow '%'.
                    throw new InternalError();
                }
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    public final void appendOffset(Object value, StringBuffer result) {

        Calendar time = getCalendar(value);
        TimeZone timeZone = time.getTimeZone();

        // A null or MISSING zone appends nothing, so the zone suffix is optional in the output.
        if (timeZone == null)
            return;
        if (timeZone == MISSING)
            return;
        // ZERO is matched by identity, so only that instance prints 'Z'; any other zone with a
        // zero offset prints '+00:00'.
        if (timeZone == ZERO) {
            result.append('Z');
            return;
        }

        final int p_ms = 60 * 1000;

        int total_ms;

        // While the instant falls in daylight time, one hour is added to the raw offset if the
        // zone uses daylight time.
        if (timeZone.inDaylightTime(time.getTime())) {
            total_ms = timeZone.getRawOffset() + (timeZone.useDaylightTime() ? 60 * 60 * 1000 : 0);
        } else {
            total_ms = timeZone.getRawOffset();
        }

        if (total_ms >= 0)
            result.append('+');
        else {
            result.append('-');
            total_ms *= -1;
        }

        // Worked example: -19,800,000 ms prints '-' and becomes 19,800,000, then 330 minutes,
        // which is hour 5 and minute 30, giving '-05:30'. Leftover seconds are dropped by integer
        // division.
        int total_min = total_ms / p_ms;

        int hour = total_min / 60;
        int min = total_min % 60;

        appendPadded(hour, result);
        result.append(':');
        appendPadded(min, result);
    }

    public final void appendPadded(int value, StringBuffer result) {
        // Values 0 to 9 gain a leading zero; larger values print unchanged, so 123 stays '123'.
        if (value < 10) {
            result.append('0');
        }
        result.append(value);
    }

    public abstract void appendHour(Object value, StringBuffer result);

    public abstract void appendMinute(Object value, StringBuffer result);

    public abstract void appendSecond(Object value, StringBuffer result);

    public abstract Calendar getCalendar(Object value);

    public abstract void appendDay(Object value, StringBuffer result);

    public abstract void appendMonth(Object value, StringBuffer result);

    public abstract void appendYear(Object value, StringBuffer result);
}
