/*
 * Push payload of type "url" that carries a URL, an optional label and an external flag besides
 * gcmId. The version 0 writer and reader lay these fields out in order, and the Parcelable methods
 * reuse them. resolveIntent turns the URL into an Intent aimed at an activity inside this app, and
 * returns null when none matches. accept returns visitUrl's result.
 */
package com.cytadex.gcm.payload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

import app.util.ActivityLauncher;
import app.util.MiscUtils;
import app.util.Preconditions2;

import java.io.IOException;

public class UrlPayload extends GcmPayload {

    /*
     * ===========================================================================================
     * Serialization
     * ===========================================================================================
     */

    public static final VersionedWriter writer = new VersionedWriter(0) {
        @Override
        public void writeBody(@NonNull Object object, @NonNull DataWriter writer) throws IOException {
            // The order is gcmId, url, label, external, with label in the char-string form;
            // readBody reads the same sequence.
            UrlPayload obj = (UrlPayload)object;
            writer.writeString(obj.gcmId);
            writer.writeString(obj.url);
            writer.writeCharString(obj.label);
            writer.writeBoolean(obj.external);
        }
    };

    public static final VersionedReader reader = new VersionedReader(UrlPayload.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public @NonNull Object readBody(@NonNull DataReader reader, int version) throws IOException {
            String gcmId = reader.readString();
            String url = reader.readString();
            String label = reader.readCharString();
            boolean external = reader.readBoolean();
            return new UrlPayload(gcmId, url, label, external);
        }
    };

    public static final Parcelable.Creator<UrlPayload> CREATOR = new Parcelable.Creator<UrlPayload>() {
        @Override
        public UrlPayload createFromParcel(Parcel parcel) {
            return (UrlPayload) ParcelCodecReader.read(parcel, reader);
        }

        @Override
        public UrlPayload[] newArray(int i) {
            return new UrlPayload[i];
        }
    };

    /*
     * ===========================================================================================
     * Implementation
     * ===========================================================================================
     */

    @NonNull
    public final String url;
    /**
     * label may be null; url is the only field this constructor checks.
     */
    public final String label;
    public final boolean external;

    public UrlPayload(@NonNull String gcmId, @NonNull String url, String label, boolean external) {
        super(gcmId);
        Preconditions2.checkNotNull(url, "url");
        this.url = url;
        this.label = label;
        this.external = external;
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // visitUrl's result is returned directly.
        return visitor.visitUrl(this);
    }

    @Override
    public String getType() {
        return "url";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Resolve an intent to display the URL
     * @return null if failed to resolve an intent
     */
    public final Intent resolveIntent(@NonNull Context context) {
        // Uri.parse does not validate its input, so a malformed url is not rejected here; it may
        // simply fail to resolve below.
        Intent intent = ActivityLauncher.createUriIntent(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Restricting the package limits resolution to this app's own activities, so the URL is
        // not handed to another app.
        intent.setPackage(context.getPackageName());
        // resolveActivity returns null when no activity in the package accepts the intent's data
        // and default category.
        ComponentName component = intent.resolveActivity(context.getPackageManager());
        // No match, or a match whose package differs from this app's, gives the documented null
        // result.
        if (component == null || !MiscUtils.equalsNullSafe(context.getPackageName(), component.getPackageName())) {
            return null;
        }
        // Setting the resolved component makes the returned Intent explicit, so launching it goes
        // to exactly that activity.
        intent.setComponent(component);
        return intent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.write(parcel, this, writer);
    }
}
