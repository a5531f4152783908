/*
 * Immutable holder for the strings that the trip details row displays. Each getter returns exactly
 * the value given to the constructor, with no defaults or checks, so a null stays null. The trip
 * row fragment rebuilds one from its argument bundle each time its view is created and hands it to
 * its presenter.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.details.trip;

/**
 * The trip of a ticket as its details screen shows it: origin and destination with their zones,
 * the product names, the strapline and the formatted price. Names and zones may be null.
 */
public class Trip {

    private final String originName;
    private final String originZoneId;
    private final String destinationName;
    private final String destinationZoneId;
    /**
     * Already resolved by the caller: the trip fragment puts the product's display name here, or
     * its plain product name when no display name is set.
     */
    private final String productDisplayName;
    private final String compositeProductDisplayName;
    private final String ticketStrapline;
    private final String formattedPrice;

    /**
     * Argument order matters because the trip fragment passes its bundle values by position, in
     * the order of its key list. Since every parameter is a String, reordering them would swap
     * fields without any compile error.
     */
    public Trip(final String originName,
                final String originZoneId,
                final String destinationName,
                final String destinationZoneId,
                final String productDisplayName,
                final String compositeProductDisplayName,
                final String ticketStrapline,
                final String formattedPrice) {
        this.originName = originName;
        this.originZoneId = originZoneId;
        this.destinationName = destinationName;
        this.destinationZoneId = destinationZoneId;
        this.productDisplayName = productDisplayName;
        this.compositeProductDisplayName = compositeProductDisplayName;
        this.ticketStrapline = ticketStrapline;
        this.formattedPrice = formattedPrice;
    }

    public String getOriginName() {
        return originName;
    }

    public String getOriginZoneId() {
        return originZoneId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationZoneId() {
        return destinationZoneId;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public String getCompositeProductDisplayName() {
        return compositeProductDisplayName;
    }

    public String getTicketStrapline() {
        return ticketStrapline;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }
}
