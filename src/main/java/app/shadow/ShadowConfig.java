/*
 * Immutable shadow settings built from a mutable builder. newBuilder fills in defaults, callers
 * change fields, and the constructor copies them, deriving spread and fixing blurRadius and alpha.
 * DEFAULT is the configuration with colors, offsets, blur and spread all set to zero.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class ShadowConfig {
    public static final ShadowConfig DEFAULT;
    public final float alpha;
    public final int blurRadius;
    public final int blurSize;
    public final int fillColor;
    public final int offsetX;
    public final int offsetY;
    public final int shadowColor;
    public final int spread;
    public final int spreadSize;

    static {
        ShadowConfigBuilder<?> builder = newBuilder();
        builder.fillColor = 0;
        builder.shadowColor = 0;
        builder.blurRadius = 0;
        builder.offsetX = 0;
        builder.offsetY = 0;
        builder.spread = 0;
        // With builder blur 0, this gives spread 15, blurSize 0, spreadSize 0 and both colors 0,
        // which is fully transparent.
        DEFAULT = new ShadowConfig(builder);
    }

    public ShadowConfig(ShadowConfigBuilder<?> shadowConfigBuilder) {
        this.offsetX = shadowConfigBuilder.offsetX;
        this.offsetY = shadowConfigBuilder.offsetY;
        Typeface typeface = ShadowConfigBuilder.defaultTypeface;
        // Fixed at 15 whatever the builder holds; the builder's own value is kept in blurSize
        // instead.
        this.blurRadius = 15;
        // Spread is whatever the blur leaves of 15, floored at zero: the default blur 2 gives 13,
        // and any blur of 15 or more gives 0.
        this.spread = Math.max(0, 15 - shadowConfigBuilder.blurRadius);
        this.blurSize = shadowConfigBuilder.blurRadius;
        this.spreadSize = shadowConfigBuilder.spread;
        this.fillColor = shadowConfigBuilder.fillColor;
        this.shadowColor = shadowConfigBuilder.shadowColor;
        this.alpha = 1.0f;
    }

    public static ShadowConfigBuilder<?> newBuilder() {
        ShadowConfigBuilder builder = new ShadowConfigBuilder();
        builder.offsetX = 12;
        builder.offsetY = 6;
        builder.blurRadius = 2;
        builder.spread = 15;
        builder.typeface = ShadowConfigBuilder.defaultTypeface;
        builder.align = ShadowConfigBuilder.defaultAlign;
        // Colors are ARGB ints, so fill defaults to opaque white and shadow to opaque black.
        // Typeface and align are set on the builder but are not copied into a ShadowConfig.
        builder.fillColor = Color.WHITE;
        builder.shadowColor = Color.BLACK;
        return builder;
    }

    public static final class ShadowConfigBuilder<T extends ShadowConfigBuilder<T>> {
        public static final Typeface defaultTypeface = Typeface.create("Arial", Typeface.BOLD);
        public static final Paint.Align defaultAlign;
        public int offsetX;
        public int offsetY;
        public int blurRadius;
        public int spread;
        public Typeface typeface;
        public Paint.Align align;
        public int fillColor;
        public int shadowColor;

        static {
            Typeface.create("Arial", Typeface.NORMAL);
            defaultAlign = Paint.Align.CENTER;
        }
    }
}
