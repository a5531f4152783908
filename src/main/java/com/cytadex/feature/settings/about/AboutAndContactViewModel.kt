/*
 * Builds the About screen state from the user's metro id stream. Each emitted metro id is looked
 * up in the acknowledgement repository, and the state records whether any acknowledgements exist,
 * together with the app version name. A failure is logged and replaced by a state that has no
 * acknowledgements but still carries the version name.
 */
package com.cytadex.feature.settings.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.acknowledgement.AcknowledgementRepository
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import com.cytadex.feature.settings.about.AboutAndContactUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import app.core.AppConfig as AppProperties

@HiltViewModel
class AboutAndContactViewModel
@Inject
constructor(
    metroIdUseCase: UserMetroIdStreamUseCase,
    val appProperties: AppProperties,
    val acknowledgementRepository: AcknowledgementRepository,
) : ViewModel() {

    // Collectors see the initial state, with no acknowledgements, until the first lookup finishes.
    // WhileSubscribed(5_000) keeps the upstream running for 5 seconds after the last collector
    // leaves.
    val uiState: StateFlow<AboutAndContactUiState> =
        metroIdUseCase
            .metroIdStream()
            .map { metroId ->
                val acknowledgements = acknowledgementRepository.getAcknowledgements(metroId)
                // hasAcknowledgements is true only when the list for that metro has at least one
                // entry.
                AboutAndContactUiState(
                    hasAcknowledgements = acknowledgements.acknowledgements.isNotEmpty(),
                    versionName = appProperties.versionName,
                )
            }
            .catch { e ->
                Logger.debug("AboutAndContactViewModel", "Failed to retrieve acknowledgements: ${e.message}")
                emit(AboutAndContactUiState(hasAcknowledgements = false, versionName = appProperties.versionName))
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                AboutAndContactUiState(hasAcknowledgements = false, versionName = appProperties.versionName),
            )
}
