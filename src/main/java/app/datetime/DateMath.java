/*
 * Shared helpers for calendar arithmetic with BigInteger years. It provides ready-made BigInteger
 * constants, fixed time zones fourteen hours either side of UTC, null-tolerant compare, equals and
 * hash helpers, and Gregorian month lengths.
 */
package app.datetime;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateMath {

    public final static BigInteger four = new BigInteger("4");
    public final static BigInteger ten = new BigInteger("10");
    public final static BigInteger twelve = new BigInteger("12");
    public final static BigInteger twentyFour = new BigInteger("24");
    public final static BigInteger sixty = new BigInteger("60");
    public final static BigInteger hundred = new BigInteger("100");
    public final static BigInteger fourHundred = new BigInteger("400");

    public final static BigInteger minutesPer400Years =
            new BigInteger("210379680");
    public final static BigDecimal zeroDecimal =
            new BigDecimal(BigInteger.ZERO, 0);
    public final static Integer zero = new Integer(0);

    /**
     * The offset is 1000 * 60 * 60 * 14 = 50,400,000 ms, negated for the minus zone, and both
     * zones carry an empty ID.
     */
    public static TimeZone utcPlus14 = new SimpleTimeZone(1000 * 60 * 60 * 14,
            "");
    public static TimeZone utcMinus14 = new SimpleTimeZone(
            -1000 * 60 * 60 * 14, "");

    /**
     * Zero-based month lengths; February holds -1 because daysInMonth answers month 1 itself and
     * never reads that slot.
     */
    public final static int[] monthDays =
            {31, -1, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public static BigInteger integerToBigInteger(Integer value) {
        // Null maps to BigInteger.ZERO rather than null.
        return (value == null) ? BigInteger.ZERO
                : new BigInteger(value.toString());
    }

    /**
     * Compares two fields, where null is considered later than non-null.
     */
    public static int compareNullable(Comparable op1, Comparable op2) {

        // Two nulls count as equal (0); the 999 case below is returned no matter which argument is
        // the null one.
        if (op1 == null && op2 == null) {
            return 0;
        } else if (op1 == null || op2 == null) {
            // 999 marks that only one of the two is null
            return 999;
        }

        // compareTo may return any int, so only its sign is kept, folded to -1, 0 or 1.
        int result = op1.compareTo(op2);
        if (result < 0) {
            return -1;
        }
        if (result > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * @return true if op1 equals op2, may be null
     */
    public static boolean equalsNullable(Object op1, Object op2) {
        if (op1 == null && op2 == null) {
            return true;
        }
        return op1 != null && op2 != null && op1.equals(op2);
    }

    /**
     * Returns the number of days in a calendar month.
     *
     * @param month where 0 is January
     */
    public static int daysInMonth(BigInteger year, int month) {

        if (month == 1) {
            // Divisible by 400 is leap; otherwise divisible by 4 but not 100 is leap. So 2000
            // gives 29, 1900 gives 28 and 2024 gives 29. BigInteger.mod is never negative, so year
            // -4 is also leap.
            if (year.mod(fourHundred).intValue() == 0) {
                return 29;
            }
            if (year.mod(four).intValue() == 0
                    && year.mod(hundred).intValue() != 0) {
                return 29;
            }
            return 28;
        }

        // Months outside 0 to 11 index past the array and throw ArrayIndexOutOfBoundsException.
        return monthDays[month];
    }

    public static BigInteger toBigInteger(int x) {
        return new BigInteger(Integer.toString(x));
    }

    public static int hashCodeOf(Object value) {
        return (value == null) ? 0 : value.hashCode();
    }
}
