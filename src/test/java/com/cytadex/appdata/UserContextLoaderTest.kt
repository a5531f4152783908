package com.cytadex.appdata

import app.core.RequestHolder
import com.cytadex.CytadexApplication
import com.cytadex.commons.appdata.AppDataPartLoadFailedException
import com.cytadex.gcm.condition.GcmMetroCondition
import com.cytadex.network.model.ServerId
import com.google.android.gms.tasks.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.StoredUserApplication

/**
 * The "USER_CONTEXT" part is the stored user's account, and message-bar metro conditions hold for
 * that user's metro; with no stored user and no location permission, no user can be created and
 * the part fails.
 */
@RunWith(RobolectricTestRunner::class)
class UserContextLoaderTest {

    private val application = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>

    /** Loads the part through the loader the application registered at start. */
    private fun loadUserContext(): Task<Any> {
        val task = application.appDataManager.getTask<Any>("USER_CONTEXT")
        while (!task.isComplete) {
            Thread.yield()
        }
        return task
    }

    @Test
    @Config(application = StoredUserApplication::class)
    fun theStoredUserIsTheUserContextAndMatchesItsMetro() {
        val account = (loadUserContext().result as RequestHolder).request

        assertEquals("user-1", account.userId)
        assertEquals(1234, account.userBucket)
        assertEquals(ServerId(7), account.metro)
        assertEquals("5.182.0.1753", account.appVersion)
        assertTrue(UserContextLoader.isContextAvailable(application))
        assertTrue(GcmMetroCondition(ServerId(7)).matches(application))
        assertFalse(GcmMetroCondition(ServerId(8)).matches(application))
    }

    @Test
    fun withoutAStoredUserOrLocationPermissionTheCreationFailsThePart() {
        val error = loadUserContext().exception as AppDataPartLoadFailedException

        assertEquals(UserContextLoader.FailureReason.LOCATION_PERMISSION_MISSING, error.reason)
        assertFalse(UserContextLoader.hasUserContext(application))
        assertFalse(UserContextLoader.isContextAvailable(application))
        assertFalse(GcmMetroCondition(ServerId(7)).matches(application))
    }
}
