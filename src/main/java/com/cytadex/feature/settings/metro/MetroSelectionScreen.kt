/*
 * Lets the user pick a metro area from a country-grouped, expandable list or from a search bar
 * whose results appear in an expanded overlay. The stateful MetroSelectionScreen collects the view
 * model's state and query and hands them to the stateless overload, which switches between a
 * progress indicator, the grouped list and an error message. The search bar stays above that
 * content and shows results only once the state is SuccessState. Every selection path calls the
 * callback with the previously selected area first and the newly tapped one second.
 */
package com.cytadex.feature.settings.metro

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.passportparking.mobile.transit.jta.R
import com.cytadex.data.gtfs.metroareas.MetroArea
import com.cytadex.data.gtfs.metroareas.MetroAreaCountries
import com.cytadex.data.gtfs.metroareas.MetroAreaCountry
import emptystate.ErrorContent
import listitem.PreferenceListItem

/**
 * List of all metro areas, grouped by country.
 *
 * @param metroAreas The countries with their metro areas.
 * @param selected The currently selected metro area, if any.
 * @param onSelect Invoked with the current selection and the newly picked metro area.
 */
@Composable
fun list(
    metroAreas: MetroAreaCountries,
    selected: MetroArea?,
    onSelect: (MetroArea?, MetroArea) -> Unit,
    modifier: Modifier,
) {
    // Only one country is expanded at a time; it starts as the selected area's country and is
    // saveable, so it survives configuration changes.
    val expandedCountryId = rememberSaveable { mutableStateOf(selected?.countryId) }
    val lastCountryIndex = metroAreas.countries.size - 1
    // Rows compare by metroId only, so an area with the same id under another country would also
    // show as checked.
    val selectedMetroId = selected?.metroId

    // Initial scroll position, derived from the selected metro area's country and metro indexes
    val initialIndex = remember {
        // This is remembered without keys, so it is computed once and a later change of selection
        // does not scroll the list.
        val countryId = selected?.countryId
        val countryIndex = if (countryId != null) {
            metroAreas.countries.indexOfFirst { it.countryId == countryId }
        } else {
            -1
        }
        val metroIndex = if (countryIndex != -1) {
            metroAreas.countries[countryIndex].metroAreas.indexOfFirst { it.metroId == selected?.metroId }
        } else {
            -1
        }
        // When only the selected country is expanded, as on first composition, each earlier
        // country takes a header and a divider, so that country's header sits at countryIndex * 2
        // and its metros follow it; the result lands one item above the selected metro. Example:
        // countryIndex 2 and metroIndex 3 put the header at 4 and the selected metro at 8, so 7
        // becomes the first visible item.
        if (metroIndex != -1) (countryIndex * 2 + metroIndex).coerceAtLeast(0) else 0
    }
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)

    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        // Each country emits a header item, its metro rows only while expanded, and a divider,
        // which is left out after the last country.
        metroAreas.countries.forEachIndexed { index, country ->
            val expanded = expandedCountryId.value == country.countryId
            item {
                CountryItem(
                    country = country,
                    expanded = expanded,
                    onClick = { expandedCountryId.value = if (expanded) null else it.countryId },
                )
            }
            if (expanded) {
                items(country.metroAreas) { metro ->
                    MetroAreaItem(
                        metroArea = metro,
                        checked = metro.metroId == selectedMetroId,
                        onClick = { onSelect(selected, it) },
                    )
                }
            }
            if (index != lastCountryIndex) {
                item { HorizontalDivider() }
            }
        }
    }
}

/**
 * Country header row, clickable as a whole, showing countryId as overline, the name as headline
 * and an up or down arrow for the expanded state.
 */
@Composable
fun CountryItem(
    country: MetroAreaCountry,
    expanded: Boolean,
    onClick: (MetroAreaCountry) -> Unit,
    modifier: Modifier = Modifier,
) {
    PreferenceListItem(
        modifier = modifier.clickable { onClick(country) },
        overlineContent = { Text(text = country.countryId) },
        headlineContent = { Text(text = country.name) },
        trailingContent = {
            Icon(
                imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
            )
        },
    )
}

@Composable
fun MetroAreaItem(
    metroArea: MetroArea,
    checked: Boolean,
    onClick: (MetroArea) -> Unit,
    modifier: Modifier = Modifier,
) {
    PreferenceListItem(
        modifier = modifier.clickable { onClick(metroArea) },
        headlineContent = { Text(text = metroArea.name) },
        trailingContent = { RadioButton(selected = checked, onClick = null) },
    )
}

/**
 * Search result row showing the country name above the metro name, with a radio button that only
 * reflects the checked flag.
 */
@Composable
fun pairItem(
    pair: Pair<MetroAreaCountry, MetroArea>,
    checked: Boolean,
    onClick: (Pair<MetroAreaCountry, MetroArea>) -> Unit,
    modifier: Modifier = Modifier,
) {
    PreferenceListItem(
        modifier = modifier.clickable { onClick(pair) },
        overlineContent = { Text(text = pair.first.name) },
        headlineContent = { Text(text = pair.second.name) },
        trailingContent = { RadioButton(selected = checked, onClick = null) },
    )
}

@Composable
fun sectionLazy(
    metroArea: MetroArea?,
    sectionState: MetroSearchState.SuccessState.SearchResults,
    onSelect: (MetroArea?, MetroArea) -> Unit,
    modifier: Modifier,
    lazyState: LazyListState,
) {
    val selectedMetroId: String? = metroArea?.metroId

    LazyColumn(
        modifier = modifier,
        state = lazyState,
    ) {
        // Each search result is treated as a country and metro pair; only the metro half is passed
        // on selection, after the current selection.
        @Suppress("UNCHECKED_CAST")
        items(sectionState.metroAreas as List<Pair<MetroAreaCountry, MetroArea>>) { result ->
            pairItem(
                pair = result,
                checked = result.second.metroId == selectedMetroId,
                onClick = { onSelect(metroArea, it.second) },
            )
        }
    }
}

