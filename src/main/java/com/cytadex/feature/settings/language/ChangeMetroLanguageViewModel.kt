/*
 * Builds the language screen's state from the user's metro and its data revision, and saves a
 * newly chosen language key. uiState follows the current metro id and revision pair, switches to
 * that metro's stored-key stream, and joins each key with the metro's language data to produce
 * SuccessState. A revision mismatch goes through gtfsBridge's retry step, and other failures
 * become ErrorState. setMetroLanguage reads the latest uiState, so it does nothing until a
 * SuccessState has arrived.
 */
package com.cytadex.feature.settings.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.gtfs.metrolanguage.MetroLanguageDataRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.data.gtfs.utils.isEmptyString
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import com.cytadex.domain.gtfs.metro.MetroRevisionStreamUseCase
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import com.cytadex.feature.settings.language.LanguageUiState.ErrorState
import com.cytadex.feature.settings.language.LanguageUiState.InitializingState
import com.cytadex.feature.settings.language.LanguageUiState.SuccessState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import log.Logger2

@HiltViewModel
class ChangeMetroLanguageViewModel @Inject constructor(
    metroIdUseCase: UserMetroIdStreamUseCase,
    metroRevisionUseCase: MetroRevisionStreamUseCase,
    gtfsBridge: GtfsBridge,
    private val metroLanguageDataRepository: MetroLanguageDataRepository,
    private val gtfsUserPreferencesRepository: GtfsUserPreferencesRepository,
) : ViewModel() {

    /**
     * flatMapLatest drops the key stream of an earlier metro id or revision as soon as a new pair
     * arrives, so a state never mixes the data of two metros. Upstream work stops 5 seconds after
     * the last collector leaves, which keeps it running across brief gaps in collection.
     */
    val uiState: StateFlow<LanguageUiState> = metroRevisionUseCase
        .invoke(metroIdUseCase.metroIdStream())
        .flatMapLatest { (metroId, revision) ->
            gtfsUserPreferencesRepository
                .getMetroLanguageKeyStream(metroId = metroId)
                .map<_, LanguageUiState> { currentMetroLanguageKey ->
                    val metroLanguageData = metroLanguageDataRepository.getMetroLanguageData(metroId, revision)
                    // Fall back to the first language matching isEmptyString when the stored key is not available
                    val currentMetroLanguage = metroLanguageData.languages.firstOrNull { it.key == currentMetroLanguageKey }
                        ?: metroLanguageData.languages.first { it.key.isEmptyString() }
                    // The stored key may be missing from the languages, so the state carries the
                    // key that was actually found. If no language matches either test, first
                    // throws.
                    SuccessState(
                        metroLanguageData = metroLanguageData,
                        currentMetroLanguageKey = currentMetroLanguage.key,
                    )
                }
        }
        .retryOnMetroRevisionMismatch(gtfsBridge)
        .catch { e ->
            Logger2.debug(TAG, "Failed to retrieve metro language: ${e.message}")
            // Only errors that pass the retry step reach this point; the message is logged and the
            // screen is shown ErrorState.
            emit(ErrorState)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = InitializingState
        )

    fun setMetroLanguage(metroLanguageKey: String, onChanged: () -> Unit) {
        viewModelScope.launch {
            // While the state is InitializingState or ErrorState the request is dropped, because
            // there is no metro id to save the key under.
            val currentState = uiState.value as? SuccessState
                ?: return@launch

            // The comparison uses the resolved key. For example, if the stored key is missing and
            // the empty-key fallback is shown, picking that fallback counts as unchanged, so
            // nothing is saved and onChanged is not called.
            if (currentState.currentMetroLanguageKey == metroLanguageKey) return@launch

            gtfsUserPreferencesRepository.setMetroLanguageKey(
                metroId = currentState.metroLanguageData.metroId,
                metroLanguageKey = metroLanguageKey,
            )
            // The callback runs only after setMetroLanguageKey has returned without throwing.
            onChanged()
        }
    }

    companion object {
        private const val TAG = "ChangeMetroLanguageViewModel"
    }
}
