/*
 * Holds the purchase-facing details of one product as a fixed set of final fields. The nested
 * Factory builds instances from an internal Product. It turns station ids into Station objects
 * through StationsRepository, puts an empty list in place of null transport modes, and derives the
 * transaction-fee flag from the product's fee. The constructor passes all three list arguments
 * through ImmutableLists.copyOf. equals and hashCode both cover all sixteen fields, so two
 * summaries built from identical products compare equal.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import com.belsavik.talrovo.sdk.helpers.CollectionUtils;
import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.internal.models.brand_data.StationInternal;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.brand_data.StationsRepository;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.common.TextBlock;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class ProductSummary {

    private final boolean accountRequired;
    private final String fareType;
    private final TextBlock helpText;
    private final Integer productId;
    private final Integer maxQuantity;
    private final String name;
    private final Price price;
    private final TextBlock purchaseDisclaimer;
    private final String externalProductReference;
    private final String journeyId;
    /**
     * Holds only the stations the repository could resolve, so it can be shorter than the
     * product's list of station ids.
     */
    private final List<Station> availableViaStations;
    private final String subBrandId;
    private final String productStrapline;
    private final List<String> ticketSymbols;
    private final List<Integer> transportModes;

    /**
     * Derived in Factory.create: true only when the product's transaction fee is non-null and
     * greater than zero.
     */
    private final boolean mayHaveTransactionFee;

    public ProductSummary(
            final boolean accountRequired,
            final String fareType,
            final TextBlock helpText,
            final Integer productId,
            final Integer maxQuantity,
            final String name,
            final Price price,
            final TextBlock purchaseDisclaimer,
            final String externalProductReference,
            final String journeyId,
            final List<Station> availableViaStations,
            final String subBrandId,
            final String productStrapline,
            final List<String> ticketSymbols,
            final List<Integer> transportModes,
            final boolean mayHaveTransactionFee) {
        this.accountRequired = accountRequired;
        this.fareType = fareType;
        this.helpText = helpText;
        this.productId = productId;
        this.maxQuantity = maxQuantity;
        this.name = name;
        this.price = price;
        this.purchaseDisclaimer = purchaseDisclaimer;
        this.externalProductReference = externalProductReference;
        this.journeyId = journeyId;
        this.availableViaStations = ImmutableLists.copyOf(availableViaStations);
        this.subBrandId = subBrandId;
        this.productStrapline = productStrapline;
        this.ticketSymbols = ImmutableLists.copyOf(ticketSymbols);
        this.transportModes = ImmutableLists.copyOf(transportModes);
        this.mayHaveTransactionFee = mayHaveTransactionFee;
    }

    /**
     * fareType, productId, maxQuantity, name, price, journeyId and the three lists are compared
     * with equals() on this side, so they must be non-null. The others may be null.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ProductSummary that = (ProductSummary) o;
        // The two booleans are checked first, so a mismatch there returns false without touching
        // any object field.
        return accountRequired == that.accountRequired
                && mayHaveTransactionFee == that.mayHaveTransactionFee
                && fareType.equals(that.fareType)
                && Objects.equals(helpText, that.helpText)
                && productId.equals(that.productId)
                && maxQuantity.equals(that.maxQuantity)
                && name.equals(that.name)
                && price.equals(that.price)
                && Objects.equals(purchaseDisclaimer, that.purchaseDisclaimer)
                && Objects.equals(externalProductReference, that.externalProductReference)
                && journeyId.equals(that.journeyId)
                && availableViaStations.equals(that.availableViaStations)
                && Objects.equals(subBrandId, that.subBrandId)
                && Objects.equals(productStrapline, that.productStrapline)
                && ticketSymbols.equals(that.ticketSymbols)
                && transportModes.equals(that.transportModes);
    }

    public String getExternalProductReference() {
        return externalProductReference;
    }

    public String getFareType() {
        return fareType;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public Integer getMaxQuantity() {
        return maxQuantity;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductStrapline() {
        return productStrapline;
    }

    public TextBlock getPurchaseDisclaimer() {
        return purchaseDisclaimer;
    }

    public String getSubBrandId() {
        return subBrandId;
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, which keeps equal summaries on
        // equal hash codes. Objects.hash boxes the booleans and accepts null fields.
        return Objects.hash(
                accountRequired,
                fareType,
                helpText,
                productId,
                maxQuantity,
                name,
                price,
                purchaseDisclaimer,
                externalProductReference,
                journeyId,
                availableViaStations,
                subBrandId,
                productStrapline,
                ticketSymbols,
                transportModes,
                mayHaveTransactionFee);
    }

    /**
     * Exposes only the derived flag. The fee amount itself is not kept in this class.
     */
    public boolean mayHaveTransactionFee() {
        return mayHaveTransactionFee;
    }

    /**
     * Factory for creating ProductSummary objects from Product objects.
     */
    public static class Factory {

        /**
         * Assigned once in the constructor and read only by convertStationList.
         */
        private StationsRepository stationsRepository;

        public Factory(final StationsRepository stationsRepository) {
            this.stationsRepository = stationsRepository;
        }

        /**
         * A null id list becomes empty through emptyIfNull, so the result is never null. Each id
         * is looked up in order, and an id whose lookup failed or gave no value is skipped without
         * error. Example: for ids [10, 11, 12] where 11 fails, the list holds the stations for 10
         * and 12 in that order.
         */
        private List<Station> convertStationList(final List<Integer> stations) {
            final ArrayList<Station> list = new ArrayList<>();

            for (Integer s : CollectionUtils.emptyIfNull(stations)) {
                final JobResult<StationInternal> result =
                        this.stationsRepository.getStationInstantly(s);
                // Both checks are required: a result that has not failed is still skipped if
                // getSuccess() returns null.
                if (!result.hasFailed() && result.getSuccess() != null) {
                    list.add(result.getSuccess().getStation());
                }
            }

            return list;
        }

        public ProductSummary create(final Product product) {
            // The null check must come first because the comparison unboxes the fee. A null fee
            // gives false, 0 gives false and 5 gives true.
            boolean mayHaveTransactionFee = product.getTransactionFee() != null
                    && product.getTransactionFee() > 0;
            // Stations are resolved here, and null transport modes become an empty list. Ticket
            // symbols are passed on as the product returns them.
            return new ProductSummary(
                    product.isAccountRequired(),
                    product.getFareType(),
                    product.getHelpText(),
                    product.getId(),
                    product.getMaxQuantity(),
                    product.getName(),
                    product.getPrice(),
                    product.getPurchaseDisclaimer(),
                    product.getExternalProductReference(),
                    product.getJourneyId(),
                    convertStationList(product.getAvailableViaStationIds()),
                    product.getSubBrandId(),
                    product.getProductStrapline(),
                    product.getTicketSymbols(),
                    CollectionUtils.emptyIfNull(product.getTransportModes()),
                    mayHaveTransactionFee);
        }

        /**
         * Keeps the iteration order of the given collection and sizes the list to products.size(),
         * so the collection itself must be non-null. Each element goes through create(Product),
         * which repeats the station lookups for every product.
         */
        public List<ProductSummary> create(final Collection<Product> products) {
            final List<ProductSummary> summaries = new ArrayList<>(products.size());
            for (final Product p : products) {
                summaries.add(create(p));
            }
            return summaries;
        }
    }
}
