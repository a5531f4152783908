/*
 * Routes many unrelated asynchronous callbacks through one class. Each instance pairs a target
 * object with an int kind, and every interface method casts the target, and often its argument, to
 * the types that method expects. Methods that serve several uses switch on kind and send any
 * unlisted value to their default branch, while the other methods ignore kind. The callbacks
 * update views and view models, filter collections, convert protocol unions into ticketing models
 * and turn wallet lookups into tasks. The caller must pair each kind with a target of the matching
 * type and register the instance under the matching interface, or the cast fails with
 * ClassCastException.
 */
package cart;

import android.app.Activity;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.d0_2;
import androidx.camera.view.PreviewView;
import androidx.compose.foundation.lazy.l0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.analytics3.AnalyticsEvent;

import callbacks.CallbackRegistry;

import com.appsflyer.internal.o_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.common.refresh.RefreshSavedDataJob;
import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.itinerary.nogroup.ItineraryNoGroupActivity;
import com.cytadex.app.linedetail.ui.LineDetailFragment;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.model.MotActivationStationInfo;
import com.cytadex.app.mot.qr.MotQrCodeFragment;
import com.cytadex.app.selvoro.BaseSectionAdapter;
import com.cytadex.app.selvoro.StopLinesAdapter;
import com.cytadex.app.useraccount.manager.favorites.Favorite;
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.data.favorites.linegroup.FavoriteLineGroup2;
import com.cytadex.database.DbEntityRef;
import com.cytadex.map.walking.MapWalkingDirectionsActivity;
import com.cytadex.metroentities.MetroEntityHelper;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.deposit.DepositInstructions;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountProfile;
import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.account.profile.PaymentAccountEditProfileActivity;
import com.cytadex.ticketing.purchase.fare.TicketFare;
import com.cytadex.ticketing.purchase.itinerary.TicketItineraryLegMissingFare;
import com.cytadex.ticketing.purchase.itinerary.TicketItineraryLegPurchasableFare;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.wallet.HistoryWallet;
import com.cytadex.ticketing.wallet.ValidationWallet;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.time.Time;
import com.cytadex.view.ScheduleView;
import com.cytadex.view.TransitLineListItemView;
import com.cytadex.view.cc.CompositeAdapter;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingItineraryFare;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingItineraryLegFare;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingItineraryMissingFare;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToLineAlternative;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToLineLeg;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToMultiLineLeg;

import conditions.Condition;

import deferred.DeferredProvider;

import fares.FareEntry;

import favorites.FavoriteLinesSection;

import functions.Mapper;

import futures.Provider;

import geo.GeoResponse;

import geocoding.GeocodingResult;

import handlers.PlaceholderHandler;
import handlers.ProviderHandler;

import listeners.StateListener;

import logging.Logger;

import observers.ObservableState;

import app.converters2.OrderStepViewModel;

import pending.PendingOperation;

import pickers.LocationPickerController;

import ticketing.TicketingProtocol;

import providers.TaskSupplier;
import providers.ValueProvider;

import requests.RequestContext;

import screens.TaskFragment;

import search.LocationSearch;

import state.ItemState;

import utils.CollectionUtils;
import app.collections3.Converter;
import utils.FilterUtils;
import utils.ItemVisitor;
import utils.ListUtils;
import utils.Predicate;

import validation.ValidationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;

