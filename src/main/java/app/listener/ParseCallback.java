/*
 * ResultCallback that also receives a parse call with a String named err.
 */
package app.listener;

public interface ParseCallback extends ResultCallback {
    void parse(String err);
}
