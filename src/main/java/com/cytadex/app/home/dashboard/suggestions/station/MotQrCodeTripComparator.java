/*
 * Adapts three comparison sources to java.util.Comparator: types 0 and 1 call the stored
 * two-argument function and unwrap its Number result, and any other type orders MotQrCodeTrip
 * objects by their line numbers. For that last case the target must be a LineNameSorter, whose
 * split keys are compared field by field.
 */
package com.cytadex.app.home.dashboard.suggestions.station;

import androidx.compose.foundation.text.contextmenu.internal.e0_2;

import app.adapters.LineNameSorter;

import app.util.MiscUtils;

import com.cytadex.app.mot.purchase.model.MotQrCodeTrip;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class MotQrCodeTripComparator implements Comparator {

    public final int type;
    public final Object target;

    public MotQrCodeTripComparator(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (this.type) {
            case 0:
                return ((Number) ((Function2) this.target).invoke(lhs, rhs)).intValue();
            case 1:
                return ((Number) ((e0_2) this.target).invoke(lhs, rhs)).intValue();
            default:
                {
                    LineNameSorter lineNameSorter = (LineNameSorter) this.target;
                    MotQrCodeTrip trip = (MotQrCodeTrip) lhs;
                    MotQrCodeTrip otherTrip = (MotQrCodeTrip) rhs;
                    String lineNumber = trip.line.get().number;
                    String otherLineNumber = otherTrip.line.get().number;
                    LineNameSorter.SplitKey key = lineNameSorter.splitOf(lineNumber);
                    LineNameSorter.SplitKey otherKey = lineNameSorter.splitOf(otherLineNumber);
                    // Leading numbers decide first; only on a tie is the text compared
                    // case-insensitively, and only when that also ties do trailing numbers decide,
                    // so keys with equal leading numbers and texts "a" and "B" put "a" first
                    // without reading trailing numbers.
                    int result = MiscUtils.compareLongs(key.leadingNumber, otherKey.leadingNumber);
                    if (result == 0 && (result = key.text.compareToIgnoreCase(otherKey.text)) == 0) {
                        result = MiscUtils.compareLongs(key.trailingNumber, otherKey.trailingNumber);
                    }
                    return result;
                }
        }
    }
}
