/*
 * Maps a TransitLineGroup to its serverId; any other input fails the cast with ClassCastException.
 */
package app.upgrade.steps;

import app.collections3.ThrowingFunction;

import com.cytadex.transit.TransitLineGroup;

public final class LineGroupConverter implements ThrowingFunction {
    @Override
    public final Object convert(Object x) throws Exception {
        return ((TransitLineGroup) x).serverId;
    }
}
