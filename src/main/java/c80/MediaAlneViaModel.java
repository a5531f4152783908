/*
 * Holds a media receipt's validity window, its three media contents and its countdown flag on top
 * of the cart summary fields, and turns it into a receipt screen through the factory passed to
 * accept. SERIALIZER, at version 0, writes the fields in a fixed order and readBody takes them
 * back in that same order, so both sides must change together.
 */
package c80;

import androidx.annotation.NonNull;

import app.util.Range;

import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.receipt.media.MediaAlneViaContent;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import ticketing.validation.CartSummary;

/**
 * A media receipt: media to show before, during and after the ticket's validity (epoch millis),
 * and whether a countdown to the end of the validity shows while it is valid. Its screen is
 * {@link MediaAlneViaFragment}.
 */
public final class MediaAlneViaModel extends CartSummary {
    @NonNull
    public final Range<Long> validity;
    @NonNull
    public final MediaAlneViaContent notYetValidContent;
    @NonNull
    public final MediaAlneViaContent validContent;
    @NonNull
    public final MediaAlneViaContent expiredContent;
    public final boolean timerEnabled;

    public MediaAlneViaModel(@NonNull TicketId ticketId, long timestamp, String label, @NonNull Range<Long> validity,
                             @NonNull MediaAlneViaContent notYetValidContent, @NonNull MediaAlneViaContent validContent,
                             @NonNull MediaAlneViaContent expiredContent, boolean timerEnabled) {
        super(ticketId, timestamp, label);
        this.validity = validity;
        this.notYetValidContent = notYetValidContent;
        this.validContent = validContent;
        this.expiredContent = expiredContent;
        this.timerEnabled = timerEnabled;
    }

    @Override
    public <R, E extends Exception> R accept(@NonNull ReceiptFactory<R, E> factory) throws E {
        // The factory picks the screen made for this receipt type; anything it throws passes
        // through as E.
        return factory.createReceiptInfoScreen(this);
    }

    public static final VersionedSerializer<MediaAlneViaModel> SERIALIZER = new VersionedSerializer<MediaAlneViaModel>(0, MediaAlneViaModel.class) {
        @Override
        public final void writeBody(@NonNull MediaAlneViaModel value, DataWriter writer) throws IOException {
            // Each nested value goes out as its serializer's version followed by its body, the
            // layout that readBody takes back through that serializer's read.
            writer.writeInt(TicketId.SERIALIZER.version);
            TicketId.SERIALIZER.writeBody(value.ticketId, writer);
            writer.writeLong(value.timestamp);
            writer.writeCharString(value.label);
            writer.writeLong(value.validity.min);
            writer.writeLong(value.validity.max);
            // The contents are written in the fixed order not-yet-valid, valid, expired, which is
            // the order readBody reads them in; swapping either side would show one phase's media
            // in another.
            for (MediaAlneViaContent content : new MediaAlneViaContent[]{value.notYetValidContent, value.validContent, value.expiredContent}) {
                writer.writeInt(MediaAlneViaContent.SERIALIZER.version);
                MediaAlneViaContent.SERIALIZER.writeBody(content, writer);
            }
            writer.writeBoolean(value.timerEnabled);
        }

        @NonNull
        @Override
        public final MediaAlneViaModel readBody(DataReader reader, int version) throws IOException {
            TicketId ticketId = TicketId.SERIALIZER.read(reader);
            long timestamp = reader.readLong();
            String label = reader.readCharString();
            // Min is read before max, as they were written: a window written as 1000 then 5000
            // comes back as a Range from 1000 to 5000.
            long min = reader.readLong();
            Range<Long> validity = new Range<>(min, reader.readLong());
            MediaAlneViaContent notYetValid = MediaAlneViaContent.SERIALIZER.read(reader);
            MediaAlneViaContent valid = MediaAlneViaContent.SERIALIZER.read(reader);
            MediaAlneViaContent expired = MediaAlneViaContent.SERIALIZER.read(reader);
            // The flag is read last, after the three contents, matching where writeBody puts it.
            return new MediaAlneViaModel(ticketId, timestamp, label, validity, notYetValid, valid, expired, reader.readBoolean());
        }

        @Override
        public final boolean isSupportedVersion(int version) {
            // Only version 0, the one the serializer is built with, is supported.
            return version == 0;
        }
    };
}
