/*
 * Condition that holds when the user's current metro, taken from the cached USER_CONTEXT request
 * in the application's data manager, equals a stored server id. It never rules an item out, so
 * when the metro differs or no user context is available the item is simply not matched. Parceling
 * keeps only the integer id of the ServerId. WRITER tags it with version 0, and CODEC accepts only
 * version 0 and wraps the int it reads in a new ServerId.
 */
package com.cytadex.gcm.condition;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.appdata.UserContextLoader;
import com.cytadex.network.model.ServerId;

import java.io.IOException;

import app.core.RequestHolder;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

/**
 * A metro based gcm condition for message bar messages.
 */
public class GcmMetroCondition implements GcmCondition {

    @NonNull
    public final ServerId metroId;

    public GcmMetroCondition(@NonNull ServerId metroId) {
        this.metroId = metroId;
    }

    @Override
    public boolean excludes(@NonNull Context context) {
        return false;
    }

    @Override
    public boolean matches(@NonNull Context ctx) {
        // Checked first so the data manager is not consulted when no user context is available;
        // that case counts as no match.
        if (!UserContextLoader.isContextAvailable(ctx))
            return false;

        // The lookup result is cast to RequestHolder and may be null, which the next line treats
        // as no match before reading request.metro.
        RequestHolder metroContextRequest = (RequestHolder) CytadexApplication.getInstance().appDataManager.get("USER_CONTEXT", false);
        return (metroContextRequest != null) && metroId.equals(metroContextRequest.request.metro);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, WRITER);
    }

    public static final MetroConditionWriter WRITER = new MetroConditionWriter();

    public static final MetroConditionCodec CODEC = new MetroConditionCodec();

    public static final Parcelable.Creator<GcmMetroCondition> CREATOR = new Parcelable.Creator<GcmMetroCondition>() {
        @Override
        public GcmMetroCondition createFromParcel(Parcel in) {
            return ParcelCodecReader.readFromParcel(in, CODEC);
        }

        @Override
        public GcmMetroCondition[] newArray(int size) {
            return new GcmMetroCondition[size];
        }
    };

    static class MetroConditionWriter extends VersionedWriter<GcmMetroCondition> {

        public MetroConditionWriter() {
            super(0);
        }

        @Override
        public void writeBody(GcmMetroCondition gcmCondition, DataWriter out) throws IOException {
            // Only metroId.id is written, and readBody rebuilds the ServerId from that int alone.
            ServerId metroId = gcmCondition.metroId;
            out.writeInt(metroId.id);
        }
    }

    static class MetroConditionCodec extends VersionedReader<GcmMetroCondition> {

        public MetroConditionCodec() {
            super(GcmMetroCondition.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @NonNull
        @Override
        public GcmMetroCondition readBody(DataReader in, int version) throws IOException {
            int id = in.readInt();
            ServerId metroId = new ServerId(id);
            return new GcmMetroCondition(metroId);
        }
    }
}
