/*
 * Marker interface with no methods; it places no constraints on implementers.
 */
package app.model;

public interface AdCallback {
}
