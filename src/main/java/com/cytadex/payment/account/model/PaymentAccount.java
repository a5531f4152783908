package com.cytadex.payment.account.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The user's payment account, as the payment server reports it: the payment contexts the account
 * takes part in and its status in each, the holder's personal details, the payment areas, the
 * marketing consent, the products and the certificates.
 */
public final class PaymentAccount {

    @NonNull
    public final List<PaymentAccountContext> contexts;

    @NonNull
    public final PersonalDetails personalDetails;

    /** The payment areas the account may pay in; null when the server sent none. */
    @Nullable
    public final List<String> paymentAreas;

    @NonNull
    public final MarketingConsent marketingConsent;

    /** The products (subscriptions) the account holds; null when the server sent none. */
    @Nullable
    public final List<PaymentAccountProduct> products;

    /** The account's certificates; null when the server sent none. */
    @Nullable
    public final List<PaymentAccountCertificatePreview> certificates;

    /** The payment methods stored on the account; null when the server sent none. */
    @Nullable
    public final List<PaymentMethod> paymentMethods;

    /** The account's profiles; null when the server sent none. */
    @Nullable
    public List<PaymentAccountProfile> profiles;

    public PaymentAccount(@NonNull List<PaymentAccountContext> contexts, @NonNull PersonalDetails personalDetails,
                          @Nullable List<String> paymentAreas, @NonNull MarketingConsent marketingConsent,
                          @Nullable List<PaymentAccountProduct> products,
                          @Nullable List<PaymentAccountCertificatePreview> certificates,
                          @Nullable List<PaymentMethod> paymentMethods) {
        this.contexts = Collections.unmodifiableList(Objects.requireNonNull(contexts, "contexts"));
        this.personalDetails = Objects.requireNonNull(personalDetails, "personalDetails");
        this.paymentAreas = paymentAreas;
        this.marketingConsent = Objects.requireNonNull(marketingConsent, "marketingConsent");
        this.products = products;
        this.certificates = certificates;
        this.paymentMethods = paymentMethods;
    }

    /** The account's status in the given payment context, or null when the account is not in it. */
    @Nullable
    public PaymentAccountContextStatus getContextStatus(@Nullable String paymentContext) {
        for (PaymentAccountContext context : contexts) {
            if (context.id.equals(paymentContext)) {
                return context.status;
            }
        }
        return null;
    }

    /** The same as {@link #getContextStatus}, under the name some callers use. */
    @Nullable
    public PaymentAccountContextStatus getStatus(@Nullable String paymentContext) {
        return getContextStatus(paymentContext);
    }

    /**
     * True when the account is there and its status in the payment context is one of the given
     * statuses.
     */
    public static boolean hasContextStatus(@Nullable PaymentAccount account, @Nullable String paymentContext,
                                           @NonNull PaymentAccountContextStatus... statuses) {
        if (account == null) {
            return false;
        }
        PaymentAccountContextStatus status = account.getContextStatus(paymentContext);
        if (status == null) {
            return false;
        }
        for (PaymentAccountContextStatus candidate : statuses) {
            if (candidate == status) {
                return true;
            }
        }
        return false;
    }

    /** The same as {@link #hasContextStatus}, under the name some callers use. */
    public static boolean hasStatus(@Nullable PaymentAccount account, @Nullable String paymentContext,
                                    @NonNull PaymentAccountContextStatus... statuses) {
        return hasContextStatus(account, paymentContext, statuses);
    }
}
