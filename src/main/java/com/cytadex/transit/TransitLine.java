package com.cytadex.transit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;

/**
 * One direction or variant of a line group, named by where it runs from and to. Lines with the
 * same server id are equal.
 */
public final class TransitLine implements HasServerId, Parcelable {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final DbEntityRef<TransitLineGroup> lineGroupRef;

    @Nullable
    public final String origin;

    @Nullable
    public final String destination;

    /** The route's long name, or null. */
    @Nullable
    public final String longName;

    /** The name of the group's subgroup (direction) the line runs in, or null. */
    @Nullable
    public final String subGroupName;

    public TransitLine(@NonNull ServerId serverId, @NonNull DbEntityRef<TransitLineGroup> lineGroupRef,
                       @Nullable String origin, @Nullable String destination) {
        this(serverId, lineGroupRef, origin, destination, null, null);
    }

    public TransitLine(@NonNull ServerId serverId, @NonNull DbEntityRef<TransitLineGroup> lineGroupRef,
                       @Nullable String origin, @Nullable String destination, @Nullable String longName,
                       @Nullable String subGroupName) {
        this.serverId = serverId;
        this.lineGroupRef = lineGroupRef;
        this.origin = origin;
        this.destination = destination;
        this.longName = longName;
        this.subGroupName = subGroupName;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    /**
     * The line's group (null only while its reference is unresolved; the lines the app reads carry
     * their group, and its callers read it as present).
     */
    public TransitLineGroup getLineGroup() {
        return lineGroupRef.get();
    }

    /** The line's group, as {@link #getLineGroup}. */
    public TransitLineGroup getGroup() {
        return lineGroupRef.get();
    }

    /** The line's id, which {@link #serverId} holds. */
    @NonNull
    public ServerId getLineId() {
        return serverId;
    }

    /** The id of the line's group. */
    @NonNull
    public ServerId getGroupId() {
        return lineGroupRef.getServerId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransitLine && serverId.equals(((TransitLine) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "TransitLine[" + serverId + ", to " + destination + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The group goes with the line (with all its lines) when resolved, so it comes back resolved. */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(serverId, flags);
        dest.writeParcelable(lineGroupRef.getServerId(), flags);
        dest.writeParcelable(lineGroupRef.get(), flags);
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeString(longName);
        dest.writeString(subGroupName);
    }

    public static final Parcelable.Creator<TransitLine> CREATOR = new Parcelable.Creator<TransitLine>() {
        @Override
        public TransitLine createFromParcel(Parcel in) {
            ClassLoader loader = TransitLine.class.getClassLoader();
            ServerId serverId = in.readParcelable(loader);
            ServerId groupId = in.readParcelable(loader);
            TransitLineGroup group = in.readParcelable(loader);
            String origin = in.readString();
            String destination = in.readString();
            return new TransitLine(serverId, new DbEntityRef<>(groupId, group), origin, destination, in.readString(),
                    in.readString());
        }

        @Override
        public TransitLine[] newArray(int size) {
            return new TransitLine[size];
        }
    };
}
