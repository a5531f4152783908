/*
 * Versioned serializer for TicketGroup that writes the id, the name and the status-to-ids map in
 * that order, and reads them back in the same order. readBody rebuilds the group through its
 * constructor, so ticketCount is not stored but recomputed on each read.
 */
package com.cytadex.ticketing.ticket;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.ticket.Ticket.Status;

import app.serialization.NullableValue;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializers;
import app.serialization.VersionedSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TicketGroupCoder extends VersionedSerializer<TicketGroup> {
    public TicketGroupCoder(int version, Class<TicketGroup> type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        // Only format version 0 is accepted, matching the version given to TicketGroup.CODER.
        return version == 0;
    }

    @Override
    public final void writeBody(@NonNull TicketGroup value, DataWriter writer) throws IOException {
        writer.writeString(value.groupId);
        writer.writeString(value.groupName);
        writer.writeMap(value.ticketsByStatus, Status.CODER, new NullableValue<>(TicketId.CODER, true));
    }

    @Override
    @NonNull
    public final TicketGroup readBody(DataReader reader, int version) throws IOException {
        String id = reader.readString();
        String name = reader.readString();
        // The HashMap is presized to the number of Status values, which is the most keys the map
        // can hold.
        Map<Status, List<TicketId>> tickets = reader.readMap(Status.CODER, Serializers.listReader(TicketId.CODER, true), new HashMap<>(Status.values().length));
        return new TicketGroup(id, name, tickets);
    }
}
