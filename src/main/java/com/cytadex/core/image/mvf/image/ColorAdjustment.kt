package com.cytadex.core.image.mvf.image

/**
 * How an MVF image layer recolours its image when the layer gives no tint of its own: not at
 * all, with a fixed [tint], or automatically against the colour drawn beneath it.
 */
data class ColorAdjustment(val mode: Mode, val tint: Int?) {

    enum class Mode {
        NONE, TINT, AUTO
    }
}
