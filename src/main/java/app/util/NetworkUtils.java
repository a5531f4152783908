package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collections3.CollectionUtils2;
import com.cytadex.commons.utils.NetworkType;

import java.util.List;

/**
 * Helper for dealing with network connectivity.
 */
@SuppressWarnings("WeakerAccess")
public final class NetworkUtils {

    /**
     * Returns the current downstream bandwidth in kbit/s or -1 if it is not available.
     *
     * @param context A context to get the {@link android.net.ConnectivityManager} from
     * @return The downstream bandwidth in kbit/s or -1 if it is not available.
     */
    public static int getDownstreamBandwidthKbps(@NonNull Context context) {
        // getActiveNetwork is API 23+, so older devices always report -1.
        if (!CompatUtils.isApiAtLeast(Build.VERSION_CODES.M)) {
            return -1;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork may return null when nothing is connected; getNetworkCapabilities then
        // yields null, handled below.
        NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return nc != null ? nc.getLinkDownstreamBandwidthKbps() : -1;
    }

    /**
     * Resolve the materialized network type from the current {@link android.net.NetworkInfo} of the device.
     *
     * @param context A Context to get the {@link android.net.ConnectivityManager} from
     * @return The materialized current network type
     */
    @NonNull
    public static NetworkType getNetworkType(@NonNull Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //noinspection ConstantConditions NonNull
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network at all maps to UNKNOWN, the same as an unrecognised type.
        if (info == null) {
            return NetworkType.UNKNOWN;
        }
        // Only Wi-Fi and mobile are classified; ethernet, VPN and others fall through to UNKNOWN.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;

            case ConnectivityManager.TYPE_MOBILE:
                // Mobile subtypes map to a generation; any subtype not listed, including newer
                // ones, is UNKNOWN.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NetworkType.MOBILE_2G;

                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return NetworkType.MOBILE_3G;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NetworkType.MOBILE_4G;

                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NetworkType.MOBILE_5G;

                    default:
                        return NetworkType.UNKNOWN;
                }

            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * Check if the network is currently connected.
     *
     * @return True if connected, false otherwise.
     */
    public static boolean isNetworkConnected(@NonNull Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the connectivity manager is unavailable, assume the network is connected
        if (cm == null) {
            return true;
        }
        // From API 23 the network must both offer internet and be validated, so a captive portal
        // without working internet counts as disconnected.
        if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.M)) {
            // Returns a Network object corresponding to the currently active default data network.
            final Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            // Returns a NetworkCapabilities representing the capabilities of the network {@link android.net.Network} given.
            final NetworkCapabilities actNw = cm.getNetworkCapabilities(activeNetwork);
            return actNw != null
                    && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            // Older devices only check the legacy connected state, without validation.
            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return (activeNetwork != null) && activeNetwork.isConnected();
        }
    }

    /**
     * Returns the latest Wi-Fi scan results.
     *
     * @param context Application's context
     * @return the scan results, or null if the location permission is missing, Wi-Fi is unavailable or there are no results
     */
    @Nullable
    public static List<ScanResult> getWifiScanResults(@NonNull Context context) {
        // permission needed for wifi scan
        if (!LocationUtils.hasLocationPermission(context)) {
            return null;
        }
        // The application context is used so the WifiManager does not hold on to an Activity.
        final Context appContext = context.getApplicationContext();
        final WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        final List<ScanResult> scanResults = wifiManager.getScanResults();
        // An empty list is turned into null, so callers only have to check for null.
        return CollectionUtils2.isNullOrEmpty(scanResults) ? null : scanResults;
    }
}
