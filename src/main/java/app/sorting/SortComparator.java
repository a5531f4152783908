/*
 * Gives one Comparator that picks its ordering from a code fixed at construction, so an instance
 * can only sort elements that all match that code's type.
 */
package app.sorting;

import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetOriginStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetListOfActiveTicketDetailsFunction;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails;

import java.util.Comparator;

/**
 * Comparator whose ordering is chosen by a type code: 0 compares ticket details,
 * 1 compares strings ignoring case, any other value compares stations.
 */
public final class SortComparator implements Comparator {
    public final int dataSortType;

    public SortComparator(int dataSortType){
        this.dataSortType = dataSortType;
    }

    @Override
    public final int compare(Object t0, Object t1){
        // Each branch casts both arguments unchecked, so an element of the wrong type throws
        // ClassCastException partway through a sort, and in case 1 a null first string throws
        // NullPointerException.
        switch (dataSortType){
            case 0:
                TicketDetails o0 = (TicketDetails) t0;
                TicketDetails o1 = (TicketDetails) t1;
                return GetListOfActiveTicketDetailsFunction.a(o0,o1);

            case 1:
                String s0 = (String) t0;
                String s1 = (String) t1;
                // For example "apple" and "Apple" compare as 0, so a stable sort keeps them in
                // their input order.
                return s0.compareToIgnoreCase(s1);

            default:
                return GetOriginStationsUseCase.a(
                        (Station) t0,
                        (Station) t1);
        }
    }
}