@Composable
fun EmptyState(
    modifier: Modifier,
) {
    // Error content shown when loading the metro areas failed.
    ErrorContent(
        modifier = modifier,
        description = { Text(text = stringResource(R.string.metro_areas_error_message)) },
        title = { Text(text = stringResource(R.string.metro_areas_error_title)) }
    )
}

@Composable
fun ProgressIndicator(modifier: Modifier) {
    // The spinner is pinned to the top center of a full-width box with 16dp padding rather than
    // centered on screen.
    Box(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        CircularProgressIndicator()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MetroSelectionScreen(
    titleResId: Int,
    searchQuery: String,
    metroAreasState: MetroSearchState,
    onSearchQueryChanged: (String) -> Unit,
    onMetroSelected: (MetroArea?, MetroArea) -> Unit,
) {
    // The box is a traversal group so the traversal indexes below order screen readers to visit
    // the search bar (-1) before the list, spinner or error (1).
    Box(
        modifier = Modifier.fillMaxSize().semantics { isTraversalGroup = true }
    ) {
        val isLoaded = metroAreasState is MetroSearchState.SuccessState
        // Outside SuccessState there is no selection or search result, and the search field is
        // disabled.
        val selectedMetroArea = (metroAreasState as? MetroSearchState.SuccessState)?.userMetroArea
        val searchResults = (metroAreasState as? MetroSearchState.SuccessState)?.searchResults

        MetroSelectionSheetContent(
            titleResId,
            searchQuery,
            selectedMetroArea,
            searchResults,
            onSearchQueryChanged,
            onMetroSelected,
            Modifier.align(Alignment.TopCenter).semantics { traversalIndex = -1f },
            isLoaded,
        )

        // Content is placed below the search bar
        when (metroAreasState) {
            // Each branch offsets its content by the search bar's window insets plus 72dp of top
            // padding so it sits below the collapsed bar.
            MetroSearchState.InitializingState -> ProgressIndicator(
                Modifier
                    .windowInsetsPadding(SearchBarDefaults.windowInsets)
                    .padding(top = 72.dp)
                    .semantics { traversalIndex = 1f }
            )

            is MetroSearchState.SuccessState -> list(
                metroAreasState.metroAreas,
                metroAreasState.userMetroArea,
                onMetroSelected,
                Modifier
                    .windowInsetsPadding(SearchBarDefaults.windowInsets)
                    .padding(top = 72.dp)
                    .semantics { traversalIndex = 1f }
            )

            MetroSearchState.ErrorState -> EmptyState(
                Modifier
                    .windowInsetsPadding(SearchBarDefaults.windowInsets)
                    .padding(top = 72.dp)
                    .semantics { traversalIndex = 1f }
            )
        }
    }
}

/**
 * Stateful entry point that gets its view model from the current owner by default.
 */
@Composable
fun MetroSelectionScreen(
    viewModel: MetroSelectionViewModel = viewModel(),
    titleResId: Int,
    onMetroSelected: (MetroArea?, MetroArea) -> Unit,
) {
    // Collection is lifecycle-aware, so updates pause while the lifecycle is below the started
    // state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Query changes go to the view model's setSearchQuery, and the current query is read from its
    // searchQuery value on each recomposition.
    MetroSelectionScreen(
        titleResId,
        viewModel.searchQuery.value,
        uiState,
        viewModel::setSearchQuery,
        onMetroSelected,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MetroSelectionSheetContent(
    titleResId: Int,
    query: String,
    selectedMetroArea: MetroArea?,
    searchResults: MetroSearchState.SuccessState.SearchResults?,
    onQueryChange: (String) -> Unit,
    onMetroSelected: (MetroArea?, MetroArea) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
) {
    // Whether the search bar is expanded into its results overlay; saveable, so it survives
    // configuration changes.
    val expanded = rememberSaveable { mutableStateOf(false) }

    SearchBar(
        inputField = {
            SearchBarDefaults.InputField(
                query = query,
                onQueryChange = onQueryChange,
                onSearch = { expanded.value = false },
                expanded = expanded.value,
                onExpandedChange = { expanded.value = it },
                enabled = enabled,
                placeholder = { Text(text = stringResource(titleResId)) },
            )
        },
        expanded = expanded.value,
        onExpandedChange = { expanded.value = it },
        modifier = modifier,
    ) {
        // The overlay stays empty until a SuccessState supplies search results.
        if (searchResults != null) {
            section(selectedMetroArea, searchResults, onMetroSelected, Modifier.fillMaxSize())
        }
    }
}

@Composable
@Suppress("FunctionNaming")
fun section(
    metroArea: MetroArea?,
    sectionState: MetroSearchState.SuccessState.SearchResults,
    onSelect: (MetroArea?, MetroArea) -> Unit,
    modifier: Modifier,
    lazyState: LazyListState = rememberLazyListState(),
) {
    // An empty result list shows the no-results message in place of the list; otherwise the pairs
    // are rendered with the given or a newly remembered list state.
    when {
        sectionState.metroAreas.isEmpty() -> ErrorContent(
            modifier = modifier,
            description = { Text(text = stringResource(R.string.metro_search_no_results_message)) },
            title = { Text(text = stringResource(R.string.metro_search_no_results_title)) }
        )
        else -> sectionLazy(metroArea, sectionState, onSelect, modifier, lazyState)
    }
}
