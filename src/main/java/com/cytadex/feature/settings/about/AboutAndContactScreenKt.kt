/*
 * Shows the About and Contact screen. AboutAndContactScreen collects the view model's state inside
 * an analytics flow scope. It passes that state, with an event handler bound to the current
 * Context, to AboutAndContactContent, which lays out a Scaffold with a top bar over the settings
 * body.
 */
package com.cytadex.feature.settings.about

import analytics.flow.ActivityAnalyticsFlow
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cytadex.core.analytics.model.AnalyticsFlowKey

@Composable
internal fun AboutAndContactContent(
    uiState: AboutAndContactUiState,
    onUiEvent: (AboutAndContactUiEvent) -> Unit,
) {
    Scaffold(
        topBar = { AboutAndContactTopBar() },
        content = { padding ->
            AboutAndContactSettings(
                uiState = uiState,
                onUiEvent = onUiEvent,
                modifier = Modifier.padding(padding),
            )
        }
    )
}

@Composable
fun AboutAndContactScreen(
    model: AboutAndContactViewModel = viewModel()
) {
    ActivityAnalyticsFlow(flowKey = AnalyticsFlowKey.ABOUT_ACTIVITY) {
        val uiState by model.uiState.collectAsStateWithLifecycle()
        // Captured here because the event lambda runs outside composition, where LocalContext
        // cannot be read.
        val context = LocalContext.current

        AboutAndContactContent(
            uiState = uiState,
            onUiEvent = { event -> onAboutAndContactUiEvent(context, event) }
        )
    }
}
