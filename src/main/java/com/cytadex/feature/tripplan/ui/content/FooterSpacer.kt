package com.cytadex.feature.tripplan.ui.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer of the given height at the end of the results list.
 */
@Composable
fun FooterSpacer(
    footerHeight: Float,
) {
    // The float is taken as dp, so 56f gives a 56 dp gap.
    Spacer(modifier = Modifier.height(footerHeight.dp))
}
