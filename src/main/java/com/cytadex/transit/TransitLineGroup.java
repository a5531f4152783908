package com.cytadex.transit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.utils.Color;
import com.cytadex.database.DbEntityRef;
import com.cytadex.image.model.Image;
import sync.SyncItem;
import com.cytadex.network.model.ServerId;

import java.util.List;

/**
 * A line as riders know it (one number, one agency), grouping the directions and variants that run
 * under it ({@link #lines}), with the colors it is drawn in. Groups with the same server id are
 * equal.
 */
public final class TransitLineGroup implements SyncItem {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final DbEntityRef<TransitAgency> agencyRef;

    @Nullable
    public final String lineNumber;

    @Nullable
    public final String caption;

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
        this.serverId = serverId;
        this.agencyRef = agencyRef;
        this.lineNumber = lineNumber;
        this.caption = caption;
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
}
