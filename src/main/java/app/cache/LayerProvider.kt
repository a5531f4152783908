/*
 * Creates a layer from a Context. It may return null.
 */
package app.cache

import android.content.Context

interface LayerProvider<LR : Layer> {
    fun createLayer(context: Context): LR?
}
