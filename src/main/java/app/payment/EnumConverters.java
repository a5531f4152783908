package app.payment;

import androidx.annotation.Nullable;

import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus;

/** Converts the payment protocol's enums into the app's. */
public final class EnumConverters {

    private EnumConverters() {
    }

    /** The account's status in a payment context; null when the server sent none. */
    @Nullable
    public static PaymentAccountContextStatus toAccountContextStatus(@Nullable MVPaymentAccountContextStatus status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case INCOMPLETE:
                return PaymentAccountContextStatus.INCOMPLETE;
            case CONNECTED:
                return PaymentAccountContextStatus.CONNECTED;
            case DISCONNECTED:
                return PaymentAccountContextStatus.DISCONNECTED;
            case BLACKLIST:
                return PaymentAccountContextStatus.BLACKLIST;
            default:
                throw new IllegalStateException("Unknown payment account context status: " + status);
        }
    }
}
