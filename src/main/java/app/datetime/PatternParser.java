/*
 * Parses a value against a pattern with two cursors, patternIndex into the pattern and position
 * into the value. Literal pattern characters must match the value exactly. Each '%' directive
 * reads digits at position and passes the number to an abstract setter, in pattern order, so
 * subclasses decide how fields are stored. A mismatch, too few digits or an unread tail throws
 * IllegalArgumentException carrying the value. Nothing in this class resets the cursors.
 */
package app.datetime;

import static com.sun.msv.datatype.xsd.datetime.TimeZone.MISSING;
import static com.sun.msv.datatype.xsd.datetime.TimeZone.ZERO;

import java.math.BigInteger;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public abstract class PatternParser {

    public final int patternLength;
    public final int valueLength;
    public final String pattern;
    public final String value;
    /**
     * Index of the next unread value character; subclass setFraction implementations continue
     * reading from here.
     */
    public int position;
    public int patternIndex;

    public abstract void setSecond(int second);

    public abstract void setDay(int day);

    public abstract void setMinute(int minutes);

    public abstract void setTimeZone(TimeZone timeZone);

    public abstract void setHour(int hour);

    public PatternParser(String pattern, String value) {
        this.pattern = pattern;
        this.value = value;
        this.patternLength = pattern.length();
        this.valueLength = value.length();
    }

    public static boolean isDigit(char c) {
        return '0' <= c && c <= '9';
    }

    public abstract void setYear(int year);

    public final char nextChar() {
        if (position == valueLength) {
            throw new IllegalArgumentException(value);
        } else {
            char result = value.charAt(position++);
            return result;
        }

    }

    public abstract void setMonth(int month);

    public abstract void setFraction();

    public final char peekChar() {
        if (position == valueLength) {
            return '\uFFFF';
        } else {
            return value.charAt(position);
        }
    }

    public void parse() {

        // parse date time
        while (patternIndex < patternLength) {
            char c = pattern.charAt(patternIndex++);

            if (c == '%') {
                // The letter after '%' is read unchecked, so a pattern ending in '%' throws
                // StringIndexOutOfBoundsException.
                c = pattern.charAt(patternIndex++);
                switch (c) {
                case 'Y':
                    // Year is an optional '-' then at least four digits with no upper limit, so
                    // '-0044' gives -44. More digits than an int holds make Integer.parseInt throw
                    // NumberFormatException.
                    char sign = peekChar();
                    int product;
                    if (sign == '-') {
                        ++position;
                        product = -1;
                    } else {
                        product = 1;
                    }
                    setYear(product * readInt(4, Integer.MAX_VALUE));
                    break;
                case 'M':
                    // These are fixed two-digit fields whose numbers are not range-checked here,
                    // so '13' reaches setMonth unchanged.
                    setMonth(readInt(2, 2));
                    break;
                case 'D':
                    setDay(readInt(2, 2));
                    break;
                case 'h':
                    setHour(readInt(2, 2));
                    break;
                case 'm':
                    setMinute(readInt(2, 2));
                    break;
                case 's':
                    setSecond(readInt(2, 2));
                    // A fraction is only accepted right after seconds, and the dot is consumed
                    // first so setFraction starts on the first fraction digit.
                    if (peekChar() == '.') {
                        ++position;
                        setFraction();
                    }
                    break;
                case 'z':
                    sign = peekChar();

                    // Zone is 'Z', or a sign with hh:mm. For '-05:30', minutes are 5 * 60 + 30 =
                    // 330, giving 330 * -1 * 60 * 1000 = -19,800,000 ms. Any other character
                    // consumes nothing and reports MISSING, so the zone is optional.
                    if (sign == 'Z') {
                        ++position;
                        setTimeZone(ZERO);
                    } else if (sign == '+' || sign == '-') {
                        ++position;

                        int hours = readInt(2, 2);
                        expectChar(':');
                        int minutes = hours * 60 + readInt(2, 2);
                        int milliseconds = minutes * (sign == '+' ? 1 : -1) * 60
                                * 1000;

                        setTimeZone(new SimpleTimeZone(milliseconds, ""));
                    } else {
                        setTimeZone(MISSING);
                    }
                    break;
                default:
                    throw new InternalError();
                }
            } else {
                expectChar(c);
            }
        }

        // trailing garbage
        if (position != valueLength) {
            throw new IllegalArgumentException(value);
        }
    }

    public final int readInt(int minDigits, int maxDigits) {

        int positionSave = position;

        // Digits are taken greedily up to maxDigits, so readInt(2, 2) on '123' takes '12' and
        // leaves '3' for the next pattern step.
        while (isDigit(peekChar()) && position - positionSave < maxDigits) {
            ++position;
        }

        if (position - positionSave < minDigits) {
            throw new IllegalArgumentException(value);
        }

        return Integer.parseInt(value.substring(positionSave, position));
    }

    public final void skipDigits() {

        while (isDigit(peekChar())) {
            ++position;
        }
    }

    public final void expectChar(char expectedChar) {
        if (nextChar() != expectedChar) {
            throw new IllegalArgumentException(value);
        }
    }

    public final BigInteger readBigInteger(int minDigits, int maxDigits) {

        int start = position;

        // Same digit scan as readInt, but the BigInteger result cannot overflow however many
        // digits are read.
        while (isDigit(peekChar()) && position - start < maxDigits) {
            position++;
        }
        if (position - start < minDigits) {
            throw new IllegalArgumentException(value);
        }

        return new BigInteger(value.substring(start, position));
    }
}
