/*
 * A single callback class serves the MOT account and trip-selection screens, choosing its behavior
 * from kind and from which interface the caller uses. As a success listener, kind 0 adds a ride
 * row and a certificate-status row to the account fragment once activations arrive. Any other kind
 * renders prediction and trip results into the selection list. As a continuation, it passes a
 * successful task on and replaces a failed one with a prediction chained after a selection task.
 * The owner and three slots are untyped and cast at the point of use, so a mismatch with kind
 * surfaces as a ClassCastException.
 */
package app.activations;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.metrics.Trace;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.purchase.model.MotQrCodeTrip;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountProfile;
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitStop;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.accessibility.AccessibilityUtils;
import app.analytics3.AnalyticsEvent;
import app.collections3.ListUtils;
import app.core.MetroContext;
import app.home.clicks.ProfileCertificateUi;
import app.fentetix.ui.MotTripPredictionTask;
import app.fentetix.ui.MotTripSelectionTask;
import app.mot.activation2.MotTripSelectionFragment;
import config.ConfigKeys;
import certificate.CertificateStatusFormatter;
import adapters.MotTripsAdapterModel;
import config.AppConfiguration;
import logging.Logger2;

/**
 * Callback shared by the MOT fragments.
 * {@link #kind} selects which of the fragments' logic is run.
 */
public final class MotStateCallback implements OnSuccessListener, Continuation {

    /** Selects the callback variant. */
    public final int kind;

    /**
     * The slot layout depends on the role. For kind 0, the owner is a MotAccountFragment, slot1 a
     * Trace, slot2 the PaymentAccount and slot3 a LayoutInflater, which is not the order
     * onSuccess0 takes them in. For the other kinds, the owner is a MotTripSelectionFragment,
     * slot1 the prediction task, slot2 the trips task and slot3 the RecyclerView. As a
     * continuation, the owner is a MotTripSelectionTask, slot1 and slot2 are URL strings and slot3
     * is a Set of fare rules.
     */
    public final Object owner;
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;

    public MotStateCallback(
            @NonNull Object owner,
            @NonNull Object slot1,
            @NonNull Object slot2,
            @NonNull Object slot3,
            int kind
    ) {
        this.kind = kind;
        this.owner = owner;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
    }

    @Override
    public void onSuccess(Object result) {
        // Only 0 is matched explicitly; every other value, negative ones included, takes the
        // trip-selection branch.
        switch (kind) {
            case 0: {
                onSuccess0(
                        (MotAccountFragment) owner,
                        (PaymentAccount) slot2,
                        (LayoutInflater) slot3,
                        (Trace) slot1,
                        (List<MotActivation>) result
                );

                break;
            }

            default: {
                onSuccess1(
                        (MotTripSelectionFragment) owner,
                        (Task<MotQrCodeTrip>) slot1,
                        (Task<List>) slot2,
                        (RecyclerView) slot3,
                        (List) result
                );
                break;
            }
        }
    }

