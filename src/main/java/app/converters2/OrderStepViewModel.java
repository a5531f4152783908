package app.converters2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.livedata.SingleLiveEvent;

import com.cytadex.commons.utils.LinkedText;
import com.cytadex.payment.gateway.PaymentGateway;
import com.cytadex.payment.gateway.PaymentGatewayInfo;
import com.cytadex.payment.gateway.PaymentGatewayInstructions;
import com.cytadex.util.CurrencyAmount;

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

    /** Asks the gateway fragment to go on with the purchase. */
    public final SingleLiveEvent<Void> purchaseEvent = new SingleLiveEvent<>();

    /** Asks the gateway fragment to add a payment method. */
    public final SingleLiveEvent<Void> addPaymentMethodEvent = new SingleLiveEvent<>();

    public OrderStepViewModel(@NonNull Application application) {
        super(application);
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
