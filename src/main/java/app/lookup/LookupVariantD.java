/*
 * An empty final LookupBase subclass that adds no members of its own.
 */
package app.lookup;

public final class LookupVariantD extends LookupBase {
}
