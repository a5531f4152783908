/*
 * Immutable snapshot of a wallet ticket. The constructor takes every field, requires the id, web
 * ticket id, status and name to be non-null, and stores the rest as given. Three fields are copies
 * under second names, set from the same arguments. For RankedItem, getPriority returns the same
 * value for every ticket and getTime returns the purchase time, so the purchase time is the only
 * per-ticket value offered for ranking.
 */
package com.cytadex.ticketing.ticket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.image.model.Image;
import com.cytadex.util.CurrencyAmount;

import app.serialization.EnumValueCoder;
import app.ticketing.RankedItem;

import java.util.Objects;

/**
 * A ticket of the user's wallet, as the ticketing server (or a provider SDK) reports it. Times are
 * epoch milliseconds; -1 stands for a time that is not set.
 */
public final class Ticket implements RankedItem {

    /** Where a ticket stands in its life. */
    public enum Status {
        VALID, ACTIVE, EXPIRED, NOT_YET_VALID, PENDING_APPROVAL, VALID_AUTO_MANAGED, VALID_AUTO_ACTIVATE,
        ISSUING_IN_PROGRESS, CANCELED;

        /**
         * The coder is built from the Status constants as values() returns them, which is
         * declaration order.
         */
        public static final EnumValueCoder<Status> CODER = new EnumValueCoder<>(Status.class, values());
    }

    /** A warning shown on the ticket. */
    public enum Alert {
        EXPIRING, PASSBOOK_LOW_TRIP, PURCHASE_FAILURE
    }

    /**
     * Checked for null at construction, as are webTicketId, status and name. Passing null for any
     * of them throws NullPointerException with the field's name as the message.
     */
    @NonNull
    public final TicketId id;

    /** The same as {@link #id}, under the name some callers read it by. */
    @NonNull
    public final TicketId ticketId;

    /** The ticket's id at the server, which the web ticket page is opened with. */
    @NonNull
    public final String webTicketId;

    @NonNull
    public final Status status;
    @NonNull
    public final String name;
    @Nullable
    public final String statusDescription;
    @Nullable
    public final TicketAgency agency;
    @Nullable
    public final CurrencyAmount price;
    /**
     * The constructor stores these times without any check. Nothing here keeps validFromTime
     * before validToTime or checks activationTime against them.
     */
    public final long purchaseTime;
    public final long validFromTime;
    public final long expirationTime;
    public final long activationTime;
    public final long validToTime;
    public final long reactivationAllowedUntil;
    @Nullable
    public final String email;
    @Nullable
    public final String phone;
    @Nullable
    public final TicketExtras extras;
    @Nullable
    public final Alert alert;
    @Nullable
    public final TicketGroup group;
    @Nullable
    public final String originName;
    @Nullable
    public final String destinationName;

    /** The same as {@link #originName} and {@link #destinationName}, under the names some callers read them by. */
    @Nullable
    public final String origin;
    @Nullable
    public final String destination;
    @Nullable
    public final String productType;
    @Nullable
    public final String productSubTitle;
    @Nullable
    public final PassengerInfo passengerInfo;
    @Nullable
    public final String itineraryKey;
    @Nullable
    public final String customerCareDeepLink;
    public final boolean showReceiptAfterExpiration;
    @Nullable
    public final Image icon;
    /**
     * Plain flags stored as given; neither is derived from status or from the times.
     */
    public final boolean isWebTicket;
    public final boolean isCancellable;
    @Nullable
    public final TicketMultipleActivationsInfo multipleActivationsInfo;

    /**
     * Arguments are positional, and many neighbours share a type: five longs in a row and long
     * runs of nullable strings. Swapping two of them still compiles, so check the order at each
     * call.
     */
    public Ticket(@NonNull TicketId id, @NonNull String webTicketId, @NonNull Status status, @NonNull String name,
                  @Nullable String statusDescription, @Nullable TicketAgency agency, @Nullable CurrencyAmount price,
                  long purchaseTime, long validFromTime, long expirationTime, long activationTime, long validToTime,
                  long reactivationAllowedUntil, @Nullable String email, @Nullable String phone,
                  @Nullable TicketExtras extras, @Nullable Alert alert, @Nullable TicketGroup group,
                  @Nullable String originName, @Nullable String destinationName, @Nullable String productType,
                  @Nullable String productSubTitle, @Nullable PassengerInfo passengerInfo, @Nullable String itineraryKey,
                  @Nullable String customerCareDeepLink, boolean showReceiptAfterExpiration, @Nullable Image icon,
                  boolean isWebTicket, boolean isCancellable,
                  @Nullable TicketMultipleActivationsInfo multipleActivationsInfo) {
        this.id = Objects.requireNonNull(id, "id");
        // Holds the same reference as id and is set after id's null check. The two fields are
        // always equal and never null.
        this.ticketId = id;
        this.webTicketId = Objects.requireNonNull(webTicketId, "webTicketId");
        this.status = Objects.requireNonNull(status, "status");
        this.name = Objects.requireNonNull(name, "name");
        this.statusDescription = statusDescription;
        this.agency = agency;
        this.price = price;
        this.purchaseTime = purchaseTime;
        this.validFromTime = validFromTime;
        this.expirationTime = expirationTime;
        this.activationTime = activationTime;
        this.validToTime = validToTime;
        this.reactivationAllowedUntil = reactivationAllowedUntil;
        this.email = email;
        this.phone = phone;
        this.extras = extras;
        this.alert = alert;
        this.group = group;
        this.originName = originName;
        this.destinationName = destinationName;
        // Copies of the place names, taken from the same arguments, so origin always equals
        // originName and destination always equals destinationName. Unlike the id, these may be
        // null.
        this.origin = originName;
        this.destination = destinationName;
        this.productType = productType;
        this.productSubTitle = productSubTitle;
        this.passengerInfo = passengerInfo;
        this.itineraryKey = itineraryKey;
        this.customerCareDeepLink = customerCareDeepLink;
        this.showReceiptAfterExpiration = showReceiptAfterExpiration;
        this.icon = icon;
        this.isWebTicket = isWebTicket;
        this.isCancellable = isCancellable;
        this.multipleActivationsInfo = multipleActivationsInfo;
    }

    /** The wallet ranks every ticket alike (0), newest purchase first. */
    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public long getTime() {
        // A ticket whose purchase time is unset reports -1 here.
        return purchaseTime;
    }
}