public final class TaskDispatcher implements OnSuccessListener, OnFailureListener, Continuation, SuccessContinuation,
        Predicate, Condition, ProviderHandler, ItemVisitor, OnCompleteListener, Provider, CallbackRegistry.Callback,
        Mapper, CallbackToFutureAdapter.Resolver, Job, Converter, ScheduleView.OnScheduleChangedListener
{
    /** Selects which behaviour the shared callback methods run for {@link #target}. */
    public final int kind;
    /**
     * The object every callback acts on. Its runtime type must match the cast made by the method
     * and kind that the instance is used for.
     */
    public final Object target;

    /**
     * Neither argument is checked, so a mismatched target only shows up as a ClassCastException
     * when a callback fires.
     */
    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handle(ValueProvider provider) {
        // Locks on the DeferredProvider itself, so the placeholder check, the queueing and the
        // hand-off to the current handler happen as one step for any code that synchronizes on the
        // same object.
        DeferredProvider deferredProvider = (DeferredProvider) target;
        synchronized (deferredProvider) {
            // Providers are also queued while the placeholder handler is still set
            if (deferredProvider.handler instanceof PlaceholderHandler) {
                deferredProvider.pendingProviders.add(provider);
            }
            // The handler is read inside the lock, so each provider goes to whichever handler is
            // set at that moment, whether or not it was also queued.
            deferredProvider.handler.handle(provider);
        }
    }

    @Override
    public ListenableFuture apply(Object o) throws InterruptedException, ExecutionException {
        // Blocks on future.get(), so this must run where blocking is allowed. Interruption and
        // failure of that future propagate as the declared exceptions, and the argument o is
        // ignored.
        ListenableFuture future = (ListenableFuture) target;
        return ((PendingOperation) future.get()).getResult();
    }

    @Override
    public void onScheduleChanged(ScheduleView.Schedule schedule) {
        ((TransitLineListItemView) target).setScheduleTimes(schedule.times);
    }

    @Override
    public Object convert(Object o) {
        // Kind 12 turns a wait-to-line alternative into a single-line leg, and any other kind
        // decodes a ticketing fare union.
        switch (kind) {
            case 12: {
                MVWaitToMultiLineLeg multiLineLeg = (MVWaitToMultiLineLeg) target;
                MVWaitToLineAlternative alternative = (MVWaitToLineAlternative) o;
                // Time, line, future departures and the on-vehicle flag come from the alternative,
                // while the stops and metro id come from the multi-line leg that all its
                // alternatives share.
                MVWaitToLineLeg leg = new MVWaitToLineLeg(alternative.time, alternative.waitToLineId,
                        multiLineLeg.waitAtStopId, multiLineLeg.departOnStopId, alternative.futureDepartureTimes,
                        alternative.waitOnVehicle, multiLineLeg.metroId);
                // The service alert is copied only when the alternative has one set, otherwise the
                // new leg keeps its own default.
                if (alternative.isSetServiceAlert()) {
                    leg.serviceAlert = alternative.serviceAlert;
                }
                return leg;
            }
            default: {
                // For fare conversion the target must be the RequestContext handed to
                // TicketingProtocol.toTicketFare.
                RequestContext context = (RequestContext) target;
                MVTicketingItineraryFare fare = (MVTicketingItineraryFare) o;
                if (fare.isSetFare()) {
                    // isSetFare alone is backed by a check of the union's set field. A mismatch
                    // throws a RuntimeException whose message names the field that is actually
                    // set, taken from getFieldDesc.
                    if (fare.getSetField() != MVTicketingItineraryFare._Fields.FARE) {
                        throw new RuntimeException("Cannot get field 'fare' because union is currently set to "
                                .concat(MVTicketingItineraryFare.getFieldDesc((MVTicketingItineraryFare._Fields) fare.getSetField()).a));
                    }
                    MVTicketingItineraryLegFare legFare = (MVTicketingItineraryLegFare) fare.getFieldValue();
                    TicketFare ticketFare = TicketingProtocol.toTicketFare(context, legFare.fare);
                    TicketItineraryLegPurchasableFare.Type fareType;
                    // Only PURCHASABLE and INCLUDED are mapped. Any other protocol type fails with
                    // IllegalStateException instead of producing a fare with a guessed type.
                    switch (legFare.type) {
                        case PURCHASABLE:
                            fareType = TicketItineraryLegPurchasableFare.Type.PURCHASABLE;
                            break;
                        case INCLUDED:
                            fareType = TicketItineraryLegPurchasableFare.Type.INCLUDED;
                            break;
                        default:
                            throw new IllegalStateException("Unknown purchasable fare type");
                    }
                    return new TicketItineraryLegPurchasableFare(ticketFare, fareType);
                }
                // Reached when isSetFare() is false. For example, a union set to MISSING_FARE
                // falls through to the branch below and keeps only its name, while a union with
                // neither field set fails here with the whole union in the message.
                if (!fare.isSetMissingFare()) {
                    throw new IllegalStateException("Unknown leg fare: " + fare);
                }
                if (fare.getSetField() != MVTicketingItineraryFare._Fields.MISSING_FARE) {
                    throw new RuntimeException("Cannot get field 'missingFare' because union is currently set to "
                            .concat(MVTicketingItineraryFare.getFieldDesc((MVTicketingItineraryFare._Fields) fare.getSetField()).a));
                }
                String fareName = ((MVTicketingItineraryMissingFare) fare.getFieldValue()).fareName;
                return new TicketItineraryLegMissingFare(fareName);
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The target must be a Camera2CameraImpl, and the check itself is submitted to run there
        // with the completer.
        Camera2CameraImpl camera = (Camera2CameraImpl) target;
        try {
            camera.c.execute(new o_2(9, camera, completer));
        } catch (RejectedExecutionException e) {
            completer.d(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
        }
        // Per CallbackToFutureAdapter.Resolver, the returned object serves as the future's debug
        // tag.
        return "isMeteringRepeatingAttached";
    }

    @Override
    public JobResult execute() {
        return AndroidTalroVoSdk.c((RefreshSavedDataJob) target);
    }

    @Override
    public boolean isMet() {
        // Read at each call, so the condition reflects the activity's ready flag at that moment.
        return ((CytadexActivity) target).ready;
    }

    @Override
    public boolean invoke(Object o) {
        // Kind 8 notifies a StateListener with the item's current value and returns true. Any
        // other kind passes the time to a TimeListener and returns false.
        switch (kind) {
            case 8: {
                ItemState itemState = (ItemState) target;
                ((StateListener) o).onStateChanged(itemState.value);
                return true;
            }
            default: {
                Time time = (Time) target;
                ((LineDetailFragment.TimeListener) o).onTimeSelected(time);
                return false;
            }
        }
    }

    @Override
    public boolean accept(Object o) {
        // Kind 5 keeps line refs whose server id is in the adapter's state, kind 7 keeps lines
        // whose group the stop knows, and any other kind filters favorite line groups.
        switch (kind) {
            case 5: {
                BaseSectionAdapter adapter = (StopLinesAdapter) target;
                DbEntityRef ref = (DbEntityRef) o;
                return adapter.state.lineIds.contains(ref.getServerId());
            }
            case 7:
                // A line is accepted when the stop finds a group for the line's lineGroupRef.
                return ((TransitStop) target).findLineGroup(((TransitLine) o).lineGroupRef) != null;
            default: {
                FavoriteLinesSection.Filter filter = (FavoriteLinesSection.Filter) target;
                Favorite favorite = (FavoriteLineGroup) o;
                // With null groups the loop is skipped and every favorite is accepted.
                Iterable groups = filter.state.groups;
                // Accepts only favorites that are not among the known line groups
                if (groups != null) {
                    for (Object group : groups) {
                        FavoriteLineGroup2 lineGroup = (FavoriteLineGroup2) group;
                        // The favorite's numeric server id is compared as a decimal string with
                        // the group's string id. For example, id 42 becomes "42", matches a group
                        // whose id is "42", and the favorite is rejected.
                        if (Integer.toString(((ServerId) favorite.value).id).equals(lineGroup.lineGroup.id)) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kind 13 notifies the fragment whether the task succeeded or failed, and any other kind
        // restores the location picker after geocoding.
        switch (kind) {
            case 13:
                ((TaskFragment) target).onTaskCompleted();
                return;
            default: {
                LocationPickerController controller = (LocationPickerController) target;
                LocationDescriptor location;
                // The location defaults to the one stored in the view's tag. With status 2 and a
                // non-null resolved descriptor, the resolved one is used, placed at the original's
                // coordinates. Any other status, a null resolved descriptor or a failed task keeps
                // the tag's location.
                if (task.isSuccessful()) {
                    GeocodingResult result = (GeocodingResult) task.getResult();
                    location = (LocationDescriptor) controller.locationView.getTag();
                    if (result.status == 2) {
                        LocationDescriptor resolved = result.resolved;
                        if (resolved != null) {
                            resolved.setLocation(result.original.getLocation());
                            location = resolved;
                        }
                    }
                } else {
                    location = (LocationDescriptor) controller.locationView.getTag();
                }
                // 4 is View.INVISIBLE. The view is updated and all three buttons are re-enabled on
                // every outcome, so a failure re-shows the same location.
                controller.progressView.setVisibility(4);
                controller.locationView.setTag(location);
                controller.locationView.setTitle(location.title);
                controller.locationView.setSubtitleItems(location.subtitle);
                controller.firstButton.setEnabled(true);
                controller.secondButton.setEnabled(true);
                controller.thirdButton.setEnabled(true);
                return;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        Activity activity = (ItineraryNoGroupActivity) target;
        // Any failure closes the itinerary activity, and the exception is not inspected.
        activity.finish();
    }

    @Override
    public void onSuccess(Object o) {
        // Each case below casts the result to the type its target consumes, and any kind not
        // listed sets a payment account profile.
        switch (kind) {
            case 0: {
                CartViewModel viewModel = (CartViewModel) target;
                FareEntry entry = (FareEntry) o;
                // Entries without a fare are dropped. An entry whose key is already present
                // replaces the earlier one.
                if (entry.fare != null) {
                    viewModel.entries.put(entry.key, entry);
                }
                return;
            }
            case 2: {
                MotQrCodeFragment fragment = (MotQrCodeFragment) target;
                List list = (List) o;
                Activity activity = fragment.hostActivity;
                // With no host activity the result is dropped and nothing else is touched.
                if (activity == null) {
                    return;
                }
                // An empty activation list closes the host activity instead of showing codes.
                if (CollectionUtils.isEmpty(list)) {
                    activity.finish();
                    return;
                }
                fragment.activations = list;
                MotActivationStationInfo stationInfo = ((MotActivation) CollectionUtils.getFirst(list)).stationInfo;
                DbEntityRef<TransitStop> stopRef;
                TransitStop stop;
                // The station name is taken only when both the first activation's station info and
                // its stop ref exist, otherwise a null name is set.
                if (stationInfo != null && (stopRef = stationInfo.stopRef) != null) {
                    stop = stopRef.get();
                } else {
                    stop = null;
                }
                fragment.qrCodesView.setStationName(stop != null ? stop.name : null);
                ArrayList qrCodes = ListUtils.map(list, null, new CompositeAdapter(14));
                fragment.qrCodesView.setQrCodes(qrCodes);
                // 0 is View.VISIBLE and 8 is View.GONE, so ride details show only for exactly one
                // activation. With two activations, for example, the view gets 8.
                fragment.viewById(R.id.ride_details_view).setVisibility(list.size() != 1 ? 8 : 0);
                MotActivation activation = (MotActivation) CollectionUtils.getFirst(list);
                // The impression event takes its id and agency from the first activation and
                // counts all activations in the list.
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                builder.setString(AnalyticsAttributeKey.TYPE, "mot_activation_qr_viewer_station_exit_impression");
                builder.setServerId(AnalyticsAttributeKey.ID, activation.id);
                builder.setInt(AnalyticsAttributeKey.COUNT, list.size());
                DbEntityRef<TransitAgency> agencyRef = activation.agencyRef;
                builder.setServerId(AnalyticsAttributeKey.AGENCY_ID, agencyRef != null ? agencyRef.getServerId() : null);
                builder.setOptionalString(AnalyticsAttributeKey.AGENCY_NAME, activation.getAgencyName());
                fragment.submitEvent(builder.build());
                return;
            }
            case 6: {
                MapWalkingDirectionsActivity activity = (MapWalkingDirectionsActivity) target;
                GeocodingResult result = (GeocodingResult) o;
                LocationDescriptor resolved = result.resolved;
                // Prefers the resolved location and falls back to the original when geocoding
                // resolved nothing.
                activity.location = resolved == null ? result.original : resolved;
                return;
            }
            case 10: {
                ObservableState state = (ObservableState) target;
                Boolean ready = (Boolean) o;
                // Boolean.TRUE.equals also covers a null result, so only an explicit true notifies
                // the listeners.
                if (Boolean.TRUE.equals(ready)) {
                    for (ObservableState.Listener listener : (ArrayList<ObservableState.Listener>) state.listeners) {
                        listener.onStateReady(state);
                    }
                }
                return;
            }
            case 16: {
                OrderStepViewModel viewModel = (OrderStepViewModel) target;
                List list = (List) o;
                StringBuilder builder = new StringBuilder("updatePaymentGateways: Found ");
                // The list's size, or 0 for a null list, goes into the logged message.
                Logger.log("PaymentConfirmationViewModel",
                        MetroEntityHelper.concat(list != null ? list.size() : 0, " available gateways", builder));
                viewModel.gateways.j(list);
                return;
            }
            case 17:
                ((l0_2) target).invoke(o);
                return;
            default: {
                // Any unlisted kind lands here, so the target must be the edit-profile activity
                // and the result a profile.
                PaymentAccountEditProfileActivity activity = (PaymentAccountEditProfileActivity) target;
                activity.setProfile((PaymentAccountProfile) o);
                return;
            }
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        // Kind 3 narrows an account's payment methods, and any other kind ignores the finished
        // task and starts the next one from the supplier.
        switch (kind) {
            case 3: {
                DepositInstructions instructions = (DepositInstructions) target;
                // A failed task and a null account both yield an empty list, so the failure is not
                // propagated down the chain.
                PaymentAccount account = task.isSuccessful() ? (PaymentAccount) task.getResult() : null;
                if (account == null) {
                    return Collections.EMPTY_LIST;
                }
                List<PaymentMethodId> paymentMethodIds = instructions.paymentMethodIds;
                // Otherwise the account's payment methods are filtered by FilterUtils with an
                // object built from the instructions' payment method ids.
                return FilterUtils.filter(account.paymentMethods, new d0_2(paymentMethodIds, 24));
            }
            default:
                // The returned task becomes the next link of the chain, so its own success or
                // failure is what follows.
                return (Task) ((TaskSupplier) target).call();
        }
    }

    @Override
    public Object map(Object o) {
        androidx.camera.view.a_2 observer = (androidx.camera.view.a_2) target;
        observer.b(PreviewView.StreamState.STREAMING);
        return null;
    }

    @Override
    public Task then(Object o) {
        // Kind 4 wraps a reverse-geocoding answer, kind 18 finds a history ticket, and any other
        // kind finds a provider's validation info.
        switch (kind) {
            case 4: {
                LatLonE6 latLon = (LatLonE6) target;
                GeoResponse response = (GeoResponse) o;
                // A null response still succeeds, with a null place next to the searched
                // coordinates.
                return Tasks.forResult(new LocationSearch.Result(latLon, response != null ? response.place : null));
            }
            case 18: {
                TicketId ticketId = (TicketId) target;
                Iterable tickets = ((HistoryWallet) o).tickets;
                Ticket ticket = null;
                if (tickets != null) {
                    for (Object item : tickets) {
                        // Takes the first ticket whose id equals the target. With null tickets or
                        // no match, the chain fails with ApplicationBugException instead of
                        // carrying a null ticket.
                        if (ticketId.equals(((Ticket) item).id)) {
                            ticket = (Ticket) item;
                            break;
                        }
                    }
                }
                return ticket != null ? Tasks.forResult(ticket)
                        : Tasks.forException(new ApplicationBugException("Couldn't find history user wallet ticket with id: "
                        + ticketId));
            }
            default: {
                ServerId providerId = (ServerId) target;
                Iterable validationInfos = ((ValidationWallet) o).validationInfos;
                ValidationInfo validationInfo = null;
                if (validationInfos != null) {
                    for (Object item : validationInfos) {
                        ValidationInfo info = (ValidationInfo) item;
                        // Takes the first validation info whose provider id equals the target.
                        // Null infos or no match fail the chain with ApplicationBugException.
                        if (providerId.equals(info.providerId)) {
                            validationInfo = info;
                            break;
                        }
                    }
                }
                return validationInfo != null ? Tasks.forResult(validationInfo)
                        : Tasks.forException(new ApplicationBugException("Couldn't find validation info of provider with id: "
                        + providerId));
            }
        }
    }
}
