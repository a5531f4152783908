/*
 * Runs the metro-change progress screen by turning a ChangeMetroProgressIntent, read from saved
 * state, into a series of MetroChangeState values on uiState. The init block starts the work. It
 * reads the metro areas and the user once, then either finishes at once, asks for confirmation, or
 * switches the user's metro. The switch and the optional favorites copy run in the injected scope,
 * while the view model's own coroutine paces the states the screen shows.
 */
package com.cytadex.feature.settings.metro.progress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.gtfs.metroareas.MetroAreasRepository
import com.cytadex.data.gtfs.metroareas.findMetroArea
import com.cytadex.data.user.UserRepository
import com.cytadex.domain.favorites.locations.CopyFavoriteLocationsUseCase as FavoriteLocationsMigration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import log.Logger2
import logging.Logger

class ChangeMetroProgressViewModel(
    private val scope: CoroutineScope,
    savedStateHandle: SavedStateHandle,
    internal val userRepository: UserRepository,
    internal val metroAreasRepository: MetroAreasRepository,
    internal val favoriteLocationsRepository: FavoriteLocationsStore
) : ViewModel()
{
    /**
     * Starts at Initializing and is written only by init and onChangeMetroProgressIntent.
     */
    internal val mutableUiState = MutableStateFlow<MetroChangeState?>(MetroChangeState.Initializing)
    internal val uiState: StateFlow<MetroChangeState?> = mutableUiState.asStateFlow()

    init
    {
        val intent = savedStateHandle.get<ChangeMetroProgressIntent>("intent")
        Logger2.d("ChangeMetroViewModel", "onChangeMetroProgressIntent: $intent")

        // A missing extra ends the flow at once with Finished(null), the same result as when no
        // change is needed.
        if (intent != null) onChangeMetroProgressIntent(intent)
        else mutableUiState.value = MetroChangeState.Finished(newMetroId = null)
    }

    /**
     * The flow ends in exactly one of Finished, Confirmation or Failure. Only a successful
     * change passes through InProgress and Completed first.
     */
    internal fun onChangeMetroProgressIntent(intent: ChangeMetroProgressIntent) {
        viewModelScope.launch {
            val metroAreas = metroAreasRepository.metroAreaCountries.first()
            val targetMetroId = intent.targetMetroId
            // A null country list gives a null target area, but the target id is still used for
            // the change.
            val targetMetroArea = metroAreas?.findMetroArea(targetMetroId)
            val user = userRepository.user.first()
            // A missing user gives a null id, which never equals the non-null target, so the
            // change goes ahead.
            val currentMetroId = user?.metroId

            // Already on the requested metro, nothing to change
            if (currentMetroId == targetMetroId) {
                mutableUiState.value = MetroChangeState.Finished(null)
                return@launch
            }

            val currentMetroArea =
                if (currentMetroId != null && metroAreas != null) metroAreas.findMetroArea(currentMetroId) else null

            if (intent.isConfirmationRequired) {
                mutableUiState.value = MetroChangeState.Confirmation(currentMetroArea, targetMetroId, targetMetroArea)
                return@launch
            }

            mutableUiState.value = MetroChangeState.InProgress(currentMetroArea, targetMetroId, targetMetroArea)
            val deprecatedMetroId = intent.deprecatedMetroId
            // Runs in the injected scope rather than viewModelScope, so cancelling this coroutine
            // does not cancel the change. runCatching turns any exception from changeMetro into a
            // failed Result.
            val deferred = scope.async {
                runCatching {
                    userRepository.changeMetro(targetMetroId)
                    if (deprecatedMetroId != null) {
                        // The migration is started but not awaited, so its outcome never changes
                        // the Result and its errors are only logged.
                        performFavoritesMigration(deprecatedMetroId, targetMetroId)
                    }
                }
            }
            // Keep the progress visible for a minimal time
            delay(2000L)
            // The progress lasts for the longer of the two: a change taking 500 ms still shows
            // progress for 2 s, and one taking 3 s shows it for 3 s.
            val result = deferred.await()

            if (result.isFailure) {
                mutableUiState.value = MetroChangeState.Failure(currentMetroArea, targetMetroId, targetMetroArea)
                return@launch
            }

            mutableUiState.value = MetroChangeState.Completed(targetMetroId, targetMetroArea)
            // Completed is held for 1 second before Finished, so the user sees the outcome before
            // the screen closes.
            delay(1000L)
            // Unlike the no-change path, Finished here carries the new metro id.
            mutableUiState.value = MetroChangeState.Finished(targetMetroId)
        }
    }

    private fun performFavoritesMigration(fromMetroId: String, toMetroId: String) {
        // Runs without being awaited on the injected scope, and both success and failure are
        // reported only through the logger.
        scope.async {
            runCatching {
                FavoriteLocationsMigration.copy(favoriteLocationsRepository, fromMetroId, toMetroId)
            }.onSuccess {
                Logger.debug("ChangeMetroViewModel", "Favorites migration completed successfully: from=$fromMetroId, to=$toMetroId")
            }.onFailure { e ->
                Logger.error("ChangeMetroViewModel", e, "Favorites migration failure: from=$fromMetroId, to=$toMetroId")
            }
        }
    }
}
