/*
 * Draws the acknowledgement list from the view model's state flow inside a scaffold with a back
 * arrow. The screen collects uiState with lifecycle awareness, and each new state recomposes the
 * scaffold body. A list state renders one row per acknowledgement, each followed by an inset
 * divider. An error state renders whichever of its title and subtitle are present. The private
 * item composable turns one acknowledgement into a list row and leaves out the supporting and
 * leading slots when the description or icon is null.
 */
package com.cytadex.feature.settings.about.acknowledgement

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose2.Image
import app.compose2.resolve
import app.model.acknowledgement.Acknowledgement
import com.passportparking.mobile.transit.jta.R

/**
 * The acknowledgements screen (source form of AcknowledgementUi's compiled composables): under a
 * bar titled "partners and thanks", each acknowledgement of the user's metro with its icon, title
 * and description (HTML, links kept), or the error's title and text when they could not be read.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AcknowledgementScreen(viewModel: AcknowledgementViewModel = viewModel()) {
    // The by delegate reads the collected State's value, so every emission from the view model
    // replaces uiState and recomposes the body below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.partners_and_thanks)) },
                navigationIcon = {
                    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                    IconButton(onClick = { dispatcher?.onBackPressed() }) {
                        // The click goes to the back dispatcher read from the composition; when no
                        // owner is provided the dispatcher is null and the click does nothing.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        when (val state = uiState) {
            is AcknowledgementState.Acknowledgements -> LazyColumn(Modifier.padding(padding)) {
                // One row per acknowledgement in list order; no key is given, so rows are
                // identified by position, and an empty list draws nothing under the bar.
                items(state.acknowledgements) { acknowledgement ->
                    AcknowledgementItem(acknowledgement)
                    // The divider follows every row, the last one included, inset 16dp on each
                    // side.
                    HorizontalDivider(Modifier.padding(horizontal = 16.dp))
                }
            }
            is AcknowledgementState.Error -> Column(Modifier.padding(padding).padding(16.dp)) {
                // Title and subtitle are both optional; a null one is skipped, so an error with
                // neither shows only the padded empty column.
                state.title?.let { Text(text = it.resolve(), style = MaterialTheme.typography.titleMedium) }
                state.subtitle?.let { Text(text = it.resolve(), style = MaterialTheme.typography.bodyMedium) }
            }
        }
    }
}

@Composable
private fun AcknowledgementItem(acknowledgement: Acknowledgement) {
    // A null slot lambda makes ListItem omit that slot, so a row without description or icon keeps
    // the plain layout. The description is parsed as HTML into an AnnotatedString, so its tags
    // become styles rather than literal text.
    ListItem(
        headlineContent = { Text(text = acknowledgement.title) },
        supportingContent = acknowledgement.description?.let { description ->
            { Text(text = AnnotatedString.fromHtml(description)) }
        },
        leadingContent = acknowledgement.icon?.let { icon ->
            { Image(icon, Modifier.size(40.dp)) }
        },
    )
}
