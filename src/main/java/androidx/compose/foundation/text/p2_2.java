/*
 * Routes callbacks from the Tasks API, camera futures, a numeric stepper, a popup menu and a
 * foreground detector to app screens and view models. It does this through one object that stores
 * a kind code, a target and a payload. Each callback method casts the target and payload to the
 * types its creator stored. The three methods that switch on kind send unknown kinds to their
 * default branch, and the others ignore kind. Several branches chain further tasks on shared
 * executors, so the Task they return completes only after that chained work.
 */
package androidx.compose.foundation.text;

import android.view.MenuItem;

import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.metrics.Trace;
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import com.belsavik.talrovo.sdk.platform.lifecycle.ForegroundDetector;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.dordenex.LineServiceAlertSelectionActivity;
import com.cytadex.app.selvoro.CrowdednessSection;
import com.cytadex.app.selvoro.SelvoRoActivity;
import com.cytadex.commons.request.ServerException;
import com.cytadex.design.view.AlertMessageView;
import com.cytadex.design.view.NumericStepperView;
import com.cytadex.map.MarkerZoomStyle;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.deposit.DepositInstructions;
import com.cytadex.payment.account.deposit.DepositViewModel;
import com.cytadex.payment.account.externalpayment.ExternalPaymentMethod;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.paymentmethod.PaymentAccountPaymentMethodsFragment;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationInfo;
import com.cytadex.payment.registration.PaymentRegistrationInstructions;
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.PurchaseStepResult;
import com.cytadex.ticketing.purchase.cart.CartItem;
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.payments.MVDefaultPaymentMethodRequest;

