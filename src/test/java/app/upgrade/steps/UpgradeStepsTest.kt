package app.upgrade.steps

import android.content.Context
import com.cytadex.app.CytadexAppApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An install whose data an older version (1652) stored: at start the application walks the
 * upgrade table to the running version (1753), and the steps on the way change the stored data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UpgradeStepsTest.OlderInstallApplication::class)
class UpgradeStepsTest {

    /** The manifest's application over the data that version 1652 left. */
    class OlderInstallApplication : CytadexAppApplication() {
        override fun attachBaseContext(base: Context) {
            super.attachBaseContext(base)
            getSharedPreferences("com.cytadex.upgrade_manager", Context.MODE_PRIVATE).edit().putInt("upgraded_version", 1652).commit()
            getSharedPreferences("ride_sharing_registration", Context.MODE_PRIVATE).edit().putString("rider", "r-1").commit()
            getSharedPreferences(PRIVACY, Context.MODE_PRIVATE).edit().putLong("CARBON_AGREEMENT_TIMESTAMP", 1_000L).commit()
            File(filesDir, "mobile_ads_manager_proximity_targeting_data.dat").apply { parentFile!!.mkdirs() }.writeText("tags")
        }
    }

    @Test
    fun theStepsFromTheStoredVersionRunAtStart() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

        val upgrade = app.appDataManager.getTask<Int>("UPGRADER")
        val deadline = System.currentTimeMillis() + 30_000
        while (!upgrade.isComplete && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(upgrade.exception?.toString(), 1753, upgrade.result)
        assertEquals(1753, app.getSharedPreferences("com.cytadex.upgrade_manager", Context.MODE_PRIVATE).getInt("upgraded_version", 0))
        // 1652 to 1653: the ride sharing registration is forgotten.
        assertFalse(app.getSharedPreferences("ride_sharing_registration", Context.MODE_PRIVATE).contains("rider"))
        // 1653 to 1654: the agreement's time becomes the stored agreement.
        val privacy = app.getSharedPreferences(PRIVACY, Context.MODE_PRIVATE)
        assertFalse(privacy.contains("CARBON_AGREEMENT_TIMESTAMP"))
        assertTrue(privacy.contains("CARBON_AGREEMENT_INFO"))
        // 1662 to 1663: the proximity targeting tags are deleted.
        assertFalse(File(app.filesDir, "mobile_ads_manager_proximity_targeting_data.dat").exists())
    }

    private companion object {
        const val PRIVACY = "com.cytadex.general.settings.privacy.PrivacySettingsPref"
    }
}
