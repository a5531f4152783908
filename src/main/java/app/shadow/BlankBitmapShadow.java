/*
 * Shadow that keeps two textures: one from the builder's bitmap and one from an opaque white
 * bitmap of the same size, shared through a static cache keyed by width and height. The blank
 * texture uses the builder's alpha when it is set and falls back to scale otherwise. getExtent
 * sums both texture extents plus 65.
 */
package app.shadow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import app.render.Texture;

import java.util.WeakHashMap;

public final class BlankBitmapShadow extends AbstractShadow {
    /**
     * Point compares by x and y, so later shadows with the same dimensions reuse one white bitmap.
     * The keys are weak, so the collector may drop an entry, after which a fresh bitmap is created
     * and cached.
     */
    public static final WeakHashMap<Point, Bitmap> blankBitmapCache = new WeakHashMap<>();
    public final Texture sourceRenderer;
    public final Texture blankRenderer;

    public BlankBitmapShadow(BlankBitmapShadowBuilder<?> blankBitmapShadowBuilder) {
        super(blankBitmapShadowBuilder);
        this.sourceRenderer = Texture.fromBitmap(blankBitmapShadowBuilder.bitmap, blankBitmapShadowBuilder.scale);
        int width = blankBitmapShadowBuilder.bitmap.getWidth();
        int height = blankBitmapShadowBuilder.bitmap.getHeight();
        Point point = new Point(width, height);
        Bitmap bitmap = blankBitmapCache.get(point);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // -1 is the color int for opaque white.
            bitmap.eraseColor(-1);
            blankBitmapCache.put(point, bitmap);
        }
        Float f2 = blankBitmapShadowBuilder.alpha;
        this.blankRenderer = Texture.fromBitmap(bitmap, f2 != null ? f2.floatValue() : blankBitmapShadowBuilder.scale);
    }

    @Override // app.shadow.ShadowBase
    public final int getExtent() {
        return this.sourceRenderer.getExtent() + 65 + this.blankRenderer.getExtent();
    }

    public static final class BlankBitmapShadowBuilder<T extends BlankBitmapShadowBuilder<T>> extends AbstractShadowBuilder<T> {
        public static final Bitmap emptyBitmap;
        public Bitmap bitmap;
        public float scale;
        /**
         * Stays null unless set, in which case the blank texture takes scale instead.
         */
        public Float alpha = null;

        public BlankBitmapShadowBuilder() {
            super();
            ((AbstractShadowBuilder) this).offsetX = 0.0f;
            ((AbstractShadowBuilder) this).offsetY = 1.0f;
            ((AbstractShadowBuilder) this).color = 0;
            this.bitmap = emptyBitmap;
            this.scale = 0.5f;
            this.type = -1;
        }

        static {
            emptyBitmap = BitmapFactory.decodeByteArray(new byte[0], 0, 0);
        }
    }
}
