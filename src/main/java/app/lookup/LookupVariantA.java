/*
 * An empty final ImageLayer subclass adding no fields or methods.
 */
package app.lookup;

public final class LookupVariantA extends ImageLayer {
}
