/*
 * Shows the metro's languages as a list and turns a tap on any language other than the chosen one
 * into a change event. The public entry runs inside an analytics flow, collects the view model's
 * state and builds one event handler from the context, analytics listener, session handler and
 * view model. The stateless content composable renders that state and forwards events to the
 * handler. The item composable compares each language key with the current key to decide both the
 * check mark and whether a tap fires.
 */
package com.cytadex.feature.settings.language

import analytics.flow.ActivityAnalyticsFlow
import analytics.flow.LocalAnalyticsListener
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.metro2.MetroLanguage
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.data.user.UserComponentProvider
import com.passportparking.mobile.transit.jta.R
import locator.ServiceLocator

/**
 * The metro language screen in source form (LanguageScreenKt holds its compiled composables): under a
 * bar, the languages of the user's metro revision, the chosen one checked; picking another one goes
 * to ChangeMetroLanguageUiEventHandler (the language kept, the app restarted). An error shows the
 * general error title.
 */
@Composable
fun ChangeMetroLanguageScreen(viewModel: ChangeMetroLanguageViewModel = viewModel()) {
    // Everything below is the content of the analytics flow tagged with the change-metro-language
    // flow key.
    ActivityAnalyticsFlow(flowKey = AnalyticsFlowKey.CHANGE_METRO_LANGUAGE_ACTIVITY) {
        val context = LocalContext.current
        val analyticsListener = LocalAnalyticsListener.current
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // The handler is remembered with context, listener and view model as keys, so it is
        // rebuilt only when one of them changes; the session handler is looked up in the service
        // locator only then, not on every recomposition.
        val onUiEvent = remember(context, analyticsListener, viewModel) {
            ChangeMetroLanguageUiEventHandler(context,
                ServiceLocator.get(context, UserComponentProvider::class.java).getSessionHandler(), viewModel, analyticsListener)
        }
        ChangeMetroLanguageContent(uiState, onUiEvent)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChangeMetroLanguageContent(uiState: LanguageUiState, onUiEvent: (LanguageUiEvent) -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.metro_language_title)) },
                navigationIcon = {
                    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                    IconButton(onClick = { dispatcher?.onBackPressed() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        when (uiState) {
            is LanguageUiState.SuccessState -> LazyColumn(Modifier.padding(padding)) {
                // Languages are keyed by their key, so keys must be unique within the list;
                // LazyColumn throws when two items share a key.
                items(uiState.metroLanguageData.languages, key = { it.key }) { language ->
                    LanguageItem(language, uiState.currentMetroLanguageKey, onUiEvent)
                    HorizontalDivider(Modifier.padding(horizontal = 16.dp))
                }
            }
            // An error replaces the list with the generic error title, padded inside the scaffold.
            LanguageUiState.ErrorState -> Text(
                text = stringResource(R.string.general_error_title),
                modifier = Modifier.padding(padding).padding(16.dp),
            )
            // While initializing the body stays empty, so only the top bar shows.
            LanguageUiState.InitializingState -> Unit
        }
    }
}

@Composable
private fun LanguageItem(language: MetroLanguage, currentMetroLanguageKey: String, onUiEvent: (LanguageUiEvent) -> Unit) {
    // Selection is by key equality: with current key "en", the "en" row gets the check and ignores
    // taps, and any other row, say "es", sends a change from "en" to "es".
    val isSelected = language.key == currentMetroLanguageKey
    ListItem(
        headlineContent = { Text(text = language.name) },
        trailingContent = if (isSelected) {
            { Icon(Icons.Filled.Check, contentDescription = null) }
        } else {
            // A null trailing slot leaves no room reserved for the icon on unselected rows.
            null
        },
        // The chosen language is not picked again.
        modifier = Modifier.fillMaxWidth().clickable {
            // The event carries both the old and the new key, so the handler knows what it changes
            // from as well as to.
            if (!isSelected) onUiEvent(ChangeMetroLanguageClicked(currentMetroLanguageKey, language.key))
        },
    )
}
