/*
 * Collects serializers for common platform and JDK types, each exposed as a shared static instance
 * whose read undoes its write by reading the same fields in the same order. Several write fixed
 * fields or a single string straight to the DataWriter, SparseIntArray uses a count prefix,
 * LocationSerializer adds a presence byte for optional fields under a version check, and
 * ParcelableSerializer routes the object through a Parcel and stores the resulting bytes. A static
 * block also builds a tag table for String and the boxed primitives.
 */
package app.serializers;

import android.graphics.PointF;
import android.location.Location;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ObjectReader;
import app.serialization.ObjectWriter;
import app.serialization.Serializer;
import app.serialization.TaggedTypeSerializer;
import app.serialization.VersionedSerializer;

public final class TypeSerializers {

    // Registers String and the boxed primitive types by tag; the built result is not kept.
    static {
        TaggedTypeSerializer.Builder builder = new TaggedTypeSerializer.Builder<>();
        // Each entry ties a numeric tag to a class with its writer and reader; here tags 0 to 8
        // are each used once.
        builder.add(0, String.class, ObjectWriter.STRING, ObjectReader.STRING);
        builder.add(1, Boolean.class, ObjectWriter.BOOLEAN, ObjectReader.BOOLEAN);
        builder.add(2, Byte.class, ObjectWriter.BYTE, ObjectReader.BYTE);
        builder.add(3, Short.class, ObjectWriter.SHORT, ObjectReader.SHORT);
        builder.add(4, Character.class, ObjectWriter.CHARACTER, ObjectReader.CHARACTER);
        builder.add(5, Integer.class, ObjectWriter.INTEGER, ObjectReader.INTEGER);
        builder.add(6, Float.class, ObjectWriter.FLOAT, ObjectReader.FLOAT);
        builder.add(7, Long.class, ObjectWriter.LONG, ObjectReader.LONG);
        builder.add(8, Double.class, ObjectWriter.DOUBLE, ObjectReader.DOUBLE);
        builder.build();
    }

    public static final DateSerializer dateSerializer = new DateSerializer();

    public static final class DateSerializer implements Serializer {

        @NonNull
        @Override
        public Object read(DataReader in) throws IOException {
            // Reads back the millisecond count that write stores via getTime, so the instant is
            // restored exactly and no time zone is involved.
            return new Date(in.readLong());
        }

        @Override
        public void write(@NonNull Object object, DataWriter out) throws IOException {
            Date date = (Date) object;
            out.writeLong(date.getTime());
        }
    }

    public static final PointFSerializer pointFSerializer = new PointFSerializer();

    public static final class PointFSerializer implements Serializer {
        @NonNull
        @Override
        public Object read(DataReader in) throws IOException {
            // Coordinates come back in the order write stored them, x then y, each as a float.
            float x = in.readFloat();
            float y = in.readFloat();
            return new PointF(x, y);
        }

        @Override
        public void write(@NonNull Object object, DataWriter out) throws IOException {
            PointF pointF = (PointF) object;
            out.writeFloat(pointF.x);
            out.writeFloat(pointF.y);
        }
    }

    public static final SparseIntArraySerializer sparseIntArraySerializer = new SparseIntArraySerializer();

    public static final class SparseIntArraySerializer implements Serializer {

        @NonNull
        @Override
        public Object read(DataReader in) throws IOException {
            // The size prefix also sets the initial capacity; an empty array is stored as a single
            // 0 and reads back with no loop iterations.
            int size = in.readInt();
            SparseIntArray sparseArray = new SparseIntArray(size);
            for (int i = 0; i < size; i++) {
                int key = in.readInt();
                int value = in.readInt();
                // write emits entries by index, and SparseIntArray keeps keys ascending by index,
                // so append here always adds at the end; e.g. {3=7, 10=1} is stored as 2, 3, 7,
                // 10, 1.
                sparseArray.append(key, value);
            }
            return sparseArray;
        }

        @Override
        public void write(@NonNull Object object, DataWriter out) throws IOException {
            SparseIntArray sparseArray = (SparseIntArray) object;
            int size = sparseArray.size();
            out.writeInt(size);
            for (int i = 0; i < size; i++) {
                out.writeInt(sparseArray.keyAt(i));
                out.writeInt(sparseArray.valueAt(i));
            }
        }
    }

    public static final Serializer<Uri> uriSerializer = new UriSerializer();

    public static final class UriSerializer implements Serializer {
        @NonNull
        @Override
        public Object read(DataReader in) throws IOException {
            return Uri.parse(in.readString());
        }

        @Override
        public void write(@NonNull Object object, DataWriter out) throws IOException {
            out.writeString(((Uri) object).toString());
        }
    }

    public static final FileSerializer fileSerializer = new FileSerializer();

    public static final class FileSerializer implements Serializer {
        @NonNull
        @Override
        public Object read(DataReader in) throws IOException {
            return new File(in.readString());
        }

