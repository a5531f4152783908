/*
 * Groups map items for each zoom level from maxZoom down to minZoom. The input collection is
 * stored at maxZoom, and each lower level clusters the output of the level above it. Positions
 * come from the caller's PointProjector at that zoom. Items within cluster_size of a seed item are
 * grouped. Each group of two or more becomes a ClusterGroup placed at the mean location and
 * labelled with a capped count, so groups can merge again further down.
 */
package app.map.cluster;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.core.DimenResources;

import app.util.TextUtilities;

import app.viewmodel.ComponentContextWrapper;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.utils.PointD;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ImageRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Clusterer {

    /**
     * Returns a SparseArray keyed by zoom. If minZoom exceeds maxZoom, only the maxZoom entry is
     * filled.
     */
    public static SparseArray<Collection<MapItem2>> cluster(@NonNull ComponentContextWrapper context, @NonNull Collection<MapItem2> mapItems,
                                                     @NonNull PointProjector pointProjector, int minZoom, int maxZoom, ImageRef imageRef) {
        int clusterSize = context.getResources().getDimensionPixelSize(DimenResources.cluster_size);

        SparseArray<Collection<MapItem2>> clusters = new SparseArray<>();
        // Each zoom level clusters the items of the level above it.
        Collection<MapItem2> levelItems = mapItems;
        // The top level holds the caller's collection itself, not a copy.
        clusters.put(maxZoom, mapItems);

        for (int zoom = maxZoom - 1; zoom >= minZoom; zoom--) {
            Map<MapItem2, PointD> projection = new HashMap<>();

            for (MapItem2 item : levelItems) {
                // Each item is projected once per level, and that position is reused for every
                // distance check below.
                projection.put(item, pointProjector.project(item.getLocation(), zoom));
            }

            Set<MapItem2> clusteredItems = new HashSet<>();
            Set<MapItem2>[] curCluster = (Set<MapItem2>[]) new Set[1];
            List<Set<MapItem2>> result = new ArrayList<>();

            Map<MapItem2, Set<MapItem2>> itemToCluster = new HashMap<>();
            Map<MapItem2, Double> itemToDistance = new HashMap<>();

            for (MapItem2 item : levelItems) {
                // An item already placed in a group is never used as a seed again, though a later,
                // closer seed can still take it.
                if (clusteredItems.contains(item)) {
                    continue;
                }

                PointD point = projection.get(item);

                // Distances are compared squared. With a cluster size of 40, any item within 1600
                // squared units, which is 40 units, qualifies.
                int clusterThreshold = clusterSize * clusterSize;
                List<MapItem2> clusterable = new ArrayList<>();

                for (MapItem2 itemToCheck : levelItems) {
                    PointD itemToCheckPoint = projection.get(itemToCheck);
                    double x = itemToCheckPoint.a - point.a;
                    double y = itemToCheckPoint.b - point.b;
                    double d = x * x + y * y;

                    // The seed is at distance 0 from itself, so clusterable always contains at
                    // least the seed.
                    if (d <= clusterThreshold) {
                        clusterable.add(itemToCheck);
                    }
                }

                // A seed with no neighbours becomes its own singleton group with distance 0, so no
                // later seed can take it.
                if (clusterable.size() == 1) {
                    result.add(Collections.singleton(item));
                    clusteredItems.add(item);
                    itemToDistance.put(item, 0d);
                    continue;
                }

                curCluster[0] = new HashSet<>();
                result.add(curCluster[0]);

                for (MapItem2 itemToCheck : clusterable) {
                    Double existingDistance = itemToDistance.get(itemToCheck);
                    PointD itemToCheckPoint = projection.get(itemToCheck);

                    double x = point.a - itemToCheckPoint.a;
                    double y = point.b - itemToCheckPoint.b;
                    double d = x * x + y * y;

                    // An item already in a group moves only if this seed is strictly closer; it is
                    // then removed from its old group. For example, 900 from its first seed and
                    // 100 from this one means it moves, while an equal distance keeps it in place.
                    if (existingDistance != null) {
                        if (existingDistance > d) {
                            itemToCluster.get(itemToCheck).remove(itemToCheck);
                        } else {
                            continue;
                        }
                    }

                    itemToDistance.put(itemToCheck, d);
                    curCluster[0].add(itemToCheck);
                    itemToCluster.put(itemToCheck, curCluster[0]);
                }

                // Items moved here from earlier groups were already marked, so this only adds the
                // newly taken ones.
                clusteredItems.addAll(curCluster[0]);
            }

            ArrayList<MapItem2> curLevelItems = new ArrayList<>(result.size());
            levelItems = curLevelItems;

            for (Set<MapItem2> items : result) {
                // Groups emptied by moves are dropped.
                if (items.isEmpty())
                    continue;
                // A singleton, or a group left with one member after moves, passes through as the
                // plain item.
                if (items.size() == 1) {
                    curLevelItems.addAll(items);
                } else {
                    // Long sums keep the addition of many E6 coordinates from overflowing int
                    // before the division.
                    long latSum = 0, lonSum = 0;

                    for (MapItem2 it : items) {
                        latSum += it.getLocation().latitudeE6;
                        lonSum += it.getLocation().longitudeE6;
                    }

                    // Integer mean of the members. For example, latitudes 32000000 and 32000002
                    // give 32000001.
                    LatLonE6 location = new LatLonE6((int) (latSum / items.size()), (int) (lonSum / items.size()));
                    // The total is capped at 99. When no member has a count, the sum is -1, so the
                    // label below is empty.
                    int count = Math.min(99, ClusterGroup.sumItemCounts(items));
                    String text;
                    if (count < 0) {
                        text = "";
                    } else {
                        String separator = TextUtilities.LINE_SEPARATOR;
                        text = "" + count;
                    }
                    // The label text is handed to the caller's image reference to produce this
                    // group's image.
                    Image image = imageRef.withParams(text);
                    curLevelItems.add(new ClusterGroup(location, image, items));
                }
            }

            clusters.put(zoom, curLevelItems);
        }

        return clusters;
    }

    public interface PointProjector {

        /**
         * Distances between returned points are compared against cluster_size squared, so they
         * must be in the same units at that zoom.
         */
        public PointD project(@NonNull LatLonE6 point, int zoom);
    }
}
