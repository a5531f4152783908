package com.cytadex.core.image.mvf.layout

/**
 * How an MVF layer is placed in the space it is given. A layer's anchor point lies at the
 * relative position `pos` (0 to 1) of the container plus the offset `d` in pixels; the alignment
 * says which point of the layer sits there: its left/top edge, its center or its right/bottom
 * edge.
 */
object Alignment {

    enum class Horizontal {
        LEFT, RIGHT, CENTER;

        /** The x of the left edge of a layer [size] wide in a container [containerSize] wide. */
        fun getLeftFor(pos: Float, d: Float, size: Int, containerSize: Int): Float {
            val anchor = pos * containerSize + d
            return when (this) {
                LEFT -> anchor
                RIGHT -> anchor - size
                CENTER -> anchor - size * 0.5f
            }
        }
    }

    enum class Vertical {
        TOP, BOTTOM, CENTER;

        /** The y of the top edge of a layer [size] high in a container [containerSize] high. */
        fun getTopFor(pos: Float, d: Float, size: Int, containerSize: Int): Float {
            val anchor = pos * containerSize + d
            return when (this) {
                TOP -> anchor
                BOTTOM -> anchor - size
                CENTER -> anchor - size * 0.5f
            }
        }
    }
}
