package app.cache

import android.content.Context
import org.json.JSONException

/**
 * Template of a layer.
 *
 * Use [instantiate] with the params to create the [LayerProvider] of a specific layer.
 */
interface LayerTemplate<L : LayerProvider<LR>, LR : Layer> {
    /**
     * May throw JSONException; a null result means no layer should be drawn.
     */
    @Throws(JSONException::class)
    fun instantiate(context: Context, params: Array<String>): L?
}
