/*
 * Bundles three captured objects and an integer kind into one object that can act as several
 * callback types: Task success and completion listeners, continuations, a predicate and a throwing
 * function. Each interface method casts first, second and third to the types its job needs, then
 * does that job. onSuccess and then(Object) each carry several jobs and choose one by kind. The
 * creator must therefore pair each kind with objects of matching types, or the cast fails with
 * ClassCastException when the callback fires.
 */
package payment.postpurchase;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.clicks3.SearchSection;
import app.collections3.CollectionUtils2;
import app.collections3.ThrowingFunction;
import app.core.MetroContext;
import app.fentetix.ui.MapImageProvider;
import app.mot.qr.MotCreateQrCodeFragment;
import app.mot.qr.MotQrCodeFragment;
import app.mot.qr.MotTrainQrCodeFragment;
import app.payment.EnumConverters;
import app.payment.deposit.CompleteDepositRequest;
import app.payment.deposit.CompleteDepositResult;
import app.resources.StringIds;
import app.resources7.CrashReporter;
import app.ticketing.cart.CartContentRequest;
import app.util.Preconditions2;
import app.util.Predicate;
import app.wallet.config.TicketingConfiguration;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.cytadex.CytadexActivity;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.actions.ActionClickListener;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.model.MotActivationStationInfo;
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity;
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel;
import com.cytadex.app.tod.bookingflow.model.FailureReason;
import com.cytadex.app.tod.bookingflow.model.TodBookingDropOffLocationState;
import com.cytadex.app.tod.bookingflow.model.TodLocation;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.map.MarkerZoomStyle;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.deposit.DepositInstructions;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.clearance.ClearanceProviderPaymentInstructions;
import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.clearance.PaymentMethodToken;
import com.cytadex.payment.registration.steps.cc.WebInstruction;
import com.cytadex.request.RequestContext;
import com.cytadex.search.SearchLocationProvider;
import com.cytadex.ticketing.zalririx.journey.PaymentContextClickListener;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitStop;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.payments.MVCompleteDepositRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodId;
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToLineLeg;

import config.AppConfiguration;

import app.adapters2.ServiceLocator2;

import installations.InstallationAuthToken;

import log.Logger2;

import paymentflow.ExternalPaymentFlow;

import scheduling.EventScheduler;

import sync.ProviderHost;

import transport.MetroEntityHelper;
import transport.Request2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;

