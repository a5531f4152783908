package app.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.registration.steps.profile.PaymentProfile;
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderType;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus;
import com.telmezo.cytadex.protocol.payments.MVProfileSpec;

import java.util.Map;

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

    /**
     * A profile of the registration profiles list. The certificate statuses (by certificate key)
     * are those the account already has; the profile's requirements, which they mark, are not
     * read here yet.
     */
    @NonNull
    public static PaymentProfile toProfileSpec(@NonNull MVProfileSpec spec, @NonNull Map certificateStatuses) {
        return new PaymentProfile(new ServerId(spec.profileId), spec.title);
    }

    /** The clearance provider of a payment method. */
    @NonNull
    public static ClearanceProviderType toClearanceProviderType(@NonNull MVClearanceProviderType provider) {
        switch (provider) {
            case SPREEDLY:
                return ClearanceProviderType.SPREEDLY;
            case CREDITGUARD:
                return ClearanceProviderType.CREDITGUARD;
            case PAYLINE:
                return ClearanceProviderType.PAYLINE;
            default:
                throw new IllegalStateException("Unknown clearance provider type: " + provider);
        }
    }
}
