/*
 * Holds an alert's title and body text and moves it across Android parcels through a versioned
 * codec. writeToParcel hands the object to WRITER, which writes format version 0, and CREATOR
 * reads it back through CODEC. The reader only accepts that version, and it must read the two
 * strings in the order the writer wrote them.
 */
package com.cytadex.app.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

public class StopLineAlerts implements Parcelable {
    public final String bodyText;
    public final String titleText;

    public StopLineAlerts(String titleText, String bodyText) {
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, WRITER);
    }

    /**
     * Writes format version 0, the only version CODEC's isSupportedVersion accepts.
     */
    public static final VersionedWriter WRITER = new VersionedWriter(0) {
        @Override
        public final void writeBody(Object x, DataWriter w) throws IOException {
            StopLineAlerts stopLineAlerts = (StopLineAlerts) x;
            // Title goes first and body second, and readBody must consume them in this same order.
            w.writeCharString(stopLineAlerts.titleText);
            w.writeCharString(stopLineAlerts.bodyText);
        }
    };

    public static final VersionedReader CODEC = new VersionedReader(StopLineAlerts.class) {
        @Override
        public final boolean isSupportedVersion(int v) {
            // Any other version number is refused, so a change to the written format needs a new
            // version here and in WRITER.
            return (v == 0);
        }

        @Override
        public final Object readBody(DataReader r, int v) throws IOException {
            // Java evaluates arguments left to right, so the first string read (the title) becomes
            // titleText and the second becomes bodyText, matching the write order.
            return new StopLineAlerts(r.readCharString(), r.readCharString());
        }
    };

    public static final Parcelable.Creator<StopLineAlerts> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return (StopLineAlerts) ParcelCodecReader.read(parcel, StopLineAlerts.CODEC);
        }

        @Override
        public final Object[] newArray(int size) {
            return new StopLineAlerts[size];
        }
    };
}
