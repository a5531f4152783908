/*
 * Represents a validation receipt whose body is an HTML string, carried alongside the ticket id,
 * time and receipt id kept by CartSummary. A versioned codec writes and reads the fields in one
 * fixed order, and accept routes the receipt to the factory's validation screen method.
 */
package app.alnevia;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.util.Preconditions2;

import com.cytadex.ticketing.ticket.TicketId;

import java.io.IOException;

import ticketing.validation.CartSummary;

public final class AlneVia extends CartSummary {
    @NonNull
    public final String html;

    public AlneVia(@NonNull TicketId ticketId, long receiptTime, String receiptId, @NonNull String html) {
        super(ticketId, receiptTime, receiptId);
        Preconditions2.checkNotNull(html, "html");
        this.html = html;
    }

    /**
     * The codec is declared at version 0 and accepts no other version, so readBody never needs to
     * branch on internalVersion.
     */
    public static final VersionedSerializer codec = new VersionedSerializer(0, AlneVia.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public void writeBody(@NonNull Object obj, DataWriter dataWriter) throws IOException {
            AlneVia receipt = (AlneVia) obj;
            // The ticket id codec's version int is written ahead of the ticket id body.
            dataWriter.writeInt(TicketId.codec.version);
            TicketId.codec.writeBody(receipt.ticketId, dataWriter);
            dataWriter.writeLong(receipt.timestamp);
            dataWriter.writeCharString(receipt.label);
            dataWriter.writeString(receipt.html);
        }

        @Override
        @NonNull
        public Object readBody(DataReader dataReader, int internalVersion) throws IOException {
            TicketId ticketId = TicketId.codec.read(dataReader);
            // Java evaluates arguments left to right, so the long, the char string and the string
            // are read in the same order writeBody wrote them; reordering either side would
            // misread every stored receipt.
            return new AlneVia(ticketId, dataReader.readLong(), dataReader.readCharString(), dataReader.readString());
        }
    };

    @Override
    public <R, E extends Exception> R accept(@NonNull ReceiptFactory<R, E> receiptFactory) throws E {
        return receiptFactory.createValidationScreen(this);
    }

}
