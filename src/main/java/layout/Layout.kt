/*
 * Holds one element's position, size, offset and alignment as an immutable value.
 */
package layout

import com.cytadex.core.image.mvf.layout.Alignment

@Suppress("EqualsWithHashCodeExist")
data class Layout(
    val posX: Float,
    val posY: Float,
    val width: Int,
    val height: Int,
    val dx: Float,
    val dy: Float,
    val horizontalAlignment: Alignment.Horizontal,
    val verticalAlignment: Alignment.Vertical
) {

    /**
     * Spells out every field, naming the alignments hAlign and vAlign; equals and hashCode remain
     * the generated data-class ones.
     */
    override fun toString(): String = "Layout(x=$posX, y=$posY, width=$width, height=$height, dx=$dx, dy=$dy, hAlign=$horizontalAlignment, vAlign=$verticalAlignment)"
}
