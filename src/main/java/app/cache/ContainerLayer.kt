/*
 * Builds a ContainerRenderer from the child and background providers, passing the layout settings
 * through unchanged and spacingMode on as the renderer's spacing flags.
 */
package app.cache

import android.content.Context
import layout.Layout

/**
 * Contains several [Layer]s above another [Layer] the `background`.
 */
data class ContainerLayer(
    val layout: Layout,
    val layoutMode: Int,
    val background: LayerProvider<*>?,
    val measureBackground: Boolean,
    val childrenLayers: ArrayList<LayerProvider<*>>,
    val ignoreIfEmpty: Boolean,
    val spacing: Int,
    val spacingMode: Int
) : LayerProvider<Layer> {

    override fun createLayer(context: Context): Layer? {
        val childrenRenderers=
            ArrayList<Layer>().apply {
                for (childProvider in childrenLayers) {
                    // Providers that return null are left out of the child list.
                    childProvider.createLayer(context)?.let {
                        add(it)
                    }
                }
            }

        // With ignoreIfEmpty, a container with no created children returns null, and in that case
        // its background is never created.
        if (ignoreIfEmpty && childrenRenderers.isEmpty())
            return null

        return ContainerRenderer(
            layout, layoutMode, background?.createLayer(context),
            measureBackground, childrenRenderers, spacing, spacingMode
        )
    }
}
