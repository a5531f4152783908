/*
 * Applies the arrivals responses for the favorite lines to the fragment's adapter. When no request
 * failed, every line item is handed the non-null arrivals. Sections that shouldSortByArrivals
 * accepts are then sorted by next arrival and stripped of lines with nothing coming, and the
 * adapter redraws. The fragment's pending arrivals request is cleared and completion reported
 * whether or not results were applied.
 */
package com.cytadex.app.home.lines.favorites;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.ResponseCollector;
import com.cytadex.transit.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import arrivals.Requests;
import arrivals.TransitLineArrivals;
import arrivals.TransitLineArrivalsResult;

public final class FavoriteLinesRequestHandler extends ResponseCollector<Requests, TransitLineArrivalsResult> {
    public final FavoriteLinesFragment fragment;

    public FavoriteLinesRequestHandler(FavoriteLinesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void deliverResults(Requests requests, @NonNull ArrayList results, @NonNull ArrayList errors) {
        // A single error discards all results, leaving items with their previous arrivals.
        boolean empty = errors.isEmpty();
        FavoriteLinesFragment fragment = this.fragment;
        if (empty) {
            FavoriteLinesFragment.LinesAdapter adapter = fragment.adapter;
            ArrayList arrivalsList = new ArrayList(results.size());
            // Results with no arrivals are skipped, so the list can be shorter than the number of
            // results.
            for (TransitLineArrivalsResult result : (ArrayList<TransitLineArrivalsResult>) results) {
                TransitLineArrivals transitLineArrivals = result.arrivals;
                if (transitLineArrivals != null) {
                    arrivalsList.add(transitLineArrivals);
                }
            }
            List sections = Collections.unmodifiableList(adapter.sections);
            Iterator sectionIterator = sections.iterator();
            while (sectionIterator.hasNext()) {
                for (FavoriteLinesFragment.LineItem item : ((FavoriteLinesFragment.LinesSection) sectionIterator.next()).items) {
                    // Every item receives the same full list of arrivals.
                    item.setArrivals(arrivalsList);
                }
            }
            for (FavoriteLinesFragment.LinesSection section : (List<FavoriteLinesFragment.LinesSection>) sections) {
                if (!FavoriteLinesFragment.shouldSortByArrivals(section)) {
                    continue;
                }
                Schedule.ScheduleComparator comparator = Schedule.nextArrivalComparator();
                // FavoriteLinesComparator kind 0 places items whose arrivals are null after those
                // that have some.
                Collections.sort(section, new FavoriteLinesComparator(comparator, 0));
            }
            // Lines without arrivals are dropped unless no line in the section has any.
            for (FavoriteLinesFragment.LinesSection section : (List<FavoriteLinesFragment.LinesSection>) sections) {
                if (!FavoriteLinesFragment.shouldSortByArrivals(section)) {
                    continue;
                }
                // Removal runs after the sort, so withoutArrivals holds the removed items in their
                // sorted order.
                ArrayList withoutArrivals = new ArrayList();
                if (section != null) {
                    Iterator<FavoriteLinesFragment.LineItem> itemIterator = section.items.iterator();
                    while (itemIterator.hasNext()) {
                        FavoriteLinesFragment.LineItem item = itemIterator.next();
                        TransitLineArrivals arrivals = item.getArrivals();
                        boolean noArrivals = true;
                        if (arrivals != null) {
                            noArrivals = !arrivals.schedule.hasArrivals();
                        }
                        if (noArrivals) {
                            itemIterator.remove();
                            withoutArrivals.add(item);
                        }
                    }
                }
                // Example: a section A, B, C where only A has arrivals keeps just A; if none had
                // any, all three are removed and then put back in sorted order, so this step does
                // not empty a section.
                if (section.items.isEmpty()) {
                    section.addAll(withoutArrivals);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Reached on errors too, so the request slot is freed either way.
        fragment.arrivalsRequest = null;
        fragment.onRequestCompleted();
    }
}