public final class TaskCallbackAdapter implements Predicate, SuccessContinuation, Continuation, OnSuccessListener, ProviderHost.ProviderListener, ThrowingFunction, OnCompleteListener {
    /**
     * Chooses the branch in onSuccess and then(Object); the other methods ignore it, and a value
     * matching no case takes the default branch.
     */
    public final int kind;
    /**
     * Captured arguments whose types depend on the method and kind in use.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskCallbackAdapter(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public Object convert(Object obj) {
        // Adapts ItineraryProtocol.convertWaitToLineLeg to a one-argument function. Context,
        // configuration and entity index are fixed at construction, and the incoming object must
        // be an MVWaitToLineLeg.
        MetroContext metroContext = (MetroContext) this.first;
        AppConfiguration appConfiguration = (AppConfiguration) this.second;
        MetroEntityIndex metroEntityIndex = (MetroEntityIndex) this.third;
        return ItineraryProtocol.convertWaitToLineLeg(metroContext, appConfiguration, (MVWaitToLineLeg) obj, metroEntityIndex);
    }

    @Override
    public Object execute() {
        EventScheduler eventScheduler = (EventScheduler) this.first;
        Request2 request2 = (Request2) this.second;
        MetroEntityHelper metroEntityHelper = (MetroEntityHelper) this.third;
        // The request is persisted before it is scheduled, so a stored copy exists before the
        // scheduler can act on it; null is returned because only the side effects matter.
        eventScheduler.store.persist(request2, metroEntityHelper);
        eventScheduler.scheduler.schedule(request2, 1);
        return null;
    }

    @Override
    public boolean invoke(Object obj) {
        PostPurchaseWebStepFragment postPurchaseWebStepFragment = (PostPurchaseWebStepFragment) this.first;
        String str = (String) this.second;
        String str2 = (String) this.third;
        ((PostPurchaseWebStepFragment.ResultListener) obj).onPostPurchaseResult(postPurchaseWebStepFragment.responseId, str, str2);
        postPurchaseWebStepFragment.dismissAllowingStateLoss();
        return true;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        TodBookingOrderViewModel todBookingOrderViewModel = (TodBookingOrderViewModel) this.first;
        TodLocation todLocation = (TodLocation) this.second;
        LocationDescriptor locationDescriptor = (LocationDescriptor) this.third;
        FailureReason failureReason;
        // A failed task is treated as FailureReason.NONE, so an error produces the same state as a
        // successful result of NONE.
        if (task.isSuccessful()) {
            failureReason = (FailureReason) task.getResult();
        } else {
            failureReason = FailureReason.NONE;
        }
        TodBookingDropOffLocationState todBookingDropOffLocationState = new TodBookingDropOffLocationState(failureReason, todLocation, locationDescriptor);
        // The loading flag is cleared before the new drop-off state is set.
        todBookingOrderViewModel.loadingLiveData.k(Boolean.FALSE);
        todBookingOrderViewModel.dropOffLocationStateLiveData.k(todBookingDropOffLocationState);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // kind 3 builds the QR screen for the first activation, kind 4 fills in the create-QR
        // card, and every other value adds a map marker.
        switch (this.kind) {
            case 3: {
                MotQrCodeViewerActivity motQrCodeViewerActivity = (MotQrCodeViewerActivity) this.first;
                String priceReference = (String) this.second;
                ServerId activationId = (ServerId) this.third;
                List list = (List) obj;
                // Only the first activation in the list chooses the screen; when there is none,
                // the activity finishes instead.
                MotActivation motActivation = (MotActivation) CollectionUtils2.first(list);
                if (motActivation == null) {
                    motQrCodeViewerActivity.finish();
                    return;
                }
                MotActivation.ActivationTransitType activationTransitType = motActivation.transitType;
                FragmentManager supportFragmentManager = motQrCodeViewerActivity.getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = ServiceLocator2.beginTransaction(supportFragmentManager, supportFragmentManager);
                Fragment fragment;
                // BUS, LIGHT_RAIL and CARMELIT share MotQrCodeFragment with snake_case argument
                // keys, while TRAIN uses MotTrainQrCodeFragment with camelCase keys, so each
                // fragment has to read its own spelling. Any other type throws.
                switch (activationTransitType) {
                    case BUS:
                    case LIGHT_RAIL:
                    case CARMELIT: {
                        Bundle bundle = new Bundle();
                        bundle.putString("price_reference", priceReference);
                        // The activation id travels as a Parcelable ServerId, the price reference
                        // as a string.
                        bundle.putParcelable("activation_id", activationId);
                        fragment = new MotQrCodeFragment();
                        fragment.setArguments(bundle);
                        break;
                    }
                    case TRAIN: {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("priceReference", priceReference);
                        bundle2.putParcelable("activationId", activationId);
                        fragment = new MotTrainQrCodeFragment();
                        fragment.setArguments(bundle2);
                        break;
                    }
                    default:
                        throw new IllegalStateException("Unknown activation transit type: " + activationTransitType);
                }
                transaction.h(R.id.fragments_container, fragment, null);
                transaction.e();
                return;
            }
            case 4: {
                MotCreateQrCodeFragment createQrCodeFragment = (MotCreateQrCodeFragment) this.first;
                String priceReference2 = (String) this.second;
                ServerId serverId2 = (ServerId) this.third;
                List list2 = (List) obj;
                // Skips all updates while the fragment has no activity or view, the list yields no
                // first activation, or that activation lacks station info.
                CytadexActivity cytadexActivity = createQrCodeFragment.cytadexActivity;
                if (cytadexActivity != null) {
                    View view = createQrCodeFragment.getView();
                    MotActivation motActivation2 = (MotActivation) CollectionUtils2.first(list2);
                    if (view != null && motActivation2 != null) {
                        MotActivationStationInfo motActivationStationInfo = motActivation2.stationInfo;
                        if (motActivationStationInfo != null) {
                            TransitStop transitStop = motActivationStationInfo.stopRef.get();
                            long j = motActivation2.activationTime;
                            String formatDateTime = DateUtils.formatDateTime(cytadexActivity, j, 2561);
                            TextView textView = (TextView) view.findViewById(com.appsflyer.R.id.info);
                            // When the station reference resolves to null, the text falls back to
                            // the time-only string.
                            textView.setText(transitStop != null
                                    ? createQrCodeFragment.getString(R.string.payment_mot_create_qr_info, formatDateTime, transitStop.name)
                                    : createQrCodeFragment.getString(R.string.payment_mot_create_qr_time, formatDateTime));
                            // Both click listeners are attached only once this data has arrived,
                            // capturing the list and the price reference with the activation id.
                            view.findViewById(R.id.create_qr_card_view).setOnClickListener(new ActionClickListener(7, createQrCodeFragment, list2));
                            view.findViewById(R.id.show_qr_code_button).setOnClickListener(new PaymentContextClickListener(createQrCodeFragment, priceReference2, serverId2, 4));
                        }
                    }
                }
                return;
            }
            default: {
                // Any other kind adds a marker for the location in the style the task produced,
                // then moves the camera using the captured point and the location's own position.
                MapImageProvider mapImageProvider = (MapImageProvider) this.first;
                LocationDescriptor locationDescriptor = (LocationDescriptor) this.second;
                LatLonE6 latLonE6 = (LatLonE6) this.third;
                MarkerZoomStyle markerZoomStyle = (MarkerZoomStyle) obj;
                mapImageProvider.map.addMarker(locationDescriptor, locationDescriptor, markerZoomStyle);
                mapImageProvider.updateCamera(latLonE6, locationDescriptor.getLocation());
                return;
            }
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.c_2 httpClient = (com.google.firebase.remoteconfig.internal.c_2) this.first;
        Task authTokenTask = (Task) this.second;
        Task installationIdTask = (Task) this.third;
        // The task argument is not read; the two captured installation tasks are checked instead,
        // auth token first, and either failure becomes a failed Task carrying the original
        // exception.
        if (!authTokenTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.",
                    authTokenTask.getException()));
        }
        if (!installationIdTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.",
                    installationIdTask.getException()));
        }
        URL url = null;
        HttpURLConnection connection;
        try {
            try {
                url = new URL(httpClient.c(httpClient.m));
            } catch (MalformedURLException e) {
                // Ignored; url stays null.
            }
            // getResult is only reached after isSuccessful confirmed both tasks. An IOException
            // while opening the connection or from the client's call with the installation id and
            // token becomes a failed Task; otherwise the connection is returned as a completed
            // Task.
            connection = (HttpURLConnection) url.openConnection();
            String token = ((InstallationAuthToken) authTokenTask.getResult()).getToken();
            httpClient.i(connection, (String) installationIdTask.getResult(), token);
        } catch (IOException e) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
        }
        return Tasks.forResult(connection);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // kind 1 caches a search result, 5 completes a deposit, 7 prepares an external tokenize
        // request, and any other value loads cart content.
        switch (this.kind) {
            case 1: {
                SearchLocationProvider searchLocationProvider = (SearchLocationProvider) this.first;
                String str = (String) this.second;
                LatLonE6 latLonE6 = (LatLonE6) this.third;
                String str2 = searchLocationProvider.providerId;
                SearchLocationProvider.SearchResult searchResult = null;
                // A null result is not cached and completes with a null SearchResult. Otherwise
                // the result is wrapped in a section, cached under a key built from the location
                // and query, and returned.
                if (obj != null) {
                    Logger2.debug("SearchLocationProvider", "%s - onSuccess: %s", str2, str);
                    SearchSection section = searchLocationProvider.createSection(searchLocationProvider.context, str2, str, obj);
                    searchResult = new SearchLocationProvider.SearchResult(str, section);
                    String key = searchLocationProvider.cacheKey(latLonE6, str);
                    searchLocationProvider.cache.put(key, searchResult);
                }
                return Tasks.forResult(searchResult);
            }
            case 5: {
                DepositInstructions depositInstructions = (DepositInstructions) this.first;
                PaymentMethod paymentMethod = (PaymentMethod) this.second;
                PaymentMethodToken paymentMethodToken = (PaymentMethodToken) this.third;
                RequestContext requestContext = (RequestContext) obj;
                ExecutorService executorService = CytadexExecutors.IO;
                String depositId = depositInstructions.depositId;
                PaymentMethodId paymentMethodId = paymentMethod.paymentMethodId;
                int serverPath = StringIds.server_path_app_server_secured_url;
                int apiPath = StringIds.api_path_payment_complete_deposit;
                CompleteDepositRequest completeDepositRequest = new CompleteDepositRequest(requestContext, serverPath, apiPath, true, CompleteDepositResult.class);
                // paymentMethodId must be non-null before it is converted to its protocol form.
                Preconditions2.checkNotNull(paymentMethodId, "paymentMethodId");
                MVPaymentMethodId mvPaymentMethodId = EnumConverters.convertPaymentMethodId(paymentMethodId);
                String token = paymentMethodToken.token;
                completeDepositRequest.request = new MVCompleteDepositRequest(depositId, mvPaymentMethodId, token);
                // The deposit request runs on the IO executor; the returned Task finishes with
                // whatever the request's call produces or throws.
                return Tasks.call(executorService, completeDepositRequest);
            }
            case 7: {
                ExternalPaymentFlow externalPaymentFlow = (ExternalPaymentFlow) this.first;
                RequestContext requestContext2 = (RequestContext) this.second;
                WebInstruction webInstruction = (WebInstruction) this.third;
                Pair pair = (Pair) obj;
                // The pair's values are cast to a String transaction id and an Integer VAT amount;
                // the id is also stored on the flow.
                externalPaymentFlow.transactionId = (String) pair.d();
                Integer vatAmount = (Integer) pair.e();
                ClearanceProviderPaymentInstructions paymentInstructions = externalPaymentFlow.paymentInstructions;
                Map<String, String> properties = paymentInstructions.properties;
                // The properties map of the flow's payment instructions is changed in place, so
                // the TokenizeExternalPaymentMethodRequest built below includes both keys in its
                // payment properties.
                properties.put("TRANSACTION_ID", externalPaymentFlow.transactionId);
                properties.put("VAT_AMOUNT", vatAmount.toString());
                ClearanceProviderType clearanceProviderType = ClearanceProviderType.PAYLINE;
                // No network work happens here; the request is returned in an already completed
                // Task.
                return Tasks.forResult(new TokenizeExternalPaymentMethodRequest(requestContext2, clearanceProviderType, webInstruction, "CREDIT_CARD", paymentInstructions, false, null));
            }
            default: {
                CrashReporter crashReporter = (CrashReporter) this.first;
                CartInfo cartInfo = (CartInfo) this.third;
                String str3 = (String) this.second;
                RequestContext requestContext3 = (RequestContext) obj;
                ExecutorService executorService2 = CytadexExecutors.IO;
                // Any other kind, including the 10 set by the typed constructor, fetches the
                // ticketing configuration for the reporter's context and runs a cart-content
                // request on the IO executor.
                TicketingConfiguration ticketingConfiguration = CrashReporter.getTicketingConfiguration(crashReporter.context);
                return Tasks.call(executorService2, new CartContentRequest(requestContext3, ticketingConfiguration, cartInfo, str3));
            }
        }
    }

    /**
     * Typed constructor for the cart-content path. Kind 10 matches no case in then(Object), so the
     * default branch runs; second holds the string and third holds the cart.
     */
    public TaskCallbackAdapter(CrashReporter crashReporter, CartInfo cartInfo, String str) {
        this.kind = 10;
        this.first = crashReporter;
        this.third = cartInfo;
        this.second = str;
    }
}
