/*
 * Builds a shadow whose Texture comes either straight from a mask bitmap, or from a source bitmap
 * copied into a texture-sized bitmap with explicit texture coordinates. It then stores a scaled
 * radius, a color and an alpha. getExtent adds 49 to the texture's extent.
 */
package app.shadow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.math.MathHelper;
import app.render.Texture;

public final class BitmapShadow extends ShadowBase {
    public final int color;
    public final boolean hasBitmap;
    public final float scale;
    public final Texture renderer2;
    public final float alpha;

    public static final class BitmapShadowBuilder<T extends BitmapShadowBuilder<T>> extends ShadowBaseBuilder<T> {
        /**
         * Shared 1x1 bitmap whose only pixel is -1, the color int for opaque white.
         */
        public static final Bitmap onePixelBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        public Bitmap maskBitmap;
        public float alpha;
        public float scale;
        public float radius;
        public Bitmap sourceBitmap;
        public int color;

        static {
            onePixelBitmap.setPixel(0, 0, -1);
        }
    }

    public BitmapShadow(BitmapShadowBuilder<?> bitmapShadowBuilder) {
        super(bitmapShadowBuilder);
        Bitmap bitmap = bitmapShadowBuilder.maskBitmap;
        this.hasBitmap = bitmap != null;
        if (this.hasBitmap) {
            // With a mask, only the builder's radius goes to the texture; sourceBitmap and scale
            // are not read on this path.
            this.renderer2 = Texture.fromBitmap(bitmap, bitmapShadowBuilder.radius);
        } else {
            Bitmap source = bitmapShadowBuilder.sourceBitmap;
            float radius = bitmapShadowBuilder.radius;
            float scale = bitmapShadowBuilder.scale;
            int width = source.getWidth();
            int height = source.getHeight();
            int textureWidth = MathHelper.textureSize(width);
            int textureHeight = MathHelper.textureSize(height);
            // maxU is the share of the texture width the source fills: width 100 in a 128-wide
            // texture gives 0.78125. maxV is 1/scale, so scale 2 gives 0.5 and scale 0 makes it
            // infinite.
            float maxU = (float) width / textureWidth;
            float maxV = 1.0f / scale;
            float[] texCoords = {0.0f, maxV, maxU, maxV, 0.0f, 0.0f, maxU, 0.0f};
            // Copy the source into a texture-sized bitmap, stretched to the full texture height
            Bitmap textureBitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
            textureBitmap.setDensity(source.getDensity());
            new Canvas(textureBitmap).drawBitmap(source, new Rect(0, 0, width, height), new Rect(0, 0, width, textureHeight), null);
            float scaledHeight;
            // A negative radius is taken as a size relative to the bitmap height
            if (radius < 0.0f) {
                // Example: radius -100 becomes 0.79, and height 200 becomes 1.58; the texture then
                // receives these as 395000 and 790000.
                radius = -radius * 0.0079f;
                scaledHeight = height * 0.0079f;
            } else {
                scaledHeight = height;
            }
            this.renderer2 = new Texture(textureBitmap, texCoords, radius * 500000.0f, scaledHeight * 500000.0f, 0, 1);
        }
        // This reads the builder's original radius, not the local value adjusted above. Radius 2
        // gives 5000000, and a negative radius stays negative.
        this.scale = bitmapShadowBuilder.radius * 5.0f * 500000.0f;
        this.color = bitmapShadowBuilder.color;
        this.alpha = bitmapShadowBuilder.alpha;
    }

    @Override // app.shadow.ShadowBase
    public final int getExtent() {
        return this.renderer2.getExtent() + 49;
    }
}
