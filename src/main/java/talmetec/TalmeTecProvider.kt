/*
 * A consent-management provider that opts out: it passes its constructor arguments to CmpProvider,
 * always reports itself as not eligible, and offers no launcher and no fragment.
 */
package talmetec

import android.app.Activity
import android.os.ConditionVariable
import androidx.fragment.app.Fragment
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.cmp.CmpProvider
import com.cytadex.app.cmp.CmpProviderType
import com.cytadex.app.cmp.ConsentLauncher
import config.AppConfiguration

class TalmeTecProvider(
    application: CytadexAppApplication,
    providerType: CmpProviderType,
    cmpManagerInitialized: ConditionVariable,
    keepaliveRegisterForUpdates: Boolean?,
) : CmpProvider(
    application,
    providerType,
    cmpManagerInitialized,
    keepaliveRegisterForUpdates
) {
    override fun isEligible(): Boolean = false

    /**
     * Returns null at once without touching the activity, so no launcher is ever built here.
     */
    override suspend fun loadLauncher(activity: Activity): ConsentLauncher<*>? {
        return null
    }

    override fun createFragment(config: AppConfiguration?): Fragment? {
        return null
    }
}
