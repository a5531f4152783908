/*
 * Shows the confirmation screen after one or more ride activations, built from intent extras: the
 * list of activations, its first entry, and an optional line and destination. onReady fills the
 * subtitle, the bold date-and-time text and the activation view, then wires the live-navigation,
 * close and show-QR buttons, each of which logs an analytics event before acting.
 * createAnalyticsEventBuilder rereads the same extras plus QR-scan estimation extras to describe
 * the screen. The navigation listener is started in onReady and released in onDestroy.
 */
package com.cytadex.app.mot.activation;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics3.AnalyticsEvent;
import annotations.NoAdsAnnotation;
import app.collections3.CollectionConverters;
import app.ads4.AdsManager;
import app.core.BaseDialogFragment;
import app.navigation.ui.LiveNavigationDialogFragment;
import app.util.CsvUtils;
import app.util.TextUtilities;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.ads.AdSource;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.model.MotQrCodeEstimation;
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity;
import com.cytadex.app.mot.view.MotActivationView;
import com.cytadex.braze.InheritedMarker;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.navigation.NavigationEventListener;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@InheritedMarker
@NoAdsAnnotation
public class MotActivationConfirmationActivity extends CytadexAppActivity {

    /**
     * The first entry of activations; its id, time and QR code drive the screen and its events.
     */
    public MotActivation activation;

    @Nullable
    public ArrayList<MotActivation> activations;

    @Nullable
    public TransitLine transitLine;
    @Nullable
    public ServerId destinationId;

    /** The navigation service, bound while the screen starts, which live navigation asks. */
    @NonNull
    public final NavigationEventListener source = new NavigationEventListener(this);

    /**
     * Called from both createAnalyticsEventBuilder and onReady, so the fields are set whichever
     * runs first. With no intent the fields keep their current values.
     */
    public final void readIntentExtras() {
        Intent i = getIntent();
        if (i == null) return;

        activations = i.getParcelableArrayListExtra("activations");
        // The activations extra must be present and non-empty, since its first element is taken
        // without a check.
        activation = activations.get(0);
        transitLine = i.getParcelableExtra("line");
        destinationId = i.getParcelableExtra("destinationId");
    }

    @Override
    @NonNull
    public final AnalyticsEvent.AnalyticsEventBuilder createAnalyticsEventBuilder() {
        // Reads the extras itself instead of relying on onReady, so the activation fields are
        // filled whenever this runs.
        readIntentExtras();
        ArrayList<MotQrCodeEstimation> motQrCodeEstimations = null;
        ServerId scannedLineGroupId = null;
        String noResultReason = null;
        boolean isScanSkipped = false;
        Intent intent = getIntent();
        if (intent != null) {
            // All four QR-scan extras are optional: missing ones stay null, and the skip flag
            // defaults to false.
            motQrCodeEstimations = intent.getParcelableArrayListExtra("motQrCodeEstimations");
            scannedLineGroupId = intent.getParcelableExtra("scannedLineGroupId");
            noResultReason = intent.getStringExtra("noResultReason");
            isScanSkipped = intent.getBooleanExtra("isScanSkipped", false);
        }

        // With no estimations in the intent, both lists come out empty and their attributes are
        // left out.
        // An estimation's line is its estimated line's id; its code is the source it names.
        List<Integer> predictedLineIds = CollectionConverters.mapToList(motQrCodeEstimations, null, (MotQrCodeEstimation e) -> e.getEstimatedLine().lineId.value);
        List<String> predictedLineCodes = CollectionConverters.mapToList(motQrCodeEstimations, null, MotQrCodeEstimation::getSource);

        AnalyticsEvent.AnalyticsEventBuilder builder = super.createAnalyticsEventBuilder();
        builder.putId(AnalyticsAttributeKey.ID, activation.activationId);
        builder.putInt(AnalyticsAttributeKey.COUNT, activations.size());
        // The line attribute carries the line's group server id, whereas trackLiveDirectionEvent
        // reports the line's own server id.
        builder.putOptionalId(AnalyticsAttributeKey.LINE_ID, transitLine != null ? transitLine.getGroup().serverId : null);
        builder.putOptionalString(AnalyticsAttributeKey.PREDICTED_LINE_ID, predictedLineIds.isEmpty() ? null : CsvUtils.toCsvString(predictedLineIds));
        builder.putOptionalId(AnalyticsAttributeKey.SCANNED_LINE_ID, scannedLineGroupId);
        builder.putOptionalString(AnalyticsAttributeKey.SOURCE, !predictedLineCodes.isEmpty() ? CsvUtils.toCsvString(predictedLineCodes) : null);
        builder.putOptionalString(AnalyticsAttributeKey.REASON, noResultReason);
        // AUTO_LINE_SELECTED is set from the isScanSkipped extra, so a missing extra reports
        // false.
        builder.putBoolean(AnalyticsAttributeKey.AUTO_LINE_SELECTED, isScanSkipped);
        return builder;
    }

