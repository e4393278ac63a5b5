/*
 * Declares a callback that receives an event type string and four integer parameters.
 */
package settings;

public interface EventListener {
    public void onEvent(String type, int p1, int p2, int p3, int p4);
}
