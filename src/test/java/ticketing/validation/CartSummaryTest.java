/*
 * Checks that each receipt type's accept calls the CartSummary.ReceiptFactory method for its own
 * kind. The factory here returns the method's tag followed by one field of the receipt. Each
 * expected string therefore shows both which method ran and that it received this very receipt.
 */
package ticketing.validation;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import app.alnevia.AlneVia;
import app.ticketing3.VisitableTicket;

import c80.MediaAlneViaModel;

import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.receipt.wetech.WeTechTicket;

import details.TicketDetail;
import ticketing.details.TicketDetailsRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ticketing.receipt.BarcodeTicketItem;
import ticketing.receipt2.BarcodeTicket;

@RunWith(RobolectricTestRunner.class)
public class CartSummaryTest {

    /**
     * Provider 7; every receipt below shares this id.
     */
    private static final TicketId TICKET = new TicketId(new ServerId(7), "metro", "t-1");

    /** Each kind of receipt reaches the factory's own screen for it. */
    @Test
    public void eachReceiptKindGetsItsOwnScreen() {
        // String is the screen type, and RuntimeException as the exception type means accept
        // throws nothing checked.
        CartSummary.ReceiptFactory<String, RuntimeException> factory = new CartSummary.ReceiptFactory<String, RuntimeException>() {
            @Override
            public String createReceiptInfoScreen(@NonNull MediaAlneViaModel info) {
                return "media " + info.validContent.url;
            }

            @Override
            public String createValidationScreen(@NonNull AlneVia info) {
                return "validation " + info.html;
            }

            @Override
            public String createUniversalTicketFragment(@NonNull VisitableTicket info) {
                return "universal " + info.detail.ticketId;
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

            @Override
            public String createTicketDetailsScreen(@NonNull TicketDetailsRequest info) {
                return "details " + info.label;
            }
        };

        // The html "<p/>" reaches createValidationScreen.
        assertEquals("validation <p/>", new AlneVia(TICKET, 5L, "r", "<p/>").accept(factory));
        // The data string "qr" comes back as qrContent in createTicketScanScreen.
        assertEquals("scan qr", new BarcodeTicketItem(TICKET, BarcodeFormat.QR_CODE, "qr", -1L, null, -1L, null, null, 1).accept(factory));
        // "Day" is passed fourth and returned by getTitle.
        assertEquals("wetech Day", new WeTechTicket(TICKET, 5L, null, "Day", null, null, null, null, null, null, null, null, null).accept(factory));
        // The detail's ticket id "mt-1", not the TicketId, comes back.
        assertEquals("universal mt-1", new VisitableTicket(TICKET, new TicketDetail("sdk", "mt-1")).accept(factory));
        // A null format still reaches createActivationScreen.
        assertEquals("activation data", new BarcodeTicket(TICKET, 5L, null, null, "data", -1L, null).accept(factory));
        // The label "Day" comes back through createTicketDetailsScreen.
        assertEquals("details Day", new TicketDetailsRequest(TICKET, 5L, "Day").accept(factory));
    }
}
