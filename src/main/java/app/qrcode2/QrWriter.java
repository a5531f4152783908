/*
 * Encodes a string as a QR code with ZXing's Encoder, then scales the module grid by a
 * whole-number factor and centers it in a bitmap at least as large as the requested size. The
 * error-correction level and quiet-zone width come from optional hints and default to L and 4.
 */
package app.qrcode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.Encoder;

import ij.BarcodeWriter;

import java.util.Map;

import lj.BitMatrix;

import uj.ByteMatrix;

public final class QrWriter implements BarcodeWriter {

    @Override
    public BitMatrix encode(
            final String str,
            final BarcodeFormat barcodeFormat,
            final int width,
            final int height,
            final Map<EncodeHintType, ?> hintMap
    ) throws WriterException {
        // Called on a null string, isEmpty throws NullPointerException before any other check
        // runs.
        if (str.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (barcodeFormat != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + barcodeFormat);
        }

        // Zero sizes pass; the output then grows to the size of the code plus its quiet zone.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x'
                    + height);
        }

        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = 4;

        if (hintMap != null) {
            if (hintMap.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // Hints are read through toString, so either an enum value or its name works; an
                // unknown name throws IllegalArgumentException.
                errorCorrectionLevel = ErrorCorrectionLevel.valueOf(
                        hintMap.get(EncodeHintType.ERROR_CORRECTION).toString()
                );
            }

            if (hintMap.containsKey(EncodeHintType.MARGIN)) {
                quietZone = Integer.parseInt(hintMap.get(EncodeHintType.MARGIN).toString());
            }
        }

        final ByteMatrix matrix =
                Encoder.encode(str, errorCorrectionLevel, hintMap).matrix;
        if (matrix == null) {
            throw new IllegalStateException();
        }
        final int matrixWidth = matrix.width;
        final int matrixHeight = matrix.height;
        final int qrWidth = matrixWidth + quietZone * 2;
        final int qrHeight = matrixHeight + quietZone * 2;
        final int outputWidth = Math.max(width, qrWidth);
        final int outputHeight = Math.max(height, qrHeight);

        // Example: a 21-module code with quiet zone 4 needs 29; asked for 200x100, multiple is
        // min(6, 3) = 3, leftPadding is (200 - 63) / 2 = 68 and topPadding is (100 - 63) / 2 = 18.
        final int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
        // dimensions.
        final int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
        final int topPadding = (outputHeight - matrixHeight * multiple) / 2;

        final BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += multiple) {
                // Only modules equal to 1 are drawn, each as a multiple-by-multiple block.
                if (matrix.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }
}
