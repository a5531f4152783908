/*
 * Checks that a VoucherWallet written to a Parcel and read back through CREATOR holds equal
 * reserved vouchers in the same order, including one built with a null value and one with an
 * HTML-tagged string.
 */
package com.cytadex.ticketing.vouchers;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoucherWalletTest {

    @Test
    public void theReservedVouchersComeBackFromAParcelInTheirOrder() {
        VoucherWallet wallet = new VoucherWallet(new ArrayList<>(Arrays.asList(
                new ReservedVoucher("SPRING10", "10% off", "<b>Spring</b> offer", 1_800_000_000_000L),
                new ReservedVoucher("FREE1", "One free ride", null, 1_700_000_000_000L))));
        Parcel parcel = Parcel.obtain();
        wallet.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed, or reading would start past the written data.
        parcel.setDataPosition(0);

        VoucherWallet read = VoucherWallet.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(wallet.getReservedVouchers(), read.getReservedVouchers());
    }
}
