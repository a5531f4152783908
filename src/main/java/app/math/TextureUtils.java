package app.math;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class TextureUtils {
	public static final FloatBuffer QUAD_VERTICES; static {
		// Four vertices of three floats, each float four bytes, gives 48 bytes.
		final ByteBuffer quadVerticesBuffer = ByteBuffer.allocateDirect(4 * 3 * 4);
		quadVerticesBuffer.order(ByteOrder
			.nativeOrder());
		QUAD_VERTICES = quadVerticesBuffer.asFloatBuffer();
		// Four corners of a unit square centered at the origin
		QUAD_VERTICES.put(new float[] {-.5f, -.5f, +.0f, +.5f, -.5f,
			+.0f, -.5f, +.5f, +.0f, +.5f, +.5f, +.0f});
		((Buffer) QUAD_VERTICES).position(0);
	}

	/** Generates mipmaps for a bitmap. */
	public static int loadMipmapTexture(final GL10 gl, final Bitmap bitmap) {
		// If the bitmap is smaller than 2x2 or its sides are not powers of two,
		// just create a normal OpenGL texture with no mipmaps.
		if ((bitmap.getWidth() < 2) || (bitmap.getHeight() < 2)
			|| ((bitmap.getWidth() & (bitmap.getWidth() - 1)) != 0)
			|| ((bitmap.getHeight() & (bitmap.getHeight() - 1)) != 0)) {
			// x & (x - 1) is zero only for powers of two, so widths like 6 or 3 take this path.
			return loadTexture(gl, bitmap);
		}
		// Create a texture object and bind to store the name.
		final int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		final int textureID = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D,
			GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D,
			GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Each mipmap level is produced by drawing the previous level
		// scaled down to half its size, until 1x1 is reached.
		Bitmap currentLevel = scaleBitmap(bitmap,
			bitmap.getWidth(), bitmap.getHeight());
		int currentHeight = currentLevel.getHeight();
		int currentWidth = currentLevel.getWidth();
		int level = 0;
		// The loop always ends through the break once both sides reach 1; the halving never drops
		// below 1.
		while (currentHeight >= 1 || currentWidth >= 1) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, currentLevel, 0);
			// Example: 8x2 uploads levels 8x2, 4x1, 2x1 and 1x1, so non-square textures still get
			// a full chain.
			if ((currentHeight <= 1) && (currentWidth == 1)) break;
			level++;
			currentHeight = Math.max(currentHeight / 2, 1);
			currentWidth = Math.max(currentWidth / 2, 1);
			// Each level is scaled from the previous one, so it must be uploaded before the shared
			// scratch bitmap of that size is reused.
			currentLevel = scaleBitmap(currentLevel,
				currentWidth, currentHeight);
		}
		return textureID;
	}

	/** Loads a bitmap into OpenGL. */
	public static int loadTexture(final GL10 gl, final Bitmap bitmap) {
		final int[] textures = new int[1];
		// Create a texture object and bind to store the name.
		gl.glGenTextures(1, textures, 0);
		final int textureID = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
		// Apply linear filtering to the texture
		gl.glTexParameterx(GL10.GL_TEXTURE_2D,
			GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D,
			GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		return textureID;
	}

	// Reusable bitmaps, cached by size
	public static final java.util.HashMap scratchBitmaps =
		new java.util.HashMap();
	public static final Point scratchPoint = new Point();
	public static final Canvas scratchCanvas = new Canvas();
	public static final Rect srcRect = new Rect();
	public static final Rect dstRect = new Rect();

	/**
	 * Synchronized because the pool, point, rects and canvas are shared statics. The returned
	 * bitmap may be a pooled one that the next call of the same size overwrites, so callers must
	 * use it before calling again.
	 */
	public static synchronized Bitmap scaleBitmap(
		final Bitmap source, final int width, final int height)
	{
		// Check if the bitmap already has the desired size and format.
		// If so, no scaling is needed.
		if ((source.getWidth() == width) &&
		   (source.getHeight() == height) &&
		   (source.getConfig() == Bitmap.Config.ARGB_8888)) {
			return source;
		}
		// The reused Point serves only as a lookup key; a copy is stored on insert so later set()
		// calls cannot change stored keys.
		scratchPoint.set(width, height);
		Bitmap bitmap;
		// Try to get the bitmap from the reusable bitmap pool
		final java.lang.ref.SoftReference ref = (java.lang.ref.SoftReference)
			scratchBitmaps.get(scratchPoint); bitmap = (ref == null ? null :
			(Bitmap) ref.get());
		// SoftReference lets the pooled bitmap be reclaimed under memory pressure, in which case
		// it is recreated here.
		if (bitmap == null) {
			// Bitmap was not found, create a new one and put it into the pool
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			scratchBitmaps.put(new Point(scratchPoint), new java.lang
				.ref.SoftReference(bitmap));
		}
		srcRect.set(0, 0, source.getWidth(), source.getHeight());
		dstRect.set(0, 0, width, height);
		// Clear the destination bitmap before usage, to make sure
		// the bitmap is in a defined state.
		bitmap.eraseColor(0);
		scratchCanvas.setBitmap(bitmap);
		// Draw the whole source bitmap scaled into the scratch bitmap
		scratchCanvas.drawBitmap(source, srcRect, dstRect, null);
		// Detaching lets the canvas keep no reference to the pooled bitmap.
		scratchCanvas.setBitmap(null);
		return bitmap;
	}

	public static void deleteTexture(final GL10 gl, final int texture) {
		// Texture name 0 is never deleted.
		if (texture != 0) {
			final int[] textures = new int[] {texture};
			gl.glDeleteTextures(1, textures, 0);
		}
	}
}
