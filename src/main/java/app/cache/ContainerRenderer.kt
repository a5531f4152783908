/*
 * Lays out a background layer and a list of child layers as a row, a column or a stack. It
 * measures them in recycle and draws them in draw. recycle must run before draw. It fills
 * childOffsets with each child's required [x, y] extent through computeAlignmentOffset, which
 * recycles every child first, and stores the total as this layer's default size. draw then uses
 * those same extents to move the canvas from one child to the next, inside a content area shrunk
 * by the background's offsets.
 */
package app.cache

import android.graphics.Bitmap
import android.graphics.Canvas
import app.image.decode.BitmapDrawer
import com.cytadex.core.image.BadMvfException
import com.cytadex.core.image.mvf.layout.Alignment.Horizontal
import com.cytadex.core.image.mvf.layout.Alignment.Vertical
import layout.Layout
import kotlin.math.max

/**
 * Draws several [Layer]s above another [Layer].
 *
 * [layoutMode] is 1 for a row, 2 for a column and 0 for children drawn over each other.
 * Bits 1, 2 and 4 of [spacingFlags] add [spacing] before, between and after the children.
 */
class ContainerRenderer(
    layout: Layout,
    val layoutMode: Int,
    val background: Layer?,
    val measureBackground: Boolean,
    val childrenRenderers: ArrayList<Layer>,
    val spacing: Int,
    val spacingFlags: Int
) : Layer(layout) {

    /**
     * An array of `[ix, iy]` for each layer in [childrenRenderers].
     */
    private val childOffsets: Array<FloatArray> = Array(childrenRenderers.size) { FloatArray(2) }

    /**
     * The size required by the [background]'s alignment, as `[x, y]`.
     */
    private val backgroundSize = FloatArray(2)

    /**
     * Draws the background and then the children, laid out according to [layoutMode].
     */
    public override fun draw(
        canvas: Canvas, layerBitmap: Bitmap,
        x: Int, y: Int, currentWidth: Int, currentHeight: Int, bitmapDrawer: BitmapDrawer
    ) {
        // The container's top-left corner comes from applying its own layout alignment to the
        // space it was given. Every later step draws relative to this point because of the
        // translate below.
        val drawX =layout.horizontalAlignment.getLeftFor(layout.posX, layout.dx, currentWidth, x).toInt()
        val drawY =layout.verticalAlignment.getTopFor(layout.posY, layout.dy, currentHeight, y).toInt()

        // The save pairs with the restore at the end of the method. Container, padding and
        // per-child translations therefore do not carry over to the caller's canvas.
        canvas.save()
        canvas.translate(drawX.toFloat(), drawY.toFloat())

        var contentPaddingLeft = 0
        var contentPaddingTop = 0
        var contentPaddingRight = 0
        var contentPaddingBottom = 0
        // Without a background, the content area is the whole given size. Otherwise the background
        // is drawn first at full size, and its offsets and extras become padding around the
        // children.
        if (background != null) {
            background.draw(canvas, layerBitmap, currentWidth, currentHeight, currentWidth, currentHeight, bitmapDrawer)
            contentPaddingLeft = background.offsetX
            contentPaddingRight = background.extraX
            contentPaddingBottom = background.extraY
            contentPaddingTop = background.offsetY
        }

        // Example: a width of 100 with background offsetX 8 and extraX 4 leaves a content width of
        // 88, and the canvas moves 8 to the right before the children are drawn.
        val contentWidth = currentWidth - (contentPaddingRight + contentPaddingLeft)
        val contentHeight = currentHeight - (contentPaddingTop + contentPaddingBottom)
        canvas.translate(contentPaddingLeft.toFloat(), contentPaddingTop.toFloat())

        // Any mode other than 0, 1 or 2 draws no children.
        when (layoutMode) {
            1 -> {
                val beforeItems = (spacingFlags and 1) != 0
                val betweenItems = (spacingFlags and 2) != 0
                // dx holds the pending horizontal advance. It starts at spacing only when the
                // before bit is set.
                var dx = if (beforeItems) spacing else 0

                for ((i, child) in childrenRenderers.withIndex()) {
                    // Translations add up because the canvas is not restored between children.
                    // Each child therefore starts where the previous child's measured width, plus
                    // any spacing, ends.
                    if (dx > 0) {
                        canvas.translate(dx.toFloat(), 0f)
                    }
                    val childHeight = child.height
                    val childWidth = child.width
                    // These extents come from recycle. If recycle has not run, they are all zero
                    // and every child is drawn at the same spot.
                    dx = childOffsets[i][0].toInt()
                    child.draw(canvas, layerBitmap, dx, contentHeight, childWidth, childHeight, bitmapDrawer)
                    // The after bit is not read here. It only enlarges the measured size in
                    // recycle.
                    if (betweenItems) dx += spacing
                }
            }
            // Mirrors the row case on the vertical axis, using measured heights and the full
            // content width.
            2  -> {
                val betweenItems = (spacingFlags and 2) != 0
                val beforeItems = (spacingFlags and 1) != 0
                var dy = if (beforeItems) spacing else 0

                for ((i, child) in childrenRenderers.withIndex()) {
                    if (dy > 0) {
                        canvas.translate(0f, dy.toFloat())
                    }
                    val childHeight = child.height
                    val childWidth = child.width
                    dy = childOffsets[i][1].toInt()
                    child.draw(canvas, layerBitmap, contentWidth, dy, childWidth, childHeight, bitmapDrawer)
                    if (betweenItems) dy += spacing
                }
            }
            // Each stacked child gets the whole content area and is drawn in list order, so later
            // children cover earlier ones.
            0                 ->
                childrenRenderers.forEach { child ->
                    child.draw(canvas, layerBitmap, contentWidth,
                        contentHeight, child.width, child.height, bitmapDrawer)
                }
        }
        canvas.restore()
    }

    /**
     * Measures the children and the background and stores the resulting size of this [Layer].
     */
    override fun recycle() {
        var width = 0f
        var height = 0f

        // A row sums the x extents, a column sums the y extents, and every other axis takes the
        // largest value. Example: a row with extents [30, 10] and [20, 15] measures 50 by 15.
        for ((i, childRenderer) in childrenRenderers.withIndex()) {
            val childOffset = childOffsets[i]
            computeAlignmentOffset(childRenderer, childOffset)
            val ix = childOffset[0]
            width = if (layoutMode == 1) width + ix else Math.max(width, ix)
            val iy = childOffset[1]
            height = if (layoutMode == 2) height + iy else Math.max(height, iy)
        }

        // The background's offsets and extras pad the children's size. Only with measureBackground
        // is the background itself measured, and the container grows if the background needs more
        // space.
        background?.let {
            width += it.offsetX + it.extraX
            height += it.extraY + it.offsetY
            if (measureBackground) {
                computeAlignmentOffset(it, backgroundSize)
                width = max(width, backgroundSize[0])
                height = max(height, backgroundSize[1])
            }
        }

        val size = childrenRenderers.size
        val beforeItems = (spacingFlags and 1) != 0
        val betweenItems = (spacingFlags and 2) != 0
        val afterItems = (spacingFlags and 4) != 0

        // Spacing is added only when there is at least one child, and only along the layout axis.
        // Example: a row of 3 children with spacing 4 and flags 7 gains 4 + 8 + 4 = 16.
        if (layoutMode == 1 && size > 0) {
            if (beforeItems) {
                width += spacing.toFloat()
            }
            if (betweenItems && size > 1) {
                width += (spacing * (size - 1)).toFloat()
            }
            if (afterItems) {
                width += spacing.toFloat()
            }
        }
        if (layoutMode == 2 && size > 0) {
            if (beforeItems) {
                height += spacing.toFloat()
            }
            if (betweenItems && size > 1) {
                height += (spacing * (size - 1)).toFloat()
            }
            if (afterItems) {
                height += spacing.toFloat()
            }
        }

        super.defaultHeight=height.toInt()
        super.defaultWidth=width.toInt()
    }

    companion object {
        /**
         * Measures [layer] and writes into [result] the `[x, y]` size in which it fits at its
         * relative position and alignment.
         */
        private fun computeAlignmentOffset( layer: Layer,  result: FloatArray) {
           // Recycling here makes measurement recursive, so nested containers are sized from the
           // bottom up.
           layer.recycle()

            val layout = layer.layout
            val layerLeft = layout.dx
            val layerAlignmentX = layout.posX
            val layerWidth = layer.width.toFloat()
            val layerTop = layout.dy
            val layerAlignmentY = layout.posY
            val layerHeight = layer.height.toFloat()

            // Each branch takes the larger of two bounds. One comes from the offset before the
            // layer and is divided by the relative position; the other comes from the space after
            // the layer and is divided by one minus the position. Example, LEFT with posX 0.5, dx
            // 10 and width 40: max(-10 / 0.5, 50 / 0.5) = 100.
            val offsetX = when(layout.horizontalAlignment) {
                Horizontal.LEFT ->
                    if (1f == layerAlignmentX)
                        throw BadMvfException("Layer is aligned to left, but the layer's relative x position is 1.")
                    else
                        max(if (layerAlignmentX == 0f) layerWidth + layerLeft else -layerLeft / layerAlignmentX,
                            (layerWidth + layerLeft) / (1 - layerAlignmentX))
                // Example, RIGHT with posX 1, dx 5 and width 30: max(30 + 5, (30 - 5) / 1) = 35.
                Horizontal.RIGHT ->
                    if (0f == layerAlignmentX)
                        throw BadMvfException("Layer is aligned to right, but the layer's relative x position is 0.")
                    else
                        max(if (layerAlignmentX == 1f) layerWidth + layerLeft else (layerLeft / (1 - layerAlignmentX)),
                            (layerWidth - layerLeft) / layerAlignmentX)
                // Example: posX 0.5, dx 0 and width 40 give max(40, 40) = 40. The .5 literal makes
                // the result a Double, hence the toFloat.
                Horizontal.CENTER ->
                    if (0f == layerAlignmentX || 1f == layerAlignmentX)
                        throw BadMvfException("Layer is aligned to center, but the layer's relative x position is at an edge.")
                    else
                        max((layerWidth * .5 - layerLeft) / layerAlignmentX,
                            (layerWidth * .5 + layerLeft) / (1 - layerAlignmentX)).toFloat()
            }

            // Repeats the horizontal bounds using posY, dy and the layer height.
            val offsetY = when (layout.verticalAlignment) {
                Vertical.TOP    ->
                    if (1f == layerAlignmentY)
                        throw BadMvfException("Layer is aligned to top, but the layer's relative y position is 1.")
                    else
                        max(if (layerAlignmentY == 0f) layerHeight + layerTop else -layerTop / layerAlignmentY,
                            (layerHeight + layerTop) / (1 - layerAlignmentY))
                Vertical.BOTTOM ->
                    if (0f == layerAlignmentY)
                        throw BadMvfException("Layer is aligned to bottom, but the layer's relative y position is 0.")
                    else
                        max(if (layerAlignmentY == 1f) layerHeight + layerTop else layerTop / (1 - layerAlignmentY),
                            (layerHeight - layerTop) / layerAlignmentY)
                Vertical.CENTER ->
                    if (0f == layerAlignmentY || 1f == layerAlignmentY)
                        throw BadMvfException("Layer is aligned to center, but the layer's relative y position is at an edge.")
                    else max((layerHeight * .5 - layerTop) / layerAlignmentY,
                            (layerHeight * .5 + layerTop) / (1 - layerAlignmentY)
                        ).toFloat()
            }

            result[0] = offsetX
            result[1] = offsetY
        }
    }
}
