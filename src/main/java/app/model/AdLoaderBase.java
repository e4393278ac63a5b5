/*
 * Base class with no members; NativeAdLoader extends it and adds nothing.
 */
package app.model;

public class AdLoaderBase {
}
