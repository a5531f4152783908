/*
 * Serves as one observer class for several screens: kind picks the branch in onChanged, and target
 * is the screen or view model that receives the update. Each branch casts both target and the
 * emitted value to the types that branch expects, so a mismatched pair throws ClassCastException.
 * Branches update a payment gateway fragment's analytics and visibility, switch a location search
 * list between adapters, forward a cart purchase result, pass new values to deposit or order-step
 * view models together with their other stored values, and redraw pickup and drop-off markers for
 * an on-demand booking map.
 */
package app.clicks;

import android.content.Context;
import android.text.style.StyleSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.c0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseItemAdapter;
import app.adapters.EmptyStateAdapter;
import app.analytics3.AnalyticsEvent;
import app.clicks3.SearchItem;
import app.clicks3.SearchItemStyles;
import app.clicks3.SearchLocationAdapter;
import app.collections3.CollectionConverters;
import app.converters2.OrderStepViewModel;
import app.diagnostics.Reporter;
import app.headers.StickyAdapter;
import app.map.overlay.MapItemCollection;
import app.mapitems.MapMarker;
import app.resources.Drawable2;
import app.resources.StringIds;
import app.resources.ThemeAttributes;
import app.settings.TodPickupMapController;
import app.specialactions.SpecialActionsFactory;
import app.tod.bookingorder.DialogFragmentBase;
import app.util.Preconditions2;
import app.util.TaskResult;
import app.util.TextUtilities;
import app.util.ThemeAttrUtils;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.tod.bookingflow.model.FailureReason;
import com.cytadex.app.tod.bookingflow.model.TodBookingDropOffLocationState;
import com.cytadex.app.tod.bookingflow.model.TodLocation;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.map.MapFragment;
import com.cytadex.payment.account.deposit.DepositViewModel;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.confirmation.options.PaymentOptions;
import com.cytadex.payment.gateway.PaymentGateway;
import com.cytadex.payment.gateway.PaymentGatewayFragment;
import com.cytadex.payment.gateway.PaymentGatewayInfo;
import com.cytadex.payment.gateway.PaymentGatewayInstructions;
import com.cytadex.payment.registration.PaymentRegistrationInstructions;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.search.SearchResults;
import com.cytadex.search.specialactions.SearchLocationSpecialActions;
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.CurrencyAmount;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.List;

public final class ObserverAdapter implements c0_2 {
    /**
     * Values 0 to 4 each have a branch, and any other value runs the drop-off location branch.
     */
    public final int kind;
    /**
     * Must match the class that kind's branch casts to, because it is never checked until
     * onChanged runs.
     */
    public final Object target;

