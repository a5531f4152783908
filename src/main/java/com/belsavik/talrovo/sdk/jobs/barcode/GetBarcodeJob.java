/*
 * Produces a bitmap of a ticket's primary barcode. The Factory keeps the shared generator and
 * encoding jobs, and create binds a ticket, format and height to a new GetBarcodeJob. Its execute
 * method runs three steps in order: get a generator for the ticket, pick the primary barcode, then
 * encode that barcode's payload. A failure at any step ends the chain, and its error is returned
 * in a JobResult.
 */
package com.belsavik.talrovo.sdk.jobs.barcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.error.ticket.TicketValidationError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.ticket.Barcode;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.BarcodeFormat;

public class GetBarcodeJob {

    @NonNull
    private final GetBarcodeGeneratorJob getBarcodeGeneratorJob;
    @NonNull
    private final EncodeBarcodeJob encodeBarcodeJob;
    @NonNull
    private final Ticket ticket;
    @NonNull
    private final BarcodeFormat barcodeFormat;
    /**
     * This is the target height for EncodeBarcodeJob's whole-multiple scaling. For example, with a
     * 25-module matrix, 310 gives 12 × 25 = 300 pixels. Any value below 25 leaves the bitmap at
     * 25.
     */
    private final int barcodeHeightPixels;

    /**
     * One factory can create many jobs. Each job shares the two dependencies but holds its own
     * ticket, format and height.
     */
    public static class Factory {

        @NonNull
        private final GetBarcodeGeneratorJob getBarcodeGeneratorJob;
        @NonNull
        private final EncodeBarcodeJob encodeBarcodeJob;

        /**
         * Fetches {@link Barcode Barcodes} from a {@link Ticket Ticket}
         *
         * @param getBarcodeGeneratorJob An {@link GetBarcodeGeneratorJob GetBarcodeGeneratorJob} to get a barcode generator for a {@link Ticket Ticket}.
         * @param encodeBarcodeJob       An {@link EncodeBarcodeJob EncodeBarcodeJob} to encode {@link Barcode Barcodes} from a {@link Ticket Ticket}
         */
        public Factory(
            @NonNull final GetBarcodeGeneratorJob getBarcodeGeneratorJob,
            @NonNull final EncodeBarcodeJob encodeBarcodeJob
        ) {
            this.getBarcodeGeneratorJob = getBarcodeGeneratorJob;
            this.encodeBarcodeJob = encodeBarcodeJob;
        }

        @NonNull
        public GetBarcodeJob create(
            @NonNull final Ticket ticket,
            @NonNull final BarcodeFormat barcodeFormat,
            final int heightPixels
        ) {
            return new GetBarcodeJob(
                getBarcodeGeneratorJob,
                encodeBarcodeJob,
                ticket,
                barcodeFormat,
                heightPixels
            );
        }
    }

    /**
     * The constructor is private, so instances come only from Factory.create.
     */
    private GetBarcodeJob(
        @NonNull final GetBarcodeGeneratorJob getBarcodeGeneratorJob,
        @NonNull final EncodeBarcodeJob encodeBarcodeJob,
        @NonNull final Ticket ticket,
        @NonNull final BarcodeFormat barcodeFormat,
        final int heightPixels
    ) {
        this.getBarcodeGeneratorJob = getBarcodeGeneratorJob;
        this.encodeBarcodeJob = encodeBarcodeJob;
        this.ticket = ticket;
        this.barcodeFormat = barcodeFormat;
        this.barcodeHeightPixels = heightPixels;
    }

    /**
     * The cause is passed on as it is and is not wrapped again. Callers therefore see the original
     * code, such as 103, 104, 105 or 108.
     */
    private JobResult<Bitmap> notifyError(com.belsavik.talrovo.sdk.error.Error cause) {
        return new JobResult<>(null, cause);
    }

    /**
     * @return deliver Bitmap when successful or ValidationError upon failure
     */
    @NonNull
    public JobResult<Bitmap> execute() {
        JobResult<BarcodeInternalGenerator> getBarcodesResult =
                getBarcodeGeneratorJob.getBarcodeGenerator(ticket);

        if (getBarcodesResult.hasFailed()) {
            return notifyError(getBarcodesResult.getFailure());
        }

        // The no-argument getPrimaryBarcode passes refresh as false, so dynamic payloads are
        // generated without a refresh here.
        BarcodeGenerationResult barcodePayloadResult = getBarcodesResult.getSuccess().getPrimaryBarcode();

        if (barcodePayloadResult.hasFailed()) {
            return notifyError(barcodePayloadResult.getError());
        }

        Barcode barcode = barcodePayloadResult.getBarcode();

        // A primary barcode without a payload yields error 102 rather than a bitmap.
        if (barcode.getPayload() != null) { // only barcodes with a payload are encoded
            String barcodePayload = barcode.getPayload();
            JobResult<Bitmap> result = encodeBarcodeJob.encodeBarcode(
                    barcodePayload,
                    barcodeFormat,
                    barcodeHeightPixels
            );

            // An encoding failure already carries code 108 with the converted writer exception. It
            // is forwarded unchanged.
            if (result.hasFailed()) {
                return notifyError(result.getFailure());
            } else {  // Success!
                return result;
            }
        } else {
            return notifyError(new TicketValidationError(102, "Null payload"));
        }
    }
}
