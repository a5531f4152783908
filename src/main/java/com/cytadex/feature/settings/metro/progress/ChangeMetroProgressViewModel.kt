package com.cytadex.feature.settings.metro.progress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.gtfs.metroareas.MetroAreasRepository
import com.cytadex.data.gtfs.metroareas.findMetroArea
import com.cytadex.data.user.UserRepository
import com.cytadex.domain.favorites.locations.CopyFavoriteLocationsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import log.Logger2
import log.Logger2 as Logger

class ChangeMetroProgressViewModel(
    private val scope: CoroutineScope,
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val metroAreasRepository: MetroAreasRepository,
    private val favoriteLocationsRepository: FavoriteLocationsStore,
) : ViewModel() {

    /**
     * Initializing until onChangeMetroProgressIntent first writes a state.
     */
    private val state = MutableStateFlow<MetroChangeState?>(MetroChangeState.Initializing)
    internal val uiState: StateFlow<MetroChangeState?> = state.asStateFlow()

    init {
        // The intent comes from the saved state under "intent"; if it is missing, the screen goes
        // straight to Finished with no metro.
        val intent = savedStateHandle.get<ChangeMetroProgressIntent>("intent")
        Logger2.d("ChangeMetroViewModel", "onChangeMetroProgressIntent: $intent")

        if (intent != null) onChangeMetroProgressIntent(intent)
        else state.value = MetroChangeState.Finished(newMetroId = null)
    }

    /**
     * The flow ends in exactly one of Finished, ConfirmationRequired or Failed. Only a successful
     * change passes through InProgress and Success first.
     */
    fun onChangeMetroProgressIntent(intent: ChangeMetroProgressIntent) {
        scope.launch {
            val metroAreas = metroAreasRepository.metroAreaCountries.first()
            val targetMetroId = intent.targetMetroId
            val targetMetroArea = metroAreas?.findMetroArea(targetMetroId)
            val user = userRepository.user.first()
            val currentMetroId = user?.metroId

            // Already on the requested metro, nothing to change
            if (currentMetroId == targetMetroId) {
                state.value = MetroChangeState.Finished(null)
                return@launch
            }

            val currentMetroArea =
                if (currentMetroId != null && metroAreas != null) metroAreas.findMetroArea(currentMetroId) else null

            if (intent.isConfirmationRequired) {
                // Nothing is changed yet. The caller must send the intent again with
                // isConfirmationRequired false to proceed.
                state.value = MetroChangeState.Confirmation(currentMetroArea, targetMetroId, targetMetroArea)
                return@launch
            }

            state.value = MetroChangeState.InProgress(currentMetroArea, targetMetroId, targetMetroArea)
            val deprecatedMetroId = intent.deprecatedMetroId
            // The change runs while the minimum delay counts down, so the wait is the longer of 2
            // seconds and the change itself.
            val deferred = scope.async {
                // runCatching turns any thrown exception into a failed result, so it reaches the
                // Failed branch instead of cancelling this coroutine.
                runCatching {
                    userRepository.changeMetro(targetMetroId)
                    if (deprecatedMetroId != null) {
                        performFavoritesMigration(deprecatedMetroId, targetMetroId)
                    }
                }
            }
            // Keep the progress visible for a minimal time
            delay(2000L)
            val result = deferred.await()

            if (result.isFailure) {
                state.value = MetroChangeState.Failure(currentMetroArea, targetMetroId, targetMetroArea)
                return@launch
            }

            state.value = MetroChangeState.Completed(targetMetroId, targetMetroArea)
            // Success is held for 1 second before Finished, so the user sees the outcome before
            // the screen closes.
            delay(1000L)
            state.value = MetroChangeState.Finished(targetMetroId)
        }
    }

    private fun performFavoritesMigration(fromMetroId: String, toMetroId: String) {
        scope.async {
            runCatching {
                CopyFavoriteLocationsUseCase.copy(favoriteLocationsRepository, fromMetroId, toMetroId)
            }.onSuccess {
                Logger.debug("ChangeMetroViewModel", "Favorites migration completed successfully: from=$fromMetroId, to=$toMetroId")
            }.onFailure { e ->
                Logger.error("ChangeMetroViewModel", e, "Favorites migration failure: from=$fromMetroId, to=$toMetroId")
            }
        }
    }
}
