/*
 * Holds the cart's content and keeps it in step with the server. The cart lives in a LiveData
 * backed by the SavedStateHandle. Each request method first gets the application's request context
 * on the computation executor, then chains a continuation that talks to the server, and applies
 * the answer on the main thread. A successful answer replaces the cart and pushes its total and a
 * discount context id into the optional order-step model held in paymentGateways. The next
 * quantity update or purchase reads that context id back, and both of those methods report their
 * outcome through a new SingleLiveEvent per call.
 */
package cart;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.livedata.SingleLiveEvent;
import app.ticketing.cart.CartContentResponse;
import app.ticketing.cart.UpdateCartQuantityResponse;
import app.util.TaskResult;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.cytadex.ticketing.purchase.cart.CartItem;

import app.converters2.OrderStepViewModel;

import pricing.CartPricingContinuation;

import app.payment.WebInstructionsRequest;
import app.payment.WebInstructionsResponse;
import app.resources7.CartPurchaseContinuation;
import app.ticketing.cart.PurchaseCartResponse;

import checkout.PaymentTokenList;

import com.cytadex.payment.gateway.PaymentGatewayInfo;
import com.cytadex.payment.gateway.PaymentGatewayToken;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsRequest;

import app.resources7.CartTicketContinuation;
import app.resources7.CrashReporter;

import java.util.concurrent.Callable;

/** 购物车 */
public class CartViewModel extends AndroidViewModel
{
    /** 购物车字段 */
    @NonNull
    public final MutableLiveData<CartInfo> cartInfoLiveData;
    /** 支付网关 */
    public volatile OrderStepViewModel paymentGateways;
    /**
     * Fare entries keyed by entry key with an initial capacity of 2.
     */
    @NonNull
    public final ArrayMap entries = new ArrayMap<>(2);

    /**
     * The cart is read from and written to the handle under the key "cartInfo", so a value set
     * through cartInfoLiveData is kept when the model's saved state is restored.
     */
    public CartViewModel(@NonNull Application application, @NonNull SavedStateHandle savedStateHandle) {
        super(application);
        cartInfoLiveData = savedStateHandle.getLiveData("cartInfo");
    }

    /**
     * Returns null until a cart has been set or restored.
     */
    public final CartInfo getCartInfo()
    {
        return cartInfoLiveData.getValue();
    }

    /**
     * Asks the server to price the current cart for the selected gateway and does nothing without
     * a cart. Only success is handled, so a failed task leaves the cart and the order step
     * unchanged.
     */
    public final void loadCartFare()
    {
        CartInfo newCartInfo = getCartInfo();
        if (newCartInfo == null) {
            return;
        }
        // paymentGateways is volatile and onCleared may clear it, so it is copied into a local
        // once and the local is null-checked before use. Without an order step the gateway id is
        // null. The id is read here, so a later selection change does not affect this request.
        OrderStepViewModel orderStepViewModel = paymentGateways;
        String gatewayId = orderStepViewModel != null ? orderStepViewModel.selectedGatewayId.getValue() : null;
        Task task;
        CrashReporter crashReporter = CrashReporter.getInstance();

        // The request context is fetched on the computation executor rather than the calling
        // thread, and pricing runs there too. Only the listener touches LiveData, and it runs on
        // the main thread as setValue requires.
        Task calcTask = Tasks.call(CytadexExecutors.COMPUTATION, requestContext(crashReporter));
        task = calcTask.onSuccessTask(CytadexExecutors.COMPUTATION, new CartPricingContinuation(crashReporter, newCartInfo, gatewayId));
        task.addOnSuccessListener(CytadexExecutors.MAIN_THREAD, result -> {
            CartContentResponse cartContentResponse = (CartContentResponse) result;
            CartInfo cartInfo = cartContentResponse.cartInfo;
            OrderStepViewModel orderStepViewModel1 = paymentGateways;
            if (orderStepViewModel1 != null) {
                orderStepViewModel1.totalPrice.setValue(cartInfo.totalPrice);
            }
            cartInfoLiveData.setValue(cartInfo);
            OrderStepViewModel orderStepViewModel2 = paymentGateways;
            if (orderStepViewModel2 != null) {
                orderStepViewModel2.totalPrice.setValue(cartInfo.totalPrice);
                // postValue delivers the context id on a later main-thread pass, after the values
                // set with setValue.
                orderStepViewModel2.contextId.postValue(cartContentResponse.discountContextId);
            }
        });
    }

