/*
 * Checks that a CartItem written to a Parcel and read back through CartItem.CREATOR keeps its
 * fields. These are its id, name, subtitle, quantity, both prices, quantity limit, top section and
 * sparse labels. It also checks that QuantityInstructions rejects a limit of zero.
 */
package com.cytadex.ticketing.purchase.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.util.SparseArray;

import com.cytadex.util.CurrencyAmount;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartItemTest {

    @Test
    public void aCartItemComesBackFromAParcelWithItsLimitHeaderAndLabels() {
        SparseArray<String> labels = new SparseArray<>();
        // The label sits at key 3, so the read-back lookup shows that the key survived along with
        // its value.
        labels.append(3, "zone A");
        // The top section has a null image, which is checked to come back as null.
        CartItem item = new CartItem("item-1", null, "Day pass", "All lines", 2, "pass",
                new CurrencyAmount("EUR", new BigDecimal("4.50")), new CurrencyAmount("EUR", new BigDecimal("6")), true,
                null, new QuantityInstructions(5), new CartItemTopSection(null, "City Bus", "Harbour - Airport"), labels);
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        CartItem read = CartItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("item-1", read.itemId);
        assertEquals("Day pass", read.name);
        assertEquals("All lines", read.subtitle);
        assertEquals(2, read.quantity);
        assertEquals(item.price, read.price);
        assertEquals(item.originalPrice, read.originalPrice);
        assertEquals(5, read.quantityInstructions.maxAllowedQuantity);
        assertNull(read.topSection.image);
        assertEquals("City Bus", read.topSection.title);
        assertEquals("Harbour - Airport", read.topSection.subtitle);
        assertEquals("zone A", read.labels.get(3));
    }

    @Test
    public void aCartItemMayNotAllowLessThanOneUnit() {
        // A maximum quantity of zero is refused with IllegalArgumentException, while 5 is accepted
        // in the test above.
        assertThrows(IllegalArgumentException.class, () -> new QuantityInstructions(0));
    }
}