import app.activations.MotAccountFragment;
import app.ads4.CallbackDispatcher;
import app.clicks.ActionClickListener2;
import app.collections3.CollectionUtils2;
import cart.TaskDispatcher;
import formatting.StringFormatter;
import futures.AsyncTransform;
import futures.FutureHelpers;
import futures.ImmediateFutures;
import app.payment.history.TransactionsByMonthViewModel;
import imagecapture.CapturePipeline;
import imagecapture.CaptureSession;
import logging.Logger2;
import app.marketing.MarketingEvent;
import app.fentetix.ui.ErrorReporter;
import fentetix.FailureLogger;
import app.fentetix.ui.MapImageProvider;
import app.converters2.OrderStepViewModel;
import app.payment.DefaultPaymentMethodRequest;
import app.payment.DefaultPaymentMethodResult;
import app.payment.EnumConverters;
import processing.SnapshotFutureResolver;
import processing.SurfaceProcessorHandle;
import purchase.PurchaseStepCallable;
import app.callbacks4.RegistrationPresenter;
import requests.RequestContextContinuation;
import app.resources.StringIds;
import app.resources7.ViewIds;
import app.resources7.CrashReporter;
import app.util.ImmutablePair;
import app.wallet.config.TicketingConfiguration;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public final class p2_2 implements OnSuccessListener, SuccessContinuation, OnCompleteListener, NumericStepperView.OnValueChangedListener, AsyncTransform, Continuation, androidx.appcompat.widget.e0_2.a_2, ForegroundDetector.OnAppForegroundedListener {
    /**
     * Kind code. It picks a branch only in onComplete, onSuccess and then(Object), and a value
     * with no case there reaches that method's default branch.
     */
    public final int a;
    public final Object c;
    /**
     * Target object, taken from the constructor's second argument. c holds the payload from its
     * third argument.
     */
    public final Object b;

    public p2_2(int kind, Object target, Object payload) {
        this.a = kind;
        this.b = target;
        this.c = payload;
    }

    /**
     * Stepper listener. It forwards the new quantity for the stored cart item to the confirmation
     * activity that owns the adapter.
     */
    @Override
    public void a(int value) {
        PurchaseCartConfirmationActivity.CartItemsAdapter adapter = (PurchaseCartConfirmationActivity.CartItemsAdapter) this.b;
        CartItem item = (CartItem) this.c;
        PurchaseCartConfirmationActivity.updateCartItemQuantity(adapter.this$0, item, value);
    }

    /**
     * Builds the capture future once the preceding step completes. It reads two integer options
     * from the config of the first entry in the payload list, using 100 and 0 when an option is
     * not set. It then creates a future over the processor node's handle with those two values.
     * The list must be non-empty, because get(0) would otherwise throw.
     */
    @Override
    public ListenableFuture apply(Object o1) {
        CaptureSession session = (CaptureSession) this.b;
        ArrayList cameras = (ArrayList) this.c;
        Void ignored = (Void) o1;
        CallbackDispatcher callbacks = session.dispatcher;
        androidx.camera.core.impl.c1_2 config = ((androidx.camera.core.impl.a0_2) cameras.get(0)).b;
        androidx.camera.core.impl.d_2 jpegQualityKey = androidx.camera.core.impl.a0_2.j;
        Object jpegQuality = 100;
        // The lookup throws IllegalArgumentException when the option is absent. The catch keeps
        // the default, so an unset option yields 100.
        try {
            jpegQuality = config.a(jpegQualityKey);
        } catch (IllegalArgumentException ignored2) {
        }
        Integer jpegQualityBoxed = (Integer) jpegQuality;
        // A null value returned by the lookup fails here with NullPointerException before
        // unboxing.
        Objects.requireNonNull(jpegQualityBoxed);
        int jpegQualityValue = jpegQualityBoxed;
        androidx.camera.core.impl.c1_2 config2 = ((androidx.camera.core.impl.a0_2) cameras.get(0)).b;
        androidx.camera.core.impl.d_2 secondKey = androidx.camera.core.impl.a0_2.i;
        Object secondValue = 0;
        try {
            secondValue = config2.a(secondKey);
        } catch (IllegalArgumentException ignored2) {
        }
        Integer secondBoxed = (Integer) secondValue;
        Objects.requireNonNull(secondBoxed);
        int secondInt = secondBoxed;
        SurfaceProcessorNode node = ((CapturePipeline) callbacks.target).processorNode;
        // Without a processor node the capture cannot run, so a failed future carrying that
        // message is returned instead of throwing.
        if (node != null) {
            SurfaceProcessorHandle surface = node.a;
            ListenableFuture result = CallbackToFutureAdapter.getFuture(new SnapshotFutureResolver(surface, jpegQualityValue, secondInt));
            return FutureHelpers.wrap(result);
        }
        Exception e = new Exception("Failed to take picture: pipeline is not ready.");
        return new ImmediateFutures.Failed<>(e);
    }

    /**
     * Foreground callback. It passes the target and the stored service locator to the static b
     * method on the target's class.
     */
    public void b() {
        AndroidTalroVoSdk.b((AndroidTalroVoSdk) this.b, (ServiceLocator) this.c);
    }

    /**
     * Completion listener for kinds 5 and 9. Every other kind is treated as the order-step case.
     */
    @Override
    public void onComplete(Task task) {
        int kind = this.a;
        Object payload = this.c;
        Object target = this.b;
        switch (kind) {
            case 5: {
                LineServiceAlertSelectionActivity activity = (LineServiceAlertSelectionActivity) target;
                ArrayList list = (ArrayList) payload;
                int stable = LineServiceAlertSelectionActivity.$stable;
                if (task.isSuccessful()) {
                    // The retrieved map is stored on the activity before onDordeNexLoaded
                    // runs, so the loaded callback can read it.
                    Logger2.log("LineServiceAlertSelectionActivity", "Service alerts retrieved successfully - service alerts: %s", activity.dordeNex = (Map) task.getResult());
                    activity.onDordeNexLoaded(list);
                } else {
                    Logger2.log("LineServiceAlertSelectionActivity", "Failed to retrieve service alerts");
                    // On failure the screen is replaced by the loading-failed layout, and the
                    // error view's negative button gets a click listener built from the activity.
                    activity.setContentView(R.layout.activity_loading_failed);
                    ((AlertMessageView) activity.findViewById(R.id.error_view)).setNegativeButtonClickListener(new ActionClickListener2(activity, 18));
                }
                return;
            }
            case 9: {
                SelvoRoActivity activity = (SelvoRoActivity) target;
                CrowdednessSection section = (CrowdednessSection) payload;
                int stable = SelvoRoActivity.$stable;
                activity.getClass();
                // On success the section receives the alert map and is redrawn. On failure only a
                // log line with the stop id is written, and the section keeps its previous data.
                if (task.isSuccessful()) {
                    section.dordeNex = (Map) task.getResult();
                    section.notifyDataSetChanged();
                } else {
                    Logger2.log("SelvoRoActivity", "failed to get service alert for stopId=%s", activity.stopId.id);
                }
                return;
            }
            default: {
                OrderStepViewModel viewModel = (OrderStepViewModel) target;
                UUID uuid = (UUID) payload;
                BigDecimal amount = OrderStepViewModel.DEFAULT_AMOUNT;
                // The whole task, successful or failed, goes to handleTaskResult together with the
                // stored UUID.
                viewModel.handleTaskResult(uuid, task);
                return;
            }
        }
    }

    /**
     * Popup menu listener for one payment method. Only the delete item acts: it removes the method
     * by id through the fragment that owns the adapter. The method returns false in every case, so
     * the click is not reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PaymentAccountPaymentMethodsFragment.PaymentMethodsAdapter adapter = (PaymentAccountPaymentMethodsFragment.PaymentMethodsAdapter) this.b;
        PaymentMethod method = (ExternalPaymentMethod) this.c;
        adapter.getClass();
        if (item.getItemId() == ViewIds.action_delete) {
            PaymentAccountPaymentMethodsFragment.removePaymentMethod(adapter.this$0, method.paymentMethodId);
        }
        return false;
    }

    /**
     * Success listener. The result type depends on the kind, and kinds with no case reach the
     * map-marker default.
     */
    @Override
    public void onSuccess(Object result) {
        int kind = this.a;
        Object payload = this.c;
        Object target = this.b;
        switch (kind) {
            case 1:
                ((MotAccountFragment) target).onPaymentAccountLoaded((Trace) payload, (PaymentAccount) result);
                return;
            case 3: {
                TransactionsByMonthViewModel viewModel = (TransactionsByMonthViewModel) target;
                String key = (String) payload;
                // Only the second half of the pair is cached under the payload key, and the first
                // half is dropped.
                ImmutablePair pair = (ImmutablePair) result;
                viewModel.transactionsCache.put(key, (List) pair.second);
                return;
            }
            case 4: {
                PaymentRegistrationActivity activity = (PaymentRegistrationActivity) target;
                AccountConnectInfo connectInfo = (AccountConnectInfo) payload;
                Void ignored = (Void) result;
                int stable = PaymentRegistrationActivity.$stable;
                activity.getClass();
                Logger2.log("PaymentRegistrationActivity", "onStepCompleted: saved successfully, hasAccountConnectInfo=%s", connectInfo != null);
                // Without connect info the activity just moves to the next step. With it, the
                // account id and payment context are copied in and stored credentials are cleared
                // before moving on.
                if (connectInfo != null) {
                    PaymentRegistrationInfo info = activity.registrationInfo;
                    info.accountId = connectInfo.accountId;
                    info.accountCredentials = null;
                    info.paymentContext = connectInfo.paymentContext;
                    // The assignment stores the flag and tests it at once. The marketing event is
                    // tracked only when accountExists is false.
                    if (!(info.accountExists = connectInfo.accountExists)) {
                        new MarketingEvent.Builder("account_created_se").track(activity);
                    }
                    PaymentRegistrationInstructions instructions = connectInfo.instructions;
                    // Instructions are replaced and applied only when the result carries new ones,
                    // so a null keeps the current set.
                    if (instructions != null) {
                        activity.instructions = instructions;
                        activity.applyInstructions();
                    }
                }
                activity.goToNextStep();
                return;
            }
            case 8: {
                DepositViewModel depositViewModel = (DepositViewModel) target;
                PaymentMethod method = (PaymentMethod) payload;
                DepositInstructions instructions = (DepositInstructions) result;
                depositViewModel.depositInstructions.j(instructions);
                depositViewModel.paymentMethod.j(method);
                return;
            }
            case 10: {
                RegistrationPresenter presenter = (RegistrationPresenter) target;
                InputFieldsInstructions instructions = (InputFieldsInstructions) payload;
                AccountConnectInfo connectInfo = (AccountConnectInfo) result;
                presenter.onAccountConnected(instructions, connectInfo);
                return;
            }
            default: {
                MapImageProvider provider = (MapImageProvider) target;
                LocationDescriptor descriptor = (LocationDescriptor) payload;
                MarkerZoomStyle style = (MarkerZoomStyle) result;
                // The descriptor from the payload is passed as both of the first two arguments,
                // along with the style from the task result.
                provider.map.showMarker(descriptor, descriptor, style);
            }
        }
    }

    /**
     * Continuation that returns a successful task unchanged. On failure it calls refresh with
     * false and, on the computation executor, continues with a dispatcher built from the stored
     * ticket id, so the outcome becomes that of the new chain.
     */
    @Override
    public Object then(Task task) {
        CrashReporter reporter = (CrashReporter) this.b;
        TicketId ticketId = (TicketId) this.c;
        if (task.isSuccessful()) {
            return task;
        }
        return reporter.refresh(false).onSuccessTask(CytadexExecutors.COMPUTATION, new TaskDispatcher(ticketId, 18));
    }

    /**
     * Success continuation for kinds 2 and 13, with every other kind taking the server-fetch
     * default. A ServerException or IOException thrown from a branch fails the returned task.
     */
    @Override
    public Task then(Object result) throws ServerException, IOException {
        switch (this.a) {
            case 2: {
                PaymentMethodId paymentMethodId = (PaymentMethodId) this.b;
                RequestContext context = (RequestContext) this.c;
                Iterable methods = ((PaymentAccount) result).paymentMethods;
                PaymentMethodId defaultId = null;
                Object candidate;
                // The labelled blocks look for the first method marked default. Breaking out of l1
                // keeps that method as the candidate, while a null list or an exhausted iterator
                // falls through and sets the candidate to null.
                l1:
                {
                    l2:
                    {
                        if (methods != null) {
                            Iterator iterator = methods.iterator();
                            do {
                                if (!iterator.hasNext()) break l2;
                                candidate = iterator.next();
                            } while (!((PaymentMethod) candidate).isDefault);
                            break l1;
                        }
                    }
                    candidate = null;
                }
                PaymentMethod method = (PaymentMethod) candidate;
                // When no method is marked default, the first listed method stands in as the
                // current one.
                if (method == null) {
                    method = (PaymentMethod) CollectionUtils2.first(methods);
                }
                // A request is sent only when the wanted id differs from the current method's id.
                // Example: with A (not default) and B (default) and A wanted, A is compared with
                // B, so a request for A is sent. If B were wanted, nothing would be sent.
                if (!paymentMethodId.equals(method != null ? method.id : defaultId)) {
                    DefaultPaymentMethodRequest request = new DefaultPaymentMethodRequest(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_default_payment_method, true, DefaultPaymentMethodResult.class);
                    request.setRequestBody(new MVDefaultPaymentMethodRequest(EnumConverters.toProtocolPaymentMethodId(paymentMethodId)));
                    // send runs on this continuation's thread, and its exceptions propagate. The
                    // task yields TRUE whether or not a request was needed.
                    request.send();
                }
                return Tasks.forResult(Boolean.TRUE);
            }
            case 13: {
                TicketingConfiguration configuration = (TicketingConfiguration) this.b;
                PurchaseStepResult stepResult = (PurchaseStepResult) this.c;
                RequestContext context = (RequestContext) result;
                // The purchase step runs on the IO executor with the request context produced by
                // the previous task.
                return Tasks.call(CytadexExecutors.IO, new PurchaseStepCallable(context, configuration, stepResult));
            }
            default: {
                ErrorReporter reporter = (ErrorReporter) this.b;
                ServerId serverId = (ServerId) this.c;
                RequestContext context = (RequestContext) result;
                // Fetches the server entry, then continues on the computation executor with the
                // request context. Failures go to a logger and successes to a formatter bound to
                // the reporter. The listeners are attached to the chained task, which is also the
                // task returned.
                Task task = reporter.fetch(serverId);
                ExecutorService service = CytadexExecutors.COMPUTATION;
                return task.onSuccessTask(service, new RequestContextContinuation(context)).addOnFailureListener(service, new FailureLogger(0)).addOnSuccessListener(service, new StringFormatter(reporter, 10));
            }
        }
    }
}
