/*
 * Builds a vertical wheel picker from a list of strings driven by a caller-owned PagerState. The
 * pager shows three 50dp rows: WheelPickerDividerDrawer frames the middle row,
 * WheelPickerItemContent renders each row, and WheelPickerSemantics with progressSemantics exposes
 * the selection and a scroll action to accessibility services. Because rows index values by page,
 * the pager's page count must not exceed values.size.
 */
package com.cytadex.core.design.component.picker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import theme.LocalMoovitColors

@Composable
public fun WheelPicker(
    values: ArrayList<String>,
    state: PagerState,
    modifier: Modifier,
    label: AnnotatedString?
) {
    val itemHeight = 50.dp
    val dividerColor = LocalMoovitColors.current.divider
    val coroutineScope = rememberCoroutineScope()
    val wheelPickerSemantics =
        WheelPickerSemantics(
            label = label,
            values = values,
            pagerState = state,
            coroutineScope = coroutineScope
        )
    // mergeDescendants is false and every row clears its own semantics, so only this wheel node
    // reports the label, the value and the scroll action.
    val semanticsModifier = modifier.semantics(mergeDescendants = false, properties = wheelPickerSemantics)
    val progressModifier =
        semanticsModifier.progressSemantics(
            value = state.v.value.toFloat(),
            valueRange = wd0.b_2(state.o().toFloat()),
            steps = values.size
        )
    // Keyed on the divider color alone, so a theme color change rebuilds the drawer; itemHeight is
    // a fixed 50dp and needs no key.
    val dividerDrawer = remember(dividerColor) {
        WheelPickerDividerDrawer(color = dividerColor, strokeWidth = itemHeight)
    }

    // Three items are visible; the padding keeps the selected one in the middle
    VerticalPager(
        state = state,
        modifier = progressModifier
            .drawBehind(dividerDrawer)
            .height(3 * itemHeight)
            .fillMaxWidth(0.6f),
        contentPadding = PaddingValues(vertical = itemHeight),
        pageContent = WheelPickerItemContent(values, state, itemHeight)
    )
}
