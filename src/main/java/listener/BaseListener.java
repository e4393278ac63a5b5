package listener;

/** The base of the ad listeners. */
public class BaseListener {
}
