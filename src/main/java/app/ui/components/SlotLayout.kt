package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeDefault
import app.theme.toOverlyingColor

/**
 * A horizontally centred column of up to five optional slots.
 *
 * The slots are stacked in order: slot1, slot2, slot3, slot4, slot5.
 * slot2 and slot3 get the theme's text styles; spacers are only placed between slots that are present.
 *
 * @param modifier Modifier to be applied to the layout
 * @param paddingValues Padding values to be applied to the layout
 * @param slot1 Content displayed in the first slot of this layout
 * @param slot2 Content displayed in the second slot of this layout
 * @param slot3 Content displayed in the third slot of this layout
 * @param slot4 Content displayed in the fourth slot of this layout
 * @param slot5 Content displayed in the fifth slot of this layout
 */
@Composable
public fun SlotLayout(
    modifier : Modifier,
    paddingValues : PaddingValues = ComponentDefaults.DefaultPadding,
    slot1 : (@Composable (ClickableSlot) -> Unit)?,
    slot2 : (@Composable (ClickableSlot) -> Unit)?,
    slot3 : (@Composable (ClickableSlot) -> Unit)? = null,
    slot4 : (@Composable (ClickableSlot) -> Unit)? = null,
    slot5 : (@Composable (ClickableSlot) -> Unit)? = null,
){
    // The caller's modifier is applied first, then full width and the padding.
    Column(
        modifier = modifier.fillMaxWidth().padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        if(slot1 != null){
            slot1.invoke(ClickableSlot)
        }
        // The gap after slot1 appears only when something follows it in the text group; slot4 or
        // slot5 alone get the later spacer instead.
        if(slot1 != null && (slot2 != null || slot3 != null))
            Spacer(Modifier.height(24.dp))
        if(slot2 != null){
            // slot2 content inherits the title style, centred, and the theme's content color.
            ProvideContentStyle(
                color = r1_2.a.current.q,
                textStyle = LocalThemeDefault.current.title.copy(textAlign = TextAlign.Center)
            ){
                slot2.invoke(ClickableSlot)
            }
        }

        // A 16dp gap separates the two text slots only when both are present.
        if (slot2 != null && slot3 != null)
            Spacer(Modifier.height(16.dp))

        if (slot3 != null){
            // slot3 uses the caption style with the overlying variant of the same content color,
            // so it reads as secondary.
            ProvideContentStyle(
                color = r1_2.a.current.q.toOverlyingColor(),
                textStyle = LocalThemeDefault.current.caption.copy(textAlign = TextAlign.Center)
            ){
                slot3.invoke(ClickableSlot)
            }
        }

        // The 24dp gap before the action slots is added only if at least one earlier slot exists,
        // so a layout with only actions starts flush with the padding.
        if (((slot4 != null) || (slot5 != null)) && ((slot1 != null) || (slot2 != null) || (slot3 != null)))
            Spacer(Modifier.height(24.dp))

        if (slot4 != null) {
            slot4.invoke(ClickableSlot)
        }

        // The 8dp gap between the two action slots needs both; a single action gets no gap.
        if (slot5 != null && slot4 != null)
            Spacer(Modifier.height(8.dp))

        if (slot5 != null) {
            slot5.invoke(ClickableSlot)
        }

    }


}
