/*
 * Wraps two full-width button variants for tags: one with fixed tag content, one with
 * caller-supplied content.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.AppButtonColors
import app.ui2.Button
import app.ui2.TonalButton
import app.ui2.rememberDefaultButtonColors
import app.ui2.rememberTextButtonColors
import com.cytadex.feature.ticketing.sms.SmsTicketsComposables

object TagButtons {

    /**
     * Content is always SmsTicketsComposables.tagButtonContent, drawn as a tonal button with
     * text-button colors unless colors is passed.
     */
    @Composable
    fun TagButton(
        onClick: () -> Unit,
        modifier: Modifier,
        colors: AppButtonColors = rememberTextButtonColors()
    ) {
        // The caller's modifier is chained after fillMaxWidth, so it acts within the full-width
        // constraint.
        TonalButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().then(modifier),
            colors = colors,
            content = SmsTicketsComposables.tagButtonContent
        )
    }

    /**
     * Uses the regular Button with default button colors and the same full-width modifier order.
     */
    @Composable
    fun TagButtonWithContent(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        colors: AppButtonColors = rememberDefaultButtonColors(),
        content: @Composable () -> Unit
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().then(modifier),
            colors = colors,
            content = content
        )
    }
}
