package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.internal.adapters.preferences.SharedPreferencesAdapter
import com.zalririx.sdk.internal.ZalririxSdkProvider
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.CustomHeaders
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider

/**
 * A Builder that simplifies the configuration of the ZalririxSdk API object instantiation.
 */
data class ZalririxSdkBuilder(
    /**
     * Android context, mandatory argument.
     */
    var context: Context? = null,

    /**
     * App Domain
     */
    var appDomain: AppDomain? = null,

    /**
     * App name
     */
    var appName: AppName? = null,

    /**
     * Takes a Base API Url of the service that might not be the default one
     */
    var apiBaseUrl: ApiBaseUrl? = null,

    /**
     * Authorization style, plain by default
     */
    var authorizationStyle: AuthorizationStyle = PlainAuthorizationStyle(),
    /**
     * Custom headers.
     * Key should be the name of header and value is the value of header
     */
    var customHeaders: CustomHeaders? = null,
    var sharedPreferencesProvider: SharedPreferencesProvider,

    var quickStartStationLookup: Boolean = true
) {
    /**
     * This and the following setters only assign fields; nothing is checked until build runs.
     */
    fun context(context: Context) {
        this.context = context
    }

    fun appDomain(appDomain: AppDomain) {
        this.appDomain = appDomain
    }

    fun appName(appName: AppName) {
        this.appName = appName
    }

    fun apiBaseUrl(apiBaseUrl: ApiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl
    }

    fun authorizationStyle(authorizationStyle: AuthorizationStyle) {
        this.authorizationStyle = authorizationStyle
    }

    /**
     * Defaults to true when it is never called.
     */
    fun quickStartStationLookup(quickStartStationLookup: Boolean) {
        this.quickStartStationLookup = quickStartStationLookup
    }

    /**
     * Produced Zalririx Sdk instance
     */
    fun build(): ZalririxSdk {
        // Appdomain and appName are required, and a missing value makes error throw
        // IllegalStateException. Without apiBaseUrl the default URL is used, and without custom
        // headers an empty map.
        val parameters = ZalririxSdkParameters(
            appDomain ?: error("Missing App Domain"),
            appName ?: error("Missing App Name"),
            zalririxServerUrl = this.apiBaseUrl?.url?.toString() ?: "https://api.example/",

            (this.customHeaders?.customHeaders?.toMap() ?: mapOf()),
            authorizationStyle = authorizationStyle,
            quickStartStationLookup = quickStartStationLookup
        )
        // getOrCreate may return an SDK that already exists rather than one made from these
        // parameters. A null context throws IllegalStateException.
        return ZalririxSdkProvider.getOrCreate(
            context ?: error("Missing context"),
            parameters
        )
    }

    /**
     * Empty companion, so extensions can be declared on ZalririxSdkBuilder.Companion.
     */
    companion object
}

/**
 * ZalririxSDK init method for Android only
 */
fun zalririxSdkBuilder(context: Context, init: ZalririxSdkBuilder.() -> Unit): ZalririxSdkBuilder {
    // Sets the context and a preferences provider from it before init runs, so init can override
    // either one.
    return ZalririxSdkBuilder(context = context, sharedPreferencesProvider = SharedPreferencesAdapter(context)).apply(init)
}
