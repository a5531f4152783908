/*
 * Declares the parcelable purchase intent and the visitor that dispatches on its concrete kind.
 * The shown implementations have accept call the one visit method for their own type, passing
 * themselves. Callers therefore branch on the intent kind by passing a visitor instead of using
 * type checks, and the visitor's result type R comes back out of accept.
 */
package com.cytadex.ticketing.purchase;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.protocol.PurchaseTicketIntent;
import com.cytadex.ticketing.protocol.QuickPurchaseIntent;
import com.cytadex.ticketing.purchase.cart.PurchaseCartIntent;
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryIntent;
import com.cytadex.ticketing.purchase.storedvalue.PayAsYouGoPurchaseIntent;
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueAutoLoadIntent;
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueIntent;
import com.cytadex.ticketing.purchase.web.PurchaseIntercityIntent;

public interface PurchaseIntent extends Parcelable {

    <R> R accept(@NonNull PurchaseIntentVisitor<R> visitor);

    /**
     * None of the nine methods has a default, so adding an intent kind here forces every visitor
     * implementation to handle it before the code compiles.
     */
    interface PurchaseIntentVisitor<R> {

        R visitTicket(@NonNull PurchaseTicketIntent purchaseDescriptor);

        R visitStoredValue(@NonNull PurchaseStoredValueIntent purchaseDescriptor);

        R visitStoredValueAutoLoad(@NonNull PurchaseStoredValueAutoLoadIntent purchaseDescriptor);

        R visitPayAsYouGo(@NonNull PayAsYouGoPurchaseIntent purchaseDescriptor);

        R visitIntercity(@NonNull PurchaseIntercityIntent purchaseDescriptor);

        R visitItinerary(@NonNull PurchaseItineraryIntent purchaseDescriptor);

        R visitGeneric(@NonNull PurchaseGenericIntent purchaseDescriptor);

        R visitCart(@NonNull PurchaseCartIntent purchaseDescriptor);

        R visitQuickPurchase(@NonNull QuickPurchaseIntent purchaseDescriptor);
    }
}
