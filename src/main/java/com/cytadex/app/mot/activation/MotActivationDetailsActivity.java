/*
 * Shows one ride activation in detail, read from the activation intent extra: the activation view,
 * a regional fare block with date, time and distance, rail origin and destination rows, price and
 * discount reasons, a price reference, a support action and a show-QR action. Each block is shown
 * or hidden from the activation's optional parts, and the fare and station blocks both write the
 * same date view. createAnalyticsEventBuilder and onReady each read the extra, so the field is set
 * whichever runs first. The two click handlers log a button-click event before opening the dialer
 * or the QR viewer.
 */
package com.cytadex.app.mot.activation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accessibility.AccessibilityUtils;
import app.accessibility.ButtonAccessibilityDelegate;
import app.analytics3.AnalyticsEvent;
import annotations.NoAdsAnnotation;
import app.collections3.CollectionUtils2;
import app.core.MetroContext;
import app.util.ActivityLauncher;
import app.util.TextUtilities;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity;
import com.cytadex.app.mot.model.MotActivationFareInfo;
import com.cytadex.app.mot.model.MotActivationPrice;
import com.cytadex.app.mot.model.MotActivationStationInfo;
import com.cytadex.app.mot.view.MotActivationView;
import com.cytadex.braze.InheritedMarker;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.database.DbEntityRef;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.DistanceUtils;
import com.cytadex.view.PriceView;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;
import java.util.Set;

@InheritedMarker
@NoAdsAnnotation
public class MotActivationDetailsActivity extends CytadexAppActivity {

    /**
     * Set from the activation extra; every later access assumes it is non-null.
     */
    public MotActivation activation;

    @Override
    @NonNull
    public final AnalyticsEvent.AnalyticsEventBuilder createAnalyticsEventBuilder() {
        // The extra is read here too, so the event describes this intent's activation even if
        // onReady has not run yet.
        Intent i = getIntent();
        if (i != null) {
            activation = i.getParcelableExtra("activation");
        }

        AnalyticsEvent.AnalyticsEventBuilder builder = super.createAnalyticsEventBuilder();
        builder.putId(AnalyticsAttributeKey.ID, activation.activationId);
        // Station info marks a rail activation; without it the type is reported as bus.
        builder.putString(AnalyticsAttributeKey.TYPE, activation.stationInfo != null ? "rail" : "bus");
        DbEntityRef<TransitAgency> agencyRef = activation.agencyRef;
        // Agency id and name are each left out of the event when absent.
        builder.putOptionalId(AnalyticsAttributeKey.AGENCY_ID, agencyRef != null ? agencyRef.getServerId() : null);
        builder.putOptionalString(AnalyticsAttributeKey.AGENCY_NAME, activation.agencyName);
        return builder;
    }

    @Override
    @NonNull
    public final Set<String> getAppDataPartDependencies() {
        // Adds the MOT support validator tag to the set returned by super.
        Set<String> tags = super.getAppDataPartDependencies();
        tags.add("MOT_SUPPORT_VALIDATOR");
        return tags;
    }

    @Override
    public final void onReady(@Nullable Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.mot_activation_details_activity);
        initializeDefaultActionBar(R.id.tool_bar);

        Intent i = getIntent();
        if (i != null) {
            activation = i.getParcelableExtra("activation");
        }

        MotActivationView activationView = findViewById(R.id.activation_view);
        activationView.setActivation(activation);

