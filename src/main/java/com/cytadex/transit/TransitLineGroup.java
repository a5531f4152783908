package com.cytadex.transit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.utils.Color;
import com.cytadex.database.DbEntityRef;
import com.cytadex.image.model.Image;
import sync.SyncItem;
import com.cytadex.network.model.ServerId;

import java.util.ArrayList;
import java.util.List;

/**
 * A line as riders know it (one number, one agency), grouping the directions and variants that run
 * under it ({@link #lines}), with the colors it is drawn in. Groups with the same server id are
 * equal.
 */
public final class TransitLineGroup implements SyncItem, Parcelable {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final DbEntityRef<TransitAgency> agencyRef;

    @Nullable
    public final String lineNumber;

    @Nullable
    public final String caption;

    /** The group's second caption, or null. */
    @Nullable
    public final String secondaryCaption;

    @Nullable
    public final Image image;

    /** The color of the line, or null for the theme's default. */
    @Nullable
    public final Color color;

    /** The color of the line in dark mode, or null for the theme's default. */
    @Nullable
    public final Color darkModeColor;

    @NonNull
    public final List<TransitLine> lines;

    public TransitLineGroup(@NonNull ServerId serverId, @NonNull DbEntityRef<TransitAgency> agencyRef,
                            @Nullable String lineNumber, @Nullable String caption, @Nullable Image image,
                            @Nullable Color color, @Nullable Color darkModeColor, @NonNull List<TransitLine> lines) {
        this(serverId, agencyRef, lineNumber, caption, null, image, color, darkModeColor, lines);
    }

    public TransitLineGroup(@NonNull ServerId serverId, @NonNull DbEntityRef<TransitAgency> agencyRef,
                            @Nullable String lineNumber, @Nullable String caption, @Nullable String secondaryCaption,
                            @Nullable Image image, @Nullable Color color, @Nullable Color darkModeColor,
                            @NonNull List<TransitLine> lines) {
        this.serverId = serverId;
        this.agencyRef = agencyRef;
        this.lineNumber = lineNumber;
        this.caption = caption;
        this.secondaryCaption = secondaryCaption;
        this.image = image;
        this.color = color;
        this.darkModeColor = darkModeColor;
        this.lines = lines;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    /** The group's short name, its line number ("12", "R1"), or null. */
    @Nullable
    public String getShortName() {
        return lineNumber;
    }

    /** The line of the group with the given id, or null. */
    @Nullable
    public TransitLine getLine(@NonNull ServerId lineId) {
        for (TransitLine line : lines) {
            if (line.serverId.equals(lineId)) {
                return line;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransitLineGroup && serverId.equals(((TransitLineGroup) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "TransitLineGroup[" + serverId + ", " + lineNumber + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The agency goes as its id, the lines without their group: they come back pointing at the
     * group read with them.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(serverId, flags);
        dest.writeParcelable(agencyRef.getServerId(), flags);
        dest.writeString(lineNumber);
        dest.writeString(caption);
        dest.writeString(secondaryCaption);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(color, flags);
        dest.writeParcelable(darkModeColor, flags);
        dest.writeInt(lines.size());
        for (TransitLine line : lines) {
            dest.writeParcelable(line.serverId, flags);
            dest.writeString(line.origin);
            dest.writeString(line.destination);
            dest.writeString(line.longName);
            dest.writeString(line.subGroupName);
        }
    }

    public static final Parcelable.Creator<TransitLineGroup> CREATOR = new Parcelable.Creator<TransitLineGroup>() {
        @Override
        public TransitLineGroup createFromParcel(Parcel in) {
            ClassLoader loader = TransitLineGroup.class.getClassLoader();
            ServerId serverId = in.readParcelable(loader);
            ServerId agencyId = in.readParcelable(loader);
            String lineNumber = in.readString();
            String caption = in.readString();
            String secondaryCaption = in.readString();
            Image image = in.readParcelable(loader);
            Color color = in.readParcelable(loader);
            Color darkModeColor = in.readParcelable(loader);
            DbEntityRef<TransitLineGroup> groupRef = new DbEntityRef<>(serverId, null);
            int count = in.readInt();
            List<TransitLine> lines = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                ServerId lineId = in.readParcelable(loader);
                lines.add(new TransitLine(lineId, groupRef, in.readString(), in.readString(), in.readString(), in.readString()));
            }
            TransitLineGroup group = new TransitLineGroup(serverId, new DbEntityRef<>(agencyId, null), lineNumber, caption,
                    secondaryCaption, image, color, darkModeColor, lines);
            groupRef.resolveTo(group);
            return group;
        }

        @Override
        public TransitLineGroup[] newArray(int size) {
            return new TransitLineGroup[size];
        }
    };
}
