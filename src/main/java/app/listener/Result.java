/*
 * Empty marker interface; ResultCallback.onResult takes values of this type.
 */
package app.listener;

public interface Result {
}
