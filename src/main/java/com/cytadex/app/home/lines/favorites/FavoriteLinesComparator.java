/*
 * Compares favorite-line and trip objects in one of three ways picked by kind, each relying on the
 * comparator held in delegate. Kind 0 orders FavoriteLinesFragment.LineItems by their arrival
 * schedules. Kind 1 orders MotQrCodeTrips by their line numbers. Any other kind orders
 * MotQrCodeTrips by their trip info through a RecentTripComparator. delegate must be of the type
 * the chosen kind casts to.
 */
package com.cytadex.app.home.lines.favorites;

import util.CompareUtils;

import linenumbers.LineNumberComparator;
import com.cytadex.app.mot.purchase.model.MotQrCodeTrip;
import com.cytadex.transit.Schedule;

import java.util.Comparator;

import trips.RecentTripComparator;
import trips.TripSorter;

public final class FavoriteLinesComparator implements Comparator {
    /** Selects which of the comparisons below this instance performs. */
    public final int kind;
    public final Comparator delegate;

    public FavoriteLinesComparator(Comparator delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0: {
                Schedule.ScheduleComparator comparator = (Schedule.ScheduleComparator) delegate;
                FavoriteLinesFragment.LineItem item = (FavoriteLinesFragment.LineItem) left;
                FavoriteLinesFragment.LineItem otherItem = (FavoriteLinesFragment.LineItem) right;
                // Orders line items by the schedules of their current arrivals; items without
                // arrivals sort last.
                if (item.getArrivals() == null || otherItem.getArrivals() == null) {
                    // With arrivals on the left item and none on the right this gives 0 - 1 = -1,
                    // putting the left first; with neither it gives 1 - 1 = 0, a tie.
                    return (item.getArrivals() == null ? 1 : 0) - (otherItem.getArrivals() == null ? 1 : 0);
                }
                return comparator.compare(item.getArrivals().schedule, otherItem.getArrivals().schedule);
            }
            case 1: {
                LineNumberComparator numberComparator = (LineNumberComparator) delegate;
                MotQrCodeTrip trip = (MotQrCodeTrip) left;
                MotQrCodeTrip otherTrip = (MotQrCodeTrip) right;
                String number = trip.lineReference.getLine().number;
                String otherNumber = otherTrip.lineReference.getLine().number;
                // The delegate only splits each number into parts; the ordering itself is done
                // below.
                LineNumberComparator.Parts parts = numberComparator.parse(number);
                LineNumberComparator.Parts otherParts = numberComparator.parse(otherNumber);
                // Prefix numbers decide first, then the text part ignoring case, then suffix
                // numbers, so text only matters between equal prefixes.
                int result = CompareUtils.compare(parts.prefixNumber, otherParts.prefixNumber);
                if (result == 0) {
                    result = parts.text.compareToIgnoreCase(otherParts.text);
                    if (result == 0) {
                        result = CompareUtils.compare(parts.suffixNumber, otherParts.suffixNumber);
                    }
                }
                return result;
            }
            default: {
                TripSorter.TripComparator comparator = (RecentTripComparator) delegate;
                MotQrCodeTrip trip = (MotQrCodeTrip) left;
                MotQrCodeTrip otherTrip = (MotQrCodeTrip) right;
                // Only tripInfo is compared, so trips with equal info tie whatever their lines.
                return comparator.compare(trip.tripInfo, otherTrip.tripInfo);
            }
        }
    }
}
