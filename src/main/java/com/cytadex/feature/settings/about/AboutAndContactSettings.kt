/*
 * Builds the about screen as a top bar with a back arrow, then a column of tappable rows, then a
 * footer with the company line and the version. Rows report taps only as AboutAndContactUiEvent
 * values through onUiEvent. onAboutAndContactUiEvent turns each event into an Intent, for the web
 * screen or the acknowledgement screen, and starts it. The composables themselves start no
 * activities.
 */
package com.cytadex.feature.settings.about

import android.content.Context
import android.content.Intent
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cytadex.core.common.extension.startActivitySafely
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementActivity
import com.cytadex.ui.common.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import logging.Logger

/**
 * The about screen's bar and list in source form (the compiled form is a lambda of
 * androidx/compose/foundation/pager/n_2.kt): the terms of use, the privacy policy and, when the
 * metro has any, its partners and thanks, then at the bottom the company line and the app version.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AboutAndContactTopBar() {
    // The title reuses the company string shown in the footer. The back arrow asks the dispatcher
    // from LocalOnBackPressedDispatcherOwner, and with no owner a tap does nothing.
    TopAppBar(
        title = { Text(text = stringResource(R.string.about_cytadex_inc)) },
        navigationIcon = {
            val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            IconButton(onClick = { dispatcher?.onBackPressed() }) {
                // A null contentDescription gives the icon no spoken label.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}

@Composable
internal fun AboutAndContactSettings(
    uiState: AboutAndContactUiState,
    onUiEvent: (AboutAndContactUiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sets the column's size, which the weighted spacer below relies on.
    Column(modifier) {
        AboutItem(R.string.terms_of_service_link) { onUiEvent(AboutAndContactUiEvent.TermsOfUseClicked) }
        AboutItem(R.string.privacy_text) { onUiEvent(AboutAndContactUiEvent.PrivacyPolicyClicked) }
        // The acknowledgements row appears only when the state says there are any, so the list has
        // two or three rows.
        if (uiState.hasAcknowledgements) {
            AboutItem(R.string.partners_and_thanks) { onUiEvent(AboutAndContactUiEvent.AcknowledgementsClicked) }
        }
        // The spacer takes the leftover height, pushing the divider and the footer texts to the
        // bottom.
        Spacer(Modifier.weight(1f))
        HorizontalDivider(Modifier.padding(horizontal = 16.dp))
        Text(
            text = stringResource(R.string.about_cytadex_inc),
            modifier = Modifier.fillMaxWidth().padding(top = 18.dp, bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // The version name is shown as the state gives it, with no formatting.
        Text(
            text = uiState.versionName,
            modifier = Modifier.fillMaxWidth().padding(bottom = 18.dp),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Each row is followed by its own inset divider, so the last row also has a line under it.
 */
@Composable
private fun AboutItem(titleResId: Int, onClick: () -> Unit) {
    // The clickable modifier makes the whole row width respond to taps.
    ListItem(
        headlineContent = { Text(text = stringResource(titleResId)) },
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
    )
    HorizontalDivider(Modifier.padding(horizontal = 16.dp))
}

/**
 * The about screen's clicks (the compiled form's kind 7 of androidx/compose/foundation/gestures/k0_2.kt):
 * the terms of use and the privacy policy open in the web screen, the acknowledgements in theirs.
 */
internal fun onAboutAndContactUiEvent(context: Context, event: AboutAndContactUiEvent) {
    // Every event is logged before it is turned into an Intent.
    Logger.debug("AboutAndContactScreen", "onUiEvent: $event")
    // With no else branch, this when expression must be exhaustive, so a new event kind needs a
    // branch here.
    val intent = when (event) {
        // Both web intents carry the page address under "url" and the row's own title string under
        // "t".
        AboutAndContactUiEvent.TermsOfUseClicked -> Intent(context, WebViewActivity::class.java)
            .putExtra("url", context.getString(R.string.terms_of_use_url))
            .putExtra("t", context.getString(R.string.terms_of_service_link))
        AboutAndContactUiEvent.PrivacyPolicyClicked -> Intent(context, WebViewActivity::class.java)
            .putExtra("url", context.getString(R.string.privacy_url))
            .putExtra("t", context.getString(R.string.privacy_text))
        AboutAndContactUiEvent.AcknowledgementsClicked -> Intent(context, AcknowledgementActivity::class.java)
    }
    // All three intents go through this one startActivitySafely call.
    context.startActivitySafely(intent)
}
