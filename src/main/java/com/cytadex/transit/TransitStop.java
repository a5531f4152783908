/*
 * Models a stop with its location, two lists of line references (main and secondary), platforms,
 * pathways, wheelchair accessibility and optional map images, all fixed at construction. Its
 * lookups scan these lists in order and return the first match or null. findLineRef and
 * findLineGroup check main lines before secondary ones, and findLineGroup skips lines that are not
 * resolved. For parceling, each line reference is written as its id followed by its line, which is
 * null when unresolved. The creator then rebuilds each reference from those two values. Enums
 * travel as ordinals, and platforms and pathways travel as typed lists.
 */
package com.cytadex.transit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.database.DbEntityRef;
import com.cytadex.core.model.image.PersistentImageSet;
import com.cytadex.image.model.Image;
import sync.SyncItem;
import com.cytadex.network.model.ServerId;

import java.util.ArrayList;
import java.util.List;

/**
 * A transit stop or station: where it is, the lines that call at it (the main ones and those that
 * call only at times), its platforms and the pathways (entrances, exits) through it. Stops with
 * the same server id are equal.
 */
public final class TransitStop implements SyncItem, Parcelable {

    /**
     * The ordinal of each constant is what the parcel carries, so reordering or inserting
     * constants changes how existing parcels decode.
     */
    public enum WheelchairAccessibility {
        UNKNOWN, ACCESSIBLE, NOT_ACCESSIBLE;

        /**
         * Only ACCESSIBLE gives true; UNKNOWN is treated the same as NOT_ACCESSIBLE.
         */
        public boolean isAccessible() {
            return this == ACCESSIBLE;
        }
    }

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String name;

    /** The code riders know the stop by (shown on its sign), or null. */
    @Nullable
    public final String code;

    @NonNull
    public final LatLonE6 location;

    @Nullable
    public final Image image;

    /**
     * Main lines, always searched before secondaryLineRefs by the lookups below.
     */
    @NonNull
    public final List<DbEntityRef<TransitLine>> lineRefs;

    @NonNull
    public final List<DbEntityRef<TransitLine>> secondaryLineRefs;

    @NonNull
    public final List<TransitStopPlatform> platforms;

    @NonNull
    public final List<TransitStopPathway> pathways;

    @NonNull
    public final WheelchairAccessibility wheelchairAccessibility;

    /** The stop's map marker image at each zoom level (the GTFS stop's map images), null when not known. */
    @Nullable
    public final PersistentImageSet mapImages;

    public TransitStop(@NonNull ServerId serverId, @NonNull String name, @Nullable String code, @NonNull LatLonE6 location,
                       @Nullable Image image, @NonNull List<DbEntityRef<TransitLine>> lineRefs,
                       @NonNull List<DbEntityRef<TransitLine>> secondaryLineRefs, @NonNull List<TransitStopPlatform> platforms,
                       @NonNull List<TransitStopPathway> pathways, @NonNull WheelchairAccessibility wheelchairAccessibility) {
        // Leaves mapImages null.
        this(serverId, name, code, location, image, lineRefs, secondaryLineRefs, platforms, pathways, wheelchairAccessibility, null);
    }

