/*
 * Carries a campaign's id and optional HTML body between screens through a Parcel. The Parcel
 * constructor and writeToParcel must keep the same field order, id then html, because a Parcel
 * holds values by position. CREATOR rebuilds a Campaign through that private constructor.
 */
package com.cytadex.app.useraccount.campaigns;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A campaign that the campaign screen shows: its id, reported with the screen's events, and its
 * HTML body.
 */
public final class Campaign implements Parcelable {

    @NonNull
    private final String id;
    @Nullable
    private final String html;

    public Campaign(@NonNull String id, @Nullable String html) {
        this.id = id;
        this.html = html;
    }

    /**
     * Reads back in the order writeToParcel wrote; swapping the two reads would put the HTML into
     * the id.
     */
    private Campaign(Parcel in) {
        id = in.readString();
        html = in.readString();
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getHtml() {
        return html;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(html);
    }

    public static final Parcelable.Creator<Campaign> CREATOR = new Parcelable.Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel in) {
            return new Campaign(in);
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };
}
