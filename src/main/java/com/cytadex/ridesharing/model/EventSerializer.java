/*
 * Reads and writes an Event field by field for a versioned serialization framework. It reads both
 * a version 0 layout without a description and a version 1 layout with one, but it always writes
 * the version 1 layout.
 */
package com.cytadex.ridesharing.model;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public final class EventSerializer extends VersionedSerializer<Event> {

    public EventSerializer(int version, Class<Event> type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int serialVersion) {
        // Only versions 0 and 1 are accepted. The bounds must grow with every new layout added to
        // readBody.
        return serialVersion >= 0 && serialVersion <= 1;
    }

    @NonNull
    @Override
    public final Event readBody(DataReader in, int serialVersion)
            throws IOException {
        //VERSION: 1
        if (serialVersion == 1) {
            // Version 1 order: id, image, name, description, address, location, start time and end
            // time. This must stay the same as the write order in writeBody.
            ServerId serverId = new ServerId(in.readInt());
            Image image = ImageCoders.getInstance().imageCoder.read(in);
            String name = in.readString();
            // The description is read with readCharString, which pairs with writeCharString in
            // writeBody. Every other text field uses readString.
            String description = in.readCharString();
            String address = in.readString();
            LatLonE6 location = LatLonE6.READER.read(in);
            long startTime = in.readLong();
            long endTime = in.readLong();

            return new Event(serverId, image, name, description, address, location, startTime, endTime);
        } else {
            //VERSION: 0
            ServerId serverId = new ServerId(in.readInt());
            Image image = ImageCoders.getInstance().imageCoder.read(in);
            String name = in.readString();
            String address = in.readString();
            LatLonE6 location = LatLonE6.READER.read(in);
            long startTime = in.readLong();
            long endTime = in.readLong();

            return new Event(serverId, image, name, null, address, location, startTime, endTime);
        }
    }

    @Override
    public final void writeBody(@NonNull Event value, DataWriter out)
            throws IOException {

        //VERSION: 0, 1
        out.writeInt(value.serverId.id);
        ImageCoders.getInstance().imageCoder.write(value.image, out);
        out.writeString(value.name);
        out.writeCharString(value.description);
        out.writeString(value.address);
        LatLonE6.WRITER.write(value.location, out);
        out.writeLong(value.startTime);
        out.writeLong(value.endTime);
    }
}
