package cart;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.j0_2;

import app.CallbackDispatcher;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.ticketing.purchase.cart.CartInfo;

import app.converters2.OrderStepViewModel;

import pricing.CartPricingContinuation;

import app.resources7.CrashReporter;

/** 购物车 */
public class CartViewModel extends AndroidViewModel
{
    /** 购物车字段 */
    @NonNull
    public final j0_2.b_2 cartInfoLiveData;
    /** 支付网关 */
    public volatile OrderStepViewModel paymentGateways;
    /**
     * Fare entries keyed by entry key with an initial capacity of 2. They are filled by listener
     * on successful fare lookups.
     */
    @NonNull
    public final androidx.collection.a_2 entries = new androidx.collection.a_2<>(2);
    /**
     * A single dispatcher with kind 0, which stores only entries that carry a fare.
     */
    @NonNull
    public final TaskDispatcher listener = new TaskDispatcher(this, 0);

    public CartViewModel(@NonNull Application application, @NonNull j0_2 savedStateHandle) {
        super(application);
        // The cart info is read from the saved state under "cartInfo", so it survives recreation
        // of the view model.
        cartInfoLiveData = savedStateHandle.b("cartInfo");
    }

    public final CartInfo getCartInfo()
    {
        return (CartInfo)cartInfoLiveData.d();
    }

    /**
     * Does nothing without cart info. The gateway id is null when no gateway view model is
     * attached or none is selected.
     */
    public final void loadCartFare()
    {
        CartInfo newCartInfo = getCartInfo();
        if (newCartInfo == null) {
            return;
        }
        OrderStepViewModel orderStepViewModel = paymentGateways;
        String gatewayId = orderStepViewModel != null ? (String) orderStepViewModel.selectedGatewayId.d() : null;
        Task task;
        CrashReporter crashReporter = CrashReporter.get();

        // Both steps run on the computation executor. Only the success result is delivered on the
        // main thread, so a failure in either step reaches no listener here.
        Task calcTask = Tasks.call(CytadexExecutors.COMPUTATION,
                new com.belsavik.talrovo.sdk.platform.storage.a_2(crashReporter, 5));
        task = calcTask.onSuccessTask(CytadexExecutors.COMPUTATION, new CartPricingContinuation(crashReporter, newCartInfo, gatewayId));
        task.addOnSuccessListener(CytadexExecutors.MAIN_THREAD, new CallbackDispatcher(this, 26));
    }

    @Override
    public final void onCleared()
    {
        super.onCleared();
        // Drops the reference to the other view model once this one is cleared.
        paymentGateways = null;
    }
}
