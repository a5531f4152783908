/*
 * Holds the parameters of one purchase order: identifiers, transfer agency ids, a start timestamp,
 * origin and destination stations, the available products keyed by integer, the selected products,
 * selection keys and a count of unsupported products. The nested Builder gathers values through
 * chained setters, and its build() rejects a missing required field before calling the public
 * constructor. Every field is final and Order itself has no setters. The three collections are
 * stored as returned by the ImmutableMaps and ImmutableLists helpers. The total price is not a
 * field; it is worked out on each call by a separate price function that is given the whole order.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.helpers.ImmutableMaps;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetTotalPriceOfSelectedProductsFunction;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Parameters and information about the order.
 */
// Immutable
public class Order {

    /**
     * Products that can be chosen, keyed by integer; build() requires this map to be non-null.
     */
    private final Map<Integer, Product> availableProducts;
    private final Station destinationStation;
    private final String multiLegJourneyId;
    private final String nextTransferAgencyId;
    private final String orderId;
    private final Station originStation;
    private final String previousTransferAgencyId;
    private final Map<Integer, Integer> selectedProducts;
    private final List<String> selectionKeys;
    /**
     * Boxed Long, but equals() calls startTimestamp.equals directly, so it must be non-null, which
     * build() guarantees.
     */
    private final Long startTimestamp;
    /**
     * Primitive, so it stays 0 when the Builder is never given a value.
     */
    private final int unsupportedProductsCount;

    /**
     * The public constructor does no null checks, unlike Builder.build(). Callers that skip the
     * builder must still pass a non-null orderId and startTimestamp, because equals() dereferences
     * both.
     */
    public Order(String orderId,
                 String multiLegJourneyId,
                 String previousTransferAgencyId,
                 String nextTransferAgencyId,
                 Long startTimestamp,
                 Map<Integer, Product> availableProducts,
                 List<String> selectionKeys,
                 Map<Integer, Integer> selectedProducts,
                 int unsupportedProductsCount,
                 Station originStation,
                 Station destinationStation) {
        this.orderId = orderId;
        this.multiLegJourneyId = multiLegJourneyId;
        this.previousTransferAgencyId = previousTransferAgencyId;
        this.nextTransferAgencyId = nextTransferAgencyId;
        this.startTimestamp = startTimestamp;
        // Only the three collections pass through the helpers. The ids, timestamp, count and
        // stations are stored exactly as given.
        this.availableProducts = ImmutableMaps.copyOf(availableProducts);
        this.selectionKeys = ImmutableLists.copyOf(selectionKeys);
        this.selectedProducts = ImmutableMaps.copyOf(selectedProducts);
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

        final Order order = (Order) o;
        // The primitive count is compared with ==. orderId, startTimestamp and the three
        // collections use their own equals, while the optional ids and stations use
        // Objects.equals, so null matches null. Two orders are equal only when all eleven fields
        // match.
        return unsupportedProductsCount == order.unsupportedProductsCount
                && orderId.equals(order.orderId)
                && Objects.equals(multiLegJourneyId, order.multiLegJourneyId)
                && Objects.equals(previousTransferAgencyId, order.previousTransferAgencyId)
                && Objects.equals(nextTransferAgencyId, order.nextTransferAgencyId)
                && startTimestamp.equals(order.startTimestamp)
                && availableProducts.equals(order.availableProducts)
                && selectionKeys.equals(order.selectionKeys)
                && selectedProducts.equals(order.selectedProducts)
                && Objects.equals(originStation, order.originStation)
                && Objects.equals(destinationStation, order.destinationStation);
    }

    public Map<Integer, Product> getAvailableProducts() {
        return availableProducts;
    }

    public Station getDestinationStation() {
        return destinationStation;
    }

    public String getMultiLegJourneyId() {
        return multiLegJourneyId;
    }

