/*
 * Checks that GoogleLocateRequest.addWifiAccessPoints turns the device's Wi-Fi scan into a JSON
 * array on the request body, with Robolectric's shadow WifiManager supplying exactly one scan
 * result.
 */
package app.locate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

/**
 * The geolocation lookup's body: the Wi-Fi access points the device sees go in as a list.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLocateRequestTest {

    @Test
    public void aSingleAccessPointIsSentAsAListOfOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The fine-location permission is granted before anything reads the scan, because Android
        // ties access to Wi-Fi scan results to that permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Harbour", "00:11:22:33:44:55", "", -60, 2412)));
        JSONObject root = new JSONObject();

        GoogleLocateRequest.addWifiAccessPoints(app, root);

        // The key must hold an array even for a single scan result, and its macAddress is the
        // BSSID passed to newInstance, not the SSID "Harbour".
        JSONArray accessPoints = root.getJSONArray("wifiAccessPoints");
        assertEquals(1, accessPoints.length());
        assertEquals("00:11:22:33:44:55", accessPoints.getJSONObject(0).getString("macAddress"));
    }
}