    public TransitStop(@NonNull ServerId serverId, @NonNull String name, @Nullable String code, @NonNull LatLonE6 location,
                       @Nullable Image image, @NonNull List<DbEntityRef<TransitLine>> lineRefs,
                       @NonNull List<DbEntityRef<TransitLine>> secondaryLineRefs, @NonNull List<TransitStopPlatform> platforms,
                       @NonNull List<TransitStopPathway> pathways, @NonNull WheelchairAccessibility wheelchairAccessibility,
                       @Nullable PersistentImageSet mapImages) {
        this.serverId = serverId;
        this.name = name;
        this.code = code;
        this.location = location;
        this.image = image;
        this.lineRefs = lineRefs;
        this.secondaryLineRefs = secondaryLineRefs;
        this.platforms = platforms;
        this.pathways = pathways;
        this.wheelchairAccessibility = wheelchairAccessibility;
        this.mapImages = mapImages;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    /** The name, under which the stop is shown in short texts ("from A to B"). */
    @NonNull
    public String getShortName() {
        return name;
    }

    /** The reference of the stop's line (main lines first, then secondary) with the given id, or null. */
    @Nullable
    public DbEntityRef<TransitLine> findLineRef(@NonNull ServerId lineId) {
        // When one id appears in both lists, the main list's reference is returned.
        for (DbEntityRef<TransitLine> lineRef : lineRefs) {
            if (lineRef.getServerId().equals(lineId)) {
                return lineRef;
            }
        }
        for (DbEntityRef<TransitLine> lineRef : secondaryLineRefs) {
            if (lineRef.getServerId().equals(lineId)) {
                return lineRef;
            }
        }
        return null;
    }

    /**
     * The reference of the given line group when one of the stop's resolved lines belongs to it,
     * else null.
     */
    @Nullable
    public DbEntityRef<TransitLineGroup> findLineGroup(@NonNull DbEntityRef<TransitLineGroup> lineGroupRef) {
        for (DbEntityRef<TransitLine> lineRef : lineRefs) {
            TransitLine line = lineRef.get();
            // Matching goes by group server id, and the result is the line's own group reference
            // rather than the argument. For example, an unresolved argument with id G matches a
            // resolved line in group G and returns that line's resolved reference. Lines whose
            // reference is unresolved cannot match.
            if (line != null && line.lineGroupRef.getServerId().equals(lineGroupRef.getServerId())) {
                return line.lineGroupRef;
            }
        }
        for (DbEntityRef<TransitLine> lineRef : secondaryLineRefs) {
            TransitLine line = lineRef.get();
            if (line != null && line.lineGroupRef.getServerId().equals(lineGroupRef.getServerId())) {
                return line.lineGroupRef;
            }
        }
        return null;
    }

    /** The pathway of the stop with the given id, or null. */
    @Nullable
    public TransitStopPathway getPathway(@NonNull ServerId pathwayId) {
        for (TransitStopPathway pathway : pathways) {
            if (pathway.serverId.equals(pathwayId)) {
                return pathway;
            }
        }
        return null;
    }

    /** The first platform of the stop that the line serves, or null. */
    @Nullable
    public TransitStopPlatform getPlatform(@NonNull ServerId lineId) {
        // Platforms are checked in list order, so when several serve the line, the earliest one
        // wins.
        for (TransitStopPlatform platform : platforms) {
            for (DbEntityRef<TransitLine> lineRef : platform.lineRefs) {
                if (lineRef.getServerId().equals(lineId)) {
                    return platform;
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id counts; two stop objects from different syncs with changed names or lines
        // are still equal.
        return o instanceof TransitStop && serverId.equals(((TransitStop) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "TransitStop[" + serverId + ", " + name + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Resolved line references go with their lines (and groups), so they come back resolved. */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(serverId, flags);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(image, flags);
        // Main refs go before secondary refs, and each list is written as a count followed by its
        // entries; readLineRefs consumes them in the same order.
        writeLineRefs(dest, lineRefs, flags);
        writeLineRefs(dest, secondaryLineRefs, flags);
        // writeTypedList pairs with createTypedArrayList and the element CREATORs on the read
        // side.
        dest.writeTypedList(platforms);
        dest.writeTypedList(pathways);
        // Decoded as an index into values() in the creator.
        dest.writeInt(wheelchairAccessibility.ordinal());
        dest.writeParcelable(mapImages, flags);
    }

    private static void writeLineRefs(@NonNull Parcel dest, @NonNull List<DbEntityRef<TransitLine>> refs, int flags) {
        dest.writeInt(refs.size());
        for (DbEntityRef<TransitLine> ref : refs) {
            dest.writeParcelable(ref.getServerId(), flags);
            // For an unresolved reference get() is null, so a null is written and the reference
            // comes back with a null line.
            dest.writeParcelable(ref.get(), flags);
        }
    }

    @NonNull
    private static List<DbEntityRef<TransitLine>> readLineRefs(@NonNull Parcel in, ClassLoader loader) {
        // The count comes first so the list can be sized before the entries are read.
        int count = in.readInt();
        List<DbEntityRef<TransitLine>> refs = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ServerId lineId = in.readParcelable(loader);
            TransitLine line = in.readParcelable(loader);
            // Each reference is rebuilt from the id and line just read; a parceled line carries
            // its group, so a resolved line comes back with its group too.
            refs.add(new DbEntityRef<>(lineId, line));
        }
        return refs;
    }

    public static final Parcelable.Creator<TransitStop> CREATOR = new Parcelable.Creator<TransitStop>() {
        @Override
        public TransitStop createFromParcel(Parcel in) {
            // Used by every readParcelable call below to locate the classes being rebuilt.
            ClassLoader loader = TransitStop.class.getClassLoader();
            ServerId serverId = in.readParcelable(loader);
            String name = in.readString();
            String code = in.readString();
            LatLonE6 location = in.readParcelable(loader);
            Image image = in.readParcelable(loader);
            List<DbEntityRef<TransitLine>> lineRefs = readLineRefs(in, loader);
            List<DbEntityRef<TransitLine>> secondaryLineRefs = readLineRefs(in, loader);
            List<TransitStopPlatform> platforms = in.createTypedArrayList(TransitStopPlatform.CREATOR);
            List<TransitStopPathway> pathways = in.createTypedArrayList(TransitStopPathway.CREATOR);
            // The int indexes values(), so the constant order must match the side that wrote the
            // parcel.
            WheelchairAccessibility accessibility = WheelchairAccessibility.values()[in.readInt()];
            PersistentImageSet mapImages = in.readParcelable(loader);
            // The read order mirrors writeToParcel: id, name, code, location, image, main refs,
            // secondary refs, platforms, pathways, accessibility, map images.
            return new TransitStop(serverId, name, code, location, image, lineRefs, secondaryLineRefs, platforms, pathways,
                    accessibility, mapImages);
        }

        @Override
        public TransitStop[] newArray(int size) {
            return new TransitStop[size];
        }
    };
}
