/*
 * Glide decoder that renders a BarcodeImage's id as a barcode bitmap with ZXing. The format comes
 * from FORMAT_OPTION and defaults to QR code; a dimension given as Integer.MIN_VALUE falls back to
 * the screen's pixel size, square formats are cut to the shorter side in that case, and the
 * encoded bit matrix is copied pixel by pixel into a pooled RGB_565 bitmap.
 */
package app.image.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.cytadex.core.common.util.Preconditions2;
import com.cytadex.core.model.image.BarcodeImage;
import hashing.DigestHelper;

import java.io.IOException;
import java.util.EnumSet;

import com.google.zxing.MultiFormatWriter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.google.zxing.common.BitMatrix;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A {@link ResourceDecoder} which generates a QR Code.
 */
public final class QrCodeDecoder implements ResourceDecoder<BarcodeImage, Bitmap> {

    /**
     * Disk option for the barcode format; its key and the format's name are fed into the cache key
     * digest, so the same id in different formats is cached separately.
     */
    @NonNull
    public static final Option<BarcodeFormat> FORMAT_OPTION = Option.disk(
        "com.cytadex.image.model.QrCodeImage.Format", BarcodeFormat.QR_CODE, (key, format, messageDigest) -> {
            messageDigest.update(key);
            DigestHelper.updateString(messageDigest, format.name());
        });

    /**
     * Formats whose bitmap is forced square when either dimension was left at original size.
     */
    @NonNull
    public static final EnumSet<BarcodeFormat> SQUARE_FORMATS =
        EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC);

    @NonNull
    public final BitmapPool bitmapPool;

    @NonNull
    public final MultiFormatWriter writer;

    public QrCodeDecoder(@NonNull BitmapPool bitmapPool) {
        Preconditions2.checkNotNull(bitmapPool, "bitmapPool");
        this.bitmapPool = bitmapPool;
        this.writer = new MultiFormatWriter();
    }

    @Override
    public boolean handles(@NonNull BarcodeImage source, @NonNull Options options) {
        // Every BarcodeImage is accepted, with no check of its id or format here.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull BarcodeImage source, int width, int height,
                                   @NonNull Options options) throws IOException {

        BarcodeFormat format = options.get(FORMAT_OPTION);
        if (format == null) {
            format = BarcodeFormat.QR_CODE;
        }

        // Default is fullscreen.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Either dimension at Integer.MIN_VALUE counts as original size, and only the missing one
        // takes the screen value; e.g. width MIN_VALUE and height 500 on a 1080-pixel-wide screen
        // gives 1080x500, then 500x500 for a QR code.
        boolean originalSize = width == Integer.MIN_VALUE || height == Integer.MIN_VALUE;
        if (width == Integer.MIN_VALUE) {
            width = metrics.widthPixels;
        }
        if (height == Integer.MIN_VALUE) {
            height = metrics.heightPixels;
        }
        // When original size was requested, square formats take the smaller side.
        if (originalSize) {
            if (SQUARE_FORMATS.contains(format)) {
                width = height = Math.min(width, height);
            }
        }

        BitMatrix matrix;
        String value = source.getImageId();
        MultiFormatWriter writer = this.writer;

        try {
            // Null hints leave margin and error correction at ZXing's defaults; WriterException is
            // rewrapped as IOException so Glide treats it as a decode failure.
            matrix = writer.encode(value, format, width, height, null);
        } catch (WriterException e) {
            throw new IOException("Failed to encode QR code", e);
        }

        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();

        // Pixels are laid out row by row with stride matrixWidth, so cell (x, y) lands at y *
        // matrixWidth + x; set cells become black and the rest white.
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        BitmapPool bitmapPool = this.bitmapPool;
        // RGB_565 is enough for opaque black and white and halves memory. The bitmap takes the
        // matrix size, which may exceed the requested size.
        Bitmap bitmap = bitmapPool.get(matrixWidth, matrixHeight, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        // The pool gets the bitmap back when Glide recycles this resource.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
