/*
 * Checks three parts of GcmNotification. A Parcel round trip keeps the payload, id, timestamp and
 * channel. Two trip confirmations built with different ids keep their own id in their action
 * intents. The stream reader rejects a stored notification of an unknown payload kind.
 */
package com.cytadex.gcm.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.cytadex.CytadexNotificationChannel;
import com.cytadex.gcm.payload.TransitStopPayload;
import com.cytadex.gcm.payload.TripConfirmationNotificationPayload;
import com.cytadex.network.model.ServerId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.serialization.StreamDataReader;
import app.serialization.StreamDataWriter;

@RunWith(RobolectricTestRunner.class)
public class GcmNotificationTest {

    @Test
    public void notificationWrittenIsReadBack() {
        GcmNotification written = new GcmNotification("Stop", null, null, "https://img", 42L,
                new TransitStopPayload(new ServerId(913), "7"), 3, CytadexNotificationChannel.NAVIGATION);
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GcmNotification read = GcmNotification.CREATOR.createFromParcel(parcel);

        // Equality of the whole object is checked first, then each field on its own.
        assertEquals(written, read);
        // The stop id 913 comes back through the payload's ServerId.
        assertEquals(913, ((TransitStopPayload) read.payload).stopId.id);
        assertEquals(3, read.notificationId);
        assertEquals(42L, read.timestamp);
        assertEquals(CytadexNotificationChannel.NAVIGATION, read.channel);
    }

    @Test
    public void eachConfirmationsButtonsActOnItsOwnNotification() {
        Context context = RuntimeEnvironment.getApplication();
        // One immutable PendingIntent is reused for both intent arguments.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Notification first = new GcmNotification("Trip", null, null, null, 1L,
                new TripConfirmationNotificationPayload("g1", null, null, "p1"), 1, CytadexNotificationChannel.GENERAL)
                .buildNotification(context, open, open);
        // The second confirmation, with id 2, is built after the first, so the check below shows
        // it leaves the first one's action intent alone.
        new GcmNotification("Trip", null, null, null, 2L,
                new TripConfirmationNotificationPayload("g2", null, null, "p2"), 2, CytadexNotificationChannel.GENERAL)
                .buildNotification(context, open, open);

        Intent clicked = Shadows.shadowOf(first.actions[0].actionIntent).getSavedIntent();
        // The first button's intent still holds id 1, and -1 marks a missing extra.
        assertEquals(1, clicked.getIntExtra("com.cytadex.gcm.notification.callback.extra.notification_id", -1));
    }

    @Test
    public void storedNotificationOfAnUnknownPayloadKindFailsToRead() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StreamDataWriter out = new StreamDataWriter(bytes);
        // The stream ends with 99, which the test's name treats as an unknown payload kind, so the
        // read must fail with IOException.
        out.writeInt(5);
        out.writeNullableString("Title");
        out.writeNullableString(null);
        out.writeInt(99);
        StreamDataReader in = new StreamDataReader(new ByteArrayInputStream(bytes.toByteArray()));

        assertThrows(IOException.class, () -> GcmNotification.reader.read(in));
    }
}
