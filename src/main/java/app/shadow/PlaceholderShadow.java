/*
 * Shadow subtype with no extent: getExtent throws, since throwing null raises
 * NullPointerException.
 */
package app.shadow;

public final class PlaceholderShadow extends ShadowBase {
    protected PlaceholderShadow() {
        super(null);
    }

    @Override // app.shadow.ShadowBase
    public final int getExtent() {
        throw null;
    }
}
