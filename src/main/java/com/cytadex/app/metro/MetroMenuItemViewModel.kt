/*
 * Loads the metro context, supported metros and configuration on a background dispatcher and turns
 * them into a show or hide state for a metro menu item. The loaded parts are shared with a replay
 * of one, and both flows stay active for five seconds after the last collector leaves. The UI
 * state starts as Hide and only changes once a state can be computed.
 */
package com.cytadex.app.metro

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.core.MetroContext
import config.AppConfiguration
import com.cytadex.app.home.homepage2.Homepage2AbTest
import com.cytadex.commons.appdata.AppDataParts
import com.cytadex.commons.appdata.loadAppDataParts
import com.cytadex.extension.appDataManager
import com.cytadex.image.model.Image
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.data.gtfs.metroareas.MetroAreaCountry as Country
import converters2.AppConfigKeys
import crash.CrashReporter
import app.files2.toImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import log.Logger2

class MetroMenuItemViewModel(application: Application) : AndroidViewModel(application) {
    private val requiredData: SharedFlow<AppDataParts> = flow {
        val appDataManager = appDataManager
        val parts = appDataManager.loadAppDataParts(
            setOf(
                "METRO_CONTEXT",
                "SUPPORTED_METROS",
                "CONFIGURATION",
            ),
        )
        emit(parts)
    }.flowOn(Dispatchers.Default)
        .catch {
            Logger2.error(TAG, it, "failed to load required data.")
            CrashReporter.get().report(it)
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 1)

    val uiStateFlow: StateFlow<UiState> = requiredData
        .map { it.toUiState() }
        .distinctUntilChanged()
        .catch { Logger2.error(TAG, "Failed to calculate UI state.") }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), UiState.Hide)

    // The item is shown only when the new homepage and the metro feature are enabled
    // and the current metro is one of the supported metros.
    private fun AppDataParts.toUiState(): UiState {
        // A missing part hides the item rather than failing.
        val metroContext = getPart<MetroContext>("METRO_CONTEXT") ?: return UiState.Hide
        val supportedMetros = getPart<List<Country>>("SUPPORTED_METROS") ?: return UiState.Hide
        val configuration = getPart<AppConfiguration>("CONFIGURATION")
        if (!Homepage2AbTest.shouldShowNewHomepage(configuration)) return UiState.Hide
        // A null configuration or a missing or false key both hide the item.
        if (configuration?.getBoolean(AppConfigKeys.metroEnabled) != true) return UiState.Hide

        // The area id is compared as a string, so an id of 12 matches a metroId of "12". The first
        // country with a matching area supplies the flag.
        val country = supportedMetros.firstOrNull { it.metroAreas.any { metro -> metro.metroId == metroContext.metroInfo.areaId.id.toString() } } ?: return UiState.Hide
        // A flag that is not a PersistentImage reaches toImage as null.
        return UiState.Show(metroContext.metroInfo.metroName, toImage(country.flag as? PersistentImage))
    }

    sealed interface UiState {
        data class Show(
            val name: String,
            val flag: Image?,
        ) : UiState

        data object Hide : UiState
    }

    companion object {
        private const val TAG = "MetroMenuItemViewModel"
    }
}
