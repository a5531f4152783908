package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.internal.adapters.preferences.SharedPreferencesAdapter

/**
 * ZalririxSDK init method for Android only
 */
fun zalririxSdkBuilder(context: Context, init: ZalririxSdkBuilder.() -> Unit): ZalririxSdkBuilder {
    // Sets the context and a preferences provider from it before init runs, so init can override
    // either one.
    return ZalririxSdkBuilder(context = context, sharedPreferencesProvider = SharedPreferencesAdapter(context)).apply(init)
}
