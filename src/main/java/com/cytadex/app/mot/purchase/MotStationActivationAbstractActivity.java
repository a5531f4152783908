package com.cytadex.app.mot.purchase;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics3.AnalyticsEvent;
import app.bridge.ErrorMessageFactory;
import app.core.MetroContext;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ResponseListener;
import com.cytadex.location.LocationProvider2;
import com.cytadex.transit.TransitType;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;
import java.util.Set;

import tasks.CancellableTaskContract;

/**
 * Base of the MOT station activation screens: once the metro is loaded it asks the server, with
 * the device's last known location, which activation step the rider is at (the request a
 * subclass creates), and hands the answer to {@link #showEntranceActivation}. A failed request
 * counts as a try and shows the error; no known location shows the location error.
 */
public abstract class MotStationActivationAbstractActivity extends CytadexAppActivity {

    /** The station request under way, null when none is. */
    @Nullable
    public CancellableTaskContract activationRequest;

    @Override
    public Set<String> getAppDataPartDependencies() {
        Set<String> parts = super.getAppDataPartDependencies();
        parts.add("METRO_CONTEXT");
        return parts;
    }

    @Override
    protected final void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        onCreate2(savedInstanceState);
    }

    /** The screen's start, once the app data it needs is loaded. */
    protected void onCreate2(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        cancelRequest();
        super.onDestroy();
    }

    /** Asks for the activation step at the device's last known location. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void startActivationFlow() {
        cancelRequest();
        Location location = LocationProvider2.get(this).getLastKnownLocation();
        if (location == null) {
            showAlertDialog(R.string.mot_station_activation_no_location_title, R.string.mot_station_activation_no_location_message);
            return;
        }
        Request2 request = createRequest(location, getSelectedTriesCounter());
        showProgress();
        activationRequest = send(request, new StationListener());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private <RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>> CancellableTaskContract send(Request2 request, ResponseListener listener) {
        return sendRequest(request.getClass().getName(), (RQ) request, getDefaultRequestOptions(), (ResponseListener<RQ, RS>) listener);
    }

    /** Calls off the request under way; a subclass calls off its own requests too. */
    public void cancelRequest() {
    }

    public abstract void onCancelClicked();

    @Nullable
    public abstract TransitType getTransitType();

    public abstract int getSelectedTriesCounter();

    public abstract void incrementTriesCounter();

    public abstract int getTriesCounter(@NonNull Request2<?, ?> request);

    @NonNull
    public abstract Request2<?, ?> createRequest(@NonNull Location location, int checkResult);

    @NonNull
    public abstract Location getRequestLocation(@NonNull Request2<?, ?> request);

    public abstract void showEntranceActivation(@NonNull Request2<?, ?> request, @NonNull Response2<?, ?> response);

    /** The station error's screen, whose button reselects the activation for the screen's vehicle type. */
    private void showStationError() {
        setContentViewWithWindowInsets(R.layout.mot_station_error_view);
        initializeDefaultActionBar(R.id.tool_bar);
        TransitType transitType = getTransitType();
        TransitType.VehicleType vehicleType = transitType != null ? transitType.vehicleType : null;
        findViewById(R.id.reselect_button).setOnClickListener(v -> onReselectClicked("error", vehicleType));
    }

    /**
     * Opens the activation that the metro's transit type of the vehicle type takes (the screen's
     * own when none matches): train the entrance activation, cable and tram the entrance-only one
     * (both with the tries counter), any other the QR scanner with skipScan; then closes.
     */
    public void onReselectClicked(@Nullable String state, @Nullable TransitType.VehicleType vehicleType) {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putString(AnalyticsAttributeKey.TYPE, "mot_station_error_reselect_clicked");
        builder.putString(AnalyticsAttributeKey.STATE, state);
        submitEvent(builder.build());
        List<TransitType> transitTypes = this.<MetroContext>getAppDataPart("METRO_CONTEXT").metroInfo.transitTypes;
        TransitType selected = null;
        for (TransitType type : transitTypes) {
            if (type.vehicleType == vehicleType) {
                selected = type;
                break;
            }
        }
        if (selected == null) {
            selected = getTransitType();
        }
        Intent intent;
        switch (selected.vehicleType) {
            case TRAIN:
                intent = new Intent(this, MotStationEntranceActivationActivity.class).putExtra("triesCounter", getSelectedTriesCounter());
                break;
            case CABLE:
            case TRAM:
                intent = new Intent(this, MotStationEntranceOnlyActivationActivity.class).putExtra("triesCounter", getSelectedTriesCounter());
                break;
            default:
                intent = new Intent(this, MotQrCodeScanActivity.class).putExtra("skipScan", true);
        }
        intent.putExtra("transitType", selected);
        startActivity(intent);
        finish();
    }

    @SuppressWarnings("rawtypes")
    private final class StationListener extends ExceptionDelegatingListener {

        @Override
        public void onResponse(Request2 request, Response2 response) {
            showEntranceActivation(request, response);
        }

        @Override
        public boolean onError(Request2 request, Exception ex) {
            incrementTriesCounter();
            Location location = getRequestLocation(request);
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
            builder.putString(AnalyticsAttributeKey.TYPE, "mot_station_error_impression");
            builder.putInt(AnalyticsAttributeKey.COUNT, getTriesCounter(request));
            builder.putString(AnalyticsAttributeKey.LATITUDE, Double.toString(location.getLatitude()));
            builder.putString(AnalyticsAttributeKey.LONGITUDE, Double.toString(location.getLongitude()));
            submitEvent(builder.build());
            showStationError();
            showAlertDialog(ErrorMessageFactory.createErrorDialog(MotStationActivationAbstractActivity.this, null, ex));
            return true;
        }

        @Override
        public void onComplete(Request2 request, boolean fulfilledLocally) {
            hideProgress();
            activationRequest = null;
        }
    }
}
