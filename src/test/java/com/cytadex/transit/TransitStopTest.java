/*
 * Checks TransitStop's two lookups. findLineRef searches the stop's main line refs, then its
 * secondary ones, by server id. findLineGroup returns a line's group ref, but only through line
 * refs that carry their loaded line.
 */
package com.cytadex.transit;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.ServerId;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class TransitStopTest {

    /**
     * Builds a group ref that carries only its id, with no loaded group.
     */
    private static DbEntityRef<TransitLineGroup> groupRef(int id) {
        return new DbEntityRef<>(new ServerId(id), null);
    }

    /**
     * Builds a line in the given group; resolved decides whether the ref holds the line itself or
     * only its id.
     */
    private static DbEntityRef<TransitLine> lineRef(int id, int groupId, boolean resolved) {
        TransitLine line = new TransitLine(new ServerId(id), groupRef(groupId), "A", "B");
        return new DbEntityRef<>(line.serverId, resolved ? line : null);
    }

    @Test
    public void linesAreFoundAmongTheMainThenTheSecondaryLinesAndGroupsOnlyThroughResolvedLines() {
        DbEntityRef<TransitLine> line1 = lineRef(1, 10, true);
        DbEntityRef<TransitLine> line2 = lineRef(2, 20, false);
        DbEntityRef<TransitLine> secondary = lineRef(3, 30, true);
        TransitStop stop = new TransitStop(new ServerId(100), "Central", "C1", new LatLonE6(1, 2), null,
                Arrays.asList(line1, line2), Collections.singletonList(secondary), Collections.emptyList(),
                Collections.emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN);

        // An unresolved main line is still found by its id, and id 4, which belongs to no line,
        // gives null.
        assertSame(line2, stop.findLineRef(new ServerId(2)));
        assertSame(secondary, stop.findLineRef(new ServerId(3)));
        assertNull(stop.findLineRef(new ServerId(4)));

        // assertSame shows that the line's own group ref instance is returned, not the ref passed
        // in to look it up.
        assertSame(line1.get().lineGroupRef, stop.findLineGroup(groupRef(10)));
        // Line 2's group is known only through the unresolved line; line 3, a secondary one, gives its group.
        assertNull(stop.findLineGroup(groupRef(20)));
        assertSame(secondary.get().lineGroupRef, stop.findLineGroup(groupRef(30)));
    }
}
