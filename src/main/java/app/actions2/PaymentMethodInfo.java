package app.actions2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.invoice.InvoicePricing;

import com.cytadex.payment.account.external.mot.RenviTraMethodType;

/**
 * An external account's payment method: its type, the statement in progress and the last four
 * digits of its card, when the server sent them.
 */
public final class PaymentMethodInfo {

    @NonNull
    public final RenviTraMethodType type;
    @NonNull
    public final InvoicePricing upcomingStatement;
    @Nullable
    public final String fourDigits;

    public PaymentMethodInfo(@NonNull RenviTraMethodType type, @NonNull InvoicePricing upcomingStatement, @Nullable String fourDigits) {
        this.type = type;
        this.upcomingStatement = upcomingStatement;
        this.fourDigits = fourDigits;
    }
}
