/*
 * Holds one credited entry: a title with an optional description and icon.
 */
package app.model.acknowledgement

import com.cytadex.core.model.image.Image

data class Acknowledgement(
    val title: String,
    val description: String?,
    val icon: Image?
)
