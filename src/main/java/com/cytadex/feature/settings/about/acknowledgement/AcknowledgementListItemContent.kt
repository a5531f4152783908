/*
 * Draws one part of an acknowledgement list item as a composable ListItemScope lambda, letting one
 * class fill several slots by kind.
 */
package com.cytadex.feature.settings.about.acknowledgement

import app.model.acknowledgement.Acknowledgement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import components.ListItemScope
import image.renderImage

internal class AcknowledgementListItemContent(
    private val acknowledgement: Acknowledgement,
    private val kind: Int,
) : @Composable ListItemScope.() -> Unit {
    /**
     * The scope argument is never read, so the output depends only on the constructor values.
     */
    @Composable
    override fun invoke(scope: ListItemScope) {
        // kind 0 renders the title, any other kind the optional image
        when (kind) {
            0 -> Text(text = acknowledgement.title)
            else -> acknowledgement.icon?.let { renderImage(it) }
        }
    }
}
