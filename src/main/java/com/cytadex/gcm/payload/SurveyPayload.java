/*
 * Push payload of type "survey" that carries a survey URL, an optional subtitle, an in-app flag
 * and a numeric survey id besides the gcmId. Its version 0 writer and reader define the field
 * layout. The Parcelable path shares that layout, because writeToParcel and CREATOR delegate to
 * ParcelCodecWriter and ParcelCodecReader with the same writer and reader. accept passes the
 * payload to visitSurvey and returns null.
 */
package com.cytadex.gcm.payload;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

import app.util.Preconditions2;

import java.io.IOException;

public class SurveyPayload extends GcmPayload {

    /*
     * ===========================================================================================
     * Serialization
     * ===========================================================================================
     */

    public static final VersionedWriter writer = new VersionedWriter(0) {
        // The wire order is gcmId, url, subtitle, inApp, surveyId, and readBody mirrors it call
        // for call. Adding or reordering a field therefore means changing both methods together,
        // or later fields are read from the wrong bytes.
        @Override
        public void writeBody(@NonNull Object object, @NonNull DataWriter writer) throws IOException {
            SurveyPayload obj = (SurveyPayload)object;
            writer.writeString(obj.gcmId);
            writer.writeString(obj.url);
            writer.writeCharString(obj.subtitle);
            writer.writeBoolean(obj.inApp);
            writer.writeInt(obj.surveyId);
        }
    };

    public static final VersionedReader reader = new VersionedReader(SurveyPayload.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public @NonNull Object readBody(@NonNull DataReader reader, int version) throws IOException {
            String gcmId = reader.readString();
            String url = reader.readString();
            String subtitle = reader.readCharString();
            boolean inApp = reader.readBoolean();
            int surveyId = reader.readInt();
            // The constructor takes surveyId first although it is read last, so the arguments are
            // reordered here.
            return new SurveyPayload(surveyId, gcmId, url, subtitle, inApp);
        }
    };

    public static final Parcelable.Creator<SurveyPayload> CREATOR = new Parcelable.Creator<SurveyPayload>() {
        @Override
        public SurveyPayload createFromParcel(Parcel parcel) {
            return (SurveyPayload) ParcelCodecReader.read(parcel, reader);
        }

        @Override
        public SurveyPayload[] newArray(int i) {
            return new SurveyPayload[i];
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
     * May be null: unlike url, it is not checked in the constructor.
     */
    public final String subtitle;
    public final boolean inApp;
    public final int surveyId;

    public SurveyPayload(int surveyId, @NonNull String gcmId, @NonNull String url, String subtitle, boolean inApp) {
        super(gcmId);
        // Checks url for null before storing it; gcmId is passed on to the GcmPayload constructor
        // instead.
        Preconditions2.checkNotNull(url, "url");
        this.url = url;
        this.subtitle = subtitle;
        this.inApp = inApp;
        this.surveyId = surveyId;
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // Unlike the transit stop and URL payloads, the visitor's result is not returned here, and
        // accept gives null.
        visitor.visitSurvey(this);
        return null;
    }

    @Override
    public String getType() {
        return "survey";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.write(parcel, this, writer);
    }
}
