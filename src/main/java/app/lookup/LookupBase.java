/*
 * Declares an empty ImageLayer subclass that LookupVariantC and LookupVariantD extend.
 */
package app.lookup;

public class LookupBase extends ImageLayer {
}
