/*
 * Reads the device's network state from Android system services and reports changes through a
 * single callback. start stores the callback and registers one broadcast receiver for connectivity
 * and airplane-mode broadcasts. Each broadcast passes the current network operator string, or
 * null, to the callback. stop unregisters the receiver and resets the callback to a no-op. The
 * remaining members are on-demand queries for connection type, airplane mode and radio access
 * technology.
 */
package com.zalririx.sdk.internal.services.connectivity

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.provider.Settings
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.zalririx.sdk.internal.domains.ConnectivityEvent.Connection
import com.zalririx.sdk.internal.domains.ConnectivityEvent.RadioAccessTechnology

internal class ConnectivityProvider(private val context: Context) {
    /**
     * Starts as a no-op, so a broadcast arriving before start or after stop does nothing.
     */
    private var callback: (String?) -> Unit = {}

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) =
            callback.invoke(getTelephonyManager(context)?.networkOperator)
    }

    companion object {
        private val TAG = "e"
    }

    @get:SuppressLint("MissingPermission")
    val currentRadioAccessTechnology: RadioAccessTechnology
        get() {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Ignore RAT recording if the permission isn't granted
                return RadioAccessTechnology.unknown
            }

            // Cells are checked in list order, and the first GSM, CDMA, WCDMA or LTE entry
            // decides. Other cell types are skipped, and a null or unmatched list falls through to
            // unknown.
            val info = getTelephonyManager(context)?.allCellInfo
            info?.forEach {
                when (it) {
                    is CellInfoGsm, is CellInfoCdma -> return RadioAccessTechnology.rat_2g
                    is CellInfoWcdma -> return RadioAccessTechnology.rat_3g
                    is CellInfoLte -> return RadioAccessTechnology.rat_4g
                }
            }

            return RadioAccessTechnology.unknown
        }

    /**
     * Any non-zero value of the global airplane-mode setting counts as on. A missing setting
     * defaults to 0, which reads as off.
     */
    @SuppressLint("MissingPermission")
    fun isAirplaneModeOn(): Boolean =
        Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.AIRPLANE_MODE_ON, 0
        ) != 0

    fun stop() {
        try {
            // Unregistering removes the receiver from both filters registered in start. Android
            // throws IllegalArgumentException if the receiver is not registered, which happens
            // when stop runs twice or before start.
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // Ignore it's already unregistered
        }
        callback = {}
    }

    fun start(callback: (String?) -> Unit) {
        this.callback = callback

        context.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        context.registerReceiver(receiver, IntentFilter("android.intent.action.AIRPLANE_MODE"))
    }

    @SuppressLint("MissingPermission")
    fun getConnection(): Connection {
        val connMgr = getConnectivityManager(context)
        if (connMgr != null) {
            // A null active network, or one that is neither connected nor connecting, falls
            // through to none.
            val nwInfo = connMgr.activeNetworkInfo
            if (nwInfo != null && nwInfo.isConnectedOrConnecting) {
                return when (nwInfo.type) {
                    TYPE_WIFI -> Connection.wifi
                    TYPE_MOBILE -> Connection.cellular
                    else -> Connection.other
                }
            }
        }

        return Connection.none
    }

    private fun getTelephonyManager(context: Context): TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    private fun getConnectivityManager(context: Context): ConnectivityManager? =
        this.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
