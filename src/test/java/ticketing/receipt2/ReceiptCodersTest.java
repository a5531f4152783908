/*
 * Round-trips receipt types through their serialized forms: AlneVia through its codec,
 * BarcodeTicket through SERIALIZER, and WeTechTicket through CODER. Two tests hand-write a
 * BarcodeTicket stream with a chosen version number to check an older layout is read and a later
 * one refused. Bytes go into a ByteArrayOutputStream and are read back from a new input stream
 * over them.
 */
package ticketing.receipt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.alnevia.AlneVia;
import app.serialization.DataWriter;
import app.serialization.SerializationUtils;
import app.serialization.StreamDataReader;
import app.serialization.StreamDataWriter;

import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.commons.io.serialization.UnsupportedVersionException;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.receipt.wetech.WeTechTicket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ticketing.validation.AlneViaSecondaryAction;

@RunWith(RobolectricTestRunner.class)
public class ReceiptCodersTest {

    private static final TicketId TICKET = new TicketId(new ServerId(7), "metro", "T-100");

    /**
     * Copies the bytes written so far, so it must be called after every write.
     */
    private static StreamDataReader readerOf(ByteArrayOutputStream bytes) {
        return new StreamDataReader(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void anHtmlReceiptReadsBackItsTicketTimeIdAndPage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The timestamp is in milliseconds; the read must return the same long.
        AlneVia.codec.write(new AlneVia(TICKET, 1_700_000_000_000L, "R-9", "<p>ok</p>"), new StreamDataWriter(bytes));

        // The codec returns a general type, hence the cast.
        AlneVia read = (AlneVia) AlneVia.codec.read(readerOf(bytes));

        assertEquals(TICKET, read.ticketId);
        assertEquals(1_700_000_000_000L, read.timestamp);
        assertEquals("R-9", read.label);
        assertEquals("<p>ok</p>", read.html);
    }

    @Test
    public void aBarcodeReceiptReadsBackWithOrWithoutAFormat() {
        // Every field is set, including an AZTEC format, and all of them are checked after the
        // round trip.
        BarcodeTicket barcode = SerializationUtils.fromBytes(SerializationUtils.toBytes(
                new BarcodeTicket(TICKET, 1234L, "Email", BarcodeFormat.AZTEC, "data", 99L, "Day pass"),
                BarcodeTicket.SERIALIZER), BarcodeTicket.SERIALIZER);
        assertEquals(TICKET, barcode.ticketId);
        assertEquals(1234L, barcode.timestamp);
        assertEquals("Email", barcode.label);
        assertEquals(BarcodeFormat.AZTEC, barcode.barcodeFormat);
        assertEquals("data", barcode.barcodeData);
        assertEquals(99L, barcode.expireTime);
        assertEquals("Day pass", barcode.title);

        // No format: the data is an image, and it stays without a format.
        BarcodeTicket image = SerializationUtils.fromBytes(SerializationUtils.toBytes(
                new BarcodeTicket(TICKET, 1L, null, null, "img", -1L, null), BarcodeTicket.SERIALIZER), BarcodeTicket.SERIALIZER);
        assertNull(image.barcodeFormat);
        assertNull(image.label);
    }

    @Test
    public void aVersionZeroBarcodeReceiptHasNoExpiryAndNoTitle() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataWriter writer = new StreamDataWriter(bytes);
        // Version 0 layout, in this order: the version int, ticket id, timestamp long, label char
        // string, nullable format and data string. It has no expiry and no title.
        writer.writeInt(0);
        TicketId.SERIALIZER.write(TICKET, writer);
        writer.writeLong(42L);
        writer.writeCharString("Mobile");
        writer.writeNullable(BarcodeFormat.QR_CODE, BarcodeFormat.getCODER());
        writer.writeString("QR-DATA");

        BarcodeTicket read = BarcodeTicket.SERIALIZER.read(readerOf(bytes));

        assertEquals(TICKET, read.ticketId);
        assertEquals("Mobile", read.label);
        assertEquals(BarcodeFormat.QR_CODE, read.barcodeFormat);
        assertEquals("QR-DATA", read.barcodeData);
        // With no expiry in a version 0 stream, the reader fills in -1.
        assertEquals(-1L, read.expireTime);
        assertNull(read.title);
    }

    @Test(expected = UnsupportedVersionException.class)
    public void aBarcodeReceiptOfALaterFormatIsRefused() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Only the version int is written. A version of 2 is refused with
        // UnsupportedVersionException, while version 0 above is read.
        new StreamDataWriter(bytes).writeInt(2);
        BarcodeTicket.SERIALIZER.read(readerOf(bytes));
    }

    @Test
    public void aWeTechReceiptKeepsItsSecondaryActionAndHasNoRefreshWithoutOne() throws IOException {
        // The refresh time and several other fields are null; the last argument is the secondary
        // action.
        WeTechTicket ticket = new WeTechTicket(TICKET, 5L, "Day pass", "Zone A", null, "North", "South", null,
                "ACT-1", null, "Show to the driver", null, new AlneViaSecondaryAction("help", "Need help?"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        WeTechTicket.CODER.write(ticket, new StreamDataWriter(bytes));

        WeTechTicket read = WeTechTicket.CODER.read(readerOf(bytes));

        assertEquals(TICKET, read.ticketId);
        assertEquals("Day pass", read.label);
        // getValidDescription returns "South", one of the two place strings given.
        assertEquals("South", read.getValidDescription());
        // No refresh time was written, so it reads back as null.
        assertNull(read.getRefreshTime());
        assertEquals("Show to the driver", read.getActivateText());
        // Compared with equals, so the secondary action must match by value after reading.
        assertEquals(new AlneViaSecondaryAction("help", "Need help?"), read.getExtraInfo());
    }
}
