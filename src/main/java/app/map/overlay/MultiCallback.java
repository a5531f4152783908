/*
 * Implements one Callback whose behaviour is chosen by an integer kind. The target and the
 * incoming value are cast to the types that kind expects. Kind 0 reapplies the map location and
 * kind 1 refreshes the location-services section. Kind 2 submits a fare selection and kind 3
 * reloads a payment URL after tokenization succeeds. Kind 4 decides how the notify-driver flow
 * continues, and any other kind opens a support URL. A kind paired with the wrong target or value
 * type fails with ClassCastException.
 */
package app.map.overlay;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.actions.notifydriver.NotifyDriverLineSelectionActivity;
import com.cytadex.app.home.dashboard.LocationServicesStateSection;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.utils.Callback;
import com.cytadex.map.MapFragment;
import com.cytadex.payment.account.profile.PaymentAccountEditProfileActivity;
import com.cytadex.payment.clearance.tokenization.TokenizeStatus;
import com.cytadex.ticketing.purchase.PurchaseStep;
import com.cytadex.ticketing.purchase.fare.SuggestedTicketFare;
import com.cytadex.ticketing.purchase.fare.SuggestedTicketFareSelectionFragment;
import com.cytadex.ticketing.purchase.fare.SuggestedTicketFareSelectionStep;
import com.cytadex.ticketing.purchase.fare.SuggestedTicketFareSelectionStepResult;
import com.cytadex.transit.TransitStop;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent;
import app.collections3.CollectionFilters;
import app.collections3.CollectionUtils2;
import dialog.AlertDialogFactory;
import app.errors.FailureListenerDispatcher;
import app.notifydriver.NotifyDriverFragment;
import app.payment.PaymentTokenFragment;
import app.predicates.PredicateDispatcher;
import app.purchase.BaseSelectionFragment;
import app.stops.StopDistanceComparators;
import app.tasks.SuccessListenerDispatcher;
import app.util.ActivityLauncher;
import app.util.TaskResult;
import com.cytadex.extension.AnalyticsBridgeKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class MultiCallback implements Callback {

    public final Object target;

    public final int kind;

    public MultiCallback(@NonNull final Object target, final int kind) {

        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void invoke(@NonNull final Object value) {
        switch (kind) {
            case 0: {
                MapFragment fragment = (MapFragment) target;
                // Resolves a location from the fragment's current locationState and applies it to
                // the map.
                fragment.applyMapLocation(fragment.resolveMapLocation(fragment.locationState));
                break;
            }
            case 1: {
                LocationServicesStateSection section = (LocationServicesStateSection) target;
                section.refresh();
                break;
            }
            case 2: {
                BaseSelectionFragment fragment = (SuggestedTicketFareSelectionFragment) target;
                SuggestedTicketFare fare = (SuggestedTicketFare) value;
                PurchaseStep step = (SuggestedTicketFareSelectionStep) fragment.step;
                // The result pairs the chosen fare with the id of the fragment's current step.
                fragment.submitResult(new SuggestedTicketFareSelectionStepResult(step.id, fare));
                break;
            }
            case 3: {
                PaymentTokenFragment fragment = (PaymentTokenFragment) target;
                TokenizeStatus status = (TokenizeStatus) value;
                // Does nothing if the fragment is detached or the status is not SUCCESS, so
                // requireActivity below is reached only while the fragment is added.
                if (fragment.isAdded() && status == TokenizeStatus.SUCCESS) {
                    // The success listener runs on the computation executor. The failure listener
                    // is bound to the activity, so the Tasks API removes it when that activity
                    // stops.
                    fragment.loadUri(Uri.parse(fragment.args.url))
                            .addOnSuccessListener(CytadexExecutors.COMPUTATION, new SuccessListenerDispatcher(fragment, 16))
                            .addOnFailureListener(fragment.requireActivity(), new FailureListenerDispatcher(fragment, 3));
                }
                break;
            }
            case 4: {
                NotifyDriverFragment fragment = (NotifyDriverFragment) target;
                TaskResult result = (TaskResult) value;
                // Progress is hidden first, so it goes away even when the result failed or no
                // location could be derived.
                fragment.hideProgress();
                if (result.success) {
                    LatLonE6 location = LatLonE6.fromLocation((Location) result.result);
                    if (location != null) {
                        NotifyDriverFragment.StopsAndLines data = fragment.getStopsAndLines();
                        Collection lines = data.lines;
                        Collection<TransitStop> stops = data.stops;
                        // Collections.min throws on an empty collection, so both collections must
                        // be non-empty before the nearest stop is chosen.
                        if (!stops.isEmpty() && !lines.isEmpty()) {
                            TransitStop stop = Collections.min(stops, StopDistanceComparators.byDistanceFrom(location));
                            // Example: if the nearest stop is 40 away, line selection opens. If it
                            // is 150 away, the not-in-range dialog is shown instead.
                            if (location.distanceTo(stop) > 100.0F) {
                                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                                builder.put(AnalyticsAttributeKey.TYPE, "notify_driver_not_in_range_dialog_show");
                                AnalyticsBridgeKt.submit(fragment, builder.build());
                                AlertDialogFactory.Builder dialogBuilder = new AlertDialogFactory.Builder(fragment.requireContext());
                                // The same tag is passed to show below.
                                dialogBuilder.setTag("notify_driver_not_in_station_dialog_fragment_tag");
                                dialogBuilder.setImage(R.drawable.img_cancel_warning, false);
                                dialogBuilder.setTitle(R.string.accessibility_notify_driver_location_error_title);
                                dialogBuilder.setPositiveButton(R.string.got_it);
                                dialogBuilder.build().show(fragment.getChildFragmentManager(),
                                        "notify_driver_not_in_station_dialog_fragment_tag");
                            } else {
                                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                                builder.put(AnalyticsAttributeKey.TYPE, "notify_driver_line_selection_bottom_dialog");
                                AnalyticsBridgeKt.submit(fragment, builder.build());
                                // Only the lines that pass the predicate bound to the chosen stop
                                // are sent to the selection activity, together with the stop.
                                ArrayList stopLines = CollectionFilters.filter(lines, new PredicateDispatcher(stop, 7));
                                Context context = fragment.requireContext();
                                Intent intent = new Intent(context, NotifyDriverLineSelectionActivity.class);
                                intent.putExtra("stop", stop);
                                intent.putParcelableArrayListExtra("lines", CollectionUtils2.asArrayList(stopLines));
                                fragment.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            }
            default: {
                CytadexActivity activity = (PaymentAccountEditProfileActivity) target;
                String url = (String) value;
                // The value must be a URL string; the click is reported before a view intent for
                // that URL is launched.
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.put(AnalyticsAttributeKey.TYPE, "payment_account_edit_profile_support_clicked");
                activity.sendAnalyticsEvent(builder.build());
                ActivityLauncher.start(activity, ActivityLauncher.createViewIntent(Uri.parse(url)));
                break;
            }
        }
    }

}
