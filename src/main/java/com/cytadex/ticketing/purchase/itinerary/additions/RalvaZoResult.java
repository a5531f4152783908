/*
 * A parcelable result of a trip addition that is dispatched to a typed visitor. Each
 * implementation calls the visit method for its own kind, as RalvaZoOptionResult calls
 * visitOption.
 */
package com.cytadex.ticketing.purchase.itinerary.additions;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionResult;
import com.cytadex.ticketing.purchase.itinerary.additions.passengers.RalvaZoPassengersResult;

public interface RalvaZoResult extends Parcelable {

    <R> R accept(@NonNull RalvaZoResultVisitor<R> visitor);

    interface RalvaZoResultVisitor<R> {

        R visitOption(@NonNull RalvaZoOptionResult result);

        R visitPassengers(@NonNull RalvaZoPassengersResult result);
    }
}
