/*
 * Holds the data for a barcode receipt and serializes it in a versioned format. readBody accepts
 * format versions 0 and 1. Version 0 streams end after the barcode data, so expireTime becomes -1
 * and title null, which AlneViaFragment treats as having no expiry. accept hands the ticket to a
 * ReceiptFactory's activation screen.
 */
package ticketing.receipt2;

import coders.CoderUtils;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.util.Preconditions2;

import androidx.annotation.NonNull;

import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.ticketing.ticket.TicketId;

import java.io.IOException;

import ticketing.validation.CartSummary;

/**
 * Receipt content holding barcode data with an optional expiration time and title.
 */
public final class BarcodeTicket extends CartSummary {

    @NonNull
    public final String barcodeData;
    /**
     * Null means barcodeData holds a Base64 image rather than barcode content, which is how
     * AlneViaFragment reads it.
     */
    public final BarcodeFormat barcodeFormat;
    public final long expireTime;
    public final String title;

    public BarcodeTicket(@NonNull TicketId ticketId, long timestamp, String deliveryMethodTitle,
                         BarcodeFormat barcodeFormat, @NonNull String data, long expireTime, String title) {
        super(ticketId, timestamp, deliveryMethodTitle);
        this.barcodeFormat = barcodeFormat;
        // Fails fast on null data because the serializer writes it with writeString, unlike
        // barcodeFormat, which goes through writeNullable.
        Preconditions2.checkNotNull(data, "data");
        this.barcodeData = data;
        this.expireTime = expireTime;
        this.title = title;
    }

    @Override
    public <R, E extends Exception> R accept(@NonNull ReceiptFactory<R, E> factory) throws E {
        return factory.createActivationScreen(this);
    }

    public static final VersionedSerializer<BarcodeTicket> SERIALIZER = new VersionedSerializer<BarcodeTicket>(1, BarcodeTicket.class) {
        @Override
        public final void writeBody(@NonNull BarcodeTicket value, DataWriter writer) throws IOException {
            // Fields are written in exactly the order readBody reads them; the ticket id goes out
            // as its serializer's version followed by its body and comes back through a single
            // TicketId.SERIALIZER.read call.
            writer.writeInt(TicketId.SERIALIZER.version);
            TicketId.SERIALIZER.writeBody(value.ticketId, writer);
            writer.writeLong(value.timestamp);
            writer.writeCharString(value.label);
            writer.writeNullable(value.barcodeFormat, BarcodeFormat.getCODER());
            writer.writeString(value.barcodeData);
            writer.writeLong(value.expireTime);
            writer.writeCharString(value.title);
        }

        @NonNull
        @Override
        public final BarcodeTicket readBody(DataReader reader, int formatVersion) throws IOException {
            TicketId ticketId = TicketId.SERIALIZER.read(reader);
            long timestamp = reader.readLong();
            String deliveryMethodTitle = reader.readCharString();
            BarcodeFormat barcodeFormat = CoderUtils.readNullable(BarcodeFormat.getCODER(), reader);
            String data = reader.readString();
            // expireTime and title exist only from version 1, so older streams get -1 and null.
            long expireTime = formatVersion >= 1 ? reader.readLong() : -1L;
            String title = formatVersion >= 1 ? reader.readCharString() : null;
            return new BarcodeTicket(ticketId,timestamp,deliveryMethodTitle,barcodeFormat, data, expireTime, title);
        }

        @Override
        public final boolean isSupportedVersion(int formatVersion) {
            return formatVersion >= 0 && formatVersion <= 1;
        }
    };
}
