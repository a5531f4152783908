package com.belsavik.talrovo.sdk;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.jobs.purchase.create.CreateOrderJob;
import com.belsavik.talrovo.sdk.jobs.purchase.finalise.FinaliseOrderUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetExternalPaymentRequestUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetOrderSummaryByIdUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.CompletePurchaseUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.MarkPurchaseAsSuccessfulUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.update.AddProductToOrderUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.update.RemoveProductFromOrderUseCase;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.purchase.ExternalPaymentRequest;
import com.belsavik.talrovo.sdk.models.purchase.FinalisedOrder;
import com.belsavik.talrovo.sdk.models.purchase.OrderSummary;
import com.belsavik.talrovo.sdk.models.purchase.PaymentData;
import com.belsavik.talrovo.sdk.models.purchase.ProductSummary;
import com.belsavik.talrovo.sdk.models.purchase.PurchaseOptions;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.List;

/**
 * Every order call goes through the service locator at call time, so a module swap in the locator
 * takes effect on the next call.
 */
@SuppressWarnings("unused")
public class PurchaseUseCases {

    @NonNull
    private final ServiceLocator serviceLocator;

    @NonNull
    private final UseCaseExecutor useCaseExecutor;

    public PurchaseUseCases(
            @NonNull ServiceLocator serviceLocator,
            @NonNull UseCaseExecutor useCaseExecutor
    ) {
        this.serviceLocator = serviceLocator;
        this.useCaseExecutor = useCaseExecutor;
    }

    /**
     * Adds a given quantity of a product to an existing order.
     */
    public UseCaseResult<OrderSummary> addProductToOrder(
            @NonNull final OrderSummary orderSummary,
            @NonNull final ProductSummary product,
            @NonNull final Integer quantity
    ) {
        // Only the order ID is taken from the summary; the product and quantity are bound into a
        // fresh use case for this single change.
        final AddProductToOrderUseCase apouc = serviceLocator
                .get(AddProductToOrderUseCase.Factory.class)
                .create(product, orderSummary.getOrderId(), quantity);

        return new UseCaseResult<>(apouc.execute());
    }

    /**
     * Marks the given finalised order as complete, converting it into a complete purchase.
     */
    public UseCaseResult<Void> completePurchase(
            @NonNull FinalisedOrder finalisedOrder,
            @NonNull PaymentData paymentData,
            PurchaseOptions purchaseOptions
    ) {
        // Only the finalised order's ID is sent on, together with the payment data. The purchase
        // options may be null because the parameter carries no NonNull mark.
        final CompletePurchaseUseCase cpuc = serviceLocator.get(CompletePurchaseUseCase.class);
        return new UseCaseResult<>(
                cpuc.completePurchase(
                        finalisedOrder.getFinalisedOrderId(),
                        paymentData,
                        purchaseOptions
                )
        );
    }

    /**
     * Use for Flat-Fare product purchases.
     */
    public UseCaseResult<OrderSummary> createFlatFareOrder() {
        // Flat-fare orders need no stations, so the no-argument overload of the same job is used.
        return new UseCaseResult<>(serviceLocator.get(CreateOrderJob.class).createOrder());
    }

    /**
     * Use for single station-to-station product purchases.
     */
    public UseCaseResult<OrderSummary> createOrder(
            @NonNull Station originStation,
            @NonNull Station destinationStation
    ) {
        return new UseCaseResult<>(
                serviceLocator.get(CreateOrderJob.class)
                        .createOrder(originStation, destinationStation)
        );
    }

    /**
     * Converts the provided order into a finalised order.
     */
    public UseCaseResult<FinalisedOrder> finaliseOrder(@NonNull OrderSummary orderSummary) {
        FinaliseOrderUseCase fouc = serviceLocator.get(FinaliseOrderUseCase.class);
        return new UseCaseResult<>(fouc.getFinalisedOrder(orderSummary));
    }

    public UseCaseResult<ExternalPaymentRequest> getExternalPaymentRequest(
            @NonNull final FinalisedOrder finalisedOrder
    ) {
        // The second factory argument is always null here, so callers of this method can never
        // supply it.
        final GetExternalPaymentRequestUseCase useCase = serviceLocator
                .get(GetExternalPaymentRequestUseCase.Factory.class).create(
                        finalisedOrder.getFinalisedOrderId(),
                        null
                );
        return new UseCaseResult<>(useCase.execute());
    }

    /**
     * Returns an instance of OrderSummary related to a received order id.
     */
    public UseCaseResult<OrderSummary> getOrderSummaryById(@NonNull final String orderId) {
        final GetOrderSummaryByIdUseCase useCase = serviceLocator
                .get(GetOrderSummaryByIdUseCase.Factory.class)
                .create(orderId);
        return new UseCaseResult<>(useCase.execute());
    }

    /**
     * Marks the purchase as successful.
     */
    public void markPurchaseAsSuccessful(@NonNull final String purchaseId) {
        // This returns nothing, so the caller learns nothing of success or failure from it.
        serviceLocator.get(MarkPurchaseAsSuccessfulUseCase.class).markPurchaseAsSuccessful(
                purchaseId);
    }

    /**
     * Removes a given quantity of a product from an existing order.
     */
    public UseCaseResult<OrderSummary> removeProductFromOrder(
            @NonNull OrderSummary orderSummary,
            @NonNull ProductSummary product,
            @NonNull Integer quantity
    ) {
        // Mirrors addProductToOrder: the order ID comes from the summary, and the product and
        // quantity are bound into a new use case.
        final RemoveProductFromOrderUseCase rpfouc = serviceLocator
                .get(RemoveProductFromOrderUseCase.Factory.class)
                .create(product, orderSummary.getOrderId(), quantity);

        return new UseCaseResult<>(rpfouc.execute());
    }

    /**
     * Use for journeys that involve multiple station-to-station products.
     *
     * @param tickets A list of the tickets represented as internal identifiers.
     */
    public UseCaseResult<OrderSummary> createOrder(@NonNull List<String> tickets) {
        // The tickets are internal identifiers, not station objects, which is how this overload
        // differs from the two-station one.
        return new UseCaseResult<>(serviceLocator.get(CreateOrderJob.class).createOrder(tickets));
    }

    /**
     * Marks the given finalised order as complete, converting it into a complete purchase,
     * paid with two payments.
     *
     * @param firstPaymentData  First of two payments
     * @param firstAmount       The amount for first payment data
     * @param secondPaymentData Second of two payments
     * @param secondAmount      The amount for second payment data
     */
    public UseCaseResult<Void> completePurchase(
            @NonNull FinalisedOrder finalisedOrder,
            @NonNull PaymentData firstPaymentData,
            long firstAmount,
            @NonNull PaymentData secondPaymentData,
            long secondAmount,
            PurchaseOptions purchaseOptions
    ) {
        // The two amounts pass through unchecked, so any rule that their sum must equal the order
        // total is left to the use case.
        final CompletePurchaseUseCase cpuc = serviceLocator.get(CompletePurchaseUseCase.class);
        return new UseCaseResult<>(
                cpuc.completePurchase(
                        finalisedOrder.getFinalisedOrderId(),
                        firstPaymentData,
                        firstAmount,
                        secondPaymentData,
                        secondAmount,
                        purchaseOptions
                )
        );
    }
}
