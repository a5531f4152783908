/*
 * Makes the acknowledgements repository throw a user request error and checks that the view
 * model's first state change is an error carrying the error's two messages, the first as the short
 * text and the second as the long one, each as a plain UiText.
 */
package com.cytadex.feature.settings.about.acknowledgement

import com.cytadex.core.model.network.UserRequestError
import com.cytadex.data.acknowledgement.AcknowledgementRepository
import com.cytadex.feature.firstChange
import com.cytadex.feature.metroFive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import styledtext.UiText

@RunWith(RobolectricTestRunner::class)
class AcknowledgementViewModelTest {

    @Test
    fun aServerRefusalShowsTheServersShortAndLongTexts() {
        val acknowledgements = object : AcknowledgementRepository {
            override suspend fun getAcknowledgements(metroId: String) = throw UserRequestError(3, "Unavailable", "Try again later")
        }

        val state = AcknowledgementViewModel(metroFive(), acknowledgements).uiState.firstChange()

        assertEquals(AcknowledgementState.Error(UiText.Text("Unavailable"), UiText.Text("Try again later")), state)
    }
}
