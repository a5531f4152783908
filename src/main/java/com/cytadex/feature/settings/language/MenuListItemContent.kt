/*
 * Provides two trailing-content composables for a list item, each showing the checked state with a
 * different control placed at the scope's trailingContentModifier.
 */
package com.cytadex.feature.settings.language

import androidx.compose.material3.q6_2
import androidx.compose.runtime.Composable
import app.ui.card.ListItemTextScope
import selection.SelectionIcon

@Composable
internal fun ListItemTextScope.MenuListItemContent(checked: Boolean) {
    q6_2.a(checked, trailingContentModifier, false, null)
}

@Composable
internal fun ListItemTextScope.MenuListItemSelectionContent(checked: Boolean) {
    SelectionIcon(checked, null, trailingContentModifier)
}
