/*
 * Gets the application component through a started activity and checks that the installation id
 * use case matches the component's installation repository, that the second id use case gives one
 * value from the activity or the application, and that the two ids differ.
 */
package com.cytadex.domain.core.installation

import android.app.Activity
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstallationSyncUseCasesTest {

    @Test
    fun aScreenReadsTheApplicationsInstallationIdsThroughTheServiceLocator() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The cast fails unless the component is AppComponentImpl.
        val component = (screen.application as CytadexAppApplication).generatedComponent() as AppComponentImpl

        val installationId = GetInstallationIdSyncUseCase(screen)
        val brazeId = GetBrazeUniqueIdSyncUseCase(screen)

        assertEquals(installationId, runBlocking { component.installation.getInstallationId() })
        assertEquals(brazeId, GetBrazeUniqueIdSyncUseCase(screen.application))
        assertNotEquals(installationId, brazeId)
    }
}
