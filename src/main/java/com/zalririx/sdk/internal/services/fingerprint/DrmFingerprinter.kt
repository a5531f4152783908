/*
 * Reads the MediaDrm device unique id for one DRM scheme on the IO dispatcher and Base64-encodes
 * it into a Fingerprint named after the scheme. It then caches the outcome in this instance.
 * getFingerprint checks the cached state first, so once a read has completed, later calls reuse
 * its result, including a null one.
 */
package com.zalririx.sdk.internal.services.fingerprint

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.Build
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import java.util.Locale
import kotlinx.coroutines.withContext

internal class DrmFingerprinter(
    private val scheme: CarpoolCompany,
    private val dispatcherProvider: CoroutineDispatchers,
) {

    /**
     * Two states tell "not read yet" apart from "read and got null", which a single nullable field
     * could not.
     */
    private sealed interface CachedState

    private data object NotCalculated : CachedState

    private class Calculated(val fingerprint: Fingerprint?) : CachedState

    private companion object {
        val TAG = DrmFingerprinter::class.simpleName
    }

    private var state: CachedState = NotCalculated

    /**
     * For example, a first call with an unsupported scheme yields null and stores
     * Calculated(null), so later calls return null without opening MediaDrm again.
     */
    suspend fun getFingerprint(): Fingerprint? {
        return when (val cachedState = state) {
            is Calculated -> cachedState.fingerprint
            NotCalculated -> {
                val fingerprint = readDrmFingerprint()
                state = Calculated(fingerprint)
                fingerprint
            }
        }
    }

    private suspend fun readDrmFingerprint(): Fingerprint? {
        return withContext(dispatcherProvider.ioDispatcher()) {
            // Any exception or error thrown while opening the scheme or reading the property ends
            // as null instead of propagating to the caller.
            try {
                val mediaDrm = MediaDrm(scheme.uuid)
                val fingerprint = try {
                    // Locale.ROOT keeps the lowercased name the same whatever the device language,
                    // and NO_WRAP keeps the Base64 value on a single line.
                    Fingerprint(
                        name = scheme.name.lowercase(Locale.ROOT),
                        value = android.util.Base64.encodeToString(mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID), android.util.Base64.NO_WRAP)
                    )
                } finally {
                    // This runs on success and on failure alike, so the MediaDrm opened above is
                    // always released before leaving.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        @Suppress("DEPRECATION")
                        mediaDrm.release()
                    } else {
                        @Suppress("DEPRECATION")
                        mediaDrm.release()
                    }
                }
                fingerprint
            } catch (ignored: UnsupportedSchemeException) {
                null
            } catch (ignored: IllegalArgumentException) {
                null
            } catch (t: Throwable) {
                null
            }
        }
    }
}
