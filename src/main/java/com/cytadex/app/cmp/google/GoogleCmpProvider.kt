/*
 * Supplies Google's User Messaging Platform as a consent provider. It decides ad eligibility,
 * builds launchers for the consent form, and offers a privacy settings fragment when the platform
 * requires one. Both launcher loaders first run a shared consent information update, held in one
 * atomic deferred so concurrent callers reuse a single request and a failed one is retried by the
 * next caller. After the update they check form availability, load the form on the main dispatcher
 * and wrap it in a ConsentFormLauncher. When the cmp debug setting is on, the request also carries
 * a debug geography and a hashed test device id.
 */
package com.cytadex.app.cmp.google

import android.app.Activity
import android.content.Context
import android.os.ConditionVariable
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.cmp.CmpProvider
import com.cytadex.app.cmp.CmpProviderType
import com.cytadex.app.cmp.ConsentLauncher
import config.AppConfiguration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import settings.AdsSettings
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GoogleCmpProvider(app: CytadexAppApplication) :
    CmpProvider(app, CmpProviderType.GOOGLE, ConditionVariable(false), true) {

    /**
     * Holds the latest consent info request. It is null until the first update starts, and its
     * Result decides whether later calls reuse it or start again.
     */
    private val pendingUpdate = AtomicReference<CompletableDeferred<Result<Unit>>?>(null)

    private val preferenceListener = SharedPreferenceListener()

    init {
        PreferenceManager.getDefaultSharedPreferences(application).registerOnSharedPreferenceChangeListener(
            preferenceListener
        )
    }

    override fun isEligible(): Boolean {
        return UserMessagingPlatform.getConsentInformation(application).canRequestAds()
    }

    /**
     * Returns null, not an error, when no form is available or the status is anything but REQUIRED
     * (for example OBTAINED or NOT_REQUIRED). A failed update or form load throws instead.
     */
    override suspend fun loadLauncher(activity: Activity): ConsentLauncher<*>? {
        ensureConsentInformationUpdate(activity)

        val context: Context = application
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        if (!consentInformation.isConsentFormAvailable) {
            Logger.log("GoogleCmpProvider", "Consent form not available!")
            return null
        }

        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.REQUIRED) {
            Logger.log("GoogleCmpProvider", "Consent form not required, status=${consentInformation.consentStatus}")
            return null
        }

        val consentForm = withContext(Dispatchers.Main) { loadConsentForm(context) }
        return ConsentFormLauncher(this, consentForm)
    }

    /**
     * The configuration argument is not read; only the platform's privacy options status decides.
     */
    override fun createFragment(configuration: AppConfiguration?): Fragment? {
        val consentInformation = UserMessagingPlatform.getConsentInformation(application)
        return if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            PrivacySettingsFragment()
        } else null
    }

    /**
     * Awaits any existing request and returns if it succeeded; otherwise it swaps in a new
     * deferred. Only the caller whose compareAndSet wins sends the request, and a loser falls
     * through and awaits whichever deferred is now stored. Example: the first call swaps null for
     * a deferred and sends the request. If that fails, the next call sees the failure, installs a
     * new deferred and retries.
     */
    private suspend fun ensureConsentInformationUpdate(activity: Activity) {
        val current = pendingUpdate.get()
        val currentResult = current?.await()
        if (currentResult != null && currentResult.isSuccess) {
            return
        }

        val deferred = CompletableDeferred<Result<Unit>>()
        if (pendingUpdate.compareAndSet(current, deferred)) {
            Logger.log("GoogleCmpProvider", "updateConsentInformation: activity=" + activity.javaClass.simpleName)

            val context: Context = application
            val consentInformation = UserMessagingPlatform.getConsentInformation(context)
            val params = ConsentRequestParameters.Builder()

            if (AdsSettings.cmpDebugEnabled.value) {
                val geographyState = AdsSettings.cmpDebugGeography.value
                val debug = ConsentDebugSettings.Builder(context)
                debug.setDebugGeography(geographyState.mode)

                // The test device id is the upper-case MD5 hex of the Android id
                val hashedDeviceId: String? = try {
                    val ANDROID_ID: String =
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

                    with(MessageDigest.getInstance("MD5")) {
                        update(ANDROID_ID.toByteArray())

                        val sb = StringBuilder()
                        for (byte in digest()) {
                            // Masking with 0xff turns a negative byte into 0..255, so -1 becomes
                            // ff rather than ffffffff. Single digits are padded, so 10 gives 0a.
                            var hex: String = Integer.toHexString(0xff and byte.toInt())
                            if (hex.length == 1) hex = "0$hex"
                            sb.append(hex)
                        }
                        sb.toString().uppercase(Locale.ENGLISH)
                    }
                } catch (e: Exception) {
                    Logger.error("AdsUtils", e, "Unable to generate ads test device id!")
                    null
                }

                hashedDeviceId?.let(debug::addTestDeviceHashedId)
                params.setConsentDebugSettings(debug.build())
            }
            consentInformation.requestConsentInfoUpdate(
                activity,
                params.build(),
                { deferred.complete(Result.success(Unit)) },
                { error -> deferred.complete(Result.failure(IOException(error.message))) }
            )
            // Opened right after the request is sent, not when its callbacks complete.
            initialized.open()
        }

        val update = pendingUpdate.get() ?: throw IOException("Missing consent information differed!")
        // When the request failed, getOrThrow rethrows the IOException that carries the platform's
        // error message.
        update.await().getOrThrow()
    }

    /**
     * Same as loadLauncher but without the consent status check, so a form is returned whenever
     * one is available.
     */
    internal suspend fun loadSettingsLauncher(activity: Activity): ConsentLauncher<*>? {
        ensureConsentInformationUpdate(activity)

        val context: Context = application
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        if (!consentInformation.isConsentFormAvailable) {
            Logger.log("GoogleCmpProvider", "Consent form not available!")
            return null
        }

        val consentForm = withContext(Dispatchers.Main) { loadConsentForm(context) }
        return ConsentFormLauncher(this, consentForm)
    }

    /**
     * Bridges the platform's callback API to a suspend function. Success resumes with the form,
     * and failure resumes with an IOException holding the error code and message.
     */
    private suspend fun loadConsentForm(context: Context): ConsentForm = suspendCoroutine { continuation ->
        val onSuccess = UserMessagingPlatform.OnConsentFormLoadSuccessListener { continuation.resume(it) }
        val onFailure = UserMessagingPlatform.OnConsentFormLoadFailureListener {
            continuation.resumeWithException(IOException("formErrorCode=${it.errorCode}, formErrorMsg=${it.message}"))
        }
        UserMessagingPlatform.loadConsentForm(context, onSuccess, onFailure)
    }
}
