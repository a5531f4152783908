package com.zalririx.sdk.internal

import android.app.Activity
import android.content.Context
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.internal.dagger.SdkComponentProvider
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

/** Central point of creation of a singleton instance of [ZalririxSdk] for the application. */
object ZalririxSdkProvider {

    /**
     * Volatile so getSdk, which is not synchronized, sees an instance published by getOrCreate on
     * another thread.
     */
    @Volatile
    private var sdkInstance: ZalririxSdk? = null

    /**
     * Returns a [ZalririxSdk], or previously created using [getOrCreate] call.
     */
    fun getSdk(): ZalririxSdk? {
        return sdkInstance
    }

    /**
     * Completely dispose previously created instance of SDK.
     */
    @Synchronized
    fun reset() {
        // Later getOrCreate calls build a fresh component and instance.
        sdkInstance = null
    }

    /**
     * The main entry point into Zalririx SDK. Use this method to create an instance of [ZalririxSdk].
     *
     * Pass the application context; an [Activity] is rejected.
     */
    @Synchronized
    fun getOrCreate(context: Context, parameters: ZalririxSdkParameters? = null): ZalririxSdk {
        // Only the first call builds the SDK; later calls reuse it and ignore the context,
        // applying only non-null parameters.
        if (sdkInstance != null) {
            sdkInstance?.toDebugString()
            parameters?.let {
                // this is called on subsequent starts of Zalririx SDK.
                (sdkInstance as ZalririxSdkImpl).updateParameters(parameters)
            }
            return sdkInstance!!
        } else {
            // Checked only on first creation, since the singleton outlives any activity it would
            // otherwise hold.
            if (context is Activity) {
                throw IllegalArgumentException("Do not pass activity instance as context here, instead use activity.getApplicationContext()")
            }

            val sdkComponent = SdkComponentProvider.createComponent(context, parameters)

            val sdk: ZalririxSdk = ZalririxSdkImpl(sdkComponent)
            sdk.toDebugString()
            // Published only after construction completes, so readers never see a half-built
            // instance.
            sdkInstance = sdk

            return sdkInstance!!
        }
    }

}
