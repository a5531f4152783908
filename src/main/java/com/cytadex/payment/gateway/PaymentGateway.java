package com.cytadex.payment.gateway;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.cytadex.CytadexActivity;
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGateway;
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType;

/**
 * A way to pay for a purchase. It hands out a {@link Tokenizer}, which gathers what the payment
 * needs (asking the user when it must) and ends with a {@link PaymentGatewayToken}.
 */
public interface PaymentGateway extends Parcelable {

    @NonNull
    Tokenizer createTokenizer(@NonNull TokenizerOptions options);

    <V, R> R accept(@NonNull Visitor<V, R> visitor, V value);

    @NonNull
    Task<Boolean> checkAvailability(@NonNull Application application, PaymentGatewayInfo paymentGatewayInfo);

    @NonNull
    PaymentGatewayType getType();

    /** Double dispatch over the gateway kinds. */
    interface Visitor<V, R> {
        R visit(@NonNull PaymentMethodGateway gateway, V value);
    }

    /** What a tokenizer is asked to verify. */
    final class TokenizerOptions {

        @NonNull
        public final PurchaseVerificationType verificationType;

        public TokenizerOptions(@NonNull PurchaseVerificationType verificationType) {
            this.verificationType = verificationType;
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
