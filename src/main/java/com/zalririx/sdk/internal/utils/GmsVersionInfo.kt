/*
 * Reads the installed Google Play services version once, at construction, and exposes its code and
 * name, with fallbacks when the package can't be read; fingerprint collection is passed on to the
 * injected collector.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.zalririx.sdk.internal.services.fingerprint.Fingerprint
import com.zalririx.sdk.internal.services.fingerprint.FingerprintCollector

class GmsVersionInfo(private val fingerprintCollector: FingerprintCollector, context: Context) {
    val versionCode: Long
    val versionName: String

    init {
        // Any exception, such as the package not being installed, yields null and leads to the
        // fallbacks below.
        val packageInfo: PackageInfo? = try {
            context.packageManager.getPackageInfo("com.google.android.gms", 0)
        } catch (e: Exception) {
            null
        }
        versionCode = packageInfo?.let {
            // On API 28 and later the full long version code is read; older releases only offer
            // the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfoCompat.getLongVersionCode(packageInfo)
            } else {
                @Suppress("DEPRECATION") packageInfo.versionCode.toLong()
            }
        } ?: -1L

        // "NA" stands in when the package is missing or has no versionName.
        versionName = packageInfo?.versionName ?: "NA"
    }

    suspend fun collectFingerprints(): List<Fingerprint> = fingerprintCollector.collectFingerprints()
}
