/*
 * Orders objects in one of three ways, chosen by the integer mode given at construction, and the
 * meaning of data depends on that mode. Mode 0 treats both objects as transit legs and hands their
 * own schedules to a schedule comparator held in data. Mode 1 treats them as section items and
 * ranks them by whether their key is in a list held in data. Any other mode treats them as line
 * items and compares the split parts of their line names with a LineNameSorter. Every branch casts
 * without checking, so the caller must pair each mode with matching data and element types or get
 * a ClassCastException.
 */
package com.cytadex.app.itinerary.suggestion;

import androidx.annotation.NonNull;

import app.adapters.LineNameSorter;

import app.util.MiscUtils;

import com.cytadex.app.actions.notifydriver.NotifyDriverLineSelectionActivity;
import com.cytadex.app.selvoro.BaseSectionAdapter;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.transit.Schedule;

import java.util.Comparator;
import java.util.List;

public final class LineComparator implements Comparator<Object> {

    /**
     * Picks the comparison branch: 0 for schedules, 1 for key membership, and any other value for
     * line-name ordering.
     */
    public final int mode;

    /**
     * Helper for the chosen mode: a Schedule.ScheduleComparator for mode 0, a List of keys for
     * mode 1, and a LineNameSorter otherwise.
     */
    @NonNull
    public final Object data;

    public LineComparator(@NonNull Object data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch(mode) {
            case 0:
                Schedule.ScheduleComparator comparator = (Schedule.ScheduleComparator) data;
                WaitToTransitLineLeg leg1 = (WaitToTransitLineLeg)obj1;
                WaitToTransitLineLeg leg2 = (WaitToTransitLineLeg)obj2;

                //compare the legs by their own schedules
                Schedule schedule1 = leg1.departuresInfo.schedule;
                Schedule schedule2 = leg2.departuresInfo.schedule;
                return comparator.compare(schedule1, schedule2);
            case 1:
                List<?> lineIds = (List<?>) data;
                BaseSectionAdapter.SectionItem item1 = (BaseSectionAdapter.SectionItem) obj1;
                BaseSectionAdapter.SectionItem item2 = (BaseSectionAdapter.SectionItem) obj2;

                //items whose key is in the list come first
                int res1 = lineIds.contains(item1.key) ? 0 : 1;
                // Mapping membership to 0 or 1 lets one integer comparison rank listed items ahead
                // of unlisted ones. Two items that are both listed, or both unlisted, compare
                // equal.
                int res2 = lineIds.contains(item2.key) ? 0 : 1;
                return MiscUtils.compareInts(res1, res2);
             default:
                 LineNameSorter lineNameSorter = (LineNameSorter) data;
                 final NotifyDriverLineSelectionActivity.LineItem2 lineItem1 = (NotifyDriverLineSelectionActivity.LineItem2) obj1;
                 final NotifyDriverLineSelectionActivity.LineItem2 lineItem2 = (NotifyDriverLineSelectionActivity.LineItem2) obj2;

                 String lineName1 = lineItem1.line.getInfo().name;
                 String lineName2 = lineItem2.line.getInfo().name;

                 // Each name is split into a leading number, text and a trailing number, so the
                 // numeric parts can be compared as numbers rather than as characters.
                 LineNameSorter.SplitKey key1 = lineNameSorter.splitOf(lineName1);
                 LineNameSorter.SplitKey key2 = lineNameSorter.splitOf(lineName2);

                 int compareResult = 0;
                 // Compares leading numbers first, then the text ignoring case, then trailing
                 // numbers. Each later part only breaks a tie left by the earlier ones.
                 compareResult = MiscUtils.compareLongs(key1.leadingNumber, key2.leadingNumber);
                 if (compareResult == 0) {
                     compareResult = key1.text.compareToIgnoreCase(key2.text);
                     if (compareResult == 0) {
                         compareResult = MiscUtils.compareLongs(key1.trailingNumber, key2.trailingNumber);
                     }
                 }
                 return compareResult;
         }
    }
}
