/*
 * Keeps the chosen CMP provider type in the private "cmp_manager" preferences and builds a
 * CmpProvider from it, caching the provider in launcherCache through getOrCompute. setProviderType
 * writes a new type, clears that cache so the next launcher access rebuilds the provider, and
 * posts to refreshEvents. loadLauncher wraps the provider's suspend call so that errors reach
 * callers as a Result. One instance is reached through the companion's Factory.
 */
package com.cytadex.app.cmp

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.extension.getOrCompute
import logging.Logger2
import org.json.JSONObject
import app.prefs.PackageSectionTypes
import app.util.InitOnceHolder
import java.util.concurrent.atomic.AtomicReference

class CmpManager(val application: CytadexAppApplication) {

    val providerTypeKey =
        PackageSectionTypes.SettingsResultCallback("provider_type", CmpProviderType.CODER, CmpProviderType.UNDEFINED)
    val launcherCache = AtomicReference<CmpProvider?>(null)
    val refreshSignal = MutableLiveData<Unit>()

    public val launcher: CmpProvider get() = launcherCache.getOrCompute { createLauncher() }
    public val refreshEvents: LiveData<Unit> = refreshSignal
    public val providerType: CmpProviderType
        get() {
            val prefs = application.getSharedPreferences("cmp_manager", Context.MODE_PRIVATE)
            // A missing or unreadable value falls back to UNDEFINED.
            return providerTypeKey.read(prefs) ?: CmpProviderType.UNDEFINED
        }

    /**
     * UNDEFINED passes null as the type to createCmpProvider.
     */
    private fun createLauncher(): CmpProvider = when (providerType) {
        CmpProviderType.CYTADEX -> createCmpProvider(application, CmpProviderType.CYTADEX)
        CmpProviderType.GOOGLE -> createCmpProvider(application, CmpProviderType.GOOGLE)
        else -> createCmpProvider(application, null)
    }

    /**
     * runCatching catches every Throwable, including coroutine cancellation, so a cancelled load
     * also comes back as a failure Result.
     */
    public suspend fun loadLauncher(activity: Activity): Result<ConsentLauncher<*>?> =
        runCatching { launcher.loadLauncher(activity) }

    fun setProviderType(type: CmpProviderType) {
        val prefs = application.getSharedPreferences("cmp_manager", Context.MODE_PRIVATE)
        // Setting the type already stored does nothing: the cached provider is kept and no refresh
        // event is posted.
        if (type === providerTypeKey.read(prefs)) {
            return
        }
        Logger2.info(LOG_TAG, "setProviderType: $type")
        providerTypeKey.write(prefs, type)
        launcherCache.set(null)
        // This uses LiveData.setValue, so setProviderType must be called on the main thread.
        refreshSignal.value = Unit
    }

    /**
     * A key missing from the default preferences reads as null, and JSONObject.put with null drops
     * that key. If only the TC string is stored, the output is
     * {"version":2,"IABTCF_TCString":"..."}.
     */
    fun getConsentJson(): String {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
        val iABTCF_TCString = sharedPreferences.getString("IABTCF_TCString", null)
        val iABGPP_HDR_GppString = sharedPreferences.getString("IABGPP_HDR_GppString", null)
        val iABGPP_GppSID = sharedPreferences.getString("IABGPP_GppSID", null)
        val jSONObject = JSONObject()
        jSONObject.put("version", 2)
        jSONObject.put("IABTCF_TCString", iABTCF_TCString)
        jSONObject.put("IABGPP_HDR_GppString", iABGPP_HDR_GppString)
        jSONObject.put("IABGPP_GppSID", iABGPP_GppSID)
        return jSONObject.toString()
    }


    class Factory : InitOnceHolder<CytadexAppApplication, CmpManager>() {
        override fun create(arg: CytadexAppApplication): CmpManager {
            return CmpManager(arg)
        }
    }

    companion object {
        private const val LOG_TAG = "CmpManager"
        @JvmField
        val factory = Factory()
        /**
         * Each access goes through factory.get().
         */
        @JvmStatic
        val instance: CmpManager
            get() = factory.get()
    }
}