    /**
     * Asks the server for the cart with the item's new quantity. The result event carries no value
     * on success and the task's error on failure.
     */
    public final SingleLiveEvent<TaskResult<Object>> updateCartItemQuantity(CartItem item, int quantity)
    {
        // A new event is made per call, so each caller observes only its own request's outcome.
        SingleLiveEvent<TaskResult<Object>> liveData = new SingleLiveEvent<>();
        OrderStepViewModel orderStepViewModel = paymentGateways;
        // The context id is captured before the request starts. It is null when there is no order
        // step or no id has been posted yet.
        String contextId = orderStepViewModel != null ? orderStepViewModel.contextId.getValue() : null;
        CrashReporter crashReporter = CrashReporter.getInstance();
        // getCartInfo() is evaluated here on the calling thread, so the continuation works on the
        // cart as it was at call time, which may be null.
        Tasks.call(CytadexExecutors.COMPUTATION, requestContext(crashReporter))
                .onSuccessTask(CytadexExecutors.COMPUTATION, new CartTicketContinuation(crashReporter, getCartInfo(), item.itemId, quantity, contextId))
                .addOnCompleteListener(CytadexExecutors.MAIN_THREAD, task -> {
                    if (task.isSuccessful()) {
                        UpdateCartQuantityResponse response = (UpdateCartQuantityResponse) task.getResult();
                        CartInfo cartInfo = response.cartInfo;
                        // The total is set both before and after cartInfo is updated, because
                        // updating cartInfo may replace the order step; the context id goes only
                        // to the order step read afterwards.
                        OrderStepViewModel summary = paymentGateways;
                        if (summary != null) {
                            summary.totalPrice.setValue(cartInfo.totalPrice);
                        }
                        cartInfoLiveData.setValue(cartInfo);
                        OrderStepViewModel updatedSummary = paymentGateways;
                        if (updatedSummary != null) {
                            updatedSummary.totalPrice.setValue(cartInfo.totalPrice);
                            updatedSummary.contextId.postValue(response.discountContextId);
                        }
                        liveData.setValue(new TaskResult<>((Object) null));
                    } else {
                        // A failure of either stage, getting the request context or the server
                        // call, ends here with that stage's exception.
                        liveData.setValue(new TaskResult<>(task.getException()));
                    }
                });
        return liveData;
    }

    /**
     * Pays for the cart with the gateway's token, in the order step's discount context: the payment
     * page's return urls are asked of the server first (the purchase sends them), then the cart's
     * total is paid. The result event carries the server's answer, or the task's error.
     */
    public final SingleLiveEvent<TaskResult<PurchaseCartResponse>> purchaseCart(PaymentGatewayInfo gatewayInfo, PaymentGatewayToken token)
    {
        SingleLiveEvent<TaskResult<PurchaseCartResponse>> liveData = new SingleLiveEvent<>();
        // Expects a loaded cart, since its id and total are read directly below.
        CartInfo cartInfo = getCartInfo();
        OrderStepViewModel orderStepViewModel = paymentGateways;
        // Keys 1 and 3 hold the gateway token and the order step's context id. The context id is
        // null without an order step.
        PaymentTokenList details = new PaymentTokenList();
        details.values.put(1, token);
        details.values.put(3, orderStepViewModel != null ? orderStepViewModel.contextId.getValue() : null);
        // The request is built now, so it pays the total as it stands at call time even if the
        // cart changes while the chain runs.
        PaymentRequest paymentRequest = new PaymentRequest(cartInfo.id, cartInfo.totalPrice, details);
        CrashReporter crashReporter = CrashReporter.getInstance();
        Tasks.call(CytadexExecutors.COMPUTATION, requestContext(crashReporter))
                .onSuccessTask(CytadexExecutors.IO, requestContext -> Tasks.call(CytadexExecutors.IO, () -> {
                    WebInstructionsRequest request = new WebInstructionsRequest(requestContext,
                            R.string.server_path_app_server_secured_url, R.string.api_path_payment_get_web_instructions, true, WebInstructionsResponse.class);
                    request.protocolRequest = new MVGetWebInstructionsRequest();
                    // gatewayInfo is changed here, before the purchase continuation runs, and that
                    // continuation holds the same object, so it sees the web instruction.
                    // gatewayInfo.paymentContext, by contrast, was read when the chain was built.
                    gatewayInfo.webInstruction = ((WebInstructionsResponse) request.call()).webInstruction;
                    return requestContext;
                }))
                .onSuccessTask(CytadexExecutors.COMPUTATION, new CartPurchaseContinuation(gatewayInfo.paymentContext, cartInfo, paymentRequest, gatewayInfo))
                .addOnCompleteListener(CytadexExecutors.MAIN_THREAD, task -> liveData.setValue(task.isSuccessful()
                        ? new TaskResult<>((PurchaseCartResponse) task.getResult())
                        : new TaskResult<>(task.getException())));
        return liveData;
    }

    /** The application's request context, for the requests about the cart. */
    private static Callable<RequestContext> requestContext(CrashReporter crashReporter)
    {
        // Returned as a Callable so the provider runs on the executor given to Tasks.call, not on
        // the caller. The reporter's context is cast to CytadexApplication to reach its request
        // context provider.
        return () -> ((CytadexApplication<?, ?, ?>) crashReporter.context).requestContextProvider.getRequestContext();
    }

    @Override
    public final void onCleared()
    {
        super.onCleared();
        // Dropping the order step makes callbacks that finish after clearing skip its updates,
        // because each callback null-checks paymentGateways before using it.
        paymentGateways = null;
    }
}
