/*
 * Draws an alert's action slot: a clickable area labelled with the error state's action text,
 * which sends TripPlanItemClicked with the state's action data.
 */
package com.cytadex.feature.tripplan.ui.content

import alertmessage.AlertMessageScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import feature.tripplan.action.TripPlanContentAction
import feature.tripplan.action.TripPlanItemAction

@Composable
fun AlertMessageScope.AlertMessageContent(
    onAction: (TripPlanContentAction) -> Unit,
    uiState: TripPlanContentUiState.Error,
) {
    ClickableSlot(
        onClick = {
            uiState.actionData?.let {
                onAction(TripPlanItemAction.TripPlanItemClicked(it))
            }
        },
        null,
        null,
    ) {
        uiState.actionText?.let {
            Text(text = it.toString())
        }
    }
}
