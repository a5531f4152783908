/*
 * Prices a MOT QR code from either a read barcode or a server estimate, then hands the result on
 * to MotQrCodeActivationActivity. On ready it mounts the scanner and, given a last known location,
 * sends a nearby transit types request carrying that GPS fix and any Wi-Fi scan results. Both
 * paths go through price, whose pricing flag keeps one price request in flight at a time. The
 * nearby answer fills estimations and noResultReason, and the price answer copies them into the
 * next screen's intent. A price answer that arrives before the nearby one therefore passes both as
 * null.
 */
package com.cytadex.app.mot.purchase;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.ErrorMessageFactory;
import app.bridge.ProtocolConverters;
import app.mot.activation.GetActivationPriceHandler;
import app.mot.activation.GetActivationPriceRequest;
import app.mot.activation.NearbyTransitTypesRequest;
import app.mot.activation.NearbyTransitTypesResponse;
import app.util.NetworkUtils;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.mot.model.MotQrCodeEstimation;
import com.cytadex.barcode.Barcode;
import com.cytadex.barcode.scan.BarcodeScannerFragment;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.location.LocationProvider2;
import com.cytadex.transit.TransitType;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.ptb.activations.MVPtbGetNearByTransitTypesRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The MOT QR code scanner, opened with the rider's transit type (extra "transitType") and whether
 * the scan may be skipped ("skipScan"). The camera's scanner is a stand-in (BarcodeScannerFragment):
 * a read code comes to {@link #onBarcodeScanned}, which asks the secured app server for the code's
 * activation price at the device's last known location, and opens the QR activation
 * (MotQrCodeActivationActivity) with the scan's result. Meanwhile the server's line estimations
 * near the device are asked for (NearbyTransitTypesRequest) and handed on; when the scan may be
 * skipped and the server says so, the first estimated code is priced as if read.
 */
public class MotQrCodeScanActivity extends CytadexAppActivity implements BarcodeScannerFragment.OnBarcodeScannedListener {

    /** The rider's transit type, from the "transitType" extra. */
    @Nullable
    public TransitType transitType;

    /** The server's line estimations near the device, once answered. */
    @Nullable
    public ArrayList<MotQrCodeEstimation> estimations;

    /**
     * The server's no-result reason from the nearby answer. It is null until that answer comes and
     * is passed on as the "noResultReason" extra.
     */
    @Nullable
    public String noResultReason;

    /** Whether the code priced was the estimation's, not a read one. */
    public boolean autoLineSelected;

    /** Whether a code's activation price is being asked for. */
    private boolean pricing;

    @Override
    public Set<String> getAppDataPartDependencies() {
        Set<String> parts = super.getAppDataPartDependencies();
        parts.add("METRO_CONTEXT");
        return parts;
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.mot_station_activation_activity);
        initializeDefaultActionBar(R.id.tool_bar);
        transitType = getIntent().getParcelableExtra("transitType");
        // Mounts the scanner only on first creation, because after recreation the fragment manager
        // restores the existing scanner.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragments_container, new BarcodeScannerFragment(), "scanner")
                    .commitAllowingStateLoss();
        }
        // Without a last known location no nearby request is sent. Estimations then stay null and
        // the scan is never skipped.
        Location location = LocationProvider2.get(this).getLastKnownLocation();
        if (location != null) {
            NearbyTransitTypesRequest request = new NearbyTransitTypesRequest(getRequestContext(), R.string.server_path_app_server_secured_url,
                    R.string.api_path_get_nearby_transit_types, true, NearbyTransitTypesResponse.class);
            MVPtbGetNearByTransitTypesRequest body = new MVPtbGetNearByTransitTypesRequest();
            body.gpsLocation = ProtocolConverters.toProtocolLocation(location);
            // Wi-Fi results are optional: when none are available, the body's wifiScanResults
            // stays unset.
            List<android.net.wifi.ScanResult> scanResults = NetworkUtils.getWifiScanResults(this);
            if (scanResults != null) {
                body.wifiScanResults = new ArrayList<>();
                for (android.net.wifi.ScanResult scanResult : scanResults) {
                    body.wifiScanResults.add(ProtocolConverters.encodeWifiScanResult(scanResult));
                }
            }
            request.setBody(body);
            boolean skipScan = getIntent().getBooleanExtra("skipScan", false);
            sendRequest(request.getClass().getName(), request, getDefaultRequestOptions(), new NearbyListener(skipScan));
        }
    }

    @Override
    public void onBarcodeScanned(@NonNull Barcode barcode) {
        // A read code is never the estimate's, so the flag is cleared. The value is copied into
        // the listener in price, so clearing it doesn't change a request already in flight.
        autoLineSelected = false;
        price(barcode.value);
    }

    private void price(@NonNull String code) {
        // Drops the code silently while finishing, without a transit type extra, or while a price
        // request is pending. For example, a second barcode read during pricing is ignored.
        if (isFinishing() || transitType == null || pricing) {
            return;
        }
        // Reads the location afresh at pricing time, which can differ from the fix sent with the
        // nearby request.
        Location location = LocationProvider2.get(this).getLastKnownLocation();
        if (location == null) {
            showAlertDialog(R.string.mot_station_activation_no_location_title, R.string.mot_station_activation_no_location_message);
            return;
        }
        GetActivationPriceRequest request = new GetActivationPriceRequest(getRequestContext(), transitType,
                System.currentTimeMillis(), LatLonE6.fromLocation(location), code);
        // Set before sending and cleared only in onComplete, so one request at a time.
        pricing = true;
        showProgress();
        sendRequest(request.getClass().getName(), request, getDefaultRequestOptions(), new ScanListener(autoLineSelected));
    }

    private final class ScanListener extends ExceptionDelegatingListener<GetActivationPriceRequest, GetActivationPriceHandler> {

        private final boolean autoSelected;

        ScanListener(boolean autoSelected) {
            this.autoSelected = autoSelected;
        }

        @Override
        public void onResponse(GetActivationPriceRequest request, GetActivationPriceHandler response) {
            // Carries the scan result, transit type and the current estimations and reason to the
            // activation screen, then closes the scanner.
            Intent intent = new Intent(MotQrCodeScanActivity.this, MotQrCodeActivationActivity.class);
            intent.putExtra("scanResult", response.scanResult);
            intent.putExtra("transitType", transitType);
            intent.putExtra("estimations", estimations);
            intent.putExtra("autoLineSelected", autoSelected);
            intent.putExtra("noResultReason", noResultReason);
            startActivity(intent);
            finish();
        }

        @Override
        public boolean onError(GetActivationPriceRequest request, Exception ex) {
            showAlertDialog(ErrorMessageFactory.createErrorDialog(MotQrCodeScanActivity.this, null, ex));
            return true;
        }

        @Override
        public void onComplete(GetActivationPriceRequest request, boolean fulfilledLocally) {
            // Re-opens pricing after the request ends, so the rider can scan again after an error.
            pricing = false;
            hideProgress();
        }
    }

    private final class NearbyListener extends ExceptionDelegatingListener<NearbyTransitTypesRequest, NearbyTransitTypesResponse> {

        private final boolean skipScan;

        NearbyListener(boolean skipScan) {
            this.skipScan = skipScan;
        }

        @Override
        public void onResponse(NearbyTransitTypesRequest request, NearbyTransitTypesResponse response) {
            estimations = response.getQrCodeEstimations();
            noResultReason = response.getNoResultReason();
            // The estimations and reason are stored first either way. Skipping happens only when
            // the intent allowed it, the server asks for it and estimations came.
            if (!skipScan || !response.getShouldSkipScan() || estimations == null) {
                return;
            }
            // Prices the first code of the first estimation that has any. For example, with
            // estimations [A: none, B: "x", "y"], "x" is priced with autoLineSelected true, which
            // is set before price so its listener captures it.
            for (MotQrCodeEstimation estimation : estimations) {
                if (!estimation.getQrCodes().isEmpty()) {
                    autoLineSelected = true;
                    price(estimation.getQrCodes().get(0));
                    return;
                }
            }
        }

        @Override
        public boolean onError(NearbyTransitTypesRequest request, Exception ex) {
            // Without estimations the rider scans.
            return true;
        }
    }
}
