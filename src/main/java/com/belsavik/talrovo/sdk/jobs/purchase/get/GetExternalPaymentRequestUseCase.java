/*
 * A Factory holds the shared services and the brand id, and create pairs it with one finalised
 * order id and an optional rider address in a new use case instance. execute then gathers, in a
 * fixed order, the finalised order, the wallet id, the MPG token and the external headers,
 * stopping at the first failure. It reads the login status without failing on it, then assembles
 * the payment products, the request body and the final request.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.models.account.LoginStatus;
import com.belsavik.talrovo.sdk.models.account.UserAccount;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.purchase.ExternalPaymentRequest;
import com.belsavik.talrovo.sdk.models.purchase.ExternalPaymentRequestBody;
import com.belsavik.talrovo.sdk.models.purchase.PaymentProducts;
import com.belsavik.talrovo.sdk.models.purchase.UserIdentity;

import java.util.Map;

/**
 * Builds the request with which the host app pays a finalised order on the payment server's own
 * page; its Factory holds what each request needs.
 */
public class GetExternalPaymentRequestUseCase {

    public static class Factory {

        private final GetFinalisedOrderByIdUseCase getFinalisedOrderByIdUseCase;
        private final GetTokenJob getTokenJob;
        private final PurchaseModes purchaseModes;
        /**
         * Copied into every request that this factory's instances build.
         */
        private final String brandId;
        private final GetLoginStatusUseCase getLoginStatusUseCase;
        private final GetWalletIdUseCase getWalletIdUseCase;
        private final GetExternalFOrcHeadersJob getExternalFOrcHeadersJob;

        public Factory(
                final GetFinalisedOrderByIdUseCase getFinalisedOrderByIdUseCase,
                final GetTokenJob getTokenJob,
                final PurchaseModes purchaseModes,
                final String brandId,
                final GetLoginStatusUseCase getLoginStatusUseCase,
                final GetWalletIdUseCase getWalletIdUseCase,
                final GetExternalFOrcHeadersJob getExternalFOrcHeadersJob) {
            this.getFinalisedOrderByIdUseCase = getFinalisedOrderByIdUseCase;
            this.getTokenJob = getTokenJob;
            this.purchaseModes = purchaseModes;
            this.brandId = brandId;
            this.getLoginStatusUseCase = getLoginStatusUseCase;
            this.getWalletIdUseCase = getWalletIdUseCase;
            this.getExternalFOrcHeadersJob = getExternalFOrcHeadersJob;
        }

        /**
         * @param riderEmailAddress the rider's address; null takes the logged-in account's
         */
        public GetExternalPaymentRequestUseCase create(final String finalisedOrderId,
                                                       final String riderEmailAddress) {
            // The constructor is private, so this is the only way to get an instance, and each
            // call makes a new one bound to this factory.
            return new GetExternalPaymentRequestUseCase(this, finalisedOrderId, riderEmailAddress);
        }
    }

    private final Factory factory;
    private final String finalisedOrderId;
    private final String riderEmailAddress;

    private GetExternalPaymentRequestUseCase(final Factory factory,
                                             final String finalisedOrderId,
                                             final String riderEmailAddress) {
        this.factory = factory;
        this.finalisedOrderId = finalisedOrderId;
        this.riderEmailAddress = riderEmailAddress;
    }

    /**
     * An order without a station gives a null id instead of failing.
     */
    private static Integer stationId(final Station station) {
        return station == null ? null : station.getStationId();
    }

    /**
     * The request of the order's amount due, in the rider's and the app's names, authorised with
     * the brand's MPG token; the order's id is its request reference.
     */
    public JobResult<ExternalPaymentRequest> execute() {
        // The order is fetched first, so if that fails no wallet id, token or headers are
        // requested.
        final JobResult<FinalisedOrderInternal> orderResult =
                factory.getFinalisedOrderByIdUseCase.getFinalisedOrderById(finalisedOrderId);
        if (orderResult.hasFailed()) {
            return new JobResult<>(null, orderResult.getFailure());
        }
        // The wallet id fills the app id slot of the rider identity built below.
        final JobResult<String> appId = factory.getWalletIdUseCase.execute();
        if (appId.hasFailed()) {
            return new JobResult<>(null, appId.getFailure());
        }
        final JobResult<String> token = factory.getTokenJob.getMPGToken();
        if (token.hasFailed()) {
            return new JobResult<>(null, token.getFailure());
        }
        final JobResult<Map<String, String>> headers = factory.getExternalFOrcHeadersJob.execute();
        if (headers.hasFailed()) {
            return new JobResult<>(null, headers.getFailure());
        }
        // A failed login lookup is not an error here; the request is still built, just without an
        // account id or account email.
        final JobResult<LoginStatus> login = factory.getLoginStatusUseCase.execute();
        final UserAccount account = login.hasFailed() ? null : login.getSuccess().getUserAccount();
        final FinalisedOrderInternal order = orderResult.getSuccess();
        // For the email, a non-null riderEmailAddress is always used. When it is null, the
        // account's address is used, or null if there is no account; for example, a null address
        // with a logged-in account gives the account's email.
        final PaymentProducts products = new PaymentProducts(
                stationId(order.getOriginStation()),
                stationId(order.getDestinationStation()),
                new OrderItemListFactory().create(order.getLineItems()),
                riderEmailAddress != null || account == null ? riderEmailAddress : account.getEmailAddress(),
                null,
                order.getMultiLegJourneyId(),
                order.getPreviousTransferAgencyId(),
                order.getNextTransferAgencyId());
        // The amount is the order's payment due as fetched above, and the account id is null when
        // there is no account.
        final ExternalPaymentRequestBody body = new ExternalPaymentRequestBody(
                new UserIdentity(appId.getSuccess(), account == null ? null : account.getAccountId()),
                finalisedOrderId,
                order.getPaymentDue(),
                products);
        // The token and headers fetched above travel with the body, together with the brand id
        // stored in the factory.
        return new JobResult<>(
                new ExternalPaymentRequest(body, factory.brandId, token.getSuccess(), headers.getSuccess()), null);
    }
}
