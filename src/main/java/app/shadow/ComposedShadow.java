/*
 * Shadow that may wrap one BitmapShadow and reports an extent of 32 plus that shadow's extent, or
 * just 32 when none is set.
 */
package app.shadow;

public final class ComposedShadow extends ShadowBase {
    public final BitmapShadow bitmapShadow;

    public ComposedShadow(ComposedShadowBuilder<?> composedShadowBuilder) {
        super(composedShadowBuilder);
        this.bitmapShadow = ((ComposedShadowBuilder) composedShadowBuilder).bitmapShadow;
    }

    @Override // app.shadow.ShadowBase
    public final int getExtent() {
        BitmapShadow bitmapShadow = this.bitmapShadow;
        // With a nested extent of 100, for example, the result is 28 + 100 + 4 = 132.
        return 28 + (bitmapShadow == null ? 0 : bitmapShadow.getExtent()) + 4;
    }

    public static final class ComposedShadowBuilder<T extends ComposedShadowBuilder<T>> extends ShadowBaseBuilder<T> {
        public BitmapShadow bitmapShadow;

        public ComposedShadowBuilder() {
            super();
            this.type = -1;
        }
    }
}
