/*
 * Carries one line's service status and its alert ids in two encodings: an Android Parcel through
 * CREATOR and writeToParcel, and the app's DataWriter and DataReader stream through CODER. Each
 * pair reads fields in the order they were written, so the read and write sides must change
 * together. The parcel path delegates the line and the status to their own Parcelables, while
 * CODER flattens them field by field. The category is stored as its ordinal in both, so reordering
 * ServiceStatusCategory constants changes what stored data means.
 */
package com.cytadex.dordenex;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * The service alerts of one line: the line, its service status and the ids of the alerts that
 * tell of it.
 */
public final class LineServiceAlertDigest implements Parcelable {

    public static final Creator<LineServiceAlertDigest> CREATOR = new Creator<LineServiceAlertDigest>() {
        @Override
        public LineServiceAlertDigest createFromParcel(Parcel in) {
            // The class loader lets readParcelable find the nested ServiceAlertAffectedLine and
            // ServiceStatus classes.
            ClassLoader loader = LineServiceAlertDigest.class.getClassLoader();
            // Reads follow writeToParcel's order: line, status, then the string list.
            ServiceAlertAffectedLine affectedLine = in.readParcelable(loader);
            ServiceStatus status = in.readParcelable(loader);
            return new LineServiceAlertDigest(affectedLine, status, in.createStringArrayList());
        }

        @Override
        public LineServiceAlertDigest[] newArray(int size) {
            return new LineServiceAlertDigest[size];
        }
    };

    @NonNull
    public final ServiceAlertAffectedLine affectedLine;

    @NonNull
    public final ServiceStatus status;

    @NonNull
    public final List<String> alertIds;

    public LineServiceAlertDigest(@NonNull ServiceAlertAffectedLine affectedLine, @NonNull ServiceStatus status, @NonNull List<String> alertIds) {
        this.affectedLine = affectedLine;
        this.status = status;
        this.alertIds = alertIds;
    }

    /**
     * Writes the digest as a leg keeps it: line name, icon and group, status, alert ids.
     */
    public static final Serializer<LineServiceAlertDigest> CODER = new Serializer<LineServiceAlertDigest>() {
        @Override
        public void write(@NonNull LineServiceAlertDigest digest, DataWriter writer) throws IOException {
            // The name, image and group id are each written with a presence marker, since all
            // three may be null.
            writer.writeNullableString(digest.affectedLine.name);
            writer.writeNullable(digest.affectedLine.image, ImageCoders.getInstance().imageCoder);
            writer.writeNullable(digest.affectedLine.lineGroupId, ServerId.WRITER);
            // Only the ordinal is written, so CRITICAL goes out as 4 and comes back as
            // values()[4].
            writer.writeInt(digest.status.category.ordinal());
            writer.writeNullableString(digest.status.description);
            writer.writeCollection(digest.alertIds, Serializer.STRING);
        }

        @Override
        public LineServiceAlertDigest read(DataReader reader) throws IOException {
            String name = reader.readNullableString();
            Image image = reader.readNullable(ImageCoders.getInstance().imageCoder);
            // The group id is read after the image, matching the write order.
            ServiceAlertAffectedLine affectedLine = new ServiceAlertAffectedLine(name, image, reader.readNullable(ServerId.READER));
            // An int outside 0..4 makes the values() lookup throw ArrayIndexOutOfBoundsException.
            ServiceStatusCategory category = ServiceStatusCategory.values()[reader.readInt()];
            ServiceStatus status = new ServiceStatus(category, reader.readNullableString());
            // readList pairs with writeCollection above and always yields an ArrayList.
            ArrayList<String> alertIds = reader.readList(Serializer.STRING);
            return new LineServiceAlertDigest(affectedLine, status, alertIds);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(affectedLine, flags);
        dest.writeParcelable(status, flags);
        dest.writeStringList(alertIds);
    }
}
