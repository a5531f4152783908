package barcode;

import androidx.annotation.NonNull;

import com.cytadex.barcode.BarcodeFormat;

/**
 * Maps a ticket's code format to the format the code writer draws.
 */
public final class BarcodeFormatMapper {

    private BarcodeFormatMapper() {
    }

    @NonNull
    public static com.google.zxing.BarcodeFormat toFormat(@NonNull BarcodeFormat format) {
        switch (format) {
            case AZTEC:
                return com.google.zxing.BarcodeFormat.AZTEC;
            case QR_CODE:
            default:
                return com.google.zxing.BarcodeFormat.QR_CODE;
        }
    }
}
