/*
 * Subclass of AdLoaderBase that declares no members and only inherits.
 */
package app.model;

public class NativeAdLoader extends AdLoaderBase {

}
