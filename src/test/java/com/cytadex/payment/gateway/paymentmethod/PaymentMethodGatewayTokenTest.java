/*
 * Checks that a PaymentMethodGatewayToken for a stored method survives a parcel round trip with a
 * null token. It also checks that CREATOR refuses a parcel whose id is missing. The second test
 * writes the parcel by hand, a null parcelable and then a string, and expects an
 * IllegalArgumentException.
 */
package com.cytadex.payment.gateway.paymentmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.clearance.ClearanceProviderType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentMethodGatewayTokenTest {

    @Test
    public void tokenForStoredMethodSurvivesParcel() {
        PaymentMethodId id = new PaymentMethodId(ClearanceProviderType.SPREEDLY, "pm-17");
        Parcel parcel = Parcel.obtain();
        new PaymentMethodGatewayToken(id, null).writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the first byte written.
        parcel.setDataPosition(0);

        PaymentMethodGatewayToken read = PaymentMethodGatewayToken.CREATOR.createFromParcel(parcel);

        assertEquals(id, read.paymentMethodId);
        // A null token is read back as null, not as an empty string.
        assertNull(read.token);
        parcel.recycle();
    }

    @Test(expected = IllegalArgumentException.class)
    public void parcelWithoutMethodIdIsRefused() {
        Parcel parcel = Parcel.obtain();
        // A null parcelable stands where the method id would be, and a CVV string follows it.
        parcel.writeParcelable(null, 0);
        parcel.writeString("cvv-token");
        parcel.setDataPosition(0);

        PaymentMethodGatewayToken.CREATOR.createFromParcel(parcel);
    }
}
