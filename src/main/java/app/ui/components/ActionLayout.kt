package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeDefault
import app.theme.toOverlyingColor

/**
 * Scrollable layout with up to 5 slots arranged in two sections.
 *
 * Top section (main content), taking the remaining height:
 *  - slot1
 *  - slot2: shown with the body text style
 *  - slot3: shown with the caption text style
 *
 * Bottom section (actions):
 *  - slot4: first button
 *  - slot5: second button, below slot4
 */
@Composable
public fun ActionLayout(
    modifier : Modifier = Modifier,
    paddingValues : PaddingValues = Dimens.ContentPadding,
    slot1 : (@Composable (TagButtons) -> Unit)?,
    slot2 : (@Composable (TagButtons) -> Unit)?,
    slot3 : (@Composable (TagButtons) -> Unit)? = null,
    slot4 : (@Composable (TagButtons) -> Unit)? = null,
    slot5 : (@Composable (TagButtons) -> Unit)? = null,
){
    // Padding is applied before the scroll modifier, so it stays outside the scrolling content.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(paddingValues)
    ) {
    // The scrolling content is at least as tall as the visible area, so weights have height to share.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .heightIn(min = if (constraints.hasBoundedHeight) maxHeight else 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier is applied only once, on the outer container. The weight lets this
        // top section take the leftover height above the action column.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f).padding(bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // slot1
            if(slot1 != null){
                slot1.invoke(TagButtons)
            }
            // The 24dp gap after slot1 is placed only when a text slot follows.
            if(slot1 != null && (slot2 != null || slot3 != null))
                Spacer(Modifier.height(24.dp))
            // slot2
            if(slot2 != null){
                // slot2 uses the body style here rather than the title style used by SlotLayout.
                ProvideContentStyle(
                    color = r1_2.a.current.q,
                    textStyle = LocalThemeDefault.current.body.copy(textAlign = TextAlign.Center)
                ) {
                    slot2.invoke(TagButtons)
                }
            }
            if(slot2 != null && slot3 != null)
                Spacer(Modifier.height(16.dp))

            //slot3
            if(slot3 != null) {
                ProvideContentStyle(
                    color = r1_2.a.current.q.toOverlyingColor(),
                    textStyle = LocalThemeDefault.current.caption.copy(textAlign = TextAlign.Center)
                ) {
                    slot3.invoke(TagButtons)
                }
            }

            // This weighted spacer pushes the action column to the bottom, and is only added when
            // an action slot exists.
            if((slot4 != null) || (slot5 != null))
                Spacer(Modifier.weight(1f))
        }

        // The action column gets a plain Modifier, so it wraps its content and stays centred by
        // the outer alignment.
        Column(
            modifier = Modifier
        ) {
            if(slot4 != null) {
                slot4.invoke(TagButtons)
            }
            // 8dp between the two actions, only when both are present.
            if(slot5 != null && slot4 != null)
                Spacer(Modifier.height(8.dp))

            if(slot5 != null) {
                slot5.invoke(TagButtons)
            }
        }

    }
    }
}
