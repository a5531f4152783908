/*
 * Maps int positions to shadow values by range, using an ordered list of entries that each hold a
 * start; lookup returns the value of the entry whose range contains the position. The no-argument
 * map gives null from 0 upward, and the single-value map gives that value from 0 upward. The
 * SparseArray map takes its starts from the array's keys, in ascending key order.
 */
package app.shadow;

import android.util.SparseArray;

import com.cytadex.app.mot.purchase.MultiTypeDispatcher;

import java.util.ArrayList;

public final class ShadowRangeMap<T extends ShadowBase> {
    public final ArrayList ranges = new ArrayList();

    public final class RangeEntry {
        public final int start;
        public final T value;

        public RangeEntry(int i, ShadowBase t) {
            this.start = i;
            this.value = (T) t;
        }
    }

    public ShadowRangeMap() {
        this.ranges.add(new RangeEntry(0, null));
    }

    // Each entry covers the values from its start up to the next entry's start; the last one is open-ended
    public final T lookup(int i) {
        int size = this.ranges.size();
        // The scan relies on starts being ascending: with entries 0 to A and 10 to B, lookup(5)
        // gives A, while lookup(-1) matches nothing and gives null.
        for (int i2 = 0; i2 < size - 1; i2++) {
            RangeEntry rangeEntry = (RangeEntry) this.ranges.get(i2);
            int i3 = rangeEntry.start;
            if (i >= i3 && i < ((RangeEntry) this.ranges.get(i2 + 1)).start) {
                return (T) rangeEntry.value;
            }
        }
        RangeEntry rangeEntry2 = (RangeEntry) MultiTypeDispatcher.getElementFromEnd(1, this.ranges);
        if (i >= rangeEntry2.start) {
            return (T) rangeEntry2.value;
        }
        return null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == null || ShadowRangeMap.class != obj.getClass()) {
            return false;
        }
        return this.ranges.equals(((ShadowRangeMap) obj).ranges);
    }

    public ShadowRangeMap(T t) {
        this.ranges.add(new RangeEntry(0, t));
    }

    public ShadowRangeMap(SparseArray<T> sparseArray) {
        for (int i = 0; i < sparseArray.size(); i++) {
            this.ranges.add(new RangeEntry(sparseArray.keyAt(i), sparseArray.valueAt(i)));
        }
    }
}
