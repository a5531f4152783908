/*
 * Decides the auth style from stored tokens: it returns true only when an auth token is saved and
 * no OpenID token is, so a stored OpenID token always makes it false.
 */
package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.internal.adapters.preferences.SharedPreferencesAdapter
import com.zalririx.sdk.internal.utils.AuthTokenReader
import com.zalririx.sdk.internal.utils.OpenIdTokenStorage

internal fun Context.useAccessTokenAuthStyle(): Boolean {
    val sharedPrefs = SharedPreferencesAdapter(this)
    val authTokenReader = AuthTokenReader(sharedPrefs)
    val openIdTokenStorage = OpenIdTokenStorage(sharedPrefs)

    val anyAuthToken = authTokenReader.loadToken() != null
    val anyOpenIdToken = openIdTokenStorage.loadToken() != null

    return anyAuthToken && !anyOpenIdToken
}
