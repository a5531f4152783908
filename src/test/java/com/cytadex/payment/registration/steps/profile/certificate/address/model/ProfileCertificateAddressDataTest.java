/*
 * Writes address data to an Android Parcel and reads it back through the class's CREATOR. It
 * checks that the id, the city, a null street and the additional info all survive. It then checks
 * that the rebuilt data dispatches to the address branch of a certificate data visitor.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificatePhotoData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Address certificate data handed on in a Parcel, then sent as an address value. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCertificateAddressDataTest {

    @Test
    public void parcelledAddressKeepsItsPartsAndVisitsAsAddress() {
        ProfileCertificateAddressData data = new ProfileCertificateAddressData("home",
                new ProfileCertificateCityIdentifier("c1", "Haifa"), null, "12");
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinds to the start so that the creator reads what was just written.
        parcel.setDataPosition(0);
        ProfileCertificateAddressData back = ProfileCertificateAddressData.CREATOR.createFromParcel(parcel);
        // Recycled once read; the assertions below use only the rebuilt object.
        parcel.recycle();

        assertEquals("home", back.id);
        // Compared with equals, so this passes only if the city identifier compares by value.
        assertEquals(data.cityIdentifier, back.cityIdentifier);
        assertNull(back.streetIdentifier);
        assertEquals("12", back.additionalInfo);
        // Each branch returns its own tag, so the result names the visit method that accept
        // called; the second argument is passed as null.
        String kind = back.accept(new ProfileCertificateData.ProfileCertificateDataVisitor<String>() {
            @Override
            public String visitText(@NonNull ProfileCertificateTextData text) {
                return "text";
            }

            @Override
            public String visitPhoto(@NonNull ProfileCertificatePhotoData photo, String accountContactId) {
                return "photo";
            }

            @Override
            public String visitAddress(@NonNull ProfileCertificateAddressData address) {
                return "address";
            }
        }, null);
        assertEquals("address", kind);
    }
}
