/*
 * Checks that ClearanceProviderInstructions written with writeToParcel and read back through
 * CREATOR keep the server key, provider type and property map.
 */
package com.cytadex.payment.clearance.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.cytadex.payment.clearance.ClearanceProviderType;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearanceProviderInstructionsTest {

    /** A provider's instructions cross a parcel with their type and properties. */
    @Test
    public void instructionsCrossAParcel() {
        ClearanceProviderInstructions sent = new ClearanceProviderInstructions("gw-1", ClearanceProviderType.PAYLINE,
                Collections.singletonMap("merchant", "42"));
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds the parcel so that CREATOR reads from the first written byte.
        parcel.setDataPosition(0);

        ClearanceProviderInstructions read = ClearanceProviderInstructions.CREATOR.createFromParcel(parcel);

        assertEquals("gw-1", read.serverKey);
        assertEquals(ClearanceProviderType.PAYLINE, read.type);
        // Map equality compares entries, so any map read back with the single merchant entry
        // passes.
        assertEquals(Collections.singletonMap("merchant", "42"), read.properties);
    }
}
