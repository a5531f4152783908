/*
 * Value object describing what changed when a metro moves from one revision to another: the metro
 * id, both revision numbers and four DirtyIds groups for stops, line groups, patterns and shape
 * segments. DirtyIds pairs a name and a size value with a read-only view of an id set and a
 * shouldMarkAsFullyOffline flag. Both classes compare and hash by every field. The outer
 * serializer writes the header fields and then each group as a version int followed by its body.
 * It also reads version-0 data, which lacks shape segments, by filling in an empty group.
 */
package app.metro3;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.util.Preconditions2;

import com.cytadex.network.model.ServerId;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

/**
 * All four DirtyIds groups must be non-null. Because equals covers every group, two infos that
 * differ by a single dirty id are unequal.
 */
public final class MetroMigrationInfo {

    @NonNull
    public final ServerId metroId;
    public final long fromMetroRevision;
    public final long toMetroRevision;
    @NonNull
    public final DirtyIds dirtyStopIds;
    @NonNull public final DirtyIds dirtyLineGroupIds;
    @NonNull public final DirtyIds dirtyPatternIds;
    @NonNull public final DirtyIds dirtyShapeSegmentIds;

    public MetroMigrationInfo(@NonNull ServerId metroId, long fromMetroRevision,
                              long toMetroRevision, @NonNull DirtyIds dirtyStopIds,
                              @NonNull DirtyIds dirtyLineGroupIds, @NonNull DirtyIds dirtyPatternIds,
                              @NonNull DirtyIds dirtyShapeSegmentIds) {
        this.metroId = metroId;
        this.fromMetroRevision = fromMetroRevision;
        this.toMetroRevision = toMetroRevision;
        Preconditions2.checkNotNull(dirtyStopIds, "dirtyStopIds");
        this.dirtyStopIds = dirtyStopIds;
        Preconditions2.checkNotNull(dirtyLineGroupIds, "dirtyLineGroupIds");
        this.dirtyLineGroupIds = dirtyLineGroupIds;
        Preconditions2.checkNotNull(dirtyPatternIds, "dirtyPatternIds");
        this.dirtyPatternIds = dirtyPatternIds;
        Preconditions2.checkNotNull(dirtyShapeSegmentIds, "dirtyShapeSegmentIds");
        this.dirtyShapeSegmentIds = dirtyShapeSegmentIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetroMigrationInfo)) {
            return false;
        }
        MetroMigrationInfo other = (MetroMigrationInfo) obj;
        // The revisions are compared as primitive longs, and each group is compared through
        // DirtyIds.equals, which includes its id set.
        return metroId.equals(other.metroId)
                && fromMetroRevision == other.fromMetroRevision
                && toMetroRevision == other.toMetroRevision
                && dirtyStopIds.equals(other.dirtyStopIds)
                && dirtyLineGroupIds.equals(other.dirtyLineGroupIds)
                && dirtyPatternIds.equals(other.dirtyPatternIds)
                && dirtyShapeSegmentIds.equals(other.dirtyShapeSegmentIds);
    }

    @Override
    public final int hashCode() {
        // Hashes the same seven fields that equals compares, so equal infos get equal hashes. The
        // longs go through hashLong first, so all seven values can be passed to hashInts.
        return HashUtils.hashInts(HashUtils.safeHashCode(metroId), HashUtils.hashLong(fromMetroRevision), HashUtils.hashLong(toMetroRevision),
                HashUtils.safeHashCode(dirtyStopIds), HashUtils.safeHashCode(dirtyLineGroupIds),
                HashUtils.safeHashCode(dirtyPatternIds), HashUtils.safeHashCode(dirtyShapeSegmentIds));
    }

    @NonNull
    @Override
    public final String toString() {
        return "MetroMigrationInfo{" +
                "metroId=" + metroId +
                ", fromMetroRevision=" + fromMetroRevision +
                ", toMetroRevision=" + toMetroRevision +
                ", dirtyStopIds=" + dirtyStopIds +
                ", dirtyLineGroupIds=" + dirtyLineGroupIds +
                ", dirtyPatternIds=" + dirtyPatternIds +
                ", dirtyShapeSegmentIds=" + dirtyShapeSegmentIds +
                "}";
    }

    /**
     * One group of changed ids. The set is wrapped with Collections.unmodifiableSet, so holders
     * cannot add or remove ids through this object, but later changes to the set that was passed
     * in still show through the view.
     */
    public static final class DirtyIds {

        @NonNull
        public final String name;
        /**
         * Stored and compared as given. The version-0 fallback for shape segments fills it with
         * -1.
         */
        public final int toMetroRevisionSize;
        @NonNull
        public final Set<ServerId> ids;
        public final boolean shouldMarkAsFullyOffline;


        public DirtyIds(@NonNull String name, int toMetroRevisionSize,
                        @NonNull Set<ServerId> ids, boolean shouldMarkAsFullyOffline) {
            Preconditions2.checkNotNull(name, "name");
            this.name = name;
            this.toMetroRevisionSize = toMetroRevisionSize;
            Preconditions2.checkNotNull(ids, "ids");
            this.ids = Collections.unmodifiableSet(ids);
            this.shouldMarkAsFullyOffline = shouldMarkAsFullyOffline;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DirtyIds)) {
                return false;
            }
            DirtyIds other = (DirtyIds) obj;
            return name.equals(other.name)
                    && toMetroRevisionSize == other.toMetroRevisionSize
                    && ids.equals(other.ids)
                    && shouldMarkAsFullyOffline == other.shouldMarkAsFullyOffline;
        }

        @Override
        public final int hashCode() {
            // The flag becomes 1 or 0 so it can join the int hash, while toMetroRevisionSize is
            // used directly.
            return HashUtils.hashInts(HashUtils.safeHashCode(name), toMetroRevisionSize, HashUtils.safeHashCode(ids),
                    shouldMarkAsFullyOffline ? 1 : 0);
        }

        @NonNull
        @Override
        public final String toString() {
            // Prints only the number of ids, not the ids themselves.
            return "DirtyIds{" +
                    "name='" + name + '\'' +
                    ", toMetroRevisionSize=" + toMetroRevisionSize +
                    ", idsSize=" + ids.size() +
                    ", shouldMarkAsFullyOffline=" + shouldMarkAsFullyOffline +
                    '}';
        }

        /**
         * Shared version-0 serializer. The outer serializer uses it for each of the four groups.
         */
        public static final DirtyIdsSerializer serializer = new DirtyIdsSerializer(0, DirtyIds.class);
    }

    /**
     * Current version 1 adds the shape-segment group after the other three groups.
     */
    public static final VersionedSerializer serializer = new VersionedSerializer(1, MetroMigrationInfo.class) {
        @Override
        public final boolean isSupportedVersion(int version) {
            // Accepts both layouts: 0 with three groups and 1 with four.
            return version >= 0 && version <= 1;
        }

        @NonNull
        @Override
        public final Object readBody(DataReader in, int version) throws IOException {
            // Reads in the order writeBody writes: the metro id as an int, the two revision longs,
            // then the groups.
            ServerId metroId = new ServerId(in.readInt());
            long fromMetroRevision = in.readLong();
            long toMetroRevision = in.readLong();
            // Each group is read through read(in), which matches the version int plus body that
            // writeBody emits for every group.
            DirtyIds dirtyStopIds = (DirtyIds) DirtyIds.serializer.read(in);
            DirtyIds dirtyLineGroupIds = (DirtyIds) DirtyIds.serializer.read(in);
            DirtyIds dirtyPatternIds = (DirtyIds) DirtyIds.serializer.read(in);
            DirtyIds dirtyShapeSegmentIds;
            // Version 0 had no shape segment ids
            if (version >= 1) {
                dirtyShapeSegmentIds = (DirtyIds) DirtyIds.serializer.read(in);
            } else {
                // Example: a version-0 record ends after the pattern group, so shape segments get
                // the name "shape_segments", size -1, an empty set and a false flag.
                dirtyShapeSegmentIds = new DirtyIds("shape_segments", -1, Collections.emptySet(), false);
            }
            return new MetroMigrationInfo(metroId, fromMetroRevision, toMetroRevision, dirtyStopIds, dirtyLineGroupIds, dirtyPatternIds, dirtyShapeSegmentIds);
        }

        @Override
        public final void writeBody(@NonNull Object value, DataWriter out) throws IOException {
            MetroMigrationInfo migrationInfo = (MetroMigrationInfo) value;
            // Always writes the version-1 layout with all four groups, whatever version the record
            // was read from.
            out.writeInt(migrationInfo.metroId.id);
            out.writeLong(migrationInfo.fromMetroRevision);
            out.writeLong(migrationInfo.toMetroRevision);
            // The group version is written here before calling writeBody directly, so the reader
            // sees a version int ahead of each body.
            out.writeInt(DirtyIds.serializer.version);
            DirtyIds.serializer.writeBody(migrationInfo.dirtyStopIds, out);
            out.writeInt(DirtyIds.serializer.version);
            DirtyIds.serializer.writeBody(migrationInfo.dirtyLineGroupIds, out);
            out.writeInt(DirtyIds.serializer.version);
            DirtyIds.serializer.writeBody(migrationInfo.dirtyPatternIds, out);
            out.writeInt(DirtyIds.serializer.version);
            DirtyIds.serializer.writeBody(migrationInfo.dirtyShapeSegmentIds, out);
        }
    };
}
