/*
 * Composables for showing digests. digestCard draws one digest as a clickable styled button, and
 * digestDialog hosts a group of digests in a modal bottom sheet. A click on the card passes the
 * digest itself to the caller's onDigestClick. The card turns the digest's mixed subtitle parts
 * into one annotated string plus a map of inline icon composables, which DigestContentLambda kind
 * 0 renders.
 */
package com.cytadex.feature.dordenex.digest

import androidx.collection.ArrayMap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.em
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigest
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigests
import com.cytadex.feature.tripplan.history.HistoryComposableLambda
import design.IconImage
import app.ui.card.StyledButton
import styledtext.HtmlStyledText
import styledtext.IconStyledText
import styledtext.PlainStyledText
import styledtext.StyledText2

@Composable
internal fun digestCard(digest: TransitLineGroupDordeNexDigest, onDigestClick: (TransitLineGroupDordeNexDigest) -> Unit, modifier: Modifier) {
    // A null icon gives no image slot and a null title gives no label slot.
    StyledButton(
        modifier = modifier.clickable { onDigestClick(digest) },
        imageUrl = digest.icon?.let { icon -> @Composable { IconImage(icon) } },
        label = digest.title?.let { TextLambdaHolder(it, 0) },
        // The subtitle parts are joined into a single text with inline icons, again only when the
        // subtitle changes.
        labelContent = remember(digest.subtitle) {
            // A null subtitle makes labelContent null, so no subtitle slot is passed.
            digest.subtitle?.let { parts ->
                val builder = AnnotatedString.Builder(); val map = ArrayMap<String, InlineTextContent>()
                // The index serves only to make each icon key unique.
                parts.forEachIndexed { i, part ->
                    when (part) {
                        is PlainStyledText -> builder.append(part.text)
                        is HtmlStyledText -> builder.append(AnnotatedString.fromHtml(part.html))
                        is IconStyledText -> {
                            // For example, an icon at index 2 gets "styled_icon_2", used as both
                            // the map key and the placeholder id so the text can find its
                            // composable.
                            val key = "styled_icon_$i"
                            // The placeholder is a 1.em square sized to the font and centred on
                            // the line.
                            map[key] = InlineTextContent(
                                Placeholder(1.em, 1.em, PlaceholderVerticalAlign.Center),
                                HistoryComposableLambda(part, 4),
                            )
                            builder.appendInlineContent(key)
                        }
                    }
                    // Once anything has been written, a space follows each part. For example,
                    // plain "Delays" then an icon gives "Delays ", the icon, then " ", ending with
                    // a trailing space.
                    if (builder.length > 0) builder.append(" ")
                }; StyledText2(builder.toAnnotatedString(), map)
            }
        }?.let { DigestContentLambda(it, 0) },
    )
}

@Composable
fun digestDialog(
    digests: TransitLineGroupDordeNexDigests,
    onDigestClick: (TransitLineGroupDordeNexDigest) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The sheet shows for as long as this composable is in composition, so the caller closes it by
    // removing it after onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        content = DigestSheetContent(0, digests, onDigestClick),
    )
}