    private void onSuccess0(
            @NonNull MotAccountFragment motFeature,
            @NonNull PaymentAccount account,
            @NonNull LayoutInflater inflater,
            @NonNull Trace trace,
            @Nullable List<MotActivation> activations
    ) {
        // The trace is stopped before any views are built, so the span it measures ends when the
        // activations arrive.
        trace.putAttribute("type", "mot_state_buy_ticket");
        trace.stop();

        final PaymentAccountProfile accountProfile = ProfileCertificateUi.getAccountProfile(account);
        // A missing profile gives a null status, and that null is handed to the formatter as it
        // is.
        final PaymentCertificateStatus status = accountProfile != null ? accountProfile.certificateStatus : null;
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        builder.putString(AnalyticsAttributeKey.TYPE, "mot_state_buy_ticket");
        builder.putString(AnalyticsAttributeKey.STATUS, CertificateStatusFormatter.format(status));
        motFeature.submitEvent(builder.build());

        // Only the first activation gets a row; the rest of the list is used only to count
        // activations in its group.
        if (!ListUtils.isEmpty(activations)) {
            MotActivation motActivation = ListUtils.first(activations);

            ListItemView itemView = (ListItemView) inflater.inflate(R.layout.mot_section_ride_item, motFeature.sectionsLayout, false);
            TransitAgency agency = motActivation.getAgency();
            itemView.setIcon(agency != null ? agency.icon : null);

            itemView.setTitle(motActivation.title);
            final Resources res = motFeature.getResources();
            CharSequence stationTitle;
            // Bus, light rail and Carmelit all show the same permit text; only other transit types
            // look at the station.
            if (motActivation.transitType.equals(MotActivation.ActivationTransitType.BUS)) {
                stationTitle = res.getText(R.string.payment_directions_mot_rides_permit);
            } else {
                if (motActivation.transitType.equals(MotActivation.ActivationTransitType.LIGHT_RAIL) || motActivation.transitType.equals(MotActivation.ActivationTransitType.CARMELIT)) {
                    stationTitle = res.getText(R.string.payment_directions_mot_rides_permit);
                } else {
                    // A stop is used only when stationInfo and its stopRef both exist and the
                    // reference still resolves to a stop.
                    TransitStop stop = motActivation.stationInfo != null && motActivation.stationInfo.stopRef != null ? motActivation.stationInfo.stopRef.get() : null;
                    if (stop == null) {
                        stationTitle = res.getText(R.string.payment_directions_mot_view_end_action);
                    } else {
                        // The count includes the first activation itself, so it is at least 1. For
                        // example, group keys [A, B, A] give 2 for the first row's group A.
                        int activationsCount = 0;
                        for (MotActivation activation : activations) {
                            if (activation.groupKey.equals(motActivation.groupKey)) {
                                activationsCount++;
                            }
                        }
                        // The count both picks the plural form and fills the format argument.
                        stationTitle = res.getQuantityString(R.plurals.mot_section_qr_subtitle_options, activationsCount, activationsCount);
                    }
                }
            }
            itemView.setSubtitle(stationTitle);
            itemView.setOnClickListener(new FeatureActionClickListener(0, motFeature, motActivation));
            // Inserting at index 1 keeps whatever is at index 0 of sectionsLayout on top.
            motFeature.sectionsLayout.addView(itemView, 1);
        }

        // This row needs both the MOT profile status flag and a profile, and the status must then
        // pass isAtLeast(PENDING).
        if (((AppConfiguration) motFeature.appData.getPart("CONFIGURATION")).get(ConfigKeys.MOT_PROFILE_STATUS_ENABLED).booleanValue() && accountProfile != null) {
            final PaymentCertificateStatus statuses = accountProfile.certificateStatus;
            if (statuses.isAtLeast(PaymentCertificateStatus.PENDING)) {
                TextView certificateInfoView = (TextView) inflater.inflate(R.layout.mot_section_profile_severity_status, motFeature.sectionsLayout, false);
                ProfileCertificateUi.bindCertificateStatus(certificateInfoView, statuses);
                certificateInfoView.setOnClickListener(new DashboardActionClickListener(0, motFeature, accountProfile));
                // This view is also inserted at index 1, after the ride row, so it pushes that row
                // down to index 2 and appears above it.
                motFeature.sectionsLayout.addView(certificateInfoView, 1);
            }
        }
    }

