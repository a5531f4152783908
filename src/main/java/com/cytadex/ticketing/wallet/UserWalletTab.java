/*
 * Fixes the wallet screen's four tabs, each with its title and empty-state string ids, the ticket
 * statuses it lists, the purchase its action button opens and an analytics name. A tab crosses a
 * Parcel as its ordinal alone, so both sides rely on the same constant order.
 */
package com.cytadex.ticketing.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.protocol.PurchaseTicketIntent;
import com.cytadex.ticketing.purchase.PurchaseIntent;
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueIntent;
import com.cytadex.ticketing.ticket.Ticket.Status;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import app.resources7.StringIds;

/**
 * A tab of the user's wallet screen: its title, the ticket statuses it lists, the purchase its
 * action button opens and its analytics type.
 */
public enum UserWalletTab implements Parcelable {
    /**
     * The empty status set means this tab matches no ticket by status.
     */
    STORED_VALUE(StringIds.tickets_center_stored_menu_label, StringIds.tickets_center_stored_empty_title,
            EnumSet.noneOf(Status.class), new PurchaseStoredValueIntent(null), "stored_value"),
    /**
     * AVAILABLE adds PENDING_APPROVAL and ISSUING_IN_PROGRESS to WalletState's usable statuses, so
     * tickets still being processed are listed here too.
     */
    AVAILABLE(StringIds.tickets_center_tab_title_valid, StringIds.tickets_center_empty_valid_title,
            EnumSet.of(Status.NOT_YET_VALID, Status.VALID, Status.VALID_AUTO_ACTIVATE, Status.VALID_AUTO_MANAGED,
                    Status.ACTIVE, Status.PENDING_APPROVAL, Status.ISSUING_IN_PROGRESS),
            new PurchaseTicketIntent((String) null), "available"),
    EXPIRED(StringIds.tickets_center_tab_title_expired, StringIds.tickets_center_empty_expired_title,
            EnumSet.of(Status.EXPIRED, Status.CANCELED), new PurchaseTicketIntent((String) null), "expired"),
    /**
     * VALIDATION lists a subset of AVAILABLE's statuses and reuses its empty-state title.
     */
    VALIDATION(StringIds.tickets_center_validation_menu_label, StringIds.tickets_center_empty_valid_title,
            EnumSet.of(Status.VALID, Status.VALID_AUTO_MANAGED, Status.ACTIVE), new PurchaseTicketIntent((String) null),
            "validation");

    public final int titleResId;
    public final int emptyTitleResId;
    @NonNull
    public final Set<Status> statuses;
    @NonNull
    public final PurchaseIntent purchaseIntent;
    @NonNull
    public final String analyticsType;

    UserWalletTab(int titleResId, int emptyTitleResId, @NonNull Set<Status> statuses,
            @NonNull PurchaseIntent purchaseIntent, @NonNull String analyticsType) {
        this.titleResId = titleResId;
        this.emptyTitleResId = emptyTitleResId;
        // The set is wrapped read-only, so no caller can change a shared enum constant's set
        // through this field.
        this.statuses = Collections.unmodifiableSet(statuses);
        this.purchaseIntent = purchaseIntent;
        this.analyticsType = analyticsType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Only the ordinal is written, so reordering or inserting constants changes which tab a
        // stored parcel restores.
        dest.writeInt(ordinal());
    }

    public static final Creator<UserWalletTab> CREATOR = new Creator<UserWalletTab>() {
        @Override
        public UserWalletTab createFromParcel(Parcel in) {
            // An int outside 0 to 3 throws ArrayIndexOutOfBoundsException; for example, 1 restores
            // AVAILABLE.
            return values()[in.readInt()];
        }

        @Override
        public UserWalletTab[] newArray(int size) {
            return new UserWalletTab[size];
        }
    };
}
