/*
 * Draws a sequence of tag chips, each a centred box with a minimum size and padding. TagsRow gives
 * each tag a background whose corner rounding depends on its position. It passes that background,
 * the tag's description and its content to TagChip, and puts a 2dp gap between neighbours.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

@Composable
fun TagChip(
    modifier: Modifier,
    text: String?,
    content: @Composable () -> Unit
) {
    // sizeIn comes before padding, so the 24 by 20dp minimum includes the padding.
    Box(
        modifier = modifier
            .sizeIn(minWidth = 24.dp, minHeight = 20.dp)
            .padding(horizontal = 6.dp, vertical = 2.dp)
            .semantics(mergeDescendants = false) {
                // A null text leaves contentDescription unset. Children stay separate semantics
                // nodes because descendants are not merged.
                if (text != null) {
                    contentDescription = text
                }
            },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun TagsRow(tagContentConfigs: ImmutableList<TagContentConfig>) {

    val size = tagContentConfigs.size
    tagContentConfigs.forEachIndexed { index, tagConfig ->
        // Only the outer ends of a group of tags are rounded.
        val modifier = Modifier
            .background(
                tagConfig.fillColor,
                when {
                    // The single-tag case is checked first so that one tag gets all four corners
                    // rounded. With three tags, index 0 rounds its start, index 2 rounds its end
                    // and index 1 stays square.
                    size == 1 -> RoundedCornerShape(4.dp)
                    index == 0 -> RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                    index == size - 1 -> RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                    else -> RectangleShape
                }
            )

        TagChip(
            modifier = modifier,
            text = tagConfig.contentDescription,
            content = tagConfig.content
        )

        // Only tags before the last get a spacer, so three tags get two gaps and an empty list
        // emits nothing.
        if (index in 0 until size - 1) {
            Spacer(modifier = Modifier.width(2.dp))
        }
    }
}
