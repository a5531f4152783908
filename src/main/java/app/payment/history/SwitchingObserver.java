/*
 * Dispatches LiveData changes to one of eight handlers, chosen by the int type given at
 * construction, so one Observer class serves several screens and view models. Each branch casts
 * target to the class it expects and value to the matching payload type, so a mismatched pair
 * fails with ClassCastException on the first change. The result-carrying branches (3, 4 and the
 * default) check success and a non-null value before using it, and otherwise fall back to an error
 * dialog or a failure adapter. Type 0 reloads transactions, types 5 and 6 forward the value into
 * view model updates, and the others update views directly.
 */
package app.payment.history;

import app.resources.StringIds;

import android.content.UriMatcher;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.util.TaskResult;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.navigation.MultiLegNavActivity;
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel;
import com.cytadex.app.tod.bookingflow.model.TodBookingPickupInformation;
import com.cytadex.app.tod.bookingflow.model.TodZoneShape;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.map.MapFragment;
import com.cytadex.payment.account.deposit.DepositActivity;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.Text;
import com.passportparking.mobile.transit.jta.R;
import com.zendesk.service.ZendeskException;

import java.util.Calendar;
import java.util.List;

import app.help.sections.BookingDetailsFragment;
import app.help.sections.HelpSectionsFragment;
import app.help.sections.ServiceListItem;

import app.settings.TodPickupMapController;

import app.tod.bookingorder.OriginStepFragment;

import help.center.HelpArticle;

import dialog.AlertDialogFactory;

import app.analytics3.AnalyticsEvent;

import app.converters2.OrderStepViewModel;

import app.crash.CrashReporter;

import logging.Logger2;