    private void onSuccess1(
            @NonNull MotTripSelectionFragment motFeature,
            @NonNull Task<MotQrCodeTrip> predictionTask,
            @NonNull Task<List> tripsTask,
            @NonNull RecyclerView listView,
            @Nullable List ignored
    ) {
        // The error is shown only when both tasks failed, and it carries the trips task's
        // exception, not the prediction's.
        if (!predictionTask.isSuccessful() && !tripsTask.isSuccessful()) {
            motFeature.showError(listView, tripsTask.getException());
        } else {
            // A failed task contributes null, so a single failure still lets the other result
            // render.
            @SuppressWarnings("ConstantConditions") MotQrCodeTrip prediction = predictionTask.isSuccessful() ? predictionTask.getResult() : null;
            @SuppressWarnings("ConstantConditions") List trips = tripsTask.isSuccessful() ? tripsTask.getResult() : null;

            Logger2.log("MotQrCodeTripSelectionFragment", "onTripsReceived: prediction=%s, trips=%s", prediction, trips);

            // No prediction and a null or empty trip list record an impression with count 0 and
            // switch to the empty adapter.
            if (prediction == null && ListUtils.isEmpty(trips)) {
                AnalyticsEvent.AnalyticsEventBuilder builder0 = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                builder0.putString(AnalyticsAttributeKey.TYPE, "mot_trip_selection_impression");
                builder0.putBoolean(AnalyticsAttributeKey.SUCCESS, true);
                builder0.putInt(AnalyticsAttributeKey.COUNT, 0);
                motFeature.submitEvent(builder0.build());
                motFeature.updateTripsCount(0, motFeature.lineGroupId);
                MotTripSelectionFragment.setAdapter(listView, motFeature.emptyAdapter);
            } else {
                // For example, a prediction plus 3 trips gives resultCount 4; a null trip list
                // counts as 0 trips.
                final int predictionCount = prediction != null ? 1 : 0;
                final int tripCount = trips != null ? trips.size() : 0;
                final int resultCount = predictionCount + tripCount;

                AnalyticsEvent.AnalyticsEventBuilder builder0 = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                builder0.putString(AnalyticsAttributeKey.TYPE, "mot_trip_selection_impression");
                builder0.putBoolean(AnalyticsAttributeKey.SUCCESS, true);
                builder0.putInt(AnalyticsAttributeKey.COUNT, resultCount);
                builder0.putServerId(AnalyticsAttributeKey.LINE_GROUP_ID, motFeature.lineGroupId);
                builder0.putServerId(AnalyticsAttributeKey.PREDICTED_LINE_ID, prediction != null ? prediction.line.serverId : null);
                builder0.putOptional(AnalyticsAttributeKey.QR_CODE, motFeature.getQrCodeData().qrCode);
                motFeature.submitEvent(builder0.build());

                motFeature.updateTripsCount(resultCount, motFeature.lineGroupId);

                final MetroContext context = (MetroContext) motFeature.appData.getPart("METRO_CONTEXT");
                final MotTripsAdapterModel adapterModel = motFeature.new TripsAdapterModel(context);

                // Without a line group, up to two titled sections are built, the prediction first,
                // and each is added only when it has content.
                if (motFeature.lineGroupId == null) {
                    List<MotTripsAdapterModel.Section2> sections = new ArrayList<>(2);
                    if (prediction != null) {
                        String sectionName0 = listView.getResources().getString(R.string.payment_mot_activation_this_line);
                        sections.add(new MotTripsAdapterModel.Section2<>(sectionName0, Collections.singletonList(prediction)));
                    }
                    if (!ListUtils.isEmpty(trips)) {
                        String sectionName1 = listView.getResources().getString(R.string.payment_mot_activation_trip_hint);
                        sections.add(new MotTripsAdapterModel.Section2<>(sectionName1, trips));
                    }

                    adapterModel.setSections(sections);
                } else {
                    // With a line group, the prediction is not listed; the trips go into one
                    // section with a null title. This list can be null or empty when only a
                    // prediction was found.
                    List<MotTripsAdapterModel.Section2> sections = Collections.singletonList(new MotTripsAdapterModel.Section2(null, trips));
                    adapterModel.setSections(sections);
                }

                MotTripSelectionFragment.setAdapter(listView, adapterModel);

                final Resources res = listView.getResources();
                // The message is announced only after the new adapter is set, so it comes with the
                // rendered results.
                AccessibilityUtils.announce(listView, res.getString(R.string.payment_mot_activation_trip_message));
            }
        }
    }

    @Override
    public Object then(@NonNull Task task) {
        // kind is not consulted on this path. Returning the task itself hands a successful task on
        // unchanged.
        if (task.isSuccessful()) {
            return task; // the task is successful already, no need to continue.
        } else {
            // the task failed, fall back to the selection task and predict from its result.
            MotTripSelectionTask selectionTask = (MotTripSelectionTask) owner;
            String url = (String) slot1;
            String appUrl = (String) slot2;
            Set fareRules = (Set) slot3;
            Task motQrCodeTripTask = selectionTask.getTask();

            // The replacement task runs MotTripPredictionTask on the computation executor, with
            // the URLs and fare rules, once the selection task succeeds. If the selection task
            // fails, onSuccessTask passes that failure on instead.
            return motQrCodeTripTask.onSuccessTask(
                    CytadexExecutors.COMPUTATION,
                    new MotTripPredictionTask(url, appUrl, fareRules)
            );
        }
    }
}
