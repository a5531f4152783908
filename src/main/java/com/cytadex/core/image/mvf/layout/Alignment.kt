package com.cytadex.core.image.mvf.layout

/**
 * How an MVF layer is placed in the space it is given. A layer's anchor point lies at the
 * relative position `pos` (0 to 1) of the container plus the offset `d` in pixels; the alignment
 * says which point of the layer sits there: its left/top edge, its center or its right/bottom
 * edge.
 */
object Alignment {

    /** [sizeShare] is the part of the layer's width left of its anchor. */
    enum class Horizontal(private val sizeShare: Float) {
        LEFT(0f), RIGHT(1f), CENTER(0.5f);

        /** The x of the left edge of a layer [size] wide in a container [containerSize] wide. */
        fun getLeftFor(pos: Float, d: Float, size: Int, containerSize: Int): Float =
            startFor(pos, d, size, containerSize, sizeShare)
    }

    /** [sizeShare] is the part of the layer's height above its anchor. */
    enum class Vertical(private val sizeShare: Float) {
        TOP(0f), BOTTOM(1f), CENTER(0.5f);

        /** The y of the top edge of a layer [size] high in a container [containerSize] high. */
        fun getTopFor(pos: Float, d: Float, size: Int, containerSize: Int): Float =
            startFor(pos, d, size, containerSize, sizeShare)
    }

    private fun startFor(pos: Float, d: Float, size: Int, containerSize: Int, sizeShare: Float): Float =
        pos * containerSize + d - size * sizeShare
}