public final class SwitchingObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 6 have their own cases, and every other value, such as
     * 7, falls through to the origin-step handler in default.
     */
    public final int type;
    /**
     * The object each branch acts on; its runtime class must match the class that the chosen type
     * casts it to.
     */
    public final Object target;

    public SwitchingObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                TransactionsByMonthViewModel transactionsByMonthViewModel = (TransactionsByMonthViewModel)this.target;
                // Each new Calendar value reloads transactions for that date, with false as the
                // second argument.
                transactionsByMonthViewModel.loadTransactions((Calendar)value, false);
                return;
            }
            case 1: {
                final MultiLegNavActivity activity = (MultiLegNavActivity)this.target;
                Boolean showSafeRideBanner = (Boolean)value;

                int i = MultiLegNavActivity.REQUEST_CODE;
                View bannerView = activity.findViewById(R.id.safe_ride_banner);
                // Unboxing the Boolean means a null value throws NullPointerException; 0 and 8 are
                // View.VISIBLE and View.GONE, and the impression event is sent on every true value
                // but never when the banner is hidden.
                if (showSafeRideBanner) {
                    bannerView.setVisibility(0);
                    AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                    builder.addAttribute(AnalyticsAttributeKey.TYPE, "safe_ride_sharing_banner_impression");
                    activity.submitEvent(builder.build());
                    return;
                } else {
                    bannerView.setVisibility(8);
                    return;
                }
            }
            case 2: {
                DepositActivity activity = (DepositActivity)this.target;
                CurrencyAmount amount = (CurrencyAmount)value;
                TextView textView = activity.messageView;
                int i = StringIds.reservation_deposit_message;
                Object[] formatArgs = new Object[]{amount.toString()};
                // The amount's toString() fills the single format argument of the deposit message
                // string.
                textView.setText(activity.getString(i, formatArgs));
                return;
            }
            case 3: {
                final BookingDetailsFragment fragment = (BookingDetailsFragment)this.target;
                final TaskResult result = (TaskResult)value;

                UriMatcher uriMatcher = BookingDetailsFragment.URI_MATCHER;

                // Only a successful result with a non-null article fills the views and calls
                // onArticleLoaded; a failure, or a success with a null value, falls through to the
                // error dialog.
                if (result.success) {
                    HelpArticle helpArticle =  (HelpArticle)result.value;
                    if(helpArticle != null) {
                        fragment.titleView.setText(helpArticle.title);
                        Text.setText(fragment.descriptionView, helpArticle.description);
                        fragment.articleView.setTag(helpArticle);
                        fragment.onArticleLoaded();
                        return;
                    }
                }

                Throwable error = result.error;
                // A ZendeskException supplies its own message; any other error, including a null
                // error when a success carried no article, gets the generic error title string.
                String errorMessage = error instanceof ZendeskException ? error.getMessage() : fragment.getString(R.string.general_error_title);

                final AlertDialogFactory.ConfirmationDialogBuilder b = new AlertDialogFactory.ConfirmationDialogBuilder(fragment.requireContext());
                b.setTag("alert_dialog_fragment_error_tag");
                b.setImage(R.drawable.img_empty_warning, false);
                b.putText(errorMessage, "message");
                b.setCancelable(true);
                b.setPositiveButton(R.string.retry_connect);
                // The dialog is shown on the child fragment manager under the same tag that was
                // set on the builder.
                b.build().show(fragment.getChildFragmentManager(), "alert_dialog_fragment_error_tag");

                return;
            }
            case 4: {
                final HelpSectionsFragment fragment = (HelpSectionsFragment)this.target;
                final TaskResult result = (TaskResult)value;

                int i = HelpSectionsFragment.searchMenuItemId;

                // A failure or a null list swaps in the fragment's failure adapter instead of the
                // service list.
                if (result.success) {
                    List serviceStatuses = (List)result.value;
                    if(serviceStatuses != null) {
                        fragment.recyclerView.u0(new ServiceListItem(serviceStatuses, fragment));
                        return;
                    }
                }

                fragment.recyclerView.u0(fragment.failedLoaderAdapter);

                return;
            }
            case 5: {
                TodBookingOrderViewModel viewModel = (TodBookingOrderViewModel)this.target;

                LocationDescriptor location = (LocationDescriptor)value;

                // The new origin location is passed together with values read from
                // predictionRequest and requestedLocation, so updateOrigin receives all three in
                // one call.
                viewModel.updateOrigin(viewModel.predictionRequest.d(), viewModel.requestedLocation.d(), location);
                return;
            }
            case 6: {
                final OrderStepViewModel viewModel = (OrderStepViewModel)this.target;

                // The new Boolean is combined with the value read from enabledState in a single
                // updateEnabledState call.
                viewModel.updateEnabledState(viewModel.enabledState.d(), (Boolean)value);
                return;
            }
            default: {
                final OriginStepFragment fragment = (OriginStepFragment)this.target;
                final TaskResult pickupInfoRequestResult = (TaskResult)value;

                // A null result is ignored entirely; a failed result, or a success with no pickup
                // information, reaches the request error dialog at the end of this branch.
                if(pickupInfoRequestResult != null) {
                    if(pickupInfoRequestResult.success) {
                        TodBookingPickupInformation pickupInfo = (TodBookingPickupInformation)pickupInfoRequestResult.value;
                        if(pickupInfo != null) {
                            TodPickupMapController map = fragment.getMapController();

                            // getClass() throws NullPointerException when there is no map
                            // controller, stopping before any map change.
                            map.getClass();

                            List<TodZoneShape> zones = pickupInfo.zoneShapes;

                            MapFragment mapFragment = map.mapFragment;
                            // Shapes are cleared first so zones from an earlier result do not stay
                            // on the map; each zone polygon is then drawn with the controller's
                            // path style.
                            mapFragment.clearShapes();

                            for(TodZoneShape zone : zones) {
                                mapFragment.addShape(zone.polygon, map.pathStyle);
                            }

                            map.showLocationMarkers(R.drawable.img_tod_map_pickup_stop_24, pickupInfo.pickupStops);
                            fragment.showInstructions(pickupInfo.instructions);

                            TodBookingOrderViewModel wizardModel = fragment.getViewModel();
                            TaskResult requestedLocation = wizardModel.requestedLocation.d();

                            // A valid location is already selected, keep it
                            if(requestedLocation != null && requestedLocation.success && requestedLocation.value != null) {
                                return;
                            }

                            // Display indicator that this map is for selecting origin location.
                            fragment.getHintView().showHint(R.string.tod_order_map_selection_origin_hint);

                            // The last known location comes from the map fragment found by id in
                            // the fragment manager, not from the controller's map fragment used
                            // above.
                            MapFragment originMapFragment = (MapFragment)fragment.fragmentManager.J1(R.id.map_fragment);
                            Location currentLocation = originMapFragment.getLocationProvider().getLastLocation();
                            // Without a last location, the error is logged and recorded as an
                            // ApplicationBugException and the origin stays unset, while the hint
                            // shown above remains.
                            if (currentLocation == null) {
                                String error = "validateInitialLocation() - Failed to retrieve user location";
                                Logger2.error("TodBookingOrderOriginStepFragment", error);

                                CrashReporter.getInstance().recordException(new ApplicationBugException(error));
                                return;
                            }

                            double currentLatitude = currentLocation.getLatitude();
                            double currentLongitude = currentLocation.getLongitude();
                            String title = originMapFragment.requireContext().getString(R.string.current_location);
                            // The descriptor is coordinate-typed with an external source, titled
                            // with the current-location string, and carries only the converted
                            // latitude and longitude besides that title.
                            LocationDescriptor originDescriptor = new LocationDescriptor(LocationDescriptor.LocationType.COORDINATE, LocationDescriptor.SourceType.EXTERNAL,
                                    null,
                                    null,
                                    title,
                                    null,
                                    LatLonE6.fromCoordinates(currentLatitude, currentLongitude),
                                    null, null, null);

                            wizardModel.usingCurrentLocation.k(true);
                            wizardModel.originLocation.k(originDescriptor);

                            return;
                        }
                    }

                    // The error is cast to Throwable and is null-valued when a success carried no
                    // pickup information and no error was set.
                    fragment.showErrorDialog("request_error_dialog_fragment", (Throwable)pickupInfoRequestResult.error);
                }
                return;
            }
        }
    }
}
