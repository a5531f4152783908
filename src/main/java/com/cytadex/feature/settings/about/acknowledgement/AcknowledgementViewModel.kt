/*
 * Turns the user's metro id stream into acknowledgement screen state. Each id loads from the
 * repository, and the loaded list becomes Acknowledgements while failures become Error. All of it
 * is shared as a StateFlow.
 */
package com.cytadex.feature.settings.about.acknowledgement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.acknowledgement.AcknowledgementRepository
import com.cytadex.core.model.network.UserRequestError
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import com.passportparking.mobile.transit.jta.R
import styledtext.UiText

@HiltViewModel
class AcknowledgementViewModel @Inject constructor(
    metroIdUseCase: UserMetroIdStreamUseCase,
    private val acknowledgementsRepository: AcknowledgementRepository,
) : ViewModel() {

    val uiState: StateFlow<AcknowledgementState> =
        metroIdUseCase.metroIdStream()
            .mapLatest { calculateUiState(it) }
            .catch { e -> emit(e.toErrorState()) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = AcknowledgementState.Acknowledgements(emptyList())
            )

    private suspend fun calculateUiState(metroId: String): AcknowledgementState {
        val acknowledgements = acknowledgementsRepository.getAcknowledgements(metroId).acknowledgements
        return AcknowledgementState.Acknowledgements(acknowledgements)
    }

    private fun Throwable.toErrorState(): AcknowledgementState {
        // A UserRequestError supplies its own title and subtitle, while other throwables get only
        // a generic resource subtitle.
        return if (this is UserRequestError) {
            AcknowledgementState.Error(
                title = UiText.Text(shortDescription),
                subtitle = UiText.Text(longDescription)
            )
        } else {
            AcknowledgementState.Error(
                subtitle = UiText.ResId(R.string.response_read_error_message)
            )
        }
    }
}