    public String getNextTransferAgencyId() {
        return nextTransferAgencyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public Station getOriginStation() {
        return originStation;
    }

    public String getPreviousTransferAgencyId() {
        return previousTransferAgencyId;
    }

    public Map<Integer, Integer> getSelectedProducts() {
        return selectedProducts;
    }

    public List<String> getSelectionKeys() {
        return selectionKeys;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    /**
     * Not cached: each call creates a new GetTotalPriceOfSelectedProductsFunction and applies it
     * to this order. The result therefore follows from whatever that function reads from the
     * order's fields.
     */
    public Price getTotalPrice() {
        return new GetTotalPriceOfSelectedProductsFunction().apply(this);
    }

    public int getUnsupportedProductsCount() {
        return unsupportedProductsCount;
    }


    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals() compares, so equal orders get equal hash
        // codes. Objects.hash accepts the null optional fields.
        return Objects.hash(
                orderId,
                multiLegJourneyId,
                previousTransferAgencyId,
                nextTransferAgencyId,
                startTimestamp,
                availableProducts,
                selectionKeys,
                selectedProducts,
                originStation,
                destinationStation,
                unsupportedProductsCount);
    }

    /**
     * Mutable collector for Order values. Each setter returns this same Builder so calls can be
     * chained, and nothing is validated until build().
     */
    public static class Builder {

        private Map<Integer, Product> availableProducts;
        private Station destinationStation;
        private String multiLegJourneyId;
        private String nextTransferAgencyId;
        private String orderId;
        private Station originStation;
        private String previousTransferAgencyId;
        private Map<Integer, Integer> selectedProducts;
        private List<String> selectionKeys;
        private Long startTimeStamp;
        private int unsupportedProductsCount;

        /**
         * Every field starts null except unsupportedProductsCount, which starts at 0. An untouched
         * builder therefore fails in build() on orderId first.
         */
        public Builder() {

            this.availableProducts = null;
            this.destinationStation = null;
            this.multiLegJourneyId = null;
            this.nextTransferAgencyId = null;
            this.orderId = null;
            this.originStation = null;
            this.previousTransferAgencyId = null;
            this.selectedProducts = null;
            this.selectionKeys = null;
            this.startTimeStamp = null;
            this.unsupportedProductsCount = 0;
        }

        /**
         * Checks the five required fields in a fixed order and throws on the first null one. For
         * example, a builder where only setOrderId was called fails with "startTimeStamp is null".
         * The multi-leg id, transfer agency ids and stations may stay null. Fields are read at
         * call time, so the same builder can build again after further setter calls.
         */
        public Order build() throws IllegalArgumentException {
            if (orderId == null) {
                throw new IllegalArgumentException("OrderId is null");
            }
            if (startTimeStamp == null) {
                throw new IllegalArgumentException("startTimeStamp is null");
            }
            if (selectionKeys == null) {
                throw new IllegalArgumentException("selectionKeys is null");
            }
            if (availableProducts == null) {
                throw new IllegalArgumentException("availableProducts is null");
            }
            if (selectedProducts == null) {
                throw new IllegalArgumentException("selectedProducts is null");
            }
            return new Order(
                    orderId,
                    multiLegJourneyId,
                    previousTransferAgencyId,
                    nextTransferAgencyId,
                    startTimeStamp,
                    availableProducts,
                    selectionKeys,
                    selectedProducts,
                    unsupportedProductsCount,
                    originStation,
                    destinationStation);
        }

        public Builder setAvailableProducts(final Map<Integer, Product> availableProducts) {
            this.availableProducts = availableProducts;
            return this;
        }

        public Builder setDestinationStation(final Station destinationStation) {
            this.destinationStation = destinationStation;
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

        public Builder setSelectedProducts(final Map<Integer, Integer> selectedProducts) {
            this.selectedProducts = selectedProducts;
            return this;
        }

        public Builder setSelectionKeys(final List<String> selectionKeys) {
            this.selectionKeys = selectionKeys;
            return this;
        }

        /**
         * Null is accepted here but makes a later build() throw.
         */
        public Builder setStartTimeStamp(final Long startTimeStamp) {
            this.startTimeStamp = startTimeStamp;
            return this;
        }

        public Builder setUnsupportedProductsCount(final int unsupportedProductsCount) {
            this.unsupportedProductsCount = unsupportedProductsCount;
            return this;
        }
    }
}
