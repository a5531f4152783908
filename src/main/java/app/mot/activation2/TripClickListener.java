/*
 * Handles a tap on one trip row in MotQrCodeSelectionFragment's trip list. It sends a
 * "mot_trip_clicked" analytics event with the line, stop, position and scan details, then opens
 * MotQrCodeDestinationFragment for that trip through the fragment's host activity.
 */
package app.mot.activation2;

import android.os.Bundle;
import android.view.View;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity;
import com.cytadex.app.mot.purchase.model.MotQrCodeTrip;
import com.cytadex.transit.TransitLine;

import app.analytics3.AnalyticsEvent;

public final class TripClickListener implements View.OnClickListener {

    public final MotQrCodeSelectionFragment.TripsAdapter adapter;

    public final MotQrCodeTrip trip;

    /**
     * The row position in the list, sent as the SELECTED_INDEX analytics attribute.
     */
    public final int selectedIndex;

    public TripClickListener(MotQrCodeSelectionFragment.TripsAdapter adapter, MotQrCodeTrip trip, int selectedIndex) {
        this.adapter = adapter;
        this.trip = trip;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(View v) {
        MotQrCodeSelectionFragment fragment = adapter.fragment;
        MotQrCodeTrip selectedTrip = trip;
        TransitLine line = selectedTrip.line;

        AnalyticsEvent.AnalyticsEventBuilder builder =
                new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putString(AnalyticsAttributeKey.TYPE,
                "mot_trip_clicked");
        builder.putId(AnalyticsAttributeKey.LINE_GROUP_ID,
                line.getGroup().serverId);
        builder.putId(AnalyticsAttributeKey.LINE_ID,
                line.serverId);
        builder.putId(AnalyticsAttributeKey.STOP_ID,
                selectedTrip.stop.id);
        builder.putInt(AnalyticsAttributeKey.SELECTED_INDEX,
                selectedIndex);
        // The predicted line id and QR code are nullable, unlike the line and stop ids above, so
        // they use the nullable put methods.
        builder.putNullableId(AnalyticsAttributeKey.PREDICTED_LINE_ID,
                fragment.getScanResult().getPredictedLineId());
        builder.putNullableString(AnalyticsAttributeKey.QR_CODE,
                fragment.getScanResult().qrCode);
        // The event is submitted before the fragment change, so it is sent even if showFragment
        // fails.
        fragment.submit(builder.build());

        // hostActivity is used here without a null check.
        MotQrCodeActivationActivity activity = fragment.hostActivity;
        Bundle bundle = new Bundle();
        bundle.putParcelable("trip", selectedTrip);
        // The destination screen is opened with line changes turned off, so the line chosen in
        // this trip stays fixed.
        bundle.putBoolean("enableLineChange", false);
        MotQrCodeDestinationFragment destinationFragment = new MotQrCodeDestinationFragment();
        destinationFragment.setArguments(bundle);
        activity.showFragment(destinationFragment, "destination", true);
    }
}
