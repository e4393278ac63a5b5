/*
 * Collects parsed fields into nullable holders and, via build(), wraps them in a
 * BigDateTimeValueType; fields absent from the pattern stay null. Month and day are stored
 * zero-based, so '03' becomes 2, and a MISSING zone is stored as null.
 */
package app.datetime;

import static com.sun.msv.datatype.xsd.datetime.TimeZone.MISSING;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.TimeZone;

import com.sun.msv.datatype.xsd.datetime.BigDateTimeValueType;

public class TimeBuilder extends PatternParser {

    /**
     * The fields are filled only by the setters parse invokes, so parse must run before build.
     */
    public static BigDateTimeValueType parseTime(String pattern, String value) {
        TimeBuilder p = new TimeBuilder(pattern, value);
        p.parse();
        return p.build();
    }

    public BigInteger year;
    public Integer month;
    public Integer day;
    public Integer hour;
    public Integer minute;
    public BigDecimal seconds;
    public TimeZone timeZone;

    public TimeBuilder(String pattern, String value) {
        super(pattern, value);
    }

    @Override
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone == MISSING ? null : timeZone;
    }

    @Override
    public void setFraction() {

        int start = position;

        // The local value shadows the inherited input string. The digit count becomes the
        // BigDecimal scale, so '250' is 250 at scale 3, i.e. 0.250, and after second 7 the total
        // is 7.250. No digit limit applies here, unlike the millisecond handling elsewhere.
        BigInteger value = readBigInteger(1, Integer.MAX_VALUE);

        BigDecimal fraction = new BigDecimal(value, position - start);

        if (seconds == null) {
            seconds = fraction;
        } else {
            seconds = seconds.add(fraction);
        }
    }

    @Override
    public void setSecond(int value) {
        // Seconds and fraction are summed, so either setter may run first and the other is added
        // on.
        BigDecimal second = new BigDecimal(BigInteger.valueOf(value));
        if (seconds == null)
            seconds = second;
        else
            seconds = seconds.add(second);
    }

    @Override
    public void setDay(int value) {
        day = new Integer(value - 1);
    }

    @Override
    public void setMinute(int value) {
        minute = new Integer(value);
    }

    public final BigDateTimeValueType build() {
        return new BigDateTimeValueType(year, month, day, hour, minute, seconds, timeZone);
    }

    @Override
    public void setHour(int value) {
        hour = new Integer(value);
    }

    @Override
    public void setMonth(int value) {
        month = new Integer(value - 1);
    }

    @Override
    public void setYear(int value) {
        year = BigInteger.valueOf(value);
    }
}
