/*
 * Bundles many small callbacks into one object: each instance holds a kind number and two captured
 * values, and each interface method casts those values to the types its call site expects and then
 * does one job. The jobs include checking camera capture surfaces, converting wallet tickets and
 * ride messages, recording dropped events, resuming login, notifying payment listeners, routing
 * after an account load, reporting failures, deleting a card, filing a support request and sending
 * a pickup-confirmation request. Only convert, onFailure and then read the kind; every other
 * method ignores it. An instance must therefore be built with target and extra of the types its
 * receiving method casts to, or that method throws ClassCastException when called.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.widget.e0_2;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.Logger;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;
import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.help.feedback.FeedbackFormActivity;
import com.cytadex.app.intro.login.FirstTimeLoginActivity;
import com.cytadex.app.taxi.providers.TaxiProvidersManager;
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel;
import com.cytadex.app.tod.model.TodRide;
import com.cytadex.app.tod.model.TodRideStatus;
import com.cytadex.commons.appdata.AppDataPart;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.cytadex.payment.account.paymentmethod.PaymentAccountPaymentMethodsFragment;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.account.profile.PaymentAccountAddProfileActivity;
import com.cytadex.payment.clearance.ClearanceProvider;
import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationType;
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetZonePickupConfirmationInfoRequest;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRide;

import callbacks.FeedbackRequest;

import graphics.ViewInflater;

import app.support.ZendeskHelper;

import inputfields.InputFieldsStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.resources7.ViewIds;
import screens.ErrorHost;

import tickets.TicketSources;

import user.UserContext;

import util.AppUtils;
import util.IntentUtils;
import util.StringUtils;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.ProviderStore;

// One object for several call sites; where an interface is shared, the type selects the behaviour.
public final class MultiTaskCallback
    implements app.collections3.Converter,
        com.cytadex.location.LocationAccess.ResultCallback,
        CallbackToFutureAdapter.Resolver,
        OnFailureListener,
        SuccessContinuation,
        util.ListenerCallback,
        sync.SyncGuard.CriticalBlock,
        e0_2.a_2,
        futures.AsyncTransform,
        OnCompleteListener {
  /**
   * Kind selector read only by convert, onFailure and then; for example, convert treats 0 as a
   * ride message and every other value as a wallet ticket.
   */
  public final int type;

  /**
   * First captured value, whose runtime type depends on the method called, such as an activity in
   * onResult and onComplete, or an ErrorHost or InputFieldsStep in onFailure.
   */
  public final Object target;
  /**
   * Second captured value paired with target, such as a country code, a surface list, a
   * dropped-event map or a request payload.
   */
  public final Object extra;

  /**
   * Stores the values without checks, so a wrong or null value shows up only later, when the
   * method that uses it casts or dereferences it.
   */
  public MultiTaskCallback(int type, Object target, Object extra) {
    this.type = type;
    this.target = target;
    this.extra = extra;
  }

  /**
   * Checks the surfaces gathered for a capture session. An empty list fails with
   * IllegalArgumentException, a null entry fails with SurfaceClosedException, and otherwise the
   * list comes back as an already completed future.
   */
  @Override
  public com.google.common.util.concurrent.n_2 apply(Object obj) {
    androidx.camera.camera2.internal.q_2 session = (androidx.camera.camera2.internal.q_2) target;
    ArrayList surfaces = (ArrayList) extra;
    List list = (List) obj;
    session.toString();
    Objects.toString(list);
    Logger.debug("SyncCaptureSessionBase");
    // The empty check runs first, so an empty list gives IllegalArgumentException rather than a
    // surface error.
    if (list.isEmpty()) {
      return new futures.DoneFuture.Failed<>(new IllegalArgumentException("Unable to open capture session without surfaces"));
    }
    // indexOf finds the lowest null index, and that index picks the surface from extra: a null at
    // position 2 reports surfaces.get(2). The surface list must therefore match obj in order and
    // length, and only the first closed surface is named.
    if (list.contains(null)) {
      return new futures.DoneFuture.Failed<>(new DeferrableSurface.SurfaceClosedException((DeferrableSurface) surfaces.get(list.indexOf(null)), "Surface closed"));
    }
    return futures.FutureUtils.immediate(list);
  }

  @Override
  public Object convert(Object obj) {
    switch (type) {
      case 5:
      // Case 5 shares the default path, so every kind other than 0 is treated as a wallet ticket
      // summary.
      default: {
        ticketing.TicketProvider provider = (ticketing.TicketProvider) target;
        Map filePaths = (Map) extra;
        TicketSummary it = (TicketSummary) obj;
        String str = tickets.TicketSummaryUtils.getProviderKey(provider, it);
        // The ticket id combines the wallet source, a provider key derived from the provider and
        // the summary, the summary's own ticket id and the captured file-path map.
        TicketId ticketId = new TicketId(TicketSources.WALLET, str, it.getTicketId(), filePaths);
        return ticketId;
      }
      case 0: {
        TodRidesRequest response = (TodRidesRequest) target;
        Context context = (Context) extra;
        MVTodRide mvTodRide = (MVTodRide) obj;
        response.getClass();
        // Kind 0 converts the server ride with the captured context. Only active rides are logged
        // with their taxi provider, and a provider missing for taxiProviderId is logged as "null"
        // rather than failing.
        TodRide todRide = Leg2.toTodRide(context, mvTodRide);
        if (todRide.status.equals(TodRideStatus.ACTIVE)) {
          int taxiProviderId = mvTodRide.taxiProviderId;
          Object taxiProvider = TaxiProvidersManager.get(context.getApplicationContext()).getProvider(new ServerId(taxiProviderId));
          logging.AppLog.log("TodRidesResponse", "Active Tod Ride. todRide={%1$s}\nmvRide={%2$s}\ntaxiProvider={%3$s}", todRide, mvTodRide, taxiProvider == null ? "null" : taxiProvider);
        }
        return todRide;
      }
    }
  }

  /**
   * Passes the completer out through the shared AtomicReference before returning, so the holder of
   * the reference can complete the future later. The returned string is the future's debug tag:
   * extra "Preview" gives "Preview-Surface".
   */
  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    AtomicReference<CallbackToFutureAdapter.Completer> atomicReference = (AtomicReference<CallbackToFutureAdapter.Completer>) target;
    String str = (String) extra;
    atomicReference.set(completer);
    return str + "-Surface";
  }

  /**
   * Runs as the guarded block and records each map entry as a dropped-event count under its key
   * with reason INVALID_PAYLOD. For example, {"k": 3} records 3 drops for "k", and an empty map
   * records nothing.
   */
  @Override
  public Object execute() {
    store.EventStore eventStore = (store.EventStore) target;
    HashMap<String, Integer> droppedEvents = (HashMap) extra;
    for (Map.Entry<String, Integer> entry : droppedEvents.entrySet()) {
      eventStore.metricsStore.recordDropped(entry.getValue(), LogEventDropped.Reason.INVALID_PAYLOD, entry.getKey());
    }
    return null;
  }

  /**
   * Sets refreshRequired on the shared user context and then continues login with the captured
   * country code, so the flag is already set when continueLogin runs.
   */
  @Override
  public void onResult(int resultCode, Object obj) {
    FirstTimeLoginActivity activity = (FirstTimeLoginActivity) target;
    String countryIso = (String) extra;
    CytadexBaseComponentActivity it = (CytadexBaseComponentActivity) obj;
    int requestCode = FirstTimeLoginActivity.REQUEST_CODE;
    activity.getClass();
    // This fails with ClassCastException if the part stored under "USER_CONTEXT" is not a
    // UserContext, and with NullPointerException on the next line if no part is stored.
    UserContext userContext = (UserContext) (AppDataPart) CytadexAppApplication.getInstance().appData.parts.get("USER_CONTEXT");
    userContext.refreshRequired = true;
    activity.continueLogin(countryIso);
  }

  /**
   * Forwards the captured provider type and payment method to one listener, and returns true for
   * every listener.
   */
  @Override
  public boolean invoke(Object obj) {
    ClearanceProviderType providerType = (ClearanceProviderType) target;
    PaymentMethod paymentMethod = (PaymentMethod) extra;
    ClearanceProvider.Listener clearanceProviderInstaller = (ClearanceProvider.Listener) obj;
    clearanceProviderInstaller.onPaymentMethodUpdated(providerType, paymentMethod);
    return true;
  }

  @Override
  public void onComplete(Task task) {
    PaymentAccountAddProfileActivity activity = (PaymentAccountAddProfileActivity) target;
    String countryIso = (String) extra;
    int requestCode = PaymentAccountAddProfileActivity.REQUEST_CODE;
    // Progress is hidden before branching, so it is cleared whether the account loads or not.
    activity.hideProgress();
    // A failed task gives a null account, which is checked by hasStatus like any other account.
    PaymentAccount account = task.isSuccessful() ? (PaymentAccount) task.getResult() : null;
    // The profile form is shown only when the account is connected for this country and no
    // fragment fills the container yet; an account that is not connected replaces the activity.
    if (PaymentAccount.hasStatus(account, countryIso, PaymentAccountContextStatus.CONNECTED)) {
      if (activity.getSupportFragmentManager().findFragmentById(ViewIds.fragments_container) == null) {
        activity.showProfileForm();
      }
    } else {
      // For "IsraelMot", an external view intent for the registration URI is used only when an
      // installed activity resolves it. Otherwise the registration activity for PURCHASE with the
      // country code is started.
      Intent intent = null;
      if ("IsraelMot".equals(countryIso)) {
        Uri uri = Uri.parse("transitly://mot_registration");
        PackageManager pm = activity.getPackageManager();
        Intent test = IntentUtils.createViewIntent(uri);
        if (test.resolveActivity(pm) != null) {
          intent = test;
        }
      }
      Intent goToRegistrationIntent = (intent != null) ? intent : PaymentRegistrationActivity.createIntent(activity, PaymentRegistrationType.PURCHASE, countryIso);
      activity.startActivity(goToRegistrationIntent);
      activity.finish();
      // Passing 0 and 0 after finish turns off the transition animation, so the registration
      // screen replaces this one with no visible switch.
      activity.overridePendingTransition(0, 0);
    }
  }

  /**
   * Kind 4 reports extra as the failed request to the ErrorHost, with null as the second argument,
   * so the exception is not passed on. Every other kind hands the exception and the captured
   * instructions to the input step.
   */
  @Override
  public void onFailure(Exception e) {
    switch (type) {
      case 4:
        ErrorHost host = (ErrorHost) target;
        host.onRequestFailed((String) extra, null);
        break;
      default:
        InputFieldsStep step = (InputFieldsStep) target;
        step.onSubmitFailure(e, (InputFieldsInstructions) extra);
        break;
    }
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    PaymentAccountPaymentMethodsFragment.PaymentMethodsAdapter adapter = (PaymentAccountPaymentMethodsFragment.PaymentMethodsAdapter) target;
    PaymentMethod creditCard = (CreditCardPaymentMethod) extra;
    adapter.getClass();
    // Only the delete item acts, removing the card by its paymentMethodId through the adapter's
    // enclosing fragment. The method returns false for every item, including delete.
    if (item.getItemId() == ViewIds.action_delete) {
      PaymentAccountPaymentMethodsFragment.deletePaymentMethod(adapter.this$0, creditCard.paymentMethodId);
    }
    return false;
  }

  @Override
  public Task then(Object obj) {
    int branch;
    // Only kind 5 selects the feedback branch; every other kind, including 0 and 4, sends the
    // pickup-confirmation request.
    switch (type) {
      case 5:
        branch = 0;
        break;
      default:
        branch = 1;
        break;
    }
    Task continuationTask;
    switch (branch) {
      case 0: {
        FeedbackFormActivity activity = (FeedbackFormActivity) target;
        FeedbackRequest feedback = (FeedbackRequest) extra;
        // The attached file id may be null, and then the description is the feedback text alone.
        String attachedFileId = (String) obj;
        int requestCode = FeedbackFormActivity.REQUEST_CODE;
        Context context = activity.getApplicationContext();
        ProviderStore providerStore = ZendeskHelper.getProviderStore(context);
        // Without a provider store, no request is sent and the task completes with false.
        if (providerStore != null) {
          String userName = feedback.userName;
          String feedbackText = feedback.text;
          String userEmail = feedback.userEmail;
          Identity identity = new AnonymousIdentity.Builder().withNameIdentifier(userName).withEmailIdentifier(userEmail).build();
          // The identity is set on the global Zendesk instance before the request is built, so the
          // request carries the feedback's name and email.
          Zendesk.INSTANCE.setIdentity(identity);
          // With text "Late bus" and file id "f1", the description is "Late bus", then the
          // delimiter, then "f1".
          String description = (attachedFileId != null) ? StringUtils.join(StringUtils.DELIMITER, feedbackText, attachedFileId) : feedbackText;
          CreateRequest createRequest = new CreateRequest();
          String subject = feedback.subject;
          List<String> attachmentIds = feedback.attachmentIds;
          createRequest.setSubject(subject);
          createRequest.setDescription(description);
          String categoryId = feedback.category.getCategoryTypeTag();
          String typeId = feedback.type.getFeedbackTypeTag();
          String appVersion = feedback.appVersion;
          boolean isEmptyList = attachmentIds.isEmpty();
          String tripId = feedback.tripId;
          // Elapsed seconds are truncated to whole days: 200000 seconds gives 2.
          long waitTimeDays = TimeUnit.SECONDS.toDays(AppUtils.getElapsedSeconds(context));
          // A missing resource path is reported as "unknown".
          String feedbackResourceApiPath = (feedback.resourceApiPath != null) ? feedback.resourceApiPath : "unknown";
          subscription.CytadexPlusManager cytadexPlusDataMgr = subscription.CytadexPlusManager.PROVIDER.get(context);
          String cytadexPlusStatus = cytadexPlusDataMgr.isActive() ? "transitlyplustrue" : "transitlyplusfalse";
          HashSet metroKeys = app.core.MetroContext.KEYS;
          app.core.MetroContext metroContextMgr = (app.core.MetroContext) context.getSystemService("metro_context");
          // When no metro context service is found, the metro id, name, class and region are all
          // "None".
          String metroId = (metroContextMgr == null) ? "None" : Integer.toString(metroContextMgr.info.id.value);
          String metroName = (metroContextMgr == null) ? "None" : metroContextMgr.info.name;
          String metroClass;
          String metroClassName = (metroContextMgr == null) ? "None" : metroContextMgr.info.metroClass;
          String metroRegionName = (metroContextMgr == null) ? "None" : metroContextMgr.info.regionName;
          String appLocale = context.getString(R.string.lang_name);
          String brand = Build.MANUFACTURER;
          String model = Build.MODEL;
          // The array size must match the 17 indexes filled below, from 0 to 16; each entry pairs
          // a numeric field id with a value.
          CustomField[] customFields = new CustomField[17];
          customFields[0] = new CustomField(Long.valueOf(28114565), "android");
          customFields[1] = new CustomField(Long.valueOf(360003256220L), categoryId);
          customFields[2] = new CustomField(Long.valueOf(360000412060L), typeId);
          customFields[3] = new CustomField(Long.valueOf(360003055300L), metroId);
          customFields[4] = new CustomField(Long.valueOf(360003055320L), metroName);
          Long metroClassFieldId = 360018202319L;
          // "A+" maps to metro_class_aa, and any unlisted class, including "None" from a missing
          // context, maps to "None".
          switch (metroClassName) {
            case "A":
              metroClass = "metro_class_a";
              break;
            default: {
              metroClass = "None";
              break;
            }
            case "B":
              metroClass = "metro_class_b";
              break;
            case "C":
              metroClass = "metro_class_c";
              break;
            case "D":
              metroClass = "metro_class_d";
              break;
            case "A+":
              metroClass = "metro_class_aa";
              break;
            case "E":
              metroClass = "metro_class_e";
              break;
          }
          customFields[5] = new CustomField(metroClassFieldId, metroClass);
          customFields[6] = new CustomField(Long.valueOf(360008147279L), metroRegionName);
          customFields[7] = new CustomField(Long.valueOf(360003055340L), appLocale);
          customFields[8] = new CustomField(Long.valueOf(360003055380L), "5.182.0.1753");
          customFields[9] = new CustomField(Long.valueOf(360007958599L), brand);
          customFields[10] = new CustomField(Long.valueOf(360007949040L), model);
          customFields[11] = new CustomField(Long.valueOf(360009691779L), appVersion);
          // The attachment field says "Yes" only when at least one attachment id exists.
          customFields[12] = new CustomField(Long.valueOf(360010309499L), isEmptyList ? "No" : "Yes");
          customFields[13] = new CustomField(Long.valueOf(7180377832338L), tripId);
          customFields[14] = new CustomField(Long.valueOf(4505981160978L), waitTimeDays);
          customFields[15] = new CustomField(Long.valueOf(360010135199L), feedbackResourceApiPath);
          customFields[16] = new CustomField(Long.valueOf(18223859749906L), cytadexPlusStatus);
          List<CustomField> customFieldsList = Arrays.asList(customFields);
          createRequest.setCustomFields(customFieldsList);
          // Attachments are set only when the list is non-empty, so an empty list leaves the
          // request without an attachment list.
          if (!attachmentIds.isEmpty()) {
            createRequest.setAttachments(attachmentIds);
          }
          // The Zendesk callback completes this source. The returned task follows its result
          // through a further success step run on the COMPUTATION executor, and a failed source
          // fails that task.
          TaskCompletionSource completionTaskSource = new TaskCompletionSource<>();
          providerStore.requestProvider().createRequest(createRequest, new ZendeskHelper.ZendeskTaskCallback<>(completionTaskSource));
          continuationTask = completionTaskSource.getTask().onSuccessTask(CytadexExecutors.COMPUTATION, new ViewInflater(1));
        } else {
          continuationTask = Tasks.forResult(false);
        }
        return continuationTask;
      }
      default: {
        // The default branch asks the server to confirm the pickup zone for this order's id at the
        // captured location.
        TodBookingOrderViewModel.OrderInformation orderInformation = (TodBookingOrderViewModel.OrderInformation) target;
        LocationDescriptor location = (LocationDescriptor) extra;
        RequestContext it = (RequestContext) obj;
        ExecutorService executor = CytadexExecutors.IO;
        String orderId = orderInformation.orderId;
        net.ServerRequest request = new net.ServerRequest(it, R.string.api_path_tod_get_zone_pickup_confirmation_request, true, net.ServerResponse.class);
        Object requestDescriptor = MVTodGetZonePickupConfirmationInfoRequest.DESCRIPTOR;
        MVLocationDescriptor mVLocation = app.bridge.ProtocolConverters.toLocationDescriptor(location);
        request.body = new MVTodGetZonePickupConfirmationInfoRequest(orderId, mVLocation);
        // Tasks.call runs the request on the IO executor, and an exception thrown by the request
        // fails the returned task.
        return Tasks.call(executor, request);
      }
    }
  }
}
