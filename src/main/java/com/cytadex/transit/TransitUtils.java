package com.cytadex.transit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collections3.Converter;
import app.core.AttrRes;
import app.resources7.DrawableIds;
import logging.Logger2;
import app.util.ImmutablePair;
import app.util.ThemeAttrUtils;

import com.cytadex.commons.utils.Color;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.database.DbEntityRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TransitUtils {
    /**
     * Get the stops of the pattern of a {@link TransitPatternTrips}.
     */
    public static final Converter<TransitPatternTrips, List<TransitStop>, Exception> entityConverter = new Converter<TransitPatternTrips, List<TransitStop>, Exception>() {
        @Override
        public List<TransitStop> convert(TransitPatternTrips transitPatternTrips) throws Exception {
            return DbEntityRef.getEntities(transitPatternTrips.pattern.stopRefs);
        }
    };

    public static final int wheelchairIcon = DrawableIds.ic_wheelchair_spannable_16_on_surface;

    /**
     * @return The line color as displayed in the client UI.
     */
    @NonNull
    public static Color getLineColor(@NonNull Context context, @NonNull TransitLineGroup line) {
        Color lineColor = UiUtils.isDarkMode(context) ? line.darkModeColor : line.color;
        if (lineColor == null) {
            lineColor = Color.fromAttribute(context, AttrRes.colorSurfaceInverseEmphasisMedium);
        }
        return lineColor;
    }

    /**
     * @param lineColor The actual line color.
     * @return The color that should be used when drawing on top of the line color.
     */
    @NonNull
    public static Color getContrastingColor(@NonNull Context context, @NonNull Color lineColor) {
        int color = lineColor.argb;
        int blackColor = ThemeAttrUtils.resolveTypedValue(context, AttrRes.colorOnSurface).data;
        int whiteColor = ThemeAttrUtils.resolveTypedValue(context, AttrRes.colorOnSurfaceInverse).data;
        if (Color.calculateContrast(color, blackColor) > Color.calculateContrast(color, whiteColor)) {
            return new Color(blackColor);
        }
        return new Color(whiteColor);
    }

    /**
     * @return The transit type of this agency, or null.
     */
    public static TransitType getAgencyType(TransitAgency agency) {
        return agency != null ? agency.typeRef.get() : null;
    }

    /**
     * @return The view-type proper for UI display, of the agency owning this line, or null.
     */
    public static TransitType.ViewType getLineViewType(TransitLine line) {
        TransitLineGroup lineGroup = line != null ? line.getLineGroup() : null;
        TransitAgency agency = lineGroup != null ? lineGroup.agencyRef.get() : null;
        TransitType type = getAgencyType(agency);
        return type != null ? type.viewType : null;
    }

    /**
     * Merges stop sequences into one, considering both the order of the stops within each sequence and the
     * stops that the sequences have in common. Each stop appears once in the result. A single sequence is
     * returned in its own order.
     * <p/>
     * The input is not modified.
     *
     * @return The stop sequences merged into one.
     */
    public static ArrayList<TransitStop> mergeStopSequences(Collection<List<TransitStop>> stopListCollection) {
        // One node list per input sequence; empty input gives an empty result.
        ArrayList<StopList> stopListNodes = new ArrayList<>(stopListCollection.size());
        for (List<TransitStop> stopList : stopListCollection) {
            stopListNodes.add(new StopList(stopList));
        }

        Collection<StopNode> finalSetOfStops;
        // A single sequence needs no merging, so its nodes are returned in input order without
        // sorting.
        if (stopListNodes.size() == 1) {
            finalSetOfStops = stopListNodes.get(0).stops;
        } else {
            // Represent each stop with only one node, although it may be part of many stop-lists.
            final HashMap<TransitStop, StopNode> stopTokens = new HashMap<>();
            // Populate each stop entry with the other stops in a sub-list.
            for (StopList stops : stopListNodes) {
                for (int j = 0; j < stops.stops.size(); j++) {
                    StopNode stop = stops.stops.get(j);
                    // Passing the nodes already visited also pulls in their own predecessor sets,
                    // so relations propagate along the sequence.
                    StopNode.addPreceding(stop, stops.stops.subList(0, j));
                    // The nodes after j have empty relation sets at this point, so only the direct
                    // followers are added here.
                    StopNode.addFollowing(stop, stops.stops.subList(j + 1, stops.stops.size()));
                    // Merge the relations of a repeated stop into its single node.
                    if (stopTokens.containsKey(stop.stop)) {
                        StopNode original = stopTokens.get(stop.stop);
                        // The duplicate's sets still hold nodes from its own list, which are equal
                        // by stop, so lookups by stop still match.
                        StopNode.addFollowing(original, stop.following);
                        StopNode.addPreceding(original, stop.preceding);
                    } else {
                        stopTokens.put(stop.stop, stop);
                    }
                }
            }
            // Sort the nodes by comparing their preceding and following stops.
            ArrayList<StopNode> allStops = new ArrayList<>();
            allStops.addAll(stopTokens.values());
            try {
                // The comparator adds links while it sorts and can be inconsistent, so the sort
                // may throw; the list is then used in whatever order it holds.
                Collections.sort(allStops, new StopComparator());
            } catch (Exception ignored) {
                // Sorting failures are ignored.
            }
            finalSetOfStops = allStops;
        }

        // Complete the process by returning the merge result of all the stops.
        ArrayList<TransitStop> resultingStops = new ArrayList<>();
        // Each entry contributes its stop once, so the result has no repeated stops.
        for (StopNode stopToken : finalSetOfStops) {
            resultingStops.add(stopToken.stop);
        }
        return resultingStops;
    }

    /**
     * A stop together with the stops that precede and follow it.
     */
    public static final class StopNode {
        public final TransitStop stop;
        public final HashSet<StopNode> following;
        public final HashSet<StopNode> preceding;

        public StopNode(TransitStop stop) {
            this.stop = stop;
            this.following = new HashSet<>();
            this.preceding = new HashSet<>();
        }

        /**
         * Adds the specified stops to the predecessor set,
         * and it merges their own predecessor stops as well.
         *
         * @param stops The stops being added to the predecessor list.
         */
        public static void addPreceding(StopNode node, Collection<StopNode> stops) {
            // Only one level of transitive predecessors is merged: those already recorded on each
            // added node.
            HashSet<StopNode> mergeSet = node.preceding;
            for (StopNode obj : stops) {
                mergeSet.add(obj);
                mergeSet.addAll(obj.preceding);
            }
        }

        /**
         * Adds the specified stops to the successor set,
         * and it merges their own successor stops as well.
         *
         * @param stops The stops being added to the successor list.
         */
        public static void addFollowing(StopNode node, Collection<StopNode> stops) {
            HashSet<StopNode> mergeSet = node.following;
            for (StopNode obj : stops) {
                mergeSet.add(obj);
                mergeSet.addAll(obj.following);
            }
        }

        /**
         * Two nodes are equal as long as their stops are equal.
         */
        @Override
        public final boolean equals(Object o) {
            // Equality and hashing follow the stop only, so nodes from different lists for the
            // same stop collide in the sets.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            StopNode stopToken = (StopNode) o;
            return stop.equals(stopToken.stop);
        }

        @Override
        public final int hashCode() {
            // Assumes the server id is an int; equal stops must share it for the hash to stay
            // consistent with equals.
            return stop.serverId.id;
        }
    }

    /**
     * List of stop nodes. The order of the nodes in the collection represents the order of the stops in the original stop list.
     */
    public static final class StopList {
        public final ArrayList<StopNode> stops;

        public StopList(List<TransitStop> stops) {
            // Convert the stop list into a stop-node list.
            // At any given position (index) in the list, the previous values
            // in the list are preceding stops, the following values are following stops.
            this.stops = new ArrayList<>(stops.size());
            for (TransitStop stop : stops) {
                this.stops.add(new StopNode(stop));
            }
        }
    }

    /**
     * Orders nodes by known relations, then by shared neighbours and distance, and last by server
     * id.
     */
    public static final class StopComparator implements Comparator<StopNode> {
        /**
         * Keyed by ordered pair; lookups try both orders, so each distance is computed once per
         * unordered pair.
         */
        public final HashMap<ImmutablePair<StopNode, StopNode>, Double> distanceCache;

        public StopComparator() {
            distanceCache = new HashMap<>();
        }

        /**
         * Records that {@code first} comes before {@code second}.
         */
        public static void linkStops(StopNode first, StopNode second) {
            // Makes the order transitive on both ends, so later comparisons of these nodes resolve
            // from the sets directly.
            StopNode.addFollowing(first, Collections.singletonList(second));
            StopNode.addFollowing(first, second.following);
            StopNode.addPreceding(second, Collections.singletonList(first));
            StopNode.addPreceding(second, first.preceding);
        }

        @Nullable
        public final StopNode findNearestCommonStop(StopNode first, StopNode second, Set<StopNode> stops1, Set<StopNode> stops2) {
            StopNode result = null;
            // With no common stop the minimum stays at its start value and null is returned.
            double minimumDistance = Double.MAX_VALUE;
            for (StopNode stop : stops1) {
                if (!stops2.contains(stop)) continue;
                double distanceFirst = getDistance(first, stop);
                double distanceSecond = getDistance(second, stop);
                double distanceTotal = distanceFirst + distanceSecond;
                if (distanceTotal < minimumDistance) {
                    minimumDistance = distanceTotal;
                    result = stop;
                }
            }
            return result;
        }

        public final double getDistance(StopNode first, StopNode second) {
            ImmutablePair<StopNode, StopNode> keyFirst = new ImmutablePair<>(first, second);
            ImmutablePair<StopNode, StopNode> keySecond = new ImmutablePair<>(second, first);
            if (distanceCache.containsKey(keyFirst)) {
                return distanceCache.get(keyFirst);
            }
            if (distanceCache.containsKey(keySecond)) {
                return distanceCache.get(keySecond);
            }
            double distance = first.stop.location.distanceTo(second.stop.location);
            distanceCache.put(keyFirst, distance);
            return distance;
        }

        @Override
        public final int compare(StopNode option1, StopNode option2) {
            // A known relation between the two stops decides their order.
            HashSet<StopNode> precedingStops1 = option1.preceding;
            HashSet<StopNode> followingStops1 = option1.following;
            // Checked before the distance rules so a recorded order always wins.
            if (followingStops1.contains(option2)) return -1;
            if (precedingStops1.contains(option2)) return 1;

            final TransitStop stop1 = option1.stop;
            final HashSet<StopNode> precedingStops2 = option2.preceding;
            final TransitStop stop2 = option2.stop;
            final HashSet<StopNode> followingStops2 = option2.following;
            // Search for any common preceding or following stops.
            // If there are any, then stop with the nearest.
            StopNode closestCommonStop;
            // If a stop lies after the second and before the first
            if ((closestCommonStop = findNearestCommonStop(option1, option2, precedingStops1, followingStops2)) != null) {
                // Storing the decision keeps later comparisons of this pair consistent with the
                // one just returned.
                linkStops(option2, option1);
                return 1;
            }
            // If a stop lies after the first and before the second
            if ((closestCommonStop = findNearestCommonStop(option1, option2, followingStops1, precedingStops2)) != null) {
                linkStops(option1, option2);
                return -1;
            }
            // If they have common preceding stops, the nearer one comes first
            if ((closestCommonStop = findNearestCommonStop(option1, option2, precedingStops1, precedingStops2)) != null) {
                double distance1 = getDistance(option1, closestCommonStop);
                double distance2 = getDistance(option2, closestCommonStop);
                // Ties place option2 first, since distance1 is then not smaller.
                if (distance1 < distance2) {
                    linkStops(option1, option2);
                    return -1;
                }
                linkStops(option2, option1);
                return 1;
            }
            // If they have common following stops, the nearer one comes last
            if ((closestCommonStop = findNearestCommonStop(option1, option2, followingStops1, followingStops2)) != null) {
                double distance1 = getDistance(option1, closestCommonStop);
                double distance2 = getDistance(option2, closestCommonStop);
                // The stop nearer the common following stop is placed later, so ties place option1
                // first.
                if (distance1 < distance2) {
                    linkStops(option2, option1);
                    return 1;
                }
                linkStops(option1, option2);
                return -1;
            }
            // If none of the cases came through, proceed by sorting by stopId.
            Logger2.log("TransitUtils", "Stops " + stop1.serverId.id + " and " + stop2.serverId.id + " don't have mutual preceding or following stops. Comparing by stopId");
            // Never returns 0, even for the same id, since equal nodes are caught by the relation
            // checks only if linked.
            return stop1.serverId.id < stop2.serverId.id ? -1 : 1;
        }
    }
}
