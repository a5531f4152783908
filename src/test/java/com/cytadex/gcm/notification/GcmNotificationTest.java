package com.cytadex.gcm.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.cytadex.CytadexNotificationChannel;
import com.cytadex.gcm.payload.TransitStopPayload;
import com.cytadex.network.model.ServerId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        assertEquals(written, read);
        assertEquals(913, ((TransitStopPayload) read.payload).stopId.id);
        assertEquals(3, read.notificationId);
        assertEquals(42L, read.timestamp);
        assertEquals(CytadexNotificationChannel.NAVIGATION, read.channel);
    }

    @Test
    public void storedNotificationOfAnUnknownPayloadKindFailsToRead() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StreamDataWriter out = new StreamDataWriter(bytes);
        out.writeInt(5);
        out.writeNullableString("Title");
        out.writeNullableString(null);
        out.writeInt(99);
        StreamDataReader in = new StreamDataReader(new ByteArrayInputStream(bytes.toByteArray()));

        assertThrows(IOException.class, () -> GcmNotification.reader.read(in));
    }
}