    public ObserverAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int selectedKind = kind;
        Object owner = target;
        switch (selectedKind) {
            case 0:
                {
                    PaymentGatewayFragment fragment = (PaymentGatewayFragment) owner;
                    PaymentGateway gateway = (PaymentGateway) o;
                    PaymentGatewayInstructions instructions = fragment.viewModel.getInstructions();
                    // Stands in for the host's answer when no host is found. TRUE.equals(null) is
                    // false, so with no host the payment method row is hidden.
                    Boolean noHostValue = null;
                    PaymentRegistrationInstructions registrationInstructions;
                    if (instructions != null) {
                        registrationInstructions = instructions.registrationInstructions;
                    } else {
                        registrationInstructions = null;
                    }
                    List options = instructions != null ? instructions.paymentOptions : null;
                    List availableOptions = fragment.viewModel.availableGateways.d();
                    AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.PAYMENT_DATA_UPDATED);
                    // MISSING_STEPS is true exactly when registration instructions exist. A
                    // gateway cannot be bound in that case.
                    builder.putBoolean(AnalyticsAttributeKey.MISSING_STEPS, registrationInstructions != null);
                    builder.putString(AnalyticsAttributeKey.PAYMENT_OPTIONS,
                            CollectionConverters.join(options, null, new ConverterSwitch(0)));
                    builder.putString(AnalyticsAttributeKey.AVAILABLE_PAYMENT_OPTIONS,
                            CollectionConverters.join(availableOptions, null, new MapperSwitch(0)));
                    // The selected id is recorded as absent when the emitted gateway is null.
                    builder.putOptionalString(AnalyticsAttributeKey.SELECTED_ID,
                            gateway != null ? gateway.getType().analyticsName : null);
                    // The analytics event is submitted on every emission, before the gateway is
                    // bound or reset.
                    fragment.submit(builder.build());
                    // Binds only when no registration steps are pending and a gateway was emitted.
                    // Otherwise the gateway is reset and the row's visibility is decided by the
                    // host.
                    if (registrationInstructions == null && gateway != null) {
                        gateway.bind(fragment, fragment.paymentMethodView);
                    } else {
                        fragment.resetGateway();
                        Boolean expected = Boolean.TRUE;
                        Class<PaymentGatewayFragment.PaymentGatewayHost> targetHostClass =
                                PaymentGatewayFragment.PaymentGatewayHost.class;
                        // Searches for the host in order: target fragment, then parent fragment,
                        // then activity. The first one implementing the host interface wins. If
                        // none does, an error is reported and host stays null.
                        Fragment targetFragment = fragment.getTargetFragment();
                        Object host;
                        if (targetHostClass.isInstance(targetFragment)) {
                            host = PaymentGatewayFragment.PaymentGatewayHost.class.cast(targetFragment);
                        } else {
                            Class<PaymentGatewayFragment.PaymentGatewayHost> parentHostClass =
                                    PaymentGatewayFragment.PaymentGatewayHost.class;
                            Fragment parentFragment = fragment.getParentFragment();
                            if (parentHostClass.isInstance(parentFragment)) {
                                host = PaymentGatewayFragment.PaymentGatewayHost.class.cast(parentFragment);
                            } else {
                                Class<PaymentGatewayFragment.PaymentGatewayHost> activityHostClass =
                                        PaymentGatewayFragment.PaymentGatewayHost.class;
                                FragmentActivity activity = fragment.getActivity();
                                if (activityHostClass.isInstance(activity)) {
                                    host = PaymentGatewayFragment.PaymentGatewayHost.class.cast(activity);
                                } else {
                                    Reporter.reportError(fragment.getLogTag(), "Unknown fragment host (%s)",
                                            PaymentGatewayFragment.PaymentGatewayHost.class.getName());
                                    host = null;
                                }
                            }
                        }
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The payment method row
                        // and header are shown together only when the host answers TRUE.
                        if (expected.equals(host != null
                                ? Boolean.valueOf(((PaymentGatewayFragment.PaymentGatewayHost) host).shouldShowPaymentMethod())
                                : noHostValue)) {
                            fragment.paymentMethodView.setIcon(Drawable2.ic_credit_card_24);
                            ListItemView view = fragment.paymentMethodView;
                            // The icon tint is resolved from the colorOnSurface theme attribute
                            // against the view's own context, so it follows that view's theme.
                            view.setIconTint(ThemeAttrUtils.resolve(view.getContext(), ThemeAttributes.colorOnSurface).data);
                            fragment.paymentMethodView.setTitle(StringIds.purchase_ticket_confirmation_payment_method);
                            UiUtils.setViewsVisibility(0, fragment.paymentMethodView, fragment.headerView);
                        } else {
                            UiUtils.setViewsVisibility(8, fragment.paymentMethodView, fragment.headerView);
                        }
                    }
                    return;
                }
            case 1:
                {
                    SearchLocationActivity activity = (SearchLocationActivity) owner;
                    SearchResults.SearchResult result = (SearchResults.SearchResult) o;
                    // The adapter is captured before anything changes, so the later comparisons
                    // avoid re-attaching an adapter that is already shown.
                    RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
                    activity.recyclerView.setTag(result);
                    BaseItemAdapter resultsAdapter = activity.adapter;
                    List<SearchItem> items = result.items;
                    String query = result.query;
                    // The results adapter always receives the new items and showResults always
                    // runs, even when another adapter is attached afterwards.
                    resultsAdapter.setItems(items);
                    activity.showResults(result);
                    // There are three outcomes. A redirect shows the header adapter and hides the
                    // loading view. A non-empty query with no items shows special actions or the
                    // empty state. Anything else shows the results adapter.
                    if (result.redirect != null) {
                        StickyAdapter headerAdapter = activity.headerAdapter;
                        if (adapter != headerAdapter) {
                            activity.recyclerView.u0(headerAdapter);
                        }
                        activity.loadingView.setVisibility(8);
                    } else if (!TextUtilities.isEmpty(query) && result.items.isEmpty()) {
                        // Special actions appear only for autocomplete results while recent
                        // searches are non-empty. A new adapter is built on each such emission,
                        // holding one item with the deep search and choose-on-map actions for the
                        // query.
                        if ("autocomplete".equals(result.source) && !activity.recentSearches.items.isEmpty()) {
                            RecyclerView view = activity.recyclerView;
                            StyleSpan span = SearchItemStyles.BOLD_SPAN;
                            BaseItemAdapter specialActionsAdapter = new SearchLocationAdapter(activity);
                            String[] actions = {"deep_search", "chose_on_map"};
                            specialActionsAdapter.setItems(Collections.singletonList(SpecialActionsFactory.createSpecialActions(
                                    activity, "special_actions", query, new SearchLocationSpecialActions(actions))));
                            view.u0(specialActionsAdapter);
                        } else {
                            EmptyStateAdapter emptyState = activity.emptyState;
                            if (adapter != emptyState) {
                                activity.recyclerView.u0(emptyState);
                            }
                        }
                    } else if (adapter != resultsAdapter) {
                        activity.recyclerView.u0(resultsAdapter);
                    }
                    return;
                }
            case 2:
                // The cart screen handles the task result itself. This branch only forwards the
                // cast values.
                PurchaseCartConfirmationActivity.handleResult((PurchaseCartConfirmationActivity) owner, (TaskResult) o);
                return;
            case 3:
                {
                    DepositViewModel viewModel = (DepositViewModel) owner;
                    // The new method list is passed together with the currently held selection
                    // from paymentMethodLiveData.
                    viewModel.setPaymentMethods((List) o, (PaymentMethod) viewModel.paymentMethodLiveData.d());
                    return;
                }
            case 4:
                {
                    OrderStepViewModel viewModel = (OrderStepViewModel) owner;
                    // The new gateway info is passed together with the options, amount and
                    // currency currently held by the view model.
                    viewModel.updatePaymentInfo((PaymentGatewayInfo) o, (PaymentOptions) viewModel.optionsLiveData.d(),
                            (CurrencyAmount) viewModel.amountLiveData.d(), (String) viewModel.currencyLiveData.d());
                    return;
                }
            default:
                {
                    DialogFragmentBase fragment = (DialogFragmentBase) owner;
                    TodBookingDropOffLocationState state = (TodBookingDropOffLocationState) o;
                    // The destination hint is shown whenever the view model holds no drop-off
                    // location, even if the emitted state is null, because this check comes before
                    // the null test.
                    if (fragment.getViewModel().dropOffLocation.d() == null) {
                        fragment.getToaster().showMessage(R.string.tod_order_map_selection_destination_hint);
                    }
                    if (state != null) {
                        FailureReason failureReason = state.failureReason;
                        LocationDescriptor destination = state.destination;
                        TodPickupMapController mapController = fragment.getMapController();
                        MapFragment mapFragment = mapController.mapFragment;
                        // The map is re-centred on its current camera position before markers are
                        // cleared.
                        mapFragment.centerOn(mapFragment.mapController.getCameraPosition());
                        MapItemCollection<MapMarker> markers = mapFragment.mapController.getMarkers();
                        // The main-thread check comes before touching markers. Markers are cleared
                        // only when the map is ready, so on a map that is not ready the new
                        // markers are added without clearing the old ones first.
                        Preconditions2.checkMainThread(1);
                        if (mapFragment.isMapReady()) {
                            markers.clear();
                        }
                        TodLocation pickupLocation = state.pickupLocation;
                        // The pickup marker icon depends on whether the pickup location has a
                        // snapshotId.
                        mapController.addLocationMarker(pickupLocation.location,
                                pickupLocation.snapshotId != null ? R.drawable.wdg_tod_img_pickup_location_24
                                : R.drawable.img_tod_map_trip_start_24, true);
                        // A destination gets its end marker and route only when the failure reason
                        // is not OUT_OF_AREA. The map-ready task is queued for any non-null
                        // destination.
                        if (destination != null) {
                            if (!FailureReason.OUT_OF_AREA.equals(failureReason)) {
                                mapController.addLocationMarker(destination, R.drawable.img_tod_map_trip_end_24, true);
                                mapController.drawRoute(pickupLocation.location.getLatLon(), destination.getLatLon(),
                                        mapController.markerRingStyle);
                            }
                            mapController.runWhenMapReady(
                                    new androidx.compose.ui.contentcapture.b_2(13, mapController, destination));
                        }
                        Context context = fragment.destinationView.getContext();
                        fragment.destinationView.setText(destination != null ? destination.getTitle()
                                : context.getString(R.string.tod_order_map_selection_destination_placeholder));
                        // Confirmation is enabled only when the failure reason is NONE. A null
                        // reason also disables it, because NONE.equals(null) is false.
                        fragment.confirmButton.setEnabled(FailureReason.NONE.equals(failureReason));
                        if (destination != null) {
                            // Failure handling runs only once a destination exists, so a
                            // pickup-only state never triggers it.
                            fragment.handleFailure(failureReason);
                        }
                    }
                    return;
                }
        }
    }
}
