/*
 * Shadow subtype whose extent is always the constant 65, whatever its fields hold.
 */
package app.shadow;

public final class FixedShadow extends AbstractShadow {
    protected FixedShadow() {
        super(null);
    }

    @Override // app.shadow.ShadowBase
    public final int getExtent() {
        return 65;
    }
}
