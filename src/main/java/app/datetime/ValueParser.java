package app.datetime;

/** Turns text into a value of one kind. */
public interface ValueParser {
    OrderedValue parse(String text);
}