        // The regional fare block is shown only when the activation carries fare info.
        View regionalFareView = findViewById(R.id.regional_fare);
        MotActivationFareInfo motActivationFareInfo = activation.fareInfo;
        if (motActivationFareInfo == null) {
            regionalFareView.setVisibility(View.GONE);
        } else {
            long activationTime = activation.activationTime;
            // Each value below also gets a content description made of its label followed by the
            // value, joined by joinNonEmpty.
            String date = DateUtils.formatDateTime(this, activationTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
            TextView dateValue = findViewById(R.id.date_value);
            dateValue.setText(date);
            dateValue.setContentDescription(AccessibilityUtils.joinNonEmpty(getString(R.string.payment_mot_ride_permit_date), date));

            String time = DateUtils.formatDateTime(this, activationTime,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
            TextView timeValue = findViewById(R.id.time_value);
            timeValue.setText(time);
            timeValue.setContentDescription(AccessibilityUtils.joinNonEmpty(getString(R.string.payment_mot_ride_permit_time), time));

            // The fare radius is converted to the metro context's display units and truncated to
            // an int before formatting, e.g. 12.7 units becomes 12.
            float distance = motActivationFareInfo.radius;
            int distanceUnits = (int) DistanceUtils.convertToUnits((MetroContext) getSystemService("metro_context"), distance);
            String distanceText = getString(R.string.payment_mot_ride_permit_distance_km,
                    DistanceUtils.formatDistance(this, (MetroContext) getSystemService("metro_context"), distanceUnits));
            TextView distanceValue = findViewById(R.id.drive_distance_value);
            distanceValue.setText(distanceText);
            distanceValue.setContentDescription(AccessibilityUtils.joinNonEmpty(getString(R.string.payment_mot_ride_permit_distance), distanceText));
            regionalFareView.setVisibility(View.VISIBLE);
        }

        // Rail rows are both hidden without station info; with it, each row is made visible only
        // when its stop resolves, and otherwise its visibility is not changed here.
        View originStationFare = findViewById(R.id.origin_station_fare);
        View destinationStationFare = findViewById(R.id.destination_station_fare);
        MotActivationStationInfo stationInfo = activation.stationInfo;
        if (stationInfo == null) {
            UiUtils.setVisibility(View.GONE, originStationFare, destinationStationFare);
        } else {
            // Writes the same date view as the fare block; both compute it from the activation
            // time, so the value is the same when both blocks are present.
            String date = DateUtils.formatDateTime(this, activation.activationTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
            TextView dateValue = findViewById(R.id.date_value);
            dateValue.setText(date);
            dateValue.setContentDescription(AccessibilityUtils.joinNonEmpty(getString(R.string.payment_mot_ride_permit_date), date));

            // The origin reference must be present, as it is read without a check; only the stop
            // it resolves to may be null.
            TransitStop origin = stationInfo.originRef.get();
            if (origin != null) {
                String originName = origin.name;
                TextView originStationValue = findViewById(R.id.origin_station_value);
                originStationValue.setText(originName);
                originStationValue.setContentDescription(AccessibilityUtils.joinNonEmpty(getString(R.string.payment_mot_train_permit_entrance), originName));
                String originTime = DateUtils.formatDateTime(this, activation.activationTime,
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
                TextView originTimeValue = findViewById(R.id.origin_time_value);
                originTimeValue.setText(originTime);
                originTimeValue.setContentDescription(AccessibilityUtils.joinNonEmpty(getString(R.string.payment_mot_ride_permit_time), originTime));
                originStationFare.setVisibility(View.VISIBLE);
            }

            DbEntityRef<TransitStop> stopRef = stationInfo.destinationRef;
            // The destination reference is optional: a null reference or a stop that does not
            // resolve both leave the exit row untouched.
            TransitStop destination = stopRef != null ? stopRef.get() : null;
            if (destination != null) {
                String destinationName = destination.name;
                TextView destinationStationValue = findViewById(R.id.destination_station_value);
                destinationStationValue.setText(destinationName);
                destinationStationValue.setContentDescription(AccessibilityUtils.joinNonEmpty(getString(R.string.payment_mot_train_permit_exit), destinationName));
                // A completion time of -1 marks a ride with no exit time yet: the view shows "-"
                // and the content description is given null in place of a time.
                long destinationTime = activation.activationCompletionTime;
                TextView destinationTimeValue = findViewById(R.id.destination_time_value);
                destinationTimeValue.setText(destinationTime != -1L
                        ? DateUtils.formatDateTime(this, destinationTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT)
                        : "-");
                destinationTimeValue.setContentDescription(AccessibilityUtils.joinNonEmpty(getString(R.string.payment_mot_ride_permit_time),
                        destinationTime != -1L
                                ? DateUtils.formatDateTime(this, destinationTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT)
                                : null));
                destinationStationFare.setVisibility(View.VISIBLE);
            }
        }

        // With a price, both the price and the full price are set on the view before it is shown.
        PriceView priceView = findViewById(R.id.price_view);
        MotActivationPrice price = activation.price;
        if (price != null) {
            priceView.setPrice(price.price, price.fullPrice, null);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }
        // Must run after the price view's visibility is set, since the no-price view is given the
        // opposite of it.
        UiUtils.setOppositeVisibility(priceView, findViewById(R.id.no_price_view));

        TextView reasonsText = findViewById(R.id.reasons_text);
        // Discount reasons come from the price; no price, a null list or an empty list hides the
        // text, otherwise the reasons are joined with the pipe delimiter.
        List<String> reasons = activation.price != null ? activation.price.discountReasons : null;
        if (CollectionUtils2.isNullOrEmpty(reasons)) {
            reasonsText.setVisibility(View.GONE);
        } else {
            reasonsText.setText(TextUtilities.join(getString(R.string.string_list_delimiter_pipe), reasons));
            reasonsText.setVisibility(View.VISIBLE);
        }

        TextView referenceValue = findViewById(R.id.price_reference_value);
        // The reference and its labelled description are set even when priceReference is null or
        // empty.
        referenceValue.setText(activation.priceReference);
        referenceValue.setContentDescription(AccessibilityUtils.joinNonEmpty(getString(R.string.payment_mot_ride_reference_number),
                activation.priceReference));

        TextView supportAction = findViewById(R.id.support_action);
        // Both click handlers are the private methods below; the support text also gets a
        // ButtonAccessibilityDelegate.
        supportAction.setOnClickListener(this::onSupportClick);
        supportAction.setAccessibilityDelegate(new ButtonAccessibilityDelegate());

        View divider = findViewById(R.id.divider);
        Button showQrCode = findViewById(R.id.show_qr_action);
        showQrCode.setOnClickListener(this::onShowQrCodeClick);
        // The QR action and its divider are hidden together when the activation has no QR code.
        UiUtils.setVisibility(TextUtilities.isEmpty(activation.qrCode) ? View.GONE : View.VISIBLE, showQrCode, divider);
    }

    /** The support action: records the click and dials the support number. */
    private void onSupportClick(View view) {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putString(AnalyticsAttributeKey.TYPE, "mot_activation_details_support_clicked");
        builder.putId(AnalyticsAttributeKey.ID, activation.activationId);
        submitEvent(builder.build());
        // Builds a tel URI from the support number resource; ACTION_DIAL opens the dialer with it
        // filled in and does not place the call.
        ActivityLauncher.launch(this, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getString(R.string.payment_mot_pango_number), null)));
    }

    /**
     * The show-QR action: opens the activation's QR code and closes this screen, so going back from
     * the code does not return here. Without QR data the click does nothing.
     */
    private void onShowQrCodeClick(View view) {
        if (!TextUtilities.isEmpty(activation.qrCode)) {
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.putString(AnalyticsAttributeKey.TYPE, "mot_activation_details_show_qr_clicked");
            builder.putId(AnalyticsAttributeKey.ID, activation.activationId);
            submitEvent(builder.build());
            // The viewer receives the activation id along with the QR code, unlike the
            // confirmation screen's show-QR action.
            startActivity(MotQrCodeViewerActivity.createStartIntent(this, activation.activationId, activation.qrCode));
            finish();
        }
    }
}
