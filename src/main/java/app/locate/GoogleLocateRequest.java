/*
 * Builds the JSON body for a network geolocation request from the device's radio environment and
 * sends it with a three-second connect timeout. buildRequestBody starts a root object with
 * considerIp set to true, then calls the carrier, cell-tower and Wi-Fi helpers in that order. Each
 * helper runs inside its own try block, so a failure in one section is logged and the others still
 * contribute. The static helpers write into the shared root object and create the cellTowers and
 * wifiAccessPoints arrays only when their first entry is ready, so a device with no readable
 * radios sends little more than considerIp.
 */
package app.locate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import app.collections3.CollectionUtils2;
import app.util.CompatUtils;
import app.util.LocationUtils;
import app.util.TextUtilities;
import logging.Logger2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleLocateRequest extends ApiRequest<GoogleLocateRequest, GoogleLocateResponse> {

    /**
     * Appends one JSON entry per cell that the telephony service reports, mapping CDMA, GSM, WCDMA
     * and LTE fields onto the same key names. It returns without touching root below API 17,
     * without coarse location permission, or when there is no telephony service. Integer.MAX_VALUE
     * is the platform's marker for an unavailable field: a cell whose required identifiers carry
     * it is skipped, while optional fields such as timingAdvance are simply omitted. Cell types
     * other than these four add nothing.
     */
    @SuppressLint("MissingPermission")
    public static void addCellTowers(@NonNull Context context, @NonNull JSONObject root) throws JSONException {
        if (!CompatUtils.isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            return;
        }

        if (!LocationUtils.hasCoarseLocationPermission(context)) {
            return;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }

        List<CellInfo> infoList = telephonyManager.getAllCellInfo();
        Logger2.log("GoogleLocateApiRequest", "addCellInfo: size=%d", infoList.size());

        if (CollectionUtils2.isNullOrEmpty(infoList)) {
            return;
        }

        for (CellInfo cellInfo : infoList) {
            JSONObject cellJson = null;
            if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                if (cellInfo instanceof CellInfoCdma) {
                    CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;

                    CellIdentityCdma identityCdma = cellInfoCdma.getCellIdentity();
                    CellSignalStrengthCdma signalStrengthCdma = cellInfoCdma.getCellSignalStrength();

                    // CDMA reports no country code, so its base station, network and system ids
                    // are written under the cellId, locationAreaCode and mobileNetworkCode keys,
                    // and only these three must be available.
                    int cellId = identityCdma.getBasestationId();
                    int locationAreaCode = identityCdma.getNetworkId();
                    int mobileNetworkCode = identityCdma.getSystemId();

                    int signalStrength = signalStrengthCdma.getDbm(); // in dBm

                    if (cellId != Integer.MAX_VALUE && locationAreaCode != Integer.MAX_VALUE && mobileNetworkCode != Integer.MAX_VALUE) {
                        cellJson = new JSONObject();
                        cellJson.put("cellId", cellId);
                        cellJson.put("locationAreaCode", locationAreaCode);
                        cellJson.put("mobileNetworkCode", mobileNetworkCode);
                        cellJson.put("signalStrength", signalStrength);
                    }
                } else if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;

                    CellIdentityGsm identityGsm = cellInfoGsm.getCellIdentity();
                    CellSignalStrengthGsm signalStrengthGsm = cellInfoGsm.getCellSignalStrength();

                    int cellId = identityGsm.getCid();
                    int locationAreaCode = identityGsm.getLac();
                    int mobileCountryCode = identityGsm.getMcc();
                    int mobileNetworkCode = identityGsm.getMnc();

                    int signalStrength = signalStrengthGsm.getDbm(); // in dBm

                    // Starts at the unavailable marker so that below API 26, where
                    // getTimingAdvance is not called, the timingAdvance key is left out.
                    int timingAdvance = Integer.MAX_VALUE;
                    if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.O)) {
                        timingAdvance = signalStrengthGsm.getTimingAdvance();
                    }

                    if (cellId != Integer.MAX_VALUE && locationAreaCode != Integer.MAX_VALUE && mobileCountryCode != Integer.MAX_VALUE && mobileNetworkCode != Integer.MAX_VALUE) {
                        cellJson = new JSONObject();
                        cellJson.put("cellId", cellId);
                        cellJson.put("locationAreaCode", locationAreaCode);
                        cellJson.put("mobileCountryCode", mobileCountryCode);
                        cellJson.put("mobileNetworkCode", mobileNetworkCode);
                        cellJson.put("signalStrength", signalStrength);
                        if (timingAdvance != Integer.MAX_VALUE) {
                            cellJson.put("timingAdvance", timingAdvance);
                        }
                    }
                } else if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2) && cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;

                    CellIdentityWcdma identityWcdma = cellInfoWcdma.getCellIdentity();
                    CellSignalStrengthWcdma signalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();

                    int cellId = identityWcdma.getCid();
                    int locationAreaCode = identityWcdma.getLac();
                    int mobileCountryCode = identityWcdma.getMcc();
                    int mobileNetworkCode = identityWcdma.getMnc();

                    int signalStrength = signalStrengthWcdma.getDbm(); // in dBm

                    if (cellId != Integer.MAX_VALUE && locationAreaCode != Integer.MAX_VALUE && mobileCountryCode != Integer.MAX_VALUE && mobileNetworkCode != Integer.MAX_VALUE) {
                        cellJson = new JSONObject();
                        cellJson.put("cellId", cellId);
                        cellJson.put("locationAreaCode", locationAreaCode);
                        cellJson.put("mobileCountryCode", mobileCountryCode);
                        cellJson.put("mobileNetworkCode", mobileNetworkCode);
                        cellJson.put("signalStrength", signalStrength);
                    }
                } else if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;

                    CellIdentityLte identityLte = cellInfoLte.getCellIdentity();
                    CellSignalStrengthLte signalStrengthLte = cellInfoLte.getCellSignalStrength();

                    int cellId = identityLte.getCi();
                    int trackingAreaCode = identityLte.getTac();
                    int mobileCountryCode = identityLte.getMcc();
                    int mobileNetworkCode = identityLte.getMnc();

                    int signalStrength = signalStrengthLte.getDbm(); // in dBm

                    int timingAdvance = Integer.MAX_VALUE;
                    if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.O)) {
                        timingAdvance = signalStrengthLte.getTimingAdvance();
                    }

                    // LTE reports a tracking area code in place of a location area code, and here
                    // it is optional: a cell missing only the TAC is still sent, just without
                    // locationAreaCode.
                    if (cellId != Integer.MAX_VALUE && mobileCountryCode != Integer.MAX_VALUE && mobileNetworkCode != Integer.MAX_VALUE) {
                        cellJson = new JSONObject();
                        cellJson.put("cellId", cellId);
                        if (trackingAreaCode != Integer.MAX_VALUE) {
                            cellJson.put("locationAreaCode", trackingAreaCode);
                        }
                        cellJson.put("mobileCountryCode", mobileCountryCode);
                        cellJson.put("mobileNetworkCode", mobileNetworkCode);
                        cellJson.put("signalStrength", signalStrength);
                        if (timingAdvance != Integer.MAX_VALUE) {
                            cellJson.put("timingAdvance", timingAdvance);
                        }
                    }
                }
            }

            // Example: two usable cells produce cellTowers holding two objects, while with none
            // the key is never created.
            if (cellJson != null) {
                // cellTowers is always an array, even with a single tower.
                JSONArray towers = root.optJSONArray("cellTowers");
                if (towers == null) {
                    towers = new JSONArray();
                    root.put("cellTowers", towers);
                }
                towers.put(cellJson);
            }
        }
    }

    /**
     * Adds the registered operator's name and numeric code. The code string is split after its
     * first three characters into country and network parts; for example, "310260" gives
     * homeMobileCountryCode 310 and homeMobileNetworkCode 260. A code shorter than three
     * characters, or one containing non-digits, throws. buildRequestBody catches and logs that
     * exception, by which point carrier may already be set.
     */
    public static void addCarrierInfo(@NonNull Context context, @NonNull JSONObject root) throws JSONException {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }

        String carrierName = telephonyManager.getNetworkOperatorName();
        if (!TextUtilities.isEmpty2(carrierName)) {
            root.put("carrier", carrierName);
        }

        String operatorCode = telephonyManager.getNetworkOperator();
        if (!TextUtilities.isEmpty2(operatorCode)) {
            int mcc = Integer.parseInt(operatorCode.substring(0, 3));
            int mnc = Integer.parseInt(operatorCode.substring(3));

            root.put("homeMobileCountryCode", mcc); // MCC-Mobile Country Codes
            root.put("homeMobileNetworkCode", mnc); // MNC-Mobile Network Codes
        }
    }

    /**
     * Adds one entry per Wi-Fi scan result with its BSSID, signal level and age in milliseconds.
     * It needs location permission and reads the last scan results held by the Wi-Fi service; it
     * does not start a new scan.
     */
    public static void addWifiAccessPoints(@NonNull Context context, @NonNull JSONObject root) throws JSONException {
        if (!LocationUtils.hasLocationPermission(context)) {
            return;
        }

        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return;
        }

        List<ScanResult> resultList = manager.getScanResults();
        Logger2.log("GoogleLocateApiRequest", "addWifiAccessPoints: size=%d", resultList.size());

        if (CollectionUtils2.isNullOrEmpty(resultList)) {
            return;
        }

        for (ScanResult scanResult : resultList) {
            // ScanResult.timestamp counts microseconds since boot, so it is converted to
            // milliseconds and subtracted from elapsedRealtime. For example, 120000 ms now minus a
            // 115000000 µs timestamp gives an age of 5000 ms. Below API 17 the age stays 0.
            long ageMillis = 0;
            if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                ageMillis = SystemClock.elapsedRealtime() - TimeUnit.MICROSECONDS.toMillis(scanResult.timestamp);
            }

            JSONObject accessPoint = new JSONObject();
            accessPoint.put("macAddress", scanResult.BSSID);
            accessPoint.put("signalStrength", scanResult.level);
            accessPoint.put("age", ageMillis);

            // As with towers, wifiAccessPoints is always an array, even with a single access
            // point.
            JSONArray accessPoints = root.optJSONArray("wifiAccessPoints");
            if (accessPoints == null) {
                accessPoints = new JSONArray();
                root.put("wifiAccessPoints", accessPoints);
            }
            accessPoints.put(accessPoint);
        }
    }

    public GoogleLocateRequest(Context context, Uri uri, boolean withApiKey, Class responseType, boolean retry) {
        super(context, uri, withApiKey, responseType, retry);
    }

    @Override
    public final void configureConnection(@NonNull HttpURLConnection connection) throws IOException {
        super.configureConnection(connection);
        // Set after the base configuration, so it replaces any connect timeout set there and
        // limits the connection attempt to 3000 ms; the read timeout is left as configured.
        connection.setConnectTimeout(3000);
    }

    @Override
    public final JSONObject buildRequestBody() throws JSONException {
        Context context = this.context.getApplicationContext();

        // Request
        JSONObject root = new JSONObject();
        // considerIp lets the service also use the requester's IP address, and it is the one field
        // that is always present, even when every section below adds nothing.
        root.put("considerIp", true);

        // Mobile radio type
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.getNetworkType();
            }
        } catch (Exception e) {
            Logger2.logException("GoogleLocateApiRequest", e, "Failed to add mobile radio type information");
        }

        // Network operator
        try {
            // Each helper's exceptions, such as a SecurityException or a number parse error, are
            // caught separately, and anything the helper wrote to root before failing stays in the
            // body.
            addCarrierInfo(context, root);
        } catch (Exception e) {
            Logger2.logException("GoogleLocateApiRequest", e, "Failed to add network operator information");
        }

        // Towers
        try {
            addCellTowers(context, root);
        } catch (Exception e) {
            Logger2.logException("GoogleLocateApiRequest", e, "Failed to add cell information");
        }

        // Wifi
        try {
            addWifiAccessPoints(context, root);
        } catch (Exception e) {
            Logger2.logException("GoogleLocateApiRequest", e, "Failed to add wifi access points information");
        }

        return root;
    }
}
