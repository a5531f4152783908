/*
 * Exercises the user component the application exposes: on a fresh Robolectric application no user
 * is stored, and clearing the user data through the session handler starts HomeActivity as the
 * root of a new task.
 */
package com.cytadex.domain.user

import android.content.Intent
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.data.user.UserComponentProvider
import locator.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserComponentTest {

    @Test
    fun aFreshInstallReadsNoUserThroughTheApplicationsUserComponent() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

        // Called with the application itself; null means no stored user.
        assertNull(GetUserSyncUseCase(app))
    }

    @Test
    fun clearingTheUserDataRestartsTheAppOnTheHomeScreenInACleanTask() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

        ServiceLocator.get(app, UserComponentProvider::class.java).getSessionHandler().clearUserData(app)

        // Robolectric records started activities instead of launching them; this takes the one
        // clearUserData started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        // Masks the flags so other flags on the intent do not fail the check, while both of these
        // must be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            started.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
