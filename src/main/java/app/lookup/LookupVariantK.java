/*
 * An empty final ImageLayer subclass adding nothing beyond what it inherits.
 */
package app.lookup;

public final class LookupVariantK extends ImageLayer {
}
