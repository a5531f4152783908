package com.zalririx.sdk.internal.domains

import android.content.Context

/**
 * Builds the User-Agent the SDK sends with each request, from the app's package and the SDK's
 * app name.
 */
internal object UserAgentFactory {
    fun userAgent(context: Context, sdkParameters: ZalririxSdkParameters): UserAgent =
        UserAgent.of(context, sdkParameters.appName.value)
}
