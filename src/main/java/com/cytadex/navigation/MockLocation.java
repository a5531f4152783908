/*
 * Carries one mocked position with an optional timestamp, an accuracy, an optional provider name
 * and optional detected activities, and moves it through a Parcel. writeToParcel passes the object
 * to serializer, which writes the fields in a fixed order. CREATOR uses parser, which must read
 * them back in that same order before calling the constructor. Activities use their own versioned
 * serializer, which stores each DetectedActivity as two ints.
 */
package com.cytadex.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.DetectedActivity;
import com.cytadex.commons.geo.LatLonE6;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.serialization.ContainerTypes;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ObjectReader;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

/**
 * Contains the properties of a mocked location.
 */
public class MockLocation implements Parcelable {

    @NonNull
    public final LatLonE6 location;
    @Nullable
    public final Long time;
    public final float accuracy;
    @Nullable
    public final String provider;
    @Nullable
    public final List<DetectedActivity> activities;

    /**
     * location is the only field this constructor checks, so a null location returned by parser's
     * readNullable ends in IllegalArgumentException.
     */
    public MockLocation(@NonNull LatLonE6 location,
                        @Nullable Long time, float accuracy,
                        @Nullable String provider,
                        @Nullable ArrayList<DetectedActivity> activities) {
        //noinspection ConstantConditions
        if (location == null) {
            throw new IllegalArgumentException("location may not be null");
        }

        this.location = location;
        this.time = time;
        this.accuracy = accuracy;
        this.provider = provider;
        this.activities = activities;
    }

    public static final Creator<MockLocation> CREATOR = new Creator<MockLocation>() {
        @Override
        public final MockLocation createFromParcel(Parcel source) {
            return (MockLocation) ParcelCodecReader.readFromParcel(source, MockLocation.parser);
        }

        @Override
        public final MockLocation[] newArray(int size) {
            return new MockLocation[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, serializer);

    }

    public static final ContainerTypes serializer = new ContainerTypes() {
        @Override
        public final void write(@NonNull Object value, DataWriter writer) throws IOException {
            MockLocation data = (MockLocation) value;
            // Written as nullable even though it cannot be null here, so that it matches the
            // readNullable call in parser.
            writer.writeNullable(data.location, LatLonE6.serializer);
            Long time = data.time;
            // A leading boolean flags whether a long follows. A null time therefore writes only
            // the false flag.
            if (time == null) {
                writer.writeBoolean(false);
            } else {
                writer.writeBoolean(true);
                writer.writeLong(time);
            }
            writer.writeFloat(data.accuracy);
            writer.writeCharString(data.provider);
            writer.writeNullableCollection(data.activities, activitySerializer);
        }
    };

    public static final ObjectReader parser = new ObjectReader() {
        @NonNull
        @Override
        public final Object read(DataReader reader) throws IOException {
            LatLonE6 location = reader.readNullable(LatLonE6.parser);
            // Reads the presence flag first. A false flag gives null without reading a long.
            Long time = !reader.readBoolean() ? null : Long.valueOf(reader.readLong());
            float accuracy = reader.readFloat();
            String provider = reader.readCharString();
            // The same activitySerializer object serves as the reader here, since it defines both
            // readBody and writeBody.
            ArrayList<DetectedActivity> activities = reader.readNullableList(activitySerializer);
            return new MockLocation(location, time, accuracy, provider, activities);
        }
    };

    /**
     * Accepts only version 0 when reading, and is created with version 0 for writing.
     */
    public static final VersionedSerializer activitySerializer = new VersionedSerializer(0, DetectedActivity.class) {
        @Override
        public final boolean isSupportedVersion(int version) {
            return version == 0;
        }

        // Reads type and then confidence, the order writeBody uses. Java evaluates arguments left
        // to right, so the first int read becomes the type.
        @NonNull
        @Override
        public final Object readBody(DataReader reader, int version) throws IOException {
            //noinspection MagicConstant
            return new DetectedActivity(reader.readInt(), reader.readInt());
        }

        @Override
        public final void writeBody(@NonNull Object value, DataWriter writer) throws IOException {
            DetectedActivity data = (DetectedActivity) value;
            writer.writeInt(data.getType());
            writer.writeInt(data.getConfidence());
        }
    };
}
