/*
 * Subclass of listener.BaseListener that declares no members, so all its behaviour comes from that
 * class.
 */
package app.model;

public class RewardListener extends listener.BaseListener {
}
