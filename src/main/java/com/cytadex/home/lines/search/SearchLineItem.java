package com.cytadex.home.lines.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;

import app.image.caption.ImageCaption;
import app.serialization.ContainerTypes;

import java.util.List;
import app.serialization.ObjectReader;
import com.cytadex.transit.TransitAgency;

/**
 * A line group found by the line search, as the search screen hands it back in its result's "item"
 * extra.
 */
public final class SearchLineItem implements Parcelable, HasServerId {

    public static final Creator<SearchLineItem> CREATOR = new Creator<SearchLineItem>() {
        @Override
        public SearchLineItem createFromParcel(Parcel in) {
            SearchLineItem item = new SearchLineItem(in.readParcelable(ServerId.class.getClassLoader()), in.readString());
            ServerId agencyId = in.readParcelable(ServerId.class.getClassLoader());
            return agencyId == null ? item : new SearchLineItem(item.serverId, item.title, new DbEntityRef<>(agencyId, null));
        }

        @Override
        public SearchLineItem[] newArray(int size) {
            return new SearchLineItem[size];
        }
    };

    /** Stores a searched line as its id and title, as the line search history kept it. */
    public static final ContainerTypes<SearchLineItem> WRITER = (item, writer) -> {
        writer.write(item.serverId, ServerId.WRITER);
        writer.writeNullable(item.title, ContainerTypes.STRING);
    };
    public static final ObjectReader<SearchLineItem> READER =
            reader -> new SearchLineItem(reader.read(ServerId.READER), reader.readNullable(ObjectReader.STRING));

    /** The line group's id. */
    @NonNull
    public final ServerId serverId;

    /** The line group's title, as the search lists it. */
    @Nullable
    public final String title;

    /** The line group's agency, unresolved; null when the group names none. */
    @Nullable
    public final DbEntityRef<TransitAgency> agencyRef;

    /** The line group's subtitle texts, as the search stores them; null when unknown. Not parcelled. */
    @Nullable
    public final List<ImageCaption> subtitleItems;

    public SearchLineItem(@NonNull ServerId serverId) {
        this(serverId, null);
    }

    public SearchLineItem(@NonNull ServerId serverId, @Nullable String title) {
        this(serverId, title, null);
    }

    public SearchLineItem(@NonNull ServerId serverId, @Nullable String title, @Nullable DbEntityRef<TransitAgency> agencyRef) {
        this(serverId, title, agencyRef, null);
    }

    public SearchLineItem(@NonNull ServerId serverId, @Nullable String title, @Nullable DbEntityRef<TransitAgency> agencyRef,
                          @Nullable List<ImageCaption> subtitleItems) {
        this.serverId = serverId;
        this.title = title;
        this.agencyRef = agencyRef;
        this.subtitleItems = subtitleItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(serverId, flags);
        dest.writeString(title);
        dest.writeParcelable(agencyRef != null ? agencyRef.getServerId() : null, flags);
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }
}
