/*
 * Builds the summary of an order for callers: its ids, the products on offer, the total price,
 * line items, the count of unsupported products, origin and destination stations, and whether a
 * transaction fee may apply. Factory.create takes an internal Order, asks LineItemListFactory for
 * line items and ProductSummary.Factory for product summaries, and derives the fee flag from those
 * summaries. It then passes everything through the Builder. Builder.build rejects a missing order
 * id, product list, total price or line-item list before calling the public constructor. equals
 * and hashCode use all eleven fields.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.internal.models.purchase.Order;
import com.belsavik.talrovo.sdk.jobs.purchase.finalise.LineItemListFactory;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.List;
import java.util.Objects;

public class OrderSummary {

    private final String orderId;
    private final String multiLegJourneyId;
    private final String previousTransferAgencyId;
    private final String nextTransferAgencyId;
    private final List<ProductSummary> availableProducts;
    private final Price totalPrice;
    /**
     * True when at least one product summary reports that it may carry a transaction fee.
     * Factory.create derives it, and the Builder defaults it to false.
     */
    private final boolean mayHaveTransactionFee;
    private final List<LineItem> lineItems;
    /**
     * Count taken from the Order. As a primitive, it is zero if the builder never sets it.
     */
    private final int unsupportedProductsCount;
    private final Station originStation;
    private final Station destinationStation;

    /**
     * Turns an internal Order into an OrderSummary using two injected factories. It keeps no
     * per-order state, so one instance can serve many orders.
     */
    public static class Factory {

        private final LineItemListFactory lineItemListFactory;
        private final ProductSummary.Factory productSummaryFactory;

        public Factory(
                final LineItemListFactory lineItemListFactory,
                final ProductSummary.Factory productSummaryFactory) {
            this.lineItemListFactory = lineItemListFactory;
            this.productSummaryFactory = productSummaryFactory;
        }

        public OrderSummary create(final Order order) {
            // Line items come from the whole Order, not from the product summaries, so the two
            // lists are built independently.
            final List<LineItem> lineItems = lineItemListFactory.create(order);
            // Only the values of the order's product map are summarised and the keys are dropped.
            // The order of the result follows what ProductSummary.Factory returns for that
            // collection.
            final List<ProductSummary> products = productSummaryFactory.create(
                    order.getAvailableProducts().values());
            // Stops at the first product that may have a fee. With three products where only the
            // second qualifies, the loop runs twice and the flag is true; with no products it
            // stays false.
            boolean anyTransactionFee = false;
            for (final ProductSummary product : products) {
                if (product.mayHaveTransactionFee()) {
                    anyTransactionFee = true;
                    break;
                }
            }

            // build() throws IllegalArgumentException if the order has no id or total price, or if
            // either factory returned null. create passes that exception on to its caller.
            return new OrderSummary.Builder()
                    .setLineItems(lineItems)
                    .setOrderId(order.getOrderId())
                    .setMultiLegJourneyId(order.getMultiLegJourneyId())
                    .setPreviousTransferAgencyId(order.getPreviousTransferAgencyId())
                    .setNextTransferAgencyId(order.getNextTransferAgencyId())
                    .setProducts(products)
                    .setMayHaveTransactionFee(anyTransactionFee)
                    .setTotalPrice(order.getTotalPrice())
                    .setUnsupportedProductsCount(order.getUnsupportedProductsCount())
                    .setOriginStation(order.getOriginStation())
                    .setDestinationStation(order.getDestinationStation())
                    .build();
        }
    }

    /**
     * Performs no null checks of its own; the required fields are enforced only in Builder.build.
     */
    public OrderSummary(
            final String orderId,
            final String multiLegJourneyId,
            final String previousTransferAgencyId,
            final String nextTransferAgencyId,
            final List<ProductSummary> availableProducts,
            final Price totalPrice,
            final boolean mayHaveTransactionFee,
            final List<LineItem> lineItems,
            final int unsupportedProductsCount,
            final Station originStation,
            final Station destinationStation) {
        this.orderId = orderId;
        this.multiLegJourneyId = multiLegJourneyId;
        this.previousTransferAgencyId = previousTransferAgencyId;
        this.nextTransferAgencyId = nextTransferAgencyId;
        // Both lists are stored as returned by ImmutableLists.copyOf, and equals and hashCode work
        // on those stored lists.
        this.availableProducts = ImmutableLists.copyOf(availableProducts);
        this.totalPrice = totalPrice;
        this.mayHaveTransactionFee = mayHaveTransactionFee;
        this.lineItems = ImmutableLists.copyOf(lineItems);
        this.unsupportedProductsCount = unsupportedProductsCount;
        this.originStation = originStation;
        this.destinationStation = destinationStation;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final OrderSummary that = (OrderSummary) o;
        // The cheap primitive fields are compared first. orderId, availableProducts, totalPrice
        // and lineItems have methods called on them directly, so they must be non-null here. The
        // optional ids and the stations use Objects.equals.
        return mayHaveTransactionFee == that.mayHaveTransactionFee
                && unsupportedProductsCount == that.unsupportedProductsCount
                && orderId.equals(that.orderId)
                && Objects.equals(multiLegJourneyId, that.multiLegJourneyId)
                && Objects.equals(previousTransferAgencyId, that.previousTransferAgencyId)
                && Objects.equals(nextTransferAgencyId, that.nextTransferAgencyId)
                && availableProducts.equals(that.availableProducts)
                && totalPrice.equals(that.totalPrice)
                && lineItems.equals(that.lineItems)
                && Objects.equals(originStation, that.originStation)
                && Objects.equals(destinationStation, that.destinationStation);
    }

    public List<ProductSummary> getAvailableProducts() {
        return availableProducts;
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public int hashCode() {
        // Covers the same eleven fields as equals in a different order. The order changes the hash
        // value but not its agreement with equals.
        return Objects.hash(
                orderId,
                multiLegJourneyId,
                previousTransferAgencyId,
                nextTransferAgencyId,
                availableProducts,
                totalPrice,
                lineItems,
                originStation,
                destinationStation,
                mayHaveTransactionFee,
                unsupportedProductsCount);
    }

    /**
     * Collects values in any order, and only build() checks them. Unset references stay null, the
     * unset boolean stays false and the unset count stays zero.
     */
    public static class Builder {
        private String orderId;
        private String multiLegJourneyId;
        private String previousTransferAgencyId;
        private String nextTransferAgencyId;
        private List<ProductSummary> products;
        private Price totalPrice;
        private boolean mayHaveTransactionFee;
        private List<LineItem> lineItems;
        private int unsupportedProductsCount;
        private Station originStation;
        private Station destinationStation;

        /**
         * Checks the four required values one at a time and throws on the first null. A builder
         * missing both orderId and totalPrice therefore reports only the orderId message.
         */
        public OrderSummary build() throws IllegalArgumentException {
            if (orderId == null) {
                throw new IllegalArgumentException("orderId is null");
            }

            // The message names availableProducts, the field this value ends up in, although the
            // builder field is called products.
            if (products == null) {
                throw new IllegalArgumentException("availableProducts is null");
            }

            if (totalPrice == null) {
                throw new IllegalArgumentException("totalPrice is null");
            }

            if (lineItems == null) {
                throw new IllegalArgumentException("lineItems is null");
            }

            return new OrderSummary(
                    orderId,
                    multiLegJourneyId,
                    previousTransferAgencyId,
                    nextTransferAgencyId,
                    products,
                    totalPrice,
                    mayHaveTransactionFee,
                    lineItems,
                    unsupportedProductsCount,
                    originStation,
                    destinationStation);
        }

        public Builder setDestinationStation(final Station destinationStation) {
            this.destinationStation = destinationStation;
            return this;
        }

        public Builder setLineItems(final List<LineItem> lineItems) {
            this.lineItems = lineItems;
            return this;
        }

        public Builder setMayHaveTransactionFee(final boolean mayHaveTransactionFee) {
            this.mayHaveTransactionFee = mayHaveTransactionFee;
            return this;
        }

        public Builder setMultiLegJourneyId(final String multiLegJourneyId) {
            this.multiLegJourneyId = multiLegJourneyId;
            return this;
        }

        public Builder setNextTransferAgencyId(final String nextTransferAgencyId) {
            this.nextTransferAgencyId = nextTransferAgencyId;
            return this;
        }

        public Builder setOrderId(final String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setOriginStation(final Station originStation) {
            this.originStation = originStation;
            return this;
        }

        public Builder setPreviousTransferAgencyId(final String previousTransferAgencyId) {
            this.previousTransferAgencyId = previousTransferAgencyId;
            return this;
        }

        /**
         * Stored as products here; it becomes availableProducts on the built summary.
         */
        public Builder setProducts(final List<ProductSummary> products) {
            this.products = products;
            return this;
        }

        public Builder setTotalPrice(final Price totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder setUnsupportedProductsCount(final int unsupportedProductsCount) {
            this.unsupportedProductsCount = unsupportedProductsCount;
            return this;
        }
    }
}
