package com.zalririx.sdk.internal.domains

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

/**
 * User-Agent string carrying app metadata and device details.
 */
internal class UserAgent private constructor(val value: String, val appName: String) {

    companion object {
        /**
         * @param context: Context - used for resolving the package name/version
         * @param appName: String - used as the product token
         * @result UserAgent - the composed User-Agent string and the scrubbed app name
         */
        fun of(context: Context, appName: String): UserAgent {
            // get the app version & build info
            val runCatching =
                runCatching {
                    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    // sanitize the version name
                    val versionName = packageInfo.versionName?.let { UserAgentProductScrubber.scrub(it) } ?: "0.0.0"
                    val buildNumber = packageInfo.versionCode.toString()
                    Pair(versionName, buildNumber)
                }
            // Any failure to read package info falls back to both placeholder values together.
            val pair: Pair<String, String> =
                runCatching.getOrElse { Pair("0.0.0", "0") }
            val appVersion: String = pair.first
            val buildNumber: String = pair.second

            val appNameStripped: String = UserAgentProductScrubber.scrub(appName)
            val deviceId = Build.MANUFACTURER
            val deviceVersion = Build.MODEL
            // prefix the model with the manufacturer unless it already contains it
            val deviceVersionInfo =
                if (deviceVersion?.contains(deviceId) == true) deviceVersion else "$deviceId ${deviceVersion}"
            // Uses the comment scrubber because this value sits inside the parenthesised comment.
            val deviceVersionInfoStripped = UserAgentCommentScrubber.scrub(deviceVersionInfo)
            val osVersion = Build.VERSION.RELEASE
            // Compose the User-Agent string
            val userAgentString: String =
                buildString {
                    append(appNameStripped)
                    append("/")
                    append(appVersion)
                    append(" (os=android")
                    append("/")
                    append(osVersion)
                    append(";dev=")
                    append(deviceVersionInfoStripped)
                    append(";build=")
                    append(buildNumber)
                    append(") ZalririxSDK/33.1.6 (build=1)")
                }
            // appName holds the scrubbed name, not the raw argument.
            return UserAgent(userAgentString, appNameStripped)
        }
    }
}
