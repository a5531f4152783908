/*
 * Holds the user tags and custom user properties sent with ad requests, and moves them across
 * Android parcels. Both Parcelable entry points hand off to the nested versioned serializer, so
 * writeToParcel and CREATOR share one byte layout: userTags first, then customUserProperties.
 * Instances cannot be changed once built, because each map is held behind an unmodifiable view or
 * left null.
 */
package com.cytadex.app.useraccount.manager.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.util.MiscUtils;
import app.hashing.HashUtils;
import app.serialization.ContainerTypes;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.NullableValue;
import app.serialization.ObjectReader;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.Serializer;
import app.serialization.Serializers;
import app.serialization.VersionedSerializer;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Meta data provided with ads request for user targeting.
 */
public class UserAdsTargetingData implements Parcelable {

    public static final Creator<UserAdsTargetingData> CREATOR = new Creator<UserAdsTargetingData>() {
        @Override
        public final UserAdsTargetingData createFromParcel(Parcel source) {
            // Decoding goes through the same SERIALIZER that writeToParcel uses, so any change to
            // the body layout affects both directions.
            return ParcelCodecReader.read(source, SERIALIZER);
        }

        @Override
        public final UserAdsTargetingData[] newArray(int size) {
            return new UserAdsTargetingData[size];
        }
    };

    public static final TargetingDataSerializer SERIALIZER = new TargetingDataSerializer();

    public final Map<String, List<String>> userTags;

    public final Map<String, String> customUserProperties;

    public UserAdsTargetingData(Map<String, List<String>> userTags, Map<String, String> customUserProperties) {
        // Collections.unmodifiableMap wraps rather than copies, so later edits the caller makes to
        // the passed map still show through; null stays null instead of becoming an empty map.
        this.userTags = userTags != null ? Collections.unmodifiableMap(userTags) : null;
        this.customUserProperties = customUserProperties != null ? Collections.unmodifiableMap(customUserProperties) : null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof UserAdsTargetingData)) {
            return false;
        }

        UserAdsTargetingData that = (UserAdsTargetingData) o;

        return MiscUtils.equalsNullSafe(userTags, that.userTags) && MiscUtils.equalsNullSafe(customUserProperties, that.customUserProperties);
    }

    @Override
    public final int hashCode() {
        // Only userTags feeds the hash, which stays consistent with equals because two equal
        // objects always have equal userTags.
        return HashUtils.safeHashCode(userTags);
    }

    @NonNull
    @Override
    public final String toString() {
        return "UserAdsTargetingData{" +
                "userTags=" + userTags +
                ", customUserProperties=" + customUserProperties +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, SERIALIZER);
    }

    /** Serializer for {@link UserAdsTargetingData} */
    private static class TargetingDataSerializer extends VersionedSerializer<UserAdsTargetingData> {

        public TargetingDataSerializer() {
            super(1, UserAdsTargetingData.class);
        }

        @Override
        public final boolean isSupportedVersion(int version) {
            // Accepts versions 0 and 1; readBody ignores the version number, so both are decoded
            // with the same layout.
            return version >= 0 && version <= 1;
        }

        @NonNull
        @Override
        public final UserAdsTargetingData readBody(DataReader reader, int version) throws IOException {
            // Reads must follow the order that writeBody writes, userTags before
            // customUserProperties, and each map is filled into a fresh ArrayMap.
            Map<String, List<String>> userTags =
                    reader.readMap(ObjectReader.STRING, Serializers.list(ObjectReader.STRING, true), new ArrayMap<>());
            Map<String, String> customUserProperties =
                    reader.readMap(ObjectReader.STRING, ObjectReader.STRING, new ArrayMap<>());
            return new UserAdsTargetingData(userTags, customUserProperties);
        }

        @Override
        public final void writeBody(@NonNull UserAdsTargetingData value, DataWriter writer) throws IOException {
            // Field order here is the order that readBody depends on; reordering or inserting a
            // field without a version change would misread parcels written with the current
            // layout.
            writer.writeMap(value.userTags, Serializer.STRING, new NullableValue<>(ContainerTypes.STRING, true));
            writer.writeMap(value.customUserProperties, Serializer.STRING, ContainerTypes.STRING);
        }
    }
}
