/*
 * Shows the stop nearest the user for confirmation, with a fare summary for it embedded. onCreate
 * reads the step, user location, transit type, fare info and locator duration from the arguments,
 * and it fails when any of the first three is missing. onCreateView places a
 * MotContactsFareSummeryFragment, built from the nearest station and the activation price, into
 * the contacts container. When that child reports a primary click, onPrimaryClick packs the
 * location, station info, server id, selected index and options into a StationConfirmationCallback
 * and delivers it to the host's ConfirmationCallback. onStart logs an impression with details of
 * the location fix.
 */
package com.cytadex.app.mot.purchase;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.accessibility.AccessibilityUtils;
import app.analytics3.AnalyticsEvent;
import app.image.glide.ImageLoadHelper;
import app.util.LocationUtils;

import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.mot.model.GetContactsPricesIntent;
import com.cytadex.app.mot.model.MotActivationFareInfo;
import com.cytadex.app.mot.model.MotConfirmationStep;
import com.cytadex.app.mot.model.MotNearestStationInfo;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitType;
import com.cytadex.util.CurrencyAmount;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class MotStopConfirmationStepFragment extends CytadexFragment<CytadexAppActivity> implements MotContactsFareSummeryFragment.PrimaryClickListener {
    public MotConfirmationStep confirmationStep;
    public Location userLocation;
    public int gpsLocatorDurationInSeconds;
    public TransitType transitType;
    /**
     * Not checked in onCreate; it is passed to the fare summary as is and may be null.
     */
    public MotActivationFareInfo fareInfo;

    public MotStopConfirmationStepFragment() {
        super(CytadexAppActivity.class);
    }

    @Override
    public void onPrimaryClick(@NotNull ArrayList options, int selectedIndex, CurrencyAmount totalPrice) {
        // The Android Location is converted to LatLonE6, the type the callback takes.
        LatLonE6 location = LatLonE6.fromLocation(userLocation);
        // The five values are passed in the callback's order, so selectedIndex ends up in the
        // regionId position; totalPrice is not passed on.
        StationConfirmationCallback stationConfirmationCallback = new StationConfirmationCallback(location,
                confirmationStep.getNearestStationInfo(), confirmationStep.getServerId(), selectedIndex, options);
        notifyCallback(ConfirmationCallback.class, stationConfirmationCallback::invoke);
    }

    public interface ConfirmationCallback {
        void onStationConfirmed(@NonNull LatLonE6 userLocation, @NonNull MotNearestStationInfo nearestStationInfo,
                                ServerId serverId, int regionId, @NonNull ArrayList<String> options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = requireArguments();
        confirmationStep = arguments.getParcelable("confirmationStep");
        userLocation = arguments.getParcelable("userLocation");
        transitType = arguments.getParcelable("transitType");
        fareInfo = arguments.getParcelable("fareInfo");
        // Bundle.getInt gives 0 when the key is absent, so the duration logged in onStart is 0
        // unless the caller supplied one.
        gpsLocatorDurationInSeconds = arguments.getInt("gpsLocatorDurationInSeconds");

        // Only these three are required, and later code dereferences them without further checks.
        if (confirmationStep == null || userLocation == null || transitType == null) {
            throw new ApplicationBugException("Did you use MotStopConfirmationStepFragment.newInstance(...)?");
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mot_stop_confirmation_step_fragment, container, false);

        // The nearest station's server id must be present, while the step's own server id is
        // optional and passed as null when it is absent.
        int stationId = confirmationStep.getNearestStationInfo().station.serverId.value;
        Integer serverId = confirmationStep.getServerId() != null ? Integer.valueOf(confirmationStep.getServerId().value) : null;
        MotContactsFareSummeryFragment fragment = MotContactsFareSummeryFragment.newInstance(new GetContactsPricesIntent.GetContactsPricesStationIntent(transitType,
                stationId, confirmationStep.getActivationPrice(), serverId, fareInfo, false), null);
        FragmentManager fm = getChildFragmentManager();
        // replace leaves a single summary fragment in the contacts container each time the view is
        // created.
        fm.beginTransaction().replace(R.id.contacts_fragment, fragment, null).commit();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        String stopId = Integer.toString(confirmationStep.getNearestStationInfo().station.serverId.value);
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        builder.putString(AnalyticsAttributeKey.TYPE, "mot_station_impression");
        builder.putString(AnalyticsAttributeKey.STATE, "mot_station_location_regular");
        builder.put(AnalyticsAttributeKey.TRANSIT_TYPE, transitType.name);
        builder.putString(AnalyticsAttributeKey.STOP_ID, stopId);
        // Latitude and longitude are logged as decimal strings, while accuracy stays a float.
        builder.putString(AnalyticsAttributeKey.LATITUDE, Double.toString(userLocation.getLatitude()));
        builder.putString(AnalyticsAttributeKey.LONGITUDE, Double.toString(userLocation.getLongitude()));
        builder.putFloat(AnalyticsAttributeKey.ACCURACY, userLocation.getAccuracy());
        // The fix age in milliseconds is truncated to whole seconds, so a fix 2500 ms old is
        // logged as 2.
        builder.putInt(AnalyticsAttributeKey.AGE, (int) TimeUnit.MILLISECONDS.toSeconds(LocationUtils.getFixAgeMillis(userLocation)));
        builder.putInt(AnalyticsAttributeKey.DURATION, gpsLocatorDurationInSeconds);
        submitEvent(builder.build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = requireActivity();
        activity.setTitle(getString(R.string.payment_mot_entrance_entry_station_tab));

        LatLonE6.fromLocation(userLocation);
        MotNearestStationInfo nearestStationInfo = confirmationStep.getNearestStationInfo();

        Image image = nearestStationInfo.image;
        ImageLoadHelper.loadImage((ImageView) view.findViewById(R.id.agency_image), image);

        String stopName = nearestStationInfo.station.name;
        TextView getStationLabel = view.findViewById(com.appsflyer.R.id.title);
        TextView stopNameView = view.findViewById(R.id.station_name);
        stopNameView.setText(stopName);
        // The content description is built from the label's text and the stop name, so both are
        // announced together.
        AccessibilityUtils.setContentDescriptionFromParts(stopNameView, getStationLabel.getText(), stopName);
    }
}
