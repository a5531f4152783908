/*
 * Checks that each of the nine PurchaseIntent kinds survives a Parcel and still dispatches to its
 * own visitor method. It also checks that a cart intent refuses a null cart id, both when built
 * and when read from a parcel. KindVisitor turns each visit into a short label that carries the
 * intent's key field. One list comparison therefore checks both the kind and its content after the
 * round trip.
 */
package com.cytadex.ticketing.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.protocol.PurchaseTicketIntent;
import com.cytadex.ticketing.protocol.QuickPurchaseIntent;
import com.cytadex.ticketing.purchase.cart.PurchaseCartIntent;
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryIntent;
import com.cytadex.ticketing.purchase.storedvalue.PayAsYouGoPurchaseIntent;
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueAutoLoadIntent;
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueIntent;
import com.cytadex.ticketing.purchase.web.PurchaseIntercityIntent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseIntentTest {

    /** Names the kind the intent was dispatched to, with what it carries. */
    private static final class KindVisitor implements PurchaseIntent.PurchaseIntentVisitor<String> {
        @Override public String visitTicket(@NonNull PurchaseTicketIntent intent) { return "ticket " + intent.ticketId; }
        @Override public String visitStoredValue(@NonNull PurchaseStoredValueIntent intent) { return "stored value " + intent.agencyKey; }
        @Override public String visitStoredValueAutoLoad(@NonNull PurchaseStoredValueAutoLoadIntent intent) { return "auto load " + intent.agencyKey; }
        @Override public String visitPayAsYouGo(@NonNull PayAsYouGoPurchaseIntent intent) { return "pay as you go " + intent.groupUid; }
        @Override public String visitIntercity(@NonNull PurchaseIntercityIntent intent) { return "intercity"; }
        @Override public String visitItinerary(@NonNull PurchaseItineraryIntent intent) { return "itinerary"; }
        @Override public String visitGeneric(@NonNull PurchaseGenericIntent intent) { return "generic"; }
        @Override public String visitCart(@NonNull PurchaseCartIntent intent) { return "cart " + intent.cartContextId; }
        @Override public String visitQuickPurchase(@NonNull QuickPurchaseIntent intent) { return "quick " + intent.ticketId; }
    }

    @Test
    public void anIntentHandedToThePurchaseScreenComesBackAsItsOwnKind() {
        // Nine intents, one per visitor method, including a stored-value auto-load intent with a
        // null agency key.
        List<PurchaseIntent> sent = Arrays.asList(new PurchaseTicketIntent("t-1"), new QuickPurchaseIntent("t-2"),
                new PurchaseCartIntent("cart-7"), new PurchaseStoredValueIntent("agency-3"),
                new PurchaseStoredValueAutoLoadIntent(null), new PayAsYouGoPurchaseIntent("group-9"),
                new PurchaseIntercityIntent(), new PurchaseItineraryIntent(), new PurchaseGenericIntent());
        Parcel parcel = Parcel.obtain();
        for (PurchaseIntent intent : sent) {
            // writeParcelable stores each object's class name ahead of its data, so the kind is
            // recovered from the parcel itself when it is read.
            parcel.writeParcelable(intent, 0);
        }
        // Rewinds before reading, and the intents are then read back in the order they were
        // written.
        parcel.setDataPosition(0);

        List<String> read = new ArrayList<>();
        for (int i = 0; i < sent.size(); i++) {
            // PurchaseIntent's class loader resolves each class name that was written.
            PurchaseIntent intent = parcel.readParcelable(PurchaseIntent.class.getClassLoader());
            // A fresh visitor per intent returns that intent's label.
            read.add(intent.accept(new KindVisitor()));
        }
        parcel.recycle();

        // "auto load null" shows that the null agency key came back as null; an empty string would
        // give "auto load " instead.
        assertEquals(Arrays.asList("ticket t-1", "quick t-2", "cart cart-7", "stored value agency-3", "auto load null",
                "pay as you go group-9", "intercity", "itinerary", "generic"), read);
    }

    @Test
    public void aCartIntentWithoutItsCartIsRefusedAlsoWhenReadFromAParcel() {
        assertThrows(IllegalArgumentException.class, () -> new PurchaseCartIntent((String) null));
        Parcel parcel = Parcel.obtain();
        // The CREATOR is given a parcel whose only content is a null string, and it must throw as
        // the constructor does.
        parcel.writeString(null);
        parcel.setDataPosition(0);

        assertThrows(IllegalArgumentException.class, () -> PurchaseCartIntent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
