package app.account;

import androidx.annotation.Nullable;

import com.cytadex.commons.utils.LinkedText;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;

/**
 * The status of an account in its payment context, with the message to show for it, if any.
 */
public final class AccountStatusInfo {

    @Nullable
    public final PaymentAccountContextStatus status;
    @Nullable
    public final LinkedText message;

    public AccountStatusInfo(@Nullable PaymentAccountContextStatus status, @Nullable LinkedText message) {
        this.status = status;
        this.message = message;
    }
}
