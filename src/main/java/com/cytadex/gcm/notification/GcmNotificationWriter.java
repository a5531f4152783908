/*
 * Encodes a GcmNotification as title, text, payload, id, icon URL, image URL, timestamp and
 * channel. This is the exact order GcmNotificationReader expects at version 5.
 */
package com.cytadex.gcm.notification;

import com.cytadex.CytadexNotificationChannel;

import java.io.IOException;

import coders.GcmCoders;
import app.serialization.DataWriter;
import app.serialization.VersionedWriter;

public final class GcmNotificationWriter extends VersionedWriter {

    public GcmNotificationWriter(int version) {
        super(version);
    }

    @Override
    public final void writeBody(Object value, DataWriter writer) throws IOException {
        GcmNotification notification = (GcmNotification) value;
        writer.writeNullableString(notification.title);
        writer.writeNullableString(notification.text);
        // The payload goes through the shared payload coder, so its own subtype encoding is nested
        // inside this body.
        GcmCoders.PAYLOAD_CODER.write(notification.payload, writer);
        writer.writeInt(notification.notificationId);
        writer.writeNullableString(notification.iconUrl);
        writer.writeNullableString(notification.imageUrl);
        writer.writeLong(notification.timestamp);
        CytadexNotificationChannel.CODER.write(notification.channel, writer);
    }
}
