/*
 * Turns a stored container description into a ContainerLayer: each child template is instantiated
 * with the same context and placeholders, and the background is instantiated only once the
 * container is known to be kept.
 */
package app.cache

import android.content.Context
import layout.Layout as LayoutParams

/** Template for a [ContainerLayer]. */
internal data class ContainerLayerTemplate(
        private val layout: LayoutParams,
        private val layoutMode: Int,
        private val background: LayerTemplate<*, *>?,
        private val measureBackground: Boolean,
        private val children: List<LayerTemplate<*, *>>,
        private val ignoreIfEmpty: Boolean,
        private val spacing: Int,
        private val spacingMode: Int
) : LayerTemplate<ContainerLayer, Layer> {

    override fun instantiate(context: Context, placeholders: Array<String>): ContainerLayer? {

        // Children whose template yields null are left out, and the rest keep their original
        // order.
        val children = ArrayList<LayerProvider<*>>()
        for (child in this.children) {
            val provider = child.instantiate(context, placeholders)
            if (provider != null) {
                children.add(provider)
            }
        }

        // If ignoreIfEmpty condition is set and all children doesn't exist return nothing.
        if (ignoreIfEmpty && children.isEmpty()) {
            // Returning null lets an enclosing ContainerLayerTemplate drop this container the same
            // way it drops any other absent child.
            return null
        }

        val backgroundProvider = background?.instantiate(context, placeholders)
        return ContainerLayer(layout, layoutMode, backgroundProvider, measureBackground, children, ignoreIfEmpty, spacing, spacingMode)
    }
}
