/*
 * Holds one transit stop pathway: a server id, an int of flags, a name and a location, which it
 * exposes through the SyncItem and TransitStopLocation getters. Static helpers turn a pathway type
 * code (1, 2 or 3) into an image, an icon id or a display name. Parceling goes through the shared
 * WRITER and READER, so writeToParcel and CREATOR use the field order defined in
 * TransitStopPathwayWriter and TransitStopPathwayReader. Equality and hashing depend on the server
 * id alone.
 */
package com.cytadex.transit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import java.util.Arrays;
import java.util.List;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.network.model.ServerId;

import app.resources7.DrawableIds;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import sync.SyncItem;
import location.TransitStopLocation;

public class TransitStopPathway implements SyncItem, TransitStopLocation, Parcelable {

    @NonNull
    public final ServerId serverId;

    /**
     * Bit flags; the only bit this class reads is mask 2, through hasFlagBit2.
     */
    public final int flags;

    public final String name;

    @NonNull
    public final LatLonE6 location;

    /**
     * Only location is null-checked here; serverId and name are stored as given.
     */
    public TransitStopPathway(@NonNull ServerId serverId, int flags, String name, @NonNull LatLonE6 location) {
        this.serverId = serverId;
        this.flags = flags;
        this.name = name;
        Preconditions2.checkNotNull(location, "location");
        this.location = location;
    }

    /**
     * A type other than 1, 2 or 3 leaves imageId at 0, which means no image, so the method returns
     * null. For example, getTypeImage(4) takes the default branch and returns null.
     */
    public static ResourceImage getTypeImage(int type) {
        final int imageId;
        switch (type) {
            case 1:
                imageId = DrawableIds.img_pathway_entrance_16;
                break;
            case 2:
                imageId = DrawableIds.img_pathway_exit_16;
                break;
            case 3:
                imageId = DrawableIds.img_pathway_both_16;
                break;
            default:
                imageId = 0;
        }

        return imageId == 0 ? null : new ResourceImage(imageId);
    }

    /** The pathway types: 1 entrance, 2 exit, 3 both. */
    @NonNull
    public static List<Integer> getTypes() {
        return Arrays.asList(1, 2, 3);
    }

    /** The type's 16px icon, 0 (no icon) for a type other than 1, 2 or 3. */
    public static int getTypeIcon(int type) {
        switch (type) {
            case 1:
                return DrawableIds.ic_pathway_entrance_16;
            case 2:
                return DrawableIds.ic_pathway_exit_16;
            case 3:
                return DrawableIds.ic_pathway_both_16;
            default:
                return 0;
        }
    }

    /** The type's name as the editor lists it. */
    @NonNull
    public static String getTypeName(int type) {
        switch (type) {
            case 1:
                return "Entrance";
            case 2:
                return "Exit";
            case 3:
                return "Entrance and exit";
            default:
                return String.valueOf(type);
        }
    }

    @NonNull
    @Override
    public final ServerId getServerId() {
        return serverId;
    }

    @NonNull
    @Override
    public final LatLonE6 getLocation() {
        return location;
    }

    /**
     * Tests the bit with value 2: flags 3 (binary 11) gives true, and flags 4 (binary 100) gives
     * false.
     */
    public final boolean hasFlagBit2() {
        return (flags & 2) != 0;
    }

    @Override
    public final boolean equals(Object o) {
        // The instanceof test also returns false for null.
        if (!(o instanceof TransitStopPathway)) return false;

        TransitStopPathway other = (TransitStopPathway) o;

        return serverId.equals(other.serverId);
    }

    @Override
    public final int hashCode() {
        // Hashes by the server id's raw int field.
        return serverId.id;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes version 0, which is the only version READER accepts, so a new version needs both
     * sides changed together.
     */
    public static final TransitStopPathwayWriter WRITER = new TransitStopPathwayWriter(0);

    public static final TransitStopPathwayReader READER = new TransitStopPathwayReader(TransitStopPathway.class);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The Parcelable flags argument hides the field and is not used; the whole body goes
        // through the codec with WRITER.
        ParcelCodecWriter.writeToParcel(dest, this, WRITER);
    }

    public static final Parcelable.Creator<TransitStopPathway> CREATOR = new Parcelable.Creator<TransitStopPathway>() {
        @Override
        public TransitStopPathway createFromParcel(Parcel in) {
            // readFromParcel returns whatever READER built, and it is cast back to the pathway
            // type here.
            return (TransitStopPathway) ParcelCodecReader.readFromParcel(in, READER);
        }

        @Override
        public TransitStopPathway[] newArray(int size) {
            return new TransitStopPathway[size];
        }
    };
}
