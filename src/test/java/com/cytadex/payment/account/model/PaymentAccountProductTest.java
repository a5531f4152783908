/*
 * Writes a product to an Android Parcel with the app's parcel codec and its SERIALIZER, rewinds,
 * and reads it back. It then checks that the copy keeps the identifier, type, subtitle, both price
 * amounts and the price label, and has no info box data.
 */
package com.cytadex.payment.account.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.PriceInfo;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentAccountProductTest {

    @Test
    public void aStoredProductReadsBackItsTypeTextsAndPrice() {
        PaymentAccountProduct product = new PaymentAccountProduct("monthly-pass", PaymentAccountProductType.SUBSCRIPTION,
                "Monthly pass", "All lines",
                new PriceInfo(new CurrencyAmount("EUR", new BigDecimal("39.90")), new CurrencyAmount("EUR", new BigDecimal("49.90")), "-20%"),
                null);
        Parcel parcel = Parcel.obtain();
        ParcelCodecWriter.write(parcel, product, PaymentAccountProduct.SERIALIZER);
        // Rewinds after writing; without this the reader would start at the end of the written
        // data.
        parcel.setDataPosition(0);
        PaymentAccountProduct read = (PaymentAccountProduct) ParcelCodecReader.read(parcel, PaymentAccountProduct.SERIALIZER);
        // Recycling hands the parcel back to Android's pool, so it comes only after the read has
        // used the parcel's data.
        parcel.recycle();

        assertEquals("monthly-pass", read.getIdentifier());
        assertEquals(PaymentAccountProductType.SUBSCRIPTION, read.getType());
        assertEquals("All lines", read.getSubtitle());
        // BigDecimal equality also compares scale, so the amount must come back as 39.90 with two
        // decimals; 39.9 would fail.
        assertEquals(new BigDecimal("39.90"), read.getPriceInfo().getPrice().amount);
        assertEquals(new BigDecimal("49.90"), read.getPriceInfo().getFullPrice().amount);
        assertEquals("-20%", read.getPriceInfo().getLabel());
        assertNull(read.getInfoBoxData());
    }
}
