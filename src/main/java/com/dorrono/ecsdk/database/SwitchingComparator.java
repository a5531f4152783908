/*
 * Picks one of three orderings from the comparatorType given at construction, so one Comparator
 * class serves three kinds of list. Type 0 orders ECEventBaseData by
 * ECDatabase.compareMessagesByTimestamp, and 1 orders PhoneCallingCode by name ignoring case. Any
 * other value converts section labels with TextUtilities.toStringOrNull and compares them through
 * MiscUtils.compareNullable.
 */
package com.dorrono.ecsdk.database;

import adapters.BaseItemAdapter;

import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.cytadex.util.phone.PhoneCallingCode;

import java.util.Comparator;

import app.util.MiscUtils;
import app.util.TextUtilities;

public final class SwitchingComparator implements Comparator {
    public final int comparatorType;

    public SwitchingComparator(int comparatorType) {
        this.comparatorType = comparatorType;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.comparatorType) {
            case 0:
                return ECDatabase.compareMessagesByTimestamp((ECEventBaseData) obj, (ECEventBaseData) obj2);
            case 1:
                // compareToIgnoreCase is called on the first code's name, so that name must be
                // non-null.
                return ((PhoneCallingCode) obj).name.compareToIgnoreCase(((PhoneCallingCode) obj2).name);
            default:
                return MiscUtils.compareNullable(TextUtilities.toStringOrNull(((BaseItemAdapter.Section2) obj).label), TextUtilities.toStringOrNull(((BaseItemAdapter.Section2) obj2).label));
        }
    }
}
