package reflect;

/**
 * Marker interface.
 */
public interface KindMarker {
}
