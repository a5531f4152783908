package ticketing.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.annotation.NonNull;

import app.alnevia.AlneVia;
import app.serialization.SerializationUtils;

import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.receipt.wetech.WeTechTicket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ticketing.receipt.BarcodeTicketItem;
import ticketing.receipt2.BarcodeTicket;

@RunWith(RobolectricTestRunner.class)
public class CartSummaryTest {

    private static final TicketId TICKET = new TicketId(new ServerId(7), "metro", "t-1");

    /** Each kind of receipt reaches the factory's own screen for it. */
    @Test
    public void eachReceiptKindGetsItsOwnScreen() {
        CartSummary.ReceiptFactory<String, RuntimeException> factory = new CartSummary.ReceiptFactory<String, RuntimeException>() {
            @Override
            public String createValidationScreen(@NonNull AlneVia info) {
                return "validation " + info.html;
            }

            @Override
            public String createTicketScanScreen(@NonNull BarcodeTicketItem info) {
                return "scan " + info.qrContent;
            }

            @Override
            public String createWeTechReceiptFragment(@NonNull WeTechTicket receipt) {
                return "wetech " + receipt.getTitle();
            }

            @Override
            public String createActivationScreen(@NonNull BarcodeTicket info) {
                return "activation " + info.barcodeData;
            }
        };

        assertEquals("validation <p/>", new AlneVia(TICKET, 5L, "r", "<p/>").accept(factory));
        assertEquals("scan qr", new BarcodeTicketItem(TICKET, BarcodeFormat.QR_CODE, "qr", -1L, null, -1L, null, null, 1).accept(factory));
        assertEquals("wetech Day", new WeTechTicket(TICKET, 5L, null, "Day", null, null, null, null, null, null, null, null, null).accept(factory));
        assertEquals("activation data", new BarcodeTicket(TICKET, 5L, null, null, "data", -1L, null).accept(factory));
    }

    /** A receipt read back from its coder keeps the ticket, time and label that it was written with. */
    @Test
    public void receiptsReadBackFromTheirCoders() {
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

        AlneVia html = (AlneVia) SerializationUtils.fromBytes(SerializationUtils.toBytes(
                new AlneVia(TICKET, 77L, "receipt-9", "<b>ok</b>"), AlneVia.codec), AlneVia.codec);
        assertEquals(TICKET, html.ticketId);
        assertEquals(77L, html.timestamp);
        assertEquals("receipt-9", html.label);
        assertEquals("<b>ok</b>", html.html);

        WeTechTicket weTech = SerializationUtils.fromBytes(SerializationUtils.toBytes(
                new WeTechTicket(TICKET, 8L, "Phone", "Day", null, "A", "B", null, "code", null, "hello", null,
                        new AlneViaSecondaryAction("help", "Help")), WeTechTicket.CODER), WeTechTicket.CODER);
        assertEquals(8L, weTech.timestamp);
        assertEquals("Phone", weTech.label);
        assertNull(weTech.getRefreshTime());
        assertEquals("hello", weTech.getMessage());
        assertEquals(new AlneViaSecondaryAction("help", "Help"), weTech.getExtraInfo());
    }
}
