package com.cytadex.app.editing.transit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The stop pathway that the pathway editor opens on, passed to it as a Parcelable: its type
 * (1 entrance, 2 exit, 3 both, as TransitStopPathway's types).
 */
public class EditorTransitStopPathway implements Parcelable {

    public static final Creator<EditorTransitStopPathway> CREATOR = new Creator<EditorTransitStopPathway>() {
        @Override
        public EditorTransitStopPathway createFromParcel(Parcel source) {
            return new EditorTransitStopPathway(source.readInt());
        }

        @Override
        public EditorTransitStopPathway[] newArray(int size) {
            return new EditorTransitStopPathway[size];
        }
    };

    public final int type;

    public EditorTransitStopPathway(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }
}
