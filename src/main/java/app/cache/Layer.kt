/*
 * Base class for drawable layers. Its size comes from the layout, or from default values when the
 * layout gives a negative size. A static helper reads the bitmap pixel under a canvas point.
 */
package app.cache

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import app.image.decode.BitmapDrawer
import layout.Layout as LayoutParams

abstract class Layer(val layout: LayoutParams) {

    companion object {

        /**
         * Per-thread scratch buffers let getPixelAt run on several threads without allocating on
         * each call.
         */
        private val pointCache: ThreadLocal<FloatArray> = object : ThreadLocal<FloatArray>() {
            override fun initialValue(): FloatArray = FloatArray(2)
        }

        private val matrixCache = object : ThreadLocal<Matrix>() {
            override fun initialValue(): Matrix? = Matrix()
        }

        fun getPixelAt(bitmap: Bitmap, canvas: Canvas, x: Float, y: Float): Int {
            val matrix = matrixCache.get()!!.apply { reset() }
            canvas.getMatrix(matrix)
            val point = pointCache.get()!!

            point[0] = x
            point[1] = y
            // Maps the point through the canvas's current transform, so a translate of (10, 5)
            // turns (2, 3) into (12, 8). The result is then truncated to whole pixels.
            matrix.mapPoints(point)

            return bitmap.getPixel(point[0].toInt(), point[1].toInt())
        }
    }

    /**
     * Used by width and height whenever the layout gives a negative size.
     */
    var defaultWidth: Int = 0
    var defaultHeight: Int = 0

    open val offsetX: Int
        get() = 0

    open val offsetY: Int
        get() = 0

    open val extraX: Int
        get() = 0

    open val extraY: Int
        get() = 0

    val width: Int
        get() = if (layout.width < 0) {
            defaultWidth
        } else {
            layout.width
        }

    val height: Int
        get() = if (layout.height < 0) {
            defaultHeight
        } else {
            layout.height
        }

    abstract fun draw(canvas: Canvas, bitmap: Bitmap, bitmapX: Int, bitmapY: Int,
                      canvasX: Int, canvasY: Int, bitmapDrawer: BitmapDrawer)

    abstract fun recycle()
}
