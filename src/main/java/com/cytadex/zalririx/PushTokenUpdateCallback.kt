/*
 * Records in the manager's preferences, under IS_ZALRIRIX_TOKEN_SENT, how the last push token
 * update ended. The result callback logs and stores true; each of the four error callbacks logs
 * and stores false.
 */
package com.cytadex.zalririx

import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import logging.Logger
import java.io.IOException

/**
 * Stores in the preferences of [ZalririxManager] whether the push notification token update succeeded.
 */
internal class PushTokenUpdateCallback(private val manager: ZalririxManager) : DispatcherWithAuthedApiCall<Unit> {

    override fun onUnknownError(cause: Exception) {
        Logger.log("ZalririxManager", "updatePushNotificationToken - onUnknownError, ${cause.message}")
        // Writing false here, instead of leaving the old value, means a failed attempt overrides
        // any earlier success.
        manager.preferences.edit().putBoolean("IS_ZALRIRIX_TOKEN_SENT", false).apply()
    }

    override fun onAuthError() {
        Logger.log("ZalririxManager", "updatePushNotificationToken - onAuthError")
        manager.preferences.edit().putBoolean("IS_ZALRIRIX_TOKEN_SENT", false).apply()
    }

    override fun onNetworkError(e: IOException) {
        Logger.log("ZalririxManager", "updatePushNotificationToken - onNetworkError, ${e.message}")
        manager.preferences.edit().putBoolean("IS_ZALRIRIX_TOKEN_SENT", false).apply()
    }

    override fun onServerError() {
        Logger.log("ZalririxManager", "updatePushNotificationToken - onServerError")
        manager.preferences.edit().putBoolean("IS_ZALRIRIX_TOKEN_SENT", false).apply()
    }

    /**
     * The Unit result carries no data, so reaching this callback is itself the sign of success.
     */
    override fun onResult(t: Unit) {
        Logger.log("ZalririxManager", "updatePushNotificationToken - onResult")
        manager.preferences.edit().putBoolean("IS_ZALRIRIX_TOKEN_SENT", true).apply()
    }
}
