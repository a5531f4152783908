package com.belsavik.talrovo.sdk.jobs.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.belsavik.talrovo.sdk.error.ticket.TicketValidationError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket.BarcodeFormat;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns payload strings into black-and-white Bitmaps for QR or Aztec symbols.
 */
public class EncodeBarcodeJob {

    @NonNull
    private final ExceptionToErrorConverter exceptionToErrorConverter;

    /**
     * Encodes payloads into {@link Bitmap Bitmaps}
     *
     * @param exceptionToErrorConverter An {@link ExceptionToErrorConverter ExceptionToErrorConverter} to convert an
     *                                  internal {@link WriterException} into a valid SDK
     *                                  {@link com.belsavik.talrovo.sdk.error.Error Error}.
     */
    public EncodeBarcodeJob(
        @NonNull final ExceptionToErrorConverter exceptionToErrorConverter
    ) {
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    @NonNull
    private Bitmap convertBitMatrix(final BitMatrix matrix, final int height) {
        final int width = matrix.getWidth();
        // RGB_565 is enough because only black and white are written.
        final Bitmap bmp = Bitmap.createBitmap(width, matrix.getHeight(), Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        // scale each side to the largest whole multiple of the matrix size that fits the requested height,
        // but never below the matrix size itself
        final int scaledWidth =  Math.max(1, height / width) * width;
        final int scaledHeight =  Math.max(1, height / matrix.getHeight()) * matrix.getHeight();
        return Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, false);
    }

    @NonNull
    private JobResult<Bitmap> notifyError(
        final int failureMsg,
        final com.belsavik.talrovo.sdk.error.Error cause
    ) {
        final TicketValidationError validationError = new TicketValidationError(failureMsg, cause);
        return new JobResult<>(null, validationError);
    }

    /**
     * @param payload       The Payload to be converted
     * @param format        The {@link BarcodeFormat}  to use when encoding the payload
     * @param heightPixels  The height to reference during scaling
     * @return A {@link Bitmap} encoding of the {@code payload}
     */
    @NonNull
    public JobResult<Bitmap> encodeBarcode(
        @NonNull final String payload,
        @NonNull final BarcodeFormat format,
        final int heightPixels
    ) {
        Writer writer;
        com.google.zxing.BarcodeFormat barcodeFormat;

        switch (format) {
            case QR: {
                writer = new QRCodeWriter();
                barcodeFormat = com.google.zxing.BarcodeFormat.QR_CODE;
                break;
            }
            // Every format other than QR is encoded as Aztec.
            default: {
                writer = new AztecWriter();
                barcodeFormat = com.google.zxing.BarcodeFormat.AZTEC;
                break;
            }
        }

        return encodeBarcode(writer, payload, barcodeFormat, heightPixels);
    }

    @NonNull
    private JobResult<Bitmap> encodeBarcode(
        final Writer writer,
        final String payload,
        final com.google.zxing.BarcodeFormat format,
        final int heightPixels
    ) {
        try {
            final Map<EncodeHintType, Object> hints = new HashMap<>();
            // The payload is encoded as ISO-8859-1, so characters outside that set cannot be
            // represented as given.
            hints.put(EncodeHintType.CHARACTER_SET, "ISO_8859_1");
            // Zero margin leaves no quiet zone in the bitmap. Any padding must be added by the
            // view that shows it.
            hints.put(EncodeHintType.MARGIN, 0);

            // A requested size of 0×0 asks the writer for its minimal matrix, and scaling happens
            // afterwards in convertBitMatrix.
            final BitMatrix matrix = writer.encode(
                payload,
                format,
                0,
                0,
                hints
            );

             final Bitmap barcode = convertBitMatrix(matrix, heightPixels);
            return new JobResult<>(barcode, null);
        } catch (final WriterException e) {
            // Only WriterException is converted into an error result. Other runtime exceptions
            // propagate to the caller.
            return notifyError(108, exceptionToErrorConverter.convertExceptionToError(e));
        }

    }
}
