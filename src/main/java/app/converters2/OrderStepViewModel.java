package app.converters2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.livedata.SingleLiveEvent;
import app.payment.AllowedPaymentMethodsRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.commons.utils.LinkedText;
import com.cytadex.payment.confirmation.options.PaymentOptions;
import com.cytadex.payment.confirmation.summary.PaymentSummaryInfo;
import com.cytadex.payment.gateway.PaymentGateway;
import com.cytadex.payment.gateway.PaymentGatewayInfo;
import com.cytadex.payment.gateway.PaymentGatewayInstructions;
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGateway;
import com.cytadex.util.CurrencyAmount;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger2;

/**
 * The order step of a payment screen, shared by the screen's view models and fragments: the
 * gateway chosen to pay with, the total to pay and the discount context the server priced it in.
 */
public class OrderStepViewModel extends AndroidViewModel {

    public final MutableLiveData<String> selectedGatewayId = new MutableLiveData<>();

    public final MutableLiveData<CurrencyAmount> totalPrice = new MutableLiveData<>();

    public final MutableLiveData<String> contextId = new MutableLiveData<>();

    public final MutableLiveData<PaymentGateway> selectedGateway = new MutableLiveData<>();

    public final MutableLiveData<PaymentGatewayInfo> paymentGatewayInfo = new MutableLiveData<>();

    public final MutableLiveData<PaymentGatewayInstructions> paymentGatewayInstructions = new MutableLiveData<>();

    /** The payment the user picked beside the gateway (e.g. a part of the total), if any. */
    public final MutableLiveData<SelectedPayment> selectedPayment = new MutableLiveData<>();

    public final MutableLiveData<LinkedText> termsOfUse = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    /** The order's options: the quantity that the quantity step sets. */
    public final MutableLiveData<PaymentOptions> optionsLiveData = new MutableLiveData<>();

    /** Asks the gateway fragment to go on with the purchase. */
    public final SingleLiveEvent<Void> purchaseEvent = new SingleLiveEvent<>();

    /** Asks the gateway fragment to add a payment method. */
    public final SingleLiveEvent<Void> addPaymentMethodEvent = new SingleLiveEvent<>();

    /** The gateways that the payment server offers for the payment (null until it answered). */
    public final MutableLiveData<List<PaymentGateway>> gateways = new MutableLiveData<>();

    /** The payment summary that the server answered last: its discounts and secondary actions. */
    public final MutableLiveData<PaymentSummaryInfo> summary = new MutableLiveData<>();

    /** The id of the order step's latest request (a voucher's); an earlier request's answer is ignored. */
    public final AtomicReference<UUID> requestId = new AtomicReference<>();

    /** A new payment info (the host's, on each start of the gateway) asks the server for its gateways. */
    private final Observer<PaymentGatewayInfo> gatewayInfoObserver = this::updatePaymentInfo;

    public OrderStepViewModel(@NonNull Application application) {
        super(application);
        paymentGatewayInfo.observeForever(gatewayInfoObserver);
    }

    /**
     * Asks the payment server which gateways may pay in the info's payment context, in the order
     * step's discount context; a failed request leaves the gateways as they were.
     */
    public void updatePaymentInfo(PaymentGatewayInfo info) {
        if (info == null) {
            return;
        }
        CytadexApplication<?, ?, ?> application = getApplication();
        PaymentRequestParams params = new PaymentRequestParams(info.paymentContext, null, contextId.getValue(), null, null);
        Tasks.call(CytadexExecutors.COMPUTATION, () -> application.requestContextProvider.getRequestContext())
                .onSuccessTask(CytadexExecutors.IO, requestContext -> Tasks.call(CytadexExecutors.IO,
                        new AllowedPaymentMethodsRequest(requestContext, params)))
                .addOnCompleteListener(CytadexExecutors.MAIN_THREAD, task -> {
                    if (task.isSuccessful()) {
                        updatePaymentGateways((PaymentSummaryInfo) task.getResult());
                    } else {
                        Logger2.log("PaymentConfirmationViewModel", task.getException(), "updatePaymentGateways failed");
                    }
                });
    }

    /**
     * Publishes the offered gateways and selects one when none of them is selected: the account's
     * default payment method, else the first gateway offered.
     */
    void updatePaymentGateways(PaymentSummaryInfo summary) {
        this.summary.setValue(summary);
        List<PaymentGateway> list = summary != null ? summary.gateways : null;
        Logger2.log("PaymentConfirmationViewModel", "updatePaymentGateways: Found %d available gateways", list != null ? list.size() : 0);
        gateways.setValue(list);
        if (paymentGatewayInstructions.getValue() == null) {
            paymentGatewayInstructions.setValue(new PaymentGatewayInstructions(null, null, null));
        }
        if (list == null || list.isEmpty() || list.contains(selectedGateway.getValue())) {
            return;
        }
        PaymentGateway selected = list.get(0);
        for (PaymentGateway gateway : list) {
            if (gateway instanceof PaymentMethodGateway && ((PaymentMethodGateway) gateway).paymentMethod.isDefault) {
                selected = gateway;
                break;
            }
        }
        selectedGateway.setValue(selected);
    }

    /**
     * The answer of the order step's request with the id: unless a later request replaced it, it
     * ends the loading, and a new summary becomes the order step's, with its discount context.
     */
    public void onOrderTaskComplete(UUID uuid, Task<?> task) {
        if (!uuid.equals(requestId.get())) {
            return;
        }
        isLoading.setValue(false);
        if (task.isSuccessful()) {
            PaymentSummaryInfo info = (PaymentSummaryInfo) task.getResult();
            if (info != null && info.discountInfo != null) {
                contextId.setValue(info.discountInfo.discountContextId);
            }
            updatePaymentGateways(info);
        }
    }

    @Override
    protected void onCleared() {
        paymentGatewayInfo.removeObserver(gatewayInfoObserver);
        super.onCleared();
    }

    public void setPayload(PaymentOptions options) {
        optionsLiveData.setValue(options);
    }

    public PaymentOptions getPayload() {
        return optionsLiveData.getValue();
    }

    public PaymentGatewayInstructions getPaymentGatewayInstructions() {
        return paymentGatewayInstructions.getValue();
    }

    public SelectedPayment getSelectedPayment() {
        return selectedPayment.getValue();
    }

    public void clearSelectedPayment() {
        selectedPayment.setValue(null);
    }

    /** A payment picked to pay: its amount, and whether it can be paid as it is. */
    public static final class SelectedPayment {

        public final CurrencyAmount amount;

        private final boolean payable;

        public SelectedPayment(CurrencyAmount amount, boolean payable) {
            this.amount = amount;
            this.payable = payable;
        }

        public boolean isPayable() {
            return payable;
        }
    }
}
