/*
 * Renders a QrCodeImage's string data as a barcode bitmap with ZXing. The format comes from the
 * options and defaults to QR_CODE. Unrequested dimensions fall back to the system display size,
 * and the formats in SUPPORTED_FORMATS are then made square. The bit matrix is copied into a black
 * and white pixel array and drawn into an RGB_565 bitmap taken from the pool.
 */
package decoders;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.cytadex.core.common.util.Preconditions2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.cytadex.image.model.QrCodeImage;

import java.io.IOException;
import java.util.EnumSet;

import com.google.zxing.MultiFormatWriter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.zxing.common.BitMatrix;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Decodes a {@link QrCodeImage}.
 */
public final class QrCodeBitmapDecoder implements ResourceDecoder {

    @NonNull public final MultiFormatWriter writer;
    @NonNull public final BitmapPool bitmapPool;

    public QrCodeBitmapDecoder(@NonNull BitmapPool bitmapPool) {
        Preconditions2.checkNotNull(bitmapPool, "bitmapPool");
        writer = new MultiFormatWriter();
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource decode(@NonNull Object model, int requestedWidth, int requestedHeight,
                           @NonNull Options options) throws IOException {
        final QrCodeImage qrCodeImage = (QrCodeImage) model;
        BarcodeFormat format = options.get(QrCodeImage.BARCODE_FORMAT);
        if (format == null) {
            // Default to QR_CODE when no format was specified.
            format = BarcodeFormat.QR_CODE;
        }

        final Resources res = Resources.getSystem();
        final DisplayMetrics metrics = res.getDisplayMetrics();

        // Recorded before the fallbacks below overwrite the MIN_VALUE markers.
        final boolean sizeOriginal =
                requestedWidth == Integer.MIN_VALUE || requestedHeight == Integer.MIN_VALUE;

        // Example: on a 1080 by 2400 display with neither size requested, QR_CODE gets 1080 by
        // 1080, while other formats stay at 1080 by 2400.
        if (requestedWidth == Integer.MIN_VALUE) {
            requestedWidth = metrics.widthPixels;
        }
        if (requestedHeight == Integer.MIN_VALUE) {
            requestedHeight = metrics.heightPixels;
        }

        // If any size is SIZE_ORIGINAL, set both sizes with the same value (the smaller one).
        if (sizeOriginal) {
            if (SUPPORTED_FORMATS.contains(format)) {
                requestedWidth = Math.min(requestedWidth, requestedHeight);
                requestedHeight = requestedWidth;
            }
        }

        // Encode the QR code.
        final String data = (String) qrCodeImage.data;
        final BitMatrix bitMatrix;
        try {
            // Null hints leave ZXing's encoder defaults in place, and a WriterException is
            // rewrapped as IOException to fit decode's declared exception.
            bitMatrix = writer.encode(data, format, requestedWidth, requestedHeight, null);
        } catch (WriterException e) {
            throw new IOException("Failed to encode QR code", e);
        }

        // Convert the bit matrix to pixels.
        final int w = bitMatrix.getWidth();
        final int h = bitMatrix.getHeight();

        // Row-major layout: pixel (x, y) sits at y * w + x, which matches stride w in setPixels.
        final int[] pixels = new int[w * h];
        for (int y = 0; y < h; ++y) {
            final int offset = y * w;
            for (int x = 0; x < w; ++x) {
                // Set modules become black and unset ones white.
                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        final BitmapPool pool = bitmapPool;
        // RGB_565 has no alpha channel; only opaque black and white are written.
        final Bitmap bitmap = pool.get(w, h,
                Bitmap.Config.RGB_565);
        // The stride and area use the matrix size, which may exceed the requested size.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        // obtain ties the bitmap to the pool so that recycling the resource returns it there.
        return BitmapResource.obtain(bitmap, pool);
    }

    @Override
    public boolean handles(@NonNull Object model, @NonNull Options options) throws IOException {
        // Accepts every model; a model that is not a QrCodeImage fails the cast in decode.
        return true;
    }

    /** Formats that are given equal width and height when a size is unspecified. **/
    @NonNull
    public final static EnumSet SUPPORTED_FORMATS = EnumSet.of(
            BarcodeFormat.QR_CODE,//2D code.
            BarcodeFormat.AZTEC// 2D code.
    );
}
