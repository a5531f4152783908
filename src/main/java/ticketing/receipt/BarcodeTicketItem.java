package ticketing.receipt;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.util.Preconditions2;

import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.ticketing.ticket.TicketId;

import java.io.IOException;

import ticketing.validation.CartSummary;

/**
 * A {@link CartSummary} for a ticket shown as a scannable barcode, rendered by
 * {@link AlneViaFragment}. Timestamps below zero and {@code null} texts mark values
 * that are not present; the fragment hides their rows.
 */
public final class BarcodeTicketItem extends CartSummary {

    /** The barcode format used to render {@link #qrContent}. */
    @NonNull
    public final BarcodeFormat format;

    /** The barcode payload. When empty the QR image and the top image are hidden. */
    public final String qrContent;

    /** Expiry timestamp (epoch millis); {@code <0} hides the timer row. */
    public final long expireTime;

    /** User-visible ticket title. */
    public final String title;

    /** First-use activation timestamp (epoch millis); {@code <0} hides the row. */
    public final long firstActivationTime;

    /** Origin label; {@code null} hides the origin/destination block. */
    public final String origin;

    /** Destination label; {@code null} hides the origin/destination block. */
    public final String destination;

    /** Number of tickets; drives the "N active tickets" title. */
    public final int ticketCount;

    /**
     * The barcode format must be non-null and is checked; every other value may be absent, with
     * negative times and null texts meaning the matching row is hidden.
     */
    public BarcodeTicketItem(@NonNull TicketId ticketId, @NonNull BarcodeFormat barcodeFormat, String qrContent,
                             long expireTime, String title, long firstActivationTime, String origin,
                             String destination, int ticketCount) {
        // A barcode ticket carries no price and no extra data of the summary, so zero and null are
        // passed up.
        super(ticketId, 0L, null);
        Preconditions2.checkNotNull(barcodeFormat, "format");
        this.format = barcodeFormat;
        this.qrContent = qrContent;
        this.expireTime = expireTime;
        this.title = title;
        this.firstActivationTime = firstActivationTime;
        this.origin = origin;
        this.destination = destination;
        this.ticketCount = ticketCount;
    }

    /**
     * Dispatches to the factory's barcode-ticket branch, so each factory handles this type through
     * one method.
     */
    /**
     * Writes the receipt into the arguments of the screen that shows it.
     */
    public static final VersionedSerializer<BarcodeTicketItem> SERIALIZER = new VersionedSerializer<BarcodeTicketItem>(0, BarcodeTicketItem.class) {
        @Override
        public void writeBody(@NonNull BarcodeTicketItem value, DataWriter writer) throws IOException {
            TicketId.CODER.write(value.ticketId, writer);
            BarcodeFormat.getCODER().write(value.format, writer);
            writer.writeCharString(value.qrContent);
            writer.writeLong(value.expireTime);
            writer.writeCharString(value.title);
            writer.writeLong(value.firstActivationTime);
            writer.writeCharString(value.origin);
            writer.writeCharString(value.destination);
            writer.writeInt(value.ticketCount);
        }

        @NonNull
        @Override
        public BarcodeTicketItem readBody(DataReader reader, int version) throws IOException {
            return new BarcodeTicketItem(TicketId.CODER.read(reader), BarcodeFormat.getCODER().read(reader),
                    reader.readCharString(), reader.readLong(), reader.readCharString(), reader.readLong(),
                    reader.readCharString(), reader.readCharString(), reader.readInt());
        }

        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }
    };

    @Override
    public final <R, E extends Exception> R accept(@NonNull CartSummary.ReceiptFactory<R, E> factory) throws E {
        return factory.createTicketScanScreen(this);
    }
}
