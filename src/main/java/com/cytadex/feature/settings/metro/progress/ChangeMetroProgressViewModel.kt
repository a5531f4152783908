package com.cytadex.feature.settings.metro.progress

import com.cytadex.data.favorites.location.FavoriteLocationsRepository
import com.cytadex.data.gtfs.metroareas.MetroAreasRepository
import com.cytadex.data.gtfs.metroareas.findMetroArea
import com.cytadex.data.user.UserRepository
import com.cytadex.domain.favorites.locations.FavoriteLocationsMigration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger

class ChangeMetroProgressViewModel(
    private val scope: CoroutineScope,
    private val userRepository: UserRepository,
    private val metroAreasRepository: MetroAreasRepository,
    private val favoriteLocationsRepository: FavoriteLocationsRepository,
) {

    /**
     * Stays null until onChangeMetroProgressIntent first writes a state.
     */
    private val state = MutableStateFlow<ChangeMetroProgressState?>(null)

    /**
     * The flow ends in exactly one of Finished, ConfirmationRequired or Failed. Only a successful
     * change passes through InProgress and Success first.
     */
    fun onChangeMetroProgressIntent(intent: ChangeMetroProgressIntent) {
        scope.launch {
            val metroAreas = metroAreasRepository.getMetroAreas().first()
            val targetMetroId = intent.targetMetroId
            val targetMetroArea = metroAreas?.findMetroArea(targetMetroId)
            val user = userRepository.getUser().first()
            val currentMetroId = user?.metroId

            // Already on the requested metro, nothing to change
            if (currentMetroId == targetMetroId) {
                state.value = ChangeMetroProgressState.Finished(null)
                return@launch
            }

            val currentMetroArea =
                if (currentMetroId != null && metroAreas != null) metroAreas.findMetroArea(currentMetroId) else null

            if (intent.isConfirmationRequired) {
                // Nothing is changed yet. The caller must send the intent again with
                // isConfirmationRequired false to proceed.
                state.value = ChangeMetroProgressState.ConfirmationRequired(currentMetroArea, targetMetroId, targetMetroArea)
                return@launch
            }

            state.value = ChangeMetroProgressState.InProgress(currentMetroArea, targetMetroId, targetMetroArea)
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
                state.value = ChangeMetroProgressState.Failed(currentMetroArea, targetMetroId, targetMetroArea)
                return@launch
            }

            state.value = ChangeMetroProgressState.Success(targetMetroId, targetMetroArea)
            // Success is held for 1 second before Finished, so the user sees the outcome before
            // the screen closes.
            delay(1000L)
            state.value = ChangeMetroProgressState.Finished(targetMetroId)
        }
    }

    private fun performFavoritesMigration(fromMetroId: String, toMetroId: String) {
        scope.async {
            runCatching {
                FavoriteLocationsMigration.migrate(favoriteLocationsRepository, fromMetroId, toMetroId)
            }.onSuccess {
                Logger.debug("ChangeMetroViewModel", "Favorites migration completed successfully: from=$fromMetroId, to=$toMetroId")
            }.onFailure { e ->
                Logger.error("ChangeMetroViewModel", e, "Favorites migration failure: from=$fromMetroId, to=$toMetroId")
            }
        }
    }
}
