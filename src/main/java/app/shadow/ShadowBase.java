/*
 * Root of the shadow types: each one holds a ColorValue built from its builder's type, and
 * getExtent gives 28 unless a subclass overrides it.
 */
package app.shadow;

import app.render.ColorValue;

public class ShadowBase {
    public final ColorValue renderer;

    public static class ShadowBaseBuilder<T extends ShadowBaseBuilder<T>> {
        public int type;
        public BlankBitmapShadow blankShadow;
    }

    public ShadowBase(ShadowBaseBuilder<?> shadowBaseBuilder) {
        this.renderer = new ColorValue(shadowBaseBuilder.type);
    }

    public int getExtent() {
        return 28;
    }
}
