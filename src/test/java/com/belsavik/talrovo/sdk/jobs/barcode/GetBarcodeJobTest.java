/*
 * Builds a ticket with one static primary payload, creates a GetBarcodeJob through its factory for
 * a QR code at size 300, and runs it in place. The test then checks that a bitmap comes back with
 * no failure. Robolectric supplies the Android Bitmap classes on the JVM.
 */
package com.belsavik.talrovo.sdk.jobs.barcode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TypedPayload;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.BarcodeFormat;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bitmap of a ticket's primary barcode.
 */
@RunWith(RobolectricTestRunner.class)
public class GetBarcodeJobTest {

    @Test
    public void aStaticPrimaryBarcodeIsEncoded() {
        final TypedPayload payload = new TypedPayload();
        payload.setName("main");
        payload.setPayload("TICKET-0001");
        // Primary and not dynamic, so this single payload is the one the job must pick and encode
        // as it stands.
        payload.setPrimary(true);
        payload.setDynamic(false);
        final Ticket ticket = new Ticket("ticket-1", null);
        ticket.setPayloads(Collections.singletonList(payload));
        // The factory gets a generator job and an encode job, and create fixes the ticket, format
        // and size for this run.
        final GetBarcodeJob job = new GetBarcodeJob.Factory(
                new GetBarcodeGeneratorJob(null, null),
                new EncodeBarcodeJob(new ExceptionToErrorConverter())
        ).create(ticket, BarcodeFormat.QR, 300);

        final JobResult<Bitmap> result = job.execute();

        // The failure is also the assertion message, so a failing run shows its error.
        assertNull(String.valueOf(result.getFailure()), result.getFailure());
        assertNotNull(result.getSuccess());
    }
}
