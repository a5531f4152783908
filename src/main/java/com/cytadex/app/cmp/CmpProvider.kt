/*
 * Base class for a consent provider. Subclasses decide eligibility, may supply a fragment, and
 * load a ConsentLauncher. CmpConsentLauncher treats a null launcher as meaning consent is not
 * required. The constructor arguments are kept unchanged as properties.
 */
package com.cytadex.app.cmp

import android.app.Activity
import android.os.ConditionVariable
import androidx.fragment.app.Fragment
import com.cytadex.app.CytadexAppApplication
import config.AppConfiguration
import java.io.IOException

abstract class CmpProvider(
    app: CytadexAppApplication,
    type: CmpProviderType,
    isInitialized: ConditionVariable,
    optionalFlag: Boolean?
) {

    @Suppress("unused")
    @JvmField
    val application: CytadexAppApplication = app

    val providerType: CmpProviderType = type

    @Suppress("unused")
    val initialized: ConditionVariable = isInitialized

    @Suppress("unused")
    val optionalFlag: Boolean? = optionalFlag

    abstract fun isEligible(): Boolean
    abstract fun createFragment(appConfiguration: AppConfiguration?): Fragment?

    @Throws(IOException::class)
    abstract suspend fun loadLauncher(activity: Activity): ConsentLauncher<*>?
}