    @Override
    @NonNull
    public final Set<String> getAppDataPartDependencies() {
        // The set returned by super gets the MOT support validator tag added to it, and is
        // returned as the screen's data dependencies.
        Set<String> tags = super.getAppDataPartDependencies();
        tags.add("MOT_SUPPORT_VALIDATOR");
        return tags;
    }

    @Override
    public final void onReady(@Nullable Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        // Live navigation asks the navigation service; it stays bound until the screen goes.
        source.start();
        setContentViewWithWindowInsets(R.layout.mot_activation_confirmation_activity);
        initializeDefaultActionBar(R.id.tool_bar);

        readIntentExtras();

        // This single count drives the subtitle, the QR button's plural text and the activation
        // view.
        int activationCount = activations.size();

        TextView subtitle = findViewById(R.id.subtitle);
        // The singular ride text is used only for exactly one activation; any other count takes
        // the plural.
        subtitle.setText(activationCount == 1 ? R.string.payment_mot_validation_ride : R.string.payment_mot_validation_rides);

        long activationTime = activation.activationTime;
        // Date and time of the first activation are formatted separately (numeric date with year;
        // time with noon and midnight shown as clock times) and joined with the pipe-delimiter
        // string.
        Object[] timeParts = new Object[2];
        timeParts[0] = DateUtils.formatDateTime(this, activationTime,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
        timeParts[1] = DateUtils.formatDateTime(this, activationTime,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
        String timeText = TextUtilities.joinVarargs(getString(R.string.string_list_delimiter_pipe), timeParts);
        SpannableString boldTime = new SpannableString(timeText);
        // The whole joined string is bold, and it is passed as the only spanned argument of the
        // time view's format text.
        boldTime.setSpan(new StyleSpan(Typeface.BOLD), 0, timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        FormatTextView timeView = findViewById(R.id.time);
        timeView.setSpannedArguments(new Object[]{boldTime});

        MotActivationView activationView = findViewById(R.id.activation_view);
        activationView.setActivation(activation, activations.size());

        Button linkButton = findViewById(R.id.live_navigation);
        // With no line the live-navigation button is hidden and no content-shown event is logged.
        if (transitLine == null) {
            linkButton.setVisibility(View.GONE);
        } else {
            trackLiveDirectionEvent(AnalyticsEventKey.CONTENT_SHOWN, transitLine, destinationId);
            linkButton.setVisibility(View.VISIBLE);
            linkButton.setOnClickListener(view -> {
                // Tracked before the dialog is built, so the click is logged even when none shows.
                trackLiveDirectionEvent(AnalyticsEventKey.BUTTON_CLICK, transitLine, destinationId);
                BaseDialogFragment dialog = LiveNavigationDialogFragment.newInstance(this, source, transitLine, destinationId);
                // No dialog means none is needed for this line (navigation may have started at once).
                if (dialog != null) {
                    dialog.show(getSupportFragmentManager(), "MOT_LINE_NAVIGATION");
                }
            });
        }

        View close = findViewById(R.id.close_view);
        close.setOnClickListener(view -> {
            // Logs a dismiss click before the interstitial request and finish below.
            submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "dismiss").build());
            // The interstitial is asked for before finishing, so that it shows over the leaving screen.
            AdsManager.getInstance().showInterstitial(this, AdSource.MOT_INTERSTITIAL);
            finish();
        });

        Button showQrCode = findViewById(R.id.show_qr_action);
        // Button text comes from a plural resource chosen by the activation count.
        showQrCode.setText(getResources().getQuantityString(R.plurals.mot_activation_qr_options, activationCount));
        showQrCode.setOnClickListener(view -> {
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.putString(AnalyticsAttributeKey.TYPE, "mot_activation_confirmation_show_qr_clicked");
            builder.putId(AnalyticsAttributeKey.ID, activation.activationId);
            builder.putInt(AnalyticsAttributeKey.COUNT, activations.size());
            submitEvent(builder.build());
            // The QR viewer gets no activation id here, only the first activation's QR code.
            startActivity(MotQrCodeViewerActivity.createStartIntent(this, null, activation.qrCode));
            // Asked for after the QR viewer's start, so the ad shows over the new screen.
            AdsManager.getInstance().showInterstitial(this, AdSource.MOT_INTERSTITIAL);
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the navigation listener started in onReady, before the parent tears the
        // activity down.
        source.release();
        super.onDestroy();
    }

    /**
     * Builds and submits a live-direction event of the given key, tagged with the line's server id
     * and, when present, the stop id (onReady passes the destination id).
     */
    public final void trackLiveDirectionEvent(@NonNull AnalyticsEventKey eventKey, @NonNull TransitLine line, @Nullable ServerId stopId) {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(eventKey);
        builder.putString(AnalyticsAttributeKey.TYPE, "live_direction_button_type");
        builder.putId(AnalyticsAttributeKey.LINE_ID, line.serverId);
        builder.putOptionalId(AnalyticsAttributeKey.STOP_ID, stopId);
        submitEvent(builder.build());
    }
}
