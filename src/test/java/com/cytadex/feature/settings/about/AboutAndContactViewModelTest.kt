/*
 * Builds the about view model with a repository that returns one acknowledgement only for metro id
 * 5, and checks the first state change: acknowledgements shown and the version name taken from the
 * app configuration. The expectation holds only if metroFive() yields metro id 5, since any other
 * id gets an empty list.
 */
package com.cytadex.feature.settings.about

import app.model.acknowledgement.Acknowledgement
import app.model.acknowledgement.Acknowledgements
import com.cytadex.CytadexApplication
import com.cytadex.data.acknowledgement.AcknowledgementRepository
import com.cytadex.feature.firstChange
import com.cytadex.feature.metroFive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AboutAndContactViewModelTest {

    @Test
    fun acknowledgementsShowWhenTheUsersMetroHasAny() {
        val config = (RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>).appConfig
        val acknowledgements = object : AcknowledgementRepository {
            override suspend fun getAcknowledgements(metroId: String) =
                Acknowledgements(metroId, if (metroId == "5") arrayListOf(Acknowledgement("Maps", null, null)) else arrayListOf())
        }

        val state = AboutAndContactViewModel(metroFive(), config, acknowledgements).uiState.firstChange()

        assertEquals(AboutAndContactUiState(hasAcknowledgements = true, versionName = config.versionName), state)
    }
}
