/*
 * Checks that QrCodeDecoder turns a BarcodeImage's text into a bitmap of the requested size and
 * format, by reading each drawn bitmap back with a ZXing reader. Each test calls decode directly
 * with a size and Glide Options. pixelsOf then turns the bitmap's pixels into a luminance source,
 * and the decoded text is compared with the input. The format comes from the
 * QrCodeImage.BARCODE_FORMAT option, and a QR code is drawn when none is set. Input too long for
 * any code must fail with an IOException instead of returning a bitmap.
 */
package app.image.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.cytadex.core.model.image.BarcodeImage;
import com.cytadex.image.model.QrCodeImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The decoder that draws a receipt's barcode: the code it draws reads back as the barcode's data,
 * in the format the screen asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeDecoderTest {

    /**
     * BitmapPoolAdapter keeps no bitmaps, so each bitmap the decoder asks the pool for is newly
     * created and nothing carries over between tests.
     */
    private final QrCodeDecoder decoder = new QrCodeDecoder(new BitmapPoolAdapter());

    private static LuminanceSource pixelsOf(Bitmap bitmap) {
        // Copies the bitmap as ARGB ints, row by row with the bitmap's width as stride, which is
        // the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    @Test
    public void drawsAQrCodeOfTheBarcodeData() throws Exception {
        Bitmap bitmap = decoder.decode(new BarcodeImage("TICKET-42"), 300, 300, new Options()).get();

        // When 300 by 300 is large enough for the code, the bitmap has exactly the asked size.
        assertEquals(300, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        assertEquals("TICKET-42", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(pixelsOf(bitmap)))).getText());
    }

    @Test
    public void theFormatTheScreenSetsIsTheFormatDrawn() throws Exception {
        // the receipt screens set the format through QrCodeImage's option
        Options options = new Options().set(QrCodeImage.BARCODE_FORMAT, BarcodeFormat.CODE_128);

        // A wide, short target suits a one-dimensional code, and reading with Code128Reader
        // succeeds only if CODE_128 was really drawn.
        Bitmap bitmap = decoder.decode(new BarcodeImage("A1234"), 400, 120, options).get();

        assertEquals("A1234", new Code128Reader().decode(
                new BinaryBitmap(new HybridBinarizer(pixelsOf(bitmap)))).getText());
    }

    @Test
    public void aSizeSmallerThanTheCodeStillDrawsTheWholeCode() throws Exception {
        // 10 by 10 is under a QR code's smallest size, so the code comes out larger than asked
        Bitmap bitmap = decoder.decode(new BarcodeImage("TICKET-42"), 10, 10, new Options()).get();

        // PURE_BARCODE tells the reader the image holds only the unrotated code, so it reads the
        // modules directly instead of searching for finder patterns.
        assertEquals("TICKET-42", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(pixelsOf(bitmap))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }

    @Test
    public void dataTooLongForTheCodeFailsTheLoad() {
        StringBuilder data = new StringBuilder();
        // Ten digits a pass until the length reaches 8000, which takes 800 passes. All digits is
        // still above the 7089 digits the largest QR code holds in numeric mode.
        while (data.length() < 8000) {
            data.append("0123456789");
        }
        try {
            // decode is expected to throw here, before a resource is returned.
            decoder.decode(new BarcodeImage(data.toString()), 300, 300, new Options());
            fail("no code holds 8000 characters");
        } catch (IOException e) {
            // The message doubles as the assertion text, so a failure shows what the decoder
            // reported.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Failed to encode"));
        }
    }
}
