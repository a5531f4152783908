/*
 * Turns a cached order into a finalised order ready for payment, reporting each problem as a
 * failed JobResult instead of throwing. getFinalisedOrder runs its steps in a fixed order:
 * purchase-mode check, order lookup, selection check, login status and account requirement,
 * optional transaction fee, payment due, account id, payment options, then line items and payment
 * option formatting. The order matters because the fee feeds the payment due, which is the amount
 * sent when asking for payment options. Only a run that passes every step is added to the
 * finalised-orders cache.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal;
import com.belsavik.talrovo.sdk.internal.models.purchase.Order;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOption;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOptionsInternal;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpErrorMapper;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetAccountIdForPaymentsJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetFeeJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetPaymentOptionsJob;
import com.belsavik.talrovo.sdk.models.account.LoginStatus;
import com.belsavik.talrovo.sdk.models.purchase.LineItem;
import com.belsavik.talrovo.sdk.models.purchase.OrderSummary;
import com.belsavik.talrovo.sdk.models.ticket.Price;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.talrovo.sdk.state.FinalisedOrdersCache;
import com.belsavik.talrovo.sdk.state.OrdersCache;

import java.util.List;

public class FinaliseOrderJob {

    private final GetFeeJob.Factory getFeeJobFactory;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final GetAccountIdForPaymentsJob getAccountIdForPaymentsJob;
    private final GetPaymentOptionsJob getPaymentOptionsJob;
    private final FinalisedOrdersCache finalisedOrdersCache;
    private final LineItemListFactory lineItemListFactory;
    private final OrdersCache ordersCache;
    private final PurchaseModes purchaseModes;
    private final PlatformUUIDGenerator platformUUIDGenerator;
    private final PaymentOptionsInternalFactory paymentOptionsInternalFactory;
    private final PlatformGeolocationService platformGeolocationService;

    public FinaliseOrderJob(
            final GetFeeJob.Factory getFeeJobFactory,
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final GetAccountIdForPaymentsJob getAccountIdForPaymentsJob,
            final GetPaymentOptionsJob getPaymentOptionsJob,
            final FinalisedOrdersCache finalisedOrdersCache,
            final LineItemListFactory lineItemListFactory,
            final OrdersCache ordersCache,
            final PurchaseModes purchaseModes,
            final PlatformUUIDGenerator platformUUIDGenerator,
            final PaymentOptionsInternalFactory paymentOptionsInternalFactory,
            final PlatformGeolocationService platformGeolocationService) {

        this.getFeeJobFactory = getFeeJobFactory;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.getAccountIdForPaymentsJob = getAccountIdForPaymentsJob;
        this.getPaymentOptionsJob = getPaymentOptionsJob;
        this.finalisedOrdersCache = finalisedOrdersCache;
        this.lineItemListFactory = lineItemListFactory;
        this.ordersCache = ordersCache;
        this.purchaseModes = purchaseModes;
        this.platformUUIDGenerator = platformUUIDGenerator;
        this.paymentOptionsInternalFactory = paymentOptionsInternalFactory;
        this.platformGeolocationService = platformGeolocationService;
    }

    /**
     * A null fee returns the total unchanged. Otherwise the fee amount is converted with
     * intValue() and added to the total, keeping the total's currency, so a total of 1000 with a
     * fee of 50 gives 1050.
     */
    private Price calculatePaymentDue(final Price totalPrice, final Price transactionFee) {
        if (transactionFee == null) {
            return totalPrice;
        }
        return new Price(
                totalPrice.getCurrencyCode(),
                totalPrice.getAmount() + transactionFee.getAmount().intValue());
    }

    /**
     * Returns null for a signed-out user. Otherwise it returns the ledger position of the last
     * option whose type is "SVA", since the loop keeps overwriting without stopping, or null when
     * there is none.
     */
    private String extractLedgerPosition(
            final List<PaymentOption> paymentOptionList,
            final boolean loggedIn) {

        if (!loggedIn) {
            return null;
        }

        String ledgerPosition = null;
        for (PaymentOption dto : paymentOptionList) {
            if (dto.getType() != null && dto.getType().equals("SVA")) {
                ledgerPosition = dto.getLedgerPosition();
            }
        }

        return ledgerPosition;
    }

    /**
     * Every selected id must be present in the available products, because the looked-up product
     * is dereferenced without a null check. The same holds for the account check below.
     */
    private boolean isSelectedProductsContainTransactionFees(final Order order) {
        for (final Integer id : order.getSelectedProducts().keySet()) {
            final Product product =  order.getAvailableProducts().get(id);
            if (product.getTransactionFee() != null) {
                return true;
            }
        }
        return false;
    }

    private boolean isSelectedProductsNeedUserAccount(final Order order) {
        for (final Integer id : order.getSelectedProducts().keySet()) {
            final Product product =  order.getAvailableProducts().get(id);
            if (product.isAccountRequired()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Shorthand for a purchase error with no nested cause.
     */
    private JobResult<FinalisedOrderInternal> notifyError(final Integer code, final String description) {
        return notifyError(code, description, null);
    }
    /**
     * Failures from network jobs go through a broker mapper built for the "purchase" context
     * instead of being wrapped in a PurchaseError. A new mapper is built on each call.
     */
    private JobResult<FinalisedOrderInternal> notifyHttpError(final Error brokerHttpError) {
        final BrokerHttpErrorMapper brokerHttpErrorMapper = new BrokerHttpErrorMapper.Builder("purchase").build();
        return new JobResult<>(null, brokerHttpErrorMapper.mapError(brokerHttpError));
    }

    public JobResult<FinalisedOrderInternal> getFinalisedOrder(final OrderSummary orderSummary) {

        /**
         * The SDK cannot perform purchase step
         */
        if (!purchaseModes.isSDKPurchaseModeAvailable() && !purchaseModes.isExternalMPGPurchaseModeAvailable()) {
            // Either purchase mode being available is enough to continue.
            return notifyError(PurchaseError.CODE_FINALISE_ORDER_NOT_AVAILABLE, "See the 'Handling Errors from the SDK' page (https://docs.example/wiki/x/JrNsAw) for information about this error.");
        }

        final Order order = ordersCache.getOrderById(orderSummary.getOrderId());

        /**
         * Invalid Order ID
         */
        if (order == null) {
            return notifyError(PurchaseError.CODE_NO_ORDER_FOUND_WITH_GIVEN_ID, "See the 'Handling Errors from the SDK' page (https://docs.example/wiki/x/JrNsAw) for information about this error.");
        }

        /**
         * No products selected in the order.
         */
        if (order.getSelectedProducts().isEmpty()) {
            return notifyError(PurchaseError.CODE_NO_PRODUCTS_SELECTED, "See the 'Handling Errors from the SDK' page (https://docs.example/wiki/x/JrNsAw) for information about this error.");
        }

        // Login status is needed for the account check, the account id lookup, payment option
        // formatting and the ledger position. A failure is reported as code 900 with the original
        // error nested.
        final JobResult<LoginStatus> loginStatusJobResult = getLoginStatusUseCase.execute();
        if (loginStatusJobResult.hasFailed()) {

            /**
             * Unexpected error.
             */
            return notifyError(900, "Unexpected error.", loginStatusJobResult.getFailure());
        }

        final LoginStatus loginStatus = loginStatusJobResult.getSuccess();

        /**
         * Selected products require the user to be registered account.
         */
        if (isSelectedProductsNeedUserAccount(order) && !loginStatus.isLoggedIn()) {
            return notifyError(PurchaseError.CODE_PRODUCTS_REQUIRE_USER_ACCOUNT, "See the 'Handling Errors from the SDK' page (https://docs.example/wiki/x/JrNsAw) for information about this error.");
        }

        // Stays null when no selected product carries a fee, so the payment due equals the order
        // total and the finalised order gets a null fee.
        Price transactionFee = null;
        if (isSelectedProductsContainTransactionFees(order)) {

            // here we will get fee
            final GetFeeJob getFeeJob = getFeeJobFactory.create(order);
            // The fee lookup runs only for orders that need it, and its failure is mapped as an
            // HTTP error.
            final JobResult<Price> feeResult = getFeeJob.execute();

            if (feeResult.hasFailed()) {
                return notifyHttpError(feeResult.getFailure());
            }

            transactionFee = feeResult.getSuccess();
        }

        final Price paymentDue = calculatePaymentDue(order.getTotalPrice(), transactionFee);

        // The sub-brand comes from whichever available product the map iterates first, which need
        // not be a selected one. The map cannot be empty here, because the checks above looked up
        // a product for each selected id.
        final String subBrandId = order.getAvailableProducts().values().iterator().next().getSubBrandId();

        final JobResult<String> accountIdJobResult = getAccountIdForPaymentsJob.getAccountIdForPayments(loginStatus);

        if (accountIdJobResult.hasFailed()) {
            /**
             * Unexpected error.
             */
            return notifyError(900, "Unexpected error.", accountIdJobResult.getFailure());
        }

        final String accountId = accountIdJobResult.getSuccess();

        // Payment options are requested for the fee-inclusive amount, not the bare order total.
        final JobResult<List<PaymentOption>> listaPaymentsResult = getPaymentOptionsJob.execute(
                subBrandId,
                accountId,
                paymentDue.getAmount());

        if (listaPaymentsResult.hasFailed()) {
            return notifyHttpError(listaPaymentsResult.getFailure());
        }

        final List<PaymentOption> paymentOptionList = listaPaymentsResult.getSuccess();

        /**
         * No available payment methods.
         */
        if (paymentOptionList.isEmpty()) {
            return notifyError(PurchaseError.CODE_NO_PAYMENT_OPTIONS_AVAILABLE, "See the 'Handling Errors from the SDK' page (https://docs.example/wiki/x/JrNsAw) for information about this error.");
        }

        // A location refresh is requested only after all checks have passed; nothing here waits
        // for or reads its result.
        platformGeolocationService.requestLocationUpdate();

        final List<LineItem> lineItems = lineItemListFactory.create(order);

        final PaymentOptionsInternal paymentOptionsInternal = paymentOptionsInternalFactory.create(
                paymentOptionList,
                loginStatus.isLoggedIn());


        // Each call draws a fresh random id, so finalising the same order twice yields two
        // finalised orders with different ids. The order total and the fee are stored alongside
        // the fee-inclusive payment due.
        final FinalisedOrderInternal finalisedOrder = new FinalisedOrderInternal(
                platformUUIDGenerator.randomUUID(),
                lineItems,
                paymentDue,
                paymentOptionsInternal,
                order.getTotalPrice(),
                transactionFee,
                order.getOriginStation(),
                order.getDestinationStation(),
                extractLedgerPosition(paymentOptionList,
                        loginStatus.isLoggedIn()),
                order.getMultiLegJourneyId(),
                order.getPreviousTransferAgencyId(),
                order.getNextTransferAgencyId());


        // Only the success path reaches the cache; every failure above returns before it.
        finalisedOrdersCache.addFinalisedOrder(finalisedOrder);

        // Success!
        return new JobResult<>(finalisedOrder, null);
    }

    /**
     * Builds a failed result carrying a PurchaseError with the given code, description and
     * optional nested error, with a null success value.
     */
    private JobResult<FinalisedOrderInternal> notifyError(final Integer errorCode, final String description, final Error nestedError) {

        final PurchaseError purchaseError = new PurchaseError(errorCode, description, nestedError);

        return new JobResult<>(null, purchaseError);
    }


}
