/*
 * Holds a navigable's leg as an immutable value: its kind, its position, an optional transit line
 * and end stop, and a list of paths, each a stop sequence with two bounds and an optional shape.
 * Nested serializers write every field in a fixed order and read it back in that same order,
 * relying on Java's left-to-right evaluation of constructor arguments. NavigationLegFactory builds
 * legs from server data, and NavigationService walks their paths to report progress.
 */
package com.cytadex.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.EnumValueCoder;
import app.serialization.Serializer;

/**
 * One leg of a navigable as the navigation server describes it: its kind, its position in the
 * navigable, the line it rides and the stop it ends at (where the server names them), and the
 * paths (shapes with their stops) the traveller follows along it.
 */
public final class NavigationLeg {

    public enum Type {
        WALK, WAIT, TRANSIT, TAXI, BICYCLE, DOCKLESS, CAR;

        public static final EnumValueCoder<Type> CODER = new EnumValueCoder<>(Type.class, values());
    }

    /** A stretch of the leg: the stops along it, its two numbers from the server and its shape. */
    public static final class Path {
        @NonNull
        public final List<ServerId> stopIds;

        /**
         * NavigationLegFactory sets start to 0 and end to the last stop position, so a path of 4
         * stops gets 0 and 3, and a path with no stops gets 0 and -1.
         */
        public final int start;

        public final int end;

        @Nullable
        public final Polyline polyline;

        public Path(@NonNull List<ServerId> stopIds, int start, int end, @Nullable Polyline polyline) {
            // unmodifiableList wraps rather than copies, so later changes by whoever owns the
            // passed list still show through.
            this.stopIds = Collections.unmodifiableList(stopIds);
            this.start = start;
            this.end = end;
            this.polyline = polyline;
        }

        public static final Serializer<Path> CODER = new Serializer<Path>() {
            @Override
            public void write(@NonNull Path path, DataWriter writer) throws IOException {
                writer.writeCollection(path.stopIds, ServerId.WRITER);
                writer.writeInt(path.start);
                writer.writeInt(path.end);
                writer.writeNullable(path.polyline, Polylon.CODER);
            }

            @Override
            public Path read(DataReader reader) throws IOException {
                // Arguments are evaluated left to right, matching the write order: stops, start,
                // end, shape.
                return new Path(reader.readList(ServerId.READER), reader.readInt(), reader.readInt(), reader.readNullable(Polylon.CODER));
            }
        };
    }

    @NonNull
    public final Type type;

    /**
     * Copied into each progress event as legIndex, and used to name the leg in validation errors.
     */
    public final int index;

    @NonNull
    public final List<Path> paths;

    /** The line a transit leg rides, or null. */
    @Nullable
    public final TransitLine line;

    /** The stop the leg ends at, or null. */
    @Nullable
    public final ServerId stopId;

    public NavigationLeg(@NonNull Type type, int index, @NonNull List<Path> paths) {
        this(type, index, paths, null, null);
    }

    public NavigationLeg(@NonNull Type type, int index, @NonNull List<Path> paths, @Nullable TransitLine line,
                         @Nullable ServerId stopId) {
        this.type = type;
        this.index = index;
        // Same wrapping as in Path: the caller's list stays live behind this field.
        this.paths = Collections.unmodifiableList(paths);
        this.line = line;
        this.stopId = stopId;
    }

    /**
     * Writes only the line's server id, line group reference, origin and destination, and rebuilds
     * a TransitLine from those four in the same order.
     */
    private static final Serializer<TransitLine> LINE_CODER = new Serializer<TransitLine>() {
        @Override
        public void write(@NonNull TransitLine line, DataWriter writer) throws IOException {
            ServerId.WRITER.write(line.serverId, writer);
            DbEntityRef.<TransitLineGroup>coder().write(line.lineGroupRef, writer);
            writer.writeNullableString(line.origin);
            writer.writeNullableString(line.destination);
        }

        @Override
        public TransitLine read(DataReader reader) throws IOException {
            return new TransitLine(ServerId.READER.read(reader), DbEntityRef.<TransitLineGroup>coder().read(reader),
                    reader.readNullableString(), reader.readNullableString());
        }
    };

    /**
     * Field order on the wire is type, index, paths, line, stop id, with the two nullable fields
     * last; read must mirror any change to write.
     */
    public static final Serializer<NavigationLeg> CODER = new Serializer<NavigationLeg>() {
        @Override
        public void write(@NonNull NavigationLeg leg, DataWriter writer) throws IOException {
            Type.CODER.write(leg.type, writer);
            writer.writeInt(leg.index);
            writer.writeCollection(leg.paths, Path.CODER);
            writer.writeNullable(leg.line, LINE_CODER);
            writer.writeNullable(leg.stopId, ServerId.WRITER);
        }

        @Override
        public NavigationLeg read(DataReader reader) throws IOException {
            return new NavigationLeg(Type.CODER.read(reader), reader.readInt(), reader.readList(Path.CODER),
                    reader.readNullable(LINE_CODER), reader.readNullable(ServerId.READER));
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "NavigationLeg{type=" + type + ", index=" + index + ", paths=" + paths.size() + '}';
    }
}
