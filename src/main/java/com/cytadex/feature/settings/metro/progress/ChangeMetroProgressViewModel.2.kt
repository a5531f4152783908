package com.cytadex.feature.settings.metro.progress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.gtfs.metroareas.MetroAreasRepository
import com.cytadex.data.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import log.Logger2

class ChangeMetroProgressViewModel(
    private val scope: CoroutineScope,
    savedStateHandle: SavedStateHandle,
    internal val userRepository: UserRepository,
    internal val metroAreasRepository: MetroAreasRepository,
    internal val favoriteLocationsRepository: FavoriteLocationsStore
) : ViewModel()
{
    internal val mutableUiState = MutableStateFlow<MetroChangeState?>(MetroChangeState.Initializing)
    internal val uiState: StateFlow<MetroChangeState?> = mutableUiState.asStateFlow()

    init
    {
        // The intent comes from the saved state under "intent"; if it is missing, the screen goes
        // straight to Finished with no metro.
        val intent = savedStateHandle.get<ChangeMetroProgressIntent>("intent")
        Logger2.d("ChangeMetroViewModel", "onChangeMetroProgressIntent: $intent")

        if (intent != null) onChangeMetroProgressIntent(intent)
        else mutableUiState.value = MetroChangeState.Finished(newMetroId = null)
    }

    internal fun onChangeMetroProgressIntent(intent: ChangeMetroProgressIntent)
    {
        // Runs in viewModelScope, not in the injected scope, so the work is cancelled when the
        // view model is cleared.
        viewModelScope.launch {

            val targetMetroId = intent.targetMetroId
            // Both areas are looked up before InProgress is set, so the wait dialog and a later
            // Failure can show the old and new names.
            val fromMetroArea = metroAreasRepository.getMetroArea(userRepository.getMetroId())
            val toMetroArea = metroAreasRepository.getMetroArea(targetMetroId)

            mutableUiState.value = MetroChangeState.InProgress(fromMetroArea, targetMetroId, toMetroArea)

            // Any exception from changeMetro becomes a Failure state instead of crashing; the
            // cause is dropped.
            val changed = runCatching { userRepository.changeMetro(targetMetroId) }.isSuccess

            mutableUiState.value =
                if (changed) MetroChangeState.Completed(targetMetroId, toMetroArea)
                else MetroChangeState.Failure(fromMetroArea, targetMetroId, toMetroArea)
        }
    }
}
