/*
 * Creates a fresh DrmFingerprinter for every CarpoolCompany entry and reads each one in turn. It
 * returns the non-null fingerprints in entry order, and nothing is cached across calls.
 */
package com.zalririx.sdk.internal.services.fingerprint

import com.zalririx.sdk.internal.utils.CoroutineDispatchers

class FingerprintCollector(
    private val dispatcherProvider: CoroutineDispatchers,
) {

    suspend fun collectFingerprints(): List<Fingerprint> {
        val fingerprints = mutableListOf<Fingerprint?>()
        CarpoolCompany.entries.forEach {
            fingerprints.add(DrmFingerprinter(it, dispatcherProvider).getFingerprint())
        }
        return fingerprints.filterNotNull()
    }
}
