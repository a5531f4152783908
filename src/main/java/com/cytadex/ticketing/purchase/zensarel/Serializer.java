/*
 * Reads and writes PurchaseZensarelStep in format versions 0 to 3, where each newer version adds
 * fields after the previous layout. writeBody always writes the full version-3 field order.
 * readBody checks the version it is given and fills fields the data lacks with defaults: empty
 * strings and false for the version-1 fields, null for the version-2 stations and names and for
 * the version-3 ticket ids, and -1 for the stored version.
 */
package com.cytadex.ticketing.purchase.zensarel;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.station.PurchaseStation;
import com.cytadex.ticketing.ticket.TicketAgency;

import java.io.IOException;
import java.util.ArrayList;

import app.serialization.BasicSerializers;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

/**
 * Versioned serializer of {@link PurchaseZensarelStep}; fields missing from older versions get defaults.
 */
public final class Serializer extends VersionedSerializer<PurchaseZensarelStep> {

    public Serializer(int version, Class<PurchaseZensarelStep> type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int v) {
        // Accepts 0 through 3 inclusive; for example, 4 or -1 is rejected.
        return (v >= 0) && (v <= 3);
    }

    @Override
    @NonNull
    public final PurchaseZensarelStep readBody(DataReader reader, int v) throws IOException {
        String contextId = reader.readString();
        String analyticKey = reader.readString();
        TicketAgency agency = TicketAgency.serializer.read(reader);
        // The empty-string defaults for v=0 data keep the constructor's non-null checks from
        // failing.
        String paymentContext = v >= 1 ? reader.readString() : "";
        String cartContextId = v >= 1 ? reader.readString() : "";
        // For v=0 the && short-circuits, so no boolean is read and the flag is false.
        boolean isSingleUse = v >= 1 && reader.readBoolean();
        PurchaseStation fromStation = (v >= 2) ? reader.readNullable(PurchaseStation.serializer) : null;
        PurchaseStation toStation = (v >= 2) ? reader.readNullable(PurchaseStation.serializer) : null;
        // Uses readCharString, not readString, to match writeCharString below; reading the wrong
        // kind would misalign every later field.
        String originName = (v >= 2) ? reader.readCharString() : null;
        String destinationName = (v >= 2) ? reader.readCharString() : null;
        ArrayList<Long> ticketIds = (v >= 3) ? reader.readNullableList(BasicSerializers.LONG) : null;
        // -1 marks data written before the version field existed.
        int version = (v >= 3) ? reader.readInt() : -1;
        return new PurchaseZensarelStep(contextId, analyticKey, agency, paymentContext, cartContextId, isSingleUse, fromStation, toStation, originName, destinationName, ticketIds, version);
    }

    @Override
    public final void writeBody(@NonNull PurchaseZensarelStep value, DataWriter writer) throws IOException {
        writer.writeString(value.contextId);
        writer.writeString(value.analyticKey);
        // The agency's serializer version comes before its body, matching the full read at the top
        // of readBody.
        writer.writeInt(TicketAgency.serializer.version);
        TicketAgency.serializer.writeBody(value.agency, writer);
        writer.writeString(value.paymentContext);
        writer.writeString(value.cartContextId);
        writer.writeBoolean(value.isSingleUse);
        writer.writeNullable(value.fromStation, PurchaseStation.serializer);
        writer.writeNullable(value.toStation, PurchaseStation.serializer);
        writer.writeCharString(value.originName);
        writer.writeCharString(value.destinationName);
        // A null list survives as null, because readNullableList decodes this nullable form.
        writer.writeNullableCollection(value.ticketIds, BasicSerializers.LONG);
        writer.writeInt(value.version);
    }
}
