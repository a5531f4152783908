package com.cytadex.payment.gateway;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.cytadex.CytadexActivity;
import com.cytadex.payment.gateway.cash.CashGateway;
import com.cytadex.payment.gateway.clearanceprovider.ClearanceProviderGateway;
import com.cytadex.payment.gateway.googlepay.GooglePayGateway;
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGateway;
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType;
import com.cytadex.util.CurrencyAmount;

/**
 * A way to pay for a purchase. It hands out a {@link Tokenizer}, which gathers what the payment
 * needs (asking the user when it must) and ends with a {@link PaymentGatewayToken}.
 */
public interface PaymentGateway extends Parcelable {

    /** The tokenizer for the request; null when this gateway cannot pay it. */
    Tokenizer createTokenizer(@NonNull TokenizationRequest request);

    Object accept(@NonNull Binder binder, Object arg);

    @NonNull
    Task<Boolean> checkAvailability(@NonNull Application application, PaymentGatewayInfo paymentGatewayInfo);

    @NonNull
    PaymentGatewayType getType();

    /** Double dispatch over the gateway kinds: binds each kind to what shows it. */
    interface Binder {
        Object bindPaymentMethodGateway(@NonNull PaymentMethodGateway gateway, Object arg);

        Object bindCash(@NonNull CashGateway gateway, Object arg);

        Object bindGooglePay(@NonNull GooglePayGateway gateway, Object arg);

        Object bindClearanceProvider(@NonNull ClearanceProviderGateway gateway, Object arg);
    }

    /**
     * What a tokenizer is asked for: the order and payment as the purchase screen describes them
     * (its {@link PaymentGatewayInfo}), what to verify and the amount of the selected payment.
     */
    final class TokenizationRequest {

        public final String orderMetadata;

        public final String purchaseDetails;

        public final String paymentDetails;

        @NonNull
        public final PurchaseVerificationType verificationType;

        public final CurrencyAmount amount;

        public TokenizationRequest(String orderMetadata, String purchaseDetails, String paymentDetails,
                @NonNull PurchaseVerificationType verificationType, CurrencyAmount amount) {
            this.orderMetadata = orderMetadata;
            this.purchaseDetails = purchaseDetails;
            this.paymentDetails = paymentDetails;
            this.verificationType = verificationType;
            this.amount = amount;
        }
    }

    /**
     * Gathers a token. {@link #liveData} holds the result once there is one; a tokenizer that still
     * needs the user shows its dialog from {@link #start}. It is kept across recreation as a
     * Parcelable: subclasses write their own state after this class's.
     */
    abstract class Tokenizer implements Parcelable {

        @NonNull
        public final MutableLiveData<Result> liveData;

        protected Tokenizer() {
            liveData = new MutableLiveData<>();
        }

        protected Tokenizer(@NonNull PaymentGatewayToken token) {
            liveData = new MutableLiveData<>(new Result(Result.SUCCESS, token, null));
        }

        protected Tokenizer(Parcel in) {
            PaymentGatewayToken token = in.readParcelable(PaymentGatewayToken.class.getClassLoader());
            liveData = token != null ? new MutableLiveData<>(new Result(Result.SUCCESS, token, null)) : new MutableLiveData<>();
        }

        /** Asks the user for what is missing, unless the token is already there. */
        public void start(@NonNull CytadexActivity activity) {
            if (liveData.getValue() == null) {
                showDialog(activity);
            }
        }

        public void showDialog(@NonNull CytadexActivity activity) {
        }

        public void dismissDialog() {
        }

        /** Stops waiting for the user: the dialog goes; with notify the result says cancelled. */
        public void cancel(boolean notify) {
            dismissDialog();
            if (notify && liveData.getValue() == null) {
                liveData.setValue(new Result(Result.CANCELLED, null, null));
            }
        }

        /** A screen's result that this tokenizer asked for; false when it is not its own. */
        public boolean onActivityResult(@NonNull CytadexActivity activity, int requestCode, int resultCode, Intent data) {
            return false;
        }

        /** Ends the tokenization with the given token. */
        public void setToken(@NonNull PaymentGatewayToken token) {
            dismissDialog();
            liveData.setValue(new Result(Result.SUCCESS, token, null));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Result result = liveData.getValue();
            dest.writeParcelable(result != null ? result.token : null, flags);
        }

        /** How a tokenization ended: with a token, an error, or cancelled by the user. */
        public static final class Result {

            public static final int SUCCESS = 1;
            public static final int ERROR = 2;
            public static final int CANCELLED = 3;

            public final int status;

            public final PaymentGatewayToken token;

            public final Exception error;

            public Result(int status, PaymentGatewayToken token, Exception error) {
                this.status = status;
                this.token = token;
                this.error = error;
            }
        }
    }

    /** A tokenizer whose token is known when it is made; it asks the user nothing. */
    class SimpleTokenizer extends Tokenizer {

        public SimpleTokenizer(@NonNull PaymentGatewayToken token) {
            super(token);
        }

        public SimpleTokenizer(Parcel in) {
            super(in);
        }

        /** A Parcelable creator for this class. */
        public static final Parcelable.Creator<SimpleTokenizer> CREATOR = new Parcelable.Creator<SimpleTokenizer>() {
            @Override
            public SimpleTokenizer createFromParcel(Parcel in) {
                return new SimpleTokenizer(in);
            }

            @Override
            public SimpleTokenizer[] newArray(int size) {
                return new SimpleTokenizer[size];
            }
        };
    }
}
