package app.payment;

import com.cytadex.payment.registration.steps.id.PaymentAccountId;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountId;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.convert.AuthenticationInfoMapper;
import app.bridge.ProtocolConverters;
import app.converters2.PaymentRequestParams;
import app.invoice.InvoicePricing;
import app.serialization.EnumValueCoder;
import app.serialization.ImageTypeCoder;

import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.account.paymentmethod.PaymentMethodStatus;
import com.cytadex.payment.gateway.PaymentGateway;
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGateway;
import com.cytadex.view.cc.CreditCardPreview;
import com.cytadex.view.cc.CreditCardType;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.clearance.tokenization.TokenizeStatus;
import com.cytadex.payment.confirmation.summary.PaymentSummaryInfo;
import com.cytadex.payment.confirmation.summary.PaymentSummarySecondaryAction;
import com.cytadex.payment.invoices.model.InvoicePeriod;
import com.cytadex.payment.confirmation.summary.discounts.Discount;
import com.cytadex.payment.confirmation.summary.discounts.DiscountInfo;
import com.cytadex.payment.registration.AccountAuthType;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.cytadex.payment.registration.AccountType;
import com.cytadex.payment.registration.PaymentRegistrationInstructions;
import com.cytadex.payment.registration.steps.cc.CreditCardInstructions;
import com.cytadex.payment.registration.steps.cc.WebInstruction;
import com.cytadex.payment.registration.steps.profile.PaymentProfile;
import com.telmezo.cytadex.protocol.payments.MVAccountType;
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderType;
import com.telmezo.cytadex.protocol.payments.MVCreditCardInstructions;
import com.telmezo.cytadex.protocol.payments.MVDiscount;
import com.telmezo.cytadex.protocol.payments.MVLoginAccountInfo;
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus;
import com.telmezo.cytadex.protocol.payments.MVPaymentContextData;
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodId;
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodInfo;
import com.telmezo.cytadex.protocol.payments.MVPaymentSummary;
import com.telmezo.cytadex.protocol.payments.MVPaymentSummarySecondaryAction;
import com.telmezo.cytadex.protocol.payments.MVProfileAddress;
import com.telmezo.cytadex.protocol.payments.MVProfileSpec;
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData;
import com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls;
import com.telmezo.cytadex.protocol.payments.MVDepositInstructions;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingPeriod;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingUpcomingStatement;
import com.cytadex.payment.account.deposit.DepositInstructions;

import app.collections3.CollectionConverters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Converts the payment protocol's enums and structs into the app's, and back. */
public final class EnumConverters {

    /** Stores a tokenize status: the enum's one tag, then the value by its position. */
    public static final ImageTypeCoder<TokenizeStatus> tokenizeStatusCoder;

    static {
        EnumValueCoder<TokenizeStatus> values = new EnumValueCoder<>(TokenizeStatus.class, TokenizeStatus.values());
        tokenizeStatusCoder = new ImageTypeCoder.ImageTypeCoderBuilder<TokenizeStatus>()
                .add(0, TokenizeStatus.class, values, values).build();
    }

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

    /** The payment context of a payment request, with the discount context it sends back. */
    @NonNull
    public static MVPaymentContextData toAllowedGateways(@NonNull PaymentRequestParams params) {
        return new MVPaymentContextData(params.paymentContext, params.discountContextId);
    }

    /**
     * A payment summary; its discount info is null when the server sent neither a discount context
     * nor discounts.
     */
    @Nullable
    public static PaymentSummaryInfo toPaymentSummaryInfo(@Nullable MVPaymentSummary summary) {
        if (summary == null) {
            return null;
        }
        DiscountInfo discountInfo = null;
        if (summary.isSetDiscountContextId() || summary.isSetDiscounts()) {
            List<Discount> discounts = new ArrayList<>();
            if (summary.discounts != null) {
                for (MVDiscount discount : summary.discounts) {
                    discounts.add(new Discount(discount.id, discount.name, discount.removable));
                }
            }
            discountInfo = new DiscountInfo(summary.discountContextId, discounts);
        }
        List<PaymentGateway> gateways = new ArrayList<>();
        if (summary.paymentMethods != null) {
            for (MVPaymentMethodInfo info : summary.paymentMethods) {
                gateways.add(new PaymentMethodGateway(parsePaymentMethodInfo(info)));
            }
        }
        // The summary's secondary actions: the app names only ADD_VOUCHER.
        List<PaymentSummarySecondaryAction> secondaryActions = new ArrayList<>();
        if (summary.secondaryActions != null) {
            for (MVPaymentSummarySecondaryAction action : summary.secondaryActions) {
                if (action != MVPaymentSummarySecondaryAction.ADD_VOUCHER) {
                    throw new IllegalStateException("Unknown secondary action type: " + action);
                }
                secondaryActions.add(PaymentSummarySecondaryAction.ADD_VOUCHER);
            }
        }
        return new PaymentSummaryInfo(discountInfo, gateways, secondaryActions);
    }

    /**
     * A payment method of the account as the server lists it: a card, with its brand (an unknown
     * one shows as UNKNOWN), last digits and expiration.
     */
    @NonNull
    public static PaymentMethod parsePaymentMethodInfo(@NonNull MVPaymentMethodInfo info) {
        PaymentMethodId id = new PaymentMethodId(toClearanceProviderType(info.paymentMethodId.provider), info.paymentMethodId.paymentMethodId);
        CreditCardType type = CreditCardType.UNKNOWN;
        for (CreditCardType candidate : CreditCardType.values()) {
            if (candidate.name().equalsIgnoreCase(info.cardType)) {
                type = candidate;
            }
        }
        return new CreditCardPaymentMethod(id, info.isExpired ? PaymentMethodStatus.EXPIRED : PaymentMethodStatus.ACTIVE, info.isDefault,
                new CreditCardPreview(type, info.lastDigits != null ? info.lastDigits : "", info.expiration, info.nickname));
    }

