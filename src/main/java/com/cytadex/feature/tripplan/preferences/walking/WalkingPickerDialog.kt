/*
 * Shows the walking-time choices in a vertical pager whose state the caller owns, so the caller
 * reads the pager's current page as the index of the picked entry in availableMinutesStrings.
 */
package com.cytadex.feature.tripplan.preferences.walking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The maximum walking time picker: one page per choice, the current page being the choice; the
 * picker is described by the dialog's title.
 */
@Composable
internal fun WalkingPickerDialogContent(
    availableMinutesStrings: List<String>,
    pagerState: PagerState,
    title: String,
) {
    // The pager is 144dp tall with 48dp padding above and below, leaving a 48dp band in the middle
    // that one page fills; the choices on either side show in the padding.
    VerticalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth().height(144.dp).semantics { contentDescription = title },
        contentPadding = PaddingValues(vertical = 48.dp),
    ) { page ->
        Box(Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
            // The page number indexes the list directly, so the pager state's page count must not
            // exceed the list's size.
            Text(availableMinutesStrings[page])
        }
    }
}