        @Override
        public void write(@NonNull Object object, DataWriter out) throws IOException {
            // Stores the path as given, so a relative path reads back relative and is not resolved
            // against the working directory.
            out.writeString(((File) object).getPath());
        }
    }

    public static final Serializer<BigDecimal> bigDecimalSerializer = new BigDecimalSerializer();

    public static final class BigDecimalSerializer implements Serializer {

        @NonNull
        @Override
        public Object read(DataReader in) throws IOException {
            // The toString form keeps scale, so the BigDecimal constructor rebuilds an equal
            // value, e.g. "1.50E+3" for 1500 with scale -1.
            return new BigDecimal(in.readString());
        }

        @Override
        public void write(@NonNull Object object, DataWriter out) throws IOException {
            out.writeString(((BigDecimal) object).toString());
        }
    }

    /**
     * Constructed with tag 0 and the Location class, which are handed to VersionedSerializer.
     */
    public static final LocationSerializer locationSerializer = new LocationSerializer(0, Location.class);

    public static final class LocationSerializer extends VersionedSerializer {

        public LocationSerializer(int tag, Class type) {
            super(tag, type);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            // Only version 0 is accepted, and readBody ignores its version argument, since a
            // single body layout exists.
            return version == 0;
        }

        @NonNull
        @Override
        public Object readBody(DataReader in, int version) throws IOException {
            // Fields are read in exactly the order writeBody writes them: provider, latitude,
            // longitude, time, flags byte, then each optional value whose flag bit is set.
            String provider = in.readCharString();
            Location location = new Location(provider);
            location.setLatitude(in.readDouble());
            location.setLongitude(in.readDouble());
            location.setTime(in.readLong());
            // Bits 0x1, 0x2, 0x4 and 0x8 mark accuracy, speed, bearing and altitude; a clear bit
            // means the value was absent and nothing follows for it, so the matching has-method
            // stays false.
            byte flags = in.readByte();
            if ((flags & 0x1) != 0) {
                location.setAccuracy(in.readFloat());
            }
            if ((flags & 0x2) != 0) {
                location.setSpeed(in.readFloat());
            }
            if ((flags & 0x4) != 0) {
                location.setBearing(in.readFloat());
            }
            if ((flags & 0x8) != 0) {
                location.setAltitude(in.readDouble());
            }
            return location;
        }

        @Override
        public void writeBody(@NonNull Object object, DataWriter out) throws IOException {
            Location location = (Location) object;
            out.writeCharString(location.getProvider());
            out.writeDouble(location.getLatitude());
            out.writeDouble(location.getLongitude());
            out.writeLong(location.getTime());
            boolean hasAccuracy = location.hasAccuracy();
            boolean hasSpeed = location.hasSpeed();
            boolean hasBearing = location.hasBearing();
            boolean hasAltitude = location.hasAltitude();
            // Only present optional values are written after the flags, e.g. accuracy and altitude
            // alone give flags 0x9 followed by one float and one double.
            byte flags = 0;
            if (hasAccuracy) {
                flags |= 0x1;
            }
            if (hasSpeed) {
                flags |= 0x2;
            }
            if (hasBearing) {
                flags |= 0x4;
            }
            if (hasAltitude) {
                flags |= 0x8;
            }
            out.writeByte(flags);
            if (hasAccuracy) {
                out.writeFloat(location.getAccuracy());
            }
            if (hasSpeed) {
                out.writeFloat(location.getSpeed());
            }
            if (hasBearing) {
                out.writeFloat(location.getBearing());
            }
            if (hasAltitude) {
                out.writeDouble(location.getAltitude());
            }
        }
    }

    public static final Serializer parcelableSerializer = new ParcelableSerializer();

    private static final class ParcelableSerializer implements Serializer {

        @NonNull
        @Override
        public Object read(DataReader in) throws IOException {
            // Parcel.obtain takes a pooled parcel, so the finally block recycles it even when
            // unmarshalling or reading fails.
            Parcel parcel = Parcel.obtain();
            try {
                byte[] data = in.readBytes();
                parcel.unmarshall(data, 0, data.length);
                // unmarshall leaves the position at the end of the data, so it is reset to 0
                // before reading.
                parcel.setDataPosition(0);
                // The class loader of this serializer is used to resolve the Parcelable class
                // named in the data.
                return parcel.readParcelable(ParcelableSerializer.class.getClassLoader());
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public void write(@NonNull Object object, DataWriter out) throws IOException {
            Parcelable parcelable = (Parcelable) object;
            Parcel parcel = Parcel.obtain();
            try {
                // writeParcelable records the class name before the object's own fields, which
                // lets read rebuild it with readParcelable; flags 0 means no write flags are
                // passed.
                parcel.writeParcelable(parcelable, 0);
                out.writeBytes(parcel.marshall());
            } finally {
                parcel.recycle();
            }
        }
    }
}
