/*
 * Rejects every partial image by returning false, so ImageDecoder throws the DecodeException
 * instead of returning an incomplete image.
 */
package app.adapters2;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;

public final class IgnoringPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override public final boolean onPartialImage(@NonNull ImageDecoder.DecodeException decodeException) { return false; }
}
