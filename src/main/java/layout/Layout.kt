package layout

import com.cytadex.core.image.mvf.layout.Alignment

/**
 * toString is overridden while equals and hashCode remain the data-class versions.
 */
@Suppress("EqualsWithHashCodeExist")
data class Layout(
    val x: Float,
    val y: Float,
    val width: Int,
    val height: Int,
    val dx: Float,
    val dy: Float,
    val hAlign: Alignment.Horizontal,
    val vAlign: Alignment.Vertical
) {

    override fun toString(): String = "Layout(x=$x, y=$y, width=$width, height=$height, dx=$dx, dy=$dy, hAlign=$hAlign, vAlign=$vAlign)"
}
