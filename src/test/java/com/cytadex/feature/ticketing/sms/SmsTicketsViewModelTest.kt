package com.cytadex.feature.ticketing.sms

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.cytadex.CytadexApplication
import com.cytadex.feature.firstChange
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ticketing.TicketingPreferencesRepository

@RunWith(RobolectricTestRunner::class)
class SmsTicketsViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Suppress("OPT_IN_USAGE")
    @Test
    fun theDialogShowsUntilTheUserOptsOut() {
        val store = PreferenceDataStoreFactory.create { folder.root.resolve("ticketing.preferences_pb") }
        val viewModel = SmsTicketsViewModel(
            GlobalScope,
            (RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>).appConfig,
            object : TicketingPreferencesRepository {
                override fun dataStore() = store
            },
        )

        assertEquals(false, viewModel.dialogState.firstChange().doNotShowDialogAgain)
        viewModel.setDoNotShowDialogAgain(true)
        assertEquals(true, viewModel.dialogState.firstChange().doNotShowDialogAgain)
    }
}
