/*
 * Supplies the page-content lambda that WheelPicker hands to VerticalPager, rendering each page's
 * string as one fixed-height text row. The row whose index equals pagerState.l() is drawn at full
 * opacity and the others at half. Every row uses the theme's surface tint and bodySmall style, and
 * wrapContentHeight centres the text vertically within its row.
 */
package com.cytadex.core.design.component.picker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import theme.LocalMoovitColors
import theme.LocalMoovitThemeDefault
import theme.surfaceTint

/**
 * page must be a valid index into values; a pager with more pages than entries makes values[page]
 * throw IndexOutOfBoundsException.
 */
public fun WheelPickerItemContent(
    values: ArrayList<String>,
    pagerState: PagerState,
    itemHeight: Dp
): @Composable PagerScope.(Int) -> Unit = { page ->
    val text = values[page]
    // Items other than the current one are dimmed
    val alpha = if (page == pagerState.l()) 1f else 0.5f

    // The wheel itself exposes the selection to accessibility, so items are hidden from it
    val modifier =
        Modifier
            .clearAndSetSemantics { }
            .height(itemHeight)
            .fillMaxWidth()
            .wrapContentHeight()
            .alpha(alpha)

    val style = LocalMoovitThemeDefault.current.bodySmall

    Text(
        text = text,
        modifier = modifier,
        color = LocalMoovitColors.current.surfaceTint(),
        style = style
    )
}