    /**
     * A profile of the registration profiles list, with the certificates it asks for. The
     * certificate statuses (by certificate key) are those the account already has; they mark the
     * profile's requirements.
     */
    @NonNull
    public static PaymentProfile toProfileSpec(@NonNull MVProfileSpec spec, @NonNull Map certificateStatuses) {
        return new PaymentProfile(new ServerId(spec.profileId), spec.title, false, false,
                CollectionConverters.mapToList(spec.requiredInfo, null, new ProfileRequiredInfoConverter(certificateStatuses)));
    }

    /** An address certificate's data as the server takes it: the city's and the street's ids and the added info. */
    @NonNull
    public static MVProfileAddress toProfileAddress(@NonNull ProfileCertificateAddressData address) {
        return new MVProfileAddress(address.id, address.cityIdentifier.getId(),
                address.streetIdentifier != null ? address.streetIdentifier.getId() : null, address.additionalInfo);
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

    /** A clearance provider as the server names it. */
    @NonNull
    public static MVClearanceProviderType toProtocolClearanceProvider(@NonNull ClearanceProviderType provider) {
        switch (provider) {
            case SPREEDLY:
                return MVClearanceProviderType.SPREEDLY;
            case CREDITGUARD:
                return MVClearanceProviderType.CREDITGUARD;
            case PAYLINE:
                return MVClearanceProviderType.PAYLINE;
            default:
                throw new IllegalStateException("Unknown clearance provider type: " + provider);
        }
    }

    /** A payment method's id as the server names it: its clearance provider and its id there. */
    @NonNull
    public static MVPaymentMethodId toProtocolPaymentMethod(@NonNull PaymentMethodId paymentMethodId) {
        return new MVPaymentMethodId(toProtocolClearanceProvider(paymentMethodId.clearanceProviderType), paymentMethodId.id);
    }

    /** The registration steps the account still misses, as the server sent them. */
    @NonNull
    public static PaymentRegistrationInstructions toRegistrationInstructions(@NonNull MVMissingPaymentRegistrationSteps steps) {
        return new PaymentRegistrationInstructions();
    }

    /**
     * The account that a registration step connected, authenticated as given; a regular account
     * when the server sent no account type.
     */
    @NonNull
    public static AccountConnectInfo toAccountConnectInfo(@NonNull AccountAuthType authType, @NonNull MVLoginAccountInfo info) {
        AccountType accountType = info.accountType == MVAccountType.ANONYMOUS ? AccountType.ANONYMOUS : AccountType.REGULAR;
        PaymentRegistrationInstructions instructions = info.isSetMissingSteps() ? toRegistrationInstructions(info.missingSteps) : null;
        return new AccountConnectInfo(authType, info.accountId, accountType, info.isMigratedUser, instructions,
                info.isSetAuthenticationInfo() ? AuthenticationInfoMapper.toAuthenticationInfo(info.authenticationInfo) : null);
    }

    /** The period a billing statement covers. */
    @NonNull
    public static InvoicePeriod toInvoicePeriod(@NonNull MVPTBBillingPeriod period) {
        switch (period) {
            case Day:
                return InvoicePeriod.DAY;
            case Month:
                return InvoicePeriod.MONTH;
            default:
                throw new IllegalStateException("Unknown billing period: " + period);
        }
    }

    /** The pricing of the billing statement in progress. */
    @NonNull
    public static InvoicePricing toInvoicePricing(@NonNull MVPTBBillingUpcomingStatement statement) {
        return new InvoicePricing(ProtocolConverters.toCurrencyAmount(statement.price),
                ProtocolConverters.toCurrencyAmount(statement.fullPrice), toInvoicePeriod(statement.period), statement.durationMs);
    }

    /** The instructions for changing an account's credit card with the given payment provider. */
    @NonNull
    public static CreditCardInstructions createCreditCardInstructions(@NonNull String paymentProvider, @NonNull MVCreditCardInstructions instructions) {
        return new CreditCardInstructions(paymentProvider);
    }

    /** The return urls that end a payment web page; null when the server sent none. */
    @Nullable
    public static WebInstruction toWebInstruction(@Nullable MVTokenizeReturnUrls urls) {
        if (urls == null) {
            return null;
        }
        return new WebInstruction(urls.successUrl, urls.failureUrl, urls.rejectedUrl, urls.canceledUrl);
    }

    /** The deposit the server asks for, with the payment methods that may pay it (none listed: none). */
    @NonNull
    public static DepositInstructions toDepositInstructions(@NonNull MVDepositInstructions instructions) {
        List<PaymentMethodId> ids = new ArrayList<>();
        if (instructions.paymentMethodIds != null) {
            for (MVPaymentMethodId id : instructions.paymentMethodIds) {
                ids.add(new PaymentMethodId(toClearanceProviderType(id.provider), id.paymentMethodId));
            }
        }
        return new DepositInstructions(instructions.depositId, instructions.paymentContext,
                ProtocolConverters.toCurrencyAmount(instructions.amount), ids);
    }

    /** The protocol's form of an identity document's type: the type's name. */
    @NonNull
    public static String toIdentificationType(@NonNull PaymentAccountId.IdType type) {
        return type.name();
    }

    /** An identity document that the server sent; its type is read back by name. */
    @NonNull
    public static PaymentAccountId toPaymentAccountId(@NonNull MVPaymentAccountId id) {
        return new PaymentAccountId(id.id, PaymentAccountId.IdType.valueOf(id.idType));
    }
}
