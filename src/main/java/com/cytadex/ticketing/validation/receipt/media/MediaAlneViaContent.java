package com.cytadex.ticketing.validation.receipt.media;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

/**
 * What a media receipt shows in one validity state: its media (an image, or a video or other file
 * given by url) and optionally a second one that the receipt's flip button shows instead. The
 * bytes, when present, are the media itself, so the url is not fetched.
 */
public final class MediaAlneViaContent {
    @NonNull
    public final String url;
    public final byte[] data;
    public final String secondaryUrl;
    public final byte[] secondaryData;

    public MediaAlneViaContent(@NonNull String url, byte[] data, String secondaryUrl, byte[] secondaryData) {
        Preconditions2.checkNotNull(url, "url");
        this.url = url;
        this.data = data;
        this.secondaryUrl = secondaryUrl;
        this.secondaryData = secondaryData;
    }

    public static final VersionedSerializer<MediaAlneViaContent> SERIALIZER = new VersionedSerializer<MediaAlneViaContent>(0, MediaAlneViaContent.class) {
        @Override
        public final void writeBody(@NonNull MediaAlneViaContent value, DataWriter writer) throws IOException {
            writer.writeString(value.url);
            writer.writeBytes(value.data);
            writer.writeNullableString(value.secondaryUrl);
            writer.writeBytes(value.secondaryData);
        }

        @NonNull
        @Override
        public final MediaAlneViaContent readBody(DataReader reader, int version) throws IOException {
            return new MediaAlneViaContent(reader.readString(), reader.readBytes(), reader.readNullableString(), reader.readBytes());
        }

        @Override
        public final boolean isSupportedVersion(int version) {
            return version == 0;
        }
    };
}
