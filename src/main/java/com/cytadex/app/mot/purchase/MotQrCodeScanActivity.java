package com.cytadex.app.mot.purchase;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.ErrorMessageFactory;
import app.mot.activation.GetActivationPriceHandler;
import app.mot.activation.GetActivationPriceRequest;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.barcode.Barcode;
import com.cytadex.barcode.scan.BarcodeScannerFragment;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.location.LocationProvider2;
import com.cytadex.transit.TransitType;
import com.passportparking.mobile.transit.jta.R;

import java.util.Set;

/**
 * The MOT QR code scanner, opened with the rider's transit type (extra "transitType"; its openers
 * also say "skipScan"). The camera's scanner is a stand-in (BarcodeScannerFragment): a read code
 * comes to {@link #onBarcodeScanned}, which asks the secured app server for the code's activation
 * price at the device's last known location, and opens the QR activation
 * (MotQrCodeActivationActivity) with the scan's result.
 */
public class MotQrCodeScanActivity extends CytadexAppActivity implements BarcodeScannerFragment.OnBarcodeScannedListener {

    /** The rider's transit type, from the "transitType" extra. */
    @Nullable
    public TransitType transitType;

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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragments_container, new BarcodeScannerFragment(), "scanner")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBarcodeScanned(@NonNull Barcode barcode) {
        if (isFinishing() || transitType == null) {
            return;
        }
        Location location = LocationProvider2.get(this).getLastKnownLocation();
        if (location == null) {
            showAlertDialog(R.string.mot_station_activation_no_location_title, R.string.mot_station_activation_no_location_message);
            return;
        }
        GetActivationPriceRequest request = new GetActivationPriceRequest(getRequestContext(), transitType,
                System.currentTimeMillis(), LatLonE6.fromLocation(location), barcode.value);
        showProgress();
        sendRequest(request.getClass().getName(), request, getDefaultRequestOptions(), new ScanListener());
    }

    private final class ScanListener extends ExceptionDelegatingListener<GetActivationPriceRequest, GetActivationPriceHandler> {

        @Override
        public void onResponse(GetActivationPriceRequest request, GetActivationPriceHandler response) {
            Intent intent = new Intent(MotQrCodeScanActivity.this, MotQrCodeActivationActivity.class);
            intent.putExtra("scanResult", response.scanResult);
            intent.putExtra("transitType", transitType);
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
            hideProgress();
        }
    }
}
