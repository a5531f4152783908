/*
 * Draws one text slot of a list item as a composable function of a receiver. It casts the payload
 * to the type its kind expects, and for kind 1 it also casts the receiver. A mismatched payload
 * fails with ClassCastException only when invoke runs.
 */
package com.cytadex.feature.settings.about.acknowledgement

import app.model.acknowledgement.Acknowledgement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import com.cytadex.domain.tripplan.TripPlanWalkingPrefs
import com.cytadex.feature.tripplan.preferences.walkingOptionsSubtitle
import components.DefaultTextSlotScope
import theme.LocalMoovitColors

internal class AcknowledgementListItemSlot(
    private val payload: Any,
    private val kind: Int,
) : @Composable (Any) -> Unit {

    @Composable
    override fun invoke(receiver: Any) {
        // kind selects the slot: 0 the HTML description, 1 the walking options subtitle, else a plain text
        when (kind) {
            // A null description draws nothing. Otherwise the HTML becomes an AnnotatedString
            // whose links use the theme's link color with an underline.
            0 -> (payload as Acknowledgement).description?.let { description ->
                Text(
                    text = AnnotatedString.fromHtml(
                        htmlString = description,
                        linkStyles = TextLinkStyles(
                            style = SpanStyle(
                                color = LocalMoovitColors.current.textLink,
                                textDecoration = TextDecoration.Underline
                            )
                        )
                    )
                )
            }

            // Only this branch uses the receiver, calling the scope's own Text with the subtitle
            // built from the walking preferences.
            1 -> (receiver as DefaultTextSlotScope).Text((payload as TripPlanWalkingPrefs).walkingOptionsSubtitle())
            else -> Text(text = payload as String)
        }
    }
}
