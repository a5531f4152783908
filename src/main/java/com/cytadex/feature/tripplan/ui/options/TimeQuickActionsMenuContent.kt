/*
 * Emits one dropdown menu item per quick action, in list order. Each item's click goes to a
 * TimeQuickActionClickAction that shares the menuExpanded and selectedType holders passed down
 * from TimePickerSection. An item gets an accessibility description only when its action supplies
 * a non-zero resource id.
 */
package com.cytadex.feature.tripplan.ui.options

import app.analytics2.EventListener2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.app.lanlelin.TimeQuickAction as TripPlanTimeQuickAction
import kotlinx.collections.immutable.ImmutableList
import feature.tripplan.action.TripPlanContentAction

@Composable
fun ColumnScope.TimeQuickActionsMenuContent(
    quickActions: ImmutableList<TripPlanTimeQuickAction>,
    analytics: EventListener2,
    onUiEvent: (TripPlanContentAction) -> Unit,
    menuExpanded: MutableState<Boolean>,
    selectedType: MutableState<TripPlanTime.Type?>,
) {
    for (action in quickActions) {
        // The handler is reused across recompositions while these keys stay equal and is rebuilt
        // when any of them changes.
        val onClick = remember(analytics, action, onUiEvent, menuExpanded) {
            TimeQuickActionClickAction(
                analytics = analytics,
                action = action,
                onUiEvent = onUiEvent,
                menuExpanded = menuExpanded,
                selectedType = selectedType,
            )
        }
        // A resource id of 0 means the action has no content description.
        val description = action.contentDescriptionResId.takeIf { it != 0 }?.let { stringResource(it) }
        // Without a description the bare Modifier is used, so no semantics are attached to the
        // item.
        val itemModifier = description?.let { text ->
            Modifier.semantics { contentDescription = text }
        } ?: Modifier
        // The visible label comes from QuickActionText and is independent of the content
        // description.
        DropdownMenuItem(
            text = { QuickActionText(action) },
            onClick = onClick,
            modifier = itemModifier,
        )
    }
}
