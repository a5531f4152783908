/*
 * Builds lists of selection key strings, each a comma-joined pair of stations in which a station
 * may carry a hyphen-joined route id or geokey suffix. The first method starts from an origin and
 * a destination and emits keys for both directions. The second expands an existing key list by
 * appending the suffixes to the end of each whole key. In both, a null route id or geokey means
 * the variants using it are skipped.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.create;

import java.util.ArrayList;
import java.util.List;

public class SelectionKeysQueryProvider {

    /**
     * Keys come out in a fixed order, with the route always attached to the origin and the geokey
     * to the destination. For origin "A", destination "B", route "R" and geokey "G" the result is
     * "A,B", "B,A", "A-R,B", "B,A-R", "A,B-G", "B-G,A", "A-R,B-G", "B-G,A-R". With both null, only
     * the first two are returned.
     */
    public List<String> createSelectionKeysQuery(
            final String originStation,
            final String destinationStation,
            final String routeId,
            final String geokey) {

        final List<String> selectionKeysQueries = new ArrayList<>();

        selectionKeysQueries.add(originStation + "," + destinationStation);
        selectionKeysQueries.add(destinationStation + "," + originStation);

        if (routeId != null || geokey != null) {
            if (routeId != null) {
                selectionKeysQueries.add(originStation + "-" + routeId + "," + destinationStation);
                selectionKeysQueries.add(destinationStation + "," + originStation + "-" + routeId);
            }

            if (geokey != null) {
                selectionKeysQueries.add(originStation + "," + destinationStation + "-" + geokey);
                selectionKeysQueries.add(destinationStation + "-" + geokey + "," + originStation);
            }
            if (routeId != null && geokey != null) {
                selectionKeysQueries.add(originStation + "-" + routeId + "," + destinationStation + "-" + geokey);

                selectionKeysQueries.add(destinationStation + "-" + geokey + "," + originStation + "-" + routeId);
            }
        }

        return selectionKeysQueries;
    }

    public List<String> createSelectionKeysQuery(
            final List<String> selectionKeysQueriesTmp,
            final String routeId,
            final String geokey) {

        // When both suffixes are null, the caller's own list is returned rather than a copy, so
        // changes to the result also change the input.
        if(routeId == null && geokey == null) {
            return selectionKeysQueriesTmp;
        }

        final List<String> selectionKeysQueries = new ArrayList<>();



        // Each key is followed directly by its variants, so ["A,B"] with route "R" and geokey "G"
        // gives "A,B", "A,B-R", "A,B-G", "A,B-R-G".
        for( String selectionKeysQueryTmp: selectionKeysQueriesTmp) {
            selectionKeysQueries.add(selectionKeysQueryTmp);

            if( routeId != null) {
                selectionKeysQueries.add(selectionKeysQueryTmp + "-" + routeId);
            }

            if( geokey != null) {
                selectionKeysQueries.add(selectionKeysQueryTmp + "-" + geokey);
            }

            if( routeId != null && geokey != null) {
                selectionKeysQueries.add(selectionKeysQueryTmp + "-" + routeId + "-" + geokey);
            }

        }

        return selectionKeysQueries;
    }
}
