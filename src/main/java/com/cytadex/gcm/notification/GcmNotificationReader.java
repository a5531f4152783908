/*
 * Decodes a GcmNotification from any format version from 0 to 5. It reads fields in the order
 * GcmNotificationWriter writes them and gives fields added in later versions default values.
 */
package com.cytadex.gcm.notification;

import com.cytadex.CytadexNotificationChannel;
import com.cytadex.gcm.payload.GcmPayload;

import java.io.IOException;

import coders.GcmCoders;
import app.serialization.DataReader;
import app.serialization.VersionedReader;

public final class GcmNotificationReader extends VersionedReader {

    public GcmNotificationReader(Class type) {
        super(type);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        // Accepts only versions 0 through 5; the writer produces 5.
        return version >= 0 && version <= 5;
    }

    @Override
    public final Object readBody(DataReader reader, int version) throws IOException {
        // Title, text and payload are present in every version and must stay first.
        String title = reader.readNullableString();
        String text = reader.readNullableString();
        GcmPayload payload = GcmCoders.PAYLOAD_CODER.read(reader);
        // Fields added in later versions fall back to defaults for older data
        int notificationId = GcmNotification.defaultNotificationId;
        if (version >= 1) {
            notificationId = reader.readInt();
        }
        String iconUrl = null;
        if (version >= 2) {
            iconUrl = reader.readNullableString();
        }
        String imageUrl = null;
        // For version 2 data, reading stops after iconUrl: imageUrl stays null, the timestamp is
        // the current time and the channel is GENERAL.
        if (version >= 3) {
            imageUrl = reader.readNullableString();
        }
        long timestamp;
        if (version >= 4) {
            timestamp = reader.readLong();
        } else {
            // Data older than version 4 gets the time of reading, so the same old record read
            // twice yields different timestamps.
            timestamp = System.currentTimeMillis();
        }
        CytadexNotificationChannel channel = CytadexNotificationChannel.GENERAL;
        if (version >= 5) {
            channel = CytadexNotificationChannel.CODER.read(reader);
        }
        return new GcmNotification(title, text, iconUrl, imageUrl, timestamp, payload, notificationId, channel);
    }
}
